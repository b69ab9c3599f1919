/*
 * Edits the column list and uniqueness of an index model taken from the selected row of a parent
 * table. create() reads the row's BaseIndexModel into a cloned attribute map, a read-only summary
 * text and the Unique checkbox. The Attributes button runs IndexAttributeSelectionDialog on a
 * further clone and adopts its result only on OK. okPressed writes the map and the flag back to
 * the same row's model and marks it changed; fResult becomes the model's string form after reading
 * or writing.
 */
package de.calnelix.er.views.dialogs;

import de.calnelix.er.components.ERButtonDataHelper;
import de.calnelix.er.configuration.DataAttributeComposition;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.entitymodels.BaseIndexModel;
import de.calnelix.er.utils.GenericReturnCode;
import de.calnelix.er.utils.IndexedMap;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class LogicalIndexPropertiesDialog extends ErBaseDialog {

	private static final String COLUMNS = "Columns";

	// control stuff
	public static final String BUTTON_ATTRIBUTES = "Attributes";
	public static final String BUTTON_UNIQUENESS = "Unique";

	// user data
	protected EntityPartModel fEntityPartModel = null;
	protected Button fUniqueIndex = null;
	/**
	 * Working copy of the index's attribute ids in order. It is replaced rather than changed in
	 * place, by readIndexModel and by each confirmed selection dialog.
	 */
	protected IndexedMap fSelectedAttributes = new IndexedMap();
	/**
	 * Stays a new DataAttributeComposition unless the selected row holds a BaseIndexModel, in
	 * which case it becomes that model's string.
	 */
	protected Object fResult = new DataAttributeComposition();
	protected Text fAttributesAsText = null;
	protected Button fButtonSelectAttributes = null;
	protected Table fParentTable = null;

	public LogicalIndexPropertiesDialog( EntityPartModel aEntityModel, Table aParentTable ) {
		super(aParentTable.getShell());
		fEntityPartModel = aEntityModel;
		fParentTable = aParentTable;
	}

	// ==============================================================
	// === save stuff
	// ==============================================================

	public Object getResult() {
		return fResult;
	}

	// ==============================================================
	// === gui stuff
	// ==============================================================

	protected Control createDialogArea( Composite aParent ) {
		Composite top = (Composite) super.createDialogArea(aParent);
		((GridLayout) top.getLayout()).numColumns = 1;
		TabFolder tabFolder = new TabFolder(top, SWT.TOP);

		tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));

		TabItem columnTabItem = new TabItem(tabFolder, SWT.NONE);
		columnTabItem.setText(COLUMNS);

		// The canvas is created on the tab folder itself and is bound to the Columns tab by
		// setControl further down.
		Canvas canvas = new Canvas(columnTabItem.getParent(), SWT.NONE);
		GridLayout canvasLayout = new GridLayout(1, true);
		canvasLayout.marginWidth = 0;
		canvasLayout.marginHeight = 0;
		canvas.setLayout(canvasLayout);
		canvas.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Group group = new Group(canvas, SWT.NONE);
		GridLayout groupLayout = new GridLayout(1, true);
		groupLayout.marginWidth = 5;
		groupLayout.marginHeight = 5;
		group.setLayout(groupLayout);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		fAttributesAsText = new Text(group, SWT.BORDER | SWT.READ_ONLY);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		fAttributesAsText.setLayoutData(gridData);

		fButtonSelectAttributes = new Button(group, SWT.PUSH);
		fButtonSelectAttributes.setText(BUTTON_ATTRIBUTES);

		ERButtonDataHelper.setButtonGridData(fButtonSelectAttributes, false);

		fButtonSelectAttributes.addSelectionListener(new SelectionListener() {
			public void widgetSelected( SelectionEvent aEvent ) {
				handleButtonPush();
			}

			public void widgetDefaultSelected( SelectionEvent aEvent ) {
			}
		});

		fUniqueIndex = new Button(group, SWT.CHECK);
		fUniqueIndex.setText(BUTTON_UNIQUENESS);
		ERButtonDataHelper.setButtonGridData(fUniqueIndex, false);

		// Subclass controls are added to the same group, below the Unique checkbox.
		createAdditionalControls(group);

		columnTabItem.setControl(canvas);

		setWindowTitle("Key group properties");

		return top;
	}

	// ==============================================================
	// === (business) methods
	// ==============================================================

	/**
	 * overload this method to create additional controls
	 * 
	 * @param aParent
	 */
	protected void createAdditionalControls( Composite aParent ) {
	}

	private void handleButtonPush() {
		// Hands over a clone, so cancelling leaves fSelectedAttributes unchanged; on OK the
		// sub-dialog returns that clone, edited.
		IndexAttributeSelectionDialog attributeDialog = new IndexAttributeSelectionDialog(
				fEntityPartModel, fParentTable.getShell(), fSelectedAttributes
						.createClone());
		if (attributeDialog.open() == Window.OK) {
			fSelectedAttributes = (IndexedMap) attributeDialog.getResult();
			// Rebuilds the summary as column names joined by a comma and a space. For example,
			// keys for ID and NAME give "ID, NAME", and an empty selection gives empty text.
			StringBuffer buffer = new StringBuffer();
			String separator = "";
			ArrayList<String> keyList = fSelectedAttributes.orderedKeys();
			for( String key : keyList ) {
				buffer.append(separator);
				buffer.append(
						fEntityPartModel.getAttributeById(key).getColumnName());
				separator = ", ";
			}
			fAttributesAsText.setText(buffer.toString());
		}

	}

	// ==============================================================
	// === save stuff
	// ==============================================================

	/*
	 * (non Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#create()
	 */
	public void create() {
		super.create();
		// Element 0 is read unconditionally, so a row must be selected. super.create() has already
		// built the controls that readIndexModel fills.
		TableItem[] aTableItems = fParentTable.getSelection();
		if (aTableItems[0].getData() instanceof BaseIndexModel) {
			BaseIndexModel model = (BaseIndexModel) aTableItems[0]
					.getData();
			readIndexModel(model);
		}
	}

	public void readIndexModel( BaseIndexModel aModel ) {
		// Cloned so that edits in this dialog leave the model untouched until writeIndexModel
		// runs.
		fSelectedAttributes = aModel.getAttributes().createClone();
		fAttributesAsText.setText(aModel.getAttributesAsString(false));

		if (aModel.getUnique()) {
			fUniqueIndex.setSelection(true);
		} else {
			fUniqueIndex.setSelection(false);
		}
		fResult = aModel.toString();
	}

	public GenericReturnCode writeIndexModel( BaseIndexModel aModel ) {

		// Clears the model's attributes, then re-adds them in the map's key order, so the stored
		// order matches the order shown. Each key is resolved to an attribute and its id is taken
		// from that attribute.
		aModel.removeAllAttributes();

		for( Iterator iter = fSelectedAttributes.orderedKeys().iterator(); iter
				.hasNext(); ) {
			aModel.addAttribute(fEntityPartModel.getAttributeById(
					iter.next().toString()).getId());
		}

		if (fUniqueIndex.getSelection()) {
			aModel.setUnique(true);
		} else {
			aModel.setUnique(false);
		}

		// mark it as changed
		aModel.setHasChanged(Boolean.TRUE);

		fResult = aModel.toString();

		return new GenericReturnCode();
	}

	protected void okPressed() {
		// Writes to the model of the currently selected row, the same row read in create(). For
		// rows holding other data the dialog closes without writing.
		TableItem[] aTableItems = fParentTable.getSelection();
		if (aTableItems[0].getData() instanceof BaseIndexModel) {
			BaseIndexModel model = (BaseIndexModel) aTableItems[0]
					.getData();
			writeIndexModel(model);
		}
		super.okPressed();
	}

}
