/*
 * Reads the Oracle unique constraints of one table and records each as a non-identifying
 * uniqueness model on the entity, filled with that constraint's columns in key order. run binds
 * one pooled connection for the constraint list and a second for the per-constraint column
 * queries, because the first result set stays open while the columns are fetched. Both result sets
 * and both connections are released in finally blocks, and failures are logged rather than thrown.
 */
package de.calnelix.er.modelreader.oracle;

import de.calnelix.db.DBConnectionPool;
import de.calnelix.db.ROConnection;
import de.calnelix.er.modelreader.BaseUniqueConstraintReader;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.models.entitymodels.LogicalUniquenessModel;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.wizards.db.DBDataSourceModel;

import java.lang.reflect.InvocationTargetException;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.eclipse.core.runtime.IProgressMonitor;

public class OracleUniqueConstraintsReader extends BaseUniqueConstraintReader
{
	/**
	 * Selects constraints of type 'U' for one owner and table; the parts wrap the schema name and
	 * then the entity name.
	 */
	public static final String SQL_UNIQUE_1 = "SELECT CONSTRAINT_NAME, INDEX_OWNER, INDEX_NAME FROM ALL_CONSTRAINTS WHERE CONSTRAINT_TYPE = 'U' AND OWNER = '";
	public static final String SQL_UNIQUE_2 = "' AND TABLE_NAME = '";
	public static final String SQL_UNIQUE_3 = "'";
	
	/**
	 * Lists a named constraint's columns; ORDER BY POSITION makes the attributes join the model in
	 * key column order.
	 */
	public static final String SQL_UNIQUE_COLUMNS_1 = "SELECT COLUMN_NAME, POSITION FROM ALL_CONSTRAINTS A, ALL_CONS_COLUMNS B WHERE A.OWNER = B.OWNER AND A.TABLE_NAME = B.TABLE_NAME AND A.CONSTRAINT_NAME = B.CONSTRAINT_NAME AND A.OWNER = '";
	public static final String SQL_UNIQUE_COLUMNS_2 = "' AND A.TABLE_NAME = '";
	public static final String SQL_UNIQUE_COLUMNS_3 = "' AND A.CONSTRAINT_NAME = '";
	public static final String SQL_UNIQUE_COLUMNS_4 = "' ORDER BY POSITION";
	
	public OracleUniqueConstraintsReader(DBDataSourceModel ds, ParentModel pm, EntityPartModel em)
	{
		super(ds, pm, em);
	}

	private static String literal(String value)
	{
		if (value == null)
		{
			return null;
		}
		return value.replace("'", "''");
	}

	public void run(RunnableWithProgressWrapper wrapper, IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
	{
		ROConnection rs = null;
		ROConnection rs2 = null;
		ResultSet constraints = null;
		ResultSet colconst = null;

		try
		{
			rs = DBConnectionPool.getInstance().bindConnection(getModel().getUrl(), getModel().getUser(), getModel().getPwd());
			constraints = rs.executeQuery(SQL_UNIQUE_1 + literal(getParentModel().getNamespaceCategoryModel().getNamespace().getName()) + SQL_UNIQUE_2 + literal(getEntityPartModel().getEntityName()) + SQL_UNIQUE_3);
			if (constraints != null)
			{
				try
				{
					// A second connection carries the column queries while the constraints result
					// set is still being read on the first.
					rs2 = DBConnectionPool.getInstance().bindConnection(getModel().getUrl(), getModel().getUser(), getModel().getPwd());
					while (constraints.next() == true)
					{
						// The model is added to the entity before its columns are read, so a
						// failure partway through the columns leaves it with a partial column
						// list.
						LogicalUniquenessModel pk = new LogicalUniquenessModel(getParentModel().getUniqueIdentifierProvider().getUniquenessCounter(), getEntityPartModel());
						pk.setIdentifying(false);
						pk.setName(constraints.getString("CONSTRAINT_NAME"));
						getEntityPartModel().addUniquenessModel(pk);
						
						// Read Columns
						colconst = rs2.executeQuery(SQL_UNIQUE_COLUMNS_1 + literal(getParentModel().getNamespaceCategoryModel().getNamespace().getName()) + SQL_UNIQUE_COLUMNS_2 + literal(getEntityPartModel().getEntityName()) + SQL_UNIQUE_COLUMNS_3 + literal(pk.getName()) + SQL_UNIQUE_COLUMNS_4);
						if (colconst != null)
						{
							while (colconst.next() == true)
							{
								String attname = colconst.getString("COLUMN_NAME");
								pk.addAttribute(getEntityPartModel().getAttributeByName(attname));
							}
							// Closed for each constraint, so every loop pass starts with no open
							// column result.
							colconst.close();
							colconst = null;
						}
					}
				}
				catch (SQLException ex)
				{
					// A SQLException here is only logged; constraints already added remain, and
					// setLastError is not called for it.
					Logger.error(this.getClass().getName(), ex.toString(), ex);
				}
				finally
				{
					// Covers an exit partway through the loop, when the current column result set
					// was never closed above.
					if (colconst != null)
					{
						try { colconst.close(); } catch (SQLException e) {}
					}
					
					if (rs2 != null)
					{
						try { DBConnectionPool.getInstance().unbindConnection(rs2); } catch (Exception e)
						{
							Logger.error(this.getClass().getName(), e.toString(), e);
						}
					}
				}
			}
		}
		catch (Exception ex)
		{
			Logger.error(this.getClass().getName(), ex.toString(), ex);
			setLastError(ex.toString());
		}
		finally
		{
			if (constraints != null)
			{
				try { constraints.close(); } catch (SQLException e) {}
			}
			
			if (rs != null)
			{
				try { DBConnectionPool.getInstance().unbindConnection(rs); } catch (Exception e)
				{
					Logger.error(this.getClass().getName(), e.toString(), e);
				}
			}
		}
	}
}
