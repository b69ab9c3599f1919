/*
 * Writes a snapshot of a parent model to the file named at construction, through a
 * SnapshotPersistenceHandler that also receives the shell.
 */
package de.calnelix.er.runnables;

import de.calnelix.er.models.ParentModel;
import de.calnelix.er.saveparticipant.SnapshotPersistenceHandler;
import de.calnelix.er.saveparticipant.SnapshotProperties;
import de.calnelix.er.utils.UniqueIdentifierProvider;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Shell;

public class SaveSnapshotRunnable extends BaseProgressRunnable {

	private ParentModel fParentModel = null;	
	private Shell fShell = null;
	private String fDescription = null;
	private UniqueIdentifierProvider fUniqueProvider = null;
	private String fFileName = null;

	/**
	 * The constructor only stores its arguments. A new handler is built on each run call.
	 */
	public SaveSnapshotRunnable(Shell shell, ParentModel model, UniqueIdentifierProvider uniqueProvider, String description, String filename) {
		super();
		fParentModel = model;
		fShell = shell;
		fDescription = description;
		fUniqueProvider = uniqueProvider;
		fFileName = filename;
	}

	/*
	 * (non-Javadoc)
	 * @see de.calnelix.er.runnables.BaseProgressRunnable#run(de.calnelix.er.runnables.RunnableWithProgressWrapper, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void run(RunnableWithProgressWrapper runnable, IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {

		SnapshotPersistenceHandler handler = new SnapshotPersistenceHandler(fShell, fFileName);
		monitor.subTask("Saving snapshot...");

		// The saved snapshot holds what createClone and createClonedModel return and is stamped
		// with System.currentTimeMillis(). The monitor only receives a subtask text, with no
		// beginTask or done.
		UniqueIdentifierProvider uniqueProvider = fUniqueProvider.createClone();
		handler.save(new SnapshotProperties(fParentModel.createClonedModel(), uniqueProvider, fDescription, System.currentTimeMillis()));
	}
}
