package de.calnelix.er.editors.properties;

/**
 * For the "logical" context only.
 */
public class LogicalEditorPageProperties implements IEditorPageProperties
{
	/**
	 * @see IEditorPageProperties#getContext()
	 */
	public String getContext()
	{
		// Key written to the file; PropertyFactory maps this same string back to this class.
		return "Logical";
	}

	/**
	 * @see IEditorPageProperties#getContextName()
	 */
	public String getContextName()
	{
		return "Logical model";
	}
}
