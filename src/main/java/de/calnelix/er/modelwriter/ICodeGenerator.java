/*
 * Contract for code generators that append output lines to a list the caller supplies, plus shared
 * spacing and comma constants.
 */
package de.calnelix.er.modelwriter;

import de.calnelix.er.utils.ERConstants;

import java.util.ArrayList;

public interface ICodeGenerator
	extends ERConstants
{
	public static final String SPACE_COMMA = "  , ";
	public static final String COMMA_SPACE = ", ";
	public static final String SPACE = "    ";

	public void generate( ArrayList<CodeGeneratorItem> returnContainer );
}
