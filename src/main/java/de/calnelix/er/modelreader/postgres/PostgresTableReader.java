/*
 * Builds the query the base table reader runs for a single table: the same catalog joins as the
 * table list query, narrowed to one schema and one table name, returning the name and the
 * table-level description, which is null when the table has no comment.
 */
package de.calnelix.er.modelreader.postgres;

import de.calnelix.er.modelreader.BaseTableReader;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.wizards.db.DBDataSourceModel;

public class PostgresTableReader extends BaseTableReader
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
	public static final String SQL_COMMAND_2 = "' and t.tablename = '";
	public static final String SQL_COMMAND_3 = "'";

	public PostgresTableReader(DBDataSourceModel model, ParentModel parentModel, EntityPartModel entityPartModel)
	{
		super(model, parentModel, entityPartModel);
	}

	@Override
	protected String getSQLCommand()
	{
		// The schema name here is the parent model's own name; both names have single quotes
		// doubled, and String.valueOf turns a null name into the text null, which then simply
		// matches no table.
		return SQL_COMMAND_1+String.valueOf(getParentModel().getName()).replace("'", "''")+SQL_COMMAND_2+String.valueOf(getEntityPartModel().getEntityName()).replace("'", "''")+SQL_COMMAND_3;
	}
}
