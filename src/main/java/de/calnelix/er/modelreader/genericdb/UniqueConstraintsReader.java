/*
 * Loads the unique constraints of one table, using SQL taken from the token provider configured
 * for the connection's manufacturer. run binds a pooled connection and runs the first configured
 * query, which lists constraint names. For each name it creates an identifying
 * LogicalUniquenessModel, adds it to the entity part model, and then runs the second query on
 * another connection to attach the constraint's columns as attributes. Both queries come from the
 * same partitioned configuration entry: value 0 lists the constraints and value 1 lists the
 * columns. The namespace, table and constraint name are filled in through ReplacementManager.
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
import de.calnelix.er.modelreader.BaseUniqueConstraintReader;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.models.entitymodels.LogicalUniquenessModel;
import de.calnelix.er.modelwriter.sql.replacements.ReplacementManager;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;

import java.lang.reflect.InvocationTargetException;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.eclipse.core.runtime.IProgressMonitor;

public class UniqueConstraintsReader extends BaseUniqueConstraintReader {

    public UniqueConstraintsReader(BaseDataSourceModel model, ParentModel parentModel,
            EntityPartModel entityModel) {
        super(model, parentModel, entityModel);
    }

    @Override
    public void run(RunnableWithProgressWrapper wrapper, IProgressMonitor monitor)
            throws InvocationTargetException, InterruptedException {

        // Both connections and result sets start as null so the finally blocks can release
        // whatever was actually bound or opened before a failure.
        ROConnection con = null;
        ROConnection con2 = null;
        ResultSet rs = null;
        ResultSet rs2 = null;

        try {
            con = DBConnectionPool.getInstance().bindConnection(getModel().getUrl(),
                    getModel().getUser(), getModel().getPwd());
            rs = con.executeQuery(getFirstSql(getParentModel().getNamespaceCategoryModel()
                    .getNamespace().getName(), getEntityPartModel().getEntityName()));

            if (rs != null) {
                try {
                    // A second connection is used so that the per-constraint column queries don't
                    // run on the connection whose result set rs is still being iterated.
                    con2 = DBConnectionPool.getInstance().bindConnection(
                            getModel().getUrl(), getModel().getUser(), getModel().getPwd());

                    // Each row of the first query is one constraint, identified only by its
                    // CONSTRAINT_NAME.
                    while (rs.next()) {
                        // The model's id is taken from the parent model's uniqueness counter.
                        LogicalUniquenessModel logicalUniquenessModel = new LogicalUniquenessModel(
                                getParentModel().getUniqueIdentifierProvider()
                                        .getUniquenessCounter(), getEntityPartModel());
                        logicalUniquenessModel.setIdentifying(true);
                        logicalUniquenessModel.setName(rs.getString("CONSTRAINT_NAME"));
                        // The constraint is registered before its columns are read, so if the
                        // column query fails it stays in the entity with only the attributes read
                        // so far.
                        getEntityPartModel().addUniquenessModel(logicalUniquenessModel);

                        // The constraint name just read is passed in, so each constraint gets its
                        // own column query.
                        rs2 = con2.executeQuery(getSecondSql(logicalUniquenessModel.getName(),
                                getParentModel().getNamespaceCategoryModel().getNamespace()
                                        .getName(), getEntityPartModel().getEntityName()));

                        if (rs2 != null) {

                            while (rs2.next()) {
                                String attributeName = rs2.getString("COLUMN_NAME");
                                logicalUniquenessModel.addAttribute(getEntityPartModel()
                                        .getAttributeByName(attributeName));
                            }

                            // The result set is closed and nulled after each constraint, so the
                            // finally below only handles a result set left open by an exception.
                            rs2.close();
                            rs2 = null;
                        }

                    }

                } catch (SQLException e) {
                    // Errors inside the constraint loop are only logged here, so they don't reach
                    // setLastError; the outer catch records only failures from the first query or
                    // from binding.
                    Logger.error(getClass().getName(), e.toString(), e);
                } finally {
                    // Releases the second connection, together with any column result set still
                    // open.
                    finalizeDBConnection(con2, rs2);
                }
            }

        } catch (Exception e) {
            Logger.error(getClass().getName(), e.toString(), e);
            // Keeps the failure text so the caller can query it after run returns.
            setLastError(e.toString());
        } finally {
            // Runs even after a failure and releases the first connection and its result set.
            finalizeDBConnection(con, rs);
        }
    }

    /**
     * Get the first sql command (to load uniqueness)
     */
    private String getFirstSql(String namespace, String table) {
        // The empty string is returned whenever the configuration has no usable entry: no
        // provider, no attribute, a non-partitioned attribute, or zero values.
        String sqlCommand = "";

        ITokenProvider provider = TokenManager.getInstance().getTokenProvider(
                getConnectionData().getManufactor());

        if (provider != null) {
            // The path is built from the manufacturer name followed by Sql, Load, UniqueKeys and
            // 00; getSecondSql reads the same entry.
            ElementPath elp = new ElementPath(new String[] { getConnectionData().getManufactor(),
                    "Sql", "Load", "UniqueKeys", "00" });

            DataAttribute da = provider.getAttributeByName(elp.getPathAsString());

            if (da != null) {
                if (da.isPartitioned()) {
                    PartitionedDataAttribute pda = (PartitionedDataAttribute) da;
                    PartitionedValue[] pvList = pda.getValues();

                    // With zero values this returns the empty SQL without logging anything.
                    if (pvList.length > 0) {
                        // The result of the namespace substitution is stored back into namespace.
                        // The next step then uses it as the template into which the table name is
                        // substituted.
                        String value = pvList[0].getValue();

                        namespace = ReplacementManager.getInstance().replaceNamespace(namespace,
                                value);

                        value = ReplacementManager.getInstance().replaceTable(table, namespace);

                        sqlCommand = value;
                    }
                } else {
                    // Only a partitioned attribute can hold the two queries, so a plain entry is
                    // logged and yields no SQL.
                    Logger.error(getClass().getName(),
                            "PartitionedEntry in xml configuration expected. Needed to load unique constraints ("
                                    + elp.getPathAsString() + ").");
                }

            } else {
                Logger.error(getClass().getName(),
                        "Could not find any sql for path: " + elp.getPathAsString());
            }
        } else {
            Logger.error(getClass().getName(),
                    "Could not find any providers for context: "
                            + getConnectionData().getManufactor());
        }

        return sqlCommand;
    }

    /**
     * Get the second sql command (to load key constraints)
     */
    private String getSecondSql(String constraintName, String namespace, String table) {
        // As in getFirstSql, every configuration miss yields the empty string.
        String sqlCommand = "";

        ITokenProvider provider = TokenManager.getInstance().getTokenProvider(
                getConnectionData().getManufactor());

        if (provider != null) {
            ElementPath elp = new ElementPath(new String[] { getConnectionData().getManufactor(),
                    "Sql", "Load", "UniqueKeys", "00" });

            DataAttribute da = provider.getAttributeByName(elp.getPathAsString());

            if (da != null) {
                if (da.isPartitioned()) {
                    PartitionedDataAttribute pda = (PartitionedDataAttribute) da;
                    PartitionedValue[] pvList = pda.getValues();

                    // The column query is the second partition, so the entry needs at least two
                    // values; with fewer it silently returns the empty SQL.
                    if (pvList.length > 1) {
                        // The template is filled in three passes, first the namespace, then the
                        // table, then the constraint name, each working on the result of the
                        // previous one.
                        String value = pvList[1].getValue();

                        namespace = ReplacementManager.getInstance().replaceNamespace(namespace,
                                value);

                        value = ReplacementManager.getInstance().replaceTable(table, namespace);

                        value = ReplacementManager.getInstance().replaceConstraintName(
                                constraintName, value);

                        sqlCommand = value;
                    }
                } else {
                    Logger.error(getClass().getName(),
                            "PartitionedEntry in xml configuration expected. Needed to load unique constraints ("
                                    + elp.getPathAsString() + ").");
                }

            } else {
                Logger.error(getClass().getName(),
                        "Could not find any sql for path: " + elp.getPathAsString());
            }
        } else {
            Logger.error(getClass().getName(),
                    "Could not find any providers for context: "
                            + getConnectionData().getManufactor());
        }

        return sqlCommand;
    }

}
