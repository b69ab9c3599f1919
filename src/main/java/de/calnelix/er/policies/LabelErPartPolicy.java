/*
 * Non-resizable policy for labels that accepts only ChangeBoundsRequest moves. An "orphan" request
 * is also accepted, but only when the host is a LabelErEditPart. Each accepted request gets a new
 * LableMoveCommand. Everything else yields null from getCommand and false from understandsRequest,
 * with no superclass fallback.
 */
package de.calnelix.er.policies;

import de.calnelix.er.parts.BaseErEditPart;
import de.calnelix.er.parts.LabelErEditPart;
import de.calnelix.er.parts.commands.LableMoveCommand;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;

public class LabelErPartPolicy extends NonResizableEditPolicy {

    /**
     * @see org.eclipse.gef.EditPolicy#getCommand(org.eclipse.gef.Request)
     */
    public Command getCommand(Request request) {
        LableMoveCommand command = null;
        if ((request instanceof ChangeBoundsRequest)) {
            // A "move" request is accepted for any host, while "orphan" also requires the host to
            // be a LabelErEditPart. A non-label host orphaned from its parent therefore gets no
            // command.
            if ("move".equals(request.getType()) || ("orphan".equals(request.getType()) && (getHost() instanceof LabelErEditPart))) {
                command = new LableMoveCommand((BaseErEditPart) getHost(), (ChangeBoundsRequest) request);
            }
        }
        return command;
    }

    /**
     * @see org.eclipse.gef.EditPolicy#understandsRequest(org.eclipse.gef.Request)
     */
    public boolean understandsRequest(Request request) {
        if ((request instanceof ChangeBoundsRequest)) {
            // This check must match the one in getCommand so that understood requests always
            // produce a command.
            if ("move".equals(request.getType()) || ("orphan".equals(request.getType()) && (getHost() instanceof LabelErEditPart))) {
                return true;
            }
        }
        return false;
    }

}
