/*
 * Supplies BaseSchemaReader with the MySQL query that lists every schema name in
 * INFORMATION_SCHEMA.SCHEMATA in alphabetical order.
 */
package de.calnelix.er.modelreader.mysql;

import de.calnelix.er.modelreader.BaseDataSourceModel;
import de.calnelix.er.modelreader.BaseSchemaReader;

public class MySQLSchemaReader extends BaseSchemaReader {
	private static final String SQL_SELECT_SCHEMATA = "SELECT SCHEMA_NAME FROM INFORMATION_SCHEMA.SCHEMATA ORDER BY SCHEMA_NAME";
	
	public MySQLSchemaReader(BaseDataSourceModel dataSourceModel) {
		super(dataSourceModel);
	}
	
	@Override
	protected String getSQLCommand() {
		return SQL_SELECT_SCHEMATA;
	}
}
