/*
 * Loads the check constraints of one table from a live database into the entity's validation
 * category. run binds a pooled connection, builds the query with getFirstSql and reads each row's
 * constraint name and clause text. For each non-empty clause that does not contain IS NOT NULL, it
 * takes the default data attribute configured under the same path and fills its values with the
 * clause through createCustomizedDefaultValue. It then registers a new validation model carrying
 * that attribute. Errors are logged and kept as the last error, and the connection is released in
 * finally.
 */
package de.calnelix.er.modelreader.genericdb;

import de.calnelix.db.DBConnectionPool;
import de.calnelix.db.ROConnection;
import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.PartitionedDataAttribute;
import de.calnelix.er.configuration.PartitionedValue;
import de.calnelix.er.configuration.tokenprovider.ITokenProvider;
import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.modelreader.BaseCheckConstraintReader;
import de.calnelix.er.modelreader.BaseDataSourceModel;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.models.entitymodels.BaseValidationModel;
import de.calnelix.er.modelwriter.sql.replacements.ReplacementManager;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;

import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.regex.Matcher;

import org.eclipse.core.runtime.IProgressMonitor;

public class CheckConstraintReader extends BaseCheckConstraintReader {

    public CheckConstraintReader(BaseDataSourceModel data, ParentModel parent,
            EntityPartModel model) {
        super(data, parent, model);
    }

    public void run(final RunnableWithProgressWrapper wrapper,
            final IProgressMonitor progress) throws InvocationTargetException,
            InterruptedException {
        ROConnection con = null;
        ResultSet rs = null;
        try {
            // Connection details come from the source model; the binding is released only through
            // finalizeDBConnection in finally, together with any result set still open.
            con = DBConnectionPool.getInstance().bindConnection(
                    getModel().getUrl(), getModel().getUser(),
                    getModel().getPwd());

            String sql = getFirstSql(getParentModel().getNamespaceCategoryModel()
                    .getNamespace().getName(), getEntityPartModel()
                    .getEntityName());
            // An empty string is how getFirstSql reports missing configuration, so nothing is
            // queried and no validations are added.
            if (!"".equals(sql)) {
                rs = con.executeQuery(sql);
                if (rs != null) {
                    while (rs.next()) {
                        String checkName = rs.getString("CONSTRAINT_NAME");
                        StringBuffer checkClause = new StringBuffer();
                        try {
                            // The clause is copied from a character stream one char at a time, so
                            // the whole column text is kept; a null stream leaves the buffer empty
                            // and the row is skipped below.
                            Reader reader = rs.getCharacterStream("CHECK_CLAUSE");
                            if(reader != null) {
                                int c = reader.read();
                                while(c > -1) {
                                    checkClause.append((char)c);
                                    c = reader.read();
                                }
                            }
                        }catch(SQLException e) {
                            // keep whatever part of the clause could be read
                        }
                        if(checkClause.length()>0) {
                            // Only clauses without the text IS NOT NULL become validations; a
                            // clause containing it is skipped for this row.
                            if(checkClause.indexOf("IS NOT NULL") == -1) {
                                // The same Checks/00 path that supplies the query also names the
                                // default attribute used as the template for each new validation.
                                ElementPath path = new ElementPath(new String[]{getConnectionData().getManufactor(),"Sql","Load","Checks","00"});
                                DataAttribute dataAttribute = DataAttribute.createDataAttribute(TokenManager.getInstance().getTokenProvider(
                                        path.getContext()).getDefaultDataAttribute(path.getPathAsString()));
                                if(dataAttribute != null) {
                                    dataAttribute.setName(checkName);
                                    if(dataAttribute.isPartitioned()) {
                                        PartitionedDataAttribute attribute = (PartitionedDataAttribute) dataAttribute;
                                        // An attribute with no values produces no validation for
                                        // this row.
                                        if(attribute.getValues().length>0) {
                                            // Puts the clause into every value of the freshly
                                            // created attribute before it is attached, so the
                                            // stored template already holds the concrete clause.
                                            createCustomizedDefaultValue(attribute, checkClause.toString());
                                            BaseValidationModel newModel = BaseValidationModel.getNewModel(getEntityPartModel()); 
                                            // a validation keeps its templates in maps, as the
                                            // Oracle reader adds them
                                            newModel.setName(checkName);
                                            newModel.getTemplateAdapter().getTemplateDataAttributeMaps().addCreateDataAttribute(attribute);
                                            getEntityPartModel().getValidationCategoryModel().addValidation(newModel);
                                        }
                                    }else {
                                        Logger.error(getClass().getName(), new StringBuilder("PartitionedEntry in xml configuration expected. Needed to load primary keys (")
                                            .append(path.getPathAsString()).append(").").toString());
                                    }

                                }else {
                                    Logger.error(getClass().getName(), new StringBuilder("Could not find any element for path: ").append(
                                            path.getPathAsString()).toString());
                                }
                            }
                        }
                    }
                    // Closing and nulling here means finalizeDBConnection only receives a result
                    // set when the loop was left by an exception.
                    rs.close();
                    rs = null;
                }
            }
        } catch (Exception ex) {
            Logger.error(getClass().getName(), ex.toString(), ex);
            // Rows read before the exception have already been added as validations and stay on
            // the entity.
            setLastError(ex.toString());
        } finally {
            finalizeDBConnection(con, rs);
        }
    }

    /**
     * Returns the query for this table, or an empty string after logging when the provider, the
     * attribute or its values are missing or the attribute is not partitioned. Only the first
     * partitioned value is used: its schema placeholder is replaced first, then the table
     * placeholder in that result.
     */
    private String getFirstSql(String schemaName, String tableName) {
        String sql = "";

        ITokenProvider provider = TokenManager.getInstance().getTokenProvider(getConnectionData().getManufactor());
        if(provider != null) {
            ElementPath path = new ElementPath(new String[]{getConnectionData().getManufactor(), "Sql", "Load", "Checks", "00"});
            DataAttribute attribute = provider.getAttributeByName(path.getPathAsString());
            if(attribute != null) {
                if(attribute.isPartitioned()) {
                    PartitionedValue[] values = ((PartitionedDataAttribute)attribute).getValues();
                    if(values.length>0) {
                        String namespace = ReplacementManager.getInstance().replaceNamespace(schemaName, values[0].getValue());
                        sql = ReplacementManager.getInstance().replaceTable(tableName, namespace);
                    }
                }else {
                    Logger.error(getClass().getName(), new StringBuilder("PartitionedEntry in xml configuration expected. Needed to load check constraints (").append(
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
     * Writes the result into the custom value and leaves the configured value as it is. The
     * pattern matches each single percent sign, so every % is replaced, and quoteReplacement keeps
     * $ and backslashes in the clause literal. Example: a value "CHECK (%)" with clause "x > 0"
     * becomes "CHECK (x > 0)".
     */
    private void createCustomizedDefaultValue(DataAttribute parent, String replacement) {
        if(parent.isPartitioned()) {
            PartitionedValue[] values = ((PartitionedDataAttribute)parent).getValues();
            for(int i = 0;i<values.length;i++) {
                values[i].setCustomValue(values[i].getValue().replaceAll("(%{1})", Matcher.quoteReplacement(replacement)));
            }
        }else {
            parent.setCustomValue(parent.getValue().replaceAll("(%{1})", Matcher.quoteReplacement(replacement)));
        }
    }
}
