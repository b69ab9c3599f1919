/*
 * Handles a dragged label by asking its parent connection's figure to revalidate and lay out
 * again. No move delta is applied and no model is changed.
 */
package de.calnelix.er.parts.commands;

import de.calnelix.er.parts.BaseErEditPart;
import de.calnelix.er.parts.ConnectionErEditPart;

import org.eclipse.draw2d.Connection;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.requests.ChangeBoundsRequest;

public class LableMoveCommand extends MoveCommand
{
	public LableMoveCommand(BaseErEditPart aBasePart, ChangeBoundsRequest aRequest)
	{
		super(aBasePart, aRequest);
	}
	
	public void execute()
	{
		EditPart part = fBasePart.getParent();
		if(part instanceof ConnectionErEditPart)
		{
			Connection connection = ((ConnectionErEditPart)part).getConnectionFigure();
			connection.revalidate();
		}
	}
}
