/*
 * Lists the available tables with checkboxes and comments, checks those already stored in
 * GeneratorProperties, and writes the checked tables back when writeModel is called. Three buttons
 * check all, uncheck all or invert the checks, and each press is followed by validateControls.
 * dialogChanged always marks the page complete, but flags the creation generator as disabled
 * whenever no table is checked.
 */
package de.calnelix.er.wizards.generate;

import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.wizards.BaseERMWizardPage;

import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * First wizard page for SQL Schema/ Migration script generator
 * 
 *
 */
public class GenerateSQLPageOne extends BaseERMWizardPage {
	
	/**
	 * Used both as the page name and as its title.
	 */
	private static final String TABLE_SELECTION = "Table selection";

	/**
	 * These labels also identify the buttons in ButtonSelectionListener, so each text serves as
	 * the display and the dispatch key.
	 */
	public static final String BUTTON_LABEL_SELECTALL = "Select all";
	public static final String BUTTON_LABEL_DESELECTALL = "Deselect all";
	public static final String BUTTON_LABEL_INVERT = "Invert selection";
	
	private Table fTables = null;
	private Button fSelectAll = null;
	private Button fDeselectAll = null;
	private Button fInvertSelection = null;
	private GeneratorProperties fProperties = null;

	/**
	 * Constructor
	 * @param theProperties = generator properties
	 */
	public GenerateSQLPageOne(GeneratorProperties theProperties) {
		super(TABLE_SELECTION);
		setTitle(TABLE_SELECTION);
		fProperties = theProperties;
	}

	/**
	 * Disables the creation generator when no table is selected.
	 */
	protected void dialogChanged() {
		// Selecting no table is allowed, so the page never blocks the wizard.
		fIsCompleted = true;
		// With zero checked tables the creation generator is disabled; checking even one
		// re-enables it.
		if (selectedItemCount(fTables) == 0) {
			fProperties.setDisableCreationGenerator(true);
		} else {
			fProperties.setDisableCreationGenerator(false);
		}
		setErrorMessage(null);
		setMessage("Please continue selecting the generator properties..."); //$NON-NLS-1$
		setPageComplete(fIsCompleted);
	}

	/**
	 * Method to read and display the model
	 */
	public void readModel() {
		// Rows must exist before selectItem can check them by entity name, so the tables are
		// listed first.
		listTables();
		// select the tables already chosen
		Iterator<?> selected = fProperties.getSelectedTables().iterator();
		EntityPartModel item = null;
		while (selected.hasNext()) {
			item = (EntityPartModel)selected.next();
			selectItem(fTables, item.getEntityName());
		}
		validateControls(null);
	}
	
	/**
	 * Nothing to validate on this page
	 * 
	 * @param theEvent
	 */
	protected void validateControlState(TypedEvent theEvent) {
	}

	/**
	 * Write the model
	 */
	public void writeModel() {
		// The row data is cast to EntityPartModel, so every row must carry such a model; with
		// nothing checked an empty array is stored.
		Object[] items = getSelectedItemData(fTables);
		EntityPartModel[] selectedItems = new EntityPartModel[items.length];
		for (int i = 0; i < selectedItems.length; i++) {
			selectedItems[i] = (EntityPartModel)items[i];
		}
		fProperties.setSelectedTables(selectedItems);
	}

	/**
	 * creates the control
	 */
	public void createControl(Composite parent) {
		// Create root container
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout(1, true);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		container.setLayout(layout);
		container.setLayoutData(new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL));

		final Label label = new Label(container, SWT.NULL);
		label.setText("Available tables");
		GridData gridData = new GridData();
		label.setLayoutData(gridData);

		// CHECK gives each row a checkbox, and it is those checks the select, deselect and invert
		// buttons act on.
		fTables = new Table(container, SWT.CHECK | SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.HIDE_SELECTION);
		gridData = new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		fTables.setLayoutData(gridData);
		fTables.addSelectionListener(new LocalSelectionListener());

		final Canvas buttonContainer = new Canvas(container, SWT.NULL);
		FillLayout buttonLayout = new FillLayout(SWT.HORIZONTAL);
		buttonLayout.spacing = 10;
		buttonContainer.setLayout(buttonLayout);

		fSelectAll = new Button(buttonContainer, SWT.PUSH);
		fSelectAll.setText(BUTTON_LABEL_SELECTALL);
		fSelectAll.addSelectionListener(new ButtonSelectionListener());

		fDeselectAll = new Button(buttonContainer, SWT.PUSH);
		fDeselectAll.setText(BUTTON_LABEL_DESELECTALL);
		fDeselectAll.addSelectionListener(new ButtonSelectionListener());

		fInvertSelection = new Button(buttonContainer, SWT.PUSH);
		fInvertSelection.setText(BUTTON_LABEL_INVERT);
		fInvertSelection.addSelectionListener(new ButtonSelectionListener());

		// Columns are created before readModel adds rows, so every row has its three cells.
		initializeTable();
		setControl(container);
		readModel();
	}

	/**
	 * Initializes the table columns
	 */
	private void initializeTable() {
		fTables.setLinesVisible(true);
		fTables.setHeaderVisible(true);
		TableColumn column = new TableColumn(fTables, SWT.NONE);
		column.setText("");
		// The narrow, untitled first column leaves room for the checkbox.
		column.setWidth(18);
		column = new TableColumn(fTables, SWT.NONE);
		column.setText("Table name");
		column.setWidth(200);
		column = new TableColumn(fTables, SWT.NONE);
		column.setText("Comment");
		column.setWidth(400);
	}
	
	/**
	 * Fills the table with the available tables and their comments
	 */
	protected void listTables() {
		// Rows are built from the tables with their comments, with the table models as row data,
		// which writeModel later reads back.
		addToTable(fTables, fProperties.getTablesAndComments(), fProperties.getTables());
		validateControls(null);
	}
	
	/**
	 * Implements the behaviour of the buttons
	 */
	private class ButtonSelectionListener implements SelectionListener {

		public void widgetDefaultSelected(SelectionEvent e) { }

		public void widgetSelected(SelectionEvent e) {
			Button source = (Button)e.getSource();
			if (BUTTON_LABEL_SELECTALL.equals(source.getText())) {
				selectAll(fTables);
			} else if (BUTTON_LABEL_DESELECTALL.equals(source.getText())) {
				deselectAll(fTables);
			} else if (BUTTON_LABEL_INVERT.equals(source.getText())) {
				invertSelection(fTables);
			}
			// Runs after every button press, so the creation generator flag follows the new
			// checks.
			validateControls(e);
		}

	}

}
