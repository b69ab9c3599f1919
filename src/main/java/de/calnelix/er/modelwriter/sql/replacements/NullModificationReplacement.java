package de.calnelix.er.modelwriter.sql.replacements;

import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.utils.ElementPath;

/**
 * Emits SQL nullability text only when an attribute's mandatory flag differs between the two
 * models.
 */
public class NullModificationReplacement extends BaseReplacement
{
    /**
     * @see de.calnelix.er.modelwriter.sql.replacements.BaseReplacement#generateReplacement(de.calnelix.er.utils.ElementPath,
     *      de.calnelix.er.models.ChangeRecordModel, de.calnelix.er.models.ChangeRecordModel, java.lang.String)
     */
    @Override
    public String generateReplacement(ElementPath item, ChangeRecordModel cr, ChangeRecordModel newModel,
	    String line)
    {
	// Both models must be attributes; when either side is null or another type, the token is
	// returned unchanged.
	if (!(cr instanceof BaseAttributeModel) || !(newModel instanceof BaseAttributeModel))
	{
	    return getReplacementToken();
	}
	// Only a changed mandatory flag is written: " NOT NULL" where it was set, " NULL" where it
	// was dropped, nothing where it stayed.
	boolean mandatory = ((BaseAttributeModel) newModel).getMandatory().booleanValue();
	// A null mandatory flag on either model throws NullPointerException, because this method has
	// no catch block.
	if (((BaseAttributeModel) cr).getMandatory().booleanValue() == mandatory)
	{
	    return "";
	}
	return mandatory ? " NOT NULL" : " NULL";
    }

    /**
     * @see de.calnelix.er.modelwriter.sql.replacements.BaseReplacement#getReplacementToken()
     */
    @Override
    public String getReplacementToken()
    {
	return "~NULLMODIFICATION";
    }
}
