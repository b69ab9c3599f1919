package de.calnelix.er.editors.menucommands;

import de.calnelix.er.editors.IErEditor;

/**
 * Interface to create the menu entries and bind
 * their actions.
 *
 */
public interface IMenuCommand {
	/**
	 * Each menu command receives its editor through setEditorPart before mayEnable and execute are
	 * called.
	 */
	public void execute();
	public String getText();
	public String getToolTip();
	public void setEditorPart(IErEditor editor);
	public String getId();
	public boolean mayEnable(String context);
}
