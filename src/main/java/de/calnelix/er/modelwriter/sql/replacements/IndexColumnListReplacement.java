/*
 * Replaces the ~INDEXCOLUMNS token with the index's column list, as returned by
 * getAttributesAsString(false) on the new model. The old model is never read, so a null newModel
 * leaves the token unchanged.
 */
package de.calnelix.er.modelwriter.sql.replacements;

import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.entitymodels.BaseIndexModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;

public class IndexColumnListReplacement extends BaseReplacement
{

  @Override
  public String getReplacementToken()
  {
    return "~INDEXCOLUMNS";
  }

  @Override
  public String generateReplacement(ElementPath elementPath, ChangeRecordModel oldModel,
      ChangeRecordModel newModel, String line)
  {
    StringBuffer replacement = new StringBuffer();

    try {
      if (newModel instanceof BaseIndexModel) {
        BaseIndexModel indexModel = (BaseIndexModel) newModel;
        replacement.append(indexModel.getAttributesAsString(false));
      }
      else {
        replacement.append(getReplacementToken());
      }

    } catch (Exception e) {
      // On any exception the error is logged and its text is written between the context's SQL
      // open and close comment markers. The token follows the comment, so the placeholder stays
      // visible in the generated script.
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
