/*
 * Menu command that reads a model from a database into a logical editor. execute opens the
 * connection wizard on the editor's shell. On OK it builds an ApplyNewParentModelRunnable from the
 * wizard's model and context, wraps it for progress reporting and runs it in a
 * ProgressMonitorDialog. mayEnable gates the command on the editor's current contexts.
 */
package de.calnelix.er.editors.menucommands;

import de.calnelix.er.editors.IErEditor;
import de.calnelix.er.editors.LogicalErEditor;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.runnables.ApplyNewParentModelRunnable;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.wizards.db.DBConnectionWizardDialog;
import de.calnelix.er.wizards.db.NewDBConnectionWizard;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;

public class ReverseEngineerDatabase implements IMenuCommand {

	public static final String MENUCOMMAND_ORACLE_DBCONNECTION = "ReverseEngineerDatabase";
	private LogicalErEditor fErEditorPart = null;

	public void execute() {
		// Without a logical editor no dialog opens and only an error is logged.
		if(fErEditorPart != null){
			NewDBConnectionWizard wizard = new NewDBConnectionWizard();
			DBConnectionWizardDialog dialog = new DBConnectionWizardDialog(fErEditorPart.getSite().getShell(), wizard);
			
			if(dialog.open() == Dialog.OK) {
				ParentModel model = wizard.getParentModel();
				// The single context chosen in the wizard is passed as a one-element array.
				ApplyNewParentModelRunnable newParentModelRunnable = new ApplyNewParentModelRunnable(fErEditorPart, model, new String[]{wizard.getContext()});
				RunnableWithProgressWrapper runnableWithProcess =  new RunnableWithProgressWrapper(newParentModelRunnable);
				ProgressMonitorDialog progressDialog = new ProgressMonitorDialog(fErEditorPart.getSite().getShell());

				// The progress dialog opens as soon as run starts.
				progressDialog.setOpenOnRun(true);
				try {
					// fork false runs the runnable in the calling UI thread and cancelable false
					// offers no cancel; any exception is logged.
					progressDialog.run(false, false, runnableWithProcess);
					progressDialog.close();
				} catch (Exception e) {
					Logger.error(getClass().getName(), e.toString(), e);
				}
				
			}
		}else
			Logger.error(getClass().getName(), "unable to create dialog. No EditorPart is given.");
	}


	public String getText() {
		return "Database wizard";
	}


	public String getToolTip() {
		return "Read from a database";
	}
	
	public void setEditorPart(IErEditor editor) {
		if(editor instanceof LogicalErEditor)
			fErEditorPart = (LogicalErEditor) editor;
		else
			fErEditorPart = null;
	}


	public String getId() {
		return MENUCOMMAND_ORACLE_DBCONNECTION;
	}
	
	public boolean mayEnable(String context){
		if(fErEditorPart != null){
			// enabled only while the parent model has the logical context alone
			String[] contexts = fErEditorPart.getParentModel().getDistinctContexts();
			// An empty model or one with any physical view besides the logical one disables the
			// command.
			if(contexts.length == 1){
				if("Logical".equals(contexts[0]))
					return true;
			}
		}
		return false;
	}
}
