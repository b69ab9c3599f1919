/*
 * Replaces the ~OLDTABLENAME token with the entity name stored in the old model. When oldModel is
 * null or not an entity, the token is kept even if newModel holds an entity.
 */
package de.calnelix.er.modelwriter.sql.replacements;

import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.entitymodels.BaseEntityModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;

public class OldTableNameReplacement extends BaseReplacement
{

  @Override
  public String getReplacementToken()
  {
    return "~OLDTABLENAME";
  }

  @Override
  public String generateReplacement(ElementPath elementPath,
      ChangeRecordModel oldModel, ChangeRecordModel newModel, String line)
  {
    StringBuffer replacement = new StringBuffer();

    try {
      if (oldModel instanceof BaseEntityModel) {
        // The entity type check only gates the call. getName is invoked through the
        // ChangeRecordModel reference, without a cast.
        replacement.append(oldModel.getName());
      }
      else {
        replacement.append(getReplacementToken());
      }

    } catch (Exception e) {
      // Exceptions are logged, then written as an SQL comment holding the exception text, followed
      // by the unresolved token.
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
