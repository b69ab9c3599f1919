package de.calnelix.er.views.tableview;

import de.calnelix.er.utils.ERConstants;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Table;

/**
 * Builds the cell editor for a column's editor type; returns null for unknown types, disposed
 * tables or dialog columns named Logical.
 */
public class CellEditorFactory implements ERConstants {

	/**
	 * Returns a proper CellEditor for a given editor type and column name
	 * @param type
	 * @param pTable
	 * @param columnName
	 * @return
	 */
	public static CellEditor newCellEditor(int type, Table pTable, String columnName) {
		CellEditor returnValue = null;
		
		if (!pTable.isDisposed()) {
			switch (type) {
				case 0: // text
					returnValue = new TextCellEditor(pTable);
					break;
				case 1: // boolean
					returnValue = new BooleanComboBoxCellEditor(pTable);
					break;
				// Type 2 has no case and yields null.
				case 3: // dialog, not for the "Logical" column
					if (!"Logical".equals(columnName)) {
						returnValue = new ErDialogCellEditor(pTable);
					}
					break;
			}
		}	
		return returnValue;
	}
	
	public static CellEditor newCellEditor(int type, Table pTable, Object object) {
		// The object argument is ignored and the column name passed as null, so type 3 always gets
		// a dialog editor here.
		return newCellEditor(type, pTable, (String)null);
	}
	
}
