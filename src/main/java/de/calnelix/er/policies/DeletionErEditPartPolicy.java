/*
 * Adds deletion to the inherited policy. A "delete" request gets a new DeletionCommand on each
 * call, and every other type is delegated to the superclass. "delete dependant" is not handled
 * here.
 */
package de.calnelix.er.policies;

import de.calnelix.er.parts.commands.DeletionCommand;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;

public class DeletionErEditPartPolicy extends DefaultErPartPolicy {

	/**
     * @see org.eclipse.gef.EditPolicy#getCommand(org.eclipse.gef.Request)
     */
    public Command getCommand(Request request) {
       if ("delete".equals(request.getType())) { 
    	   return new DeletionCommand(getHost());
       }
       return super.getCommand(request);        
    }

    /**
     * @see org.eclipse.gef.EditPolicy#understandsRequest(org.eclipse.gef.Request)
     */
    public boolean understandsRequest(Request request) {
       if ("delete".equals(request.getType())) { 
    	   return true; 
       }
       return super.understandsRequest(request);
    }

}
