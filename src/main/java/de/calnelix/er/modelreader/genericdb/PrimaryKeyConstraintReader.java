/*
 * Loads the primary key of one table from the database into its entity model. run builds a first
 * query from the configured SQL entry for the connection's manufacturer, fills in namespace and
 * table, and turns each returned row into an identifying uniqueness model attached to the entity.
 * For each such constraint a second query from the same entry, also filled with the constraint
 * name, lists its columns, which are matched to the entity's existing attributes. Both queries
 * come from one partitioned configuration value: part 0 for the constraints, part 1 for their
 * columns.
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
import de.calnelix.er.modelreader.BasePrimaryKeyConstraintReader;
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

/**
 * The entity's attributes must already be present before run, because constraint columns are
 * resolved by name with getAttributeByName and never created here.
 */
public class PrimaryKeyConstraintReader extends BasePrimaryKeyConstraintReader {
//===============================================================================================
// Constructor
//===============================================================================================

  public PrimaryKeyConstraintReader(BaseDataSourceModel dbConnectionData, ParentModel parentModel, EntityPartModel entityPartModel) {
    super(dbConnectionData, parentModel, entityPartModel);
  }

  //===============================================================================================
  // Privates
  //===============================================================================================

  //===============================================================================================
  // Protected
  //===============================================================================================

  //===============================================================================================
  // Publics
  //===============================================================================================

  @Override
  public void run(RunnableWithProgressWrapper wrapper, IProgressMonitor pm) throws InvocationTargetException, InterruptedException {
    // Two connections are kept: one for the constraint rows and one for the per-constraint column
    // queries, so the outer result set stays open while the inner queries run.
    ROConnection connectionItems = null;
    ROConnection connectionAttributes = null;
    ResultSet resultSetItems = null;
    ResultSet resultSetAttributes = null;
    try {
      connectionItems = DBConnectionPool.getInstance().bindConnection(getModel().getUrl(), getModel().getUser(), getModel().getPwd());
      String sql = getFirstSql(getParentModel().getNamespaceCategoryModel().getNamespace().getName(), getEntityPartModel().getEntityName());
      // An empty string means the configuration lookup failed and was already logged; the whole
      // read is then skipped and no last error is set.
      if (!"".equals(sql)) {
        resultSetItems = connectionItems.executeQuery(sql);
        if (resultSetItems != null) {
          //fill the list
          try {
            // Bound once before the loop and reused for every constraint's column query; the inner
            // finally releases it even when a row fails.
            connectionAttributes = DBConnectionPool.getInstance().bindConnection(getModel().getUrl(), getModel().getUser(), getModel().getPwd());
            while (resultSetItems.next()) {
              // Each constraint row gets a fresh uniqueness model marked identifying, which sets
              // the primary key apart from other uniqueness models; the name read from
              // CONSTRAINT_NAME is what the second query filters on.
              LogicalUniquenessModel uniquenessModel = new LogicalUniquenessModel(getParentModel().getUniqueIdentifierProvider().getUniquenessCounter(), getEntityPartModel());
              uniquenessModel.setIdentifying(true);
              uniquenessModel.setName(resultSetItems.getString("CONSTRAINT_NAME"));
              uniquenessModel.setDescription(resultSetItems.getString("COMMENT"));
              getEntityPartModel().addUniquenessModel(uniquenessModel);

              // Example: with a configured value of two parts, part 1 is filled with this
              // constraint's name, the namespace and the table; with only one part the result is
              // empty, the column query is skipped and the model stays without attributes.
              sql = getSecondSql(uniquenessModel.getName(), getParentModel().getNamespaceCategoryModel().getNamespace().getName(), getEntityPartModel().getEntityName());
              if (!"".equals(sql)) {
                resultSetAttributes = connectionAttributes.executeQuery(sql);
                if (resultSetAttributes != null) {
                  while (resultSetAttributes.next()) {
                    String columnName = resultSetAttributes.getString("COLUMN_NAME");
                    // Each COLUMN_NAME is looked up among the attributes already on the entity, in
                    // the order the query returns them.
                    uniquenessModel.addAttribute(getEntityPartModel().getAttributeByName(columnName));
                  }
                  // Closed and nulled inside the loop so the next constraint can reuse the
                  // variable and the finally step receives null rather than a set that was already
                  // closed.
                  resultSetAttributes.close();
                  resultSetAttributes = null;
                }
              }
            }
          }
          catch (SQLException e) {
            // A SQL failure while reading constraints or columns is only logged; unlike the outer
            // handler it records no last error, and models added before the failure stay on the
            // entity.
            Logger.error(this.getClass().getName(), e.toString(), e);
          }
          finally {
            finalizeDBConnection(connectionAttributes, resultSetAttributes);
          }
        }
      }
    }
    catch (Exception e) {
      // Any other failure, including binding the first connection, is logged and stored with
      // setLastError.
      Logger.error(this.getClass().getName(), e.toString(), e);
      setLastError(e.toString());
    }
    finally {
      // Runs on every path, so it may receive nulls when binding or the query failed before they
      // were assigned.
      finalizeDBConnection(connectionItems, resultSetItems);
    }
  }

  /**
   * Builds the constraint-list query: finds the token provider for the manufacturer, reads the
   * entry whose path is the manufacturer followed by Sql, Load, PrimaryKeys and 00, and fills part
   * 0 with namespace, then table. Each failed lookup is logged and yields an empty string, which
   * run treats as nothing to read.
   */
  private String getFirstSql(String namespace, String table) {
    String sql = "";
    //find the correct configuration and get the needed sql
    ITokenProvider provider = TokenManager.getInstance().getTokenProvider(getConnectionData().getManufactor());
    if (provider != null) {
      ElementPath path = new ElementPath(new String[]{getConnectionData().getManufactor(), "Sql", "Load", "PrimaryKeys", "00"});
      DataAttribute attribute = provider.getAttributeByName(path.getPathAsString());
      if (attribute != null) {
        if (attribute.isPartitioned()) {
          PartitionedValue[] values = ((PartitionedDataAttribute) attribute).getValues();
          // A partitioned entry with no parts returns the empty string without logging anything.
          if (values.length > 0) {
            String sql01 = ReplacementManager.getInstance().replaceNamespace(namespace, values[0].getValue());
            sql = ReplacementManager.getInstance().replaceTable(table, sql01);
          }
        }
        else {
          Logger.error(this.getClass().getName(), "PartitionedEntry in xml configuration expected. Needed to load primary keys (" + path.getPathAsString() + ").");
        }
      }
      else {
        Logger.error(this.getClass().getName(), "Could not find any sql for path: " + path.getPathAsString());
      }
    }
    else {
      Logger.error(this.getClass().getName(), "Could not find any providers for context: " + getConnectionData().getManufactor());
    }
    return sql;
  }

  /**
   * Same provider and same configuration entry as getFirstSql, but part 1 is used and the
   * constraint name is replaced as well, in the order namespace, table, constraint name; note that
   * the constraint name comes first among the parameters here.
   */
  private String getSecondSql(String constraintName, String namespace, String table) {
    String sql = "";
    //find the correct configuration and get the needed sql
    ITokenProvider provider = TokenManager.getInstance().getTokenProvider(getConnectionData().getManufactor());
    if (provider != null) {
      ElementPath path = new ElementPath(new String[]{getConnectionData().getManufactor(), "Sql", "Load", "PrimaryKeys", "00"});
      DataAttribute attribute = provider.getAttributeByName(path.getPathAsString());
      if (attribute != null) {
        if (attribute.isPartitioned()) {
          PartitionedValue[] values = ((PartitionedDataAttribute) attribute).getValues();
          // At least two parts are required; an entry holding only the constraint query leaves the
          // column query empty.
          if (values.length > 1) {
            String sql01 = ReplacementManager.getInstance().replaceNamespace(namespace, values[1].getValue());
            String sql02 = ReplacementManager.getInstance().replaceTable(table, sql01);
            sql = ReplacementManager.getInstance().replaceConstraintName(constraintName, sql02);
          }
        }
        else {
          Logger.error(this.getClass().getName(), "PartitionedEntry in xml configuration expected. Needed to load primary keys (" + path.getPathAsString() + ").");
        }
      }
      else {
        Logger.error(this.getClass().getName(), "Could not find any sql for path: " + path.getPathAsString());
      }
    }
    else {
      Logger.error(this.getClass().getName(), "Could not find any providers for context: " + getConnectionData().getManufactor());
    }
    return sql;
  }

  //===============================================================================================
  // Events
  //===============================================================================================
}
