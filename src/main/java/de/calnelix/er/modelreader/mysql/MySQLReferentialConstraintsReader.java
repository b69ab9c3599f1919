/*
 * Reads one table's foreign keys from MySQL's INFORMATION_SCHEMA and turns each one into a
 * ConnectionPartModel that links the referenced (parent) entity to this entity. run lists the
 * table's FOREIGN KEY constraints on one pooled connection. For each key it asks a second
 * connection for the referenced table and that table's PRIMARY KEY constraint name, and
 * getLocalColumnNames binds a further connection for the key's local columns. Keys that point into
 * another schema, or to a table that is not among the imported entities, are logged and skipped.
 */
package de.calnelix.er.modelreader.mysql;

import de.calnelix.db.DBConnectionPool;
import de.calnelix.db.ROConnection;
import de.calnelix.er.modelreader.BaseDataSourceModel;
import de.calnelix.er.modelreader.BaseReferentialContraintReader;
import de.calnelix.er.models.ConnectionPartModel;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.utils.ModelHelper;

import java.lang.reflect.InvocationTargetException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class MySQLReferentialConstraintsReader extends
		BaseReferentialContraintReader {
	/**
	 * Fragments 1 to 4 wrap three quoted values. For schema shop and table orders the query ends
	 * in WHERE TABLE_SCHEMA = 'shop' AND TABLE_NAME = 'orders' AND CONSTRAINT_TYPE = 'FOREIGN
	 * KEY'.
	 */
	private static final String SQL_FORREIGNKEYS_1 = "SELECT CONSTRAINT_SCHEMA, CONSTRAINT_NAME, TABLE_SCHEMA, TABLE_NAME "+
			"FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS "+
			"WHERE TABLE_SCHEMA = '";

	private static final String SQL_FORREIGNKEYS_2 = "' "+
			"AND TABLE_NAME = '";

	private static final String SQL_FORREIGNKEYS_3 = "' "+
			"AND CONSTRAINT_TYPE = '";

	private static final String SQL_FORREIGNKEYS_4 = "'";

	/**
	 * Joins the key's column usage to the constraints of the referenced table to fetch that
	 * table's PRIMARY KEY constraint name. DISTINCT folds the one-row-per-column output of a
	 * multi-column key into one row per referenced table and primary key.
	 */
	private static final String SQL_FORREIGNKEY_CONSTRAINTS_1 = "SELECT DISTINCT K.CONSTRAINT_NAME, K.REFERENCED_TABLE_SCHEMA, K.REFERENCED_TABLE_NAME, T.CONSTRAINT_NAME REFERENCED_CONSTRAINT_NAME "+
			"FROM INFORMATION_SCHEMA.KEY_COLUMN_USAGE K, INFORMATION_SCHEMA.TABLE_CONSTRAINTS T "+
			"WHERE T.TABLE_SCHEMA = K.REFERENCED_TABLE_SCHEMA "+
			"AND T.TABLE_NAME = K.REFERENCED_TABLE_NAME "+
			"AND T.CONSTRAINT_TYPE = 'PRIMARY KEY' "+
			"AND K.CONSTRAINT_SCHEMA = '";

	private static final String SQL_FORREIGNKEY_CONSTRAINTS_2 = "' "+
			"AND K.TABLE_SCHEMA = '";

	private static final String SQL_FORREIGNKEY_CONSTRAINTS_3 = "' "+			
			"AND K.CONSTRAINT_NAME = '";

	private static final String SQL_FORREIGNKEY_CONSTRAINTS_4 = "' "+
			"AND K.TABLE_NAME = '";

	private static final String SQL_FORREIGNKEY_CONSTRAINTS_5 = "' "+
			"ORDER BY K.REFERENCED_TABLE_NAME";

	/**
	 * Lists a key's local columns with their referenced counterparts. ORDINAL_POSITION keeps the
	 * names in the key's declared column order.
	 */
	private static final String SQL_FORREIGNKEY_COLUMNS_1 = "SELECT K.COLUMN_NAME, K.ORDINAL_POSITION, K.REFERENCED_TABLE_SCHEMA, K.REFERENCED_TABLE_NAME, K.REFERENCED_COLUMN_NAME "+
			"FROM INFORMATION_SCHEMA.KEY_COLUMN_USAGE K "+
			"WHERE K.CONSTRAINT_SCHEMA = '";

	private static final String SQL_FORREIGNKEY_COLUMNS_2 = "' "+
			"AND K.TABLE_SCHEMA = '";

	private static final String SQL_FORREIGNKEY_COLUMNS_3 = "' "+			
			"AND K.CONSTRAINT_NAME = '";

	private static final String SQL_FORREIGNKEY_COLUMNS_4 = "' "+
			"AND K.TABLE_NAME = '";

	private static final String SQL_FORREIGNKEY_COLUMNS_5 = "' "+
			"ORDER BY ORDINAL_POSITION";

	public MySQLReferentialConstraintsReader(
			BaseDataSourceModel parentDataSourceModel,
			ParentModel parentModel, EntityPartModel entityPartModel) {
		super(parentDataSourceModel, parentModel, entityPartModel);
	}

	@Override
	public void run(RunnableWithProgressWrapper wrapper, IProgressMonitor monitor)
			throws InvocationTargetException, InterruptedException {
		ROConnection curConn = null;
		ROConnection assocConn = null;
		ResultSet mainResultSet = null;
		ResultSet assocResultSet = null;
		try {
			curConn = DBConnectionPool.getInstance().bindConnection(
					getModel().getUrl(), getModel().getUser(), getModel().getPwd());
			String sql = SQL_FORREIGNKEYS_1 +
					escapeLiteral(getParentModel().getNamespaceCategoryModel().
							getNamespace().getName())+
					SQL_FORREIGNKEYS_2 +
					escapeLiteral(getEntityPartModel().getEntityName()) +
					SQL_FORREIGNKEYS_3 +
					"FOREIGN KEY" +
					SQL_FORREIGNKEYS_4;

			mainResultSet = curConn.executeQuery(sql);
			if (mainResultSet != null) {
				try {
					// A second pooled connection runs the per-key queries while mainResultSet is
					// still being read on curConn.
					assocConn = DBConnectionPool.getInstance().bindConnection(
							getModel().getUrl(), getModel().getUser(), getModel().getPwd());
					while (mainResultSet.next()) {
						// Each foreign key starts as a fresh connection model whose id comes from
						// the parent's shared identifier provider. It only reaches the parent
						// model if a referenced entity is resolved below.
						ConnectionPartModel cpm = 
								new ConnectionPartModel(
									getParentModel().getUniqueIdentifierProvider().
										getConnectionCounter(), getParentModel());
						String association_name = mainResultSet.getString("CONSTRAINT_NAME");
						cpm.getAssociation().setName(association_name);
						sql = SQL_FORREIGNKEY_CONSTRAINTS_1 +
								escapeLiteral(mainResultSet.getString("CONSTRAINT_SCHEMA")) +
								SQL_FORREIGNKEY_CONSTRAINTS_2 +
								escapeLiteral(mainResultSet.getString("TABLE_SCHEMA")) +
								SQL_FORREIGNKEY_CONSTRAINTS_3 +
								escapeLiteral(mainResultSet.getString("CONSTRAINT_NAME")) +
								SQL_FORREIGNKEY_CONSTRAINTS_4 +
								escapeLiteral(mainResultSet.getString("TABLE_NAME")) +
								SQL_FORREIGNKEY_CONSTRAINTS_5;
						assocResultSet = assocConn.executeQuery(sql);
						if (assocResultSet != null) {
							// Every row reuses the same cpm. If more than one row comes back, the
							// last accepted row decides the parent entity and the unique id.
							while (assocResultSet.next()) {
								// check if referenced table is in same schema. foreign keys to other schemas are not supported
								if (!assocResultSet.getString("REFERENCED_TABLE_SCHEMA").equals( 
										getParentModel().getNamespaceCategoryModel().getNamespace().getName())) {
									Logger.warn(getClass().getName(), "Unsupported: referenced table not in current schema. Owner: '" +
											assocResultSet.getString("REFERENCED_TABLE_SCHEMA") + "', table '" + 
													assocResultSet.getString("REFERENCED_TABLE_NAME") + 
													"' referenced from " + getEntityPartModel().getEntityName());
									continue;
								}
								// get parent entity model
								EntityPartModel refEntity = getParentModel().getEntityByName(
										assocResultSet.getString("REFERENCED_TABLE_NAME"));
								if (refEntity == null) {
									Logger.error(getClass().getName(), "Referenced table not found in imported tables." +
												" Owner: '" +
												assocResultSet.getString("REFERENCED_TABLE_SCHEMA") +
												"', table '" + 
												assocResultSet.getString("REFERENCED_TABLE_NAME") + 
												"'");
									continue;
								}
								
								cpm.setParentEntityPartModel(refEntity);
								// The id comes from the uniqueness model on the referenced entity
								// named by the referenced key's name, so keys must have been read
								// first; a missing one throws.
								cpm.setUniqueId(
										refEntity.getUniquenessModelByName(
												assocResultSet.getString("REFERENCED_CONSTRAINT_NAME")).getId());
								cpm.setChildEntityPartModel(getEntityPartModel());
								cpm.getAssociation().getParentModel().setParentEntityPartModel(
										refEntity);
								cpm.getAssociation().getChildModel().setChildEntityPartModel(
										getEntityPartModel());
								// Runs its own query, matched by the association name, which was
								// set from CONSTRAINT_NAME above.
								List<String> columns = getLocalColumnNames(
										cpm.getAssociation().getName());
								// flag / delete duplicate relationships
								ModelHelper.checkDuplicateConnection(cpm, refEntity, 
										this.getEntityPartModel());
								// merge relationship columns
								refEntity.addParentAssociation(cpm);
								getEntityPartModel().mergeChildAssociationFromDb(
									cpm, columns);
							}
							// finalize
							assocResultSet.close();
							assocResultSet = null;
						}
						// Only keys that resolved a referenced entity are added. A key whose rows
						// were all skipped never had setParentEntityPartModel called.
						if (cpm.getParentEntityPartModel() != null) {
							getParentModel().addConnectionPartModel(cpm);
						}
					}
				} catch (SQLException e) {
					Logger.error(getClass().getName(), e.toString(), e);
				} finally {
					finalizeDBConnection(assocConn, assocResultSet);
				}
			}
		} catch (Exception e) {
			Logger.error(getClass().getName(), e.toString(), e);
			setLastError(e.toString());
		} finally {
			finalizeDBConnection(curConn, mainResultSet);
		}
	}
	
	/**
	 * Returns the local column names of the named foreign key in ordinal order, using its own
	 * connection filtered by the current namespace and entity name. On any failure it logs the
	 * error, sets the last error and returns the names gathered so far, possibly none, but never
	 * null.
	 */
	private List<String> getLocalColumnNames(String constraintName) {
		ROConnection curConn = null;
		ResultSet curResultSet = null;
		List<String> columns = new ArrayList<String>();
		try {
			curConn = DBConnectionPool.getInstance().bindConnection(
					getModel().getUrl(), getModel().getUser(), getModel().getPwd());
			// The namespace name fills both the constraint schema and the table schema, so only
			// keys defined in the current schema are found.
			String sql = SQL_FORREIGNKEY_COLUMNS_1 +
					escapeLiteral(getParentModel().getNamespaceCategoryModel().getNamespace().getName()) + 
					SQL_FORREIGNKEY_COLUMNS_2 +
					escapeLiteral(getParentModel().getNamespaceCategoryModel().getNamespace().getName()) + 
					SQL_FORREIGNKEY_COLUMNS_3 +
					escapeLiteral(constraintName) +
					SQL_FORREIGNKEY_COLUMNS_4 +
					escapeLiteral(getEntityPartModel().getEntityName()) + 
					SQL_FORREIGNKEY_COLUMNS_5;
			curResultSet = curConn.executeQuery(sql);
			if (curResultSet != null) {
				while (curResultSet.next()) {
					columns.add(curResultSet.getString("COLUMN_NAME"));
				}
			}
		} catch (Exception e) {
			Logger.error(getClass().getName(), e.toString(), e);
			setLastError(e.toString());
		} finally {
			if (curResultSet != null) {
				try {
					curResultSet.close();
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
		return columns;
	}

	/**
	 * Doubles backslashes and single quotes so the value cannot end the quoted literal early; for
	 * it's\ it returns it''s\\. A null value comes back as null, which string concatenation turns
	 * into the text null.
	 */
	private static String escapeLiteral(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}

}
