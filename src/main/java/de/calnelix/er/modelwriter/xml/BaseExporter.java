/*
 * Base for exporters that write a ParentModel out. Subclasses implement doExport and record the
 * outcome through setSuccess and setLastError; callers read it back with isSuccess and
 * getLastError.
 */
package de.calnelix.er.modelwriter.xml;

import de.calnelix.er.models.ParentModel;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class BaseExporter {

	/**
	 * This stays false until a subclass reports success, and resetSuccess puts it back before a
	 * repeated export.
	 */
	private boolean fSuccess = false;	
	private String fLastError = "";
	private ParentModel fParentModel;
	
	public BaseExporter(ParentModel pParentModel){
		fParentModel = pParentModel;
	}
	
	public abstract boolean doExport(final IProgressMonitor monitor);
	
	protected ParentModel getParentModel(){
		return fParentModel;
	}
	
	public boolean isSuccess() {
		return fSuccess;
	}

	public void resetSuccess() {
		this.fSuccess = false;
	}

	protected void setSuccess(boolean pSuccess) {
		this.fSuccess = pSuccess;
	}

	public String getLastError()
	{
		return fLastError;
	}


	public void setLastError(final String pLastError)
	{
		fLastError = pLastError;
	}
	
}
