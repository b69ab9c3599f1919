package de.calnelix.er.configuration.tokenprovider;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.models.entitymodels.EntityContainedModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.IndexedMap;

/**
 * Lookup contract for token providers; implementations that return DataAttribute values hand back
 * clones, or null when nothing is found.
 */
public interface ITokenProvider
{
	static final String TOKENPROVIDER_ORACLE = "Oracle";
	static final String TOKENPROVIDER_POSTGRES = "PostgreSQL";
	static final String TOKENPROVIDER_MYSQL = "mySQL";
	static final String TOKENPROVIDER_CONFIGURATION = "Configuration";

	static final String SECTION_STRING = "String";
	static final String SECTION_NUMBER = "Number";
	static final String SECTION_DATE = "Date";
	static final String SECTION_OTHER = "Other";

	// XML elements
	static final String XML_TARGET_DEFINITION = "TargetDefinitions";
	/**
	 * XML_TARGET_DEFINITION_TARGET and XML_TARGET_DEFINITION_ORACLE are attribute name and value,
	 * not element names.
	 */
	static final String XML_TARGET_DEFINITION_TARGET = "Target"; // attribute
																 // of
																 // DEFINTION
	static final String XML_TARGET_DEFINITION_ORACLE = "Oracle"; // attribute
																 // value for
																 // database
																 // type
	static final String XML_DEFINITION = "Definition";
	static final String XML_DEFINITION_TYPES = "Type";
	static final String XML_SECTION = "Section";
	static final String XML_ACTION = "Action"; // attribute of SECTION
	static final String XML_SUBTYPE = "SubType"; // attribute of SECTION
	static final String XML_PRE = "Pre";
	static final String XML_POST = "Post";
	static final String XML_ENTRY = "Entry"; // part of SECTION
	static final String XML_ASSOCIATION = "Association";
	static final String XML_PRIMARYKEY = "PrimaryKey";
	static final String XML_FOREIGNKEY = "ForeignKey";
	static final String XML_ALTERNATEKEY = "AlternateKey";

	static final String XML_NAME = "Name"; // attribute of ENTRY
	/**
	 * XML_DEFAULT and XML_COLUMN_DEFAULT share the text "Default" but are used in different XML
	 * contexts.
	 */
	static final String XML_DEFAULT = "Default"; // attribute of ENTRY
	static final String XML_VALUE = "Value"; // attribute of ENTRY
	static final String XML_TOKEN = "Token"; // attribute of ENTRY
	static final String XML_REGEX = "Regex";

	// Modelwriter Templating
	static final String XML_ATTRIBUTE = "Attribute"; // attribute of ENTRY
	static final String XML_ENTITY = "Entity"; // attribute of ENTRY
	static final String XML_UNIQUNESS = "Uniqueness"; // attribute of HEADER
														// TEMPLATE
	static final String XML_INDEX = "Index"; // attribute of HEADER TEMPLATE
	static final String XML_UNIQUE = "Unique"; // attribute of HEADER TEMPLATE
	static final String XML_OTHER = "Other"; // attribute of HEADER TEMPLATE
	static final String XML_COLUMN_DEFAULT = "Default"; // attribute of HEADER
														// TEMPLATE
	static final String XML_CHECK = "Check"; // attribute of HEADER TEMPLATE
	static final String XML_MAPPING = "Mapping"; // attribute of COLUMNTYPE
													// TEMPLATE

	// Used for Template replacing
	static final String SUB_NAMESPACE_STRING = "~NAMESPACE";
	/**
	 * Tokens all start with "~" so that REGEX_REPLACEMENT_SEARCH in BaseTokenProvider finds them.
	 * When one token is a prefix of another, as with ~TABLENAME and ~TABLENAMEX, textual
	 * replacement must handle the longer one first.
	 */
	static final String SUB_TABLENAME_STRING = "~TABLENAME";
	static final String SUB_OLDTABLENAME_STRING = "~OLDTABLENAME";

	static final String SUB_TABLEDEFINITION_STRING = "~TABLEDEFINITION";
	static final String SUB_TABLEMODIFICATION_STRING = "~TABLEMODIFICATION";
	static final String SUB_TABLECOMMENT_STRING = "~TABLECOMMENT";
	static final String SUB_COLUMNLIST_STRING = "~COLUMNLIST";
	static final String SUB_CURRENTCOLUMNNAME_STRING = "~CURRENTCOLUMNNAME";
	static final String SUB_OLDCOLUMNNAME_STRING = "~OLDCOLUMNNAME";

	static final String SUB_CURRENTCOLUMNDEFINITION_STRING = "~CURRENTCOLUMNDEFINITION";
	static final String SUB_COLUMNMODIFICATION_STRING = "~COLUMNMODIFICATION";
	static final String SUB_COLUMNCOMMENT_STRING = "~COLUMNCOMMENT";
	static final String SUB_COLUMN_NULL_STRING = "~COLUMNNULL";

	static final String SUB_INDEXCOLUNNS_STRING = "~INDEXCOLUMNS";
	static final String SUB_INDEXNAME_STRING = "~INDEXNAME";

	static final String SUB_CONSTRAINTNAME_STRING = "~CONSTRAINTNAME";
	static final String SUB_FKCONSTRAINTNAME_STRING = "~FKCONSTRAINTNAME";
	static final String SUB_PKCOLUMNS_STRING = "~PKCOLUMNS";
	static final String SUB_FKCOLUMNS_STRING = "~FKCOLUMNS";
	static final String SUB_PKCOLUMN_STRING = "~PKFIELD";
	static final String SUB_REFTABLE_STRING = "~REFTABLE";
	static final String SUB_REFCOLUMNS_STRING = "~REFCOLUMNS";
	static final String SUB_UNCOLUMNS_STRING = "~UNCOLUMNS";

	static final String SUB_FOREACHCOL_STRING = "~FOREACHCOLUMN";
	static final String SUB_FOREACHPK_STRING = "~FOREACHPK";
	static final String SUB_FOREACHTABLE_STRING = "~FOREACHPTABLE";

	/**
	 * Expands to "~CURRENTCOLUMNDEFINITION ~COLUMNNULL", with a single space between.
	 */
	static final String SUB_TABLEDEFINITION = SUB_CURRENTCOLUMNDEFINITION_STRING
			+ " " + SUB_COLUMN_NULL_STRING;

	/**
	 * The string form is derived from the char so that the two always agree.
	 */
	static final char SUB_NUMBER_CHAR = '#';
	static final String SUB_NUMBER_STRING = String.valueOf(SUB_NUMBER_CHAR);
	static final String SUB_ANY_STRING = "%";
	/**
	 * Parentheses and the separator frame numeric type parameters, e.g. "(10,2)".
	 */
	static final String SUB_NUMDATATYPE_OPENING_PARENTHESE = "(";
	static final String SUB_NUMDATATYPE_CLOSING_PARENTHESE = ")";
	static final String SUB_NUMBER_SEPARATOR = ",";

	static final String MACRO_CONTENT_START_TAG = "{";
	static final String MACRO_CONTENT_END_TAG = "}";
	/**
	 * The macro parameter tags are the same characters as the numeric parentheses above.
	 */
	static final String MACRO_PARAMETER_START_TAG = "(";
	static final String MACRO_PARAMETER_END_TAG = ")";

	/**
	 * Returns the data attributes found under the given dotted path
	 * 
	 * @param pTableName
	 *            the dotted path
	 * @return IndexedMap of the elements found under the path
	 */
	public IndexedMap getDataAttributesByPath(String pTableName);

	/**
	 * Returns the DataAttribute for a given token. '~firstname' for example
	 * returns the firstname Entrytype and its attributes which belongs to the
	 * token.
	 * <p>
	 * return null if not found, or a clone of DataAttribute
	 * 
	 * @param pToken
	 *            The searched token
	 * @return the entry for the token, null of not found
	 */
	public de.calnelix.er.configuration.DataAttribute getAttributeByName(
			String pToken);

	/**
	 * Returns the DEFAULT datatype for the SECTION. Example: if pSection ==
	 * "STRING" then the default datatype for a string is returned
	 * <p>
	 * return null if not found, or a clone of DataAttribute
	 */
	public de.calnelix.er.configuration.DataAttribute getDefaultDataAttribute(
			String pSection);

	/**
	 * Returns the DataAttribute below pTableName whose name matches
	 * pDBSectionType. Origin of the data type is the (target) database.
	 * <p>
	 * return null if not found, or a clone of DataAttribute
	 */
	public de.calnelix.er.configuration.DataAttribute getAttributeByDBDataType(
			String pTableName, String pDBSectionType);

	/**
	 * Returns the default DataAttribute below pTableName whose domain matches
	 * pDBSectionType. Origin of the data type is the (target) database.
	 * <p>
	 * return null if not found, or a clone of DataAttribute
	 */
	public de.calnelix.er.configuration.DataAttribute getDefaultAttributeByDBDataType(
			String pTableName, String pDBSectionType);

	/**
	 * Returns the Section name based on an Entry (@see {@link DataAttribute})
	 * <p>
	 * return null if not found
	 */
	public String getSectionByEntry(String pTableName,
			de.calnelix.er.configuration.DataAttribute pDBSectionType);

	/**
	 * Returns true if the reading of the XML configuration did report an error
	 * 
	 * @return true in case of an Error
	 */
	public boolean hasError();

	/**
	 * Returns the error message
	 * 
	 * @return the error message
	 */
	public String getErrorMessage();

	/**
	 * For the SAX providers this is the database name constant; NullTokenProvider returns a
	 * message instead.
	 */
	public String getProviderName();

	/**
	 * Comment delimiters for generated SQL; empty when the target has none.
	 */
	public String getSQLOpenComment();

	public String getSQLCloseComment();

	/**
	 * Loads the configuration provided as XML file for the Token Provider.
	 * 
	 * @return true in case of success, false otherwise
	 */
	public boolean loadConfiguration();

	/**
	 * Returns the data attribute for an element on a given path
	 * 
	 * @param pActionPath
	 *            the path pointing to the element
	 * @param pActionElement
	 *            the element name
	 * 
	 * @return the data attribute for the searched element, null if it is not
	 *         found
	 */
	public de.calnelix.er.configuration.DataAttribute getDataAttributeByPathAndName(
			ElementPath pActionPath, String pActionElement);

	public de.calnelix.er.configuration.DataAttribute getDefaultDataAttribute(
			ElementPath pActionPath);

	public IndexedMap getDataAttributesByPath(ElementPath pPath);

	public DataAttribute getDataAttributeByPath(
			EntityContainedModel pEntityModel, ElementPath pPath);

}
