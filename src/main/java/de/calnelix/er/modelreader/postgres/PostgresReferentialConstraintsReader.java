/*
 * Reads the foreign keys of one table and turns each into a connection model from the referenced
 * (parent) entity to this (child) entity. run lists the table's foreign keys on one pooled
 * connection. For each key it runs a second query on another connection that finds the primary or
 * unique constraint of the referenced table whose columns equal the key's referenced columns. A
 * match links the connection only if the referenced table is in the current schema, has been
 * imported into the parent model, and already holds a uniqueness model with that constraint's
 * name. Tables and their uniqueness models must therefore be read before this reader runs.
 * getLocalColumnNames maps the foreign key's column positions to local attribute names.
 */
package de.calnelix.er.modelreader.postgres;

import de.calnelix.db.DBConnectionPool;
import de.calnelix.db.ROConnection;
import de.calnelix.er.modelreader.BaseReferentialContraintReader;
import de.calnelix.er.models.ConnectionPartModel;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.models.entitymodels.BaseUniquenessModel;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.utils.ModelHelper;
import de.calnelix.er.wizards.db.DBDataSourceModel;

import java.lang.reflect.InvocationTargetException;
import java.sql.Array;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class PostgresReferentialConstraintsReader extends BaseReferentialContraintReader
{
	/**
	 * conkey uses the same position conversion as the primary key reader, so it indexes the
	 * entity's ordered attribute keys. The table name comes first here, closed by SQL_COMMAND_2,
	 * then the schema, closed by SQL_COMMAND_3.
	 */
	public static final String SQL_COMMAND_1 = "select " +
													"  conname, " +
													"  contype, " +
													"  ARRAY(SELECT (SELECT count(*) FROM pg_attribute att WHERE att.attrelid=c.conrelid and att.attnum > 0 and att.attnum <= c.conkey[i] and NOT att.attisdropped)::int2 FROM generate_subscripts(c.conkey, 1) i ORDER BY i) AS conkey, " +
													"  relname " +
													"from " +
													"  pg_constraint c " +
													"    join pg_class cl on " +
													"      cl.oid = conrelid " +
													"    join pg_tables t on " +
													"      cl.relname = t.tablename and " +
													"      t.tablename = '";
	public static final String SQL_COMMAND_2 = "' and " +
													"      t.schemaname = '";
	public static final String SQL_COMMAND_3 = "' " +
													"	 join pg_namespace n on " +
													"	 cl.relnamespace = n.oid and " +
													"  n.nspname = t.schemaname " +
													"where " +
													"  c.contype= 'f'";

	/**
	 * For foreign key c, this query returns the p or u constraint c1 on the referenced table whose
	 * conkey equals c.confkey element by element, so the columns must match in the same order. The
	 * referenced table's name and schema come from tp.
	 */
	public static final String SQL_REFTABLE_1 = "select " +
													"  c1.conname as conname, " +
													"  c1.contype as contype, " +
													"  c1.conkey as conkey, " +
													"  tp.tablename as tablename, " +
													"  tp.schemaname as schemaname " +
													"from " +
													"  pg_constraint c " +
													"    join pg_class cl on " +
													"      cl.oid = conrelid " +
													"	   join pg_namespace n on " +
													"	     cl.relnamespace = n.oid " +
													"    join pg_tables t on " +
													"      n.nspname = t.schemaname and " +
													"      cl.relname = t.tablename and " +
													"      t.tablename = '";
	public static final String SQL_REFTABLE_2 =  "' and " +
													"      t.schemaname = '";
	/**
	 * This fragment ends by opening a literal for the foreign key's name, which SQL_REFTABLE_4
	 * closes.
	 */
	public static final String SQL_REFTABLE_3 = "' " +
													"    join pg_class cl1 on " +
													"      cl1.oid = confrelid " +
													"    join pg_namespace n1 on " +
													"			 cl1.relnamespace = n1.oid " +
													"    join pg_tables tp on " +
													"      cl1.relname = tp.tablename and " +
													"      tp.schemaname = n1.nspname " +
													"    join pg_constraint c1 on " +
													"      cl1.oid = c1.conrelid and " +
													"      c1.contype in ('p', 'u') and " +
													"      c1.conkey = c.confkey " +
													"where " +
													"  c.contype= 'f' and " +
													"  c.conname = '";
	public static final String SQL_REFTABLE_4 = "'";

	public PostgresReferentialConstraintsReader(DBDataSourceModel dsModel, ParentModel parentModel, EntityPartModel entityPartModel)
	{
		super(dsModel, parentModel, entityPartModel);
	}

	@Override
	public void run(RunnableWithProgressWrapper baseRunnable, IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
	{
		ROConnection rocConnection = null;
		ROConnection rocConnection2 = null;
		ResultSet resultSet = null;
		ResultSet resultSetRef = null;
		String sql;

		try
		{
			rocConnection = DBConnectionPool.getInstance().bindConnection(getModel().getUrl(), getModel().getUser(), getModel().getPwd());
			// Names are appended in table-then-schema order to match the fragments, with single
			// quotes doubled.
			sql = SQL_COMMAND_1 + String.valueOf(getEntityPartModel().getEntityName()).replace("'", "''") + SQL_COMMAND_2 + String.valueOf(getParentModel().getNamespaceCategoryModel().getNamespace().getName()).replace("'", "''") + SQL_COMMAND_3;
			resultSet = rocConnection.executeQuery(sql);
			if (resultSet != null)
			{
				try
				{
					// The per-key queries run on this second pooled connection while the first
					// connection's result set is still being iterated.
					rocConnection2 = DBConnectionPool.getInstance().bindConnection(getModel().getUrl(), getModel().getUser(), getModel().getPwd());
					while (resultSet.next())
					{
						// A connection model is built for every foreign key row before it is known
						// whether any referenced constraint links it.
						ConnectionPartModel m = new ConnectionPartModel(getParentModel().getUniqueIdentifierProvider().getConnectionCounter(), getParentModel());
						String conname = resultSet.getString("conname");
						m.getAssociation().setName(conname);
						boolean linked = false;
						sql = SQL_REFTABLE_1 + String.valueOf(getEntityPartModel().getEntityName()).replace("'", "''") + SQL_REFTABLE_2 + String.valueOf(getParentModel().getNamespaceCategoryModel().getNamespace().getName()).replace("'", "''") + SQL_REFTABLE_3 + String.valueOf(conname).replace("'", "''") + SQL_REFTABLE_4;
						resultSetRef = rocConnection2.executeQuery(sql);
						if (resultSetRef != null)
						{
							while (resultSetRef.next())
							{
								String schemaName = resultSetRef.getString("schemaname");
								String tableName = resultSetRef.getString("tablename");
								String contype = resultSetRef.getString("contype");
								// An unexpected constraint type only produces a warning; the row
								// is still processed.
								if (!("P".equalsIgnoreCase(contype)) &&
									!("U".equalsIgnoreCase(contype)))
								{
									Logger.warn(this.getClass().getName(),"Unsupported referential type '"+contype+"' in table '"+tableName);
								}
								if (!schemaName.equals(getParentModel().getNamespaceCategoryModel().getNamespace().getName()))
								{
									Logger.warn(this.getClass().getName(),"Unsupported: referenced table not in current schema. Owner: '"+schemaName+"', table '"+tableName+"' referenced from "+getEntityPartModel().getEntityName());
									continue;
								}
								EntityPartModel referenceEntityPartModel = getParentModel().getEntityByName(tableName);
								if (referenceEntityPartModel == null)
								{
									Logger.error(this.getClass().getName(),"Referenced table not found in imported tables. Owner: '"+schemaName+"', table '"+tableName+"'");
									continue;
								}
								String conKeyName = resultSetRef.getString("conname");
								// The parent is set on m before the uniqueness check, so a row
								// rejected below still leaves it set, but m is then dropped unless
								// another row links it.
								m.setParentEntityPartModel(referenceEntityPartModel);
								// The match is by name, so the referenced table's uniqueness model
								// must carry the constraint name, as the primary key reader
								// assigns from conname.
								BaseUniquenessModel uniquenessModel = referenceEntityPartModel.getUniquenessModelByName(conKeyName);
								if (uniquenessModel != null)
								{
									m.setUniqueId(uniquenessModel.getId());
								}
								m.setChildEntityPartModel(getEntityPartModel());
								m.getAssociation().getParentModel().setParentEntityPartModel(referenceEntityPartModel);
								m.getAssociation().getChildModel().setChildEntityPartModel(getEntityPartModel());
								if (uniquenessModel != null)
								{
									// Local column names come from the outer row, meaning the
									// foreign key's own columns in this table, not the referenced
									// constraint's columns.
									List<String> localColumnNames = this.getLocalColumnNames(resultSet.getArray("conkey"));
									ModelHelper.checkDuplicateConnection(m, referenceEntityPartModel, getEntityPartModel());
									referenceEntityPartModel.addParentAssociation(m);
									getEntityPartModel().mergeChildAssociationFromDb(m, localColumnNames);
									// If a primary and a unique constraint cover the same
									// referenced columns, both rows match and m is linked and
									// merged once for each.
									linked = true;
								}
								else
								{
									Logger.error(this.getClass().getName(),"Error looking for unique model named "+conKeyName);
									continue;
								}
							}
							resultSetRef.close();
							resultSetRef = null;
						}
						// The connection model is added only once it is linked to a parent;
						// a key whose parent was skipped gives no connection.
						if (linked)
						{
							getParentModel().addConnectionPartModel(m);
						}
					}
				}
				catch (SQLException e)
				{
					// SQL failures here are only logged, not stored as the last error; connections
					// added for earlier keys remain in the parent model.
					Logger.error(this.getClass().getName(),e.toString(),e);
				}
				finally
				{
					if (resultSetRef != null)
					{
						try
						{
							resultSetRef.close();
						}
						catch (SQLException e)
						{
						}
					}
					if (rocConnection2 != null)
					{
						try
						{
							DBConnectionPool.getInstance().unbindConnection(rocConnection2);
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
			if (rocConnection != null)
			{
				try
				{
					DBConnectionPool.getInstance().unbindConnection(rocConnection);
				}
				catch (Exception e)
				{
					Logger.error(this.getClass().getName(),e.toString(),e);
				}
			}
		}
	}

	/**
	 * Maps each element of a conkey array to the name of the attribute at that 1-based position.
	 * Positions outside 1 to the attribute count are skipped silently, so with three attributes a
	 * key of [2, 5] yields only the second attribute's name. On failure it logs, records the last
	 * error and returns the names gathered so far; an empty array gives an empty list.
	 */
	private List<String> getLocalColumnNames(Array arrConKey)
	{
		List<String> res = new ArrayList<String>();
		ResultSet resultSetColumns = null;

		try
		{
			short columnIndex;
			resultSetColumns = arrConKey.getResultSet();
			while (resultSetColumns.next())
			{
				// column 2 of the array result set holds the 1-based column number
				columnIndex = resultSetColumns.getShort(2);
				if ((columnIndex > 0) &&
					(columnIndex <= getEntityPartModel().getAttributeCategoryModel().getChildCount()))
				{
					String columnKey = (String) getEntityPartModel().getAttributeCategoryModel().getOrderedChildKeys().get(columnIndex - 1);
					res.add(getEntityPartModel().getAttributeById(columnKey).getName());
				}
			}
			resultSetColumns.close();
			resultSetColumns = null;
		}
		catch (Exception e)
		{
			Logger.error(this.getClass().getName(),e.toString(),e);
			setLastError(e.toString());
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
		}
		return res;
	}
}
