/*
 * Replaces the ~REFTABLE token with the entity name of the association's parent entity part.
 * Either the new or the old association can supply it.
 */
package de.calnelix.er.modelwriter.sql.replacements;

import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.entitymodels.BaseAssociationModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;

public class ReferencedTableNameReplacement extends BaseReplacement
{

  @Override
  public String getReplacementToken()
  {
    return "~REFTABLE";
  }

  @Override
  public String generateReplacement(ElementPath elementPath, ChangeRecordModel oldModel,
      ChangeRecordModel newModel, String line)
  {
    StringBuffer replacement = new StringBuffer();

    try {
      if (newModel instanceof BaseAssociationModel
          || oldModel instanceof BaseAssociationModel) {
        // The new association is preferred; the old one is used only when newModel is null. A
        // removed association can therefore still name its referenced table.
        BaseAssociationModel associataionModel = (BaseAssociationModel) newModel;
        if (associataionModel == null) {
          associataionModel = (BaseAssociationModel) oldModel;
        }

        // The name comes from getEntityName on the parent entity part, not from the association
        // itself.
        replacement.append(associataionModel.getParentEntityPartModel().getEntityName());
      }
      else {
        replacement.append(getReplacementToken());
      }

    } catch (Exception e) {
      // Exceptions are logged and emitted between the context's SQL comment markers, followed by
      // the token so the placeholder remains visible.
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
