/*
 * Builds the wizard page where the user picks creating SQL code or altering code against a stored
 * snapshot, and chooses which parts of the schema go into the output. createControl lays out two
 * radio buttons, a read-only snapshot combo and eleven check boxes. It then fills the combo from
 * the plugin's snapshot save participant and copies the shared GeneratorProperties into the
 * widgets through readModel. writeModel copies the widget state back into that same properties
 * object, which the other wizard pages also hold. dialogChanged decides when the page counts as
 * complete, and validateControlState enables the combo only for altering code.
 */
package de.calnelix.er.wizards.generate;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.saveparticipant.SnapshotProperties;
import de.calnelix.er.saveparticipant.WorkspaceSaveParticipantManager;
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

public class GenerateSQLPageTwo extends BaseERMWizardPage
{	
	private static final String FORCE_UNIQUE_INDEXES = "Force unique indexes";
	private static final String PLEASE_SELECT_A_SNAPSHOT = "Please select a snapshot";
	private static final String PLEASE_CHOOSE_THE_TYPE_OF_GENERATOR = "Please choose the type of generator";
	private static final String COLUMN_COMMENTS = "Column comments";
	private static final String INDEXES = "Indexes";
	private static final String CHECK_CONSTRAINTS = "Check constraints";
	private static final String REFERENCES = "References";
	private static final String ALTERNATE_KEY = "Alternate key";
	private static final String IDENTIFYING_KEY = "Identifying key";
	private static final String GENERATE_ALTERING_CODE_AGAINST_PREVIOUS_SNAPSHOT = "Generate altering code against previous snapshot";
	/**
	 * Page name handed to the base page, separate from the title text GENERATOR_PROPERTIES.
	 */
	private static final String GENERATORPROPERTIES = "GeneratorProperties";
	private static final String GENERATOR_PROPERTIES = "Generator properties";
	private static final String PLEASE_CHOOSE_A_GENERATOR_TYPE = "Please choose a generator type";
	private static final String GENERATE_CREATING_CODE = "Generate creating code";
	private static final String GENERATE = "Generate";
	private static final String TABLES = "Tables";
	private static final String TABLE_COMMENTS = "Table comments";
	private static final String PRE_SCRIPTS = "Pre scripts";
	private static final String POST_SCRIPTS = "Post scripts";

	/**
	 * The two radios share one parent, so SWT lets at most one be selected; both start unselected,
	 * which dialogChanged reports as an error.
	 */
	private Button fCreateGenerator = null;
	private Button fAlterGenerator = null;
	/**
	 * Item texts are snapshot toString values, and each text is also the setData key of its
	 * SnapshotProperties object, so every lookup goes by text.
	 */
	private Combo fSnapshots = null;
	private Button fGenTables = null;
	private Button fGenTableComments = null;
	private Button fGenPreScripts = null;
	private Button fGenPostScripts = null;
	private Button fGenReferences = null;
	private Button fGenCheckConstraints = null;
	private Button fGenIndexes = null;
	private Button fGenIndexesForceUnique = null;
	private Button fGenColumnComments = null;
	private Button fGenIdentifying = null;
	private Button fGenAlternate = null;
	/**
	 * The same object the wizard hands to its other pages; readModel reads it and writeModel
	 * writes it.
	 */
	private GeneratorProperties fProperties = null;
	
	public GenerateSQLPageTwo(GeneratorProperties xProperties)
	{
		super(GENERATORPROPERTIES);
		// Keeps the caller's reference, so values written here are what later pages read.
		fProperties = xProperties;
		setTitle(GENERATOR_PROPERTIES);
	}	
	
	public void createControl(Composite parent)
	{
		Canvas xRoot = new Canvas(parent, SWT.NONE);
		// One column with no margins stacks the two groups vertically, flush with the page edges.
		GridLayout xLayout = new GridLayout(1, true);
		xLayout.marginWidth = 0;
		xLayout.marginHeight = 0;
		xRoot.setLayout(xLayout);
        GridData xGridData = new GridData(GridData.FILL_HORIZONTAL);
        xGridData.verticalAlignment = SWT.TOP;
		xRoot.setLayoutData(xGridData);
        
		// Generator type
		Group xGeneratorType = new Group(xRoot, SWT.NONE);
		xGeneratorType.setText(PLEASE_CHOOSE_A_GENERATOR_TYPE);
		xGridData = new GridData(GridData.FILL_HORIZONTAL);
		xGridData.verticalAlignment = SWT.TOP;
		xGridData.grabExcessHorizontalSpace = true;
		xGridData.grabExcessVerticalSpace = true;
		xGeneratorType.setLayoutData(xGridData);
		// Two equal columns place the radios side by side, and the combo below spans both.
		xGeneratorType.setLayout(new GridLayout(2, true));		

		fCreateGenerator = new Button(xGeneratorType, SWT.RADIO);
		xGridData = new GridData();
		fCreateGenerator.setLayoutData(xGridData);
		fCreateGenerator.setText(GENERATE_CREATING_CODE);
		fCreateGenerator.addSelectionListener(new LocalSelectionListener());
		
		fAlterGenerator = new Button(xGeneratorType, SWT.RADIO);
		xGridData = new GridData();
		fAlterGenerator.setLayoutData(xGridData);
		fAlterGenerator.setText(GENERATE_ALTERING_CODE_AGAINST_PREVIOUS_SNAPSHOT);
		fAlterGenerator.addSelectionListener(new LocalSelectionListener());
		
		// Read-only, so only existing snapshots can be picked, and getSelectionIndex stays -1
		// until one is.
		fSnapshots = new Combo(xGeneratorType, SWT.READ_ONLY);
		xGridData = new GridData(GridData.FILL_HORIZONTAL);
		xGridData.grabExcessHorizontalSpace = true;
		xGridData.grabExcessVerticalSpace = false;
		xGridData.horizontalSpan = 2;
		fSnapshots.setLayoutData(xGridData);
		fSnapshots.addModifyListener(new LocalModifyListener());
		
		Group xGeneratorSettings = new Group(xRoot, SWT.NONE);
		xGeneratorSettings.setText(GENERATE);
		// Three equal columns fill row by row: Tables, Table comments and Pre scripts form the
		// first row, and Force unique indexes and Column comments form the fourth.
		xGeneratorSettings.setLayout(new GridLayout(3, true));
		xGridData = new GridData(GridData.FILL_BOTH);
        xGridData.verticalAlignment = SWT.TOP;
		xGridData.grabExcessHorizontalSpace = true;
		xGridData.grabExcessVerticalSpace = true;
		xGeneratorSettings.setLayoutData(xGridData);	
		
		// Every check box starts checked; readModel sets boxes to checked for true properties but
		// has no path that unchecks them.
		fGenTables = new Button(xGeneratorSettings, SWT.CHECK);
		fGenTables.setSelection(true);
		fGenTables.setText(TABLES);
		xGridData = new GridData();
		xGridData.grabExcessHorizontalSpace = true;
		xGridData.grabExcessVerticalSpace = false;
        fGenTables.setLayoutData(xGridData);
		fGenTables.addSelectionListener(new LocalSelectionListener());

		fGenTableComments = new Button(xGeneratorSettings, SWT.CHECK);
		fGenTableComments.setSelection(true);
		fGenTableComments.setText(TABLE_COMMENTS);
		xGridData = new GridData();
		xGridData.grabExcessHorizontalSpace = true;
		xGridData.grabExcessVerticalSpace = false;
        fGenTableComments.setLayoutData(xGridData);
		fGenTableComments.addSelectionListener(new LocalSelectionListener());
		
		fGenPreScripts = new Button(xGeneratorSettings, SWT.CHECK);
		fGenPreScripts.setSelection(true);
		fGenPreScripts.setText(PRE_SCRIPTS);
		xGridData = new GridData();
		xGridData.grabExcessHorizontalSpace = true;
		xGridData.grabExcessVerticalSpace = false;
        fGenPreScripts.setLayoutData(xGridData);
		fGenPreScripts.addSelectionListener(new LocalSelectionListener());

		fGenPostScripts = new Button(xGeneratorSettings, SWT.CHECK);
		fGenPostScripts.setSelection(true);
		fGenPostScripts.setText(POST_SCRIPTS);
		xGridData = new GridData();
		xGridData.grabExcessHorizontalSpace = true;
		xGridData.grabExcessVerticalSpace = false;
        fGenPostScripts.setLayoutData(xGridData);
		fGenPostScripts.addSelectionListener(new LocalSelectionListener());

		fGenIdentifying = new Button(xGeneratorSettings, SWT.CHECK);
		fGenIdentifying.setSelection(true);
		fGenIdentifying.setText(IDENTIFYING_KEY);
		xGridData = new GridData();
		xGridData.grabExcessHorizontalSpace = true;
		xGridData.grabExcessVerticalSpace = false;
        fGenIdentifying.setLayoutData(xGridData);
		fGenIdentifying.addSelectionListener(new LocalSelectionListener());
		
		fGenAlternate = new Button(xGeneratorSettings, SWT.CHECK);
		fGenAlternate.setSelection(true);
		fGenAlternate.setText(ALTERNATE_KEY);
		xGridData = new GridData();
		xGridData.grabExcessHorizontalSpace = true;
		xGridData.grabExcessVerticalSpace = false;
        fGenAlternate.setLayoutData(xGridData);
		fGenAlternate.addSelectionListener(new LocalSelectionListener());

		fGenReferences = new Button(xGeneratorSettings, SWT.CHECK);
		fGenReferences.setSelection(true);
		fGenReferences.setText(REFERENCES);
		xGridData = new GridData();
		xGridData.grabExcessHorizontalSpace = true;
		xGridData.grabExcessVerticalSpace = false;
        fGenReferences.setLayoutData(xGridData);
		fGenReferences.addSelectionListener(new LocalSelectionListener());
		
		fGenCheckConstraints = new Button(xGeneratorSettings, SWT.CHECK);
		fGenCheckConstraints.setSelection(true);
		fGenCheckConstraints.setText(CHECK_CONSTRAINTS);
		xGridData = new GridData();
		xGridData.grabExcessHorizontalSpace = true;
		xGridData.grabExcessVerticalSpace = false;
        fGenCheckConstraints.setLayoutData(xGridData);
		fGenCheckConstraints.addSelectionListener(new LocalSelectionListener());

		fGenIndexes = new Button(xGeneratorSettings, SWT.CHECK);
		fGenIndexes.setSelection(true);
		fGenIndexes.setText(INDEXES);
		xGridData = new GridData();
		xGridData.grabExcessHorizontalSpace = true;
		xGridData.grabExcessVerticalSpace = false;
        fGenIndexes.setLayoutData(xGridData);
		fGenIndexes.addSelectionListener(new LocalSelectionListener());
		
		// Shares the grid with Indexes but is not enabled or disabled with it, and writeModel
		// stores the two flags independently.
		fGenIndexesForceUnique = new Button(xGeneratorSettings, SWT.CHECK);
		fGenIndexesForceUnique.setSelection(true);
		fGenIndexesForceUnique.setText(FORCE_UNIQUE_INDEXES);
		xGridData = new GridData();
		xGridData.grabExcessHorizontalSpace = true;
		xGridData.grabExcessVerticalSpace = false;
        fGenIndexesForceUnique.setLayoutData(xGridData);
		fGenIndexesForceUnique.addSelectionListener(new LocalSelectionListener());
		
		fGenColumnComments = new Button(xGeneratorSettings, SWT.CHECK);
		fGenColumnComments.setSelection(true);
		fGenColumnComments.setText(COLUMN_COMMENTS);
		xGridData = new GridData();
		xGridData.grabExcessHorizontalSpace = true;
		xGridData.grabExcessVerticalSpace = false;
        fGenColumnComments.setLayoutData(xGridData);
		fGenColumnComments.addSelectionListener(new LocalSelectionListener());
		
		setControl(xRoot);
		// loadSnapshots must run before readModel, which searches the combo items to reselect a
		// saved snapshot and finds nothing in an empty combo.
		loadSnapshots();
	    readModel();
	}
	
	/**
	 * Asks the workspace save-participant manager for the snapshot participant registered under
	 * this plugin's key, then lists the snapshots it returns for the properties' context. Two
	 * snapshots with the same text give two items but a single setData entry, the later snapshot.
	 */
	private void loadSnapshots()
	{
		EntityRelationshipPlugin xPlugin = EntityRelationshipPlugin.getDefault();
		String xPlugInSaveParticipantKey = xPlugin.getSaveParticipantKey();
	    
	    WorkspaceSaveParticipantManager xSaveManager = WorkspaceSaveParticipantManager.getInstance();
	    SnapshotProperties xSnapshotsProperties[] = xSaveManager.getSnapshotSaveParticipant(xPlugInSaveParticipantKey)
	    		.getSnapshotProperties(fProperties.getContext());
	    
	    for (int i = 0; i < xSnapshotsProperties.length; i++)
	    {
	    	fSnapshots.add(xSnapshotsProperties[i].toString());
	    	fSnapshots.setData(xSnapshotsProperties[i].toString(), xSnapshotsProperties[i]);
	    }
	}
	

	/**
	 * Recomputes completion on each call: the flag is cleared first and set only on a valid path.
	 * With no radio selected, the generator-type error shows. Creating code is always complete.
	 * Altering code is complete only once a snapshot is selected; for example, altering with index
	 * -1 leaves the page incomplete and shows the snapshot message.
	 */
	protected void dialogChanged()
	{
		String xErrorMessage = PLEASE_CHOOSE_THE_TYPE_OF_GENERATOR;
		fIsCompleted = false;
		if (fCreateGenerator.getSelection() == false && fAlterGenerator.getSelection() == false)
		{
			setErrorMessage(xErrorMessage);
		}
		else if (fCreateGenerator.getSelection() == true)
		{
			// Clearing the message removes any error left by an earlier call.
			setErrorMessage(null);
			fIsCompleted = true;
		}
		else if (fAlterGenerator.getSelection() == true)
		{
			if (fSnapshots.getSelectionIndex() == -1)
			{
				setErrorMessage(PLEASE_SELECT_A_SNAPSHOT);			
			}
			else
			{
				setErrorMessage(null);
				fIsCompleted = true;				
			}
		}
		setPageComplete(fIsCompleted);
	}

	/**
	 * Ignores the event and takes the combo's enabled state from the alter radio alone, so the
	 * combo is disabled while creating code is chosen or while no radio is selected.
	 */
	protected void validateControlState(TypedEvent xEvent)
	{
		if (fAlterGenerator.getSelection() == true)
		{
			fSnapshots.setEnabled(true);
		}
		else
		{
			fSnapshots.setEnabled(false);
		}
	}

	
	//////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * @see BaseERMWizardPage#readModel()
	 */
	public void readModel()
	{
		// Creating code wins if both properties are true; if neither is, both radios keep their
		// current state.
		if (fProperties.getCreateGenerator())
		{
			fCreateGenerator.setSelection(true);
			fAlterGenerator.setSelection(false);
		}
		else if (fProperties.getAlterGenerator())
		{
			fCreateGenerator.setSelection(false);
			fAlterGenerator.setSelection(true);
			// Selects the first item for which the saved snapshot equals the stored snapshot's
			// toString text. With no match the combo stays unselected, which dialogChanged treats
			// as incomplete.
			for (int i = 0; i < fSnapshots.getItemCount(); i++)
			{
				SnapshotProperties xSnapShot = (SnapshotProperties) fSnapshots.getData(fSnapshots.getItem(i));
				if (fProperties.getSnapshot().equals(xSnapShot.toString()))
				{
					fSnapshots.select(i);
					break;
				}
			}
		}
		
		if (fProperties.getGenTables()) fGenTables.setSelection(true);
		if (fProperties.getGenTableComments()) fGenTableComments.setSelection(true);
		if (fProperties.getGenPreScripts()) fGenPreScripts.setSelection(true);
		if (fProperties.getGenPostScripts()) fGenPostScripts.setSelection(true);
		if (fProperties.getGenIdentifying()) fGenIdentifying.setSelection(true);
		if (fProperties.getGenAlternate()) fGenAlternate.setSelection(true);
		if (fProperties.getGenReferences()) fGenReferences.setSelection(true);
		if (fProperties.getGenCheckConstraints()) fGenCheckConstraints.setSelection(true);
		if (fProperties.getGenIndexes()) fGenIndexes.setSelection(true);
		if (fProperties.getGenIndexesForceUnique()) fGenIndexesForceUnique.setSelection(true);
		if (fProperties.getGenColumnComments()) fGenColumnComments.setSelection(true);
		// Disables the creating radio when the properties forbid creation code, but leaves its
		// selection as set above.
		if (fProperties.getDisableCreationGenerator()) fCreateGenerator.setEnabled(false);
		else fCreateGenerator.setEnabled(true);
		
		// Runs the inherited validation, with an event sourced from this page, once every widget
		// has been restored.
		validateControls(new TypedEvent(this));
	}

	/**
	 * Copies widget state into the shared properties; the wizard dialog calls this before Next and
	 * Finish. With no radio selected, the generator flags and the snapshot keep their old values.
	 */
	public void writeModel()
	{
		if (fCreateGenerator.getSelection() == true)
		{
			fProperties.setCreateGenerator(true);
			fProperties.setAlterGenerator(false);
		}
		else if (fAlterGenerator.getSelection() == true)
		{
			fProperties.setCreateGenerator(false);
			fProperties.setAlterGenerator(true);
			// Looks up the SnapshotProperties object by the selected item's text. getItem needs a
			// valid index, so this path relies on a selected snapshot, which dialogChanged
			// requires before marking the page complete.
			fProperties.setSnapshot((SnapshotProperties) fSnapshots.getData(fSnapshots.getItem(fSnapshots.getSelectionIndex())));
		}
		
		// Each check box maps one to one onto a boolean property, and an unchecked box is written
		// as false.
		if (fGenTables.getSelection() == true) fProperties.setGenTables(true);
		else fProperties.setGenTables(false);
		
		if (fGenTableComments.getSelection() == true) fProperties.setGenTableComments(true);
		else fProperties.setGenTableComments(false);

		if (fGenPreScripts.getSelection() == true) fProperties.setGenPreScripts(true);
		else fProperties.setGenPreScripts(false);

		if (fGenPostScripts.getSelection() == true) fProperties.setGenPostScripts(true);
		else fProperties.setGenPostScripts(false);
		
		if (fGenIdentifying.getSelection() == true) fProperties.setGenIdentifying(true);
		else fProperties.setGenIdentifying(false);

		if (fGenAlternate.getSelection() == true) fProperties.setGenAlternate(true);
		else fProperties.setGenAlternate(false);

		if (fGenReferences.getSelection() == true) fProperties.setGenReferences(true);
		else fProperties.setGenReferences(false);

		if (fGenCheckConstraints.getSelection() == true) fProperties.setGenCheckConstraints(true);
		else fProperties.setGenCheckConstraints(false);

		if (fGenIndexesForceUnique.getSelection() == true) fProperties.setGenIndexesForceUnique(true);
		else fProperties.setGenIndexesForceUnique(false);
		
		if (fGenIndexes.getSelection() == true) fProperties.setGenIndexes(true);
		else fProperties.setGenIndexes(false);
		
		if (fGenColumnComments.getSelection() == true) fProperties.setGenColumnComments(true);
		else fProperties.setGenColumnComments(false);
	}

}
