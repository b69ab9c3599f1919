/*
 * A tree viewer that takes all its behavior unchanged from ErTreeViewer.
 */
package de.calnelix.er.views.treeview;

import org.eclipse.swt.widgets.Composite;

public class ErEntitiesTreeViewer extends ErTreeViewer
{

	public ErEntitiesTreeViewer(Composite parent, int style)
	{
		super(parent, style);
	}

}
