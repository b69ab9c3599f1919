/*
 * Shows change records in a table, one row per record with the record object stored as the row's
 * data. setChangeRecords clears the table and refills it through addChangeRecord in the map's key
 * order. getChangeRecords builds a new map from the rows, keyed by change sequence. Lookups match
 * records by change sequence alone. Selecting a row places a small editor with an arrow button in
 * the description column, and pressing the button opens the content dialog for the selected row
 * once setChangeRecordContentDialog has supplied one.
 */
package de.calnelix.er.components;

import de.calnelix.er.models.changerecords.BaseChangeRecord;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.views.dialogs.ChangeRecordContentDialog;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TableItem;

/**
 * A table viewer list for the use in composites. Holds change records and lets the user
 * open their content in a dialog.
 * 
 */

public class ChangeRecordTableBox extends BaseTableBox implements SelectionListener {

	/**
	 * Dialog opened by the arrow button; while it is null, pressing the button does nothing.
	 */
	private ChangeRecordContentDialog fChangeRecordContentDialog = null;

	/**********************************************************************************************
	 * 
	 * BEGIN constructors
	 * 
	 *********************************************************************************************/

	public ChangeRecordTableBox(final Composite vParent, boolean vEnableCheck) {
		super(vParent, vEnableCheck);
	}

	/**********************************************************************************************
	 * 
	 * BEGIN getter and setter methods
	 * 
	 *********************************************************************************************/

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * de.calnelix.er.components.BaseTableBox#getColumnTitles
	 * ()
	 */
	@Override
	protected String[] getColumnTitles() {
		return new String[] { "Template", "Value" };
	}

	/**********************************************************************************************
	 * 
	 * BEGIN own methods
	 * 
	 *********************************************************************************************/

	public void setChangeRecords(final IndexedMap vChangeItemMap) {
		// Existing rows are removed first, so the given map replaces the table content instead of
		// being appended to it.
		fTable.removeAll();
		BaseChangeRecord vRecord;
		for (Object vObj : vChangeItemMap.orderedKeys()) {
			// Every value in the map must be a BaseChangeRecord, otherwise the cast throws a
			// ClassCastException.
			vRecord = (BaseChangeRecord) vChangeItemMap.get(vObj);
			addChangeRecord(vRecord);
		}
	}

	public IndexedMap getChangeRecords() {
		IndexedMap vRecordMap = new IndexedMap();
		TableItem[] vItems = fTable.getItems();
		BaseChangeRecord vRecord;
		for (int i = 0; i < vItems.length; i++) {
			vRecord = (BaseChangeRecord) vItems[i].getData();
			// Without a check column every row is returned; with one, only checked rows are. For
			// example, three rows with distinct sequences and the middle one unchecked yield a map
			// of two records keyed by their change sequences.
			if (!fEnableCheck) {
				vRecordMap.put(new Long(vRecord.getChangeSequence()), vRecord);
			} else if (fEnableCheck && vItems[i].getChecked()) {
				vRecordMap.put(new Long(vRecord.getChangeSequence()), vRecord);
			}
		}
		return vRecordMap;
	}

	public void addChangeRecord(BaseChangeRecord vRecord) {
		TableItem vTI = new TableItem(fTable, SWT.NONE);
		vTI.setData(vRecord);
		// New rows start checked, so a record just added is included by getChangeRecords until the
		// user unchecks it.
		vTI.setChecked(true);

		String[] vText = null;

		// With a check column the first cell is left null, and the sequence/type and description
		// shift one column to the right.
		if (fEnableCheck) {
			vText = new String[] { null, vRecord.getChangeSequenceAndType(), vRecord.getChangeItemDescription() };
		} else {
			vText = new String[] { vRecord.getChangeSequenceAndType(), vRecord.getChangeItemDescription() };
		}

		vTI.setText(vText);
	}

	public boolean hasChangeRecord(BaseChangeRecord vRecord) {
		BaseChangeRecord vCompare;
		TableItem[] vItems = fTable.getItems();
		boolean vFound = false;

		for (int i = 0; i < vItems.length; i++) {
			vCompare = (BaseChangeRecord) vItems[i].getData();

			// Records are equal here when their change sequences match; other fields are ignored.
			// An empty table returns false.
			if (vRecord.getChangeSequence() == vCompare.getChangeSequence()) {
				vFound = true;
				break;
			}
		}
		return vFound;
	}

	public BaseChangeRecord getChangeRecord(BaseChangeRecord vRecord) {
		BaseChangeRecord vCompare;
		TableItem[] vItems = fTable.getItems();
		BaseChangeRecord vFound = null;

		for (int i = 0; i < vItems.length; i++) {
			vCompare = (BaseChangeRecord) vItems[i].getData();

			if (vRecord.getChangeSequence() == vCompare.getChangeSequence()) {
				// Returns the instance held by the table row, not the argument, or null when no
				// row has the same change sequence.
				vFound = vCompare;
				break;
			}
		}
		return vFound;
	}

	public int getCheckedItemCount() {
		TableItem[] vItems = fTable.getItems();
		int vCount = 0;

		for (int i = 0; i < vItems.length; i++) {
			if (vItems[i].getChecked()) {
				vCount++;
			}
		}
		return vCount;
	}

	protected SelectionAdapter createSelectionListener() {
		return new SelectionAdapter() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * org.eclipse.swt.events.SelectionListener#widgetSelected
			 * (org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent vE) {
				// Index of the description cell: 1 without a check column, 2 with one.
				final int vCol = 1 + (ChangeRecordTableBox.this.fEnableCheck ? 1 : 0);
				// Any editor left on a previously selected row is disposed, so only one canvas
				// overlays the table at a time.
				Control vControl = fTableEditor.getEditor();
				if (vControl != null) {
					vControl.dispose();
				}

				final TableItem vRow = (TableItem) vE.item;
				if (vRow != null) {
					BaseChangeRecord vObject = (BaseChangeRecord) vRow.getData();

					Canvas vCan = new Canvas(fTable, SWT.NONE);
					vCan.setBackground(ColorConstants.white);
					GridLayout vLayout = new GridLayout(2, false);
					vLayout.horizontalSpacing = 4;
					vLayout.verticalSpacing = 0;
					vLayout.marginHeight = 0;
					vCan.setLayout(vLayout);

					Label vLabel = new Label(vCan, SWT.NONE);
					vLabel.setText(vObject.getChangeItemDescription());
					vLabel.setBackground(ColorConstants.white);
					GridData vGDLabel = new GridData(GridData.FILL_HORIZONTAL);
					vLabel.setLayoutData(vGDLabel);

					Button vBtn = new Button(vCan, SWT.ARROW | SWT.RIGHT);
					GridData vGDBtn = new GridData(GridData.VERTICAL_ALIGN_END);
					vGDBtn.verticalAlignment = GridData.CENTER;
					// Two pixels less than the row height keeps the button inside the row.
					vGDBtn.heightHint = fTable.getItemHeight() - 2;
					vBtn.setLayoutData(vGDBtn);
					// Button presses are handled by the outer widgetSelected, which opens the
					// content dialog.
					vBtn.addSelectionListener(ChangeRecordTableBox.this);

					fTableEditor.setEditor(vCan, vRow, vCol);
				}
			}
		};
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.swt.events.SelectionListener#widgetDefaultSelected
	 * (org.eclipse.swt.events.SelectionEvent)
	 */
	@Override
	public void widgetDefaultSelected(SelectionEvent vE) {
		// nothing to do...
	}

	/**
	 * Reads the row from the table's current selection rather than from the event, because the
	 * event comes from the arrow button.
	 */
	public void widgetSelected(SelectionEvent vE) {
		if (fChangeRecordContentDialog != null) {
			TableItem vItem = this.fTable.getItem(this.fTable.getSelectionIndex());

			if (vItem != null) {
				BaseChangeRecord vRecord = (BaseChangeRecord) vItem.getData();
				fChangeRecordContentDialog.setChangeRecord(vRecord);
				fChangeRecordContentDialog.open();
			}
		}
	}

	public void setChangeRecordContentDialog(ChangeRecordContentDialog vChangeRecordContentDialog) {
		this.fChangeRecordContentDialog = vChangeRecordContentDialog;
	}

	protected void moveUp(int vIndex) {
	}

	protected void moveDown(int vIndex) {
	}

	protected void additionalTableInitialization() {
		// Registers the listener that builds the row editor on each table selection.
		fTable.addSelectionListener(createSelectionListener());
	}

}
