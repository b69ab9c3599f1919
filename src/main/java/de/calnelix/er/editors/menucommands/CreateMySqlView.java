/*
 * Menu command that creates the "mySQL" physical view of a logical editor from PropertyFactory's
 * properties and then marks the editor dirty.
 */
package de.calnelix.er.editors.menucommands;

import de.calnelix.er.editors.IErEditor;
import de.calnelix.er.editors.LogicalErEditor;
import de.calnelix.er.editors.properties.PropertyFactory;
import de.calnelix.er.utils.Logger;

public class CreateMySqlView implements IMenuCommand {
	private LogicalErEditor fErEditorPart = null;

	public void execute() {
		try{
			fErEditorPart.createPhysicalEditorPart(PropertyFactory.getProperty("mySQL"));
			// Reached only when creating the view did not throw; a failure is logged instead.
			fErEditorPart.setDirty();
		}catch(Exception e){
			Logger.error(getClass().getName(), e.toString(), e);
		}
	}

	
	public String getId() {
		return "CreateMySqlView";
	}


	public String getText() {
		return "Create view 'mySQL'";
	}


	public String getToolTip() {
		return "Create a mySQL specific view";
	}
	
	public boolean mayEnable(String context) {
		// Needs setEditorPart to have received a LogicalErEditor first; with a null field this
		// throws in the "Logical" context.
		if("Logical".equals(context))
			if(!fErEditorPart.getParentModel().hasContext("mySQL"))
				return true;
		return false;
	}
	
	public void setEditorPart(IErEditor editor) {
		if(editor instanceof LogicalErEditor)
			fErEditorPart = (LogicalErEditor)editor;
		else
			fErEditorPart = null;
	}
}
