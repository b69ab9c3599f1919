/*
 * Runs the exporter with the caller's monitor, then passes the exporter's error text on through
 * getLastError.
 */
package de.calnelix.er.runnables;

import de.calnelix.er.modelwriter.xml.BaseExporter;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Saves a DB model to xml.
 */
public class XMLSaveModelRunnable extends BaseProgressRunnable {

	private BaseExporter fExporter = null;
	
	public XMLSaveModelRunnable(BaseExporter exporter) {
		super();
		fExporter = exporter;		
	}

	/*
	 * (non-Javadoc)
	 * @see de.calnelix.er.runnables.BaseProgressRunnable#run(de.calnelix.er.runnables.RunnableWithProgressWrapper, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void run(RunnableWithProgressWrapper runnable, IProgressMonitor monitor)	throws InvocationTargetException, InterruptedException {
		fExporter.doExport(monitor);
		// The error is copied after every export, so even a successful export replaces any earlier
		// value with whatever the exporter reports.
		setLastError(fExporter.getLastError());
	}
	
}
