/*
 * Supplies row labels and icons. The text is the element's toString. A TreeObject's image path is
 * looked up through the plugin; any other element gets the workbench's shared generic element
 * image.
 */
package de.calnelix.er.views.treeview;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.utils.ERConstants;
import de.calnelix.er.views.treeview.items.TreeObject;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

class ViewLabelProvider extends LabelProvider implements ERConstants
{
	public String getText(Object obj)
	{
		return obj.toString();
	}

	public Image getImage(Object element)
	{
		String imageKey = ISharedImages.IMG_OBJ_ELEMENT;
		if (element instanceof TreeObject)
		{
			// The key is the icon path the content provider stored on the TreeObject.
			imageKey = ((TreeObject) element).getImage();
			return EntityRelationshipPlugin.getDefault().getImage(imageKey);
		}
		return PlatformUI.getWorkbench().getSharedImages().getImage(imageKey);
	}
}
