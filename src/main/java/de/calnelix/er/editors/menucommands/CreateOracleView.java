/*
 * Menu command that creates the "Oracle" physical view of a logical editor from PropertyFactory's
 * properties and then marks the editor dirty.
 */
package de.calnelix.er.editors.menucommands;

import de.calnelix.er.editors.IErEditor;
import de.calnelix.er.editors.LogicalErEditor;
import de.calnelix.er.editors.properties.PropertyFactory;
import de.calnelix.er.utils.Logger;

public class CreateOracleView implements IMenuCommand {
	private LogicalErEditor fErEditorPart = null;

	public void execute() {
		try{
			fErEditorPart.createPhysicalEditorPart(PropertyFactory.getProperty("Oracle"));
			// Skipped when creating the view throws; the exception is logged instead.
			fErEditorPart.setDirty();
		}catch(Exception e){
			Logger.error(getClass().getName(), e.toString(), e);
		}
	}

	
	public String getText() {
		return "Create view 'Oracle'";
	}


	public String getToolTip() {
		return "Create an Oracle specific view";
	}
	

	public void setEditorPart(IErEditor editor) {
		if(editor instanceof LogicalErEditor)
			fErEditorPart = (LogicalErEditor)editor;
		else
			fErEditorPart = null;
	}


	public String getId() {
		return "CreateOracleView";
	}
	
	public boolean mayEnable(String context) {
		// In the "Logical" context this needs a LogicalErEditor set, since the field is
		// dereferenced without a null check.
		if("Logical".equals(context))
			if(!fErEditorPart.getParentModel().hasContext("Oracle"))
				return true;
		return false;
	}
}
