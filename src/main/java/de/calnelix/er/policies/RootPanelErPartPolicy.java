/*
 * Policy for the root panel that handles child creation and save-needed requests. For "create
 * child" it lazily builds one CreateCommand, keeps it for later requests and only updates its
 * location each time. For "REQ_SAVENEEDED" it returns a new SaveNeededCommand. Both are offered
 * only when the host is a RootPanelErEditPart. Any exception, such as a failed cast, is logged and
 * the request falls through to the superclass.
 */
package de.calnelix.er.policies;

import de.calnelix.er.parts.BaseErEditPart;
import de.calnelix.er.parts.RootPanelErEditPart;
import de.calnelix.er.parts.commands.CreateCommand;
import de.calnelix.er.parts.commands.SaveNeededCommand;
import de.calnelix.er.utils.Logger;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;

public class RootPanelErPartPolicy extends DefaultErPartPolicy {

    private CreateCommand fCreateCommand = null;

    /**
     * @see org.eclipse.gef.EditPolicy#getCommand(org.eclipse.gef.Request)
     */
    public Command getCommand(Request request) {
        try {
            if ("create child".equals(request.getType())) {
                if (getHost() instanceof RootPanelErEditPart) {
                    // The command is created once per policy and reused, so only its location
                    // changes between create requests.
                    if (this.fCreateCommand == null) {
                        this.fCreateCommand = new CreateCommand((BaseErEditPart) getHost());
                    }
                    // The request must be a CreateRequest. Otherwise the cast throws, the catch
                    // logs it, and super.getCommand answers instead.
                    this.fCreateCommand.setLocation(((CreateRequest) request).getLocation());
                    return this.fCreateCommand;
                }
            } else if ("REQ_SAVENEEDED".equals(request.getType())) {
                if (getHost() instanceof RootPanelErEditPart) {
                    return new SaveNeededCommand((RootPanelErEditPart) getHost());
                }
            }
        } catch (Exception e) {
            Logger.error(getClass().getName(), e.toString(), e);
        }
        
        // This line is reached for unhandled types, for a host that is not the root panel, and
        // after a logged exception.
        return super.getCommand(request);
    }

    /**
     * @see org.eclipse.gef.EditPolicy#understandsRequest(org.eclipse.gef.Request)
     */
    public boolean understandsRequest(Request request) {
        // These types are claimed for any host, even though getCommand supplies a command only for
        // a RootPanelErEditPart host.
        if ("create child".equals(request.getType())) {
            return true;
        } else if ("REQ_SAVENEEDED".equals(request.getType())) {
            return true;
        }
        return super.understandsRequest(request);
    }

}
