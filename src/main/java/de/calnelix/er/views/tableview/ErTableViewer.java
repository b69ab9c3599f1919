/*
 * Behaves like a plain TableViewer; its three constructors and both selection handlers only
 * forward to the base class.
 */
package de.calnelix.er.views.tableview;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

public class ErTableViewer extends TableViewer {

	public ErTableViewer(Composite pComposite) {
		super(pComposite);
	}

	public ErTableViewer(Composite pComposite, int pStyle) {
		super(pComposite, pStyle);
	}

	public ErTableViewer(Table pTable) {
		super(pTable);
	}

	protected void handleSelect(SelectionEvent pEvent) {
		super.handleSelect(pEvent);		
	}

	protected void handlePostSelect(SelectionEvent pEvent) {
		super.handlePostSelect(pEvent);		
	}

}
