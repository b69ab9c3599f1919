/*
 * Policy that claims to understand every request but supplies no command for any. GEF therefore
 * treats the request as handled while no change is executed.
 */
package de.calnelix.er.policies;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ResizableEditPolicy;

public class ConnectionMoveErPartPolicy extends ResizableEditPolicy {

    /**
     * @see org.eclipse.gef.EditPolicy#getCommand(org.eclipse.gef.Request)
     */
    public Command getCommand(Request request) {
        return null;
    }

    /**
     * @see org.eclipse.gef.EditPolicy#understandsRequest(org.eclipse.gef.Request)
     */
    public boolean understandsRequest(Request request) {
        return true;
    }

}
