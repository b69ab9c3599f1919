/*
 * Replaces the ~PKFIELD token with an attribute's column name, read through getColumnName rather
 * than getName. Only the new model is used.
 */
package de.calnelix.er.modelwriter.sql.replacements;

import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;

public class PKColumnReplacement extends BaseReplacement
{

  @Override
  public String getReplacementToken()
  {
    return "~PKFIELD";
  }

  @Override
  public String generateReplacement(ElementPath elementPath, ChangeRecordModel oldModel,
      ChangeRecordModel newModel, String line)
  {
    StringBuffer replacement = new StringBuffer();

    try {
      if (newModel instanceof BaseAttributeModel) {
        BaseAttributeModel attributeModel = (BaseAttributeModel) newModel;
        replacement.append(attributeModel.getColumnName());
      }
      else {
        // A null or non-attribute newModel keeps the token, even when oldModel holds an attribute.
        replacement.append(getReplacementToken());
      }

    } catch (Exception e) {
      // Exceptions are logged and emitted as an SQL comment carrying the exception text, followed
      // by the token so the placeholder remains visible.
      Logger.error(getClass().getName(), e.toString(), e);
      replacement.append(TokenManager.getInstance()
          .getTokenProvider(elementPath.getContext()).getSQLOpenComment());
      replacement.append(e.toString());
      replacement.append(TokenManager.getInstance()
          .getTokenProvider(elementPath.getContext()).getSQLCloseComment());
      replacement.append(getReplacementToken());
    }

    return replacement.toString();
  }

}
