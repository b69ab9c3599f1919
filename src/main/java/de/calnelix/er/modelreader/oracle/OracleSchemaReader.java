/*
 * Supplies BaseSchemaReader with the Oracle query that lists every user name visible in ALL_USERS,
 * in sorted order, as the available schemas.
 */
package de.calnelix.er.modelreader.oracle;

import de.calnelix.er.modelreader.BaseDataSourceModel;
import de.calnelix.er.modelreader.BaseSchemaReader;

public class OracleSchemaReader extends BaseSchemaReader
{
	public static final String SQL_SELECT_SCHEMATA = 
		"SELECT USERNAME FROM ALL_USERS ORDER BY USERNAME";
	
	//## ================================================================
	/**
	 * Constructor
	 * @param pModel data source model
	 */
	public OracleSchemaReader( BaseDataSourceModel pModel )
	{
		super( pModel );
	}
	
	//## ================================================================
	/* (non-Javadoc)
	 * @see de.calnelix.er.modelreader.BaseSchemaReader#getSQLCommand()
	 */
	@Override
	protected String getSQLCommand()
	{
		// The query takes no parameters, so the same constant is returned on every call.
		return SQL_SELECT_SCHEMATA;
	}
}
