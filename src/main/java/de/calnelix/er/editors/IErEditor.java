/*
 * Declares the operations a diagram editor page offers beyond IEditorPart: refreshing all edit
 * parts, with or without a progress monitor; a context string; the root figure, zoom manager, page
 * properties and parent model; showing, selecting and resizing a change-record model in the
 * diagram; setting dirty and clean state; and linking the page to an EntityRelationshipEditor.
 */
package de.calnelix.er.editors;

import de.calnelix.er.editors.properties.IEditorPageProperties;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.ParentModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;

public interface IErEditor extends IEditorPart {

	public IEditorInput getEditorInput();
	
	public void updateAllEditParts();

	public void updateAllEditParts(IProgressMonitor pMonitor);

	public String getContext();

	public void setContext();

	public IFigure getFigure();

	public void showInEditor(ChangeRecordModel pModel);

	public ChangeRecordModel getSelectedModel();

	public void resizeEditPartToDefault(ChangeRecordModel pModel);

	public ZoomManager getZoomManager();

	public IEditorPageProperties getEditorPageProperties();

	public ParentModel getParentModel();

	public void setDirty();

	public void setClean();

	public void setEntityRelationshipEditor(EntityRelationshipEditor pEntityRelationshipEditor);

}
