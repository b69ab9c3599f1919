/*
 * Supplies the name of a uniqueness constraint, taken from newModel when that is a uniqueness
 * model and from cr otherwise. The name passes through the model's own identifier length limit
 * before it is emitted. When neither model fits, the token stays and the element path is logged;
 * exceptions appear inline as a SQL comment.
 */
package de.calnelix.er.modelwriter.sql.replacements;

import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.entitymodels.BaseUniquenessModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;

public class ConstraintNameReplacement extends BaseReplacement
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
	    if (cr instanceof BaseUniquenessModel || newModel instanceof BaseUniquenessModel)
	    {
		BaseUniquenessModel um = null;
		if (newModel instanceof BaseUniquenessModel)
		{
		    um = (BaseUniquenessModel) newModel;
		}
		else if (cr instanceof BaseUniquenessModel)
		{
		    um = (BaseUniquenessModel) cr;
		}
		if (um != null)
		{
		    // The shortening comes from the model itself, not from a parameter in the line.
		    replacement.append(um.applyMaximumIdentifierLength(um.getName()));
		}
		else
		{
		    Logger.error(this.getClass().getName(), new StringBuilder("Unable to generated constraint for ").append(
			    item.getPathAsString()).toString());
		    replacement.append(getReplacementToken());
		}
	    }
	    else
	    {
		// This is only used to label the log message. If both models are null, reading its name
		// throws and the catch block renders the exception instead.
		ChangeRecordModel attrSave = newModel != null ? newModel : cr;
		Logger.error(this.getClass().getName(), new StringBuilder(
			"Unable to generated constraint name for ").append(
			attrSave.getName()).append(
			" with element path: ").append(item.getPathAsString()).toString());
		replacement.append(getReplacementToken());
	    }
	}
	catch (Exception e)
	{
	    Logger.error(this.getClass().getName(), e.toString(), e);
	    // The error output is the exception text between the context's SQL comment markers, and
	    // the token follows.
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
	return "~CONSTRAINTNAME";
    }

}
