/*
 * Replaces the ~REFCOLUMNS token with the attribute list of the association's parent model,
 * obtained with getAttributesAsString(false). Either the new or the old association can supply it.
 */
package de.calnelix.er.modelwriter.sql.replacements;

import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.entitymodels.BaseAssociationModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;

public class ReferencedColumnsReplacement extends BaseReplacement
{

  @Override
  public String getReplacementToken()
  {
    return "~REFCOLUMNS";
  }

  @Override
  public String generateReplacement(ElementPath elementPath, ChangeRecordModel oldModel,
      ChangeRecordModel newModel, String line)
  {
    StringBuffer replacement = new StringBuffer();

    try {
      if (newModel instanceof BaseAssociationModel
          || oldModel instanceof BaseAssociationModel) {
        // The new association is preferred. The old one is taken only when newModel is null.
        BaseAssociationModel associataionModel = (BaseAssociationModel) newModel;
        if (associataionModel == null) {
          associataionModel = (BaseAssociationModel) oldModel;
        }

        // The columns come from the parent model reached through getParentModel, not from the
        // association's own attributes.
        replacement.append(associataionModel.getParentModel().getAttributesAsString(false));
      }
      else {
        replacement.append(getReplacementToken());
      }

    } catch (Exception e) {
      // Exceptions are logged and written into the output as an SQL comment with the exception
      // text, followed by the unresolved token.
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
