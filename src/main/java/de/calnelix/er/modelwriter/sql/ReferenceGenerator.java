/*
 * Generates the foreign key statements for associations and appends them to the caller's output
 * list. generate runs only for paths whose primary type is Association and, when properties are
 * given, only if references are enabled. It gathers the associations either from an association
 * model itself or from all child associations of an entity's part. For each one it picks the
 * template for the path's action, with a provider default as fallback, shortens the name, and
 * passes the template to a plain or a partitioned writer. handleLine fills each token against the
 * association and blanks the line if any token has no value.
 */
package de.calnelix.er.modelwriter.sql;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.PartitionedDataAttribute;
import de.calnelix.er.configuration.PartitionedValue;
import de.calnelix.er.configuration.tokenprovider.ITokenProvider;
import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.ConnectionPartModel;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.entitymodels.BaseAssociationModel;
import de.calnelix.er.models.entitymodels.BaseEntityModel;
import de.calnelix.er.modelwriter.AbstractGeneratorFactory;
import de.calnelix.er.modelwriter.CodeGeneratorItem;
import de.calnelix.er.modelwriter.ICodeGenerator;
import de.calnelix.er.modelwriter.PhysicalGeneratorFactory;
import de.calnelix.er.modelwriter.sql.replacements.IReplacement;
import de.calnelix.er.modelwriter.sql.replacements.ReplacementManager;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.wizards.generate.GeneratorProperties;

import java.util.ArrayList;

public class ReferenceGenerator extends BaseGenerator implements ICodeGenerator
{
	private ElementPath fElementPath = null;

	private ChangeRecordModel fOldModel = null;

	private ChangeRecordModel fNewModel = null;

	private GeneratorProperties fGeneratorProperties = null;

	/**
	 * Passing null properties means the getGenReferences filter never applies.
	 */
	public ReferenceGenerator(ElementPath elementPath, ChangeRecordModel oldModel, ChangeRecordModel newModel)
	{
		this(elementPath, oldModel, newModel, null);
	}

	public ReferenceGenerator(ElementPath elementPath, ChangeRecordModel oldModel, ChangeRecordModel newModel, GeneratorProperties generatorProperties)
	{
		super();
		fNewModel = newModel;
		fOldModel = oldModel;
		fGeneratorProperties = generatorProperties;
		fElementPath = elementPath;
	}

	public void generate(ArrayList<CodeGeneratorItem> anOutput)
	{
		// Paths of any other primary type produce nothing, even when their model is an entity.
		if (!"Association".equals(fElementPath.getPrimaryType()))
		{
			return;
		}

		if (fGeneratorProperties != null && !fGeneratorProperties.getGenReferences())
		{
			return;
		}

		ITokenProvider provider = TokenManager.getInstance().getTokenProvider(fElementPath.getContext());
		if (provider != null)
		{
			BaseAssociationModel[] childRelationModels = null;
			EntityPartModel childEntityPart = null;
			// For an association model, the new state is used when it is set and the old one
			// otherwise. The child entity part comes from the association's child model.
			if (fNewModel instanceof BaseAssociationModel || fOldModel instanceof BaseAssociationModel)
			{
				BaseAssociationModel association = null;
				if (fNewModel != null)
				{
					association = (BaseAssociationModel) fNewModel;
				}
				else
				{
					association = (BaseAssociationModel) fOldModel;
				}
				childRelationModels = association.getAssociations();
				childEntityPart = association.getChildModel().getChildEntityPartModel();
			}
			else if (fNewModel instanceof BaseEntityModel || fOldModel instanceof BaseEntityModel)
			{
				BaseEntityModel entityPart = null;
				if (fNewModel != null)
				{
					entityPart = (BaseEntityModel) fNewModel;
				}
				else
				{
					entityPart = (BaseEntityModel) fOldModel;
				}
				childEntityPart = entityPart.getContainingEntityPartModel();

				ConnectionPartModel[] childRelations = childEntityPart.getChildAssociations();
				childRelationModels = new BaseAssociationModel[childRelations.length];
				for (int ii = 0; ii < childRelationModels.length; ii++)
				{
					childRelationModels[ii] = childRelations[ii].getAssociation();
				}
			}
			for (int ii = 0; ii < childRelationModels.length; ii++)
			{
				BaseAssociationModel association = childRelationModels[ii];
				DataAttribute attribute = association.getTemplateAdapter().getTemplateDataAttribute().getTemplate(fElementPath.getPrimaryActionType());
				// A missing template, or one with an empty name, falls back to the provider's
				// default entry for the path string, looked up again through TokenManager.
				if (attribute == null || attribute.getName().length() == 0)
				{
					attribute = TokenManager.getInstance().getTokenProvider(fElementPath.getContext()).getDefaultDataAttribute(fElementPath.getPathAsString());
				}

				String name = association.getName();
				// Names longer than OBJECT_NAME_MAXLENGTH are cut to one character less than that
				// limit. Example: with a limit of 30, a 40-character name keeps its first 29
				// characters.
				if (name.length() > PhysicalGeneratorFactory.OBJECT_NAME_MAXLENGTH)
				{
					name = name.substring(0, PhysicalGeneratorFactory.OBJECT_NAME_MAXLENGTH - 1);
				}
				// Associations whose template and default both lack data are skipped without any
				// log entry.
				if (attribute != null && attribute.hasData())
				{
					if (attribute.isPartitioned())
					{
						handlePartitionedDataAttribute(anOutput, childEntityPart, association, attribute, name);
					}
					else
					{
						handleDataAttribute(anOutput, childEntityPart, association, attribute, name);
					}
				}
			}
		}
		else
		{
			// Without a provider, this message is added to the output in place of SQL and flagged
			// true.
			anOutput.add(new CodeGeneratorItem("No provider found for db identifier '" + fElementPath.getContext() + "'. Please create a xml configuration file and load it.", true));
		}
	}

	private void handleDataAttribute(ArrayList<CodeGeneratorItem> anOutput, EntityPartModel entity, BaseAssociationModel association, DataAttribute attribute, String name)
	{
		String lineToWrite = handleLine(entity, association, name, attribute.getCustomValue());
		if (lineToWrite != null && lineToWrite.trim().length() > 0)
		{
			anOutput.add(new CodeGeneratorItem(lineToWrite + getDelimiter()));
		}
	}

	private void handlePartitionedDataAttribute(ArrayList<CodeGeneratorItem> anOutput, EntityPartModel entity, BaseAssociationModel association, DataAttribute attribute, String name)
	{
		// Each value is written separately under its own tag. A value blanked by handleLine is
		// dropped while the others are still written.
		PartitionedValue[] values = ((PartitionedDataAttribute) attribute).getValues();
		for (int ii = 0; ii < values.length; ii++)
		{
			PartitionedValue value = values[ii];
			String lineToWrite = handleLine(entity, association, name, value.getCustomValue());
			if (lineToWrite != null && lineToWrite.trim().length() > 0)
			{
				anOutput.add(new CodeGeneratorItem(value.getTag(), lineToWrite + getDelimiter()));
			}
		}
	}

	private String handleLine(EntityPartModel entity, BaseAssociationModel association, String name, String lineToWrite)
	{
		String lineWithReplaements = lineToWrite;
		String[] tokens = ReplacementManager.getInstance().getToken(lineWithReplaements);
		for (int ii = 0; ii < tokens.length; ii++)
		{
			IReplacement replacement = AbstractGeneratorFactory.getFactory(fElementPath.getContext()).getReplacementGenerator(tokens[ii]);

			// The association is passed as both the old and the new model, so every token resolves
			// against that association rather than the generator's stored models.
			String replacementText = replacement.generateReplacement(fElementPath, association, association, lineWithReplaements);
			// One blank replacement blanks the whole line, and the writers then drop it.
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
