/*
 * Lets the user pick and order the columns of an index. The constructor makes the caller's
 * IndexedMap both the working state and the result object. create() lists the chosen columns
 * first, all preselected, followed by the remaining attributes. On OK the same map is emptied and
 * refilled with the ids of the selected rows, so getResult returns those changes.
 */
package de.calnelix.er.views.dialogs;

import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.utils.IndexedMap;

import java.util.ArrayList;

import org.eclipse.swt.widgets.Shell;

public class IndexAttributeSelectionDialog extends ListSelectionDialog {

	private IndexedMap fSelectedAttributes = null;

	public IndexAttributeSelectionDialog( EntityPartModel aEntityModel, Shell aShell, IndexedMap aSelectedAttributes ) {
		super(aEntityModel, aShell, true);
		
		fSelectedAttributes = aSelectedAttributes;
		fResult = fSelectedAttributes;
	}

	public void create() {
		super.create();

		// initialize list
		fListBox.removeAll();
		
		// add all selected and mark them as selected
		int [] selectedIndexes = new int[fSelectedAttributes.size()];
		int selectedIndex = 0;
		ArrayList<String> keyList = fSelectedAttributes.orderedKeys();
		for( String key : keyList ) {
			fListBox.add(fEntityPartModel.getAttributeById(key).getColumnName());
			// Chosen entries fill the first rows, so each row index equals the loop counter. For
			// example, keys for B and A give rows 0 and 1, and both are selected.
			selectedIndexes[selectedIndex] = selectedIndex;
			selectedIndex++;
		}

		// add all other (default selection = unselected)
		BaseAttributeModel[] attributeList = fEntityPartModel.getAttributes();
		for( int i = 0; i < attributeList.length; i++ ) {
			if( !fSelectedAttributes.containsKey(attributeList[i].getId())) {
				fListBox.add(attributeList[i].getColumnName());
			}
		}
		
		// select the previous (and current) selected attributes
		fListBox.setSelection(selectedIndexes);
	}
	
	protected void okPressed() {
		processSelection(fListBox.getSelection());
		super.okPressed();
	}

	private void processSelection( String[] selectedAttributes ) {

		// Rebuilds the map from scratch in the order the list returns its selected items, so
		// Up/Down moves change the key order. Each name is mapped back to its attribute by column
		// name and its id is stored with a null value.
		fSelectedAttributes.clear();

		BaseAttributeModel attribute = null;
		for( int i = 0; i < selectedAttributes.length; i++ ) {
			attribute = fEntityPartModel.getAttributeByName(selectedAttributes[i]);
			fSelectedAttributes.put(attribute.getId(), null);
		}
		
	}
	
}
