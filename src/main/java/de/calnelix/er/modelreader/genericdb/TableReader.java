/*
 * Supplies the query that reads one table's definition for the generic database reader.
 * getSQLCommand takes part 0 of the partitioned entry whose path is the manufacturer followed by
 * Sql, Load, Tables and 00, then replaces the namespace placeholder with the parent model's name
 * and the table placeholder with the entity's name. Failed lookups are logged and give an empty
 * string.
 */
package de.calnelix.er.modelreader.genericdb;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.PartitionedDataAttribute;
import de.calnelix.er.configuration.PartitionedValue;
import de.calnelix.er.configuration.tokenprovider.ITokenProvider;
import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.modelreader.BaseDataSourceModel;
import de.calnelix.er.modelreader.BaseTableReader;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.modelwriter.sql.replacements.ReplacementManager;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;

/**
 * Needs both the parent model and the entity being read, because the query is narrowed by
 * namespace and by table name.
 */
public class TableReader extends BaseTableReader {
//===============================================================================================
// Constructor
//===============================================================================================

  public TableReader(BaseDataSourceModel dbConnectionData, ParentModel parentModel, EntityPartModel entityPartModel) {
    super(dbConnectionData, parentModel, entityPartModel);
  }

  //===============================================================================================
  // Privates
  //===============================================================================================

  //===============================================================================================
  // Protected
  //===============================================================================================

  @Override
  protected String getSQLCommand() {
    // Returned as the empty string when the provider, the entry or its first part is missing or
    // the entry is not partitioned.
    String resultString = "";
    //find the correct configuration and get the needed sql
    ITokenProvider provider = TokenManager.getInstance().getTokenProvider(getConnectionData().getManufactor());
    if (provider != null) {
      ElementPath path = new ElementPath(new String[]{getConnectionData().getManufactor(), "Sql", "Load", "Tables", "00"});
      DataAttribute attribute = provider.getAttributeByName(path.getPathAsString());
      if (attribute != null) {
        if (attribute.isPartitioned()) {
          PartitionedValue[] values = ((PartitionedDataAttribute) attribute).getValues();
          // Example: parent model named SALES and entity ORDERS; the inner call runs first and
          // turns the namespace placeholder into SALES, then the outer one turns the table
          // placeholder into ORDERS.
          if (values.length > 0) {
            // Here the namespace placeholder comes from the parent model's name rather than the
            // connection's schema, so both readers share one configured query; only this reader
            // fills in the table name.
            resultString = ReplacementManager.getInstance().replaceTable(getEntityPartModel().getEntityName(),
                ReplacementManager.getInstance().replaceNamespace(getParentModel().getName(), values[0].getValue()));
          }
        }
        else {
          // The message speaks of tables of schemata because this is the same entry the table list
          // reader uses.
          Logger.error(this.getClass().getName(), "PartitionedEntry in xml configuration expected. Needed to load tables of schemata (" + path.getPathAsString() + ").");
        }
      }
      else {
        Logger.error(this.getClass().getName(), "Could not find any sql for path: " + path.getPathAsString());
      }
    }
    else {
      Logger.error(this.getClass().getName(), "Could not find any providers for context: " + getConnectionData().getManufactor());
    }
    return resultString;
  }

//===============================================================================================
// Publics
//===============================================================================================

//===============================================================================================
// Events
//===============================================================================================
}
