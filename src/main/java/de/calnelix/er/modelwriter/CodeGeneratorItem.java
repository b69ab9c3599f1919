/*
 * Holds one line of generated output with an optional tag and an error flag. The constructors that
 * take only a line leave the tag empty, and there are no setters.
 */
package de.calnelix.er.modelwriter;

public class CodeGeneratorItem
{
	private String fTag = "";
	private String fLine = "";
	private boolean fHasErrors = false;

	public CodeGeneratorItem(String line)
	{
		this( "", line );
	}

	public CodeGeneratorItem(String line, boolean hasErrors)
	{
		this( "", line );
		this.fHasErrors = hasErrors;
	}

	public CodeGeneratorItem(String tag, String line)
	{
		fTag = tag;
		fLine = line;
	}

	public String getLine()
	{
		return fLine;
	}

	public String getTag()
	{
		return fTag;
	}

	public boolean hasErrors()
	{
		return fHasErrors;
	}
}
