/*
 * Supplies the query that lists the database's schemata for the generic database reader.
 * getSQLCommand finds the token provider for the connection's manufacturer, reads the partitioned
 * entry whose path is the manufacturer followed by Sql, Load, Schemata and 00, and returns its
 * first part without any placeholder replacement. Every failed lookup is logged and leaves the
 * result as an empty string.
 */
package de.calnelix.er.modelreader.genericdb;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.PartitionedDataAttribute;
import de.calnelix.er.configuration.PartitionedValue;
import de.calnelix.er.configuration.tokenprovider.ITokenProvider;
import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.modelreader.BaseDataSourceModel;
import de.calnelix.er.modelreader.BaseSchemaReader;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;

public class SchemaReader extends BaseSchemaReader {
//===============================================================================================
// Constructor
//===============================================================================================

  public SchemaReader(BaseDataSourceModel dbConnectionData) {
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
    // Stays empty unless every step succeeds: provider found, entry found, entry partitioned and
    // holding at least one part.
    String resultString = "";
    //find the correct configuration and get the needed sql
    ITokenProvider provider = TokenManager.getInstance().getTokenProvider(fConnectionData.getManufactor());
    if (provider != null) {
      ElementPath path = new ElementPath(new String[]{fConnectionData.getManufactor(), "Sql", "Load", "Schemata", "00"});
      DataAttribute attribute = provider.getAttributeByName(path.getPathAsString());
      if (attribute != null) {
        // A non-partitioned entry is rejected here even if it holds SQL text; only partitioned
        // entries are read.
        if (attribute.isPartitioned()) {
          PartitionedValue[] values = ((PartitionedDataAttribute) attribute).getValues();
          if (values.length > 0) {
            // Used as configured, unlike the table and key queries, because listing schemata needs
            // neither a namespace nor a table name.
            resultString = values[0].getValue();
          }
        }
        else {
          Logger.error(this.getClass().getName(), "PartitionedEntry in xml configuration expected. Needed to load schemata (" + path.getPathAsString() + ").");
        }
      }
      else {
        Logger.error(this.getClass().getName(), "Could not find any sql for path: " + path.getPathAsString());
      }
    }
    else {
      Logger.error(this.getClass().getName(), "Could not find any providers for context: " + fConnectionData.getManufactor());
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
