/*
 * Abstract contract for generator factories. A subclass turns an element path plus the old and new
 * change models into a code generator, and turns a template token into the replacement object that
 * fills that token in.
 */
package de.calnelix.er.modelwriter;

import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.modelwriter.sql.replacements.IReplacement;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.wizards.generate.GeneratorProperties;

public abstract class BaseGeneratorFactory
{
	public static final String TYPE_TABLE = "Table";
	public static final String TYPE_TABLECOMMENT = "Table comment";
	public static final String TYPE_COLUMNCOMMENT = "Column comment";
	public static final String TYPE_REFERENCE = "Reference";
	public static final String TYPE_INDEX = "Index";

	abstract public ICodeGenerator getCodeGenerator( ElementPath elementPath, ChangeRecordModel oldModel, ChangeRecordModel newModel, GeneratorProperties generatorProperties );

	abstract public IReplacement getReplacementGenerator( String token );
}
