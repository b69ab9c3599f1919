/*
 * Generates the comment line for an attribute's description. It uses the context's token provider
 * to fetch the template stored under the path's action element, replaces each token through
 * replacement generators, and adds the result plus the delimiter as a single item. Nothing is
 * emitted unless the new model is an attribute, the primary type is "Entity", and column comments
 * are enabled.
 */
package de.calnelix.er.modelwriter.sql;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.tokenprovider.ITokenProvider;
import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.modelwriter.AbstractGeneratorFactory;
import de.calnelix.er.modelwriter.CodeGeneratorItem;
import de.calnelix.er.modelwriter.ICodeGenerator;
import de.calnelix.er.modelwriter.sql.replacements.IReplacement;
import de.calnelix.er.modelwriter.sql.replacements.ReplacementManager;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.wizards.generate.GeneratorProperties;

import java.util.ArrayList;

public class AttributeCommentGenerator
	extends BaseGenerator
	implements ICodeGenerator
{
	private ElementPath fElementPath = null;
	private ChangeRecordModel fOldModel = null;
	private ChangeRecordModel fNewModel = null;
	/**
	 * Kept so that generate can check whether column comments are enabled.
	 */
	private GeneratorProperties fGeneratorProperties = null;

	public AttributeCommentGenerator(ElementPath elementPath, ChangeRecordModel oldModel, ChangeRecordModel newModel,
			GeneratorProperties generatorProperties)
	{
		this.fNewModel = newModel;
		this.fOldModel = oldModel;
		this.fGeneratorProperties = generatorProperties;
		this.fElementPath = elementPath;

	}

	/**
	 * Receives the SQL code generation
	 */
	@Override
	public void generate(ArrayList<CodeGeneratorItem> returnContainer)
	{
		DataAttribute templateItem;
		String templateString;

		// A null new model fails instanceof, so a change that has only an old model produces
		// nothing.
		if (fNewModel instanceof BaseAttributeModel)
		{
			if ("Entity".equals( fElementPath.getPrimaryType() ))
			{
				// Missing properties count as enabled, so comments are generated by default.
				if (fGeneratorProperties == null || fGeneratorProperties.getGenColumnComments() == true)
				{
					ITokenProvider tokenProvider = TokenManager.getInstance().getTokenProvider(
							fElementPath.getContext() );
					if (tokenProvider != null)
					{
						templateItem = tokenProvider.getDataAttributeByPathAndName( fElementPath,
								fElementPath.getActionElement() );

						// A missing template adds nothing, not even an error item.
						if (templateItem != null)
						{
							templateString = templateItem.getCustomValue();
							String[] tokens = ReplacementManager.getInstance().getToken( templateString );

							// Tokens are replaced one after another on the same string, and each
							// generator receives the partly replaced template, so later tokens see
							// earlier substitutions.
							for (int i = 0; i < tokens.length; i++)
							{
								IReplacement gen = AbstractGeneratorFactory.getFactory( fElementPath.getContext() )
										.getReplacementGenerator( tokens[i] );

								String replacement = gen.generateReplacement( fElementPath, fOldModel, fNewModel,
										templateString );

								templateString = ReplacementManager.getInstance().replace(
										gen.getReplacementToken(), gen.getReplacementTokenRegEx(), replacement,
										templateString );
							}

							// The fully replaced template becomes one line, ended by the loaded
							// delimiter.
							String line = templateString + getDelimiter();

							returnContainer.add( new CodeGeneratorItem( line ) );
						}
					}
					else
					{
						// Without a provider, an error item naming the context is added instead of
						// code.
						returnContainer.add( new CodeGeneratorItem( "No provider found for db identifier '"
								+ fElementPath.getContext() + "'. Please create a xml configuration file and load it.", true ) );
					}
				}
			}
		}
	}
}
