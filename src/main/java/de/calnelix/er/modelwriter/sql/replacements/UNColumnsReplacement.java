/*
 * Supplies ~UNCOLUMNS with the attribute list of a uniqueness model. Any other model kind returns
 * the token itself, and a failure returns the error text wrapped in SQL comment markers followed
 * by the token.
 */
package de.calnelix.er.modelwriter.sql.replacements;

import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.entitymodels.BaseUniquenessModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;

/**
 * Replaces the ~UNCOLUMNS token by a list of columns for a uniqueness UN constraint
 *
 */
public class UNColumnsReplacement extends BaseReplacement {

	/* (non-Javadoc)
	 * @see de.calnelix.er.modelwriter.sql.replacements.IReplacement#generateReplacement(de.calnelix.er.utils.ElementPath, de.calnelix.er.models.ChangeRecordModel, de.calnelix.er.models.ChangeRecordModel, java.lang.String)
	 */
	public String generateReplacement(ElementPath path, ChangeRecordModel oldModel, ChangeRecordModel currentModel, String sourceString) {
		
		StringBuffer sb = new StringBuffer();
		String newColumnName;

		try {			
			if(currentModel instanceof BaseUniquenessModel) {
				BaseUniquenessModel pkModel = (BaseUniquenessModel)currentModel;
	
				// This is the same call with false that ReplacementManager.replaceRefColumns uses
				// for referenced columns. A constraint's own columns and a reference to them are
				// therefore written in the same form.
				newColumnName = pkModel.getAttributesAsString(false);
				
				sb.append(newColumnName);
			}
			else {
				// Returning the token means the replace step leaves the template as it was.
				sb.append(getReplacementToken());
			}
		} catch(Exception e) {
			Logger.error(getClass().getName(),e.toString(),e);
			// The logged exception is also written into the output as an SQL comment, with the
			// token kept after it.
			sb.append(TokenManager.getInstance().getTokenProvider(path.getContext()).getSQLOpenComment());
			sb.append(e.toString());
			sb.append(TokenManager.getInstance().getTokenProvider(path.getContext()).getSQLCloseComment());			
			sb.append(getReplacementToken());
		}				
		return sb.toString();		
	}

	/* (non-Javadoc)
	 * @see de.calnelix.er.modelwriter.sql.replacements.IReplacement#getReplacementToken()
	 */
	public String getReplacementToken() {
		return "~UNCOLUMNS";
	}

}
