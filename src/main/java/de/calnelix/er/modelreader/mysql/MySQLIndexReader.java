/*
 * Reads the indexes of one MySQL table from INFORMATION_SCHEMA.STATISTICS in two steps on two
 * pooled connections. The first query lists each index's schema, name and NON_UNIQUE flag, and a
 * second query per index returns its columns in SEQ_IN_INDEX order. Each index becomes a
 * BaseIndexModel, flagged unique when NON_UNIQUE is 0, that holds the ids of matching attributes.
 * Column names are resolved against attributes already in the entity part model, so columns have
 * to be read first; names that don't match are logged and skipped. Failures are logged but not
 * passed to setLastError.
 */
package de.calnelix.er.modelreader.mysql;

import de.calnelix.db.DBConnectionPool;
import de.calnelix.db.ROConnection;
import de.calnelix.er.modelreader.BaseDataSourceModel;
import de.calnelix.er.modelreader.BaseIndexReader;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.models.entitymodels.BaseIndexModel;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.utils.Logger;

import java.lang.reflect.InvocationTargetException;
import java.sql.ResultSet;

import org.eclipse.core.runtime.IProgressMonitor;

public class MySQLIndexReader extends BaseIndexReader {

    /**
     * DISTINCT is needed because STATISTICS has one row per indexed column; an index on columns a
     * and b gives two rows, which collapse to one here.
     */
    public static final String SQL_SELECT_INDEXES_1 =
                "SELECT DISTINCT INDEX_SCHEMA, INDEX_NAME, NON_UNIQUE FROM INFORMATION_SCHEMA.STATISTICS " +
                "WHERE TABLE_SCHEMA ='";
    public static final String SQL_SELECT_INDEXES_2 = "' and TABLE_NAME = '";
    public static final String SQL_SELECT_INDEXES_3 = "' order by INDEX_NAME";

    /**
     * The column query is narrowed by table schema, table name, index schema and index name,
     * filled in that order between the five fragments.
     */
    public static final String SQL_SELECT_INDEXES_FIELDS_1 = "SELECT COLUMN_NAME, SEQ_IN_INDEX " +
    		"FROM INFORMATION_SCHEMA.STATISTICS  WHERE TABLE_SCHEMA ='";
    public static final String SQL_SELECT_INDEXES_FIELDS_2 = "' AND TABLE_NAME = '";
    public static final String SQL_SELECT_INDEXES_FIELDS_3 = "' AND INDEX_SCHEMA = '";
    public static final String SQL_SELECT_INDEXES_FIELDS_4 = "' AND INDEX_NAME = '";
    public static final String SQL_SELECT_INDEXES_FIELDS_5 = "' ORDER BY SEQ_IN_INDEX";

    // NON_UNIQUE value that marks a unique index
    public static final int INDEX_UNIQUENESS = 0;
    
    public MySQLIndexReader(BaseDataSourceModel model, ParentModel parentModel, EntityPartModel entityModel) {
        super(model, parentModel, entityModel);
    }

    @Override
    public void run(RunnableWithProgressWrapper wrapper, IProgressMonitor monitor)
                throws InvocationTargetException, InterruptedException {

        ROConnection conIndexes = null;
        ROConnection conIndexFields = null;

        ResultSet rsIndexes = null;
        ResultSet rsIndexFields = null;

        try {
            
                conIndexes = DBConnectionPool.getInstance().bindConnection(
                            getModel().getUrl(), getModel().getUser(), getModel().getPwd());
                // A separate connection lets the per-index column queries run while rsIndexes is
                // still being iterated on conIndexes.
                conIndexFields = DBConnectionPool.getInstance().bindConnection(
                            getModel().getUrl(), getModel().getUser(), getModel().getPwd());

                // If either bind returns null, nothing is read and only an info message is logged.
                if(conIndexes != null && conIndexFields != null) {
                
                    StringBuffer sql = new StringBuffer(SQL_SELECT_INDEXES_1);
                    sql.append(getParentModel().getNamespaceCategoryModel().getNamespace().getName());
                    sql.append(SQL_SELECT_INDEXES_2);
                    sql.append(getEntityPartModel().getEntityName());
                    sql.append(SQL_SELECT_INDEXES_3);
                    
                    rsIndexes = conIndexes.executeQuery(sql.toString());
        
                    if(rsIndexes != null) {
        
                        while(rsIndexes.next()) {
        
                            String indexName = rsIndexes.getString("INDEX_NAME");
                            // NON_UNIQUE is 0 for a unique index; any other value leaves the
                            // unique flag untouched.
                            int uniquness = rsIndexes.getInt("NON_UNIQUE");
        
                            // The buffer is replaced for every index, so each column query starts
                            // from its first fragment.
                            sql = new StringBuffer(SQL_SELECT_INDEXES_FIELDS_1);
                            sql.append(getParentModel().getNamespaceCategoryModel().getNamespace().getName());
                            sql.append(SQL_SELECT_INDEXES_FIELDS_2);
                            sql.append(getEntityPartModel().getEntityName());
                            sql.append(SQL_SELECT_INDEXES_FIELDS_3);
                            // The index schema comes from the current row of the outer query, not
                            // from the namespace.
                            sql.append(rsIndexes.getString("INDEX_SCHEMA"));sql.append(SQL_SELECT_INDEXES_FIELDS_4);
                            sql.append(indexName);
                            sql.append(SQL_SELECT_INDEXES_FIELDS_5);
        
                            rsIndexFields = conIndexFields.executeQuery(sql.toString());
        
                            if(rsIndexFields != null) {
        
                                // The index model is created only when the column query returned a
                                // result set; it is added even if none of its columns matched an
                                // attribute.
                                BaseIndexModel indexModel = BaseIndexModel.getNewModel(getEntityPartModel());
                                indexModel.setName(indexName);
        
                                if(uniquness == INDEX_UNIQUENESS) {
                                    indexModel.setUnique(true);
                                }
        
                                while(rsIndexFields.next()) {
                                    String attributeName = rsIndexFields.getString("COLUMN_NAME");
                                    BaseAttributeModel attributeModel = getEntityPartModel().getAttributeByName(
                                                attributeName);
                                    if(attributeModel != null) {
                                        // Only the attribute's id is stored in the index, not the
                                        // attribute model itself.
                                        indexModel.addAttribute(attributeModel.getId());
                                    } else {
                                        Logger.error(getClass().getName(), "Attribute [" + attributeName
                                                    + "] could not be found for index [" + indexModel.getName() + "] in entity ["
                                                    + getEntityPartModel().getEntityName() + "]");
                                    }
                                }
        
                                getEntityPartModel().addIndex(indexModel);
                            }
        
                            // Closed and nulled for each index, so the finally only closes a
                            // result set left open by an exception.
                            rsIndexFields.close();
                            rsIndexFields = null;
                        }
        
                        rsIndexes.close();
                        rsIndexes = null;
                    }
                } else {
                    Logger.info(getClass().getName(), "DB connection could not be bound for url: " + getModel().getUrl());
                }
            } catch (Exception e) {
                // The error is only logged; indexes added before the failure stay in the entity.
                Logger.error(getClass().getName(), e.toString(), e);
            } finally {
                
                // Each resource is released in its own try, so a failure closing one doesn't stop
                // the others from being released.
                try {
                    if(rsIndexes != null) {
                        rsIndexes.close();
                        rsIndexes = null;
                    }
                } catch (Exception e) {
                    // not handled
                }
    
                try {
                    if(rsIndexFields != null) {
                        rsIndexFields.close();
                        rsIndexFields = null;
                    }
                } catch (Exception e) {
                    // not handled
                }
    
                // Both connections are unbound here even if binding returned null; any exception
                // from the pool is logged.
                try {
                    DBConnectionPool.getInstance().unbindConnection(conIndexes);
    
                } catch (Exception e) {
                    Logger.error(getClass().getName(), e.toString(), e);
                }
    
                try {
                    DBConnectionPool.getInstance().unbindConnection(conIndexFields);
    
                } catch (Exception e) {
                    Logger.error(getClass().getName(), e.toString(), e);
                }
            }
    }
}
