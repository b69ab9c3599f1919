/*
 * Builds the column list of a create statement for ~TABLEDEFINITION. For an entity under a Create
 * primary action, it walks the entity's attributes and takes each one's create template, or the
 * token provider's default for the Attribute/Base/Create path. It reads that template's custom
 * value, using the first partition's value for partitioned templates. The ~-tokens in each column
 * text are listed by ReplacementManager.getToken and filled in one by one by generators from the
 * factory, and the results are joined with separators. Other models get the token back, and other
 * action types get an empty result and an error log.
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
 * Replaces the token ~TABLEDEFINITION with the a table's definition (columns etc.)
 *
 */
public class TableDefinitionReplacement extends BaseReplacement {

	/* (non-Javadoc)
	 * @see de.calnelix.er.modelwriter.sql.replacements.IReplacement#generateReplacement(de.calnelix.er.utils.ElementPath, de.calnelix.er.models.ChangeRecordModel, de.calnelix.er.models.ChangeRecordModel, java.lang.String)
	 */
	public String generateReplacement(ElementPath path, ChangeRecordModel oldModel, ChangeRecordModel currentModel, String sourceString) {
		BaseAttributeModel attributeModel;
		DataAttribute dataAttribute;
		StringBuffer sb = new StringBuffer();
		
		try {
			if(currentModel instanceof BaseEntityModel) {
				// the first line starts after the delimiter and is indented by 4 spaces
				String separator = String.valueOf(getDelimiter()) + "    ";
				String actionType = path.getPrimaryActionType();
				
				if("Create".equals(actionType)) {					
					BaseEntityModel eModel = (BaseEntityModel)currentModel;
					String dataColumnDefinition;
					StringBuffer columnDefinitions = new StringBuffer();
					
					// needed to retrieve the default attribute
					ElementPath elementPath = new ElementPath(path);
					elementPath.appendPath(new String[] {"Attribute", "Base", "Create"});

					BaseAttributeModel[] attributes = eModel.getContainingEntityPartModel().getAttributes();
										
					for(int currColumn = 0; currColumn < attributes.length; currColumn++) {
						attributeModel = attributes[currColumn];
						dataAttribute = attributeModel.getTemplateAdapter().getTemplateCombination().getCreateCombination().getCreateTemplate();
						
						// if no valid data could be found use the default attribute
						if(dataAttribute == null || ! dataAttribute.hasData()) {
							// The default is tried when the attribute has no create template or
							// the template has no data. When both are missing, the error branch
							// below runs.
							dataAttribute = TokenManager.getInstance().getTokenProvider(elementPath.getContext()).getDefaultDataAttribute(elementPath);
						}

						if(dataAttribute != null && dataAttribute.hasData()) {
							// is this a partitionedAttribute for a column's definition?
							if(dataAttribute.isPartitioned()) {
								PartitionedDataAttribute pdp = (PartitionedDataAttribute)dataAttribute;
								// Only the first partition's custom value is used. Any further
								// partitions are ignored for the column text.
								PartitionedValue partitionedData = pdp.getValues()[0];
								
								dataColumnDefinition = partitionedData.getCustomValue();
							} else {
								dataColumnDefinition = dataAttribute.getCustomValue();
							}													
						} else {
							// An empty definition fails the length check below, so this column
							// adds no text to the result.
							dataColumnDefinition = "";
							String nullData[] = null;
							Logger.error(getClass().getName(), "No valid DataAttribute found for attribute: " + eModel.getName() + "." + attributeModel.getName());
						}					
						
						// valid?
						if(dataColumnDefinition != null && dataColumnDefinition.length() > 0) {						
							// getToken returns one entry per occurrence, in the sorted order of
							// the token set. A token that appears twice is fully replaced on its
							// first pass. On the second pass replace finds nothing to change, but
							// the generator is still called because its result is computed as an
							// argument.
							String[] result = ReplacementManager.getInstance().getToken(dataColumnDefinition);
							
							// replace all tokens
							for(int i = 0; i < result.length; i++) {
								// Each generator receives the attribute model as both old and
								// current model, so column-level tokens resolve against this
								// column.
								IReplacement replacement = AbstractGeneratorFactory.getFactory(path.getContext()).getReplacementGenerator(result[i]);
								dataColumnDefinition = ReplacementManager.getInstance().replace(
										replacement.getReplacementToken(), 
										replacement.getReplacementTokenRegEx(), 
										replacement.generateReplacement(path, attributeModel, attributeModel, dataColumnDefinition), 
										dataColumnDefinition);
							}
								
							columnDefinitions.append(separator);
							columnDefinitions.append(dataColumnDefinition);
						}
						// Every column after the first is led by a comma separator, giving lines
						// such as the delimiter plus four spaces and the first column, then "  , "
						// and the next.
						separator = "  , ";
					}
					sb.append(columnDefinitions);					
				}
				else {					
					// For a non-Create action nothing is appended, so the token is replaced by an
					// empty string.
					Logger.error(getClass().getName(), "Primary type for entity model is not of type CREATE: " + actionType);
				}
			}
			else {
				sb.append(getReplacementToken());
			}						
			
		} catch(Exception e) {
			Logger.error(getClass().getName(), e.toString(), e);
			// As in the other replacements, the exception text goes inside SQL comment markers and
			// is followed by the token.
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
		return "~TABLEDEFINITION";
	}
}
