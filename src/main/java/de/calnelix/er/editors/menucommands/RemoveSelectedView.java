/*
 * Menu command, enabled outside the "Logical" context, that removes the selected editor page
 * through the plugin's entity relationship editor.
 */
package de.calnelix.er.editors.menucommands;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.editors.IErEditor;
import de.calnelix.er.editors.LogicalErEditor;

public class RemoveSelectedView implements IMenuCommand {
	
	private LogicalErEditor fErEditorPart = null;

	public void execute() {
		// Works on the plugin-wide editor, so the editor passed to setEditorPart, which ignores
		// its argument, plays no part.
		EntityRelationshipPlugin.getDefault().getEntityRelationshipEditor().removeSelectedEditor();
	}


	public String getId() {
		return "RemoveSelectedView";
	}

	
	public String getText() {
		return "Remove selected view";
	}


	public String getToolTip() {
		return "Removes the active view.";
	}
	
	public boolean mayEnable(String context) {
		if(!"Logical".equals(context))
			return true;
		return false;
	}
	
	public void setEditorPart(IErEditor editor) {
	}
}
