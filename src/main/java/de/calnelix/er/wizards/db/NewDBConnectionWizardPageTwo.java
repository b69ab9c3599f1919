/*
 * Lets the user pick one schema of the connected database from a read-only combo.
 * readSchemataDatabase runs a schema reader on the shared connection data inside the wizard
 * container, stores the reader's last error, loads the schema names into the combo and registers
 * the connection data with the workspace save participant. dialogChanged reports that error first
 * and otherwise requires a selected schema. readModel and writeModel move the schema text between
 * combo and model.
 */
package de.calnelix.er.wizards.db;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.modelreader.BaseSchemaReader;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.saveparticipant.WorkspaceSaveParticipantManager;
import de.calnelix.er.utils.ERConstants;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.wizards.BaseConnectionWizardPage;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * This wizard page is used to select the schema to read from database. 
 */
public class NewDBConnectionWizardPageTwo extends BaseConnectionWizardPage {

	private Combo fSchemata = null;

	public NewDBConnectionWizardPageTwo(final ConnectionDataModelHandler theConnectionDataModelHandler) {
		super(theConnectionDataModelHandler, "SchemaSelection");
		// Set titles
		setTitle("Schema selection");
	}

	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	@Override
	public void createControl(Composite theParent) 
	{
		Composite container = new Composite(theParent, SWT.NULL);
		GridLayout layout = new GridLayout();
		container.setLayout(layout);
		layout.numColumns = 2;
		layout.verticalSpacing = 5;

		Label label = new Label(container, SWT.NULL);
		label.setText("Available schemata");

		fSchemata = new Combo(container, SWT.READ_ONLY);
		// The initial items come from a constant list; readSchemataDatabase replaces them with the
		// names read from the database.
		fSchemata.setItems(ERConstants.VERSIONS_ORACLE);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL );
		fSchemata.setLayoutData(gd);
		// Any change of the combo re-validates the page at once.
		fSchemata.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e) {
				dialogChanged();
			}
		});

		setControl(container);
	}

	@Override
	protected void validateControlState(TypedEvent e) 
	{
		// No controls to update
	}

	/**
	 * Validates the schema selection and updates the error message.
	 */
	@Override
	protected void dialogChanged() 
	{
		String error = null;
		fIsCompleted = false;
		validateControlState();
		
		String errorMsg = fConnectionDataModelHandler.getConnectionData().getLastError();

		// A stored reader error blocks the page before the selection is even checked.
		if (errorMsg!=null && errorMsg.length()>0)
		{
			error = errorMsg;
		}
		else
		{
			if (fSchemata.getSelectionIndex()<0) {
				// The message names the manufacturer from the model: a manufacturer "X" gives
				// "Please select a X schema".
				error = "Please select a " + fConnectionDataModelHandler.getConnectionData().getManufactor() + " schema";
			} else {
				fIsCompleted = true;
			}
		}

		setPageComplete(fIsCompleted);
		setErrorMessage(error);
	}

	/**
	 * @see BaseConnectionWizardPage#readModel()
	 */
	@Override
	public void readModel() {

		DBDataSourceModel dataModel = fConnectionDataModelHandler.getConnectionData();
		fSchemata.setText(dataModel.getSchema());
	}

	/**
	 * @see BaseConnectionWizardPage#writeModel()
	 */
	@Override
	public void writeModel() {
		DBDataSourceModel dataModel = fConnectionDataModelHandler.getConnectionData();
		dataModel.setSchema(fSchemata.getText());
	}
	
	public boolean readSchemataDatabase(IProgressMonitor monitor) 
	{
		boolean result = false;
		try
		{
			DBDataSourceModel connectionData = fConnectionDataModelHandler.getConnectionData();
			BaseSchemaReader schemaReader = BaseSchemaReader.createSchemaReader(connectionData);

			RunnableWithProgressWrapper wrapper = new RunnableWithProgressWrapper(schemaReader);
			getWizard().getContainer().run(true, false, wrapper);

			// Storing the reader's error in the shared model lets dialogChanged here and on the
			// table page report it.
			connectionData.setLastError(schemaReader.getLastError());
			fSchemata.setItems(schemaReader.getResult());
			
			// Register the connection data with the workspace save participant
			String aKey = EntityRelationshipPlugin.getDefault().getSaveParticipantKey();
			WorkspaceSaveParticipantManager.getInstance().getConnectionSaveParticipant(aKey).addConnectionData(connectionData);
			// True only when reading, loading the combo and registering all finished without an
			// exception; otherwise the exception is logged and false is returned.
			result = true;
		}
		catch (Exception ex)
		{
			Logger.error(getClass().getName(), ex.toString(), ex);
		}
		return result;
	}
}
