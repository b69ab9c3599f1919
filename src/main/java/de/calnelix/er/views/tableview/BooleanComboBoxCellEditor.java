package de.calnelix.er.views.tableview;

import de.calnelix.er.utils.ERConstants;
import de.calnelix.er.utils.Logger;

import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * Combo cell editor mapping between Boolean objects and the two labels at indices 0 and 1.
 */
public class BooleanComboBoxCellEditor extends ComboBoxCellEditor implements ERConstants {

	@SuppressWarnings("unused")
	private BooleanComboBoxCellEditor() {
		// private so there will be no default constructor
	}
	
	public BooleanComboBoxCellEditor(Composite parent) {
		this(parent, CELLEDITOR_BOOLEAN_VALUES, SWT.DROP_DOWN | SWT.READ_ONLY);
	}
	
	private BooleanComboBoxCellEditor(Composite parent, String[] items, int style) {
		super(parent, items, style);
	}

	/** Returns the current selection from the base boolean list
	 * @return Boolean current selection
	 */
	protected Object doGetValue() {
		Boolean returnValue = null;
		Integer selection = (Integer) super.doGetValue();
		// Any index other than 0 or 1, such as -1 for no selection, yields null.
		if(selection.intValue() == 0) {
			returnValue = CELLEDITOR_BOOLEAN_OBJ_VALUES[0];
		} else if(selection.intValue() == 1) {
			returnValue = CELLEDITOR_BOOLEAN_OBJ_VALUES[1];
		}
		return returnValue;
	}

	/** Write the given value to the base Boolean list
	 * @param value Expects a Boolean value from the defined Boolean value list
	 */
	protected void doSetValue(Object value) {
		Integer setValue = null;
		// Accepts either the Boolean object or its label for each position.
		if(CELLEDITOR_BOOLEAN_OBJ_VALUES[0].equals(value) || CELLEDITOR_BOOLEAN_VALUES[0].equals(value)) {
			setValue = new Integer(0);
		} else if(CELLEDITOR_BOOLEAN_OBJ_VALUES[1].equals(value) || CELLEDITOR_BOOLEAN_VALUES[1].equals(value)) {
			setValue = new Integer(1);
		} else {
			// Unknown values are logged and fall back to index 0; a null value throws on toString
			// here.
			Logger.error(this.getClass().getName(), "Unhandled Boolean value: " + value.toString());
			setValue = new Integer(0);
		}
		// Skips values the editor's validator rejects, leaving the previous selection.
		if(super.isCorrect(setValue)) {
			super.doSetValue(setValue);
		}
	}
	
	/** Returns the string list of the available Boolean values
	 * @return String[] with the Boolean value labels
	 */
	public String[] getItems() {
		return super.getItems();
	}
	
}
