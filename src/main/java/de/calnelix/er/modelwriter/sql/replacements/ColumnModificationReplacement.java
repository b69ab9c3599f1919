/*
 * Builds the column part of an ALTER TABLE change from an attribute's old definition in cr and its
 * new one in newModel. The branch is entered when either of them is an attribute model, but both
 * are read, so anything else ends in the catch block. Other inputs keep the placeholder.
 */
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
    public String generateReplacement(ElementPath item, ChangeRecordModel cr, ChangeRecordModel newModel,
	    String line)
    {
	StringBuffer replacement = new StringBuffer();
	try
	{
	    if (cr instanceof BaseAttributeModel || newModel instanceof BaseAttributeModel)
	    {
		// The new definition in the ALTER COLUMN form: "NAME TYPE NEWTYPE", and where mandatory
		// changed ", ALTER COLUMN NAME SET NOT NULL" or "DROP NOT NULL"; a missing model throws.
		BaseAttributeModel amOld = (BaseAttributeModel) cr;
		BaseAttributeModel amNew = (BaseAttributeModel) newModel;
		// The type text is the custom value of the new attribute's physical data type. When the
		// mandatory flag is unchanged, nothing follows it.
		replacement.append(amNew.getColumnName()).append(" TYPE ").append(
			amNew.getDataType().getPhysicalDataType().getCustomValue());
		// Both flags are unboxed before comparing, so a null flag on either side throws and ends
		// in the error comment. Example: an old optional and a new mandatory column AGE of type
		// INTEGER give AGE TYPE INTEGER, ALTER COLUMN AGE SET NOT NULL.
		if (amOld.getMandatory().booleanValue() != amNew.getMandatory().booleanValue())
		{
		    replacement.append(", ALTER COLUMN ").append(amNew.getColumnName()).append(
			    amNew.getMandatory().booleanValue() ? " SET NOT NULL" : " DROP NOT NULL");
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
	    // Errors are emitted between the context's SQL comment markers, and the token follows.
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
