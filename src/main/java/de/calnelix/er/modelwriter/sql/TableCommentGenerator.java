/*
 * Generates the comment statement for a table or view and appends it to the output list. generate
 * takes the provider's default entry for the element path and substitutes each replacement token
 * in it against the old and new models. It then writes one item with the delimiter appended; if
 * there is no provider or no default entry, it writes a message or a log entry instead.
 */
package de.calnelix.er.modelwriter.sql;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.tokenprovider.ITokenProvider;
import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.models.ChangeRecordModel;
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
 * Table comment generator
 * <p>
 * Creates a table or view comment on database
 * </p>
 */
public class TableCommentGenerator extends BaseGenerator implements ICodeGenerator
{
	private ElementPath fElementPath = null;

	private ChangeRecordModel fOldModel = null;

	private ChangeRecordModel fNewModel = null;

	private GeneratorProperties fGeneratorProperties = null;

	/**
	 * Passing null properties means the getGenTableComments filter never applies.
	 */
	public TableCommentGenerator(ElementPath elementPath, ChangeRecordModel oldModel, ChangeRecordModel newModel)
	{
		this(elementPath, oldModel, newModel, null);
	}

	public TableCommentGenerator(ElementPath elementPath, ChangeRecordModel oldModel, ChangeRecordModel newModel, GeneratorProperties generatorProperties)
	{
		super();
		fNewModel = newModel;
		fOldModel = oldModel;
		fGeneratorProperties = generatorProperties;
		fElementPath = elementPath;
	}

	public void generate(ArrayList<CodeGeneratorItem> anOutput)
	{
		if (fGeneratorProperties != null && !fGeneratorProperties.getGenTableComments())
		{
			return;
		}
		
		ITokenProvider provider = TokenManager.getInstance().getTokenProvider(fElementPath.getContext());
		if (provider != null)
		{
			// Only the provider's default for the path is consulted. The models feed values to the
			// replacements but supply no template of their own.
			DataAttribute dataAttribute = provider.getDefaultDataAttribute(fElementPath);
			if (dataAttribute != null)
			{
				String lineToWrite = dataAttribute.getCustomValue();
				String[] tokens = ReplacementManager.getInstance().getToken(lineToWrite);
				// Each replacement receives the line as substituted so far. Unlike the other
				// generators in this package, the replacement text is not checked, so a blank
				// value does not suppress the statement.
				for (int ii = 0; ii < tokens.length; ii++)
				{
					IReplacement replacement = AbstractGeneratorFactory.getFactory(fElementPath.getContext()).getReplacementGenerator(tokens[ii]);
					lineToWrite = ReplacementManager.getInstance().replace(replacement.getReplacementToken(), replacement.getReplacementTokenRegEx(), replacement.generateReplacement(fElementPath, fOldModel, fNewModel, lineToWrite), lineToWrite);
				}
				anOutput.add(new CodeGeneratorItem(lineToWrite + getDelimiter()));
			}
			else
			{
				// Nothing is written to the output in this case; the problem appears only in the
				// log.
				Logger.error(this.getClass().getName(), "No default entry found for provider '" + fElementPath.getContext() + "' and entry path '" + fElementPath.getPathAsString() + "'");
			}
		}
		else
		{
			// Without a provider, this message is added to the output in place of SQL and flagged
			// true.
			anOutput.add(new CodeGeneratorItem("No provider found for db identifier '" + fElementPath.getContext() + "'. Please create a xml configuration file and load it.", true));
		}
	}
}
