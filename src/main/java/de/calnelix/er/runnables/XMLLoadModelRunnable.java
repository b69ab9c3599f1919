/*
 * Runs an XML importer and, when doImport returns false, copies the importer's error text into
 * this runnable's last error.
 */
package de.calnelix.er.runnables;

import de.calnelix.er.modelreader.xml.BaseImporter;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

public class XMLLoadModelRunnable extends BaseProgressRunnable {

	private BaseImporter fImporter = null;	

	/**
	 * Constructor
	 * @param importer
	 */
	public XMLLoadModelRunnable(BaseImporter importer) {
		super();
		fImporter = importer;
	}

	/*
	 * (non-Javadoc)
	 * @see de.calnelix.er.runnables.BaseProgressRunnable#run(de.calnelix.er.runnables.RunnableWithProgressWrapper, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void run(RunnableWithProgressWrapper runnable, IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		// On success the last error is left as it was.
		if (!fImporter.doImport(monitor)) {
			setLastError(fImporter.getLastError());
		}
	}
	
}
