/*
 * Menu command that zooms a GEF editor out by delegating to a ZoomOutAction built on the editor's
 * ZoomManager. createZoomAction must be called first; until then execute does nothing. The label,
 * tooltip, enablement and id answers are fixed values that do not depend on the action.
 */
package de.calnelix.er.editors.menucommands;

import de.calnelix.er.editors.IErEditor;

import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.ui.actions.ZoomOutAction;

public class ZoomOut implements IMenuCommand
{
	private ZoomManager fZoomManager = null;
	private ZoomOutAction fZoomOutAction = null;
	private IErEditor fEditorPart = null;

	public void createZoomAction(ZoomManager pZoomManager)
	{
		// A new action is built only when a different manager is passed, so repeated calls with
		// the same manager keep the existing action.
		if (fZoomManager != pZoomManager)
		{
			fZoomManager = pZoomManager;
			fZoomOutAction = new ZoomOutAction(fZoomManager);
		}
	}

	/* (non-Javadoc)
	 * @see de.calnelix.er.editors.menucommands.IMenuCommand#execute()
	 */
	public void execute()
	{
		// The action is still null if createZoomAction has not run, and then the command does
		// nothing.
		if (fZoomOutAction != null)
		{
			fZoomOutAction.run();
		}
	}

	/* (non-Javadoc)
	 * @see de.calnelix.er.editors.menucommands.IMenuCommand#getText()
	 */
	public String getText()
	{
		if (fZoomOutAction != null)
		{
			fZoomOutAction.getText();
		}
		return "Zoom out";
	}

	/* (non-Javadoc)
	 * @see de.calnelix.er.editors.menucommands.IMenuCommand#getToolTip()
	 */
	public String getToolTip()
	{
		if (fZoomOutAction != null)
		{
			fZoomOutAction.getToolTipText();
		}
		return "Zoom out";
	}

	/* (non-Javadoc)
	 * @see de.calnelix.er.editors.menucommands.IMenuCommand#setEditorPart(de.calnelix.er.editors.IErEditor)
	 */
	public void setEditorPart(IErEditor pEditorPart)
	{
		this.fEditorPart = pEditorPart;
	}

	/* (non-Javadoc)
	 * @see de.calnelix.er.editors.menucommands.IMenuCommand#mayEnable(java.lang.String)
	 */
	public boolean mayEnable(String pProp)
	{
		// The command is enabled whatever property value is passed.
		return true;
	}

	/* (non-Javadoc)
	 * @see de.calnelix.er.editors.menucommands.IMenuCommand#getId()
	 */
	public String getId()
	{
		// This is the id GEF uses for its zoom-out action.
		return "org.eclipse.gef.zoom_out";
	}

}
