/*
 * Builds the query the base table list reader runs to list one schema's tables with their
 * descriptions; the left outer join keeps tables without a comment, and objsubid 0 excludes column
 * comments.
 */
package de.calnelix.er.modelreader.postgres;

import de.calnelix.er.modelreader.BaseDataSourceModel;
import de.calnelix.er.modelreader.BaseTableListReader;

public class PostgresTableListReader extends BaseTableListReader
{
	public static final String SQL_COMMAND_1 = "select " +
													" t.tablename, " +
													" d.description " +
													"from " +
													" pg_tables t, " +
													" pg_namespace n, " +
													" pg_class c " +
													" left outer join pg_description d on "+
													"		c.oid = d.objoid and "+
													"		d.objsubid = 0 "+
													"where " +
													" t.tablename = c.relname and " +
													" c.relnamespace = n.oid and " +
													" n.nspname = t.schemaname and " +
													" t.schemaname = '";
	public static final String SQL_COMMAND_2 = "' order by 1";

	public PostgresTableListReader(BaseDataSourceModel model)
	{
		super(model);
	}

	@Override
	protected String getSQLCommand()
	{
		// The schema comes from fConnectionData with single quotes doubled, completing the literal
		// that SQL_COMMAND_1 opens and SQL_COMMAND_2 closes before ordering by table name.
		return SQL_COMMAND_1+String.valueOf(fConnectionData.getSchema()).replace("'", "''")+SQL_COMMAND_2;
	}
}
