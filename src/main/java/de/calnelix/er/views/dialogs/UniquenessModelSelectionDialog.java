/*
 * Lists the entity's uniqueness groups by name and, on OK, returns the chosen group's id as the
 * result. The list is rebuilt on each create, and the chosen name is the only link back to its
 * model.
 */
package de.calnelix.er.views.dialogs;

import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.entitymodels.BaseUniquenessModel;

import org.eclipse.swt.widgets.Shell;

public class UniquenessModelSelectionDialog extends ListSelectionDialog {

	private static final String UNIQUE_GROUP_SELECTION = "Unique group selection";

	public UniquenessModelSelectionDialog(EntityPartModel pEntityPartModel,
			Shell pShell) {
		super(pEntityPartModel, pShell, false);
	}

	/** Creates the Dialog Area for later use
	 * 
	 */
	public void create() {
		super.create();
		this.setWindowTitle(UNIQUE_GROUP_SELECTION);
		fListBox.removeAll();
		BaseUniquenessModel[] uniquenessModels = fEntityPartModel
				.getUniqueness();
		for (int i = 0; i < uniquenessModels.length; i++) {
			fListBox.add(uniquenessModels[i].getName());
		}
	}

	protected void okPressed() {
		BaseUniquenessModel selectedUniqueModel = null;
		// With no selection the result stays unchanged and the dialog still closes.
		if (fListBox.getSelectionIndex() > -1) {
			String selectedItem = fListBox.getItem(fListBox
					.getSelectionIndex());
			selectedUniqueModel = fEntityPartModel
					.getUniquenessModelByName(selectedItem);
			// A name that no longer maps to a group aborts OK with an exception.
			if (selectedUniqueModel == null) {
				throw new NullPointerException("Internal error: selected model could not be found. This is a bug.");
			}
			selectedUniqueModel.setHasChanged(Boolean.TRUE);
			fResult = selectedUniqueModel.getId();
		}
		super.okPressed();
	}
}
