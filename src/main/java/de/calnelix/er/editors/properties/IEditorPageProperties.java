package de.calnelix.er.editors.properties;

import java.io.Serializable;

/**
 * Interface definition to maintain which parts shall be shown in the figure
 */
public interface IEditorPageProperties extends Serializable
{

	/**
	 * Returns the key of the context which will be written to the file.
	 * @return context name
	 */
	public abstract String getContext();

	/**
	 * Returns a human readable name of the context. It is used e.g. as tab name.
	 * @return the context name
	 */
	public abstract String getContextName();

}
