/*
 * Chooses the generator factory for a context: null for "Logical", otherwise a new physical
 * factory.
 */
package de.calnelix.er.modelwriter;

public class AbstractGeneratorFactory
{
	public static final BaseGeneratorFactory getFactory(String context)
	{
		if ("Logical".equals(context))
		{
			return null;
		}
		else
		{
			return new PhysicalGeneratorFactory();
		}
	}
}
