/*
 * Hands a new context name and the caller's monitor to the parent model in a form that
 * RunnableWithProgressWrapper can run.
 */
package de.calnelix.er.runnables;

import de.calnelix.er.models.ParentModel;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Applies a new context to the parent model.
 */
public class MergeRunnable extends BaseProgressRunnable {

	private ParentModel fParentModel = null;
	private String fNewContext = null;	
	
	public MergeRunnable(ParentModel parentModel, String newContext) {
		super();
		fParentModel = parentModel;
		fNewContext = newContext;
	}

	/*
	 * (non-Javadoc)
	 * @see de.calnelix.er.runnables.BaseProgressRunnable#run(de.calnelix.er.runnables.RunnableWithProgressWrapper, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void run(RunnableWithProgressWrapper runnable, IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		// All work and progress reporting happen inside applyNewContext, and its exceptions are
		// not caught here.
		fParentModel.applyNewContext(fNewContext, monitor);
	}
	
}
