/*
 * Shows a partitioned attribute's values as table rows of tag and value, and lets the user edit
 * one value at a time through a dialog. setDataAttribute stores the attribute and rebuilds the
 * rows, and each row carries its PartitionedValue as item data. Selecting a row places a small
 * editor in the value cell: a label with the current text and an arrow button whose clicks come
 * back to this object's widgetSelected. That handler opens the dialog and, only on OK, writes the
 * result into the row's own value object, refreshes the row text and rebuilds the cell editor.
 * Arrow clicks do nothing until setTextEditorDialog has supplied a dialog.
 */
package de.calnelix.er.components;

import de.calnelix.er.configuration.PartitionedDataAttribute;
import de.calnelix.er.configuration.PartitionedValue;
import de.calnelix.er.views.dialogs.TextEditorDialog;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TableItem;

public class PartitionedDataAttributeTableBox extends BaseTableBox {
	private PartitionedDataAttribute fDataAttribute = null;
	private TextEditorDialog fTextEditorDialog = null;
	/**
	 * Index of the value column in the table; -1 until the constructor sets it to 1, or to 2 when
	 * a check column comes first.
	 */
	private int fEditableColumn = -1;

	public PartitionedDataAttributeTableBox(Composite parent,
			boolean enableCheck) {
		this(parent, SWT.NONE, enableCheck);
	}

	public PartitionedDataAttributeTableBox(Composite parent, int style,
			boolean enableCheck) {
		super(parent,style,enableCheck);			

		// the value column shifts right when a check column is present
		fEditableColumn = 1;
		if (fEnableCheck) {
			fEditableColumn++;
		}
	}

	protected String[] getColumnTitles() {
		return new String[] { "Tag", "Value" };
	}

	protected void additionalTableInitialization(){	
		fTable.addSelectionListener(createSelectionListener());		
	}

	private SelectionAdapter createSelectionListener() {
		return new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// The previous row's editor is disposed before a new one is built, so the table
				// never holds two editor canvases at once.
				Control oldEditor = fTableEditor.getEditor();
				if (oldEditor != null) {
					oldEditor.dispose();
				}

				TableItem item = (TableItem) event.item;
				if (item != null) {
					createTableItemCellEditor(item);
				}
			}
		};
	}

	protected void createTableItemCellEditor(TableItem item) {
		final Canvas outerCanvas = new Canvas(fTable, SWT.NONE);
		outerCanvas.setBackground(ColorConstants.white);

		GridLayout outerLayout = new GridLayout(2, false);
		outerLayout.horizontalSpacing = 4;
		outerLayout.verticalSpacing = 0;
		outerLayout.marginHeight = 0;
		outerCanvas.setLayout(outerLayout);

		Label label = new Label(outerCanvas, SWT.NONE);
		// The label repeats the row's displayed text, which setItemText has already shortened and
		// flattened to one line.
		label.setText(item.getText(fEditableColumn));
		label.setBackground(ColorConstants.white);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Button button = new Button(outerCanvas, SWT.ARROW | SWT.RIGHT);
		GridData buttonGD = new GridData(GridData.VERTICAL_ALIGN_END);
		buttonGD.verticalAlignment = GridData.CENTER;
		// Two pixels under the row height keeps the arrow button inside the row.
		buttonGD.heightHint = fTable.getItemHeight() - 2;
		button.setLayoutData(buttonGD);
		// Button clicks are delivered to this object's widgetSelected, which opens the text editor
		// dialog.
		button.addSelectionListener(this);
		button.setVisible(true);

		if (fTableEditor.getEditor() != null) {
			fTableEditor.getEditor().dispose();
		}
		// The canvas covers the value cell of the selected row.
		fTableEditor.setEditor(outerCanvas, item, fEditableColumn);
	}

	/**
	 * Left empty, so requests to move a row down or up change nothing.
	 */
	protected void moveDown(int index) {
	}

	protected void moveUp(int index) {
	}


	public void widgetDefaultSelected(SelectionEvent e) {
	}


	public void widgetSelected(SelectionEvent e) {
		if ( fTextEditorDialog != null ) {
			// Acts on the table's current selection, which is the row whose editor holds the
			// clicked arrow.
			TableItem item = fTable.getItem(fTable.getSelectionIndex());
			if ( item != null ) {
				PartitionedValue pv = (PartitionedValue)item.getData();
				fTextEditorDialog.setPartitionedValue(PartitionedValue.createPartitionedValue(pv));
				if ( fTextEditorDialog.open() == Window.OK ) {
					// The edited values are copied into the existing object instead of replacing
					// it. That object is the same entry the attribute's values array holds, so the
					// edit reaches the attribute.
					pv.copyValues(fTextEditorDialog.getPartitionedValue());
					item.setData(pv);
					setItemText(pv,item);
					// Rebuilt so the label shows the new text.
					createTableItemCellEditor(item);
				}				
			}
		}
	}

	public void setDataAttribute(PartitionedDataAttribute dataAttribute) {
		fDataAttribute = dataAttribute;
		createTableItems();
	}

	private void createTableItems() {
		// Clearing first keeps repeated calls from appending duplicate rows.
		fTable.removeAll();
		PartitionedValue[] values = fDataAttribute.getValues();
		for (int i = 0; i < values.length; i++) {
			PartitionedValue pv = values[i];
			TableItem ti = new TableItem(fTable, SWT.NONE);
			ti.setData(pv);
			setItemText(pv,ti);			
		}
	}

	private void setItemText(PartitionedValue pv,
			TableItem ti) {
		// show at most 80 characters on a single line
		String value = pv.getValue().substring(0,TABLE_CELL_TEXT_LENGTH>pv.getValue().length()?pv.getValue().length():TABLE_CELL_TEXT_LENGTH).replaceAll("\r", " ").replaceAll("\n", " ");
		String[] itemText = null;
		// The text array must match the column layout: with a check column, its cell gets an empty
		// string and tag and value move one place right.
		if ( fEnableCheck ) {
			itemText = new String[]{"",pv.getTag(),value};
		} else {
			itemText = new String[]{pv.getTag(),value};
		}
		ti.setText(itemText);
	}

	/**
	 * Without a dialog set here, the arrow button in the cell editor has no effect.
	 */
	public void setTextEditorDialog(TextEditorDialog textEditorDialog) {
		fTextEditorDialog = textEditorDialog;		
	}

	public PartitionedDataAttribute getDataAttribute() {
		return fDataAttribute;
	}

}
