/*
 * Supplies a table viewer with the model array last passed to setNewModel, ignoring the viewer's
 * input; it starts as an empty array.
 */
package de.calnelix.er.views.tableview;

import de.calnelix.er.models.BaseModel;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

class ViewContentProvider implements IStructuredContentProvider {
	
	private BaseModel[] fModels = new BaseModel[0];
	
	public void inputChanged(Viewer v, Object oldInput, Object newInput) {
	}
	
	public void dispose() {
	}
	
	public Object[] getElements(Object pInput) {
		return fModels;
	}

	public void setNewModel(BaseModel[] pModels) {
		fModels = pModels;
	}
}
