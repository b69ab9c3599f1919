package de.calnelix.er.views.treeview.items;

import de.calnelix.er.utils.ERConstants;

/**
 * Category item listing the entities of a namespace.
 */
public class EntitiesTreeParent extends TreeParent
{
	/**
	 * Constructor.
	 */
	public EntitiesTreeParent()
	{
		// The same icon key is used for each single entity item.
		super(ERConstants.CATEGORY_ENTITIES);
		setImage(ERConstants.ICON_PATH_EN_TREEVIEW);
	}
}
