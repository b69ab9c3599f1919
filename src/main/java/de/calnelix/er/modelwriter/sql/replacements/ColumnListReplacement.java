/*
 * Handles the ~COLUMNLIST placeholder. Every returned string begins with the delimiter from
 * getDelimiter, which the base class loads once and then keeps cached.
 */
package de.calnelix.er.modelwriter.sql.replacements;

import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.entitymodels.BaseEntityModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;

public class ColumnListReplacement extends BaseReplacement
{
    @Override
    public String generateReplacement(ElementPath item, ChangeRecordModel cr, ChangeRecordModel newModel, String line)
    {
        // Seeding the buffer with the delimiter puts it before whatever follows, including the
        // token or the error comment.
        StringBuffer replacement = new StringBuffer(getDelimiter());
        try
        {
            if (cr instanceof BaseEntityModel || cr instanceof BaseEntityModel)
            {
                replacement.append(getClass().getName() + ": not yet implemented.");
            }
            else
            {
                // A cr that is not an entity model leaves the placeholder, after the delimiter.
                replacement.append(getReplacementToken());
            }
        }
        catch (Exception e)
        {
            Logger.error(getClass().getName(), e.toString(), e);
            // An exception is reported inline between the SQL comment markers from the context's
            // token provider, and the token follows.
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
        return "~COLUMNLIST";
    }

}
