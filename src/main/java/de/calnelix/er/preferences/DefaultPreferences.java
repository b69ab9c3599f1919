/*
 * Holds paired constants for the plugin's preferences: each *_NAME string is a preference-store
 * key, often also shown as the label on the preference page, and the matching *_VALUE or driver
 * string is its default. loadDefaultPreferences copies these defaults into an IPreferenceStore.
 * Booleans and strings go directly into the store, and colours and the font go through
 * PreferenceConverter. The colour and font defaults are computed in static initializers, so first
 * use of this class queries ERResourceManager and the SWT display.
 */
package de.calnelix.er.preferences;

import de.calnelix.er.utils.ERConstants;
import de.calnelix.er.utils.ERResourceManager;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Display;

/**
 * Default values for the plugin preferences.
 */
public class DefaultPreferences {
	
	/**
	 * Renaming any *_NAME string changes its store key, so values saved under the old key are no
	 * longer read.
	 */
	public static final String	MANDATORY_SHOW_NAME	= "Show field value mandatory";
	public static final boolean MANDATORY_SHOW_VALUE = true;
	
	public static final String	CONNECTION_SHOW_NAME				= "Show connections"; 
	public static final boolean CONNECTION_SHOW_VALUE = true; 
	
	public static final String	CONNECTION_SHOW_SELECTED_ENTITY_CONNECTION_NAME				= "Show connections of selected entities"; 
	public static final boolean CONNECTION_SHOW_SELECTED_ENTITY_CONNECTION_VALUE = true; 
	
	public static final String	CONNECTION_SHOW_SELECTED_ENTITY_CONNECTION_COLORED_NAME		= "Show connections of selected entities colored"; 
	public static final boolean CONNECTION_SHOW_SELECTED_ENTITY_CONNECTION_COLORED_VALUE    = true; 
	
	public static final String	COLOR_CONNECTION_SELECTED_NAME	= "Selected connection color";
	/**
	 * The connection colour defaults are draw2d's shared ColorConstants; loadDefaultPreferences
	 * uses only their RGB values.
	 */
	public static final Color	COLOR_CONNECTION_SELECTED_VALUE = ColorConstants.red;  
	
	public static final String	COLOR_CONNECTION_UNSELECTED_NAME				= "Unselected connection color"; 
	public static final Color	COLOR_CONNECTION_UNSELECTED_VALUE = ColorConstants.gray; 
  
	public static final String	COLOR_CONNECTION_PARENT_NAME	= "Connection color to parent"; 
	public static final Color	COLOR_CONNECTION_PARENT_VALUE	= ColorConstants.blue; 

	public static final String	COLOR_CONNECTION_CHILD_NAME		= "Connection color to child"; 
	public static final Color	COLOR_CONNECTION_CHILD_VALUE	= ColorConstants.green; 

	public static final String	COLOR_ENTITY_FOREGROUND_NAME	= "Entity foreground color"; 
	/**
	 * The entity colours are requested from ERResourceManager during class initialization; only
	 * getRGB() of each reaches the store, so the store holds the colour components, not the Color
	 * object.
	 */
	public static final Color	COLOR_ENTITY_FOREGROUND_VALUE = ERResourceManager.getInstance().requestColor( 0, 0, 0 ); 
	
	public static final String	COLOR_ENTITY_BACKGROUND_NAME				= "Entity background color"; 
	public static final Color	COLOR_ENTITY_BACKGROUND_VALUE = ERResourceManager.getInstance().requestColor( 255, 255, 206 ); 
	
	public static final String	COLOR_ENTITY_LABEL_BACKGROUND_NAME		= "Entity label background color"; 
	public static final Color	COLOR_ENTITY_LABEL_BACKGROUND_VALUE	= ERResourceManager.getInstance().requestColor( 240, 240, 190 );
	
	public static final String	FONT_ENTITY_NAME		= "Entity font";
	/**
	 * Evaluated once when the class is first loaded, so it needs an SWT Display at that moment and
	 * keeps only the first FontData entry of the system font as it was then.
	 */
	public static final FontData FONT_ENTITY_VALUE 		= Display.getDefault().getSystemFont().getFontData()[0];
	public static final String 	FONT_SAMPLE_TEXT			= "This is s sample text.";
	
	/**
	 * Each *_DRIVER_NAME key maps to a JDBC driver class name, which loadDefaultPreferences
	 * registers as that key's default.
	 */
	public static final String	PG_DRIVER_NAME		= "PostgreSQLDriver"; 
	public static final String	PG_DRIVER 				= "org.postgresql.Driver"; 
	
	public static final String	MYSQL_DRIVER_NAME	= "MySQLDriver"; 
	public static final String	MYSQL_DRIVER 			= "com.mysql.jdbc.Driver"; 
	
	public static final String	ORACLE_DRIVER_NAME	= "OracleDriver"; 
	public static final String	ORACLE_DRIVER 			= "oracle.jdbc.OracleDriver"; 
	
	/**
	 * Contains the database identifiers and the paths to the database driver libraries.
	 */
	public static final String  DB_IDENTIFIER_NAME  = "Database identifier";
	/**
	 * Three entries joined by '#', the separator ErmtListEditor passes to DBIdentifier when
	 * splitting and joining the list. Within each entry the parts are separated by " - ", the
	 * separator given to DBIdentifierDialog: an identifier, the driver class, and text standing
	 * where the driver library path goes.
	 */
	public static final String  DB_IDENTIFIER_VALUE = "Oracle - "+ORACLE_DRIVER+" - Path to your Oracle JDBC driver library#"+
	                                                  "PostgreSQL - "+PG_DRIVER+" - Path to your Postgres JDBC driver library#"+
	                                                  "mySQL - "+MYSQL_DRIVER+" - Path to your MySQL JDBC driver library";
	
	public static final String  CONFIGURATION_FORCE_RELOAD_NAME  = "Force load of configuration";
	public static final boolean CONFIGURATION_FORCE_RELOAD_VALUE = false;
	
	public static final String  XML_CHARACTER_SET_NAME  = "XML character set";
	public static final String  XML_CHARACTER_SET_VALUE = "utf8";
	
	public static final String  SQL_DELIMETER_NAME  = "SQL line delimeter";
	/**
	 * Taken from ERConstants; the Miscellaneous tab offers CRLF and LF as the values for this key.
	 */
	public static final String  SQL_DELIMETER_VALUE = ERConstants.SQL_LINE_DELIMETER;
	
	/**
	 * Sets default values for the view's preference page.
	 */
	public static void loadDefaultPreferences(IPreferenceStore  store) {

		// setDefault only sets the fallback value, and a value the user already stored under the
		// same key takes precedence, so repeated calls do not overwrite saved choices.
		store.setDefault(CONNECTION_SHOW_NAME, CONNECTION_SHOW_VALUE);
		store.setDefault(CONNECTION_SHOW_SELECTED_ENTITY_CONNECTION_NAME, CONNECTION_SHOW_SELECTED_ENTITY_CONNECTION_VALUE);
		store.setDefault(CONNECTION_SHOW_SELECTED_ENTITY_CONNECTION_COLORED_NAME, CONNECTION_SHOW_SELECTED_ENTITY_CONNECTION_COLORED_VALUE);
		
		store.setDefault(DB_IDENTIFIER_NAME, DB_IDENTIFIER_VALUE);
		store.setDefault(CONFIGURATION_FORCE_RELOAD_NAME, CONFIGURATION_FORCE_RELOAD_VALUE);
		store.setDefault(XML_CHARACTER_SET_NAME, XML_CHARACTER_SET_VALUE);
		store.setDefault(SQL_DELIMETER_NAME, SQL_DELIMETER_VALUE);
		
		store.setDefault(PG_DRIVER_NAME, PG_DRIVER);
		store.setDefault(MYSQL_DRIVER_NAME, MYSQL_DRIVER);
		store.setDefault(ORACLE_DRIVER_NAME, ORACLE_DRIVER);
		
		// PreferenceConverter writes the RGB in its string form under the key, which is the form
		// ColorFieldEditor reads back.
		PreferenceConverter.setDefault(store, COLOR_CONNECTION_UNSELECTED_NAME, COLOR_CONNECTION_UNSELECTED_VALUE.getRGB());
		PreferenceConverter.setDefault(store, COLOR_CONNECTION_PARENT_NAME, COLOR_CONNECTION_PARENT_VALUE.getRGB());
		PreferenceConverter.setDefault(store, COLOR_CONNECTION_CHILD_NAME, COLOR_CONNECTION_CHILD_VALUE.getRGB());
		
		PreferenceConverter.setDefault(store, COLOR_ENTITY_FOREGROUND_NAME, COLOR_ENTITY_FOREGROUND_VALUE.getRGB());
		PreferenceConverter.setDefault(store, COLOR_ENTITY_BACKGROUND_NAME, COLOR_ENTITY_BACKGROUND_VALUE.getRGB());
		PreferenceConverter.setDefault(store, COLOR_ENTITY_LABEL_BACKGROUND_NAME, COLOR_ENTITY_LABEL_BACKGROUND_VALUE.getRGB());
		
		// The font default is written as FontData via PreferenceConverter, matching what
		// FontFieldEditor loads and stores.
		PreferenceConverter.setDefault(store, FONT_ENTITY_NAME, FONT_ENTITY_VALUE);
	}

}
