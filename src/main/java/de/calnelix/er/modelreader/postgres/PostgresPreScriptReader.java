/*
 * Provides the Postgres variant of the pre-script reader by passing the data source, parent model
 * and entity model to the base class; its run step leaves the models and the progress monitor
 * untouched.
 */
package de.calnelix.er.modelreader.postgres;

import de.calnelix.er.modelreader.BaseDataSourceModel;
import de.calnelix.er.modelreader.BasePreScriptReader;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

public class PostgresPreScriptReader extends BasePreScriptReader
{
	public PostgresPreScriptReader(BaseDataSourceModel dsModel, ParentModel parentModel, EntityPartModel entityPartModel)
	{
		super(dsModel, parentModel, entityPartModel);
	}

	@Override
	public void run(RunnableWithProgressWrapper baseRunnable, IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
	{
	}
}
