/*
 * Supplies the base schema reader with a Postgres query listing every namespace name from
 * pg_namespace in sorted order, system schemas included.
 */
package de.calnelix.er.modelreader.postgres;

import de.calnelix.er.modelreader.BaseDataSourceModel;
import de.calnelix.er.modelreader.BaseSchemaReader;

public class PostgresSchemaReader extends BaseSchemaReader
{
	public final static String SQL_SELECT_SCHEMATA = "select nspname from pg_namespace order by nspname";

	public PostgresSchemaReader(BaseDataSourceModel dsModel)
	{
		super(dsModel);
	}
	@Override
	protected String getSQLCommand()
	{
		return SQL_SELECT_SCHEMATA;
	}
}
