package de.calnelix.er.views.treeview.items;

import de.calnelix.er.utils.ERConstants;

/**
 * Category item listing the associations in which an entity is the referenced (parent) role.
 */
public class ParentTreeParent extends TreeParent
{
	/**
	 * Constructor.
	 */
	public ParentTreeParent()
	{
		// Name and icon key come from the parent entity constants.
		super(ERConstants.CATEGORY_PARENTENTITY);
		setImage(ERConstants.ICON_PATH_PA_TREEVIEW);
	}
}
