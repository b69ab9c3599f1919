/*
 * Menu command that runs a GEF ZoomInAction built by createZoomAction for a ZoomManager; it is
 * enabled in every context.
 */
package de.calnelix.er.editors.menucommands;

import de.calnelix.er.editors.IErEditor;

import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.ui.actions.ZoomInAction;

public class ZoomIn implements IMenuCommand {
	private ZoomManager fZoomManager = null;
	private ZoomInAction fZoomInAction = null;
	private IErEditor fEditorPart = null;

	public void createZoomAction(ZoomManager manager) {
		// A new action is made only when the manager changes, so repeated calls with the same
		// manager reuse it.
		if(fZoomManager != manager){
			fZoomManager = manager;
			fZoomInAction = new ZoomInAction(fZoomManager);
		}
	}	

	public void execute() {
		// Before createZoomAction has been called, execute does nothing.
		if(fZoomInAction != null)
			fZoomInAction.run();
	}


	public String getText() {
		if(fZoomInAction != null)
			fZoomInAction.getText();
		return  "Zoom in";
	}


	public String getToolTip() {
		if(fZoomInAction != null)
			fZoomInAction.getToolTipText();
		return "Zoom in";
	}

	public void setEditorPart(IErEditor editor) {
		fEditorPart = editor;
	}


	public String getId() {
		// GEF's standard zoom-in action id.
		return "org.eclipse.gef.zoom_in";
	}
	
	public boolean mayEnable(String context) {
		return true;
	}
}
