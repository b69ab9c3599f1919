package de.calnelix.er.editors.properties;

/**
 * Base class for the properties of an entity to maintain which parts shall
 * be shown in the figure in a specific context
 */
public class GenericEditorPageProperty implements IEditorPageProperties
{
	/**
	 * Context key this property object stands for, as passed to the constructor.
	 */
	private String fContext = null;

	public GenericEditorPageProperty(String
			pContext)
	{
		this.fContext = pContext;
	}

	/**
	 * Returns the context for the figure property
	 * @return the context passed to the constructor
	 */
	public String getContext()
	{
		return this.fContext;
	}

	/**
	 * @see IEditorPageProperties#getContextName()
	 */
	public String getContextName()
	{
		// Display name is the context plus " view", for example "Oracle" gives "Oracle view".
		return fContext + " view";
	}
}
