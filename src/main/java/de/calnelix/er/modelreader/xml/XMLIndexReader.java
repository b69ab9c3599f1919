/*
 * Fills the index reader role for XML sources with a run that reads nothing and leaves the entity
 * part's indexes as they are.
 */
package de.calnelix.er.modelreader.xml;

import de.calnelix.er.modelreader.BaseDataSourceModel;
import de.calnelix.er.modelreader.BaseIndexReader;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

public class XMLIndexReader extends BaseIndexReader
{
	
	public XMLIndexReader(BaseDataSourceModel model, ParentModel parentModel, EntityPartModel entityPart)
	{
		super(model, parentModel, entityPart);
	}
	
	/**
	 * Returns at once, so it neither reports progress nor sets a last error.
	 */
	public void run(RunnableWithProgressWrapper wrapper, final IProgressMonitor monitor)
			throws InvocationTargetException, InterruptedException
	{
	}

}
