/*
 * Reads the foreign keys of one table and turns each into a connection from the referenced
 * (parent) entity to this table's entity. run executes the first configured query for the
 * namespace and table; for every row it finds the referenced table among the entities already in
 * the parent model, ties the connection to that table's uniqueness model, wires both endpoints,
 * registers the connection with the referenced entity and the parent model, and merges it into
 * this entity together with the local column names. Those names come from a second query per
 * constraint, filled from part 1 of the same configuration entry.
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
import de.calnelix.er.modelreader.BaseReferentialContraintReader;
import de.calnelix.er.models.ConnectionPartModel;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.modelwriter.sql.replacements.ReplacementManager;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.utils.ModelHelper;

import java.lang.reflect.InvocationTargetException;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Referenced tables and their uniqueness models must already be in the parent model before run,
 * since the connection's unique id is read from the referenced table's uniqueness model by
 * constraint name.
 */
public class ReferentialContraintReader extends BaseReferentialContraintReader {
//===============================================================================================
// Constructor
//===============================================================================================

  public ReferentialContraintReader(BaseDataSourceModel dbConnectionData, ParentModel parentModel, EntityPartModel entityPartModel) {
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
    // Only one connection is held here; column names for each constraint are fetched on separate
    // connections bound inside getLocalColumnNames.
    ROConnection connection = null;
    ResultSet resultSet = null;
    try {
      connection = DBConnectionPool.getInstance().bindConnection(getModel().getUrl(), getModel().getUser(), getModel().getPwd());
      String sql = getFirstSql(getParentModel().getNamespaceCategoryModel().getNamespace().getName(), getEntityPartModel().getEntityName());
      // An empty query means the configuration lookup failed and was logged; nothing is read and
      // no last error is set.
      if (!"".equals(sql)) {
        resultSet = connection.executeQuery(sql);
        if (resultSet != null) {
          while (resultSet.next()) {
            // A new connection model per foreign key row, numbered by the parent model's
            // connection counter; its association takes the constraint name, which later selects
            // the local columns.
            ConnectionPartModel connectionModel = new ConnectionPartModel(getParentModel().getUniqueIdentifierProvider().getConnectionCounter(), getParentModel());
            connectionModel.getAssociation().setName(resultSet.getString("CONSTRAINT_NAME"));
            //we are most interested in the parent table of this child (our current table!)
            EntityPartModel referencedTable = getParentModel().getEntityByName(resultSet.getString("REFERENCED_TABLE_NAME"));
            // Only tables imported into the parent model can be referenced; for any other row the
            // error is logged and the new connection model is never registered anywhere.
            if (referencedTable != null) {
              //set the relationship
              connectionModel.setParentEntityPartModel(referencedTable);

              //IMPORTANT
              //get the constraint name, not the relationship name!!!!
              //uniquenessmodel belongs to the parent model (the referenced table!!!)
              connectionModel.setUniqueId(referencedTable.getUniquenessModelByName(resultSet.getString("REFERENCED_CONSTRAINT_NAME")).getId());

              //connected (child) table
              connectionModel.setChildEntityPartModel(getEntityPartModel());

              //create the enpoints
              connectionModel.getAssociation().getParentModel().setParentEntityPartModel(referencedTable);
              // The association's parent and child endpoints are pointed at the same two entities
              // as the connection itself, so both views agree.
              connectionModel.getAssociation().getChildModel().setChildEntityPartModel(getEntityPartModel());

              // Called with the connection fully wired but before it is added to the referenced
              // table, this entity or the parent model.
              ModelHelper.checkDuplicateConnection(connectionModel, referencedTable, getEntityPartModel());

              //add connection to referenced table
              referencedTable.addParentAssociation(connectionModel);

              // Columns are fetched by the association name, which is the CONSTRAINT_NAME set
              // above; a failed lookup gives an empty or partial list rather than an exception.
              List<String> columnNames = getLocalColumnNames(connectionModel.getAssociation().getName());
              // Merged into the child entity after the referenced table already holds the
              // association and before the parent model registers the connection.
              getEntityPartModel().mergeChildAssociationFromDb(connectionModel, columnNames);
              getParentModel().addConnectionPartModel(connectionModel);
            }
            else {
              // The message states the rule this lookup enforces: only entities of the parent
              // model are searched, so the referenced table must share the referencing table's
              // namespace.
              Logger.error(this.getClass().getName(), "Referenced table not found in imported tables. Owner(must be same as referencing table owner!): '" + getParentModel().getNamespaceCategoryModel().getNamespace().getName() + "', table '" + resultSet.getString("REFERENCED_TABLE_NAME") + "'");
            }
          }
        }
      }
    }
    catch (Exception e) {
      // An exception from any row ends the whole loop; connections added for earlier rows remain,
      // and the error is logged and stored with setLastError.
      Logger.error(this.getClass().getName(), e.toString(), e);
      setLastError(e.toString());
    }
    finally {
      finalizeDBConnection(connection, resultSet);
    }
  }

  //return local column names
  private List<String> getLocalColumnNames(String assocName) {
    // Each call binds its own connection, so every foreign key costs one extra bind and query.
    ROConnection connection = null;
    ResultSet resultSet = null;
    List<String> names = new ArrayList<String>();
    try {
      //get local columns
      String secondSql = getSecondSql(getParentModel().getNamespaceCategoryModel().getNamespace().getName(), getEntityPartModel().getEntityName(), assocName);
      // Any failure from here on, including the query itself, is logged and the names gathered so
      // far are returned.
      connection = DBConnectionPool.getInstance().bindConnection(getModel().getUrl(), getModel().getUser(), getModel().getPwd());
      resultSet = connection.executeQuery(secondSql);
      if (resultSet != null) {
        while (resultSet.next()) {
          names.add(resultSet.getString("COLUMN_NAME"));
        }
        // Closed and nulled before returning so the finally step does not get a set that was
        // already closed.
        resultSet.close();
        resultSet = null;
        return names;
      }
    }
    catch (Exception e) {
      Logger.error(this.getClass().getName(), e.toString(), e);
    }
    finally {
      finalizeDBConnection(connection, resultSet);
    }

    // Reached when the query returned null or an exception was caught; the list is then empty or
    // partial.
    return names;
  }

  /**
   * Same lookup pattern as the primary-key reader but at the manufacturer followed by Sql, Load,
   * ForeignKeys and 00; part 0, filled with namespace then table, must return rows with
   * CONSTRAINT_NAME, REFERENCED_TABLE_NAME and REFERENCED_CONSTRAINT_NAME, as run reads them.
   */
  private String getFirstSql(String namespace, String table) {
    String sql = "";
    //find the correct configuration and get the needed sql
    ITokenProvider provider = TokenManager.getInstance().getTokenProvider(getConnectionData().getManufactor());
    if (provider != null) {
      ElementPath path = new ElementPath(new String[]{getConnectionData().getManufactor(), "Sql", "Load", "ForeignKeys", "00"});
      DataAttribute attribute = provider.getAttributeByName(path.getPathAsString());
      if (attribute != null) {
        if (attribute.isPartitioned()) {
          PartitionedValue[] values = ((PartitionedDataAttribute) attribute).getValues();
          if (values.length > 0) {
            String sql01 = ReplacementManager.getInstance().replaceNamespace(namespace, values[0].getValue());
            sql = ReplacementManager.getInstance().replaceTable(table, sql01);
          }
        }
        else {
          Logger.error(this.getClass().getName(), "PartitionedEntry in xml configuration expected. Needed to load foreign keys (" + path.getPathAsString() + ").");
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
   * Part 1 of the same entry, filled in the order namespace, table, constraint name, must return
   * COLUMN_NAME rows; fewer than two parts gives an empty string. The constraint name is the last
   * parameter here, unlike the primary-key reader.
   */
  private String getSecondSql(String namespace, String table, String constraintName) {
    String sql = "";
    //find the correct configuration and get the needed sql
    ITokenProvider provider = TokenManager.getInstance().getTokenProvider(getConnectionData().getManufactor());
    if (provider != null) {
      ElementPath path = new ElementPath(new String[]{getConnectionData().getManufactor(), "Sql", "Load", "ForeignKeys", "00"});
      DataAttribute attribute = provider.getAttributeByName(path.getPathAsString());
      if (attribute != null) {
        if (attribute.isPartitioned()) {
          PartitionedValue[] values = ((PartitionedDataAttribute) attribute).getValues();
          if (values.length > 1) {
            String sql01 = ReplacementManager.getInstance().replaceNamespace(namespace, values[1].getValue());
            String sql02 = ReplacementManager.getInstance().replaceTable(table, sql01);
            sql = ReplacementManager.getInstance().replaceConstraintName(constraintName, sql02);
          }
        }
        else {
          Logger.error(this.getClass().getName(), "PartitionedEntry in xml configuration expected. Needed to load unique constraints (" + path.getPathAsString() + ").");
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
