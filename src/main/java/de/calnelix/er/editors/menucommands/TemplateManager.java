/*
 * Menu command whose mayEnable always returns false and whose execute does nothing; it supplies
 * fixed text, tooltip and id and stores any editor it is given.
 */
package de.calnelix.er.editors.menucommands;

import de.calnelix.er.editors.IErEditor;

public class TemplateManager implements IMenuCommand {

	private static final String MENUCOMMAND_TEMPLATEMANAGER = "TemplateManager";
	private static final String COMMAND_TEXT = "Assign templates";
	private static final String COMMAND_TOOLTIP = "Assign templates to events";

	private IErEditor fEditorPart = null;

	public void execute() {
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
		return MENUCOMMAND_TEMPLATEMANAGER;
	}
	
	public boolean mayEnable(String context) {
		// False for every context, so ERMAction.setEnabled keeps it disabled.
		return false;
	}
}
