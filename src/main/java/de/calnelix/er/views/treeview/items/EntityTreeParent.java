package de.calnelix.er.views.treeview.items;

import de.calnelix.er.utils.ERConstants;

/**
 * Item standing for one entity.
 */
public class EntityTreeParent extends TreeParent
{
	/**
	 * Constructor.
	 */
	public EntityTreeParent()
	{
		// EntitiesViewContentProvider replaces this icon with its own key.
		super(ERConstants.CATEGORY_ENTITY);
		setImage(ERConstants.ICON_PATH_EN_TREEVIEW);
	}
}
