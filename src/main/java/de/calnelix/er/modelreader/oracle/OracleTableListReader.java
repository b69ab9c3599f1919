/*
 * Supplies BaseTableListReader with an Oracle query that returns the name and comment of each
 * table owned by the schema set in the connection data.
 */
package de.calnelix.er.modelreader.oracle;

import de.calnelix.er.modelreader.BaseTableListReader;
import de.calnelix.er.wizards.db.DBDataSourceModel;

public class OracleTableListReader extends BaseTableListReader
{
	/**
	 * Joins tables to their comments on name and owner. The text ends at the equals sign, and
	 * getSQLCommand appends the quoted schema name.
	 */
	public static final String SQL_SCHEMA_TABLES = 
		  "SELECT A.TABLE_NAME, COMMENTS FROM ALL_TABLES A, ALL_TAB_COMMENTS B WHERE A.TABLE_NAME = B.TABLE_NAME AND A.OWNER = B.OWNER AND A.OWNER = ";
	
	//## ================================================================
	/**
	 * Constructor
	 * @param pModel data source model
	 */
	public OracleTableListReader( DBDataSourceModel pModel ) 
	{
		super( pModel );
	}

	//## ================================================================
	/* (non-Javadoc)
	 * @see de.calnelix.er.modelreader.BaseTableListReader#getSQLCommand()
	 */
	@Override
	protected String getSQLCommand()
	{
		StringBuilder strSQL = new StringBuilder();

		strSQL.append( SQL_SCHEMA_TABLES );
		strSQL.append( "'" );
		// Escaped so that a schema name with a quote stays inside the literal, so A'B is sent as
		// 'A''B'.
		strSQL.append( escapeLiteral( fConnectionData.getSchema() ) );
		strSQL.append( "'" );
		
		return strSQL.toString();
	}

	private static String escapeLiteral( String pValue )
	{
		return pValue == null ? null : pValue.replace( "'", "''" );
	}
}
