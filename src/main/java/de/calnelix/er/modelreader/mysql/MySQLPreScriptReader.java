/*
 * MySQL pre-script reader whose run returns at once, so it adds nothing to the models. The
 * constructor only passes its three models to the base class.
 */
package de.calnelix.er.modelreader.mysql;

import de.calnelix.er.modelreader.BaseDataSourceModel;
import de.calnelix.er.modelreader.BasePreScriptReader;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

public class MySQLPreScriptReader extends BasePreScriptReader {

	public MySQLPreScriptReader(BaseDataSourceModel dataSourceModel,
			ParentModel parentModel, EntityPartModel entityPartModel) {
		super(dataSourceModel, parentModel, entityPartModel);
	}

	/**
	 * Does not touch the connection pool, the progress monitor or any model.
	 */
	@Override
	public void run(RunnableWithProgressWrapper r, IProgressMonitor monitor)
			throws InvocationTargetException, InterruptedException {

	}
}
