/*
 * Resolves the table name for ~TABLENAME from whichever kind of model it receives. An entity gives
 * its own name. Attributes, indexes and uniqueness models give the name of the default entity in
 * the category of their containing entity part, and associations give the child entity part's
 * entity name. The current model is preferred over the old one, except for attributes, where the
 * secondary action type decides. Unrecognised models return the token itself.
 */
package de.calnelix.er.modelwriter.sql.replacements;

import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.entitymodels.BaseAssociationModel;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.models.entitymodels.BaseEntityModel;
import de.calnelix.er.models.entitymodels.BaseIndexModel;
import de.calnelix.er.models.entitymodels.BaseUniquenessModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;

/**
 * Replaces the ~TABLENAME token with an entity table name
 *
 */
public class TableNameReplacement  extends BaseReplacement {
	/* (non-Javadoc)
	 * @see de.calnelix.er.modelwriter.sql.replacements.IReplacement#generateReplacement(de.calnelix.er.utils.ElementPath, de.calnelix.er.models.ChangeRecordModel, de.calnelix.er.models.ChangeRecordModel, java.lang.String)
	 */
	public String generateReplacement(ElementPath path, ChangeRecordModel oldModel, ChangeRecordModel currentModel, String sourceString) {
		
		StringBuffer sb = new StringBuffer();		
		
		try {
			if(currentModel instanceof BaseEntityModel || oldModel instanceof BaseEntityModel) {
				// The current model is used when present, and the old model only when current is
				// null.
				BaseEntityModel eModel = (BaseEntityModel)(currentModel != null ? currentModel : oldModel);
				
				sb.append(eModel.getName());
			} else if(currentModel instanceof BaseAttributeModel || oldModel instanceof BaseAttributeModel) {	
				BaseAttributeModel attrModel = null;
				// For attributes, Create and Modify read the current model and Delete reads the
				// old model. Any other secondary action type leaves attrModel null.
				String secondaryType = path.getSecondaryActionType();

				if("Create".equals(secondaryType)) {					
					attrModel = (BaseAttributeModel)currentModel;
				}
				else if("Modify".equals(secondaryType)) {
					attrModel = (BaseAttributeModel)currentModel;
				}				
				else if("Delete".equals(secondaryType)) {
					attrModel = (BaseAttributeModel)oldModel;					
				}
				
				if(attrModel != null) {
					// The name comes from the default entity of the category of the attribute's
					// containing entity part, not from the attribute itself.
					sb.append(attrModel.getContainingEntityPartModel().getEntityCategoryModel().getDefaultEntity().getName());
				}
				else {
					// An unmatched secondary action type is logged, and the token is returned so
					// the placeholder remains in the template.
					Logger.error(getClass().getName(),"Model not found for SecondaryActionType: " + secondaryType);
					sb.append(getReplacementToken());
				} 				
			}
			else if(currentModel instanceof BaseIndexModel || oldModel instanceof BaseIndexModel) {
				BaseIndexModel indexModel = (BaseIndexModel)(currentModel != null ? currentModel : oldModel);
				
				// Indexes and uniqueness models resolve the same way as attributes, through their
				// containing entity part's default entity.
				sb.append(indexModel.getContainingEntityPartModel().getEntityCategoryModel().getDefaultEntity().getName());				
			}
			else if(currentModel instanceof BaseUniquenessModel || oldModel instanceof BaseUniquenessModel) {
				BaseUniquenessModel pkModel = (BaseUniquenessModel)(currentModel != null ? currentModel : oldModel);
				
				sb.append(pkModel.getContainingEntityPartModel().getEntityCategoryModel().getDefaultEntity().getName());				
			}
			else if(currentModel instanceof BaseAssociationModel || oldModel instanceof BaseAssociationModel) {				
				BaseAssociationModel connectionModel = (BaseAssociationModel)(currentModel != null ? currentModel : oldModel);
				
				// For associations, the child entity part's entity name is used.
				sb.append(connectionModel.getChildEntityPartModel().getEntityName());
			}
			else {
				// Any other model kind returns the token, so replacing it leaves the template
				// unchanged.
				sb.append(getReplacementToken());
			}			
		} catch(Exception e) {
			Logger.error(getClass().getName(),e.toString(),e);
			// The exception text is placed inside SQL comment markers and is followed by the
			// token.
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
		return "~TABLENAME";
	}

}
