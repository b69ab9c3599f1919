package de.calnelix.er.modelreader.xml;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Shared state for importers: a success flag and the last error text. Both persist until they are
 * reset or overwritten.
 */
public abstract class BaseImporter 
{
	/**
	 * Starts empty rather than null, so callers can show it without a null check.
	 */
	private String fLastError = "";
	private boolean fSuccess = false;
	
	/**
	 * do the import
	 * must be implemented by subclasses
	 * 
	 * @param monitor progress monitor
	 * @return true, if import was successful
	 */
	public abstract boolean doImport(IProgressMonitor monitor);

	public boolean isSuccess()
	{
		return fSuccess;
	}

	/**
	 * reset successful import flag
	 */
	public void resetSuccess() 
	{
		fSuccess = false;
	}

	/**
	 * set success flag
	 * @param success
	 */
	protected void setSuccess(boolean success)
	{
		fSuccess = success;
	}

	/**
	 * get last error description
	 * @return last error description
	 */
	public String getLastError() 
	{
		return fLastError;
	}

	/**
	 * set last error description
	 * 
	 * @param error
	 */
	public void setLastError(String error) 
	{
		fLastError = error;
	}
}
