/*
 * Produces the text for ~TABLECOMMENT. For an entity model it returns the entity's description
 * with each single quote doubled. For any other model it returns the token itself, so replacing
 * the token with its own text leaves the template as it was.
 */
package de.calnelix.er.modelwriter.sql.replacements;

import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.entitymodels.BaseEntityModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;

/**
 * Replaces the tokens ~TABLECOMMENT with the entity's description
 *
 */
public class TableCommentReplacement extends BaseReplacement {

	/* (non-Javadoc)
	 * @see de.calnelix.er.modelwriter.sql.replacements.IReplacement#generateReplacement(de.calnelix.er.utils.ElementPath, de.calnelix.er.models.ChangeRecordModel, de.calnelix.er.models.ChangeRecordModel, java.lang.String)
	 */
	public String generateReplacement(ElementPath path, ChangeRecordModel oldModel, ChangeRecordModel currentModel, String sourceString) {
		
		StringBuffer sb = new StringBuffer();
		
		try {			
			if(currentModel instanceof BaseEntityModel) {
				BaseEntityModel entityModel = (BaseEntityModel)currentModel;
				String comment = entityModel.getDescription();
				
				// replace all ' in the comment with ''
				if(comment != null && comment.length() > 0) {
					// For example, the description Client's data becomes Client''s data. The
					// character class matches only the quote, so no other character changes. A
					// null or empty description appends nothing, and the result is an empty
					// string.
					comment = comment.replaceAll("[']", "''");				
					
					sb.append(comment);
				}
			}
			else {
				// Returning the token keeps the placeholder in the template for a later pass
				// rather than removing it.
				sb.append(getReplacementToken());
			}


		} catch(Exception e) {
			Logger.error(getClass().getName(), e.toString(), e);
			// On failure, the exception text is wrapped in the token provider's SQL open and close
			// comment strings and the token is appended. The generated script then shows the error
			// while still holding the placeholder.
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
		return "~TABLECOMMENT";
	}

}
