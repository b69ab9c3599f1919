/*
 * Menu command that opens the SQL generation wizard for a physical editor's parent model and, on
 * OK, asks the wizard for the generated code.
 */
package de.calnelix.er.editors.menucommands;

import de.calnelix.er.editors.IErEditor;
import de.calnelix.er.editors.PhysicalErEditor;
import de.calnelix.er.wizards.generate.GenerateSQLWizard;
import de.calnelix.er.wizards.generate.GenerateSQLWizardDialog;

import org.eclipse.jface.window.Window;

public class GenerateSQL implements IMenuCommand {

	private PhysicalErEditor fErEditorPart = null;

	public void execute() {
		// Requires a PhysicalErEditor from setEditorPart; with any other editor the field is null
		// and this throws.
		GenerateSQLWizard wizard =  new GenerateSQLWizard(fErEditorPart.getParentModel());
		GenerateSQLWizardDialog dialog = new GenerateSQLWizardDialog(fErEditorPart, wizard);
		
		if(dialog.open() == Window.OK){
			wizard.getGeneratedCode();
		}
	}

	
	public String getText() {
		return "Generate SQL code for selected view";
	}


	public String getToolTip() {
		return "Generate SQL code for selected view";
	}

	
	public void setEditorPart(IErEditor editor) {
		if(editor instanceof PhysicalErEditor)
			fErEditorPart = (PhysicalErEditor)editor;
		else
			fErEditorPart = null;
	}


	public String getId() {
		return "GenerateSQL";
	}
	
	public boolean mayEnable(String context) {
		// Enabled for every context other than "Logical", including null.
		if("Logical".equals(context))
			return false;
		return true;
	}
}
