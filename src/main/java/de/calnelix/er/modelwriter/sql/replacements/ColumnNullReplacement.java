/*
 * Chooses the nullability clause for a column: NOT NULL, padded with spaces, when the attribute is
 * mandatory, and nothing otherwise. It prefers newModel over cr and keeps the token when neither
 * is an attribute model.
 */
package de.calnelix.er.modelwriter.sql.replacements;

import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.utils.ElementPath;

public class ColumnNullReplacement extends BaseReplacement
{
    /**
     * @see de.calnelix.er.modelwriter.sql.replacements.BaseReplacement#generateReplacement(de.calnelix.er.utils.ElementPath,
     *      de.calnelix.er.models.ChangeRecordModel, de.calnelix.er.models.ChangeRecordModel, java.lang.String)
     */
    @Override
    public String generateReplacement(ElementPath item, ChangeRecordModel cr, ChangeRecordModel newModel,
	    String sReplacement)
    {
	String s = "";
	BaseAttributeModel attr = null;
	if (newModel instanceof BaseAttributeModel)
	{
	    attr = (BaseAttributeModel) newModel;
	}
	else if (cr instanceof BaseAttributeModel)
	{
	    attr = (BaseAttributeModel) cr;
	}
	else
	{
	    s = getReplacementToken();
	}
	if (attr != null)
	{
	    // The flag is unboxed with no try block, so a null mandatory value throws to the caller. A
	    // false flag leaves s as the empty string it started with.
	    if (attr.getMandatory())
	    {
		s = " NOT NULL ";
	    }
	}
	else
	{
	    s = getReplacementToken();
	}
	return s;
    }

    /**
     * @see de.calnelix.er.modelwriter.sql.replacements.BaseReplacement#getReplacementToken()
     */
    @Override
    public String getReplacementToken()
    {
	return "~COLUMNNULL";
    }
}
