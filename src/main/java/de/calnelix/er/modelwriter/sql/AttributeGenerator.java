/*
 * Generates code lines for an attribute change from a template. generate first takes a template
 * from the attribute model's own template combinations, keyed by the path's primary and secondary
 * action types. If that fails, it asks the context's token provider for a named or default
 * template. handleTemplate then substitutes every token in each template part and adds one output
 * item per part.
 */
package de.calnelix.er.modelwriter.sql;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.PartitionedDataAttribute;
import de.calnelix.er.configuration.PartitionedValue;
import de.calnelix.er.configuration.tokenprovider.ITokenProvider;
import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.entitymodels.physical.PhysicalAttributeModel;
import de.calnelix.er.modelwriter.AbstractGeneratorFactory;
import de.calnelix.er.modelwriter.CodeGeneratorItem;
import de.calnelix.er.modelwriter.ICodeGenerator;
import de.calnelix.er.modelwriter.sql.replacements.IReplacement;
import de.calnelix.er.modelwriter.sql.replacements.ReplacementManager;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.wizards.generate.GeneratorProperties;

import java.util.ArrayList;

public class AttributeGenerator
	extends BaseGenerator
	implements ICodeGenerator
{
	private ElementPath fElementPath = null;
	private ChangeRecordModel fOldModel = null;
	private ChangeRecordModel fNewModel = null;

	public AttributeGenerator(ElementPath elementPath, ChangeRecordModel oldModel, ChangeRecordModel newModel,
			GeneratorProperties generatorProperties)
	{
		this.fElementPath = elementPath;
		this.fNewModel = newModel;
		this.fOldModel = oldModel;
	}

	/**
	 * Receives the SQL code generation
	 */
	@Override
	public void generate(ArrayList<CodeGeneratorItem> returnContainer)
	{
		// The casts accept null but need any other model to be a PhysicalAttributeModel; a failing
		// cast or lookup is caught below.
		PhysicalAttributeModel oldModel = (PhysicalAttributeModel) fOldModel;
		PhysicalAttributeModel newModel = (PhysicalAttributeModel) fNewModel;

		DataAttribute templateItem = null;

		try
		{
			String primaryActionType = fElementPath.getPrimaryActionType();
			String secondaryActionType = fElementPath.getSecondaryActionType();

			// The primary action type picks the combination and the secondary type picks the
			// template. Creates and Modify with Create or Modify read the new model, while deletes
			// read the old one. Example: "Modify" with "Delete" reads the old model's "Modify"
			// combination, template "Delete".
			if ("Create".equals( primaryActionType ))
			{
				templateItem = newModel.getTemplateAdapter().getTemplateCombination()
						.getCombination( "Create" )
						.getTemplate( fElementPath.getSecondaryActionType() );
			}
			else if ("Modify".equals( primaryActionType ))
			{
				if ("Create".equals( secondaryActionType ))
				{
					templateItem = newModel.getTemplateAdapter().getTemplateCombination()
							.getCombination( "Modify" )
							.getTemplate( fElementPath.getSecondaryActionType() );
				}
				else if ("Modify".equals( secondaryActionType ))
				{
					templateItem = newModel.getTemplateAdapter().getTemplateCombination()
							.getCombination( "Modify" )
							.getTemplate( fElementPath.getSecondaryActionType() );
				}
				else if ("Delete".equals( secondaryActionType ))
				{
					templateItem = oldModel.getTemplateAdapter().getTemplateCombination()
							.getCombination( "Modify" )
							.getTemplate( fElementPath.getSecondaryActionType() );
				}
			}
			else if ("Delete".equals( primaryActionType ))
			{
				templateItem = oldModel.getTemplateAdapter().getTemplateCombination()
						.getCombination( "Delete" )
						.getTemplate( fElementPath.getSecondaryActionType() );
			}
			else
			{
				// An unknown primary action leaves the template null, so the provider fallback
				// below still runs.
				Logger.error(
						getClass().getName(),
						"Unknown type '" + fElementPath.getPrimaryType()
								+ "'. Unable to receive template." );
			}

			// Fallback order is model template, then the provider's template named by the action
			// element, then the provider's default for the path; a template without data counts as
			// missing at each step.
			if (templateItem == null || !templateItem.hasData())
			{
				ITokenProvider tokenProvider = TokenManager.getInstance().getTokenProvider(
						fElementPath.getContext() );
				if (tokenProvider != null)
				{
					// kein Template - hole Standard-Felder aus globaler XML
					if (!"".equals( fElementPath.getActionElement() )) // nur
																		// bei
																		// Standardfelder
					{
						// This lookup is skipped when the action element is empty, so such paths
						// go straight to the default template.
						templateItem = tokenProvider.getDataAttributeByPathAndName( fElementPath,
								fElementPath.getActionElement() );
					}

					if (templateItem == null || !templateItem.hasData())
					{
						// immer noch kein Template, hole ggf. Default
						templateItem = tokenProvider.getDefaultDataAttribute( fElementPath.getPathAsString() );
					}
				}
				else
				{
					// Reached only when the model gave no usable template; the item is flagged as
					// an error.
					returnContainer.add( new CodeGeneratorItem( "No provider found for db identifier '"
							+ fElementPath.getContext() + "'. Please create a xml configuration file and load it.", true ) );
				}
			}

			// If no step found a template, nothing is added except a possible error item.
			if (templateItem != null)
			{
				handleTemplate( returnContainer, templateItem );
			}
		}
		catch (Exception e)
		{
			// Any exception, such as a NullPointerException when the model needed for the action
			// is null, is only logged, and items already added stay in the container.
			Logger.error( getClass().getName(), e.toString() );
		}
	}

	/**
	 * Each template part becomes exactly one output item, in part order; a plain template is
	 * treated as one part.
	 */
	private void handleTemplate(ArrayList<CodeGeneratorItem> returnContainer, DataAttribute templateItem)
	{
		PartitionedValue[] divString = null;

		if (templateItem.isPartitioned())
		{
			PartitionedDataAttribute partitionedItem = (PartitionedDataAttribute) templateItem;
			divString = partitionedItem.getValues();
		}
		else
		{
			divString = new PartitionedValue[] { new PartitionedValue( "", templateItem.getCustomValue() ) };
		}

		for (int i = 0; i < divString.length; i++)
		{
			String[] tokens = ReplacementManager.getInstance().getToken( divString[i].getCustomValue() );

			for (int j = 0; j < tokens.length; j++)
			{
				// A new factory and replacement object are created for each token, and each
				// receives the part's current text.
				IReplacement gen = AbstractGeneratorFactory.getFactory( fElementPath.getContext() )
						.getReplacementGenerator( tokens[j] );

				String replacement = gen.generateReplacement( fElementPath, fOldModel, fNewModel,
						divString[i].getCustomValue() );

				// Writing the result back into the part lets the next token and the final line see
				// every substitution so far.
				divString[i].setCustomValue( ReplacementManager.getInstance().replace( gen.getReplacementToken(),
						gen.getReplacementTokenRegEx(), replacement, divString[i].getCustomValue() ) );
			}

			String line = divString[i].getCustomValue();

			// Lines carry an empty tag, and no delimiter is appended here.
			returnContainer.add( new CodeGeneratorItem( line ) );
		}
	}
}
