/*
 * Produces the body of ~TABLEMODIFICATION from one template applied to every attribute of an
 * entity. The path must carry both a secondary type and an action element. The entity model,
 * current if present and otherwise old, supplies a template chosen by primary and secondary action
 * type, with the token provider's default as fallback. For each attribute, the template's ~-tokens
 * are filled in with attribute-specific text, and the results are joined with the first indented
 * by four spaces and the rest led by "  , ". Missing preconditions give the token back and log an
 * error.
 */
package de.calnelix.er.modelwriter.sql.replacements;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.PartitionedDataAttribute;
import de.calnelix.er.configuration.PartitionedValue;
import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.models.entitymodels.BaseEntityModel;
import de.calnelix.er.modelwriter.AbstractGeneratorFactory;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;

/**
 * Replaces the ~TABLEMODIFICATION token
 *
 */
public class TableModificationReplacement extends BaseReplacement {

	/* (non-Javadoc)
	 * @see de.calnelix.er.modelwriter.sql.replacements.IReplacement#generateReplacement(de.calnelix.er.utils.ElementPath, de.calnelix.er.models.ChangeRecordModel, de.calnelix.er.models.ChangeRecordModel, java.lang.String)
	 */
	public String generateReplacement(ElementPath path, ChangeRecordModel oldModel, ChangeRecordModel currentModel, String sourceString) {
		
		StringBuffer sb = new StringBuffer();
		String secondaryType = path.getSecondaryType();
		
		try {
			// Processing continues only when the secondary type is set; otherwise an error
			// comment is logged and only the token is returned.
			if("".equals(secondaryType)) {
				sb.append(getDelimiter());
				sb.append("/* ERROR: Secondary type not set but required to be set in path '");
				sb.append(path.getPathAsString());
				sb.append("' for entity '");
				// The message names the old model first, then the current model, then a fixed text
				// when neither exists.
				sb.append((oldModel != null ? oldModel.getName() : (currentModel != null ? currentModel.getName() : "Model not available")));
				sb.append(getDelimiter());
				sb.append("'.");
				sb.append(getDelimiter());
				sb.append("*/");
				sb.append(getDelimiter());
				Logger.error(getClass().getName(),sb.toString());
				// Resetting sb here means the error message goes only to the log and none of it
				// reaches the generated SQL.
				sb = new StringBuffer(getReplacementToken());
			}
			else {		
				String columnDefinition = "";
				
				DataAttribute dataAttribute = null;
				
				if(!"".equals(path.getActionElement())) {		
					if(oldModel instanceof BaseEntityModel || currentModel instanceof BaseEntityModel) {
						// The current model is preferred. The old model is used when current is
						// null, as for an entity that exists only in its old state.
						BaseEntityModel eModel = (BaseEntityModel)(currentModel != null ? currentModel : oldModel);
		
						if(eModel != null) {
							// The template is looked up by primary action type first, then by
							// secondary action type within that combination.
							dataAttribute = eModel.getTemplateAdapter().getTemplateCombination().getCombination(path.getPrimaryActionType()).getTemplate(path.getSecondaryActionType());
							
							// no template found, use the default one
							if(dataAttribute == null || ! dataAttribute.hasData()) {
								// The default is taken for the full path whenever the entity's
								// template is absent or has no data.
								dataAttribute = TokenManager.getInstance().getTokenProvider(path.getContext()).getDefaultDataAttribute(path);
							}
							
							if(dataAttribute != null) {
								// is this a partitionedAttribute for a column's definition?
								if(dataAttribute.isPartitioned()) {
									PartitionedDataAttribute pdp = (PartitionedDataAttribute)dataAttribute;
									// Only the first partition's custom value is used as the
									// shared column template.
									PartitionedValue partitionedData = pdp.getValues()[0];
									
									columnDefinition = partitionedData.getCustomValue();
								} else {
									columnDefinition = dataAttribute.getCustomValue();
								}
		
								String separator = "    ";//, " (first line is indented)
		
								BaseAttributeModel[] attributes = eModel.getContainingEntityPartModel().getAttributes();
																
								for(int currColumn = 0; currColumn < attributes.length; currColumn++) {
									BaseAttributeModel attrModel = attributes[currColumn];
									// Each attribute starts from the same untouched template text,
									// so replacements made for one column never carry into the
									// next.
									String attributeDefinition = columnDefinition;
		
									String[] result = ReplacementManager.getInstance().getToken(attributeDefinition);
									
									// replace all tokens
									for(int i = 0; i < result.length; i++) {
										// Every token occurrence gets a generator from the
										// factory, and each is passed this attribute as both old
										// and current model.
										IReplacement replacement = AbstractGeneratorFactory.getFactory(path.getContext()).getReplacementGenerator(result[i]);
										attributeDefinition = ReplacementManager.getInstance().replace(
												replacement.getReplacementToken(), 
												replacement.getReplacementTokenRegEx(), 
												replacement.generateReplacement(path, attrModel, attrModel, attributeDefinition), 
												attributeDefinition);
									}
									sb.append(separator);
									sb.append(attributeDefinition);
									// With two attributes, the result is four spaces and the first
									// filled template, then "  , " and the second.
									separator = "  , ";
								}
							}
							else {
								// Missing a valid template 
								Logger.error(getClass().getName(),"Could not find a valid template for path: " + path.getPathAsString());
							}
						}					 
						else {
							Logger.error(getClass().getName(),"Could not find a valid template for path: " + path.getPathAsString());
						}
					}
					else {
						// When neither model is an entity, the token is returned so the template
						// stays unchanged.
						sb.append(getReplacementToken());
					}					 
				}
				else {
					sb.append(getReplacementToken());
					// An empty action element also yields the token, together with a logged error
					// naming the path.
					Logger.error(getClass().getName(),"Path requires ActionElement. Not set in path: " + path.getPathAsString());
				}
			}
			
		} catch(Exception e) {	
			
			Logger.error(getClass().getName(),e.toString(),e);
			// The exception text is wrapped in the token provider's SQL comment markers and the
			// token is kept after it.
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
		return "~TABLEMODIFICATION";
	}

}
