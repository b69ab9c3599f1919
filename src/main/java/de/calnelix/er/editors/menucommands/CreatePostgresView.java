/*
 * Menu command that creates the "PostgreSQL" physical view of a logical editor from
 * PropertyFactory's properties, with fixed menu text and tooltip.
 */
package de.calnelix.er.editors.menucommands;

import de.calnelix.er.editors.IErEditor;
import de.calnelix.er.editors.LogicalErEditor;
import de.calnelix.er.editors.properties.PropertyFactory;

public class CreatePostgresView implements IMenuCommand {

	private String fText = "Create view PostgreSQL";
	private String fToolTip = "Create a PostgreSQL specific view";
	private LogicalErEditor fErEditorPart = null;

	public void execute() {
		// No try block here, so exceptions, including a null editor, reach the caller and setDirty
		// is skipped.
		fErEditorPart.createPhysicalEditorPart(PropertyFactory.getProperty("PostgreSQL"));
		fErEditorPart.setDirty();
	}


	public String getText() {
		return fText;
	}


	public String getToolTip() {
		return fToolTip;
	}
	

	public void setEditorPart(IErEditor editor) {
		if(editor instanceof LogicalErEditor)
			fErEditorPart = (LogicalErEditor)editor;
		else
			fErEditorPart = null;
	}


	public String getId() {
		return "CreatePostgresView";
	}
	
	public boolean mayEnable(String context) {
		// With a null editor this throws in the "Logical" context.
		if("Logical".equals(context))
			if(!fErEditorPart.getParentModel().hasContext("PostgreSQL"))
				return true;
		return false;
	}
}
