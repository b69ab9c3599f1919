package de.calnelix.er.runnables;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Base for long-running tasks. A task reports failure through the last-error string rather than by
 * throwing.
 */
public abstract class BaseProgressRunnable {

	public abstract void run(RunnableWithProgressWrapper runnable, IProgressMonitor monitor) throws InvocationTargetException, InterruptedException;
	
	private String fLastError = "";
	
	/**
	 * Gets the last occured error and resets it.
	 * @return the last error
	 */
	public String getLastError() {
		String lastError = fLastError;
		fLastError = "";
		return lastError;
	}
	
	/**
	 * Sets the last occured error.
	 * @param error
	 */
	public void setLastError(String error) {
		fLastError = error;
	}
	
	
}
