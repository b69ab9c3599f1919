/*
 * Replaces the ~OLDCOLUMNNAME token with an attribute's name as held in the old model. The new
 * model is never consulted, so the name reflects the state before the change.
 */
package de.calnelix.er.modelwriter.sql.replacements;

import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;

public class OldColumnNameReplacement extends BaseReplacement
{

  @Override
  public String getReplacementToken()
  {
    return "~OLDCOLUMNNAME";
  }

  @Override
  public String generateReplacement(ElementPath elementPath, ChangeRecordModel oldModel,
      ChangeRecordModel newModel, String line)
  {
    StringBuffer replacement = new StringBuffer();

    try {
      if (oldModel instanceof BaseAttributeModel) {
        // The name is used only when the ElementPath's secondary type is exactly "Attribute". Any
        // other value logs an error and yields an empty string, not the token.
        String secondaryType = elementPath.getSecondaryType();
        if ("Attribute".equals(secondaryType)) {
          BaseAttributeModel attributeModel = (BaseAttributeModel) oldModel;
          replacement.append(attributeModel.getName());
        }
        else {
          Logger.error(getClass().getName(),
              String.format(
                  "Secondary type for attribute model is not of type ATTRIBUTE: %s",
                  secondaryType));
        }
      }
      else {
        // Without an old attribute model, for example when only newModel is set, the token is kept
        // as is.
        replacement.append(getReplacementToken());
      }

    } catch (Exception e) {
      // Exceptions are logged, then emitted as an SQL comment with the exception text, followed by
      // the token.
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
