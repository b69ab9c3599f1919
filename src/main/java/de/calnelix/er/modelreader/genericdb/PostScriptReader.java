/*
 * Defines the post-script reader for a generic database. run returns at once, so running this
 * reader adds nothing to the entity. readFromDb holds an index-loading routine like IndexReader's:
 * an outer connection lists indexes through getFirstSql, and a second reads each index's columns
 * through getSecondSql. Each index is then added to the entity with its matched attributes. Both
 * query builders read the configured Indexes templates for the connection's manufacturer.
 */
package de.calnelix.er.modelreader.genericdb;

import de.calnelix.db.DBConnectionPool;
import de.calnelix.db.ROConnection;
import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.tokenprovider.ITokenProvider;
import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.modelreader.BaseDataSourceModel;
import de.calnelix.er.modelreader.BasePostScriptReader;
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

public class PostScriptReader extends BasePostScriptReader{
    public PostScriptReader(BaseDataSourceModel data, ParentModel parent, EntityPartModel model) {
        super(data, parent, model);
    }

    public void run(final RunnableWithProgressWrapper wrapper, final IProgressMonitor progress)
            throws InvocationTargetException,
            InterruptedException {
        return;
    }
    
    /**
     * Uses two pooled connections so the index result set on the first stays open while the column
     * query for each index runs on the second. Each missing-configuration or binding case returns
     * early, and finally releases both connections either way.
     */
    private void readFromDb() {
        ROConnection con = null;
        ROConnection con2 = null;
        ResultSet rs = null;
        ResultSet rs2 = null;
        try {
            con = DBConnectionPool.getInstance().bindConnection(getModel().getUrl(), getModel()
                    .getUser(), getModel().getPwd());
            con2 = DBConnectionPool.getInstance().bindConnection(getModel().getUrl(), getModel()
                    .getUser(), getModel().getPwd());
            // If either connection fails to bind, an info message is logged and nothing is read;
            // finally still releases whichever one was bound.
            if ((con == null) || (con2 == null)) {
                Logger.info(getClass().getName(), new StringBuilder(
                        "DB connection could not be bound for url: ").append(
                        getModel().getUrl()).toString());
                return;
            }
            String sql = getFirstSql(getParentModel().getNamespaceCategoryModel().getNamespace()
                    .getName(), getEntityPartModel().getEntityName());
            // An empty query means configuration was missing, so nothing is read.
            if ("".equals(sql)) {
                return;
            }
            rs = con.executeQuery(sql);
            if (rs == null) {
                return;
            }
            while (rs.next()) {
                // Get index-name and description
                String name = rs.getString("INDEX_NAME");
                String description = rs.getString("COMMENT");
                String unique = rs.getString("NON_UNIQUE");
                // Retrieve the columns which are part of the index
                sql = getSecondSql(getParentModel().getNamespaceCategoryModel().getNamespace()
                        .getName(), getEntityPartModel().getEntityName(), name);
                // An index whose column query cannot be built is skipped without being added.
                if ("".equals(sql)) {
                    continue;
                }
                rs2 = con2.executeQuery(sql);
                if (rs2 == null) {
                    rs2.close();
                    rs2 = null;
                    continue;
                }
                BaseIndexModel index = BaseIndexModel.getNewModel(getEntityPartModel());
                index.setName(name);
                index.setDescription(description);
                // Shares IndexReader's constant: any NON_UNIQUE value other than Y, including
                // null, makes the index unique.
                if (!IndexReader.INDEX_NON_UNIQUENESS.equals(unique)) {
                    index.setUnique(true);
                }
                // Each column is matched by name against attributes already on the entity, so
                // columns have to be loaded first; unknown names are logged and left out of the
                // index.
                while (rs2.next()) {
                    String columnName = rs2.getString("COLUMN_NAME");
                    BaseAttributeModel attribute = getEntityPartModel()
                            .getAttributeByName(columnName);
                    if (attribute != null) {
                        index.addAttribute(attribute.getId());
                    }else {
                        Logger.error(getClass().getName(), new StringBuilder("Attribute [")
                            .append(columnName).append("] could not be found for index [")
                            .append(index.getName()).append("] in entity [")
                            .append(getEntityPartModel().getEntityName()).append("]").toString());
                    }
                }
                getEntityPartModel().addIndex(index);
                // Closing and nulling per index lets con2 run the next query and keeps finally
                // from getting a set already closed.
                rs2.close();
                rs2 = null;
            }
            rs.close();
            rs = null;
        } catch (Exception ex) {
            // Failures are only logged; no last error is set, and indexes added before the
            // exception stay on the entity.
            Logger.error(getClass().getName(), ex.toString(), ex);
        } finally {
            finalizeDBConnection(con2, rs2);
            finalizeDBConnection(con, rs);
        }
    }

    /**
     * Unlike IndexReader, takes the plain value of Indexes/00 without a partition check and
     * replaces the schema placeholder, then the table placeholder. It returns an empty string
     * after logging when the provider or attribute is missing.
     */
    private String getFirstSql(String schemaName, String tableName) {
        String sql = "";
        
        ITokenProvider provider = TokenManager.getInstance().getTokenProvider(getConnectionData().getManufactor());
        if(provider != null) {
            ElementPath path = new ElementPath(new String[]{getConnectionData().getManufactor(), "Sql", "Load", "Indexes", "00"});
            DataAttribute attribute = provider.getAttributeByName(path.getPathAsString());
            if(attribute != null) {
                String namespace = ReplacementManager.getInstance().replaceNamespace(schemaName, attribute.getValue());
                sql = ReplacementManager.getInstance().replaceTable(tableName, namespace);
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
     * Builds the per-index column query from Indexes/01, replacing the schema, table and index
     * placeholders in that order; an empty string, returned after logging, means configuration is
     * missing.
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
