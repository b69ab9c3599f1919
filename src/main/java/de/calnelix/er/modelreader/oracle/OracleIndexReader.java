/*
 * Reads the indexes of one Oracle table and adds an index model for each, listing the entity's
 * attributes in index column order. run binds two pooled connections: the first lists index names
 * and uniqueness from ALL_INDEXES, and for each row the second queries ALL_IND_COLUMNS while the
 * outer result set is still open. Index columns are matched by name against attributes already on
 * the entity part, so only attributes added before run can be found. Errors are logged only;
 * result sets and both connections are released in finally.
 */
package de.calnelix.er.modelreader.oracle;

import de.calnelix.db.DBConnectionPool;
import de.calnelix.db.ROConnection;
import de.calnelix.er.modelreader.BaseIndexReader;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.models.entitymodels.BaseIndexModel;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.wizards.db.DBDataSourceModel;

import java.lang.reflect.InvocationTargetException;
import java.sql.ResultSet;

import org.eclipse.core.runtime.IProgressMonitor;

public class OracleIndexReader extends BaseIndexReader
{
	/**
	 * Built as part 1 + owner + part 2 + table + part 3; order by 1 sorts the indexes by
	 * INDEX_NAME.
	 */
	public static final String SQL_SELECT_INDEXES_1 = "select INDEX_NAME, UNIQUENESS FROM "
			+ " ALL_INDEXES where table_owner ='";
	public static final String SQL_SELECT_INDEXES_2 = "' and table_name = '";
	public static final String SQL_SELECT_INDEXES_3 = "' order by 1";

	/**
	 * Filled the same way with owner, table and index name; order by 2 sorts by COLUMN_POSITION,
	 * which fixes the order in which attributes join the index.
	 */
	public static final String SQL_SELECT_INDEXES_FIELDS_1 = "select COLUMN_NAME, COLUMN_POSITION, "
			+ "COLUMN_LENGTH, CHAR_LENGTH, DESCEND FROM ALL_IND_COLUMNS where table_owner ='";
	public static final String SQL_SELECT_INDEXES_FIELDS_2 = "' and table_name = '";
	public static final String SQL_SELECT_INDEXES_FIELDS_3 = "' and index_name = '";
	public static final String SQL_SELECT_INDEXES_FIELDS_4 = "' order by 2";

	/**
	 * Only this exact UNIQUENESS value marks an index unique; NONUNIQUE or null leaves the model's
	 * default.
	 */
	public static final String INDEX_UNIQUENESS = "UNIQUE";
	
	public OracleIndexReader(DBDataSourceModel model, ParentModel parent,
			EntityPartModel entityPartModel)
	{
		super(model, parent, entityPartModel);
	}

	public void run(final RunnableWithProgressWrapper context,
			final IProgressMonitor monitor) throws InvocationTargetException,
			InterruptedException
	{
		ROConnection connection = null;
		ROConnection gConnection = null;
		ResultSet rs = null;
		ResultSet sRs = null;

		try
		{
			connection = DBConnectionPool.getInstance().bindConnection(
					getModel().getUrl(), getModel().getUser(),
					getModel().getPwd());
			// A second connection carries the per-index column query, so the index result set on
			// the first one stays open while it runs.
			gConnection = DBConnectionPool.getInstance().bindConnection(
					getModel().getUrl(), getModel().getUser(),
					getModel().getPwd());

			// If either bind returns null nothing is read, and only an info line with the URL is
			// logged.
			if(connection != null && gConnection != null)
			{
				StringBuilder indexQuery = new StringBuilder();
				indexQuery.append(OracleIndexReader.SQL_SELECT_INDEXES_1);
				indexQuery.append(escape(getParentModel().getNamespaceCategoryModel()
						.getNamespace().getName()));
				indexQuery.append(OracleIndexReader.SQL_SELECT_INDEXES_2);
				indexQuery.append(escape(getEntityPartModel().getEntityName()));
				indexQuery.append(OracleIndexReader.SQL_SELECT_INDEXES_3);
	
				rs = connection.executeQuery(indexQuery.toString());
				if(rs != null)
				{
					while(rs.next())
					{
						String indexName = rs.getString("INDEX_NAME");
						String uniqueness = rs.getString("UNIQUENESS");
	
						//get the fields of the index
						StringBuilder fieldsQuery = new StringBuilder();
						fieldsQuery.append(OracleIndexReader.SQL_SELECT_INDEXES_FIELDS_1);
						// Owner and table are escaped again for each index, together with the
						// index name.
						fieldsQuery.append(escape(getParentModel().getNamespaceCategoryModel().getNamespace().getName()));
						fieldsQuery.append(OracleIndexReader.SQL_SELECT_INDEXES_FIELDS_2);
						fieldsQuery.append(escape(getEntityPartModel().getEntityName()));
						fieldsQuery.append(OracleIndexReader.SQL_SELECT_INDEXES_FIELDS_3);
						fieldsQuery.append(escape(indexName));
						fieldsQuery.append(OracleIndexReader.SQL_SELECT_INDEXES_FIELDS_4);
	
						sRs = gConnection.executeQuery(fieldsQuery.toString());
						// The index model is created and added only when the column query returns
						// a result set.
						if(sRs != null)
						{
							BaseIndexModel indexModel = BaseIndexModel.getNewModel(getEntityPartModel());
							indexModel.setName(indexName);
							if( OracleIndexReader.INDEX_UNIQUENESS.equals(uniqueness) )
							{
								indexModel.setUnique(true);
							}
						
							while(sRs.next())
							{
								String column = sRs.getString("COLUMN_NAME");
								// A column with no attribute of that name on the entity part is
								// logged and left out, so the index can list fewer attributes than
								// in the database.
								BaseAttributeModel attr = getEntityPartModel().getAttributeByName(column);
								if(attr != null)
								{
									// The index stores attribute ids, not column names.
									indexModel.addAttribute( attr.getId());
								}
								else
								{
									Logger.error(getClass().getName(),
											"Attribute ["
													+ column
													+ "] could not be found for index ["
													+ indexModel.getName() + "] in entity ["
													+ getEntityPartModel().getEntityName() + "]");
								}
							}
							
							getEntityPartModel().addIndex(indexModel);
						}
						// Closed per index and nulled, so the finally block only closes one left
						// open by an exception.
						sRs.close();
						sRs = null;
					}
	
					rs.close();
					rs = null;
				}
			}
			else
			{
				Logger.info(getClass().getName(), "DB connection could not be bound for url: " +getModel().getUrl());
			}
		}
		catch (Exception e)
		{
			Logger.error(getClass().getName(), e.toString(), e);
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (Exception e)
				{
					//do nothing
				}
			}
			if (sRs != null)
			{
				try
				{
					sRs.close();
				}
				catch (Exception e)
				{
					//do nothing
				}
			}
			// Each unbind has its own try, so a failure returning the first connection still
			// releases the second.
			try
			{
				DBConnectionPool.getInstance().unbindConnection(connection);
			}
			catch (Exception e)
			{
				Logger.error(getClass().getName(), e.toString(), e);
			}
			try
			{
				DBConnectionPool.getInstance().unbindConnection(gConnection);
			}
			catch (Exception e)
			{
				Logger.error(getClass().getName(), e.toString(), e);
			}
		}
	}

	// doubles single quotes so the value stays inside its SQL literal
	private static String escape(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}
}
