/*
 * Builds repeated text for the primary key columns of the entity in newModel. The brace macro
 * after the token is expanded once per column of every identifying uniqueness, through
 * ReplacementManager.replacePKColumn. Results are joined with no separator and the whole is
 * trimmed. Without a macro the result is empty, and non-entity input keeps the token.
 */
package de.calnelix.er.modelwriter.sql.replacements;

import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.models.entitymodels.BaseEntityModel;
import de.calnelix.er.models.entitymodels.BaseUniquenessModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;

import java.util.List;

public class ForEachPKReplacement extends BaseReplacement
{

    /**
     * @see de.calnelix.er.modelwriter.sql.replacements.BaseReplacement#generateReplacement(de.calnelix.er.utils.ElementPath,
     *      de.calnelix.er.models.ChangeRecordModel, de.calnelix.er.models.ChangeRecordModel, java.lang.String)
     */
    @Override
    public String generateReplacement(ElementPath item, ChangeRecordModel cr, ChangeRecordModel newModel, String line)
    {
        StringBuffer replacement = new StringBuffer();
        try
        {
            if (newModel instanceof BaseEntityModel)
            {
                BaseEntityModel newEntity = (BaseEntityModel) newModel;
                String sMacro = findMacroContent(line);
                // An empty or missing brace section skips the loop, so the placeholder is replaced
                // by nothing.
                if (sMacro.length() > 0)
                {
                    List<BaseUniquenessModel> lstUM = newEntity.getContainingEntityPartModel().getUniquenessList();
                    for (BaseUniquenessModel um : lstUM)
                    {
                        // Only identifying uniqueness models contribute. If several are
                        // identifying, each one's columns are emitted in turn, so a column found
                        // in two of them appears twice.
                        if (um.isIdentifying())
                        {
                            List<BaseAttributeModel> aattrs = um.getAttributeList();
                            for (BaseAttributeModel attr : aattrs)
                            {
                                // Each expansion is appended directly after the previous one, so
                                // any spacing or commas between columns must be part of the macro
                                // itself.
                                replacement.append(ReplacementManager.getInstance().replacePKColumn(
                                        attr.getColumnName(), sMacro));
                            }
                        }
                    }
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
            // A failure is reported inline between the context's SQL comment markers, and the
            // token follows.
            replacement.append(TokenManager.getInstance().getTokenProvider(item.getContext()).getSQLOpenComment());
            replacement.append(e.toString());
            replacement.append(TokenManager.getInstance().getTokenProvider(item.getContext()).getSQLCloseComment());
            replacement.append(getReplacementToken());
        }
        return replacement.toString().trim();
    }

    /**
     * @see de.calnelix.er.modelwriter.sql.replacements.BaseReplacement#getReplacementToken()
     */
    @Override
    public String getReplacementToken()
    {
        return "~FOREACHPK";
    }
    
    @Override
    public String getReplacementTokenRegEx()
    {
        // Unlike the column loop's pattern, this one has no parentheses: the token is directly
        // followed by braces. The allowed characters also include commas, so the macro can carry
        // its own separators.
        return new StringBuilder("(").append(getReplacementToken()).append("\\").append("{")
                .append("[_~:;,\\.\\w\\s]*\\").append("}").append("{1})").toString();
    }
}
