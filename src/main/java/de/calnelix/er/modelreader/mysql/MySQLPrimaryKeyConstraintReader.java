/*
 * Loads a MySQL table's primary key into the entity part model. run first queries
 * TABLE_CONSTRAINTS for the PRIMARY KEY constraint of the escaped namespace and entity name, and
 * creates an identifying LogicalUniquenessModel for each row. For each constraint it queries
 * KEY_COLUMN_USAGE on a second pooled connection and links the matching entity attributes in
 * ordinal order. Two connections are used because the constraint result set stays open while the
 * column queries run. Both result sets and both connections are released in nested finally blocks.
 */
package de.calnelix.er.modelreader.mysql;

import de.calnelix.db.DBConnectionPool;
import de.calnelix.db.ROConnection;
import de.calnelix.er.modelreader.BaseDataSourceModel;
import de.calnelix.er.modelreader.BasePrimaryKeyConstraintReader;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.models.entitymodels.LogicalUniquenessModel;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.utils.Logger;

import java.lang.reflect.InvocationTargetException;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.eclipse.core.runtime.IProgressMonitor;

public class MySQLPrimaryKeyConstraintReader extends BasePrimaryKeyConstraintReader {

	/**
	 * The fragments are joined with the escaped schema, the table and the constraint type appended
	 * at the point where each literal opens.
	 */
	private static final String SQL_PRIMARYKEY_1 = "SELECT CONSTRAINT_NAME "
		+ "FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS WHERE TABLE_SCHEMA = '";
	private static final String SQL_PRIMARYKEY_2 = "' AND TABLE_NAME = '";
	private static final String SQL_PRIMARYKEY_3 = "' AND CONSTRAINT_TYPE = '";
	private static final String SQL_PRIMARYKEY_4 = "'";

	/**
	 * Filtering by schema and table as well as by name is needed because MySQL names every primary
	 * key PRIMARY, so the name alone matches primary keys of every table.
	 */
	private static final String SQL_PRIMARYKEY_COLUMNS_1 = "SELECT COLUMN_NAME "
		+ "FROM INFORMATION_SCHEMA.KEY_COLUMN_USAGE "
		+ "WHERE CONSTRAINT_NAME = '";
	private static final String SQL_PRIMARYKEY_COLUMNS_2 = "' AND TABLE_SCHEMA = '";
	private static final String SQL_PRIMARYKEY_COLUMNS_3 = "' AND TABLE_NAME = '";
	/**
	 * Ordering by ORDINAL_POSITION keeps the attributes in key-column order.
	 */
	private static final String SQL_PRIMARYKEY_COLUMNS_4 = "' ORDER BY ORDINAL_POSITION"; 
	
	public MySQLPrimaryKeyConstraintReader(BaseDataSourceModel dataSourceModel,
											ParentModel parentModel, EntityPartModel entityPartModel) {
		super(dataSourceModel, parentModel, entityPartModel);
	}
	
	@Override
	public void run(RunnableWithProgressWrapper r, IProgressMonitor monitor)
			throws InvocationTargetException, InterruptedException {

		ROConnection connConstraint = null;
		ROConnection connColumns = null;
		ResultSet rsConstraint = null;
		ResultSet rsColumns = null;

		try { 
			connConstraint = DBConnectionPool.getInstance().bindConnection(getModel().getUrl(), getModel().getUser(), getModel().getPwd());
			
			StringBuilder sbSQL = new StringBuilder();
			sbSQL.append(SQL_PRIMARYKEY_1);
			sbSQL.append(escapeSQL(getParentModel().getNamespaceCategoryModel().getNamespace().getName()));
			sbSQL.append(SQL_PRIMARYKEY_2);
			sbSQL.append(escapeSQL(getEntityPartModel().getEntityName()));
			sbSQL.append(SQL_PRIMARYKEY_3);
			sbSQL.append("PRIMARY KEY");
			sbSQL.append(SQL_PRIMARYKEY_4);

			rsConstraint = connConstraint.executeQuery(sbSQL.toString());
			if (rsConstraint != null){
				
				try{
					// The second connection is bound once, before the loop, and reused for every
					// constraint row.
					connColumns = DBConnectionPool.getInstance().bindConnection(getModel().getUrl(), getModel().getUser(), getModel().getPwd());
					
					while(rsConstraint.next()){

						LogicalUniquenessModel lum = new LogicalUniquenessModel(getParentModel().getUniqueIdentifierProvider().getUniquenessCounter(),
																				getEntityPartModel());
						// Marked identifying because it comes from the primary key.
						lum.setIdentifying(true);
						lum.setName(rsConstraint.getString("CONSTRAINT_NAME"));
						// The model is registered with the entity part before its columns are
						// attached.
						getEntityPartModel().addUniquenessModel(lum);
						
						sbSQL = new StringBuilder();
						sbSQL.append(SQL_PRIMARYKEY_COLUMNS_1);
						sbSQL.append(escapeSQL(lum.getName()));
						sbSQL.append(SQL_PRIMARYKEY_COLUMNS_2);
						sbSQL.append(escapeSQL(getParentModel().getNamespaceCategoryModel().getNamespace().getName()));
						sbSQL.append(SQL_PRIMARYKEY_COLUMNS_3);
						sbSQL.append(escapeSQL(getEntityPartModel().getEntityName()));
						sbSQL.append(SQL_PRIMARYKEY_COLUMNS_4);
						
						rsColumns = connColumns.executeQuery(sbSQL.toString());
						if (rsColumns != null){
							while(rsColumns.next()){
								
								String sAttriute = rsColumns.getString("COLUMN_NAME");
								// Each column is matched to an entity attribute by name.
								lum.addAttribute(getEntityPartModel().getAttributeByName(sAttriute));
							}
							
							// Closing and clearing the result set after each constraint keeps the
							// inner finally from closing it again, and lets the next iteration
							// start fresh.
							rsColumns.close();
							rsColumns = null;
						}
					}
					
				}catch(SQLException e){
					// SQL errors from the column phase are only logged here and don't reach the
					// outer catch, and uniqueness models already added stay in place.
					Logger.error(getClass().getName(), e.toString(), e);
				}finally{
					
					// Closes a column result set left open when an exception interrupted the loop.
					if (rsColumns != null){
						try {
							rsColumns.close();
						} catch (SQLException e) {}
					}
					// The column connection is returned first, before the outer finally releases
					// the constraint connection.
					if (connColumns != null){
						try {
							DBConnectionPool.getInstance().unbindConnection(connColumns);
						}catch(Exception e){
							Logger.error(getClass().getName(), e.toString(), e);
						}
					}
				}
			}
		}catch(Exception e){
			// Catches failures in binding the first connection or in the constraint query, and
			// records them through setLastError.
			Logger.error(getClass().getName(), e.toString(), e);
			setLastError(e.toString());
		}finally{
			
			if (rsConstraint != null){
				try {
					rsConstraint.close();
				} catch (SQLException e) {}
			}
			if (connConstraint != null){
				try {
					DBConnectionPool.getInstance().unbindConnection(connConstraint);
				}catch(Exception e){
					Logger.error(getClass().getName(), e.toString(), e);
				}
			}
		}
	}

	/** Escapes a value for use inside a single-quoted SQL string literal. */
	private static String escapeSQL(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are doubled because MySQL reads them as escapes inside quoted literals, and
		// single quotes are doubled. A null stays null, and StringBuilder.append writes it as the
		// text "null".
		return value.replace("\\", "\\\\").replace("'", "''");
	}
}
