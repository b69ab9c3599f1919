/*
 * Shows the generated SQL script in a text box and lets the user save it to a file. generateCode
 * runs a CodeGeneratorRunnable through the wizard container and waits for it to finish. The
 * runnable groups the change records held in GeneratorProperties by the name of each record's
 * containing entity, asks each record's generator for lines, and joins them behind a fixed header
 * comment. It stores the result and any error back in the shared GeneratorProperties, which
 * generateCode then reads to fill the text box. The Save as button writes whatever the text box
 * currently holds.
 */
package de.calnelix.er.wizards.generate;

import de.calnelix.er.components.ERButtonDataHelper;
import de.calnelix.er.components.TextBox;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.models.changerecords.BaseChangeRecord;
import de.calnelix.er.models.changerecords.EntityKeyedChangeRecord;
import de.calnelix.er.modelwriter.CodeGeneratorItem;
import de.calnelix.er.runnables.BaseProgressRunnable;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.utils.MessageBoxes;
import de.calnelix.er.wizards.BaseERMWizardPage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;

/**
 * Fourth wizard page for SQL Schema/ Migration script generator
 * 
 */
public class GenerateSQLPageFour extends BaseERMWizardPage {

	/**
	 * The label text also identifies the button in ButtonSelectionListener, so changing it here
	 * changes both the display and the dispatch.
	 */
	public static final String BUTTON_LABEL_SAVEAS = "Save as";

	private ParentModel fModel = null;
	/**
	 * Holds the change records the worker reads and receives the generated script and last error
	 * it produces.
	 */
	private GeneratorProperties fProperties = null;

	/**
	 * Filled by generateCode and read back by the save action, so saving writes exactly what is
	 * displayed.
	 */
	private TextBox fGeneratedCode = null;
	private Button fSaveAs = null;
	private String fErrorMessage = null;

	/**
	 * Constructor
	 * @param theModel = model for change records
	 * @param theProperties = generator properties
	 */
	public GenerateSQLPageFour(ParentModel theModel, GeneratorProperties theProperties) {
		super("GeneratedCode"); //$NON-NLS-1$
		setTitle("Generated code");
		fModel = theModel;
		fProperties = theProperties;
	}

	/**
	 * Creates the control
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
		listLabel.setText("Generated code");
		GridData gridData = new GridData();
		listLabel.setLayoutData(gridData);

		GridLayout textBoxLayout = new GridLayout(1, false);
		fGeneratedCode = new TextBox(container, SWT.LEFT);
		fGeneratedCode.setLayout(textBoxLayout);
		GridData generatedCodeData = new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		// The size hints come from the TextBox itself, so the grid layout sizes the area to the
		// component's own preference.
		generatedCodeData.heightHint = fGeneratedCode.getHeightHint();
		generatedCodeData.widthHint = fGeneratedCode.getWidthHint();
		fGeneratedCode.setLayoutData(generatedCodeData);
		fSaveAs = new Button(container, SWT.PUSH);
		ERButtonDataHelper.setButtonGridData(fSaveAs, false);
		fSaveAs.setText(BUTTON_LABEL_SAVEAS);
		fSaveAs.addSelectionListener(new ButtonSelectionListener());

		setControl(container);
		readModel();
	}

	/**
	 * Nothing to check on this page.
	 */
	protected void dialogChanged() {
	}

	/**
	 * Marks the page as complete
	 * 
	 * @param theEvent
	 */
	protected void validateControlState(TypedEvent theEvent) {
		// The page has nothing to check, so every call marks it complete.
		fIsCompleted = true;
		setPageComplete(fIsCompleted);
	}

	/**
	 * Read and display the model (not needed)
	 */
	public void readModel() {
		// Nothing here
	}
	
	/**
	 * write the model (not needed)
	 */
	public void writeModel() {
		// Nothing here
	}

	/**
	 * Creates the SQL schema / migration script
	 */
	public void generateCode() {
		try {
			// delegate to separate worker thread
			CodeGeneratorRunnable runnable = new CodeGeneratorRunnable(fModel, fProperties);
			RunnableWithProgressWrapper wrapperRunnable = new RunnableWithProgressWrapper(runnable);
			// Fork is true so the worker runs off the UI thread, and cancelable is false so no
			// cancel is offered; the call returns only after the worker ends, so the result read
			// below is final.
			getWizard().getContainer().run(true, false, wrapperRunnable);
			// The worker catches its own failures and records them instead of throwing, so its
			// last error is copied into the properties here.
			fProperties.setLastError(runnable.getLastError());
			// Clearing first ensures output from an earlier generation is not left in the box.
			fGeneratedCode.clearContent();
			fGeneratedCode.setContent(fProperties.getResult());
		} catch (Exception ex) {
			// If run itself throws, the lines that update the box are skipped, so the box keeps
			// its previous content and the failure is only logged.
			Logger.error(getClass().getName(), ex.toString(), ex);
		}
	}

	/**
	 * Implements the behaviour of the button
	 */
	private class ButtonSelectionListener implements SelectionListener {

		public void widgetDefaultSelected(SelectionEvent e) { }

		public void widgetSelected(SelectionEvent e) {
			Button source = (Button)e.getSource();
			// Dispatches on the button's label, which is why BUTTON_LABEL_SAVEAS is shared with
			// the button setup.
			if (BUTTON_LABEL_SAVEAS.equals(source.getText())) {
				saveContextToFile();
			}
		}

		/**
		 * Open a file dialog and save the generated code to
		 * the selected file
		 */
		private void saveContextToFile() {
			FileDialog fileDialog = new FileDialog(getShell(), 65824 | SWT.SAVE);
			String externalFile = fileDialog.open();
			// open returns null when the dialog is cancelled, in which case nothing is written.
			if (externalFile != null) {
				PrintStream output = null;
				try {
					// A FileOutputStream on an existing file truncates it, so a chosen file is
					// overwritten, not appended to.
					output = new PrintStream(new FileOutputStream(new File(externalFile)));
					// Write errors are not thrown by PrintStream but recorded internally, so they
					// are read back with checkError and passed to the catch below.
					output.print(fGeneratedCode.getContent().toCharArray()); 
					if (output.checkError()) {
						throw new IOException("Could not write " + externalFile);
					}
				} catch (final Exception ex) {
					// Failures to open and to write both end here: they are logged and shown to
					// the user in an error box.
					Logger.error(getClass(). getName(), ex.toString(), ex);
					MessageBoxes.openErrorMessage(getShell(), "The file could not be saved: " + ex.getMessage());
				} finally {
					// output stays null when the stream could not be opened, so only a stream that
					// was actually created is closed.
					if (output != null) {
						try {
							output.close();
						}
						catch(Exception _ex) {
							// Cannot handle!
						}
					}
				}
			}
		}
		
	}
	
	/**
	 * Worker thread to generate the SQL script
	 * 
	 */
	public class CodeGeneratorRunnable extends BaseProgressRunnable {

		private ParentModel fModel = null;
		private GeneratorProperties fProperties = null;

		/**
		 * Constructor
		 * @param theModel = model for change records
		 * @param theProperties = generator properties
		 */
		public CodeGeneratorRunnable(ParentModel theModel, GeneratorProperties theProperties) {
			fModel = theModel;
			fProperties = theProperties;
		}
		
		/**
		 * Groups the change records by entity and generates the SQL script.
		 */
		public void run(RunnableWithProgressWrapper parent, IProgressMonitor monitor) throws InvocationTargetException,InterruptedException {
			// Any failure is stored as the last error instead of propagating, so the container's
			// run returns normally; setResult is then skipped and the previous result remains.
			try {
				BaseChangeRecord changeRecord = null;
				CodeGeneratorItem generatorItem = null;
				IndexedMap entityKeys = null;
				EntityKeyedChangeRecord keyedChanges = null;
				ArrayList<CodeGeneratorItem> output = null;
				// Every script starts with this header comment followed by two delimiters, i.e. an
				// empty line before the first generated statement.
				StringBuffer buffer = new StringBuffer(new StringBuilder("/** Generated by Examplesoft(R) Entity Relationship Modelling Tool */").
				                                                                                 append(getDelimiter()).
				                                                                                 append(getDelimiter()).
				                                                                                 toString());
				
				// re-organize change records by entity name...
				entityKeys = new IndexedMap();
				// Records are visited in the order orderedKeys yields; each is filed under the
				// name of the entity it belongs to.
				IndexedMap changeRecords = fProperties.getChangeRecords();
				Iterator<?> itChangeRcords = changeRecords.orderedKeys().iterator();
				String key = null;
				while (itChangeRcords.hasNext()) {
					keyedChanges = null;
					changeRecord = (BaseChangeRecord)changeRecords.get(itChangeRcords.next());
					key = changeRecord.getEntityContainedModel().getName();
					// The first record for an entity creates its group and later ones join it; for
					// example records for A, B, A become A with two records and B with one, so
					// both A changes are generated together.
					if (entityKeys.containsKey(key)) {
						keyedChanges = (EntityKeyedChangeRecord)entityKeys.get(key);
					} else {
						keyedChanges = new EntityKeyedChangeRecord(key, fProperties);
						entityKeys.put(key, keyedChanges); 
					}
					keyedChanges.addChangeRecord(changeRecord);
				}
				// now, process the changes by entity
				output = new ArrayList<CodeGeneratorItem>();
				Iterator<String> itKeyedChanges = entityKeys.orderedKeys().iterator();
				while (itKeyedChanges.hasNext()) {
					key = itKeyedChanges.next();
					keyedChanges = (EntityKeyedChangeRecord)entityKeys.get(key);
					Iterator<BaseChangeRecord> itChangeRecords = keyedChanges.getChangeRecords().iterator();
					while (itChangeRecords.hasNext()) {
						changeRecord = itChangeRecords.next();
						// The same list is reused for every record, so it is cleared first to keep
						// one record's items from being appended again for the next.
						output.clear();
						changeRecord.getGenerator(fProperties).generate(output);
						Iterator<CodeGeneratorItem> itItems = output.iterator();
						while (itItems.hasNext()) {
							generatorItem = itItems.next();
							// Lines are appended as they are with no separator, so any line breaks
							// must come from the items themselves.
							buffer.append(generatorItem.getLine());
						}
					}
				}
				// set final result
				fProperties.setResult(buffer.toString());
			} catch (final Exception ex) {
				setLastError(ex.toString());
				Logger.error(getClass().getName(), ex.toString(), ex);
			} 
		}
	}
}
