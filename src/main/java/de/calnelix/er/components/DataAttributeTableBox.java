/*
 * Shows DataAttribute objects in a table, one row per attribute with the attribute stored as the
 * row's data. A mouse press on a cell opens an editor: in the editable column a label with an
 * arrow button, elsewhere a text field whose edits rename the attribute as the user types. The
 * arrow button opens a PartitionedDataAttributeDialog for the selected row and, on OK, copies the
 * values back into the row. Rows are reordered by recreating items, and validateDataAttributes
 * checks the rows for duplicate names and remaining wildcards.
 */
package de.calnelix.er.components;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.DataAttributeComposition;
import de.calnelix.er.configuration.PartitionedDataAttribute;
import de.calnelix.er.utils.GenericReturnCode;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.utils.StaticHelpers;
import de.calnelix.er.views.dialogs.PartitionedDataAttributeDialog;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * A table viewer list for the use in composites. Holds DataAttribute objects and lets the
 * user edit their names and values.
 * 
 */

public class DataAttributeTableBox extends BaseTableBox implements SelectionListener {

	/**
	 * Column whose cell gets the dialog editor instead of a text editor; the constructor sets it
	 * to 1 or 2.
	 */
	private int fEditableColumn = -1;
	private PartitionedDataAttributeDialog fEditorDialog = null;

	/**********************************************************************************************
	 * 
	 * BEGIN constructors
	 * 
	 *********************************************************************************************/

	public DataAttributeTableBox(final Composite vParent, boolean vEnableCheck) {
		this(vParent, SWT.NONE, vEnableCheck);
	}

	public DataAttributeTableBox(final Composite vParent, int vStyle, boolean vEnableCheck) {
		super(vParent, vStyle, vEnableCheck);
		if (!fEnableCheck) {
			fEditableColumn = 1;
		} else {
			// A check column shifts the texts one column to the right, so the editable column
			// moves from 1 to 2.
			fEditableColumn = 2;
		}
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
		return new String[] { "Template", "" };
	}

	/**********************************************************************************************
	 * 
	 * BEGIN own methods
	 * 
	 *********************************************************************************************/

	protected void additionalTableInitialization() {
		fTable.addListener(SWT.MouseDown, new Listener() {
			public void handleEvent(Event vE) {
				final Point vPoint = new Point(vE.x, vE.y);
				final TableItem vTI = fTable.getItem(vPoint);
				// A press below the last row or outside any row hits no item and opens no editor.
				if (vTI == null) {
					return;
				}

				for (int i = 0; i < fTable.getColumnCount(); i++) {
					// Each column's cell bounds are tested against the press point. The cell
					// containing it gets the dialog editor when it is the editable column,
					// otherwise a text editor for that column.
					if (vTI.getBounds(i).contains(vPoint)) {
						if (i == fEditableColumn) {
							createTableItemDialogCellEditor(vTI);
						} else {
							createTableItemTextCellEditor(i, vTI);
						}
					}
				}
			}
		});
	}

	public void addDataAttribute(DataAttribute vDataAttribute) {

		TableItem vTI = new TableItem(fTable, SWT.NONE);
		vTI.setData(vDataAttribute);
		// The second cell shows a shortened copy of the name. It is cut to the smaller of its
		// length and TABLE_CELL_TEXT_LENGTH, so a name shorter than the limit stays whole and
		// substring never runs past the end.
		String vName = vDataAttribute.getName();
		// the value column shows at most 80 characters of the name
		vName = vName.substring(0, TABLE_CELL_TEXT_LENGTH > vName.length() ? vName.length() : TABLE_CELL_TEXT_LENGTH);

		String[] vText = null;
		if (fEnableCheck) {
			// The leading empty text fills the check column.
			vText = new String[] { "", vDataAttribute.getName(), vName };
		} else {
			vText = new String[] { vDataAttribute.getName(), vName };
		}
		vTI.setText(vText);
		disposeTableEditor();
	}

	public DataAttributeComposition getDataAttributes() {
		// Collects every row in table order, checked or not.
		DataAttributeComposition vArray = new DataAttributeComposition();
		TableItem[] vItems = fTable.getItems();

		for (int i = 0; i < vItems.length; i++) {
			vArray.addDataAttribute((DataAttribute) vItems[i].getData());
		}
		return vArray;
	}

	public boolean hasDataAttribute(DataAttribute vDataAttribute) {
		DataAttribute vTmpDataAttribute;
		TableItem[] vItems = fTable.getItems();
		boolean vFound = false;

		for (int i = 0; i < vItems.length; i++) {
			vTmpDataAttribute = (DataAttribute) vItems[i].getData();

			// Attributes match by name alone; an empty table returns false.
			if (vDataAttribute.getName().equals(vTmpDataAttribute.getName())) {
				vFound = true;
				break;
			}
		}
		return vFound;
	}

	public DataAttribute getDataAttribute(DataAttribute vDataAttribute) {
		DataAttribute vTmpDataAttribute;
		TableItem[] vItems = fTable.getItems();
		DataAttribute vFound = null;

		for (int i = 0; i < vItems.length; i++) {
			vTmpDataAttribute = (DataAttribute) vItems[i].getData();

			if (vDataAttribute.getName().equals(vTmpDataAttribute.getName())) {
				// Returns the instance stored in the table, or null when no row carries the same
				// name.
				vFound = vTmpDataAttribute;
				break;
			}
		}
		return vFound;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.calnelix.er.components.BaseTableBox#moveUp(int)
	 */
	@Override
	public void moveUp(int vIndex) {
		TableItem vTIUpper;
		TableItem vTINew;
		TableItem[] vTIArray = fTable.getItems();

		// Row 0 has no row above it, and indexes past the end are ignored.
		if (vIndex <= 0 || vIndex >= vTIArray.length) {
			return;
		}

		DataAttribute vObjectUpper = (DataAttribute) vTIArray[vIndex - 1].getData();
		DataAttribute vObjectLower = (DataAttribute) vTIArray[vIndex].getData();
		String[] vTextsUpper = getItemTexts(vTIArray[vIndex - 1]);
		String[] vTextsLower = getItemTexts(vTIArray[vIndex]);
		boolean vCheckedUpper = vTIArray[vIndex - 1].getChecked();
		boolean vCheckedLower = vTIArray[vIndex].getChecked();

		// The swap works by inserting copies and removing originals. For rows [A, B] and vIndex 1:
		// inserting B at 0 gives [B, A, B], removing index 1 gives [B, B], inserting A at 1 gives
		// [B, A, B], and removing index 2 leaves [B, A].
		vTIUpper = new TableItem(fTable, SWT.NONE, vIndex - 1);
		vTIUpper.setData(vObjectLower);
		// Rows keep the texts and check state of the row they copy.
		vTIUpper.setText(vTextsLower);
		vTIUpper.setChecked(vCheckedLower);
		fTable.remove(vIndex);

		vTINew = new TableItem(fTable, SWT.NONE, vIndex);
		vTINew.setData(vObjectUpper);
		vTINew.setText(vTextsUpper);
		vTINew.setChecked(vCheckedUpper);
		fTable.remove(vIndex + 1);

		// The open editor may have been attached to a removed item, so it is closed.
		disposeTableEditor();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * de.calnelix.er.components.BaseTableBox#moveDown(int)
	 */
	@Override
	public void moveDown(int vIndex) {
		TableItem vTILower;
		TableItem vTINew;
		TableItem[] vTIArray = fTable.getItems();

		// The last row has nothing below it, so only indexes up to length minus 2 move.
		if (vIndex < 0 || vIndex >= vTIArray.length - 1) {
			return;
		}

		DataAttribute vObjectLower = (DataAttribute) vTIArray[vIndex + 0].getData();
		DataAttribute vObjectUpper = (DataAttribute) vTIArray[vIndex + 1].getData();
		String[] vTextsLower = getItemTexts(vTIArray[vIndex + 0]);
		String[] vTextsUpper = getItemTexts(vTIArray[vIndex + 1]);
		boolean vCheckedLower = vTIArray[vIndex + 0].getChecked();
		boolean vCheckedUpper = vTIArray[vIndex + 1].getChecked();

		// For rows [A, B] and vIndex 0: inserting A at 1 gives [A, A, B], removing index 2 gives
		// [A, A], inserting B at 0 gives [B, A, A], and removing index 1 leaves [B, A].
		vTILower = new TableItem(fTable, SWT.NONE, vIndex + 1);
		vTILower.setData(vObjectLower);
		vTILower.setText(vTextsLower);
		vTILower.setChecked(vCheckedLower);
		fTable.remove(vIndex + 2);

		vTINew = new TableItem(fTable, SWT.NONE, vIndex);
		vTINew.setData(vObjectUpper);
		vTINew.setText(vTextsUpper);
		vTINew.setChecked(vCheckedUpper);
		fTable.remove(vIndex + 1);

		disposeTableEditor();
	}

	private String[] getItemTexts(TableItem vItem) {
		// Copies every column's text so the recreated row shows the same cells as the removed one.
		String[] vTexts = new String[fTable.getColumnCount()];
		for (int i = 0; i < vTexts.length; i++) {
			vTexts[i] = vItem.getText(i);
		}
		return vTexts;
	}

	/**
	 * @param vIndex
	 * @param vItem
	 */
	protected void createTableItemTextCellEditor(int vIndex, TableItem vItem) {
		final int vColumn = vIndex;
		final Text vTextEditor = new Text(fTable, SWT.NONE);
		vTextEditor.setText(vItem.getText(vColumn));
		vTextEditor.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent vE) {
				Text vEditText = (Text) fTableEditor.getEditor();
				// Each keystroke is written both into the cell and into the attribute's name, so
				// the change takes effect without a separate apply step.
				fTableEditor.getItem().setText(vColumn, vEditText.getText());
				((DataAttribute) fTableEditor.getItem().getData()).setName(vEditText.getText());
			}
		});
		// Selecting all text before focusing lets the first keystroke replace the old value.
		vTextEditor.selectAll();
		vTextEditor.setFocus();
		disposeTableEditor();
		fTableEditor.setEditor(vTextEditor, vItem, vIndex);
	}

	/**
	 * @param vItem
	 */
	private void createTableItemDialogCellEditor(TableItem vItem) {
		disposeTableEditor();
		Canvas vCan = new Canvas(fTable, SWT.NONE);
		vCan.setBackground(ColorConstants.white);
		GridLayout vLayout = new GridLayout(2, false);
		vLayout.horizontalSpacing = 4;
		vLayout.verticalSpacing = 0;
		vLayout.marginHeight = 0;
		vCan.setLayout(vLayout);

		Label vLabel = new Label(vCan, SWT.NONE);
		vLabel.setText(vItem.getText(fEditableColumn));
		vLabel.setBackground(ColorConstants.white);
		GridData vGDLabel = new GridData(GridData.FILL_HORIZONTAL);
		vLabel.setLayoutData(vGDLabel);

		final Button vBtn = new Button(vCan, SWT.ARROW | SWT.RIGHT);
		GridData vGDBtn = new GridData(GridData.VERTICAL_ALIGN_END);
		vGDBtn.verticalAlignment = GridData.CENTER;
		vGDBtn.heightHint = fTable.getItemHeight() - 2;
		vBtn.setLayoutData(vGDBtn);
		// Arrow button presses are handled by this class's widgetSelected, which opens the editor
		// dialog.
		vBtn.addSelectionListener(this);
		vBtn.setVisible(true);

		disposeTableEditor();
		fTableEditor.setEditor(vCan, vItem, fEditableColumn);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.swt.events.SelectionListener#widgetDefaultSelected
	 * (org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent vE) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.swt.events.SelectionListener#widgetSelected(
	 * org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent vE) {
		if (fEditorDialog != null) {
			try {
				// The row comes from the table's current selection, since the event is raised by
				// the arrow button.
				TableItem vItem = this.fTable.getItem(this.fTable.getSelectionIndex());

				if (vItem != null) {
					DataAttribute vDataAttribute = (DataAttribute) vItem.getData();
					PartitionedDataAttribute vPartitionedDA = null;

					// A plain attribute is wrapped in a new PartitionedDataAttribute; one that is
					// already partitioned is used as is.
					if (!vDataAttribute.isPartitioned()) {
						vPartitionedDA = new PartitionedDataAttribute(vDataAttribute);
					} else {
						vPartitionedDA = (PartitionedDataAttribute) vDataAttribute;
					}
					// The dialog works on the object returned by createDataAttribute; the row's
					// attribute changes only through copyValues after OK.
					fEditorDialog.setDataAttribute((PartitionedDataAttribute) DataAttribute.createDataAttribute(vPartitionedDA));
					int vReturn = fEditorDialog.open();
					if (vReturn == Window.OK) {
						vPartitionedDA.copyValues(fEditorDialog.getDataAttribute());

						// Storing the partitioned object replaces a plain attribute in the row,
						// and the cell then shows the custom value of its first value.
						vItem.setData(vPartitionedDA);
						String vValue = vPartitionedDA.getValues()[0].getCustomValue();
						vItem.setText(fEditableColumn, vValue);
						createTableItemDialogCellEditor(vItem);
					}
					// Runs whether or not the dialog was confirmed, so the cell editor is closed
					// after the dialog.
					disposeTableEditor();
				}
			} catch (Exception vEx) {
				// Any exception is logged with this class name and is not passed on to the caller.
				Logger.error(this.getClass().getName(), vEx.toString());
			}
		}
	}

	public void setTextEditorDialog(PartitionedDataAttributeDialog vEditorDialog) {
		this.fEditorDialog = vEditorDialog;
	}

	public GenericReturnCode validateDataAttributes() {
		GenericReturnCode vRC = new GenericReturnCode();
		DataAttribute vDataAttribute;
		TableItem[] vItems = fTable.getItems();
		IndexedMap vNameMap = new IndexedMap();

		for (int i = 0; i < vItems.length; i++) {
			vDataAttribute = (DataAttribute) vItems[i].getData();
			// Checks stop at the first problem, and each row is tested for a duplicate name before
			// its wildcards. For names [a, b, a] the third row sets the duplicate message; an
			// empty table returns the code without setting any message.
			if (vNameMap.containsKey(vDataAttribute.getName())) {
				vRC.setErrorMessage("At least one template name exists twice. Please change the template names to unique names.");
				break;
			} else {
				// The map serves as a set of names seen so far; the value is unused.
				vNameMap.put(vDataAttribute.getName(), null);
				if (StaticHelpers.hasDataAttributeWildcards(vDataAttribute)) {
					vRC.setErrorMessage("Please substitute all wildcards before applying the changes");
					break;
				}
			}
		}
		vNameMap.clear();
		vNameMap = null;
		return vRC;
	}
}
