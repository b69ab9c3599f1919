package de.calnelix.er.modelwriter.sql.replacements;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.tokenprovider.ITokenProvider;
import de.calnelix.er.models.ConnectionPartModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * This class manages all tokens used for replacing
 * 
 */
public final class ReplacementManager {

	// contains a list of possible tokens
	private Set fReplacementToken = null;

	/**
	 * define common RegEx reserved characters that must be replaced for the Java RegEx mechanisms.
	 * See java.util.regex.
	 */
	private static final String gRegExReservedChars[][] = {
			{
				"\\",
				"\\\\"
			},
			{
				"$",
				"\\$"
			}
	};

	
	/**
	 * Eagerly created when the class loads, so getInstance never returns null and the token set is
	 * filled before first use.
	 */
	private static ReplacementManager fInstance = new ReplacementManager();
	
	/**
	 * 
	 * Constructor - is hidden due to singleton
	 * 
	 */
	private ReplacementManager() {
		// A TreeSet keeps tokens in natural string order, so getToken reports tokens
		// alphabetically, not in template order.
		this.fReplacementToken = new TreeSet();
		initializeReplacementToken();
	}

	/**
	 * 
	 * Defines all valid replacement strings
	 * 
	 */
	private void initializeReplacementToken() {

		// Every token starts with ~ and must be listed here to be found by getToken or accepted by
		// isValidToken.
		this.fReplacementToken.add("~NAMESPACE");
		this.fReplacementToken.add("~TABLENAME");
		this.fReplacementToken.add("~TABLECOMMENT");
		this.fReplacementToken.add("~TABLEDEFINITION");
		this.fReplacementToken.add("~TABLEMODIFICATION");
		// ~OLDTABLENAME contains ~TABLENAME as a substring, so a template with ~OLDTABLENAME also
		// yields a ~TABLENAME hit in getToken.
		this.fReplacementToken.add("~OLDTABLENAME");
		
		this.fReplacementToken.add("~COLUMNLIST");
		this.fReplacementToken.add("~CURRENTCOLUMNNAME");
		// Likewise ~OLDCOLUMNNAME overlaps no listed token, but ~FKCONSTRAINTNAME contains
		// ~CONSTRAINTNAME and ~FKCOLUMNS and ~PKCOLUMNS each contain ~COLUMN text only partially,
		// so only exact substrings count.
		this.fReplacementToken.add("~OLDCOLUMNNAME");
		this.fReplacementToken.add("~CURRENTCOLUMNDEFINITION");
		this.fReplacementToken.add("~COLUMNNULL");
		this.fReplacementToken.add("~COLUMNCOMMENT");
		this.fReplacementToken.add("~COLUMNMODIFICATION");
		this.fReplacementToken.add("~NULLMODIFICATION");
		
		this.fReplacementToken.add("~INDEXCOLUMNS");
		this.fReplacementToken.add("~INDEXNAME");
		this.fReplacementToken.add("~CONSTRAINTNAME");
		this.fReplacementToken.add("~FKCONSTRAINTNAME");
		this.fReplacementToken.add("~PKCOLUMNS");
		this.fReplacementToken.add("~PKFIELD");
		this.fReplacementToken.add("~FKCOLUMNS");
		this.fReplacementToken.add("~FOREACHCOLUMN");
		this.fReplacementToken.add("~FOREACHPK");
		this.fReplacementToken.add("~REFTABLE");
		this.fReplacementToken.add("~REFCOLUMNS");
		
		this.fReplacementToken.add("~UNCOLUMNS");
	}
	
	/**
	 * Get singleton instance
	 * @return instance for ReplacementManager
	 */
	public static ReplacementManager getInstance() {
		return ReplacementManager.fInstance;
	}
	
	/**
	 * 
	 * Extracts the replacement tokens from the templates
	 * 
	 * @param sourceString is the template's source
	 * @return array of all tokens
	 */
	public String[] getToken(String sourceString) {
		
		String[] retValue;
		int posIndexTemp;
		ArrayList result = new ArrayList();
		
		// Each token is searched independently over the whole source, so one occurrence of a
		// longer token can be counted under a shorter token it contains.
		for(Iterator iter=this.fReplacementToken.iterator(); iter.hasNext();) {
			String currToken = (String)iter.next();
			
			posIndexTemp = sourceString.indexOf(currToken);
			
			// One entry is added per occurrence, so duplicates are kept; two ~TABLENAME in the
			// template give two array entries.
			while(posIndexTemp > -1) {
				result.add(currToken);
				
				// Searching from posIndexTemp + 1 finds the next occurrence after the current
				// start.
				posIndexTemp = sourceString.indexOf(currToken, posIndexTemp + 1);		
			}
		}
		
		// An empty source or one without tokens gives an empty array, not null.
		retValue = new String[result.size()];
		result.toArray(retValue);
		
		return retValue;
	}
	
	/**
	 * 
	 * Replaces the ~TABLENAME with the entity's name
	 * 
	 * @param tableName is the entity's name, e.g. ADDRESS
	 * @param sourceString is the template's source
	 * @return String with replaced ~TABLENAME
	 */
	public String replaceTable(String tableName, String sourceString) {
		return replace("~TABLENAME", "~TABLENAME", tableName, sourceString);
	}
	
	/**
	 * Replaces the ~NAMESPACE with the namspace
	 * @param namespace
	 * @param sourceString
	 * @return String with replaces ~NAMESPACE
	 */
	public String replaceNamespace(String namespace, String sourceString) {
		return replace("~NAMESPACE", "~NAMESPACE", namespace, sourceString);
	}
	
	/**
	 * 
	 * Replaces the ~CURRENTCOLUMNNAME with the column's name
	 * 
	 * @param columnName is the column's name, e.g. CITY_NAME
	 * @param sourceString is the template's source
	 * @return String with replaced ~CURRENTCOLUMNNAME
	 */
	public String replaceColumnName(String columnName, String sourceString) {
		
		return replace("~CURRENTCOLUMNNAME", "~CURRENTCOLUMNNAME", columnName, sourceString);		
	}
	
	/**
	 * 
	 * Replaces the ~CURRENTCOLUMNDEFINITION with the column definition
	 * 
	 * @param columnDefinition is the column's definition, e.g. VARCHAR(50) transformed by a data template
	 * @param sourceString is the template's source
	 * @return String with replaced ~CURRENTCOLUMNDEFINITION
	 */
	public String replaceColumnDefinition(String columnDefinition, String sourceString) {
		
		return replace("~CURRENTCOLUMNDEFINITION", "~CURRENTCOLUMNDEFINITION", columnDefinition, sourceString);		
	}

	/**
	 * 
	 * Replaces the ~COLUMNLIST with some comma-separated list of columns
	 * 
	 * @param columnList is some comma-separated list
	 * @param sourceString  is the template's source
	 * @return String with replaced ~COLUMNLIST
	 */
	public String replaceColumnList(String columnList, String sourceString) {

		return replace("~COLUMNLIST", "~COLUMNLIST", columnList, sourceString);
	}
		
	/**
	 * Replaces the ~INDEXNAME with the index name
	 * 
	 * @param indexName
	 * @param sourceString
	 * @return String with replaced ~INDEXNAME
	 */
	public String replaceIndex(String indexName, String sourceString) {
		return replace("~INDEXNAME", "~INDEXNAME", indexName, sourceString);
	}
	
	/**
	 * 
	 * Replaces the ~CONSTRAINTNAME with the PK Constraint name
	 * 
	 * @param constraintName is some constraint's name, e.g. CITY_PK for a PK on table CITY
	 * @param sourceString is the template's source
	 * @return String with replaces ~CONSTRAINTNAME
	 */
	public String replaceConstraintName(String constraintName, String sourceString) {
		return replace("~CONSTRAINTNAME", "~CONSTRAINTNAME", constraintName, sourceString);
	}
	
	/**
	 * 
	 * Replaces the ~FKCONSTRAINTNAME with the FK Constraint name
	 * 
	 * @param constraintName is the FK's constraint name, e.g. CITY_COUNTRY_FK for a CITY-COUNTRY relation
	 * @param sourceString is the template's source
	 * @return String with replaced ~FKCONSTRAINTNAME
	 */
	public String replaceFKConstraintName(String constraintName, String sourceString) {
		return replace("~FKCONSTRAINTNAME", "~FKCONSTRAINTNAME", constraintName, sourceString);
	}

	/**
	 * Replaced the ~FKCOLUMNS with the FK columns' name
	 * 
	 * @param fkColumns
	 * @param sourceString
	 * @return String with replaced ~FKCOLUMNS
	 */
	public String replaceFKColumns(String fkColumns, String sourceString) {
		return replace("~FKCOLUMNS", "~FKCOLUMNS", fkColumns, sourceString);
	}
	
	/**
	 * 
	 * Replaces the ~REFTABLE with the PK's table name
	 * 
	 * @param tableName is the PK's table name
	 * @param sourceString is the template's source
	 * @return String with replaced ~REFTABLE
	 */
	public String replaceRefTable(String tableName, String sourceString) {
		return replace("~REFTABLE", "~REFTABLE", tableName, sourceString);
	}

	/**
	 * Replaces the ~REFCOLUMNS with the columns of the referenced uniqueness
	 * 
	 * @param connectionModel
	 * @param sourceString
	 * @return String with replaced ~REFCOLUMNS or an empty string if there are no referenced columns
	 */
	public String replaceRefColumns(ConnectionPartModel connectionModel, String sourceString) {
		// Looks up the uniqueness model of the association's parent by its unique id; any null
		// link in this chain throws NullPointerException.
		String refColumns = connectionModel.getAssociation().getParentModel().getParentEntityPartModel().getUniquenessCategoryModel().getUniquenessModelById(connectionModel.getAssociation().getParentModel().getUniqueId()).getAttributesAsString(false);
		
		// When the referenced columns are blank the whole template is dropped, not only the token.
		if(refColumns.trim().length() > 0) {
			return replace("~REFCOLUMNS", "~REFCOLUMNS", refColumns, sourceString);
		}
		return "";
	}
	
	/**
	 * Replaces the ~PKCOLUMNS with a list of PK columns
	 * 
	 * @param pkColumns
	 * @param sourceString
	 * @return String with replaced ~PKCOLUMNS
	 */
	public String replacePKColumns(String pkColumns, String sourceString) {
		return replace("~PKCOLUMNS", "~PKCOLUMNS", pkColumns, sourceString);
	}

	/**
	 * Replaces the ~UNCOLUMNS with a list of UN columns
	 * 
	 * @param unColumns
	 * @param sourceString
	 * @return String with replaced ~UNCOLUMNS
	 */
	public String replaceUNColumns(String unColumns, String sourceString) {
		return replace("~UNCOLUMNS", "~UNCOLUMNS", unColumns, sourceString);
	}
	
	/**
	 * Replaces the ~PKFIELD with the PK's columnname
	 * 
	 * @param pkField
	 * @param sourceString
	 * @return String with replaced ~PKFIELD
	 */
	public String replacePKColumn(String pkField, String sourceString) {
		return replace("~PKFIELD", "~PKFIELD", pkField, sourceString);
	}
		
	/**
	 * 
	 * Performs/starts the actual replacement of the ~-tokens
	 *
	 * @param replacementToken is the token that must be replaced, e.g. ~NAMESPACE
	 * @param regExReplacementToken is the RegEx syntax for the token
	 * @param newReplacement is the replacement string, e.g. MY_SCHEMA
	 * @param sourceString is the template string
	 * @return String with replaces ~-tokens
	 */
	public String replace(String replacementToken, String regExReplacementToken, String newReplacement, String sourceString) {
		
		// contains the replaced string (final) 
		String result = sourceString;
		
		// Without the token the source is returned unchanged and newReplacement is not touched, so
		// a null replacement only fails when the token is present.
		if(sourceString.indexOf(replacementToken) > -1) {
			// Escaping is needed because replaceAll treats \ and $ in the replacement as group
			// references; "A$1" would otherwise insert group 1.
			String replacementString = replaceReservedCharacters(newReplacement);

			// the replacement has its \ and $ escaped so they are inserted literally
			result = sourceString.replaceAll("(" + regExReplacementToken + "{1})", replacementString);
		}
		return result;
	}
	
	/**
	 * Replace all common java.util.regex reserved characters. See Java documentation
	 * 
	 * @param someString
	 * @return replaced string
	 */
	private String replaceReservedCharacters(String someString) {
		
		int position;
		String replacedString = someString;
		
		// Backslashes are escaped before $, so the backslashes added for $ are not doubled again.
		for(int currChar = 0; currChar < ReplacementManager.gRegExReservedChars.length; currChar++) {
			position = replacedString.indexOf(ReplacementManager.gRegExReservedChars[currChar][0]);
				
			while(position > -1) {
				StringBuilder sb = new StringBuilder();

				sb.append(replacedString.substring(0, position));
				sb.append(ReplacementManager.gRegExReservedChars[currChar][1]);
				// Skips exactly one character, which holds because every reserved entry is a
				// single character.
				sb.append(replacedString.substring(position + 1));
				
				replacedString = sb.toString();
				
				// Resumes after the inserted escape, e.g. "a\b" becomes "a\\b" and the search
				// restarts at index 3, so the new backslash is not escaped again.
				position = replacedString.indexOf(ReplacementManager.gRegExReservedChars[currChar][0], position + ReplacementManager.gRegExReservedChars[currChar][1].length());				
			}
			
			
		}
		return replacedString;
	}
	
	/**
	 * True only for a token listed in initializeReplacementToken; the match is exact and case
	 * sensitive.
	 */
	public boolean isValidToken(String token) {
		boolean retValue = false;
		
		if(this.fReplacementToken.contains(token)) {
			retValue = true;
		}
		return retValue;
	}
	
	/**
	 * Replaces the SUB_NUMBER_STRING in a DataAttribute's customvalue attribute with the from the definitive DataAttribute
	 * @param valueDataAttribute e.g. VARCHAR(#)
	 * @param sizeDataAttribute e.g. VARCHAR(50)
	 * @return String with replaced #, e.g. VARCHAR(50)
	 */
	public String replaceDataTypeCustomValue(String sourceString, DataAttribute valueDataAttribute, DataAttribute sizeDataAttribute) {

		String value = valueDataAttribute.getValue();
		String[] subNumbers = extractNumbersFromDataTypeCustomValue(sizeDataAttribute.getCustomValue());

		int pos = value.indexOf(ITokenProvider.SUB_NUMBER_STRING);
		
		// Each pass replaces the first remaining SUB_NUMBER_STRING with the next number, so with
		// NUMBER(#,#) and DECIMAL(10,2) the result is NUMBER(10,2); extra numbers are ignored.
		for(int currSub = 0; pos > -1 && currSub < subNumbers.length; currSub++) {
			value = value.replaceFirst("(" + ITokenProvider.SUB_NUMBER_STRING + "{1})", subNumbers[currSub]);
			
			pos = value.indexOf(ITokenProvider.SUB_NUMBER_STRING);
		}
		
		return value;
	}

	/**
	 * Extracts the numbers in a customValue, e.g. Integer(4,2) has the subNumbers 4 and 2
	 * @param customValue
	 * @return the numbers between the brackets, empty if there are none
	 */
	private String[] extractNumbersFromDataTypeCustomValue(String customValue) {
		
		String[] subNumbers = new String[] {};
		
		// get the numbers for that value, if any
		int startNumInx = customValue.indexOf("(");
		// Uses the first ( and first ); with ) before ( substring throws.
		int endNumInx = customValue.indexOf(")");
		
		if(startNumInx > -1 && endNumInx > -1) {
			// For Integer(4,2) this yields "4,2" and then {"4","2"}; spaces after commas are kept.
			String numbers = customValue.substring(startNumInx+1, endNumInx);
			
			// split into numbers, comma separated
			subNumbers = numbers.split(",");
		}
		
		return subNumbers;
	}	
}
