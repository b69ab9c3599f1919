/*
 * Reads the primary key of one table from the Postgres catalog and records it on the entity as an
 * identifying uniqueness model whose attributes are the key columns. run builds one query from the
 * namespace name and the entity name. For each primary-key row it creates the model, then walks
 * that row's conkey array, turning each 1-based position into an attribute through the entity's
 * ordered attribute keys. The entity's attributes must therefore be loaded before run is called.
 * Pooled connections are returned in finally blocks, and failures are logged rather than thrown.
 */
package de.calnelix.er.modelreader.postgres;

import de.calnelix.db.DBConnectionPool;
import de.calnelix.db.ROConnection;
import de.calnelix.db.RWConnection;
import de.calnelix.er.modelreader.BasePrimaryKeyConstraintReader;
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

public class PostgresPrimaryKeyConstraintReader extends BasePrimaryKeyConstraintReader
{
	/**
	 * The conkey expression replaces each attnum in the key with the count of live user columns at
	 * or before it, giving its 1-based position among non-dropped columns; with attnums 1, 2, 3
	 * where 2 is dropped, a key on attnum 3 becomes 2.
	 */
	public static final String SQL_COMMAND_1 = "SELECT " +
													"  conname, " +
													"  ARRAY(SELECT (SELECT count(*) FROM pg_attribute att WHERE att.attrelid=ct.conrelid and att.attnum > 0 and att.attnum <= ct.conkey[i] and NOT att.attisdropped)::int2 FROM generate_subscripts(ct.conkey, 1) i ORDER BY i) AS conkey, " +
													"  description " +
													"FROM " +
													"  pg_constraint ct " +
													"JOIN pg_namespace nl ON nl.oid=connamespace and nl.nspname = '";
	public static final String SQL_COMMAND_2 = "' JOIN pg_class cr ON cr.oid=conrelid and cr.relname = '";
	public static final String SQL_COMMAND_3 = "' LEFT OUTER JOIN pg_description des ON des.objoid=ct.oid " +
													"WHERE " +
													"  contype='p' and " +
													"  conrelid != 0 " +
													"ORDER BY " +
													"  conname";
	public PostgresPrimaryKeyConstraintReader(DBDataSourceModel dsModel, ParentModel parentModel, EntityPartModel entityPartModel)
	{
		super(dsModel, parentModel, entityPartModel);
	}

	@Override
	public void run(RunnableWithProgressWrapper baseRunnable, IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
	{
		ROConnection rwcROConnection = null;
		RWConnection rwConnection = null;
		ResultSet resultSet = null;
		ResultSet resultSetColumns = null;
		String sql;

		try
		{
			rwcROConnection = DBConnectionPool.getInstance().bindConnection(getModel().getUrl(), getModel().getUser(), getModel().getPwd());
			// The query is SQL_COMMAND_1, schema, SQL_COMMAND_2, table, SQL_COMMAND_3; each name
			// has single quotes doubled, so a name like a'b becomes a''b and stays inside its
			// literal.
			sql = (SQL_COMMAND_1 + String.valueOf(getParentModel().getNamespaceCategoryModel().getNamespace().getName()).replace("'", "''") + SQL_COMMAND_2 + String.valueOf(getEntityPartModel().getEntityName()).replace("'", "''") + SQL_COMMAND_3);
			resultSet = rwcROConnection.executeQuery(sql);
			if (resultSet != null)
			{
				try
				{
					rwConnection = DBConnectionPool.getInstance().bindConnection(getModel().getUrl(),
							getModel().getUser(), getModel().getPwd());
					while (resultSet.next())
					{
						LogicalUniquenessModel uniquenessModel = new LogicalUniquenessModel(getParentModel().getUniqueIdentifierProvider().getUniquenessCounter(), getEntityPartModel());
						uniquenessModel.setIdentifying(true);
						uniquenessModel.setName(resultSet.getString("conname"));
						uniquenessModel.setDescription(resultSet.getString("description"));
						// The model is added before its columns, so a failure in the column loop
						// leaves it on the entity with only the columns mapped so far.
						getEntityPartModel().addUniquenessModel(uniquenessModel);
						resultSetColumns = resultSet.getArray("conkey").getResultSet();
						while (resultSetColumns.next())
						{
							// column 2 of the array result set holds the 1-based column number
							short columnIndex = resultSetColumns.getShort(2);
							// There is no range check here: a position past the end of the ordered
							// keys throws, and the outer handler logs it and records it as the
							// last error.
							String columnKey = (String) getEntityPartModel().getAttributeCategoryModel().getOrderedChildKeys().get(columnIndex - 1);
							uniquenessModel.addAttribute(getEntityPartModel().getAttributeById(columnKey));
						}
						resultSetColumns.close();
						resultSetColumns = null;
					}
				}
				catch (SQLException e)
				{
					Logger.error(this.getClass().getName(),e.toString(),e);
				}
				finally
				{
					if (resultSetColumns != null)
					{
						try
						{
							resultSetColumns.close();
						}
						catch (SQLException e)
						{
						}
					}
					if (rwConnection != null)
					{
						try
						{
							DBConnectionPool.getInstance().unbindConnection(rwConnection);
						}
						catch (Exception e)
						{
							Logger.error(this.getClass().getName(),e.toString(),e);
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			Logger.error(this.getClass().getName(),e.toString(),e);
			setLastError(e.toString());
		}
		finally
		{
			if (resultSet != null)
			{
				try
				{
					resultSet.close();
				}
				catch (SQLException e)
				{
				}
			}
			if (rwcROConnection != null)
			{
				try
				{
					DBConnectionPool.getInstance().unbindConnection(rwcROConnection);
				}
				catch (Exception e)
				{
					Logger.error(this.getClass().getName(),e.toString(),e);
				}
			}
		}
	}
}
