/*
 * Supplies BaseTableReader with a MySQL query for one table's name and comment, with the comment
 * aliased as COMMENTS, selected by schema and table name.
 */
package de.calnelix.er.modelreader.mysql;

import de.calnelix.er.modelreader.BaseDataSourceModel;
import de.calnelix.er.modelreader.BaseTableReader;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;

public class MySQLTableReader extends BaseTableReader {
	public static final String SQL_COMMAND_1 = "SELECT A.TABLE_NAME, A.TABLE_COMMENT AS COMMENTS " +
				"FROM INFORMATION_SCHEMA.TABLES A " +
				"WHERE A.TABLE_SCHEMA = '";

	public static final String SQL_COMMAND_2 = "' AND A.TABLE_NAME = '";

	public static final String SQL_COMMAND_3 = "'";
	
	public MySQLTableReader(BaseDataSourceModel dataSourceModel, ParentModel parentModelVal,
			EntityPartModel entityPartModelVal) {
		super(dataSourceModel, parentModelVal, entityPartModelVal);
	}
	
	@Override
	protected String getSQLCommand() {
		// The schema comes from the parent model's own name rather than its namespace. For parent
		// shop and entity orders the query ends in WHERE A.TABLE_SCHEMA = 'shop' AND A.TABLE_NAME
		// = 'orders'.
		return SQL_COMMAND_1 +
				escapeLiteral(this.getParentModel().getName()) +
				SQL_COMMAND_2 +
				escapeLiteral(this.getEntityPartModel().getEntityName()) +
				SQL_COMMAND_3;
	}

	private static String escapeLiteral(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}

}
