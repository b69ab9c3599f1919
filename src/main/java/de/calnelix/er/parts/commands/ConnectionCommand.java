/*
 * Links a parent entity to a child entity with a new connection model, once one of the parent's
 * uniqueness keys has been chosen. Callers set both parts first, and canExecute is true only while
 * both are non-null. execute picks the key, then builds and registers the ConnectionPartModel. It
 * records the association on both entity models, refreshes both parts and marks the editor dirty.
 * Both part references are cleared afterwards, so an instance makes no further connection unless
 * its parts are set again.
 */
package de.calnelix.er.parts.commands;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.editors.EntityRelationshipSelectionHandler;
import de.calnelix.er.models.ConnectionPartModel;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.entitymodels.BaseUniquenessModel;
import de.calnelix.er.parts.EntityErEditPart;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.utils.MessageBoxes;
import de.calnelix.er.utils.ModelHelper;
import de.calnelix.er.views.dialogs.UniquenessModelSelectionDialog;

import org.eclipse.jface.window.Window;

public class ConnectionCommand extends BaseConnectionCommand
{
	private EntityErEditPart fParentPart = null;
	private EntityErEditPart fChildPart = null;
	
	/**
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute()
	{
		try
		{
			String associationKey = "";
			if (fParentPart != null && fChildPart != null)
			{
				BaseUniquenessModel[] uniqueness = ((EntityPartModel)fParentPart.getModel()).getUniqueness();
				// With more than one key group the user must pick one, and exactly one group is
				// used directly. With none the key stays empty, which leads to the error message.
				if(uniqueness.length > 1)
				{
					associationKey = openUniquenessModelSelectionDialog((EntityPartModel)fParentPart.getModel());
				}
				else if(uniqueness.length == 1)
				{
					associationKey = uniqueness[0].getId();
				}
				if ("".equals(associationKey) == false)
				{
					// The new connection takes its number from the diagram's shared connection
					// counter and belongs to the parent entity's diagram model.
					ConnectionPartModel connectModel = new ConnectionPartModel(fParentPart.getEntityModel().getParentModel().getUniqueIdentifierProvider().getConnectionCounter(),fParentPart.getEntityModel().getParentModel());
					connectModel.setParentEntityPartModel((EntityPartModel) fParentPart.getModel());
					connectModel.setUniqueId(associationKey);
					connectModel.setChildEntityPartModel((EntityPartModel) fChildPart.getModel());
					//Root model:
					fParentPart.getEntityModel().getParentModel().addConnectionPartModel(connectModel);
					// Runs once the connection is registered in the diagram, before the
					// associations are added to the entity models.
					ModelHelper.checkDuplicateConnection(connectModel, fParentPart.getEntityModel(), fChildPart.getEntityModel());
					//Child Assosiations:
					fChildPart.getEntityModel().addChildAssociation(connectModel);
					fParentPart.getEntityModel().addParentAssociation(connectModel);
					//Refresh parts:
					fParentPart.addNotify();
					fChildPart.addNotify();
					fParentPart.refresh();
					fChildPart.refresh();
					//Selection handler aktuell halten:
					EntityRelationshipSelectionHandler.getInstance().propagateModelChanged();
					//Save needed status:
					EntityRelationshipPlugin.getDefault().getEntityRelationshipEditor().getCurrentEditor().setDirty();
					//Part references zurücksetzen:
					fChildPart = null;
					// Clearing the parts makes canExecute false, so a repeated execute only logs
					// the invalid-condition error.
					fParentPart = null;
				}
				else
				{
					MessageBoxes.openErrorMessage("Please create an unique key group first.");
				}
			}
			else
			{
				Logger.error(this.getClass().getName(), "Invalid condition for connection: parent or child is null: parent:" + (fParentPart == null ? "null":fParentPart.toString()) + ", child: " + (fChildPart == null ? "null":fChildPart.toString()));
			}
		}
		catch(Exception e)
		{
			Logger.error(this.getClass().getName(), e.toString(), e);
		}
	}
	
	public void setChildPart(EntityErEditPart aEntityPart)
	{
		fChildPart = aEntityPart;
	}
	
	public void setParentPart(EntityErEditPart aEntityPart)
	{
		fParentPart = aEntityPart;
	}
	
	private String openUniquenessModelSelectionDialog(EntityPartModel aEntityPartModel)
	{
		String associationKey = "";
		UniquenessModelSelectionDialog dialog = new UniquenessModelSelectionDialog(aEntityPartModel, null);
		int result = dialog.open();
		dialog.close();
		// A cancelled dialog returns the empty key, which execute reports as a missing key group.
		if(result == Window.OK)
		{
			associationKey = dialog.getResult().toString();
		}
		return associationKey;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.gef.commands.Command#canExecute()
	 */
	public boolean canExecute()
	{
		if (fParentPart == null || fChildPart == null)
		{
			return false;
		}
		return true;
	}
}
