/*
 * Connection-creation policy that reuses a single ConnectionCommand for both the start and the end
 * of a connection gesture. At "connection start" it offers the command only if the entity under
 * the target has a non-empty uniqueness array. At "connection end" it sets the source part as
 * parent and the target part as child on that same command. Any other request goes to the
 * superclass.
 */
package de.calnelix.er.policies;

import de.calnelix.er.parts.EntityErEditPart;
import de.calnelix.er.parts.commands.ConnectionCommand;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateConnectionRequest;

public class ConnectionCreationPolicy extends DefaultErPartPolicy {

	private ConnectionCommand fCommand = new ConnectionCommand();
	
	@Override
	public Command getCommand(Request request) {
		if (request instanceof CreateConnectionRequest) {
			if ("connection start".equals(request.getType())) {
				// The target part must be an EntityErEditPart. If its uniqueness array is empty,
				// no command is returned here and the request falls through to super.getCommand.
				if (((EntityErEditPart)((CreateConnectionRequest)request).getTargetEditPart()).getEntityModel().getUniqueness().length > 0) {
					return this.fCommand;
				}
			} else if ("connection end".equals(request.getType())) {
				CreateConnectionRequest createRequest = (CreateConnectionRequest)request;
				// Parent and child are overwritten on the shared instance each time, so the
				// command reflects the most recent end request.
				this.fCommand.setParentPart((EntityErEditPart)createRequest.getSourceEditPart());
		        this.fCommand.setChildPart((EntityErEditPart)createRequest.getTargetEditPart());
		        return this.fCommand;
			}
		}
		return super.getCommand(request);
	}

	@Override
	public boolean understandsRequest(Request request) {
		if ("connection start".equals(request.getType()) || "connection end".equals(request.getType())) {
			return true;
		}
		return super.understandsRequest(request);
	}
	
}
