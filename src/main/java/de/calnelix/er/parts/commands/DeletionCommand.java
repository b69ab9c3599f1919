/*
 * Removes the connection or entity behind one edit part from both the view and the diagram model.
 * For any other part type only the trailing steps run: the selection handler is told that the
 * model changed, and the editor is marked dirty. Exceptions from any step are logged, not thrown.
 */
package de.calnelix.er.parts.commands;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.editors.EntityRelationshipSelectionHandler;
import de.calnelix.er.models.ConnectionPartModel;
import de.calnelix.er.parts.ConnectionErEditPart;
import de.calnelix.er.parts.EntityErEditPart;
import de.calnelix.er.parts.RootPanelErEditPart;
import de.calnelix.er.utils.Logger;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;

public class DeletionCommand extends Command
{
	private static final String CLASS_NAME = "de.calnelix.er.parts.commands.DeletionCommand";
	private EditPart fPart = null;
	
	/**
	 * Creates a new DeletionCommand
	 * @param aPart
	 */
	
	public DeletionCommand(EditPart aPart)
	{
		fPart = aPart;
	}
	
	/**
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute()
	{
		try
		{
			if (fPart instanceof ConnectionErEditPart)
			{
				ConnectionErEditPart connection = (ConnectionErEditPart) fPart;
				connection.getRoot().setFocus(true);
				Logger.debug(CLASS_NAME, "Deleting connection: " + connection.getConnectionPartModel().getName() + "...");
				connection.deactivate();
				((RootPanelErEditPart) connection.getParent().getChildren().get(0)).getParentModel().deleteConnectionPartModel((ConnectionPartModel) connection.getModel());
				connection.removePart();
				connection.refresh();
				Logger.debug(CLASS_NAME, "Connection: " + connection.getConnectionPartModel().getName() + " deleted.");
			}
			else if (fPart instanceof EntityErEditPart)
			{
				EntityErEditPart entity = (EntityErEditPart) fPart;
				Logger.debug(CLASS_NAME, "Deleting entity: " + entity.getEntityModel().getName() + "...");
				RootPanelErEditPart root = entity.getRootErEditPart();
				root.setFocus(true);
				entity.setSelected(false);
				entity.deactivate();
				// Associations are removed before the part is detached and the entity leaves the
				// diagram model, and the root is refreshed last.
				entity.deleteAssociations();
				entity.removeNotify();
				((RootPanelErEditPart) entity.getParent()).getParentModel().deleteEntityModel(entity.getEntityModel());
				root.refresh();
				// The name is still read from the detached part's model after the deletion.
				Logger.debug(CLASS_NAME, "Entity: " + entity.getEntityModel().getName() + " deleted.");
			}
			EntityRelationshipSelectionHandler.getInstance().propagateModelChanged();
			EntityRelationshipPlugin.getDefault().getEntityRelationshipEditor().getCurrentEditor().setDirty();
		} catch (Exception e)
		{
			Logger.error(this.getClass().getName(), e.toString(), e);
		}
	}
}
