/*
 * Supplies BaseTableListReader with a MySQL query for the name and comment of every table in the
 * connection data's schema.
 */
package de.calnelix.er.modelreader.mysql;

import de.calnelix.er.modelreader.BaseDataSourceModel;
import de.calnelix.er.modelreader.BaseTableListReader;

public class MySQLTableListReader extends BaseTableListReader {
	public static final String SQL_SCHEMA_TABLES = "SELECT TABLE_NAME, TABLE_COMMENT " + 
			"FROM INFORMATION_SCHEMA.TABLES " + 
			"WHERE TABLE_SCHEMA = ";

	// Constructor receiving the connectiondata
	public MySQLTableListReader(BaseDataSourceModel dataSourceModel) {
		super(dataSourceModel);
	}

	@Override
	protected String getSQLCommand() {
		// SQL_SCHEMA_TABLES ends at the equals sign, so the escaped schema is wrapped in single
		// quotes here.
		return SQL_SCHEMA_TABLES +
				"'" + escapeLiteral(fConnectionData.getSchema()) + "'";
	}

	private static String escapeLiteral(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}
}
