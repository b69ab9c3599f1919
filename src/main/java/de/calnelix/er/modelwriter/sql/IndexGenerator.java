/*
 * Generates the SQL for one index change and appends it to the caller's output list. generate
 * picks a template from the index model by the path's action, falls back to the token provider for
 * the path's context, and hands the template to a plain or a partitioned writer. Both writers pass
 * each template line through handleLine, which fills in the replacement tokens and blanks the line
 * if any token has no value. Blank lines are never written.
 */
package de.calnelix.er.modelwriter.sql;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.PartitionedDataAttribute;
import de.calnelix.er.configuration.PartitionedValue;
import de.calnelix.er.configuration.tokenprovider.ITokenProvider;
import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.entitymodels.BaseIndexModel;
import de.calnelix.er.modelwriter.AbstractGeneratorFactory;
import de.calnelix.er.modelwriter.CodeGeneratorItem;
import de.calnelix.er.modelwriter.ICodeGenerator;
import de.calnelix.er.modelwriter.sql.replacements.IReplacement;
import de.calnelix.er.modelwriter.sql.replacements.ReplacementManager;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.wizards.generate.GeneratorProperties;

import java.util.ArrayList;

public class IndexGenerator extends BaseGenerator implements ICodeGenerator
{
	/**
	 * Its context selects both the token provider and the generator factory, and its primary
	 * action type selects the template.
	 */
	private ElementPath fElementPath = null;

	private ChangeRecordModel fOldModel = null;

	private ChangeRecordModel fNewModel = null;

	private GeneratorProperties fGeneratorProperties = null;

	public IndexGenerator(ElementPath elementPath, ChangeRecordModel oldModel, ChangeRecordModel newModel, GeneratorProperties generatorProperties)
	{
		super();
		fElementPath = elementPath;
		fOldModel = oldModel;
		fNewModel = newModel;
		fGeneratorProperties = generatorProperties;
	}

	public void generate(ArrayList<CodeGeneratorItem> anOutput)
	{
		// A null properties object means no filter applies, so indexes are generated; only an
		// explicit getGenIndexes of false skips all output.
		if (fGeneratorProperties != null && !fGeneratorProperties.getGenIndexes())
		{
			return;
		}
		String pathString = fElementPath.getPrimaryActionType();
		DataAttribute attribute = null;
		boolean bIsUnique = false;

		ITokenProvider provider = TokenManager.getInstance().getTokenProvider(fElementPath.getContext());
		if (provider != null)
		{
			// Create and Modify read the template from the new model, and Delete reads it from the
			// old one. Any other action leaves attribute null, so the provider fallback below is
			// used.
			if ("Create".equals(pathString))
			{
				attribute = ((BaseIndexModel) fNewModel).getTemplateAdapter().getTemplateDataAttribute().getTemplate("Create");
				
				// For Create, the index counts as unique when its entity part holds a uniqueness
				// model with the same name as the index; the flag is passed to both writers.
				if (((BaseIndexModel) fNewModel).getContainingEntityPartModel().getUniquenessModelByName(((BaseIndexModel) fNewModel).getName()) != null)
				{
					bIsUnique = true;
				}
			}
			else if ("Modify".equals(pathString))
			{
				attribute = ((BaseIndexModel) fNewModel).getTemplateAdapter().getTemplateDataAttribute().getTemplate("Modify");
			}
			else if ("Delete".equals(pathString))
			{
				attribute = ((BaseIndexModel) fOldModel).getTemplateAdapter().getTemplateDataAttribute().getTemplate("Delete");
			}
			if (attribute == null || !attribute.hasData())
			{
				String actionName = fElementPath.getActionElement();
				// An empty action element selects the provider's default entry for the whole path
				// string; otherwise the entry is looked up by path and action name.
				if ("".equals(actionName))
				{
					attribute = provider.getDefaultDataAttribute(fElementPath.getPathAsString());
				}
				else
				{
					attribute = provider.getDataAttributeByPathAndName(fElementPath, actionName);
				}
			}
			if (attribute != null)
			{
				if (attribute.isPartitioned())
				{
					handlePartitionedDataAttribute(anOutput, attribute, bIsUnique);
				}
				else
				{
					handleDataAttribute(anOutput, attribute, bIsUnique);
				}
			}
			else
			{
				// Reached when neither the model template nor the provider has an entry, and
				// nothing is written for this index.
				Logger.warn("de.calnelix.er.modelwriter.sql.generators.IndexGenerator", "Attribute is null");
			}
		}
		else
		{
			// The message is added to the output in place of SQL and flagged true.
			anOutput.add(new CodeGeneratorItem("No provider found for db identifier '" + fElementPath.getContext() + "'. Please create a xml configuration file and load it.", true));
		}
	}

	private void handleDataAttribute(ArrayList<CodeGeneratorItem> anOutput, DataAttribute attribute, boolean bIsUnique)
	{
		// A plain template yields at most one item. A line that handleLine blanked is dropped, and
		// only kept lines get the delimiter.
		String lineToWrite = handleLine(attribute.getCustomValue());
		if (lineToWrite != null && lineToWrite.trim().length() > 0)
		{
			anOutput.add(new CodeGeneratorItem(lineToWrite + getDelimiter()));
		}
	}

	private void handlePartitionedDataAttribute(ArrayList<CodeGeneratorItem> anOutput, DataAttribute attribute, boolean bIsUnique)
	{
		// Each partitioned value is processed on its own and keeps its tag, so one template can
		// give several tagged statements. A value whose tokens cannot all be filled is skipped
		// without affecting the others.
		PartitionedValue[] values = ((PartitionedDataAttribute) attribute).getValues();
		for (int ii = 0; ii < values.length; ii++)
		{
			PartitionedValue value = values[ii];
			String lineToWrite = handleLine(value.getCustomValue());
			if (lineToWrite != null && lineToWrite.trim().length() > 0)
			{
				anOutput.add(new CodeGeneratorItem(value.getTag(), lineToWrite + getDelimiter()));
			}
		}
	}

	private String handleLine(String lineToWrite)
	{
		String lineWithReplaements = lineToWrite;
		// Tokens are resolved in the order getToken returns them, and each replacement sees the
		// line with the earlier tokens already substituted. Example: for a line with three tokens
		// whose second replacement is blank, "" is returned at once, the third token is never
		// evaluated, and the caller writes nothing.
		String[] tokens = ReplacementManager.getInstance().getToken(lineWithReplaements);
		for (int ii = 0; ii < tokens.length; ii++)
		{
			IReplacement replacement = AbstractGeneratorFactory.getFactory(fElementPath.getContext()).getReplacementGenerator(tokens[ii]);

			String replacementText = replacement.generateReplacement(fElementPath, fOldModel, fNewModel, lineWithReplaements);
			if (replacementText == null || replacementText.trim().length() <= 0)
			{
				return "";
			}
			else
			{
				lineWithReplaements = ReplacementManager.getInstance().replace(replacement.getReplacementToken(), replacement.getReplacementTokenRegEx(), replacementText, lineWithReplaements);
			}
		}
		return lineWithReplaements;
	}
}
