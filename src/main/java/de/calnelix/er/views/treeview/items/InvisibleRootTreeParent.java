package de.calnelix.er.views.treeview.items;

import de.calnelix.er.utils.ERConstants;

/**
 * Hidden root of a tree view; its children are the top level items shown.
 */
public class InvisibleRootTreeParent extends TreeParent
{
	/**
	 * Constructor.
	 */
	public InvisibleRootTreeParent()
	{
		// No image is set; the viewer does not show this item.
		super(ERConstants.CATEGORY_INVISIBLEROOT);
	}
}
