/*
 * Emits the name of the attribute a change refers to, optionally cut to a length given in
 * parentheses after the token. Which model supplies the name depends on the item's secondary type
 * and secondary action type. A failed cast to an attribute model, or any other exception, is
 * written inline as a SQL comment followed by the token.
 */
package de.calnelix.er.modelwriter.sql.replacements;

import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;

public class ColumnNameReplacement extends BaseReplacement
{
    /**
     * @see de.calnelix.er.modelwriter.sql.replacements.BaseReplacement#generateReplacement(de.calnelix.er.utils.ElementPath,
     *      de.calnelix.er.models.ChangeRecordModel, de.calnelix.er.models.ChangeRecordModel, java.lang.String)
     */
    @Override
    public String generateReplacement(ElementPath item, ChangeRecordModel cr, ChangeRecordModel newModel,
	    String line)
    {
	StringBuffer replacement = new StringBuffer();
	try
	{
	    if (cr instanceof BaseAttributeModel || newModel instanceof BaseAttributeModel)
	    {
		// For a line holding ~CURRENTCOLUMNNAME(30) the parameter is 30, so a 40-character name is
		// cut to its first 30. With no parameter the limit stays Integer.MAX_VALUE and the name is
		// kept whole.
		String sParameter = findParameterContent(line);
		int iMaxLength = Integer.MAX_VALUE;
		if (sParameter != null && sParameter.length() > 0)
		{
		    try
		    {
			iMaxLength = Integer.parseInt(sParameter);
		    }
		    catch (NumberFormatException e)
		    {
			// A non-numeric parameter is only logged, and the name is then emitted uncut.
			Logger.error(this.getClass().getName(), new StringBuilder("Invalid parameter ").append(
				sParameter).append(" caused exception: ").append(e.toString()).toString());
		    }
		}
		String sActionType = item.getSecondaryActionType();
		String sType = item.getSecondaryType();
		BaseAttributeModel amOld = null;

		// For attribute-level changes, a created or modified column is named from newModel and a
		// deleted one from cr. An unknown action type is logged and leaves no model.
		if ("Attribute".equals(sType))
		{
		    if ("Create".equals(sActionType))
		    {
			amOld = (BaseAttributeModel) newModel;
		    }
		    else if ("Modify".equals(sActionType))
		    {
			amOld = (BaseAttributeModel) newModel;
		    }
		    else if ("Delete".equals(sActionType))
		    {
			amOld = (BaseAttributeModel) cr;
		    }
		    else
		    {
			Logger.error(this.getClass().getName(), new StringBuilder(
				"Secondary action type could not be resolved: ").append(sActionType).toString());
		    }
		}
		else if (newModel != null)
		{
		    // For other secondary types newModel is used, and cr is the fallback when newModel is
		    // null.
		    amOld = (BaseAttributeModel) newModel;
		}
		else if (cr != null)
		{
		    amOld = (BaseAttributeModel) cr;
		}

		if (amOld != null)
		{
		    replacement.append(applyMaxLength(iMaxLength, amOld.getName()));
		}
		else
		{
		    // With no model the result is an empty string rather than the token.
		    Logger.error(this.getClass().getName(), "Found a model with null value. Cannot generate column name.");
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
	return replacement.toString();
    }

    /**
     * @see de.calnelix.er.modelwriter.sql.replacements.BaseReplacement#getReplacementToken()
     */
    @Override
    public String getReplacementToken()
    {
	return "~CURRENTCOLUMNNAME";
    }

}
