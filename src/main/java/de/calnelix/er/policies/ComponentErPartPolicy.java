/*
 * Edit policy for resizable diagram components that builds its commands in understandsRequest and
 * hands them out later from getCommand. For move, resize, delete, size-to-default, background
 * color and foreground color, understandsRequest creates a fresh command from the host and request
 * and stores it in the matching field. getCommand only returns the stored field. So getCommand
 * relies on understandsRequest having been called first with a request of the same type; otherwise
 * it returns null or an older command.
 */
package de.calnelix.er.policies;

import de.calnelix.er.parts.BaseErEditPart;
import de.calnelix.er.parts.commands.ColorCommand;
import de.calnelix.er.parts.commands.ColorForegroundCommand;
import de.calnelix.er.parts.commands.DeletionCommand;
import de.calnelix.er.parts.commands.MoveCommand;
import de.calnelix.er.parts.commands.ResizeCommand;
import de.calnelix.er.parts.commands.ResizeToDefaultCommand;
import de.calnelix.er.parts.requests.ColorForegroundRequest;
import de.calnelix.er.parts.requests.ColorRequest;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ResizableEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;

public class ComponentErPartPolicy extends ResizableEditPolicy {

    /**
     * Each field holds the command built by the last understandsRequest call of its type. It stays
     * null until such a call happens.
     */
    private Command fMoveCommand = null;
    private Command fResizeCommand = null;
    private Command fDeleteCommand= null;
	private Command fResizeToDefaultCommand = null;
	private Command fColorCommand = null; 
    private Command fColorForegroundCommand = null; 
	
    /**
     * @see org.eclipse.gef.EditPolicy#getCommand(org.eclipse.gef.Request)
     */
    public Command getCommand(Request request) {
        // Unmatched types return null here without asking the superclass, so the standard
        // ResizableEditPolicy commands are never produced by this method.
        Command command = null;
        if ("move".equals(request.getType())) {
        	command = this.fMoveCommand;
        } else if ("resize".equals(request.getType())) {
        	command = this.fResizeCommand;
        } else if ("delete".equals(request.getType()) || 
        		   "delete dependant".equals(request.getType())) {
        	// "delete" and "delete dependant" share one cached DeletionCommand, so whichever
        	// request type was understood last supplies it.
        	command = this.fDeleteCommand;
        } else if ("REQ_SIZETODEFAULT".equals(request.getType())) {
        	command = this.fResizeToDefaultCommand;
        } else if ("REQ_COLOR".equals(request.getType())) {
        	command = this.fColorCommand;
        } else if ("REQ_COLOR_FOREGROUND".equals(request.getType())) {
        	command = this.fColorForegroundCommand;
        }
        return command;
    }

    /**
     * @see org.eclipse.gef.EditPolicy#understandsRequest(org.eclipse.gef.Request)
     */
    public boolean understandsRequest(Request request) {
        if ("move".equals(request.getType())) {
        	// The host must be a BaseErEditPart and the request a ChangeBoundsRequest, or the
        	// casts throw ClassCastException.
        	this.fMoveCommand = new MoveCommand((BaseErEditPart) getHost(), (ChangeBoundsRequest) request);
            return true;
        } else if ("resize".equals(request.getType())) {
        	this.fResizeCommand = new ResizeCommand((BaseErEditPart) getHost(), (ChangeBoundsRequest) request);
            return true;
        } else if ("delete".equals(request.getType()) || 
        		   "delete dependant".equals(request.getType())) {
        	this.fDeleteCommand = new DeletionCommand(getHost());
            return true;
        } else if ("REQ_SIZETODEFAULT".equals(request.getType())) {
        	this.fResizeToDefaultCommand = new ResizeToDefaultCommand((BaseErEditPart) getHost());
        	return true;
        } else if ("REQ_COLOR".equals(request.getType())) {
        	// The RGB value is captured when the request is understood, so a new color needs
        	// another understandsRequest call before getCommand reflects it.
        	this.fColorCommand = new ColorCommand((BaseErEditPart) getHost(), ((ColorRequest)request).getRGB());
        	return true;
        } else if ("REQ_COLOR_FOREGROUND".equals(request.getType())) {
        	this.fColorForegroundCommand = new ColorForegroundCommand((BaseErEditPart) getHost(), ((ColorForegroundRequest)request).getRGB());
        	return true;
        }
        // Other request types fall back to the superclass, and no command is cached for them.
        return super.understandsRequest(request);
    }

    /**
     * @see org.eclipse.gef.editpolicies.ResizableEditPolicy#getMoveCommand(org.eclipse.gef.requests.ChangeBoundsRequest)
     */
    protected Command getMoveCommand(ChangeBoundsRequest request) {
        return super.getMoveCommand(request);
    }

}
