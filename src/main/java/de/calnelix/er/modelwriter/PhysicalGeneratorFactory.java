/*
 * Produces the objects that turn model changes into SQL text. getCodeGenerator checks the old and
 * new change models by type and returns a matching generator, which gets the same path, both
 * models and the properties. getReplacementGenerator maps a template token such as "~TABLENAME" to
 * a replacement object. Neither method keeps state, each match builds a new object, and when
 * nothing matches the method logs an error and returns null.
 */
package de.calnelix.er.modelwriter;

import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.entitymodels.BaseAssociationModel;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.models.entitymodels.BaseEntityModel;
import de.calnelix.er.models.entitymodels.BaseIndexModel;
import de.calnelix.er.models.entitymodels.BaseNamespaceModel;
import de.calnelix.er.models.entitymodels.BaseUniquenessModel;
import de.calnelix.er.models.entitymodels.EntityContainedModel;
import de.calnelix.er.modelwriter.sql.AttributeCommentGenerator;
import de.calnelix.er.modelwriter.sql.AttributeGenerator;
import de.calnelix.er.modelwriter.sql.EntityGenerator;
import de.calnelix.er.modelwriter.sql.IdentifyingGenerator;
import de.calnelix.er.modelwriter.sql.IndexGenerator;
import de.calnelix.er.modelwriter.sql.ReferenceGenerator;
import de.calnelix.er.modelwriter.sql.UniquenesGenerator;
import de.calnelix.er.modelwriter.sql.replacements.BaseReplacement;
import de.calnelix.er.modelwriter.sql.replacements.ColumnCommentReplacement;
import de.calnelix.er.modelwriter.sql.replacements.ColumnListReplacement;
import de.calnelix.er.modelwriter.sql.replacements.ColumnModificationReplacement;
import de.calnelix.er.modelwriter.sql.replacements.ColumnNameReplacement;
import de.calnelix.er.modelwriter.sql.replacements.ColumnNullReplacement;
import de.calnelix.er.modelwriter.sql.replacements.ConstraintNameReplacement;
import de.calnelix.er.modelwriter.sql.replacements.CurrentColumnDefinitionReplacement;
import de.calnelix.er.modelwriter.sql.replacements.FKColumnsReplacement;
import de.calnelix.er.modelwriter.sql.replacements.FKConstraintNameReplacement;
import de.calnelix.er.modelwriter.sql.replacements.ForEachColReplacement;
import de.calnelix.er.modelwriter.sql.replacements.ForEachPKReplacement;
import de.calnelix.er.modelwriter.sql.replacements.ForEachTableReplacement;
import de.calnelix.er.modelwriter.sql.replacements.IReplacement;
import de.calnelix.er.modelwriter.sql.replacements.IndexColumnListReplacement;
import de.calnelix.er.modelwriter.sql.replacements.IndexNameReplacement;
import de.calnelix.er.modelwriter.sql.replacements.NamespaceReplacement;
import de.calnelix.er.modelwriter.sql.replacements.NullModificationReplacement;
import de.calnelix.er.modelwriter.sql.replacements.OldColumnNameReplacement;
import de.calnelix.er.modelwriter.sql.replacements.OldTableNameReplacement;
import de.calnelix.er.modelwriter.sql.replacements.PKColumnReplacement;
import de.calnelix.er.modelwriter.sql.replacements.PKColumnsReplacement;
import de.calnelix.er.modelwriter.sql.replacements.ReferencedColumnsReplacement;
import de.calnelix.er.modelwriter.sql.replacements.ReferencedTableNameReplacement;
import de.calnelix.er.modelwriter.sql.replacements.TableCommentReplacement;
import de.calnelix.er.modelwriter.sql.replacements.TableDefinitionReplacement;
import de.calnelix.er.modelwriter.sql.replacements.TableModificationReplacement;
import de.calnelix.er.modelwriter.sql.replacements.TableNameReplacement;
import de.calnelix.er.modelwriter.sql.replacements.UNColumnsReplacement;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.wizards.generate.GeneratorProperties;

public class PhysicalGeneratorFactory
	extends BaseGeneratorFactory
{
	public static final int OBJECT_NAME_MAXLENGTH = 30;

	/*
	 * Liefert einen Replacement Generator (der für die entsprechende Datenbank
	 * das Replacement generiert)
	 */
	@Override
	public IReplacement getReplacementGenerator(String token)
	{
		// replacement anlegen
		BaseReplacement replacement = null;

		// Tokens are matched exactly and case-sensitively, leading tilde included. A null token
		// fails every test and reaches the error branch.
		if ("~NAMESPACE".equals( token ))
		{
			replacement = new NamespaceReplacement();
		}
		else if ("~TABLEDEFINITION".equals( token ))
		{
			replacement = new TableDefinitionReplacement();
		}
		else if ("~TABLEMODIFICATION".equals( token ))
		{
			replacement = new TableModificationReplacement();
		}
		else if ("~TABLENAME".equals( token ))
		{
			replacement = new TableNameReplacement();
		}
		else if ("~OLDTABLENAME".equals( token ))
		{
			replacement = new OldTableNameReplacement();
		}
		else if ("~TABLECOMMENT".equals( token ))
		{
			replacement = new TableCommentReplacement();
		}
		else if ("~CURRENTCOLUMNNAME".equals( token ))
		{
			replacement = new ColumnNameReplacement();
		}
		else if ("~OLDCOLUMNNAME".equals( token ))
		{
			replacement = new OldColumnNameReplacement();
		}
		else if ("~COLUMNCOMMENT".equals( token ))
		{
			replacement = new ColumnCommentReplacement();
		}
		else if ("~COLUMNLIST".equals( token ))
		{
			replacement = new ColumnListReplacement();
		}
		else if ("~COLUMNMODIFICATION".equals( token ))
		{
			replacement = new ColumnModificationReplacement();
		}
		else if ("~CURRENTCOLUMNDEFINITION".equals( token ))
		{
			replacement = new CurrentColumnDefinitionReplacement();
		}
		else if ("~COLUMNNULL".equals( token ))
		{
			replacement = new ColumnNullReplacement();
		}
		else if ("~NULLMODIFICATION".equals( token ))
		{
			replacement = new NullModificationReplacement();
		}
		else if ("~CONSTRAINTNAME".equals( token ))
		{
			replacement = new ConstraintNameReplacement();
		}
		else if ("~PKCOLUMNS".equals( token ))
		{
			replacement = new PKColumnsReplacement();
		}
		else if ("~FKCONSTRAINTNAME".equals( token ))
		{
			replacement = new FKConstraintNameReplacement();
		}
		else if ("~PKFIELD".equals( token ))
		{
			replacement = new PKColumnReplacement();
		}
		else if ("~UNCOLUMNS".equals( token ))
		{
			replacement = new UNColumnsReplacement();
		}
		else if ("~FKCOLUMNS".equals( token ))
		{
			replacement = new FKColumnsReplacement();
		}
		else if ("~FOREACHCOLUMN".equals( token ))
		{
			replacement = new ForEachColReplacement();
		}
		else if ("~FOREACHPK".equals( token ))
		{
			replacement = new ForEachPKReplacement();
		}
		else if ("~FOREACHPTABLE".equals( token ))
		{
			replacement = new ForEachTableReplacement();
		}
		else if ("~INDEXCOLUMNS".equals( token ))
		{
			replacement = new IndexColumnListReplacement();
		}
		else if ("~INDEXNAME".equals( token ))
		{
			replacement = new IndexNameReplacement();
		}
		else if ("~REFCOLUMNS".equals( token ))
		{
			replacement = new ReferencedColumnsReplacement();
		}
		else if ("~REFTABLE".equals( token ))
		{
			replacement = new ReferencedTableNameReplacement();
		}
		else
		{
			// An unknown token, for example "~FOO", is only logged, and the method then returns
			// null instead of a replacement object.
			Logger.error( getClass().getName(), "Missing generator for replacement '" + token + "'." );
		}

		return replacement;
	}

	/**
	 * Either model may be null, so every branch tests both with instanceof, which is false for
	 * null.
	 */
	@Override
	public ICodeGenerator getCodeGenerator(ElementPath elementPath, ChangeRecordModel oldModel,
			ChangeRecordModel newModel, GeneratorProperties generatorProperties)
	{
		ICodeGenerator generator = null;

		// Branches are tried in this order, so when the two models differ in type the earlier
		// branch wins; an entity paired with an attribute yields an EntityGenerator.
		if ((oldModel instanceof BaseEntityModel) || (newModel instanceof BaseEntityModel)) // entity model
		{
			// generator muss alles verarbeiten
			generator = new EntityGenerator( elementPath, oldModel, newModel, generatorProperties );
		}
		else if ((oldModel instanceof BaseAttributeModel) || (newModel instanceof BaseAttributeModel)) // attribute
		{
			// Only the action element "Description" selects the comment generator. Any other
			// attribute change goes to AttributeGenerator, and its casts need each non-null model
			// to be an EntityContainedModel or they throw ClassCastException; a null casts without
			// error.
			if ("Description".equals( elementPath.getActionElement() ))
			{
				generator = new AttributeCommentGenerator( elementPath, oldModel, newModel, generatorProperties );

			}
			else
			{
				generator = new AttributeGenerator( elementPath, (EntityContainedModel) oldModel,
						(EntityContainedModel) newModel, generatorProperties );
			}
		}
		else if ((oldModel instanceof BaseUniquenessModel) || (newModel instanceof BaseUniquenessModel)) // uniquness
		{
			BaseUniquenessModel uniquenessModel;

			// The identifying flag is read from the new model, and from the old one when the new
			// model is null. For example, if only the old model is given, its flag alone chooses
			// between IdentifyingGenerator and UniquenesGenerator, and either generator still
			// receives both models as passed.
			uniquenessModel = (BaseUniquenessModel) newModel;
			if (uniquenessModel == null)
			{
				uniquenessModel = (BaseUniquenessModel) oldModel;
			}

			if (uniquenessModel != null)
			{
				if (uniquenessModel.isIdentifying())
				{
					// generator muss alles verarbeiten
					generator = new IdentifyingGenerator( elementPath, oldModel, newModel, generatorProperties );
				}
				else
				{
					// generator muss alles verarbeiten
					generator = new UniquenesGenerator( elementPath, oldModel, newModel, generatorProperties );
				}
			}
			else
			{
				Logger.error( getClass().getName(), "Both models (old and new) are null. FATAL!" );
			}
		}
		else if ((oldModel instanceof BaseNamespaceModel) || (newModel instanceof BaseNamespaceModel)) // namespace
		{
			// Namespace changes are only logged, so null is returned for them.
			Logger.error( getClass().getName(), "Models are of type namespace. Not supported." );
		}
		else if ((oldModel instanceof BaseIndexModel) || (newModel instanceof BaseIndexModel))
		{
			// generator muss alles verarbeiten
			generator = new IndexGenerator( elementPath, oldModel, newModel, generatorProperties );
		}
		else if ((oldModel instanceof BaseAssociationModel) || (newModel instanceof BaseAssociationModel))
		{
			generator = new ReferenceGenerator( elementPath, oldModel, newModel, generatorProperties );
		}
		else
		{
			// Reached when neither model matches any type above, including when both are null;
			// string concatenation prints "null" for a missing model.
			Logger.error( getClass().getName(),
					"Missing CodeGenerator for model '" + oldModel + "'/'" + newModel + "'." );
		}

		// Null here means a branch above logged an error instead of choosing a generator.
		return generator;
	}
}
