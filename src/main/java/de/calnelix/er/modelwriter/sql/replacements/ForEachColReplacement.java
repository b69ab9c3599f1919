/*
 * Expands a per-column template: for every attribute of the entity part containing newModel, the
 * macro text in braces is filled in by the generators for each token it holds. The expanded
 * results are joined with the separator given in parentheses. Nested generators are looked up
 * through the factory for each attribute's context, so one template can combine any tokens that
 * factory knows. Non-entity input keeps the token.
 */
package de.calnelix.er.modelwriter.sql.replacements;

import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.models.entitymodels.BaseEntityModel;
import de.calnelix.er.modelwriter.AbstractGeneratorFactory;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;

public class ForEachColReplacement extends BaseReplacement
{
    @Override
    public String generateReplacement(ElementPath item, ChangeRecordModel cr, ChangeRecordModel newModel, String line)
    {
        StringBuffer replacement = new StringBuffer();
        try
        {
            if (newModel instanceof BaseEntityModel)
            {
                BaseEntityModel newEntity = (BaseEntityModel) newModel;
                // The separator comes from the parentheses and the template from the braces. In
                // ~FOREACHCOLUMN(,){~CURRENTCOLUMNNAME ~COLUMNNULL} they are a comma and the
                // two-token template.
                String sSplitter = findParameterContent(line);
                String sMacro = findMacroContent(line);

                String sDelimiter = "";
                BaseAttributeModel[] attributes = newEntity.getContainingEntityPartModel().getAttributes();
                for (int i = 0; i < attributes.length; i++)
                {
                    // The separator goes before every column but the first, since sDelimiter stays
                    // empty until the first pass ends.
                    replacement.append(sDelimiter); 
                    String replacementTemp = sMacro;
                    // The tokens are found in the unexpanded macro. Each pass replaces one of them
                    // in replacementTemp, which is also handed to the next generator as its line.
                    String[] replacementTokens = ReplacementManager.getInstance().getToken(replacementTemp);
                    for (int j = 0; j < replacementTokens.length; j++)
                    {
                        IReplacement generator = AbstractGeneratorFactory.getFactory(attributes[i].getContext())
                                .getReplacementGenerator(
                                replacementTokens[j]);
                        // cr is passed as null and the attribute as the new model, so nested
                        // generators take their data from newModel.
                        String value = generator.generateReplacement(item, null, attributes[i], replacementTemp);
                        // A null or whitespace-only value is replaced by the empty string before
                        // substitution.
                        if (value == null || value.trim().length() == 0)
                        {
                            value = "";
                        }
                        replacementTemp = ReplacementManager.getInstance().replace(
                                generator.getReplacementToken(),
                                generator.getReplacementTokenRegEx(), value, replacementTemp);
                    }
                    replacement.append(replacementTemp);
                    sDelimiter = sSplitter;
                }
            }
            else
            {
                replacement.append(getReplacementToken());
            }
        }
        catch (Exception e)
        {
            Logger.error(this.getClass().getName(), e.toString(), e);
            replacement.append(TokenManager.getInstance().getTokenProvider(item.getContext()).getSQLOpenComment());
            replacement.append(e.toString());
            replacement.append(TokenManager.getInstance().getTokenProvider(item.getContext()).getSQLCloseComment());
            replacement.append(getReplacementToken());
        }
        // Only the two ends of the whole result are trimmed; the spacing between columns stays as
        // the template and separator give it.
        return replacement.toString().trim();
    }

    /**
     * @see de.calnelix.er.modelwriter.sql.replacements.BaseReplacement#getReplacementToken()
     */
    @Override
    public String getReplacementToken()
    {
        return "~FOREACHCOLUMN";
    }
    
    @Override
    public String getReplacementTokenRegEx()
    {
        // The pattern takes the token, then parentheses holding at most one comma or space, then
        // braces holding word characters, whitespace, underscores, tildes, colons, semicolons and
        // dots. The final {1} applies only to the closing brace. A two-character separator such as
        // a comma followed by a space is therefore not matched.
        return new StringBuilder("(").append(getReplacementToken()).append("\\([, ]{0,1}\\)\\").append("{")
                .append("[_~:;\\.\\w\\s]*\\").append("}").append("{1})").toString();
    }

}
