/*
 * Shows the tables of the chosen schema as a check-box table and lets the user pick which ones to
 * read. readTablesFromSchema runs a table reader built from the connection data inside the wizard
 * container, then adds its result rows. dialogChanged requires that no reader error is pending and
 * that at least one row is selected. The three buttons check all rows, uncheck all rows or invert
 * them, and writeModel stores the names of the checked rows in the shared DBDataSourceModel.
 */
package de.calnelix.er.wizards.db;

import de.calnelix.er.modelreader.BaseTableListReader;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.wizards.BaseConnectionWizardPage;

import java.util.ArrayList;

import org.eclipse.core.runtime.IProgressMonitor;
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
import org.eclipse.swt.widgets.TableItem;

/**
 * This wizard page is used to select the tables to read from the schema. 
 */
public class NewDBConnectionWizardPageThree extends BaseConnectionWizardPage {

	/**
	 * Button labels double as command keys: ButtonSelectionListener dispatches by comparing a
	 * button's text to these constants, so each label must stay equal to its constant.
	 */
	public static final String BUTTON_LABEL_SELECTALL  = "Select all";
	public static final String BUTTON_LABEL_DESELECTALL  = "Deselect all";
	public static final String BUTTON_LABEL_INVERT  = "Invert selection";
	
	private Table  fTables    = null;
	private Button fSelectAll       = null;
	private Button fDeselectAll     = null;
	private Button fInvertSelection = null;

	
	private class ButtonSelectionListener implements SelectionListener
	{
		public void widgetDefaultSelected(SelectionEvent e)
		{
		}

		public void widgetSelected(SelectionEvent e) 
		{
			// A button whose text matches none of the three labels only re-validates.
			Button source = (Button)e.getSource();
			if (BUTTON_LABEL_SELECTALL.equals(source.getText()))
			{
				selectAll(fTables);
			}
			else if (BUTTON_LABEL_DESELECTALL.equals(source.getText()))
			{
				deselectAll(fTables);
			}
			else if (BUTTON_LABEL_INVERT.equals(source.getText()))
			{
				invertSelection(fTables);
			}
			// Re-validate after every button action so page completion follows the new selection.
			validateControls(e);
		}
	}
	
	public NewDBConnectionWizardPageThree(final ConnectionDataModelHandler theConnectionDataModelHandler) {
		super(theConnectionDataModelHandler, "TableSelection");
		// Set titles
		setTitle("Table selection");
	}

	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	@Override
	public void createControl(Composite theParent) 
	{
		Composite container = new Composite(theParent, SWT.NULL);
		GridLayout layout = new GridLayout(1, true);
		layout.marginWidth = 0;
		layout.marginHeight= 0;
		container.setLayout(layout);
		container.setLayoutData(new GridData(GridData.FILL_BOTH));

		Label label = new Label(container, SWT.NULL);
		label.setText("Available tables");
		label.setLayoutData(new GridData());

		fTables     = new Table(container, SWT.CHECK | SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.HIDE_SELECTION);
		GridData gd = new GridData(GridData.FILL_BOTH);
		fTables.setLayoutData(gd);
		fTables.addSelectionListener(new LocalSelectionListener());
		

		Canvas buttons = new Canvas(container, SWT.NONE);
		FillLayout fillLayout = new FillLayout(SWT.HORIZONTAL);
		fillLayout.spacing=10;
		buttons.setLayout(fillLayout);
		
		fSelectAll = new Button(buttons, SWT.PUSH);
		fSelectAll.setText(BUTTON_LABEL_SELECTALL);
		fSelectAll.addSelectionListener(new ButtonSelectionListener());
		
		fDeselectAll = new Button(buttons, SWT.PUSH);
		fDeselectAll.setText(BUTTON_LABEL_DESELECTALL);
		fDeselectAll.addSelectionListener(new ButtonSelectionListener());
		
		fInvertSelection = new Button(buttons, SWT.PUSH);
		fInvertSelection.setText(BUTTON_LABEL_INVERT);
		fInvertSelection.addSelectionListener(new ButtonSelectionListener());
		
		// The columns must exist before readTablesFromSchema adds rows.
		initializeTable();
		setControl(container);
	}
	
	/**
	 * Initialize the table with columns.
	 */
	private void initializeTable() 
	{
		TableColumn column = null;

		fTables.setLinesVisible(true);
		fTables.setHeaderVisible(true);
		
		// The check box column
		column = new TableColumn(fTables, SWT.NONE);
		column.setText("");
		// Narrow first column beside each row's check box; column index 1 holds the table name
		// that writeModel reads.
		column.setWidth(18);

		// The name of the table
		column = new TableColumn(fTables, SWT.NONE);
		column.setText("Table name");
		column.setWidth(200);

		// The comment of the table
		column = new TableColumn(fTables, SWT.NONE);
		column.setText("Comment");
		column.setWidth(400);
	}

	@Override
	protected void validateControlState(TypedEvent e) 
	{
		// No controls to update
	}

	/**
	 * Validates the table selection and updates the error message.
	 */
	@Override
	protected void dialogChanged() 
	{
		String error = null;
		fIsCompleted=false;
		
		String errorMsg = fConnectionDataModelHandler.getConnectionData().getLastError();

		// A pending error from the connection data takes priority over the selection check, so the
		// page stays incomplete while it is set.
		if (errorMsg!=null && errorMsg.length()>0)
		{
			error = errorMsg;
		}
		else if (selectedItemCount(fTables)==0)
		{
			error = "Please select at least one table to continue";
		}
		else
		{
			fIsCompleted=true;
		}

		setPageComplete(fIsCompleted);
		setErrorMessage(error);
	}

	/**
	 * @see BaseConnectionWizardPage#readModel()
	 */
	@Override
	public void readModel() {

		// do nothing
	}

	/**
	 * @see BaseConnectionWizardPage#writeModel()
	 */
	@Override
	public void writeModel() {

		// Store the name of the selected tables
		ArrayList tableSelection = new ArrayList();
		DBDataSourceModel dataModel = fConnectionDataModelHandler.getConnectionData();
		// Rows are walked in table order, so the stored list keeps the displayed order of the
		// checked names; no checked row gives an empty list.
		TableItem[] items = fTables.getItems();
		for (int i=0; i<items.length; i++)
		{
			if (items[i].getChecked())
			{
				tableSelection.add(items[i].getText(1));
			}
		}
		dataModel.setTables(tableSelection);
		validateControlState();
	}
	
	public void readTablesFromSchema(IProgressMonitor monitor) 
	{
		try
		{
			BaseTableListReader tableReader = BaseTableListReader.createTableReader(fConnectionDataModelHandler.getConnectionData());

			RunnableWithProgressWrapper wrapper = new RunnableWithProgressWrapper(tableReader);
			// Runs the reader in a forked thread with no cancel option; run returns after the
			// reader finishes, so its result is ready for the next line.
			getWizard().getContainer().run(true, false, wrapper);

			addToTable(fTables, tableReader.getResult());
			dialogChanged();
		}
		catch (Exception ex)
		{
			// On any failure the exception is logged, and neither the table nor the page state is
			// updated.
			Logger.error(getClass().getName(), ex.toString(), ex);
		}
	}
}
