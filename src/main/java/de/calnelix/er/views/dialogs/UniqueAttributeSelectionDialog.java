/*
 * Lets the user choose which entity attributes belong to the uniqueness group in the single
 * selected row of a parent table. create lists every attribute of the entity and preselects those
 * the group holds; OK replaces the group's attributes with the chosen names, refreshes parent
 * associations tied to this group, and stores the attribute list as the result. Both steps do
 * nothing unless exactly one row is selected.
 */
package de.calnelix.er.views.dialogs;

import de.calnelix.er.models.ConnectionPartModel;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.models.entitymodels.BaseUniquenessModel;

import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class UniqueAttributeSelectionDialog extends ListSelectionDialog {

	protected Table fParentTable = null;
	
	public UniqueAttributeSelectionDialog(EntityPartModel pEntityPartModel, Table pParentTable) {
		super(pEntityPartModel, pParentTable.getShell(), true);
		fParentTable = pParentTable;
	}

	/** Creates the Dialog Area for later use
	 * 
	 */
	public void create() {
		super.create();
		this.setWindowTitle("Select attributes...");
		fListBox.removeAll();
		TableItem[] tableItems = fParentTable.getSelection();
		if(tableItems.length == 1) {
			BaseUniquenessModel baseUniquenessModel = (BaseUniquenessModel) tableItems[0].getData();
			BaseAttributeModel[] attributeModels = fEntityPartModel.getAttributes();
			// One list entry is added per attribute, so list positions equal attributeModels
			// indices and matches are stored in list order; with attributes A, B, C and group {A,
			// C}, selectedItems becomes [0, 2].
			int [] selectedItems = new int[baseUniquenessModel.getAttributeCount()];
			int selectedItemsPos = 0;
			for(int i = 0; i < attributeModels.length; i++) {
				fListBox.add(attributeModels[i].getName());
				if(baseUniquenessModel.hasAttribute(attributeModels[i].getId())) {
					selectedItems[selectedItemsPos++] = i;
				}
			}
			fListBox.setSelection(selectedItems);
		}
	}

	protected void okPressed() {
		// processSelection reads fSelected, so the chosen names must be captured from the list
		// first.
		fSelected = fListBox.getSelection();
		processSelection();
		super.okPressed();
	}
	
	private boolean processSelection() {
		boolean returnValue = false;
		TableItem[] tableItems = fParentTable.getSelection();
		if(tableItems.length == 1) {
			BaseUniquenessModel baseUniquenessModel = (BaseUniquenessModel) tableItems[0].getData();
			// Clearing first makes the group match the selection exactly, including removals; each
			// name is mapped back to its attribute by getAttributeByName.
			baseUniquenessModel.removeAllAttributes();
			for(int i = 0; i < fSelected.length; i++) {
				String selection = fSelected[i];
				baseUniquenessModel.addAttribute(fEntityPartModel.getAttributeByName(selection));
			}
			ConnectionPartModel connectionPartModels[] = this.fEntityPartModel.getParentAssociations();
			for (int i = 0; i < connectionPartModels.length; i++) {
				// Only associations whose parent model's unique id equals this group's id update
				// their inherited attributes to follow the changed set.
				if(baseUniquenessModel.getId().equals(connectionPartModels[i].getAssociation().getParentModel().getUniqueId())) {
					connectionPartModels[i].updateInheritedAttributes();
				}
			}
			baseUniquenessModel.setHasChanged(Boolean.TRUE);
			fResult = baseUniquenessModel.getAttributesAsString(false);
		}
		
		return returnValue;
	}
}
