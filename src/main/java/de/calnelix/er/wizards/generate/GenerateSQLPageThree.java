/*
 * Shows the change records found between two snapshots so the user can review them before code is
 * generated. generateChangeRecords runs ChangeRecordRunnable through the wizard container and
 * waits for it. The worker compares an old snapshot with one of the current model, restricted to
 * the selected tables, and stores the records, a text summary and the last error in
 * GeneratorProperties. readModel loads whatever records the properties hold into the table box,
 * and writeModel stores the box's records back, so the records seen by later pages are those left
 * in the box.
 */
package de.calnelix.er.wizards.generate;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.components.ChangeRecordTableBox;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.models.changerecords.BaseChangeRecord;
import de.calnelix.er.models.comparator.SnapshotComparator;
import de.calnelix.er.runnables.BaseProgressRunnable;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.saveparticipant.SnapshotProperties;
import de.calnelix.er.saveparticipant.WorkspaceSaveParticipantManager;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.views.dialogs.ChangeRecordContentDialog;
import de.calnelix.er.wizards.BaseERMWizardPage;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Third wizard page for SQL Schema/ Migration script generator
 * 
 */
public class GenerateSQLPageThree extends BaseERMWizardPage {

	/**
	 * Handed to the worker as the current model that the new snapshot is taken from.
	 */
	private ParentModel fParentModel = null;
	private GeneratorProperties fGeneratorProperties = null;
	/**
	 * Displays the change records and is the source writeModel reads them from.
	 */
	private ChangeRecordTableBox fTableBox = null;

	/**
	 * Constructor
	 * @param theSourceModel = model for change records
	 * @param theProperties = generator properties
	 */
	public GenerateSQLPageThree(ParentModel theSourceModel, GeneratorProperties theProperties) {
		super("TemplateSelection"); //$NON-NLS-1$
		setTitle(" Template selection");
		fParentModel = theSourceModel;
		fGeneratorProperties = theProperties;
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
		Label listLabel = new Label(container, SWT.NULL);
		listLabel.setText("Template selection");
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		listLabel.setLayoutData(gridData);
		
		GridLayout textBoxLayout = new GridLayout(1, false);
		fTableBox = new ChangeRecordTableBox(container, true);
		fTableBox.setLayout(textBoxLayout);
		GridData tableBoxData = new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		tableBoxData.heightHint = fTableBox.getHeightHint();
		tableBoxData.widthHint = fTableBox.getWidthHint();
		fTableBox.setLayoutData(tableBoxData);
		// Gives the table box a dialog, on the page's shell, for showing a record's content.
		fTableBox.setChangeRecordContentDialog(new ChangeRecordContentDialog(fTableBox.getShell()));

		setControl(container);
		readModel();
	}

	/**
	 * Marks the page as complete.
	 */
	protected void dialogChanged() {
		// The page has no conditions to meet, so it is always complete.
		fIsCompleted = true;
		setPageComplete(fIsCompleted);
	}

	/**
	 * Validate control state after an activity on the page
	 * 
	 * @param theEvent
	 */
	protected void validateControlState(TypedEvent theEvent) {
		// remove existing selections
		fTableBox.deselect();
	}
	
	/**
	 * Loads the records currently held in the properties, so the box shows whatever the last
	 * comparison produced.
	 */
	public void readModel() {
		fTableBox.setChangeRecords(fGeneratorProperties.getChangeRecords());
		dialogChanged();
	}
	
	/**
	 * Stores the box's records back so the code generator works from them.
	 */
	public void writeModel() {
		fGeneratorProperties.setChangeRecords(fTableBox.getChangeRecords());
	}	

	/**
	 * Compares the snapshots and generates the change records
	 */
	public void generateChangeRecords() {
		try {
			// delegate to separate worker thread
			ChangeRecordRunnable runnable = new ChangeRecordRunnable(fParentModel, fGeneratorProperties);
			RunnableWithProgressWrapper wrapperRunnable = new RunnableWithProgressWrapper(runnable);
			// Blocks until the worker has finished; a failed comparison is shown as the page's
			// error, and a successful one clears it.
			getWizard().getContainer().run(true, false, wrapperRunnable);
			String error = fGeneratorProperties.getLastError();
			// An empty error string clears the page message; any other text, for example one set
			// by a failed comparison, is shown as the page error.
			setErrorMessage(error.length() > 0 ? error : null);
		} catch (final Exception ex) {
			// Failures of the run call itself are only logged; the page's error message is left
			// unchanged.
			Logger.error(getClass().getName(), ex.toString(), ex);
		}
	}
	
	/**
	 * Worker thread for generating the change records
	 *
	 */
	private class ChangeRecordRunnable extends BaseProgressRunnable {
		
		private ParentModel fModel = null;
		private GeneratorProperties fProperties = null;	

		public ChangeRecordRunnable(ParentModel theModel, GeneratorProperties theProperties) {
			fModel = theModel;
			fProperties = theProperties;
		}
		
		public void run(RunnableWithProgressWrapper parent, IProgressMonitor monitor) throws InvocationTargetException,InterruptedException {
			SnapshotProperties oldSnapshot = null;
			SnapshotProperties newSnapshot = null;
			
			try {
				StringBuffer buffer = new StringBuffer();
				// When the create generator is chosen, the old side is a snapshot of an empty
				// model, so the comparison runs against nothing at all.
				if (fProperties.getCreateGenerator() == true) {
					oldSnapshot = new SnapshotProperties(new ParentModel(), fModel.getUniqueIdentifierProvider());
					newSnapshot = new SnapshotProperties(fModel, fModel.getUniqueIdentifierProvider());
				} else {
					// Otherwise the old snapshot is fetched from the plugin's save participant by
					// the timestamp of the snapshot chosen earlier.
					String plugInKey = EntityRelationshipPlugin.getDefault().getSaveParticipantKey();
					oldSnapshot = WorkspaceSaveParticipantManager.getInstance().getSnapshotSaveParticipant(plugInKey)
							.getSnapshot(fProperties.getSnapshot().getTimestamp());
					newSnapshot = new SnapshotProperties(fModel, fModel.getUniqueIdentifierProvider());
				}
				// The comparison is limited to the selected tables and yields records under keys
				// read back via orderedKeys.
				IndexedMap map = (new SnapshotComparator(oldSnapshot, newSnapshot, fProperties.getSelectedTables()).compare());
				
				BaseChangeRecord record = null;
				Iterator<?> keys = map.orderedKeys().iterator();
				while (keys.hasNext()) {
					record = (BaseChangeRecord)map.get(keys.next());
					// Each record's text is followed by two delimiters, which leaves an empty line
					// between records in the summary.
					buffer.append(record.toString());
					buffer.append(getDelimiter());
					buffer.append(getDelimiter());
				}
				// Change records and text result are stored only when comparison succeeds; on an
				// exception both are emptied and the error becomes the last error.
				fProperties.setChangeRecords(map);
				fProperties.setResult(buffer.toString());
				fProperties.setLastError(getLastError());
			} catch (final Exception ex) { 
				Logger.error(getClass().getName(), ex.toString(), ex);
				// On failure the records and summary are emptied, so no stale results from an
				// earlier run remain for later pages, and the exception text becomes the last
				// error.
				fProperties.setChangeRecords(new IndexedMap());
				fProperties.setResult("");
				fProperties.setLastError(ex.toString());
			} 
		}
		
	}
}
