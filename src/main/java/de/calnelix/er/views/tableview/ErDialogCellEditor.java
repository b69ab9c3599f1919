/*
 * Table cell editor whose button opens a preset ErBaseDialog and takes the dialog's result as the
 * new cell value. A dialog must be set through setDialog before editing; without one the button
 * yields null. fIsDialogOpen links the dialog call to the button's focus handling.
 */
package de.calnelix.er.views.tableview;

import de.calnelix.er.views.dialogs.ErBaseDialog;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;

public class ErDialogCellEditor extends DialogCellEditor {
	private boolean fIsDialogOpen = false;
	private ErBaseDialog fDialog = null;
	private Table fComposite = null;

	@SuppressWarnings("unused")
	private ErDialogCellEditor() {
		// private so there will be no default constructor
	}

	public ErDialogCellEditor(Table pComposite) {
		super(pComposite);
		fComposite = pComposite;
	}

	public ErDialogCellEditor(Composite pComposite, int pStyle) {
		super(pComposite, pStyle);
	}

	protected Object openDialogBox(Control pCellEditorWindow) {
		Object returnValue = null;
		if (fDialog != null) {
			// The flag stays raised during the blocking open so focus moving to the dialog does
			// not end editing.
			fIsDialogOpen = true;
			fDialog.open();
			fIsDialogOpen = false;
			fDialog.close();
			// The result is read after close, so the dialog must keep it past closing.
			returnValue = fDialog.getResult();
		}
		return returnValue;
	}
	
	protected Button createButton(Composite pParent) {
		Button theButton = super.createButton(pParent);
		// Leaving the button ends editing, unless the dialog is the reason
		theButton.addListener(SWT.FocusOut, new Listener() {
			public void handleEvent(Event pEvent) {
				if (!fIsDialogOpen) {
					focusLost();
				}
			};
		});
		return theButton;
	}
	
	public void setDialog(ErBaseDialog pDialog) {
		fDialog = pDialog;
	}
}
