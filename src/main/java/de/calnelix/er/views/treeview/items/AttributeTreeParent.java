package de.calnelix.er.views.treeview.items;

import de.calnelix.er.utils.ERConstants;

/**
 * Category item listing the attributes of an entity.
 */
public class AttributeTreeParent extends TreeParent
{
	/**
	 * Constructor.
	 */
	public AttributeTreeParent()
	{
		// Name and icon key both come from ERConstants.
		super(ERConstants.CATEGORY_ATTRIBUTES);
		setImage(ERConstants.ICON_PATH_AT_TREEVIEW);
	}
}
