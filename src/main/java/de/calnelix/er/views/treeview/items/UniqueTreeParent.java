package de.calnelix.er.views.treeview.items;

import de.calnelix.er.utils.ERConstants;

/**
 * Category item listing the unique groups of an entity.
 */
public class UniqueTreeParent extends TreeParent
{
	/**
	 * Constructor.
	 */
	public UniqueTreeParent()
	{
		super(ERConstants.CATEGORY_UNIQUENESS);
		setImage(ERConstants.ICON_PATH_UN_TREEVIEW);
	}
}
