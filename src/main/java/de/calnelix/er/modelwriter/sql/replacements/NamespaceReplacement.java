/*
 * Replaces the ~NAMESPACE token with the name of the namespace that owns the changed element.
 * Element types are tested in a fixed order: entity, attribute, index, uniqueness, association.
 * The first type found in either model decides the branch. Inside a branch the ElementPath action
 * type picks the model: Create or Modify take newModel, Delete takes oldModel. The namespace name
 * is then read by walking up from that model through its owning part, parent model and namespace
 * category. An unrecognised action logs an error and produces an empty string rather than the
 * token.
 */
package de.calnelix.er.modelwriter.sql.replacements;

import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.entitymodels.BaseAssociationModel;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.models.entitymodels.BaseEntityModel;
import de.calnelix.er.models.entitymodels.BaseIndexModel;
import de.calnelix.er.models.entitymodels.BaseUniquenessModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;

public class NamespaceReplacement extends BaseReplacement
{

  @Override
  public String getReplacementToken()
  {
    return "~NAMESPACE";
  }

  @Override
  public String generateReplacement(ElementPath elementPath, ChangeRecordModel oldModel,
      ChangeRecordModel newModel, String line)
  {
    StringBuffer replacement = new StringBuffer();

    try {
      // Entities are selected by the primary action type.
      if (newModel instanceof BaseEntityModel || oldModel instanceof BaseEntityModel) {
        final String primaryActionType = elementPath.getPrimaryActionType();
        final BaseEntityModel entityModel;

        if ("Create".equals(primaryActionType)
            || "Modify".equals(primaryActionType)) {
          // Create and Modify both read the new model. Only Delete falls back to the old state.
          entityModel = (BaseEntityModel) newModel;
        }
        else if ("Delete".equals(primaryActionType)) {
          entityModel = (BaseEntityModel) oldModel;
        }
        else {
          // A null model here means nothing is appended below, so the token is replaced by an
          // empty string.
          entityModel = null;
          Logger.error(getClass().getName(),
              String.format(
                  "Primary action for entity model could not be resolved: %s",
                  primaryActionType));
        }

        if (entityModel != null) {
          // A null anywhere along the chain from containing entity part to namespace throws. The
          // catch block then turns the exception into an SQL comment.
          replacement.append(entityModel.getContainingEntityPartModel().getParentModel()
              .getNamespaceCategoryModel().getNamespace().getName());
        }

      }
      else if (newModel instanceof BaseAttributeModel
          || oldModel instanceof BaseAttributeModel) {
        // Attributes are the only branch that reads the secondary action type; all other branches
        // read the primary one.
        final String secondaryActionType = elementPath.getSecondaryActionType();
        final BaseAttributeModel attributeModel;

        if ("Create".equals(secondaryActionType)
            || "Modify".equals(secondaryActionType)) {
          attributeModel = (BaseAttributeModel) newModel;
        }
        else if ("Delete".equals(secondaryActionType)) {
          attributeModel = (BaseAttributeModel) oldModel;
        }
        else {
          // An unknown secondary action logs an error and leaves the output empty.
          attributeModel = null;
          Logger.error(getClass().getName(),
              String.format(
                  "Secondary action for attribute model could not be resolved: %s",
                  secondaryActionType));
        }

        if (attributeModel != null) {
          replacement.append(attributeModel.getContainingEntityPartModel().getParentModel()
              .getNamespaceCategoryModel().getNamespace().getName());
        }

      }

      else if (newModel instanceof BaseIndexModel || oldModel instanceof BaseIndexModel) {
        // Indexes use the same Create/Modify versus Delete selection on the primary action type.
        final String primaryActionType = elementPath.getPrimaryActionType();
        final BaseIndexModel indexModel;

        if ("Create".equals(primaryActionType)
            || "Modify".equals(primaryActionType)) {
          indexModel = (BaseIndexModel) newModel;
        }
        else if ("Delete".equals(primaryActionType)) {
          indexModel = (BaseIndexModel) oldModel;
        }
        else {
          indexModel = null;
          Logger.error(getClass().getName(),
              String.format(
                  "Primary action for index model could not be resolved: %s",
                  primaryActionType));
        }

        if (indexModel != null) {
          replacement.append(
              indexModel.getContainingEntityPartModel().getParentModel()
              .getNamespaceCategoryModel().getNamespace().getName());
        }

      }

      else if (newModel instanceof BaseUniquenessModel
          || oldModel instanceof BaseUniquenessModel) {
        // Uniqueness models follow the same primary-action selection as indexes.
        final String primaryActionType = elementPath.getPrimaryActionType();
        final BaseUniquenessModel uniquenessModel;

        if ("Create".equals(primaryActionType)
            || "Modify".equals(primaryActionType)) {
          uniquenessModel = (BaseUniquenessModel) newModel;
        }
        else if ("Delete".equals(primaryActionType)) {
          uniquenessModel = (BaseUniquenessModel) oldModel;
        }
        else {
          uniquenessModel = null;
          Logger.error(getClass().getName(),
              String.format(
                  "Primary action for unique model could not be resolved: %s",
                  primaryActionType));
        }

        if (uniquenessModel != null) {
          replacement.append(uniquenessModel.getContainingEntityPartModel().getParentModel()
              .getNamespaceCategoryModel().getNamespace().getName());
        }

      }

      else if (newModel instanceof BaseAssociationModel
          || oldModel instanceof BaseAssociationModel) {
        // Associations also select their model by the primary action type.
        final String primaryActionType = elementPath.getPrimaryActionType();
        final BaseAssociationModel associationModel;

        if ("Create".equals(primaryActionType)
            || "Modify".equals(primaryActionType)) {
          associationModel = (BaseAssociationModel) newModel;
        }
        else if ("Delete".equals(primaryActionType)) {
          associationModel = (BaseAssociationModel) oldModel;
        }
        else {
          associationModel = null;
          Logger.error(getClass().getName(),
              String.format(
                  "Primary action for unique model could not be resolved: %s",
                  primaryActionType));
        }

        if (associationModel != null) {
          // Associations reach their parent model through the connection part instead of a
          // containing entity part. The rest of the path to the namespace name is the same.
          replacement.append(associationModel.getConnectionPartModel().getParentModel()
              .getNamespaceCategoryModel().getNamespace().getName());
        }

      }

      else {
        // Any other element type, including the case where both models are null, leaves the token
        // unchanged.
        replacement.append(getReplacementToken());
      }

    } catch (Exception e) {
      // Exceptions are logged and written as an SQL comment holding the exception text, followed
      // by the token.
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
