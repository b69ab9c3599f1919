/*
 * Loads the column definitions of one table from a live database and adds each as a logical
 * attribute of the entity. run binds a pooled connection, gets the query from getFirstSql and maps
 * each row's name, comment, nullability, sizes and default into a LogicalAttributeModel. That
 * model's data type is built by DataTypeFactory for the connection's manufacturer. Errors are
 * logged and kept as the last error, and the connection is released in finally.
 */
package de.calnelix.er.modelreader.genericdb;

import de.calnelix.db.DBConnectionPool;
import de.calnelix.db.ROConnection;
import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.PartitionedDataAttribute;
import de.calnelix.er.configuration.PartitionedValue;
import de.calnelix.er.configuration.tokenprovider.ITokenProvider;
import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.datatypes.DataTypeAttribute;
import de.calnelix.er.datatypes.DataTypeFactory;
import de.calnelix.er.modelreader.BaseColumnReader;
import de.calnelix.er.modelreader.BaseDataSourceModel;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.models.entitymodels.LogicalAttributeModel;
import de.calnelix.er.modelwriter.sql.replacements.ReplacementManager;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;

import java.lang.reflect.InvocationTargetException;
import java.sql.ResultSet;

import org.eclipse.core.runtime.IProgressMonitor;

public class ColumnReader extends BaseColumnReader {
    /**
     * Prefix of the IS_NULLABLE value marking a nullable column; any value starting with it, such
     * as YES, counts as nullable.
     */
    private static final String COLUMN_IS_NULLABLE = "Y";
    
    public ColumnReader(BaseDataSourceModel data, ParentModel parent,
            EntityPartModel model) {
        super(data, parent, model);
    }

    public void run(final RunnableWithProgressWrapper wrapper,
            final IProgressMonitor progress) throws InvocationTargetException,
            InterruptedException {
        ROConnection con = null;
        ResultSet rs = null;
        try {
            con = DBConnectionPool.getInstance().bindConnection(
                    getModel().getUrl(), getModel().getUser(),
                    getModel().getPwd());

            String sql = getFirstSql(getParentModel().getNamespaceCategoryModel()
                    .getNamespace().getName(), getEntityPartModel()
                    .getEntityName());
            // An empty query means configuration was missing; no attributes are added then.
            if (!"".equals(sql)) {
                rs = con.executeQuery(sql);
                if (rs != null) {
                    while (rs.next()) {
                        LogicalAttributeModel model = new LogicalAttributeModel(getEntityPartModel());
                        model.setName(rs.getString("COLUMN_NAME"));
                        String description = rs.getString("COMMENT");
                        // A null comment leaves the model's description as it was created.
                        if(description != null) {
                            model.setDescription(description);
                        }
                        // A null IS_NULLABLE value throws here; the catch below logs it and stops
                        // reading further columns, keeping those already added.
                        if(rs.getString("IS_NULLABLE").startsWith(COLUMN_IS_NULLABLE)) {
                            model.setMandatory(false);
                        }else {
                            model.setMandatory(new Boolean(true));
                        }
                        // getLong returns 0 for SQL NULL, so columns without precision or scale
                        // carry 0; the character maximum length is passed for both length
                        // arguments.
                        DataTypeAttribute attribute = new DataTypeAttribute(rs
                                        .getString("DATA_TYPE"), rs
                                        .getLong("CHARACTER_MAXIMUM_LENGTH"), rs
                                        .getLong("NUMERIC_PRECISION"), rs
                                        .getLong("NUMERIC_SCALE"), rs
                                        .getLong("CHARACTER_MAXIMUM_LENGTH"),
                                null, rs.getString("DEFAULT_VALUE"));
                        // The factory receives the manufacturer and the column name along with the
                        // raw type attribute.
                        model.setDataType(DataTypeFactory
                                .createDataType(getConnectionData()
                                        .getManufactor(), model.getName(),
                                        attribute));
                        // Attributes are added in the order the query returns the rows.
                        getEntityPartModel().addAttribute(model);
                    }
                }
            }
        } catch (Exception ex) {
            Logger.error(getClass().getName(), ex.toString(), ex);
            setLastError(ex.toString());
        } finally {
            finalizeDBConnection(con, rs);
        }
    }

    /**
     * Builds the column query from the first value of the partitioned Columns/00 entry, replacing
     * the schema placeholder and then the table placeholder. It returns an empty string after
     * logging when the provider, the attribute or its values are missing or the entry is not
     * partitioned.
     */
    private String getFirstSql(String schemaName, String tableName) {
        String sql = "";

        ITokenProvider provider = TokenManager.getInstance().getTokenProvider(getConnectionData().getManufactor());
        if(provider != null) {
            ElementPath path = new ElementPath(new String[]{getConnectionData().getManufactor(), "Sql", "Load", "Columns", "00"});
            DataAttribute attribute = provider.getAttributeByName(path.getPathAsString());
            if(attribute != null) {
                if(attribute.isPartitioned()) {
                    PartitionedValue[] values = ((PartitionedDataAttribute)attribute).getValues();
                    if(values.length>0) {
                        String namespace = ReplacementManager.getInstance().replaceNamespace(schemaName, values[0].getValue());
                        sql = ReplacementManager.getInstance().replaceTable(tableName, namespace);
                    }
                }else {
                    Logger.error(getClass().getName(), new StringBuilder("PartitionedEntry in xml configuration expected. Needed to load column definitions (").append(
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
}
