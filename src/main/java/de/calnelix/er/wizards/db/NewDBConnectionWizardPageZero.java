/*
 * Lets the user either start a new database connection or reuse one stored in the workspace.
 * createControl builds two radio buttons and a read-only combo, then calls readModel, which fills
 * the combo with the connection keys held by the connection save participant under the plugin's
 * save participant key. validateControlState enables the combo only while the stored-connection
 * radio is selected. dialogChanged marks the page complete once a choice is usable. writeModel
 * then hands the choice to the shared connection data model handler, either as fresh connection
 * data or as the stored connection named by the combo text.
 */
package de.calnelix.er.wizards.db;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.saveparticipant.WorkspaceSaveParticipantManager;
import de.calnelix.er.wizards.BaseConnectionWizardPage;
import de.calnelix.er.wizards.BaseERMWizardPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

/**
 * Wizard page to choose between a new and a stored database connection.
 *
 */
public class NewDBConnectionWizardPageZero extends BaseConnectionWizardPage {

    /**
     * Holds one entry per stored connection key; after readModel its widget data is the same key
     * array.
     */
    private Combo fDBConnections = null;
    private Button fNewDBConnection = null;
    private Button fStoredDBConnection = null;

    /**
     * Constructor for NewDBConnectionWizardPageZero.
     */
    public NewDBConnectionWizardPageZero(ConnectionDataModelHandler aConnectionDataModellHandler) {
    	// The handler passed here is the one writeModel later fills through
    	// fConnectionDataModelHandler.
    	super(aConnectionDataModellHandler, "DatabaseTypeSelection");
    	setTitle("Database type selection");
    }

    /**
     * @see IDialogPage#createControl(Composite)
     */
	@Override
	public void createControl(Composite aParent) {

        // top level composite
        Canvas topLevel = new Canvas(aParent, SWT.NONE);
        // A single column with no margins stacks the radio group, the label and the combo
        // vertically, flush with the page edges.
        GridLayout topLevelLayout = new GridLayout(1, true);
        topLevelLayout.marginWidth = 0;
        topLevelLayout.marginHeight = 0;
        topLevel.setLayout(topLevelLayout);
        GridData topLevelData = new GridData(GridData.FILL_HORIZONTAL);
        topLevelData.verticalAlignment = SWT.TOP;
        topLevel.setLayoutData(topLevelData);

        // Choose database type group
        Group newConnectionGroup = new Group(topLevel, SWT.NONE);
        newConnectionGroup.setText("Please choose a database connection type");
        GridData dbNewConnectionGroupData = new GridData(GridData.FILL_HORIZONTAL);
        dbNewConnectionGroupData.grabExcessHorizontalSpace = true;
        dbNewConnectionGroupData.grabExcessVerticalSpace = true;
        newConnectionGroup.setLayoutData(dbNewConnectionGroupData);
        newConnectionGroup.setLayout(new GridLayout(1, true));

        // Both radio buttons share one Group, so SWT treats them as one radio set and selecting
        // one deselects the other.
        fNewDBConnection = new Button(newConnectionGroup, SWT.RADIO);
        GridData radioButtonGridData = new GridData();
        fNewDBConnection.setLayoutData(radioButtonGridData);
        fNewDBConnection.setText("New database connection");
        fNewDBConnection.addSelectionListener(new BaseERMWizardPage.LocalSelectionListener());

        fStoredDBConnection = new Button(newConnectionGroup, SWT.RADIO);
        radioButtonGridData = new GridData();
        fStoredDBConnection.setLayoutData(radioButtonGridData);
        fStoredDBConnection.setText("Stored database connection");
        fStoredDBConnection.addSelectionListener(new BaseERMWizardPage.LocalSelectionListener());

    	new Label(topLevel, SWT.NONE).setText("Stored database connections");
        // READ_ONLY means the user can only pick one of the listed keys, never type a new one.
        fDBConnections = new Combo(topLevel, SWT.READ_ONLY);
        GridData comboBoxGridData = new GridData(GridData.FILL_HORIZONTAL);
        fDBConnections.setLayoutData(comboBoxGridData);
        fDBConnections.addModifyListener(new BaseERMWizardPage.LocalModifyListener());

        // readModel runs last because it fills the combo and calls validateControlState, both of
        // which need every widget above to exist.
        setControl(topLevel);

        // Load saved data
        readModel();
    }

	/**
	 * Enables the stored connections combo box only if stored connections are selected.
	 */
	@Override
	protected void validateControlState(TypedEvent aEvent) {
		// validate stored DB connection combo box state
		if (fStoredDBConnection.getSelection()) {
			// A stored connection must be picked from the combo, so it is usable only in this
			// mode.
			fDBConnections.setEnabled(true);
		} else {
			fDBConnections.setEnabled(false);
		}
	}

	/**
     * Ensures that a new or a selected stored connection is chosen.
     */
    @Override
    protected void dialogChanged() {
        // Stays null on success, so setErrorMessage(null) clears a message left by an earlier
        // call.
        String erMessage = null;
        fIsCompleted = false;

        validateControlState();

        // Incomplete unless "new" is selected, or "stored" is selected and a combo item is chosen;
        // getSelectionIndex returns -1 when nothing is chosen, so "stored" with an empty or
        // unselected combo gives the error message.
        if (!fNewDBConnection.getSelection() && !(fStoredDBConnection.getSelection() && (fDBConnections.getSelectionIndex() != -1))) {
        	erMessage = "Please specify a database connection";
        } else {
        	fIsCompleted = true;
        }
        setPageComplete(fIsCompleted);
        setErrorMessage(erMessage);
     }

	/**
	 * @see de.calnelix.er.wizards.BaseERMWizardPage#readModel()
	 */
	@Override
	public void readModel() {
		// This key selects which connection save participant holds the stored connections.
		String key = EntityRelationshipPlugin.getDefault().getSaveParticipantKey();
		String[] dbCOnnectionData = WorkspaceSaveParticipantManager.getInstance().getConnectionSaveParticipant(key).getConnectionDataKeys();
		// Clearing first keeps entries from being duplicated when readModel runs more than once.
		fDBConnections.removeAll();
		for (int i=0; i< dbCOnnectionData.length; i++) {
			fDBConnections.add(dbCOnnectionData[i]);
		}
		// The raw key array is also attached to the combo so other code can reach it without
		// rebuilding it from the items.
		fDBConnections.setData(dbCOnnectionData);
		validateControlState();
	}

	/**
	 * @see de.calnelix.er.wizards.BaseERMWizardPage#writeModel()
	 */
	@Override
	public void writeModel() {
		// When neither radio button is selected, nothing is written to the handler.
		if (fNewDBConnection.getSelection()) {
			fConnectionDataModelHandler.createNewConnectionData();
		} else if (fStoredDBConnection.getSelection()) {
			String key = EntityRelationshipPlugin.getDefault().getSaveParticipantKey();

			// The combo's visible text is the chosen key, and it is used to fetch the matching
			// stored connection data.
			fConnectionDataModelHandler.setConnection(WorkspaceSaveParticipantManager.getInstance().getConnectionSaveParticipant(key).getConnectionData(fDBConnections.getText()));
		}
	}
}
