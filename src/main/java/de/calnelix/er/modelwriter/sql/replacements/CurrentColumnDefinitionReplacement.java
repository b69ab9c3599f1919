/*
 * Writes a column definition: the column name and then the custom value of its physical data type,
 * each followed by a space. The model is picked from the item's action type, with newModel used
 * for creations and modifications and cr for deletions. Unknown action types and non-attribute
 * inputs keep the token, and exceptions become an inline SQL comment.
 */
package de.calnelix.er.modelwriter.sql.replacements;

import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;

public class CurrentColumnDefinitionReplacement extends BaseReplacement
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
		String sBeforeName = "";
		BaseAttributeModel amNew = null;
		String sActionType = item.getSecondaryActionType();
		
		if ("".equals(sActionType))
		{
		    // no secondary action type: fall back to the primary one
		    sActionType = item.getPrimaryActionType();
		}
		
		// Create and Modify both read newModel, and Delete reads cr. A model of another type makes
		// the cast throw, which ends in the error comment.
		if ("Create".equals(sActionType))
		{
		    amNew = (BaseAttributeModel) newModel;
		}
		else if ("Modify".equals(sActionType))
		{
		    amNew = (BaseAttributeModel) newModel;
		}
		else if ("Delete".equals(sActionType))
		{
		    amNew = (BaseAttributeModel) cr;
		}

		if (amNew != null)
		{
		    // Example: column NAME with type VARCHAR(40) yields NAME VARCHAR(40) followed by a
		    // trailing space.
		    replacement.append(sBeforeName).append(amNew.getColumnName()).append(" ").append(
			    amNew.getDataType().getPhysicalDataType().getCustomValue()).append(" ");
		}
		else
		{
		    // A null model, or an action type matching none of the three names, is logged and the
		    // placeholder is returned unchanged.
		    Logger.error(this.getClass().getName(), new StringBuilder(
			    "Model not found for ActionType: ").append(sActionType).toString());
		    replacement.append(getReplacementToken());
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
	return "~CURRENTCOLUMNDEFINITION";
    }

}
