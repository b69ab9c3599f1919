/*
 * Expands the ~FOREACHPTABLE token by repeating a parameter text once for every entity of the
 * parent model reached from a namespace model. For each entity, ReplacementManager substitutes
 * that entity's name into the primary key column template. The template text comes from the
 * current line via the base class's findParameterContent. The per-entity pieces are concatenated
 * with no separator and the whole result is trimmed.
 */
package de.calnelix.er.modelwriter.sql.replacements;

import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.entitymodels.BaseNamespaceModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;

import java.util.List;

public class ForEachTableReplacement extends BaseReplacement
{

  @Override
  public String getReplacementToken()
  {
    return "~FOREACHPTABLE";
  }

  @Override
  public String generateReplacement(ElementPath elementPath,
      ChangeRecordModel oldModel, ChangeRecordModel newModel, String line)
  {
    StringBuilder replacement = new StringBuilder();

    try {
      // Only a namespace model in newModel triggers expansion. Any other type, or a null newModel,
      // returns the token unchanged.
      if (newModel instanceof BaseNamespaceModel) {
        BaseNamespaceModel namespaceModel = (BaseNamespaceModel) newModel;

        String contentData = super.findParameterContent(line);

        // Empty parameter content appends nothing, so the result is an empty string rather than
        // the token.
        if (contentData.length() > 0) {
          for (EntityPartModel entityPart : (List<EntityPartModel>) namespaceModel
              .getContainingEntityPartModel().getParentModel().getEntities()) {
            replacement.append(ReplacementManager.getInstance()
                .replacePKColumn(entityPart.getEntityName(), contentData));
          }
        }
      }
      else {
        replacement.append(getReplacementToken());
      }

    } catch (Exception e) {
      // Failures are logged and then written into the output as an SQL comment holding the
      // exception text, followed by the unresolved token.
      Logger.error(getClass().getName(), e.toString(), e);
      replacement.append(TokenManager.getInstance()
          .getTokenProvider(elementPath.getContext()).getSQLOpenComment());
      replacement.append(e.toString());
      replacement.append(TokenManager.getInstance()
          .getTokenProvider(elementPath.getContext()).getSQLCloseComment());
      replacement.append(getReplacementToken());
    }

    // Trim only removes whitespace at the two ends of the joined text. Spacing between entity
    // fragments stays as produced.
    return replacement.toString().trim();
  }

}
