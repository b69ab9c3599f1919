/*
 * Builds a wizard page for managing model snapshots: creating one with a description, restoring or
 * deleting stored snapshots listed in a combo, saving and loading .snp files, and exporting or
 * importing the model as XML. Two selection listeners route button clicks by label text to the
 * action methods. The combo's items and the SnapshotProperties array kept in its data must stay
 * index-aligned, because restore and delete index that array with the combo's selection. Long work
 * runs through RunnableWithProgressWrapper in a progress dialog or the wizard container. An
 * imported XML model replaces fParentModel and fContexts before applyModelToEditor pushes them
 * into the editor.
 */
package de.calnelix.er.wizards.snapshot;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.components.ERButtonDataHelper;
import de.calnelix.er.editors.IErEditor;
import de.calnelix.er.editors.LogicalErEditor;
import de.calnelix.er.modelreader.SchemaImportReader;
import de.calnelix.er.modelreader.xml.XMLDataSourceModel;
import de.calnelix.er.modelreader.xml.XMLImporter;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.modelwriter.xml.BaseExporter;
import de.calnelix.er.modelwriter.xml.XMLExporter;
import de.calnelix.er.runnables.ApplyNewParentModelRunnable;
import de.calnelix.er.runnables.BaseProgressRunnable;
import de.calnelix.er.runnables.CreateSnapshotRunnable;
import de.calnelix.er.runnables.LoadSnapshotRunnable;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.runnables.SaveSnapshotRunnable;
import de.calnelix.er.runnables.XMLLoadModelRunnable;
import de.calnelix.er.runnables.XMLSaveModelRunnable;
import de.calnelix.er.saveparticipant.SnapshotProperties;
import de.calnelix.er.saveparticipant.WorkspaceSaveParticipantManager;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.utils.MessageBoxes;
import de.calnelix.er.wizards.BaseERMWizardPage;
import de.calnelix.ermtxmlSchema.ModelDocument;

import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

public class SnapshotPageOne extends BaseERMWizardPage
{

	private final static String GROUP_CREATE = "Create a snapshot";
	private final static String BUTTON_CREATE = "Create";

	private final static String GROUP_STORED = "Stored snapshots";

	private final static String BUTTON_RESTORE = "Restore";
	private final static String BUTTON_DELETE = "Delete";
	private final static String BUTTON_DELETEALL = "Delete all";

	private final static String GROUP_LOADSAVE = "Load / Save";
	private final static String BUTTON_LOAD = "Load..";
	private final static String BUTTON_SAVE = "Save..";
	
	private final static String SNAPSHOT_DLG_EXT_TEXT = "*.snp";

	private final static String GROUP_XMLLOADSAVE = "Save as XML";
	private final static String BUTTON_XMLSAVE = "Save..";
	private final static String BUTTON_XMLLOAD = "Load..";
	private final static String SNAPSHOT_DLG_XMLEXT = "xml";
	private final static String SNAPSHOT_DLG_XMLEXT_TEXT = "*.xml";
	private final static String SNAPSHOT_DLG_TITLE = "Snapshots";

	private final static String SNAPSHOT_DLG_TEXT = "SNP Snapshots";

	private final static String DIALOG_SNAPSHOT_MESSAGE_DEFAULT = "Manage snapshots";

	private final static String DIALOG_SNAPSHOT_MESSAGE_SAVED = "Model saved as ";

	private final static String DIALOG_SNAPSHOT_MESSAGE_NOTSAVED = "Model not saved as ";

	private final static String ERROR_FILE_SAVE = "Error saving file: ";

	private final static String ERROR_FILE_LOAD = "Error loading file: ";


	/**
	 * Dispatches clicks from the snapshot buttons by comparing the clicked button's label with the
	 * label constants, so a button's text and its constant must stay equal or the click does
	 * nothing.
	 */
	private class LocalSelectionListener implements SelectionListener
	{

		public void widgetDefaultSelected(SelectionEvent evt)
		{
		}

		public void widgetSelected(SelectionEvent evt)
		{
			Button b = (Button) evt.getSource();
			String s = b.getText();
			if (BUTTON_CREATE.equals(s))
			{
				createAction();
			}
			else if (BUTTON_RESTORE.equals(s))
			{
				restoreAction();
			}
			else if (BUTTON_DELETE.equals(s))
			{
				deleteAction();
			}
			else if (BUTTON_DELETEALL.equals(s))
			{
				deleteAllAction();
			}
			else if (BUTTON_LOAD.equals(s))
			{
				loadAction();
			}
			else if (BUTTON_SAVE.equals(s))
			{
				saveAction();
			}
			else if (BUTTON_XMLSAVE.equals(s))
			{
				saveXMLAction();
			}
		}
	}
	
	
	/**
	 * The XML buttons get their own listener because their labels equal BUTTON_SAVE and
	 * BUTTON_LOAD. Label text alone could not tell them from the snapshot Load/Save buttons in a
	 * shared listener; here the same texts lead to the XML actions.
	 */
	private class LocalXMLSelectionListener implements SelectionListener
	{

		public void widgetDefaultSelected(SelectionEvent evt)
		{
		}

		public void widgetSelected(SelectionEvent evt)
		{
			Button b = (Button) evt.getSource();
			String s = b.getText();
			if (BUTTON_SAVE.equals(s))
			{
				saveXMLAction();
			}
			else if (BUTTON_LOAD.equals(s))
			{
				loadXMLAction();
			}
		}
	}

	/**
	 * Read-only list of stored snapshots; its data slot holds the SnapshotProperties array whose
	 * entry i belongs to item i.
	 */
	private Combo fSnapshots = null;
	private Text fDescription = null;
	private Button fButtonCreate = null;
	private Button fButtonRestore = null;
	private Button fButtonDelete = null;
	private Button fButtonDeleteAll = null;
	/**
	 * Check box read on each XML export or import and passed to the exporter or importer.
	 */
	private Button fValidateXML = null;
	private Button fButtonSave = null;
	private Button fButtonLoad = null;

	/**
	 * Model that snapshots and XML exports are taken from; a successful XML import replaces it.
	 */
	private ParentModel fParentModel = null;
	/**
	 * Contexts from the last imported XML source, handed with fParentModel to
	 * ApplyNewParentModelRunnable; empty until an import succeeds.
	 */
	private String[] fContexts = new String[]{};
	private IErEditor fEditor = null;
	
	
	public SnapshotPageOne(ParentModel parentModel, IErEditor erEditor)
	{
		// The page name is the class's toString text, e.g. "class
		// de.calnelix.er.wizards.snapshot.SnapshotPageOne".
		super(SnapshotPageOne.class.toString());
		fParentModel = parentModel;
		fEditor = erEditor;
		setMessage(DIALOG_SNAPSHOT_MESSAGE_DEFAULT);
		setTitle(SNAPSHOT_DLG_TITLE);
	}

	@Override
	public void createControl(Composite parent)
	{
		// The page is a one-column grid stacking four groups from top to bottom: create, stored
		// snapshots, .snp load/save and XML.
		Canvas container = new Canvas(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, true);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		container.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.verticalAlignment = SWT.TOP;
		container.setLayoutData(gd);

		Group createGroup = new Group(container, SWT.NONE);
		createGroup.setText(GROUP_CREATE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.verticalAlignment = SWT.TOP;
		createGroup.setLayoutData(gd);
		GridLayout gl = new GridLayout(1, true);
		createGroup.setLayout(gl);

		fDescription = new Text(createGroup, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.verticalAlignment = SWT.TOP;
		fDescription.setLayoutData(gd);

		Canvas createButtons = new Canvas(createGroup, SWT.NONE);
		gl = new GridLayout(1, true);
		gl.verticalSpacing = 10;
		gl.marginWidth = 0;
		createButtons.setLayout(gl);
		GridData cgd = new GridData(GridData.FILL_HORIZONTAL);
		cgd.horizontalAlignment = GridData.END;
		createButtons.setLayoutData(cgd);

		fButtonCreate = new Button(createButtons, SWT.PUSH);
		ERButtonDataHelper.setButtonGridData(fButtonCreate, false);
		fButtonCreate.setText(BUTTON_CREATE);
		// One listener instance serves every snapshot button and tells them apart by label.
		LocalSelectionListener selList = new LocalSelectionListener();
		fButtonCreate.addSelectionListener(selList);

		Group restoreGroup = new Group(container, SWT.NONE);
		restoreGroup.setText(GROUP_STORED);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.verticalAlignment = SWT.TOP;
		restoreGroup.setLayoutData(gd);
		gl = new GridLayout(1, true);
		restoreGroup.setLayout(gl);

		// READ_ONLY stops the user typing text, so a selection is one of the items added by
		// readModel.
		fSnapshots = new Combo(restoreGroup, SWT.READ_ONLY);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.verticalAlignment = SWT.TOP;
		fSnapshots.setLayoutData(gd);
		LocalModifyListener modifyListener = new LocalModifyListener();
		fSnapshots.addModifyListener(modifyListener);

		Canvas restoreButtons = new Canvas(restoreGroup, SWT.NONE);
		// Three equal columns hold Restore, Delete and Delete all in one row.
		gl = new GridLayout(3, true);
		gl.verticalSpacing = 10;
		gl.marginWidth = 0;
		restoreButtons.setLayout(gl);
		GridData rgd = new GridData(GridData.FILL_HORIZONTAL);
		rgd.horizontalAlignment = GridData.END;
		restoreButtons.setLayoutData(rgd);

		fButtonRestore = new Button(restoreButtons, SWT.PUSH);
		ERButtonDataHelper.setButtonGridData(fButtonRestore, false);
		fButtonRestore.setText(BUTTON_RESTORE);
		fButtonRestore.addSelectionListener(selList);

		fButtonDelete = new Button(restoreButtons, SWT.PUSH);
		ERButtonDataHelper.setButtonGridData(fButtonDelete, false);
		fButtonDelete.setText(BUTTON_DELETE);
		fButtonDelete.addSelectionListener(selList);

		fButtonDeleteAll = new Button(restoreButtons, SWT.PUSH);
		ERButtonDataHelper.setButtonGridData(fButtonDeleteAll, false);
		fButtonDeleteAll.setText(BUTTON_DELETEALL);
		fButtonDeleteAll.addSelectionListener(selList);
	


		Group loadSaveGroup = new Group(container, SWT.NONE);
		loadSaveGroup.setText(GROUP_LOADSAVE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.verticalAlignment = SWT.TOP;
		loadSaveGroup.setLayoutData(gd);
		gl = new GridLayout(1, false);
		loadSaveGroup.setLayout(gl);

		Canvas loadButtons = new Canvas(loadSaveGroup, SWT.NONE);
		gl = new GridLayout(2, true);
		gl.verticalSpacing = 10;
		gl.marginWidth = 0;
		loadButtons.setLayout(gl);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalAlignment = GridData.END;
		loadButtons.setLayoutData(gd);

		fButtonLoad = new Button(loadButtons, SWT.PUSH);
		ERButtonDataHelper.setButtonGridData(fButtonLoad, false);
		fButtonLoad.setText(BUTTON_LOAD);
		fButtonLoad.addSelectionListener(selList);

		fButtonSave = new Button(loadButtons, SWT.PUSH);
		ERButtonDataHelper.setButtonGridData(fButtonSave, false);
		fButtonSave.setText(BUTTON_SAVE);
		fButtonSave.addSelectionListener(selList);
		

		Group xmlLoadSaveGroup = new Group(container, SWT.NONE);
		xmlLoadSaveGroup.setText(GROUP_XMLLOADSAVE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.verticalAlignment = SWT.TOP;
		xmlLoadSaveGroup.setLayoutData(gd);
		gl = new GridLayout(2, true);
		xmlLoadSaveGroup.setLayout(gl);

		fValidateXML = new Button(xmlLoadSaveGroup, SWT.CHECK);
		fValidateXML.setToolTipText("Enabling this option might result in longer processing.");
		fValidateXML.setText("Validate XML");

		Canvas xmlLoadButtons = new Canvas(xmlLoadSaveGroup, SWT.NONE);
		gl = new GridLayout(2, true);
		gl.verticalSpacing = 10;
		gl.marginWidth = 0;
		xmlLoadButtons.setLayout(gl);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalAlignment = GridData.END;
		xmlLoadButtons.setLayoutData(gd);

		Button saveButton = new Button(xmlLoadButtons, SWT.PUSH);
		ERButtonDataHelper.setButtonGridData(saveButton, false);
		saveButton.setText(BUTTON_XMLSAVE);
		LocalXMLSelectionListener xmlSelList = new LocalXMLSelectionListener();
		saveButton.addSelectionListener(xmlSelList);

		Button loadButton = new Button(xmlLoadButtons, SWT.PUSH);
		ERButtonDataHelper.setButtonGridData(loadButton, false);
		loadButton.setText(BUTTON_XMLLOAD);
		loadButton.addSelectionListener(xmlSelList);
		// XML import is enabled only when the editor context is exactly "Logical", because
		// applyModelToEditor casts fEditor to LogicalErEditor.
		if (!"Logical".equals(fEditor.getContext()))
		{
			loadButton.setEnabled(false);
			loadButton.setToolTipText("Available when logical model selected.");
		}
		else
		{
			loadButton.setEnabled(true);
			loadButton.setToolTipText("");
		}
		
		// readModel and validateControlState run only after every widget exists, because both use
		// fSnapshots and the buttons.
		setControl(container);
		readModel();
		validateControlState(null);
	}

	@Override
	protected void dialogChanged()
	{
		// Any change marks the page complete; the page has no required input.
		fIsCompleted = true;
		setPageComplete(fIsCompleted);
	}

	@Override
	protected void validateControlState(TypedEvent evt)
	{
		// Restore and Delete need a selected snapshot (index -1 means none); Delete all needs at
		// least one item.
		if (fSnapshots.getSelectionIndex() > -1)
		{
			fButtonRestore.setEnabled(true);
			fButtonDelete.setEnabled(true);
		}
		else
		{
			fButtonRestore.setEnabled(false);
			fButtonDelete.setEnabled(false);
		}
		if (fSnapshots.getItemCount() > 0)
		{
			fButtonDeleteAll.setEnabled(true);
		}
		else
		{
			fButtonDeleteAll.setEnabled(false);
		}
	}

	@Override
	public void readModel()
	{
		// Snapshots come from the save participant registered under the plugin's key.
		String saveParticipantKey = EntityRelationshipPlugin.getDefault().getSaveParticipantKey();

		SnapshotProperties[] allSnapshots = WorkspaceSaveParticipantManager.getInstance().getSnapshotSaveParticipant(saveParticipantKey).getAllSnapshotProperties();
		// The array is stored on the combo and read back, so the combo data, not a local variable,
		// is the list later actions index into.
		fSnapshots.setData(allSnapshots);
		allSnapshots = (SnapshotProperties[]) fSnapshots.getData();
		fSnapshots.removeAll();
		// Items are added in array order, pairing combo index i with allSnapshots[i]; an empty
		// array leaves an empty combo.
		for (int i = 0; i < allSnapshots.length; i++)
		{
			fSnapshots.add(allSnapshots[i].toString());
		}
	}

	@Override
	public void writeModel()
	{
		// Nothing to write, because every action takes effect when its button is clicked.
		return;
	}

	protected void createAction()
	{
		// createSnapshotCreateRunnable logs and swallows its failures, so readModel still runs and
		// the combo shows whatever the store then holds.
		createSnapshotCreateRunnable();
		readModel();
	}

	private void createSnapshotCreateRunnable()
	{
		// The dialog belongs to the active workbench window's shell and opens as soon as run
		// starts.
		IRunnableContext context = new ProgressMonitorDialog(EntityRelationshipPlugin.getDefault().getWorkbench()
				.getActiveWorkbenchWindow().getShell());
		((ProgressMonitorDialog) context).setOpenOnRun(true);
		try
		{
			// The text typed in fDescription becomes the new snapshot's description.
			IRunnableWithProgress op = new RunnableWithProgressWrapper(new CreateSnapshotRunnable(fParentModel, fParentModel.getUniqueIdentifierProvider(), fDescription.getText()));
			// run(true, false, ...) forks the work off the UI thread and offers no cancel button.
			context.run(true, false, op);
			((ProgressMonitorDialog) context).close();
		}
		catch (Exception e)
		{
			Logger.error(this.getClass().getName(), e.toString(), e);
		}

	}

	/**
	 * Writes a snapshot of fParentModel, with the description text, to filename. Exceptions are
	 * logged here and passed on to the caller.
	 */
	private void createSnapshotSaveRunnable(String filename)
	{
		IRunnableContext context = new ProgressMonitorDialog(EntityRelationshipPlugin.getDefault().getWorkbench()
				.getActiveWorkbenchWindow().getShell());
		((ProgressMonitorDialog) context).setOpenOnRun(true);
		try
		{
			IRunnableWithProgress op = new RunnableWithProgressWrapper(new SaveSnapshotRunnable(getShell(),fParentModel, fParentModel.getUniqueIdentifierProvider(), fDescription.getText(), filename));
			context.run(true, false, op);
			((ProgressMonitorDialog) context).close();
		}
		catch (Exception e)
		{
			Logger.error(this.getClass().getName(), e.toString(), e);
			throw new RuntimeException(e.toString(), e);
		}

	}

	protected void restoreAction()
	{
		int index = fSnapshots.getSelectionIndex();
		// Index -1 means nothing is selected, and the click does nothing.
		if (index > -1)
		{
			SnapshotProperties[] spa = (SnapshotProperties[]) fSnapshots
					.getData();
			// The editor receives the results of createClonedModel and createClone on the stored
			// entry. The current editor is then marked dirty so the restored state counts as
			// unsaved.
			EntityRelationshipPlugin.getDefault()
					.getEntityRelationshipEditor().restoreModel(
							spa[index].getParentModel().createClonedModel(),
							spa[index].getUniqueIdentifierProvider().createClone());
			EntityRelationshipPlugin.getDefault()
					.getEntityRelationshipEditor().getCurrentEditor()
					.setDirty();
		}
	}

	protected void deleteAction()
	{
		// Relies on a selection existing; validateControlState enables the Delete button only
		// then.
		int index = fSnapshots.getSelectionIndex();
		SnapshotProperties[] spa = (SnapshotProperties[]) fSnapshots.getData();
		fSnapshots.remove(index);
		// keep the stored properties aligned with the remaining combo items
		SnapshotProperties[] remaining = new SnapshotProperties[spa.length - 1];
		// With spa of length 3 and index 1, this copy moves spa[0] to remaining[0]. The next moves
		// spa.length-index-1 = 1 entry, spa[2], to remaining[1], giving [spa[0], spa[2]].
		System.arraycopy(spa, 0, remaining, 0, index);
		System.arraycopy(spa, index + 1, remaining, index, spa.length - index - 1);
		fSnapshots.setData(remaining);
		String saveParticipantKey = EntityRelationshipPlugin.getDefault().getSaveParticipantKey();
		// spa is still the old array, so spa[index] is the deleted entry, and its timestamp
		// identifies it in the store.
		WorkspaceSaveParticipantManager.getInstance().getSnapshotSaveParticipant(saveParticipantKey).removeSnapshot(spa[index].getTimestamp());
	}

	protected void deleteAllAction()
	{
		// Clears the combo items and every snapshot stored under this key.
		fSnapshots.removeAll();
		String saveParticipantKey = EntityRelationshipPlugin.getDefault().getSaveParticipantKey();
		WorkspaceSaveParticipantManager.getInstance().getSnapshotSaveParticipant(saveParticipantKey).removeAllSnapshot();
	}

	protected String getFileNameViaDialog(int dlgStyle, String[] extensions, String[] names)
	{
		FileDialog fdialog = new FileDialog(getShell(), dlgStyle);
		fdialog.setFilterExtensions(extensions);
		fdialog.setFilterNames(names);
		// Returns the chosen path, or null when the user cancels. extensions and names are
		// parallel arrays with one label per filter.
		return fdialog.open();
	}

	protected void saveAction()
	{
		String filename = getFileNameViaDialog(SWT.SAVE, new String[] { SNAPSHOT_DLG_EXT_TEXT }, new String[]{SNAPSHOT_DLG_TEXT});
		// A null path from a cancelled dialog, or an empty path, skips saving.
		if (filename != null && filename.length() > 0)
		{
			try{
				// The runnable passes its failures on, so the success message appears only when
				// saving succeeded.
				createSnapshotSaveRunnable(filename);
			    setErrorMessage(null);
			    setMessage(DIALOG_SNAPSHOT_MESSAGE_SAVED + filename);
			    setPageComplete(true);
			}
			catch(Exception eCr)
			{				
				// The failure is logged with the filename and shown as the page's error message.
				Logger.error(this.getClass().getName(), ERROR_FILE_SAVE + filename + ". " + eCr.toString(), eCr);
				setErrorMessage(eCr.toString());	
			}
		}
	}

	protected void loadAction()
	{
		String filename = getFileNameViaDialog(SWT.OPEN, new String[] { SNAPSHOT_DLG_EXT_TEXT }, new String[]{SNAPSHOT_DLG_TEXT});
		if (filename != null && filename.length() > 0)
		{
			try
			{
				// That method logs its own failures without rethrowing, so this catch sees only
				// exceptions raised outside its try block.
				createSnapshotLoadRunnableAndRestore(filename);
			    setErrorMessage(null);
			    setMessage(DIALOG_SNAPSHOT_MESSAGE_SAVED + filename);
			    setPageComplete(true);
			}
			catch (Exception eCr)
			{
				Logger.error(this.getClass().getName(), ERROR_FILE_LOAD + filename + ". " + eCr.toString(), eCr);
				setErrorMessage(eCr.toString());
			}			
		}
	}
	
	private void applyModelToEditor()
	{
		// mark the model as initializing while the new model is applied
		fEditor.getParentModel().setInitializing(true);
		
		// The cast needs a logical editor; createControl ensures one by enabling XML Load only in
		// the "Logical" context.
		IRunnableWithProgress op = new RunnableWithProgressWrapper(new ApplyNewParentModelRunnable((LogicalErEditor) fEditor, fParentModel, fContexts));					
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(fEditor.getSite().getShell());
		dialog.setOpenOnRun(true);
		try
		{
			// fork is false, so the runnable runs in the UI thread while the dialog is open.
			dialog.run(false, false, op);
			dialog.close();
		}
		catch (Exception e)
		{
			Logger.error(this.getClass().getName(), e.toString(), e);		
		}
		
		// Reached even when run fails, because that exception is caught above, so the model is not
		// left flagged as initializing.
		fEditor.getParentModel().setInitializing(false);
	}
	
	
	private void saveXMLAction()
	{
		String filename = getFileNameViaDialog(SWT.SAVE, new String[] { SNAPSHOT_DLG_XMLEXT_TEXT }, new String[]{SNAPSHOT_DLG_XMLEXT});
		if (filename != null && filename.length() > 0)
		{
			BaseExporter xmlExporter = null;
			try
			{
				xmlExporter = new XMLExporter(getShell(), fParentModel, filename, fValidateXML.getSelection());
				// Runs in the wizard's own container rather than in a separate progress dialog.
				IRunnableWithProgress op = new RunnableWithProgressWrapper(new XMLSaveModelRunnable(xmlExporter));
				try
				{
					// A failed run is only logged; the outcome is judged afterwards from the
					// exporter.
					this.getContainer().run(true, false, op);
				}
				catch (Exception e)
				{
					Logger.error(this.getClass().getName(), e.toString(), e);		
				}
				
				// isSuccess picks the message. On failure, the exporter's last error is also shown
				// in an error box.
				if (xmlExporter.isSuccess())					
				{
				    setMessage(DIALOG_SNAPSHOT_MESSAGE_SAVED + filename);		
				}
				else{
					setMessage(DIALOG_SNAPSHOT_MESSAGE_NOTSAVED + filename);
					MessageBoxes.openErrorMessage(getShell(), xmlExporter.getLastError());
				}
				// The page is marked complete whether or not the export succeeded.
				setPageComplete(true);
			}
			catch (Exception eCr)
			{				
				// Reached when building the exporter or reporting the result throws; the error
				// goes to the page header.
				Logger.error(this.getClass().getName(), ERROR_FILE_SAVE + filename + ". " + eCr.toString(), eCr);
				setErrorMessage(eCr.toString());	
			}
		}
	}

	
	private void loadXMLAction()
	{
		String filename = getFileNameViaDialog(SWT.OPEN, new String[] { SNAPSHOT_DLG_XMLEXT_TEXT }, new String[]{SNAPSHOT_DLG_XMLEXT});
		if (filename != null && filename.length() > 0)
		{
			try
			{
				// Import takes two runs: the file is first parsed into a ModelDocument, then
				// SchemaImportReader builds a ParentModel from it.
				XMLImporter xmlImporter = new XMLImporter(filename, fValidateXML.getSelection());
				BaseProgressRunnable xmlLoadModelRunnable = new XMLLoadModelRunnable(xmlImporter);
				IRunnableWithProgress op = new RunnableWithProgressWrapper(xmlLoadModelRunnable);
				this.getContainer().run(true, false, op);
				String lastError = xmlLoadModelRunnable.getLastError();
				// A null or empty last error counts as success.
				if (lastError == null || lastError.length() == 0)  //OK
				{
					setMessage(null);
					ModelDocument modelDocument = xmlImporter.getModelDocument();
					XMLDataSourceModel xmlDataSourceModel = new XMLDataSourceModel(modelDocument);						
					SchemaImportReader schemaImportReader = new SchemaImportReader(xmlDataSourceModel);
					op = new RunnableWithProgressWrapper(schemaImportReader);
					this.getContainer().run(true, false, op);
					lastError = schemaImportReader.getLastError();
					if (lastError == null || lastError.length() == 0)  //OK
					{
						setMessage(null);
						// fParentModel and fContexts must be set before applyModelToEditor, which
						// reads both.
						fParentModel = schemaImportReader.getParentModel();
						fContexts = xmlDataSourceModel.getContexts();
						applyModelToEditor();
					}
					else
					{
						setMessage(lastError);
						// A failed import keeps the current model, so later actions still use it.
					}
				}
				else{
					// Parsing failed, so the page shows "Failed" and the importer's error appears
					// in a message box.
					setMessage("Failed");
					MessageBoxes.openErrorMessage(getShell(), lastError);		
				}
				setPageComplete(true);
			}
			catch (Exception eCr)
			{				
				// Exceptions from either run or from building the models end here, and the model
				// is not applied.
				Logger.error(this.getClass().getName(), ERROR_FILE_LOAD + filename + ". " + eCr.toString(), eCr);
				setErrorMessage(eCr.toString());	
			}
		}
	}
	
	
	private void createSnapshotLoadRunnableAndRestore(String filename)
	{
		IRunnableContext context = new ProgressMonitorDialog(EntityRelationshipPlugin.getDefault().getWorkbench()
				.getActiveWorkbenchWindow().getShell());
		((ProgressMonitorDialog) context).setOpenOnRun(true);		
		try
		{
			// The loaded model and identifier provider are read from the runnable only after run
			// returns, when the load has finished.
			LoadSnapshotRunnable r = new LoadSnapshotRunnable(getShell(), filename);
			IRunnableWithProgress op = new RunnableWithProgressWrapper(r);
			context.run(true, false, op);
			// The loaded state goes to the plugin's editor, which is then marked dirty.
			EntityRelationshipPlugin.getDefault()
				.getEntityRelationshipEditor().restoreModel(r.getParentModel(), r.getUniqueProvider());
			EntityRelationshipPlugin.getDefault()
					.getEntityRelationshipEditor().getCurrentEditor()
					.setDirty();
			((ProgressMonitorDialog) context).close();			
		}
		catch (Exception e)
		{
			// Failures are logged and not rethrown, unlike in createSnapshotSaveRunnable.
			Logger.error(this.getClass().getName(), e.toString(), e);		
		}
	}
}
