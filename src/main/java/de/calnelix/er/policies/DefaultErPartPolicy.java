package de.calnelix.er.policies;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.requests.ChangeBoundsRequest;

/**
 * Base of the ER edit policies that make their host the target of a tool. It understands no request
 * and gives no command itself (both are left to AbstractEditPolicy), so on an entity the component
 * policy still gets asked about moves and resizes.
 */
public class DefaultErPartPolicy extends BaseErPartpolicy {

	/**
	 * The host is the target of every request this policy understands. Dragged parts always target
	 * the diagram panel: entities are its children, so their drag is a move, and a dragged label
	 * arrives as an orphan request, which its own policy turns into a move. The root part stands
	 * for the panel it contains, so a tool over empty space targets the panel. Any other request
	 * yields null, which lets GEF look further up.
	 * 
	 * @see org.eclipse.gef.EditPolicy#getTargetEditPart(org.eclipse.gef.Request)
	 */
	public EditPart getTargetEditPart(Request request) {
		EditPart host = getHost();
		// A root part hands over to its contents, so the checks below and the returned part refer
		// to the diagram panel.
		if (host instanceof RootEditPart) {
			host = ((RootEditPart) host).getContents();
		}
		// host.getRoot().getContents() is the diagram panel. Only the panel also takes
		// ChangeBoundsRequests that this policy does not understand.
		if (understandsRequest(request)
				|| (request instanceof ChangeBoundsRequest && host == host.getRoot().getContents())) {
			return host;
		}
		return null;
	}

}
