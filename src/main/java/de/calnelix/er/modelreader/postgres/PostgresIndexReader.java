/*
 * Postgres index reader whose constructor passes the data source, parent model and entity to
 * BaseIndexReader; run has an empty body, so reading indexes through it adds nothing to the
 * entity.
 */
package de.calnelix.er.modelreader.postgres;

import de.calnelix.er.modelreader.BaseIndexReader;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.wizards.db.DBDataSourceModel;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

public class PostgresIndexReader extends BaseIndexReader
{
	public PostgresIndexReader(DBDataSourceModel ds, ParentModel pm, EntityPartModel em)
	{
		super(ds, pm, em);
	}

	public void run(RunnableWithProgressWrapper wrapper, IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
	{
	}
}
