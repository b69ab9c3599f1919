/*
 * Supplies the fixed file key "mySQL" and the tab label "mySQL view" for the MySQL editor page; it
 * holds no state.
 */
package de.calnelix.er.editors.properties;

public class MySqlEditorPageProperties implements IEditorPageProperties
{

	/* (non-Javadoc)
	 * @see de.calnelix.er.editors.properties.IEditorPageProperties#getContext()
	 */
	public String getContext()
	{
		// PropertyFactory.getProperty maps this same key back to this class.
		return "mySQL";
	}

	/* (non-Javadoc)
	 * @see de.calnelix.er.editors.properties.IEditorPageProperties#getContextName()
	 */
	public String getContextName()
	{
		return "mySQL view";
	}

}
