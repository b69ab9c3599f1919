/*
 * A template drop listener for a GEF viewer that marks every drag-over as a copy and then runs the
 * inherited handling; the target request comes from the superclass.
 */
package de.calnelix.er.parts.requests;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.dnd.TemplateTransferDropTargetListener;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.swt.dnd.DND;

public class ErTemplateTransferDropTargetListener
extends TemplateTransferDropTargetListener {

	public ErTemplateTransferDropTargetListener(final EditPartViewer viewer) {
		super(viewer);
	}
	
	@Override
	protected CreationFactory getFactory(final Object template) {
		return null;
	}
	
	@Override
	protected void handleDragOver() {
		// Set before the super call so the inherited drag-over handling sees a copy operation.
		getCurrentEvent().detail = DND.DROP_COPY;
		super.handleDragOver();
	}
	
	@Override
	protected Request createTargetRequest() {
		return super.createTargetRequest();
	}
}
