package de.calnelix.er.runnables;

import de.calnelix.er.models.ParentModel;
import de.calnelix.er.saveparticipant.SnapshotPersistenceHandler;
import de.calnelix.er.saveparticipant.SnapshotProperties;
import de.calnelix.er.utils.UniqueIdentifierProvider;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Shell;

/**
 * Reads a snapshot file and keeps its model, identifier provider and description for the caller to
 * read afterwards.
 */
public class LoadSnapshotRunnable extends BaseProgressRunnable {

	private final static String TASK_TEXT = "Loading model...";
	private ParentModel fParentModel = null;	
	private Shell fShell = null;
	private String fDescription = null;
	private UniqueIdentifierProvider fUniqueProvider = null;
	private String fFileName = null;
	
	public LoadSnapshotRunnable(Shell shell, String fileName) {
		super();
		fFileName = fileName;
		fShell = shell;
	}
	
	/*
	 * (non-Javadoc)
	 * @see de.calnelix.er.runnables.BaseProgressRunnable#run(de.calnelix.er.runnables.RunnableWithProgressWrapper, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void run(RunnableWithProgressWrapper runnable, IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {

		SnapshotPersistenceHandler handler = new SnapshotPersistenceHandler(fShell, fFileName);		
		// The amount of work is unknown, so progress is shown by the wrapper's timer ticking once
		// every 500 ms.
		monitor.beginTask(TASK_TEXT, IProgressMonitor.UNKNOWN);
		
		// The timer is only stopped if loading returns normally. If handler.load throws, endTimer
		// is skipped and the timer keeps ticking.
		runnable.beginTimer(monitor);	
		
		//load the model		
		SnapshotProperties properties = handler.load(); 			
		fParentModel = properties.getParentModel();		
		fUniqueProvider = properties.getUniqueIdentifierProvider();       
		fDescription = properties.getDescription();		
		//finish the timer and this part
		runnable.endTimer();   
		monitor.done();
	}

	/**
	 * Gets the description of the loaded snapshot.
	 * @return
	 */
	public String getDescription() {
		// Stays null until run has completed.
		return fDescription;
	}
	
	/**
	 * Gets the read part model from the snapshot.
	 * @return
	 */
	public ParentModel getParentModel() {
		return fParentModel;
	}
	
	/**
	 * Gets the unique id provider of the loaded snapshot. 
	 * @return
	 */
	public UniqueIdentifierProvider getUniqueProvider() {
		return fUniqueProvider;
	}
	
}
