package de.calnelix.er.views.treeview.items;

import de.calnelix.er.utils.ERConstants;

/**
 * Category item listing the indexes of an entity.
 */
public class IndexTreeParent extends TreeParent
{
	/**
	 * Constructor.
	 */
	public IndexTreeParent()
	{
		// No image key is set, so getImage returns null.
		super(ERConstants.CATEGORY_INDEXES);
	}
}
