/*
 * Replaces the ~CONSTRAINTNAME token with an association's name after passing it through that
 * association's applyMaximumIdentifierLength. Either the new or the old association can supply it.
 */
package de.calnelix.er.modelwriter.sql.replacements;

import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.entitymodels.BaseAssociationModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;

public class ReferenceNameReplacement extends BaseReplacement
{

  @Override
  public String getReplacementToken()
  {
    return "~CONSTRAINTNAME";
  }

  @Override
  public String generateReplacement(ElementPath elementPath, ChangeRecordModel oldModel,
      ChangeRecordModel newModel, String line)
  {
    StringBuffer replacement = new StringBuffer();

    try {
      if (newModel instanceof BaseAssociationModel
          || oldModel instanceof BaseAssociationModel) {
        // newModel is tried first and oldModel is used only when newModel is null. A deleted
        // association therefore still yields its former name.
        BaseAssociationModel associataionModel = (BaseAssociationModel) newModel;
        if (associataionModel == null) {
          associataionModel = (BaseAssociationModel) oldModel;
        }
        // The length adjustment is applied by the association model itself, so the emitted name
        // may differ from getName.
        replacement.append(associataionModel.applyMaximumIdentifierLength(associataionModel.getName()));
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
