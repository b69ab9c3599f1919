package de.calnelix.er.views.treeview.items;

import de.calnelix.er.utils.ERConstants;

/**
 * Item standing for the associations of a namespace, or for one association.
 */
public class AssociationTreeParent extends TreeParent
{
	/**
	 * Constructor.
	 */
	public AssociationTreeParent()
	{
		// No image is set; single association items get their name through setName.
		super(ERConstants.CATEGORY_ASSOCIATIONS);
	}
}
