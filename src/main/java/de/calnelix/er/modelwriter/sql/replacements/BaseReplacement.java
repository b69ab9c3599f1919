package de.calnelix.er.modelwriter.sql.replacements;

import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.StaticHelpers;

/**
 * Base for the placeholder generators; each subclass names one token and produces the text that
 * replaces it in a line of the resource file.
 */
public abstract class BaseReplacement implements IReplacement
{
    private String fDelimiter = null;

    /**
     * Generates the replacement string for a placeholder found in the resource file
     * 
     * @param item
     * @param cr
     * @param newModel
     * @param line
     */
    public abstract String generateReplacement(ElementPath item, ChangeRecordModel cr, ChangeRecordModel newModel,
	    String line);

    /**
     * @return the token that will be replaced
     */
    public abstract String getReplacementToken();

    /**
     * @return the RegularExression - instead of only the token to be found
     */
    public String getReplacementTokenRegEx()
    {
	// Wraps the token in a group that matches it exactly once, e.g. "~COLUMNNULL" gives
	// "(~COLUMNNULL{1})"; the token is not regex-escaped, so any metacharacters in it stay active.
	return new StringBuilder("(").append(getReplacementToken()).append("{1})").toString();
    }

    /**
     * @see de.calnelix.er.modelwriter.sql.replacements.IReplacement#getDelimiter()
     */
    @Override
    public String getDelimiter()
    {
	// Loaded lazily on the first call and cached per instance, so later calls reuse the first
	// value.
	if (fDelimiter == null)
	{
	    fDelimiter = StaticHelpers.loadDelimiter();
	}
	return fDelimiter;
    }

    /**
     * @param line
     * @return the string found inside the curly brackets {...}:<br />
     *         e.g. "~SOME_TOKEN{Macro - may be an other Token}" <br />
     *         returns "Macro - may be an other Token"
     */
    protected String findMacroContent(String line)
    {
	StringBuffer macro = new StringBuffer();
	// Searches for "{" only from the token's position onward; if the token is absent, indexOf
	// returns -1 and the search starts at 0.
	int posStart = line.indexOf("{", line.indexOf(getReplacementToken()));
	if (posStart > -1)
	{
	    int posEnd = line.indexOf("}", posStart);
	    if (posEnd > -1)
	    {
		// Stops at the first "}", so nested braces are cut short; an empty string comes back when
		// either bracket is missing.
		macro.append(line.substring(posStart + "{".length(), posEnd));
	    }
	}
	return macro.toString();
    }
    
    /**
     * @param line
     * @return the string found inside the round brackets: <br />
     *         e.g. "PARAM1(SomeName, 30, N)" and the ReplacementToken is PARAM1 <br />
     *         returns the string between the brackets : "SomeName, 30, N"
     */
    protected String findParameterContent(String line)
    {
	String parameter = "";
	String sToken = new StringBuilder(String.valueOf(getReplacementToken())).append("(").toString();
	int posStart = line.indexOf(sToken);
	if (posStart > -1)
	{
	    // Takes the first ")" after "TOKEN(", so a nested parenthesis ends the parameter early;
	    // returns "" when either part is missing.
	    int posEnd = line.indexOf(")", posStart + sToken.length());
	    if (posEnd > -1)
	    {
		parameter = line.substring(posStart + sToken.length(), posEnd);
	    }
	}
	return parameter;
    }

    /**
     * @param maxLength
     * @param sString
     * @return the string; cut off at maxLength chars.
     */
    protected String applyMaxLength(int maxLength, String sString)
    {
	// Returns the string unchanged when it is shorter than maxLength, e.g. ("ABC", 5) gives "ABC"
	// and ("ABCDEF", 3) gives "ABC"; a negative maxLength throws.
	return sString.substring(0, (maxLength > sString.length() ? sString.length() : maxLength));
    }

}
