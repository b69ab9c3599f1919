package de.calnelix.er.views.treeview.items;

import de.calnelix.er.utils.ERConstants;

/**
 * Category item listing the validations (check constraints) of an entity.
 */
public class ValidationTreeParent extends TreeParent
{
	/**
	 * Constructor.
	 */
	public ValidationTreeParent()
	{
		super(ERConstants.CATEGORY_VALIDATIONS);
		setImage(ERConstants.ICON_PATH_CO_TREEVIEW);
	}
}
