/*
 * Supplies the query that lists the tables of one schema. getSQLCommand reads part 0 of the
 * partitioned entry whose path is the manufacturer followed by Sql, Load, Tables and 00, and
 * replaces its namespace placeholder with the schema set on the connection data. Any failed lookup
 * is logged and an empty string returned.
 */
package de.calnelix.er.modelreader.genericdb;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.PartitionedDataAttribute;
import de.calnelix.er.configuration.PartitionedValue;
import de.calnelix.er.configuration.tokenprovider.ITokenProvider;
import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.modelreader.BaseDataSourceModel;
import de.calnelix.er.modelreader.BaseTableListReader;
import de.calnelix.er.modelwriter.sql.replacements.ReplacementManager;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;

public class TableListReader extends BaseTableListReader {
//===============================================================================================
// Constructor
//===============================================================================================

  public TableListReader(BaseDataSourceModel dbConnectionData) {
    super(dbConnectionData);
  }

//===============================================================================================
// Privates
//===============================================================================================

//===============================================================================================
// Protected
//===============================================================================================

  @Override
  protected String getSQLCommand() {
    String resultString = "";
    //find the correct configuration and get the needed sql
    ITokenProvider provider = TokenManager.getInstance().getTokenProvider(fConnectionData.getManufactor());
    if (provider != null) {
      ElementPath path = new ElementPath(new String[]{fConnectionData.getManufactor(), "Sql", "Load", "Tables", "00"});
      DataAttribute attribute = provider.getAttributeByName(path.getPathAsString());
      if (attribute != null) {
        // Entries that are not partitioned are logged as errors rather than read as a single
        // value.
        if (attribute.isPartitioned()) {
          PartitionedValue[] values = ((PartitionedDataAttribute) attribute).getValues();
          if (values.length > 0) {
            // Only the namespace is filled; this reader does no table replacement because the
            // query lists every table of the schema. Example: with schema HR on the connection
            // data, part 0 comes back with its namespace placeholder replaced by HR.
            resultString = ReplacementManager.getInstance().replaceNamespace(fConnectionData.getSchema(), values[0].getValue());
          }
        }
        else {
          Logger.error(this.getClass().getName(), "PartitionedEntry in xml configuration expected. Needed to load tables of schemata (" + path.getPathAsString() + ").");
        }
      }
      else {
        Logger.error(this.getClass().getName(), "Could not find any sql for path: " + path.getPathAsString());
      }
    }
    else {
      Logger.error(this.getClass().getName(), "Could not find any providers for context: " + fConnectionData.getManufactor());
    }
    // Empty when the provider, the entry or its first part is missing, or when the entry is not
    // partitioned.
    return resultString;
  }

//===============================================================================================
// Publics
//===============================================================================================

//===============================================================================================
// Events
//===============================================================================================
}
