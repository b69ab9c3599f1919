/*
 * Replaces the ~PKCOLUMNS token with the attribute list of a uniqueness model from the new model,
 * as returned by getAttributesAsString(false).
 */
package de.calnelix.er.modelwriter.sql.replacements;

import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.entitymodels.BaseUniquenessModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;

public class PKColumnsReplacement extends BaseReplacement
{

  @Override
  public String getReplacementToken()
  {
    return "~PKCOLUMNS";
  }

  @Override
  public String generateReplacement(ElementPath elementPath, ChangeRecordModel oldModel,
      ChangeRecordModel newModel, String line)
  {
    StringBuffer replacement = new StringBuffer();

    try {
      if (newModel instanceof BaseUniquenessModel) {
        BaseUniquenessModel uniquenessModel = (BaseUniquenessModel) newModel;
        // A non-identifying uniqueness model appends nothing, so the token becomes an empty string
        // rather than staying in place.
        if (uniquenessModel.isIdentifying()) {
          replacement.append(uniquenessModel.getAttributesAsString(false));
        }
      }
      else {
        // A null or non-uniqueness newModel keeps the token; the old model is not read.
        replacement.append(getReplacementToken());
      }

    } catch (Exception e) {
      // Exceptions are logged and written between the context's SQL comment markers, followed by
      // the unresolved token.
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
