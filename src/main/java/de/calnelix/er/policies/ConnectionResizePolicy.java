package de.calnelix.er.policies;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ConnectionEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

/**
 * An EditPolicy for a Connection
 *
 */
public class ConnectionResizePolicy extends ConnectionEditPolicy {

	/**
	 * Returns the <code>Command</code> of the superclass for the request.
	 *
	 * @param request
	 *            the Request
	 * @return The Command returned by the superclass
	 */
	public Command getCommand(Request request) {
		return super.getCommand(request);
	}

	/**
	 * Returning null here means the superclass yields no delete command for connections.
	 */
	protected Command getDeleteCommand(GroupRequest request) {
		return null;
	}

}
