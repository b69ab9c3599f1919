/*
 * Moves an edit part by the request's move delta, converted from screen units to model units using
 * the active editor's zoom, and marks the editor dirty.
 */
package de.calnelix.er.parts.commands;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.editors.EntityRelationshipEditor;
import de.calnelix.er.editors.IErEditor;
import de.calnelix.er.parts.BaseErEditPart;
import de.calnelix.er.utils.Logger;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

public class MoveCommand extends ChangeBoundsCommand
{
	public MoveCommand(BaseErEditPart aBasePart, ChangeBoundsRequest aRequest)
	{
		super(aBasePart, aRequest);
		Logger.debug("de.calnelix.er.parts.commands.MoveCommand", "MoveCommand created");
	}
	
	/**
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute()
	{
		try
		{
			Logger.debug("de.calnelix.er.parts.commands.MoveCommand", "MoveCommand.execute()");
			// Without an active ER editor or a zoom manager, the factor stays 1 and the delta is
			// used unchanged.
			double zoom = 1;
			IEditorPart activeEditor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
			if(activeEditor instanceof EntityRelationshipEditor)
			{
				IErEditor targetEditor = ((EntityRelationshipEditor)activeEditor).getCurrentEditor();
				ZoomManager zoomManager = targetEditor.getZoomManager();
				if(zoomManager != null)
				{
					zoom = 1/zoomManager.getZoom(); //changes because of zoom
				}
				targetEditor.setDirty();
			}
			// Example: at zoom 2.0 the factor is 0.5, so a screen drag of (40, 20) moves the part
			// by (20, 10).
			Point delta = fRequest.getMoveDelta().getScaled(zoom);
			Rectangle rect = fBasePart.getLocation();
			// The new position is the top-left corner of the current bounds plus the scaled delta.
			fBasePart.setLocation(new Point(rect.x + delta.x, rect.y + delta.y));
			EntityRelationshipPlugin.getDefault().getEntityRelationshipEditor().getCurrentEditor().setDirty();
		} catch (Exception e)
		{
			Logger.error(this.getClass().getName(), e.toString(), e);
		}
	}
	
	public boolean canExecute()
	{
		// GEF's default canExecute returns true, so a move is always accepted.
		return super.canExecute();
	}
}
