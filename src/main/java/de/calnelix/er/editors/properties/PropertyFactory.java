package de.calnelix.er.editors.properties;

/**
 * Helper class to create properties for an entity part model
 */
public class PropertyFactory
{
	/**
	 * Creates a new property object of the given context
	 * @param pContext the context for the property
	 * @return a newly created figure property
	 */
	public static IEditorPageProperties getProperty(String pContext)
	{
		IEditorPageProperties result = null;
		// Context keys are matched exactly and case sensitively, and each must equal the
		// getContext() value of the class it creates.
		if ("Logical".equals(pContext))
		{
			result = new LogicalEditorPageProperties();
		}
		else if ("Oracle".equals(pContext))
		{
			result = new OracleEditorPageProperties();
		}
		else if ("PostgreSQL".equals(pContext))
		{
			result = new PostgresEditorPageProperties();
		}
		else if ("mySQL".equals(pContext))
		{
			result = new MySqlEditorPageProperties();
		}
		else
		{
			// A null or unknown context is never mapped to a default; it throws instead.
			throw new IllegalArgumentException("Unknown context: " + pContext);
		}

		return result;
	}
}
