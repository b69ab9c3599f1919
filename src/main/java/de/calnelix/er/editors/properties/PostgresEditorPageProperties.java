package de.calnelix.er.editors.properties;

/**
 * For the "Postgres" context only.
 */
public class PostgresEditorPageProperties implements IEditorPageProperties
{
	/**
	 * @see IEditorPageProperties#getContext()
	 */
	public String getContext()
	{
		// Key written to the file; it must match the "PostgreSQL" branch in PropertyFactory.
		return "PostgreSQL";
	}

	/**
	 * @see IEditorPageProperties#getContextName()
	 */
	public String getContextName()
	{
		return "PostgreSQL view";
	}
}
