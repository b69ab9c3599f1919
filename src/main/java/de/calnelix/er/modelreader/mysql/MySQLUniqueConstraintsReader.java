/*
 * Reads one table's UNIQUE constraints from MySQL's INFORMATION_SCHEMA and records each one as an
 * identifying LogicalUniquenessModel on the entity. run lists the constraints on one pooled
 * connection. For each one it queries a second connection for the columns in ordinal order and
 * attaches the entity attributes looked up by those column names. Both connections and result sets
 * are released in finally blocks, the inner pair before the outer.
 */
package de.calnelix.er.modelreader.mysql;

import de.calnelix.db.DBConnectionPool;
import de.calnelix.db.ROConnection;
import de.calnelix.er.modelreader.BaseDataSourceModel;
import de.calnelix.er.modelreader.BaseUniqueConstraintReader;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.models.entitymodels.LogicalUniquenessModel;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.utils.Logger;

import java.lang.reflect.InvocationTargetException;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.eclipse.core.runtime.IProgressMonitor;

public class MySQLUniqueConstraintsReader extends BaseUniqueConstraintReader {
	/**
	 * Fragments 1 to 4 take schema, table and the fixed type UNIQUE, so this query returns no
	 * primary keys.
	 */
	private static final String SQL_UNIQUEKEY_1 = "SELECT CONSTRAINT_SCHEMA, CONSTRAINT_NAME " +
				"FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS " +
				"WHERE TABLE_SCHEMA = '";
	
	private static final String SQL_UNIQUEKEY_2 = "' " +
				"AND TABLE_NAME = '";
	
	private static final String SQL_UNIQUEKEY_3 = "' " +
				"AND CONSTRAINT_TYPE = '";
	
	private static final String SQL_UNIQUEKEY_4 = "'";
	
	/**
	 * The table schema and name filters keep out columns of same-named constraints on other
	 * tables. ORDINAL_POSITION preserves the key's column order.
	 */
	private static final String SQL_UNIQUEKEY_COLUMNS_1 = "SELECT COLUMN_NAME " +
				"FROM INFORMATION_SCHEMA.KEY_COLUMN_USAGE " +
				"WHERE CONSTRAINT_SCHEMA = '";
	
	private static final String SQL_UNIQUEKEY_COLUMNS_2 = "' " +
				"AND CONSTRAINT_NAME = '";
	
	private static final String SQL_UNIQUEKEY_COLUMNS_3 = "' " +
				"AND TABLE_SCHEMA = '";
	
	private static final String SQL_UNIQUEKEY_COLUMNS_4 = "' " +
				"AND TABLE_NAME = '";
	
	private static final String SQL_UNIQUEKEY_COLUMNS_5 = "' " +
				"ORDER BY ORDINAL_POSITION";

	public MySQLUniqueConstraintsReader(BaseDataSourceModel parentDataSourceModel,
			ParentModel parentModel, EntityPartModel entityPartModel) {
		super(parentDataSourceModel, parentModel, entityPartModel);
	}

	/**
	 * Doubles backslashes and single quotes so a value cannot close its quoted literal. A null
	 * value stays null and is spliced in as the text null.
	 */
	private static String escapeLiteral(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	@Override
	public void run(RunnableWithProgressWrapper wrapper, IProgressMonitor monitor)
			throws InvocationTargetException, InterruptedException {
		ROConnection curConn = null;
		ROConnection attConn = null;
		ResultSet mainResultSet = null;
		ResultSet attResultSet = null;
		try {
			curConn = DBConnectionPool.getInstance().bindConnection(
					getModel().getUrl(), getModel().getUser(), getModel().getPwd());
			String sql = SQL_UNIQUEKEY_1 +
					escapeLiteral(getParentModel().getNamespaceCategoryModel().getNamespace().getName()) +
					SQL_UNIQUEKEY_2 +
					escapeLiteral(getEntityPartModel().getEntityName())+
					SQL_UNIQUEKEY_3 +
					"UNIQUE" +
					SQL_UNIQUEKEY_4;
			mainResultSet = curConn.executeQuery(sql);
			if (mainResultSet != null) {
				try {
					// A second pooled connection reads each constraint's columns while
					// mainResultSet is still open on curConn.
					attConn = DBConnectionPool.getInstance().bindConnection(
						getModel().getUrl(), getModel().getUser(), getModel().getPwd());
					while (mainResultSet.next()) {
						LogicalUniquenessModel lum = new LogicalUniquenessModel(
								getParentModel().getUniqueIdentifierProvider().getUniquenessCounter(), 
								getEntityPartModel());
						lum.setIdentifying(true);
						// The name is the constraint name prefixed with its schema and a dot: shop
						// and uq_email give shop.uq_email. An empty schema leaves uq_email bare,
						// while a null one gives nulluq_email.
						String owner = mainResultSet.getString("CONSTRAINT_SCHEMA");
						if (owner != null && owner.length() > 0) {
							owner += ".";
						}
						lum.setName(owner +
								mainResultSet.getString("CONSTRAINT_NAME"));
						// The model is registered before its columns are read. If the column query
						// fails, the model stays on the entity with only the columns read so far.
						getEntityPartModel().addUniquenessModel(lum);
						// The constraint schema comes from the result row, but the table schema
						// comes from the current namespace.
						sql = SQL_UNIQUEKEY_COLUMNS_1 +
								escapeLiteral(mainResultSet.getString("CONSTRAINT_SCHEMA")) +
								SQL_UNIQUEKEY_COLUMNS_2 +
								escapeLiteral(mainResultSet.getString("CONSTRAINT_NAME")) +
								SQL_UNIQUEKEY_COLUMNS_3 + 
								escapeLiteral(getParentModel().getNamespaceCategoryModel().getNamespace().getName()) +
								SQL_UNIQUEKEY_COLUMNS_4 +
								escapeLiteral(getEntityPartModel().getEntityName()) +
								SQL_UNIQUEKEY_COLUMNS_5;
						attResultSet = attConn.executeQuery(sql);
						if (attResultSet != null) {
							while (attResultSet.next()) {
								String colName = attResultSet.getString("COLUMN_NAME");
								lum.addAttribute( 
										getEntityPartModel().getAttributeByName(colName) );
							}
							// Nulling after close keeps the inner finally from closing the set a
							// second time.
							attResultSet.close();
							attResultSet = null;
						}
					}
				} catch (SQLException e) {
					Logger.error(getClass().getName(), e.toString(), e);
				} finally {
					if (attResultSet != null) {
						try {
							attResultSet.close();
						} catch (SQLException e) {
						}
					}
					if (attConn != null) {
						try {
							DBConnectionPool.getInstance().unbindConnection(attConn);
						} catch (Exception e) {
							Logger.error(getClass().getName(), e.toString(), e);
						}
					}
				}
			} // if (mainResultSet != null)
		} catch (Exception e) {
			// Non-SQL exceptions from the inner block, and failures binding or querying curConn,
			// land here and set the last error.
			Logger.error(getClass().getName(), e.toString(), e);
			setLastError(  e.toString() );
		} finally {
			if (mainResultSet != null) {
				try {
					mainResultSet.close();
				} catch (SQLException e) {
				}
			}
			if (curConn != null) {
				try {
					DBConnectionPool.getInstance().unbindConnection(curConn);
				} catch (Exception e) {
					Logger.error(getClass().getName(), e.toString(), e);
				}
			}
		}
	}

}
