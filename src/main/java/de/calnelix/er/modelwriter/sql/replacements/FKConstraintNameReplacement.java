/*
 * Emits the name of a foreign key association, shortened by the model's own identifier length
 * limit. newModel is used when it is present, and cr is used only when newModel is null. Inputs
 * that are not associations keep the token.
 */
package de.calnelix.er.modelwriter.sql.replacements;

import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.entitymodels.BaseAssociationModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;

public class FKConstraintNameReplacement extends BaseReplacement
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
	BaseAssociationModel amSave = null;
	try
	{
	    if (newModel instanceof BaseAssociationModel || cr instanceof BaseAssociationModel)
	    {
		BaseAssociationModel assModel = (BaseAssociationModel) newModel;
		// Casting a null newModel gives null without error, and that null is how the fallback to
		// cr is detected.
		if (assModel == null)
		{
		    assModel = (BaseAssociationModel) cr;
		}
		// If newModel is some other non-null type, the cast above throws and the error comment
		// is emitted.
		replacement.append(assModel.applyMaximumIdentifierLength(assModel.getName()));
	    }
	    else
	    {
		replacement.append(getReplacementToken());
	    }
	}
	catch (Exception e)
	{
	    Logger.error(this.getClass().getName(), e.toString(), e);
	    // The exception text is emitted between the context's SQL comment markers, and the token
	    // follows.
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
	return "~FKCONSTRAINTNAME";
    }

}
