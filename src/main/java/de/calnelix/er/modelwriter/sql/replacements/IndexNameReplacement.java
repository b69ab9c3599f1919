/*
 * Replaces the ~INDEXNAME token with an index model's name. Either the new or the old model is
 * accepted, so a name is available even when only one side of the change exists.
 */
package de.calnelix.er.modelwriter.sql.replacements;

import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.entitymodels.BaseIndexModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;

public class IndexNameReplacement extends BaseReplacement
{

  @Override
  public String getReplacementToken()
  {
    return "~INDEXNAME";
  }

  @Override
  public String generateReplacement(ElementPath elementPath, ChangeRecordModel oldModel,
      ChangeRecordModel newModel, String line)
  {
    StringBuffer replacement = new StringBuffer();

    try {
      if (newModel instanceof BaseIndexModel || oldModel instanceof BaseIndexModel) {
        // newModel wins whenever it is non-null. oldModel is used only when there is no new model
        // at all.
        BaseIndexModel indexModel = (BaseIndexModel) (newModel != null ? newModel
            : oldModel);
        replacement.append(indexModel.getName());
      }
      else {
        replacement.append(getReplacementToken());
      }

    } catch (Exception e) {
      // Exceptions are logged and emitted as an SQL comment with the exception text, followed by
      // the token itself.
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
