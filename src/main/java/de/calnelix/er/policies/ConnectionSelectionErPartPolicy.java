/*
 * Selection policy for connections that forwards show and hide to the host ConnectionErEditPart.
 * When the host is set, it registers the host's feedback figure in the feedback layer. The host
 * must be a ConnectionErEditPart or the casts fail.
 */
package de.calnelix.er.policies;

import de.calnelix.er.parts.ConnectionErEditPart;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.editpolicies.SelectionEditPolicy;

public class ConnectionSelectionErPartPolicy extends SelectionEditPolicy {

    protected void hideSelection() {
    	ConnectionErEditPart part = (ConnectionErEditPart)getHost();
        part.hideSelection();
    }

    protected void showSelection() {
    	ConnectionErEditPart part = (ConnectionErEditPart)getHost();
        part.showSelection();
    }
    
    public void setHost(EditPart host) {
        // super.setHost must run first so that addFeedback has a host and viewer to resolve the
        // feedback layer from.
        super.setHost(host);
        ConnectionErEditPart part = (ConnectionErEditPart)host;
        addFeedback(part.getFeedBackFigure());
    }

}
