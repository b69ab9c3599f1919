package de.calnelix.er.modelwriter.sql.replacements;

import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;

public class ColumnModificationReplacement extends BaseReplacement
{

    /**
     * @see de.calnelix.er.modelwriter.sql.replacements.BaseReplacement#generateReplacement(de.calnelix.er.utils.ElementPath,
     *      de.calnelix.er.models.ChangeRecordModel, de.calnelix.er.models.ChangeRecordModel, java.lang.String)
     */
    @Override
    public String generateReplacement(ElementPath item, ChangeRecordModel cr, ChangeRecordModel newModelId,
	    String line)
    {
	StringBuffer replacement = new StringBuffer();
	try
	{
	    // TODO: create ColumnModification replacement
	    if (cr instanceof BaseAttributeModel || cr instanceof BaseAttributeModel)
	    {
		replacement.append(getClass().getName() + ": not yet implemented.");
	    }
	    else
	    {
		replacement.append(getReplacementToken());
	    }
	}
	catch (Exception e)
	{
	    Logger.error(getClass().getName(), e.toString(), e);
	    // The error is embedded as an SQL comment followed by the token, so failures remain
	    // visible in the output.
	    replacement.append(TokenManager.getInstance().getTokenProvider(item.getContext()).getSQLOpenComment());
	    replacement.append(e.toString());
	    replacement.append(TokenManager.getInstance().getTokenProvider(item.getContext()).getSQLCloseComment());
	    replacement.append(getReplacementToken());
	}
	return replacement.toString();
    }

    /**
     * @see de.calnelix.er.modelwriter.sql.replacements.BaseReplacement#getReplacementToken()
     */
    @Override
    public String getReplacementToken()
    {
	return "~COLUMNMODIFICATION";
    }

}
