/*
 * Resizes an edit part from a change-bounds request and marks the current editor dirty; exceptions
 * are logged.
 */
package de.calnelix.er.parts.commands;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.parts.BaseErEditPart;
import de.calnelix.er.utils.Logger;

import org.eclipse.gef.requests.ChangeBoundsRequest;

public class ResizeCommand extends ChangeBoundsCommand
{
	public ResizeCommand(BaseErEditPart aBasePart, ChangeBoundsRequest aRequest)
	{
		super(aBasePart, aRequest);
	}
	
	/**
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute()
	{
		try
		{
			Logger.debug("de.calnelix.er.parts.commands.ResizeCommand", "ResizeCommand.execute()");
			
			// Hands setSize the request's size delta, which is the change in width and height,
			// rather than an absolute size.
			fBasePart.setSize(fRequest.getSizeDelta());
			EntityRelationshipPlugin.getDefault().getEntityRelationshipEditor().getCurrentEditor().setDirty();
		} catch (Exception e)
		{
			Logger.error(this.getClass().getName(), e.toString(), e);
		}
	}
}
