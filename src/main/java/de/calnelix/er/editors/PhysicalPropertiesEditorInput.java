/*
 * Wraps a ParentModel as an editor input that PhysicalErEditor.setInput retrieves through
 * getAdapter(ParentModel.class); every other adapter request returns null. Because exists returns
 * false and getPersistable returns null, the workbench does not persist this input.
 */
package de.calnelix.er.editors;

import de.calnelix.er.models.ParentModel;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

public class PhysicalPropertiesEditorInput implements IEditorInput {

	ParentModel fParentModel = null;
	
	public PhysicalPropertiesEditorInput(ParentModel parentModel) {
		this.fParentModel = parentModel;
	}

	public boolean exists() {
		return false;
	}

	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	public String getName() {
		// The name shown for the input is the name of the model's namespace.
		return fParentModel.getNamespaceCategoryModel().getNamespace().getName();
	}

	public IPersistableElement getPersistable() {
		return null;
	}

	public String getToolTipText() {
		return "Edit physical properties";
	}

	public Object getAdapter(Class adapter) {
		if (adapter == ParentModel.class) {
			return fParentModel;
		}
		return null;
	}

}
