/*
 * Menu command, enabled in every context, that opens the snapshot wizard for the current editor's
 * parent model. The dialog is parented on the shell of the active workbench window, and any editor
 * type is accepted.
 */
package de.calnelix.er.editors.menucommands;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.editors.IErEditor;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.wizards.snapshot.SnapshotWizard;
import de.calnelix.er.wizards.snapshot.SnapshotWizardDialog;

public class CreateSnapshot implements IMenuCommand {

	private static final String MENUCOMMAND_CREATESNAPSHOT = "CreateSnapshot";
	private static final String COMMAND_TEXT = "Create snapshot";
	private static final String COMMAND_TOOLTIP = "Create a snapshot of the current model";

	private IErEditor fEditorPart = null;

	public void execute() {
		try{
			// With no editor set, execute does nothing; any failure while building or opening the
			// dialog is logged.
			if(fEditorPart != null){
				SnapshotWizard wizard = new SnapshotWizard(fEditorPart.getParentModel(), fEditorPart);
				SnapshotWizardDialog dialog = new SnapshotWizardDialog(EntityRelationshipPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);

				dialog.open();
			}
		}catch(Exception e){
			Logger.error(getClass().getName(), e.toString(), e);
		}
	}


	public String getText() {
		return COMMAND_TEXT;
	}


	public String getToolTip() {
		return COMMAND_TOOLTIP;
	}

	public void setEditorPart(IErEditor editor) {
		fEditorPart = editor;
	}


	public String getId() {
		return MENUCOMMAND_CREATESNAPSHOT;
	}
	
	public boolean mayEnable(String context) {
		return true;
	}	
}
