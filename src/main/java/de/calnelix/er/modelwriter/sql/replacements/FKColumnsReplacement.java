/*
 * Lists the columns of a foreign key as a comma-separated string of attribute names. The ids come
 * in order from the referencing attributes of the association's child model and are resolved
 * against the child entity part. Anything other than an association in newModel keeps the token,
 * and errors are written inline.
 */
package de.calnelix.er.modelwriter.sql.replacements;

import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.entitymodels.BaseAssociationModel;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;

import java.util.Iterator;

public class FKColumnsReplacement extends BaseReplacement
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
	    // Only newModel is checked; an association given only as cr keeps the token.
	    if (newModel instanceof BaseAssociationModel)
	    {
		String sDelimiter = "";
		BaseAssociationModel assModel = (BaseAssociationModel) newModel;
		// Each value's toString is taken as an attribute id, and the iteration order of
		// orderedValues decides the column order.
		Iterator<?> attributeIds = assModel.getChildModel().getReferencingAttributes().orderedValues().iterator();
		while (attributeIds.hasNext())
		{
		    // If this lookup returns null, getName throws below and the error comment is emitted
		    // instead of the list.
		    BaseAttributeModel attributeRef = assModel.getChildEntityPartModel()
			    .getAttributeById(attributeIds.next().toString());
		    // The separator is empty for the first name and a comma with a space after it, so ids
		    // for CUST_ID and ORDER_ID give CUST_ID, ORDER_ID. No referencing attributes give an
		    // empty string.
		    replacement.append(sDelimiter).append(attributeRef.getName());
		    sDelimiter = ", ";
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
	return "~FKCOLUMNS";
    }

}
