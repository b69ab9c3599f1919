/*
 * An Oracle pre-script reader whose run method is empty, so reading pre-scripts from an Oracle
 * source adds nothing to the model and touches no connection. The constructor only hands the data
 * source, parent and entity models to BasePreScriptReader. Neither the progress wrapper nor the
 * monitor is used.
 */
package de.calnelix.er.modelreader.oracle;

import de.calnelix.er.modelreader.BaseDataSourceModel;
import de.calnelix.er.modelreader.BasePreScriptReader;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

public class OraclePreScriptReader extends BasePreScriptReader
{
	//## ================================================================
	/**
	 * Constructor
	 * @param pModel data source model
	 * @param pParentModel parent model
	 * @param pEntityPartModel entity model
	 */
	public OraclePreScriptReader( BaseDataSourceModel pModel, ParentModel pParentModel, EntityPartModel pEntityPartModel ) 
	{
		super( pModel, pParentModel, pEntityPartModel );
	}

	//## ================================================================
	@Override
	public void run( RunnableWithProgressWrapper runnableWrapper, IProgressMonitor runnableMonitor ) throws InvocationTargetException, InterruptedException
	{
 	}
}
