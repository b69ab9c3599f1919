/*
 * Generates an entity's alternate key statements and appends them to the output list. generate
 * runs only for Uniqueness paths and, when properties are given, only if alternate keys are
 * enabled. It reads the uniqueness list of the entity part that contains the new model, or the old
 * model when no new one is set. For each non-identifying uniqueness it picks the template for the
 * path's action, falling back to the provider default when that template has no data. The plain or
 * partitioned writer then fills the tokens through handleLine, which blanks a line whenever a
 * token has no value.
 */
package de.calnelix.er.modelwriter.sql;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.PartitionedDataAttribute;
import de.calnelix.er.configuration.PartitionedValue;
import de.calnelix.er.configuration.tokenprovider.ITokenProvider;
import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.entitymodels.BaseUniquenessModel;
import de.calnelix.er.models.entitymodels.EntityContainedModel;
import de.calnelix.er.modelwriter.AbstractGeneratorFactory;
import de.calnelix.er.modelwriter.CodeGeneratorItem;
import de.calnelix.er.modelwriter.ICodeGenerator;
import de.calnelix.er.modelwriter.sql.replacements.IReplacement;
import de.calnelix.er.modelwriter.sql.replacements.ReplacementManager;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.wizards.generate.GeneratorProperties;

import java.util.ArrayList;

/**
 * Creates alternate keys
 */
public class UniquenesGenerator extends BaseGenerator implements ICodeGenerator
{
	private ElementPath fElementPath = null;

	private ChangeRecordModel fOldModel = null;

	private ChangeRecordModel fNewModel = null;

	private GeneratorProperties fGeneratorProperties = null;

	public UniquenesGenerator(ElementPath elementPath, ChangeRecordModel oldModel, ChangeRecordModel newModel, GeneratorProperties generatorProperties)
	{
		super();
		fElementPath = elementPath;
		fOldModel = oldModel;
		fNewModel = newModel;
		fGeneratorProperties = generatorProperties;
	}

	public void generate(ArrayList<CodeGeneratorItem> anOutput)
	{
		if (!"Uniqueness".equals(fElementPath.getPrimaryType()))
		{
			return;
		}

		if (fGeneratorProperties != null && !fGeneratorProperties.getGenAlternate())
		{
			return;
		}

		// find the token provider for the current context
		ITokenProvider provider = TokenManager.getInstance().getTokenProvider(fElementPath.getContext());
		if (provider != null)
		{
			BaseUniquenessModel[] uniquenessModel = null;
			// The new model takes precedence when both are set, and either one must be an
			// EntityContainedModel for the cast to succeed.
			if (fNewModel != null)
			{
				uniquenessModel = ((EntityContainedModel) fNewModel).getContainingEntityPartModel().getUniqueness();
			}
			else if (fOldModel != null)
			{
				uniquenessModel = ((EntityContainedModel) fOldModel).getContainingEntityPartModel().getUniqueness();
			}
			else
			{
				anOutput.add(new CodeGeneratorItem("/*" + getDelimiter() + "\tAn error occured. Please view the log file." + getDelimiter() + "*/", true));
				Logger.error(this.getClass().getName(), "Neither new model nor old model is set. Unable to generate...");
			}
			if (uniquenessModel != null)
			{
				// Every uniqueness of the containing entity part is processed, not only the one
				// the path refers to. Example: for an entity with three uniqueness models, one of
				// them identifying, two templates are processed.
				for (int ii = 0; ii < uniquenessModel.length; ii++)
				{
					// do not add identifying uniqueness (->primary key)
					if (!uniquenessModel[ii].isIdentifying())
					{
						DataAttribute dataAttribute = uniquenessModel[ii].getTemplateAdapter().getTemplateDataAttribute().getTemplate(fElementPath.getPrimaryActionType());
						if (dataAttribute != null)
						{
							// if no data, try to to fallback to default template
							if (!dataAttribute.hasData())
							{
								dataAttribute = TokenManager.getInstance().getTokenProvider(fElementPath.getContext()).getDefaultDataAttribute(fElementPath.getPathAsString());
							}
							// The provider default may be null, and then nothing is written for
							// this uniqueness.
							if (dataAttribute != null && dataAttribute.isPartitioned())
							{
								handlePartitionedDataAttribute(anOutput, uniquenessModel[ii], dataAttribute);
							}
							else
							{
								handleDataAttribute(anOutput, uniquenessModel[ii], dataAttribute);
							}
						}
						else
						{
							// A uniqueness with no template for this action is logged and skipped,
							// and the loop continues with the next one.
							Logger.error(this.getClass().getName(), "No entries found for path: " + fElementPath.getPrimaryActionType());
						}
					}
				}
			}
		}
		else
		{
			anOutput.add(new CodeGeneratorItem("No provider found for db identifier '" + fElementPath.getContext() + "'. Please create a xml configuration file and load it.", true));
		}
	}

	private void handleDataAttribute(ArrayList<CodeGeneratorItem> anOutput, BaseUniquenessModel uniquenes, DataAttribute dataAttribute)
	{
		if (dataAttribute != null)
		{
			// Only attributes with a non-empty name are written. A null attribute, such as a
			// missing provider default, writes nothing.
			if (dataAttribute.getName() != null && dataAttribute.getName().length() > 0)
			{
				String lineToWrite = handleLine(dataAttribute.getCustomValue(), uniquenes);
				if (lineToWrite != null && lineToWrite.trim().length() > 0)
				{
					anOutput.add(new CodeGeneratorItem(lineToWrite + getDelimiter()));
				}
			}
		}
	}

	private void handlePartitionedDataAttribute(ArrayList<CodeGeneratorItem> anOutput, BaseUniquenessModel uniquenes, DataAttribute dataAttribute)
	{
		if (dataAttribute != null)
		{
			if (dataAttribute.getName() != null && dataAttribute.getName().length() > 0)
			{
				// Each value is written separately under its own tag, and values blanked by
				// handleLine are dropped.
				PartitionedValue[] values = ((PartitionedDataAttribute) dataAttribute).getValues();
				for (int ii = 0; ii < values.length; ii++)
				{
					PartitionedValue value = values[ii];
					String lineToWrite = handleLine(value.getCustomValue(), uniquenes);
					if (lineToWrite != null && lineToWrite.trim().length() > 0)
					{
						anOutput.add(new CodeGeneratorItem(value.getTag(), lineToWrite + getDelimiter()));
					}
				}
			}
		}
	}

	private String handleLine(String lineToWrite, BaseUniquenessModel uniquenes)
	{
		String lineWithReplaements = lineToWrite;
		String[] tokens = ReplacementManager.getInstance().getToken(lineWithReplaements);
		for (int ii = 0; ii < tokens.length; ii++)
		{
			IReplacement replacement = AbstractGeneratorFactory.getFactory(fElementPath.getContext()).getReplacementGenerator(tokens[ii]);

			// The uniqueness is passed as both the old and the new model, so tokens resolve
			// against that uniqueness rather than the path's stored models.
			String replacementText = replacement.generateReplacement(fElementPath, uniquenes, uniquenes, lineWithReplaements);
			// A single blank replacement turns the whole line into "", which both writers skip.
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
