/*
 * Supplies the Oracle query that BaseTableReader runs to read one table's name and comment,
 * matching the owner to the parent model's name and the table to the entity name, each spliced
 * between fixed fragments after quote doubling.
 */
package de.calnelix.er.modelreader.oracle;

import de.calnelix.er.modelreader.BaseTableReader;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.wizards.db.DBDataSourceModel;

public class OracleTableReader extends BaseTableReader
{
	final static public String SQL_TABLE_1 = "SELECT A.TABLE_NAME, COMMENTS FROM ALL_TABLES A, ALL_TAB_COMMENTS B WHERE A.TABLE_NAME = B.TABLE_NAME AND A.OWNER = B.OWNER AND A.OWNER = '";
	final static public String SQL_TABLE_2 = "' AND A.TABLE_NAME = '";
	final static public String SQL_TABLE_3 = "'";
	
	public OracleTableReader(DBDataSourceModel ds, ParentModel pm, EntityPartModel em)
	{
		super(ds, pm, em);
	}
	
	@Override
	protected String getSQLCommand()
	{
		return SQL_TABLE_1 + literal(getParentModel().getName()) + SQL_TABLE_2 + literal(getEntityPartModel().getEntityName()) + SQL_TABLE_3;
	}

	/**
	 * Doubles single quotes, so O'NEIL becomes O''NEIL inside the literal; null stays null and
	 * concatenates as the text null.
	 */
	private static String literal(String value)
	{
		if (value == null)
		{
			return null;
		}
		return value.replace("'", "''");
	}

}
