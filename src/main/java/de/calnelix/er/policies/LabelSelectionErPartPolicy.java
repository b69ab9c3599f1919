/*
 * Selection policy that marks a selected part by showing its feedback figure over the host figure.
 * It produces no commands. The host must be a BaseErEditPart.
 */
package de.calnelix.er.policies;

import de.calnelix.er.parts.BaseErEditPart;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.SelectionEditPolicy;

public class LabelSelectionErPartPolicy extends SelectionEditPolicy {

    /**
     * @see org.eclipse.gef.editpolicies.SelectionEditPolicy#hideSelection()
     */
    protected void hideSelection() {
    	BaseErEditPart part = (BaseErEditPart)getHost();
        part.getFeedbackFigure().setVisible(false);
    }

    /**
     * @see org.eclipse.gef.editpolicies.SelectionEditPolicy#showSelection()
     */
    protected void showSelection() {
        BaseErEditPart part = (BaseErEditPart)getHost();
        // The feedback figure is realigned to the host figure's current location and size on every
        // show. A part moved or resized while unselected is therefore outlined correctly when
        // selected again.
        part.getFeedbackFigure().setLocation(part.getFigure().getBounds().getLocation());
        part.getFeedbackFigure().setSize(part.getFigure().getSize());
        part.getFeedbackFigure().setVisible(true);
        
    }

    /**
     * @see org.eclipse.gef.EditPolicy#getCommand(org.eclipse.gef.Request)
     */
    public Command getCommand(Request request) {
        // Returns null for every request, so selection of this part never contributes a command.
        return null;
    }

    public void setHost(EditPart host) {
        super.setHost(host);
        BaseErEditPart part = (BaseErEditPart)host;
        // super.setHost runs first so the host is available when the feedback figure is added to
        // the feedback layer.
        addFeedback(part.getFeedbackFigure());
    }


}
