/*
 * Adds a new entity to the diagram at a location set beforehand. execute requires fBasePart to be
 * the root panel part. The entity takes its number from the diagram's entity counter and uses its
 * id as its initial name. It is then added to the diagram, after which the panel is refreshed and
 * the editor is marked dirty.
 */
package de.calnelix.er.parts.commands;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.editors.EntityRelationshipSelectionHandler;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.parts.BaseErEditPart;
import de.calnelix.er.parts.RootPanelErEditPart;
import de.calnelix.er.utils.ERConstants;
import de.calnelix.er.utils.Logger;

import org.eclipse.draw2d.geometry.Point;

public class CreateCommand extends BaseCommand implements ERConstants
{
	private Point fLocation = new Point();
	
	/**
	 * Creates a new CreateCommand
	 * @param aBasePart
	 */
	
	public CreateCommand(BaseErEditPart aBasePart)
	{
		super(aBasePart);
	}
	
	/**
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute()
	{
		try
		{
			super.execute();
			// Any other part type makes this cast fail, and the exception is only logged.
			EntityPartModel entityModel = new EntityPartModel(((RootPanelErEditPart) fBasePart).getParentModel(), ((RootPanelErEditPart) fBasePart).getParentModel().getUniqueIdentifierProvider().getEntityCounter());
			entityModel.setLocation(fLocation);
			entityModel.setEntityName(entityModel.getId());
			((RootPanelErEditPart) fBasePart).getParentModel().addEntityPartModel(entityModel);
			fBasePart.addNotify();
			fBasePart.refresh();
			EntityRelationshipSelectionHandler.getInstance().propagateModelChanged();
			EntityRelationshipPlugin.getDefault().getEntityRelationshipEditor().getCurrentEditor().setDirty();
		} catch (Exception e)
		{
			Logger.error(this.getClass().getName(), e.toString(), e);
		}
	}
	
	public void setLocation(Point pt)
	{
		// Copies the coordinates, so later changes to the caller's point do not move the entity.
		fLocation.x = pt.x;
		fLocation.y = pt.y;
	}
	
	public Point getLocation()
	{
		return fLocation;
	}
}
