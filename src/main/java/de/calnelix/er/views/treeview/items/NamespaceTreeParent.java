package de.calnelix.er.views.treeview.items;

import de.calnelix.er.utils.ERConstants;

/**
 * Visible root standing for the namespace (parent model) of the current file.
 */
public class NamespaceTreeParent extends TreeParent
{
	/**
	 * Constructor.
	 */
	public NamespaceTreeParent()
	{
		// The name is replaced by "Namespace" when the parent model is applied.
		super(ERConstants.CATEGORY_NAMESPACE);
	}
}
