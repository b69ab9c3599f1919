/*
 * A tree viewer that adjusts rows as the standard update runs. A row whose element is a TreeObject
 * carrying an identifying uniqueness model gets a bold font before the update. After the update,
 * the row's image gets the tree's background colour. New items are always created with SWT.NONE,
 * whatever flags are passed in.
 */
package de.calnelix.er.views.treeview;

import de.calnelix.er.models.entitymodels.BaseUniquenessModel;
import de.calnelix.er.utils.ERResourceManager;
import de.calnelix.er.views.treeview.items.TreeObject;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.PlatformUI;

public class ErTreeViewer extends TreeViewer
{
	public ErTreeViewer(Composite parent, int style)
	{

		super(parent, style);
	}

	/**
	 * Shows identifying uniqueness groups in bold.
	 */
	protected void doUpdateItem(Item item, Object element)
	{
		if (item instanceof TreeItem)
		{
			TreeItem ti = (TreeItem) item;
			if (element instanceof TreeObject)
			{
				TreeObject to = (TreeObject) element;
				Object data = to.getData();
				if (data instanceof BaseUniquenessModel)
				{
					BaseUniquenessModel ux = (BaseUniquenessModel) data;

					if (ux.isIdentifying())
					{
						// The bold font is based on the display's default font, read through a
						// temporary GC that is disposed once the font has been requested.
						GC gc = new GC(PlatformUI.getWorkbench().getDisplay());
						FontData defaultFont = new FontData(
								gc.getFont().getFontData()[0].toString());
						if (ux.isIdentifying())
						{
							defaultFont.setStyle(SWT.BOLD);
						}
						// The font is requested from ERResourceManager by its font data rather
						// than built here.
						ti.setFont(ERResourceManager.getInstance()
								.requestFont(
										PlatformUI.getWorkbench().getDisplay(),
										defaultFont));
						gc.dispose();
						gc = null;
					}
				}
			}
		}
		// The superclass runs after the font is set and before the image background is adjusted.
		super.doUpdateItem(item, element);

		Image image = item.getImage();
		if (image != null)
		{
			// Matches each icon's background to the tree's background.
			image.setBackground(getTree().getBackground());
		}
	}

	protected void createTreeItem(Widget parent, Object element, int index)
	{
		super.createTreeItem(parent, element, index);
	}

	/**
	 * Creates a new item.
	 */
	protected Item newItem(Widget parent, int flags, int ix)
	{
		// The flags argument is ignored and SWT.NONE is used instead.
		return super.newItem(parent, SWT.NONE, ix);
	}
}
