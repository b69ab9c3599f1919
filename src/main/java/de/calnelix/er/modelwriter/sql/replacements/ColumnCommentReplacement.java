/*
 * Fills the ~COLUMNCOMMENT placeholder with an attribute's description, escaped for use inside a
 * single-quoted SQL literal. Inputs that are not attribute models leave the placeholder in place,
 * and any failure is written inline as a SQL comment holding the exception text.
 */
package de.calnelix.er.modelwriter.sql.replacements;

import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;

public class ColumnCommentReplacement extends BaseReplacement
{
    @Override
    public String generateReplacement(ElementPath item, ChangeRecordModel cr, ChangeRecordModel newModel, String line)
    {
        StringBuffer replacement = new StringBuffer();
        try
        {
            // Only newModel is read below, so when just cr is an attribute model the cast yields
            // null and the catch block renders the exception.
            if (cr instanceof BaseAttributeModel || newModel instanceof BaseAttributeModel)
            {
                String sDescription = ((BaseAttributeModel) newModel).getDescription();
                if (sDescription != null && sDescription.length() > 0)
                {
                    // Each single quote is doubled, so a description reading it's becomes it''s. A
                    // null or empty description yields an empty string.
                    replacement.append(sDescription.replaceAll("[']", "''"));
                }
            }
            else
            {
                replacement.append(getReplacementToken());
            }
        }
        catch (Exception e)
        {
            Logger.error(getClass().getName(), e.toString(), e);
            // A failure is written into the output between the context's SQL comment delimiters,
            // followed by the token, so the generated script shows where generation broke.
            replacement.append(TokenManager.getInstance().getTokenProvider(item.getContext()).getSQLOpenComment());
            replacement.append(e.toString());
            replacement.append(TokenManager.getInstance().getTokenProvider(item.getContext()).getSQLCloseComment());
            replacement.append(getReplacementToken());
        }
        return replacement.toString();
    }

    @Override
    public String getReplacementToken()
    {
        return "~COLUMNCOMMENT";
    }

}
