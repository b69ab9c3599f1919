/*
 * Loads the indexes of one table and the columns of each into the entity model. run uses two
 * pooled connections: the first runs the index query from getFirstSql, and for each index row the
 * second runs the column query from getSecondSql while the outer result set stays open. Index
 * columns are matched by name to attributes already on the entity, so columns must be loaded
 * before indexes for their ids to be found. Failures are only logged; no last error is set.
 */
package de.calnelix.er.modelreader.genericdb;

import de.calnelix.db.DBConnectionPool;
import de.calnelix.db.ROConnection;
import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.PartitionedDataAttribute;
import de.calnelix.er.configuration.PartitionedValue;
import de.calnelix.er.configuration.tokenprovider.ITokenProvider;
import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.modelreader.BaseDataSourceModel;
import de.calnelix.er.modelreader.BaseIndexReader;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.models.entitymodels.BaseIndexModel;
import de.calnelix.er.modelwriter.sql.replacements.ReplacementManager;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;

import java.lang.reflect.InvocationTargetException;
import java.sql.ResultSet;

import org.eclipse.core.runtime.IProgressMonitor;

public class IndexReader extends BaseIndexReader {
	/**
	 * NON_UNIQUE value meaning the index allows duplicates; any other value, including null, marks
	 * the index unique. PostScriptReader uses it too.
	 */
	public static final String INDEX_NON_UNIQUENESS = "Y";

	public IndexReader(BaseDataSourceModel data, ParentModel parent,
			EntityPartModel model) {
		super(data, parent, model);
	}

	public void run(final RunnableWithProgressWrapper wrapper,
			final IProgressMonitor progress) throws InvocationTargetException,
			InterruptedException {
		ROConnection con = null;
		ROConnection con2 = null;
		ResultSet rs = null;
		ResultSet rs2 = null;
		try {
			con = DBConnectionPool.getInstance().bindConnection(getModel().getUrl(),
					getModel().getUser(), getModel().getPwd());
			con2 = DBConnectionPool.getInstance().bindConnection(getModel().getUrl(),
					getModel().getUser(), getModel().getPwd());
			// Both connections must bind; otherwise nothing is read and only an info message is
			// logged.
			if((con != null) && (con2 != null)) {
				String sql = getFirstSql(getParentModel().getNamespaceCategoryModel().getNamespace().getName(),
						getEntityPartModel().getEntityName());
				if(!"".equals(sql)) {
					rs = con.executeQuery(sql);
					if(rs != null) {
						while (rs.next()) {
							// Get index-name and description
							String name = rs.getString("INDEX_NAME");
							String description = rs.getString("COMMENT");
							String unique = rs.getString("NON_UNIQUE");
							// Retrieve the columns which are part of the index
							sql = getSecondSql(getParentModel().getNamespaceCategoryModel()
									.getNamespace().getName(), getEntityPartModel()
									.getEntityName(), name);
							// When no column query can be built for an index, that index is
							// skipped and the loop moves to the next row.
							if (!"".equals(sql)) {
								rs2 = con2.executeQuery(sql);
								if (rs2 != null) {
									BaseIndexModel index = BaseIndexModel.getNewModel(getEntityPartModel());
									index.setName(name);
									index.setDescription(description);
									if(!INDEX_NON_UNIQUENESS.equals(unique)) {
										index.setUnique(true);
									}
									while (rs2.next()) {
										String columnName = rs2.getString("COLUMN_NAME");
										BaseAttributeModel attribute = getEntityPartModel().getAttributeByName(
												columnName);
										// Columns not found among the entity's attributes are
										// logged and left out, so an index can be added with fewer
										// columns than in the database, or with none.
										if (attribute != null) {
											index.addAttribute(attribute.getId());
										}else {
											Logger.error(getClass().getName(), new StringBuilder("Attribute [")
												.append(columnName).append("] could not be found for index [")
												.append(index.getName()).append("] in entity [")
												.append(getEntityPartModel().getEntityName()).append("]").toString());
										}
									}
									// The index is added only after all of its column rows have
									// been read.
									getEntityPartModel().addIndex(index);
								}
								// Closed per index so con2 can run the next column query; nulling
								// it keeps finally from getting a set already closed.
								rs2.close();
								rs2 = null;
							}
						}
						rs.close();
						rs = null;
					}
				}
			}else {
				Logger.info(getClass().getName(), new StringBuilder("DB connection could not be bound for url: ")
					.append(getModel().getUrl()).toString());
			}
		} catch (Exception ex) {
			Logger.error(getClass().getName(), ex.toString(), ex);
		} finally {
			// The inner connection and its result set are released first, then the outer ones.
			finalizeDBConnection(con2, rs2);
			finalizeDBConnection(con, rs);
		}
	}
	
	/**
	 * Returns the index list query from the first value of the partitioned Indexes/00 entry with
	 * schema and table placeholders replaced, or an empty string after logging when configuration
	 * is missing or not partitioned.
	 */
	private String getFirstSql(String schemaName, String tableName) {
		String sql = "";
		
		ITokenProvider provider = TokenManager.getInstance().getTokenProvider(getConnectionData().getManufactor());
		if(provider != null) {
			ElementPath path = new ElementPath(new String[]{getConnectionData().getManufactor(), "Sql", "Load", "Indexes", "00"});
			DataAttribute attribute = provider.getAttributeByName(path.getPathAsString());
			if(attribute != null) {
				if(attribute.isPartitioned()) {
					PartitionedValue[] values = ((PartitionedDataAttribute)attribute).getValues();
					if(values.length>0) {
						String namespace = ReplacementManager.getInstance().replaceNamespace(schemaName, values[0].getValue());
						sql = ReplacementManager.getInstance().replaceTable(tableName, namespace);
					}
				}else {
					Logger.error(getClass().getName(), new StringBuilder("PartitionedEntry in xml configuration expected. Needed to load primary keys (").append(
							path.getPathAsString()).append(").").toString());
				}
			}else {
				Logger.error(getClass().getName(), new StringBuilder("Could not find any sql for path: ").append(path.getPathAsString()).toString());
			}
		}else {
			Logger.error(this.getClass().getName(), new StringBuilder("Could not find any providers for context: ")
					.append(getConnectionData().getManufactor()).toString());
		}
		return sql;
	}

	/**
	 * Builds the per-index column query from the plain value of Indexes/01, with no partition
	 * check, replacing the schema, then table, then index placeholder in turn. It returns an empty
	 * string after logging when the provider or attribute is missing.
	 */
	private String getSecondSql(String schemaName, String tableName, String indexName) {
		String sql = "";
		
		ITokenProvider provider = TokenManager.getInstance().getTokenProvider(getConnectionData().getManufactor());
		if(provider != null) {
			ElementPath path = new ElementPath(new String[]{getConnectionData().getManufactor(), "Sql", "Load", "Indexes", "01"});
			DataAttribute attribute = provider.getAttributeByName(path.getPathAsString());
			if(attribute != null) {
				String namespace = ReplacementManager.getInstance().replaceNamespace(schemaName, attribute.getValue());
				String table = ReplacementManager.getInstance().replaceTable(tableName, namespace);
				sql = ReplacementManager.getInstance().replaceIndex(indexName, table);
			}else {
				Logger.error(getClass().getName(), new StringBuilder("Could not find any sql for path: ").append(path.getPathAsString()).toString());
			}
		}else {
			Logger.error(this.getClass().getName(), new StringBuilder("Could not find any providers for context: ")
					.append(getConnectionData().getManufactor()).toString());
		}
		return sql;
	}
}
