package de.calnelix.er.views.treeview.items;

import de.calnelix.er.utils.ERConstants;

/**
 * Category item listing the associations in which an entity is the referencing (child) role.
 */
public class ChildTreeParent extends TreeParent
{
	/**
	 * Constructor.
	 */
	public ChildTreeParent()
	{
		// Name and icon key come from the child entity constants.
		super(ERConstants.CATEGORY_CHILDENTITY);
		setImage(ERConstants.ICON_PATH_CH_TREEVIEW);
	}
}
