/*
 * Base for readers that work on one entity. It stores the data source, the parent model and the
 * entity part model supplied by the factories, and every subclass must implement the
 * progress-reporting run method.
 */
package de.calnelix.er.modelreader;

import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.wizards.db.DBDataSourceModel;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

abstract public class BaseModelReader extends BaseDatabaseModelReader
{
	/**
	 * @param pConnectionData
	 */
	public BaseModelReader(BaseDataSourceModel pConnectionData,
		ParentModel pParentModel,
		EntityPartModel pEntityPartModel)
	{
		super();
		this.fConnectionData = pConnectionData;
		this.fParentModel = pParentModel;
		this.fEntityPartModel = pEntityPartModel;
	}

	@Override
	public abstract void run(RunnableWithProgressWrapper pWrapper, IProgressMonitor pMonitor)
			throws InvocationTargetException, InterruptedException;

	/**
	 * This cast is unchecked, so it throws ClassCastException when the stored source is not a
	 * DBDataSourceModel.
	 */
	protected DBDataSourceModel getModel()
	{
		return (DBDataSourceModel)getConnectionData();
	}

	public BaseDataSourceModel getConnectionData()
	{
		return fConnectionData;
	}
	public EntityPartModel getEntityPartModel()
	{
		return fEntityPartModel;
	}

	public ParentModel getParentModel()
	{
		return fParentModel;
	}

	/**
	 * Set once in the constructor; no setter replaces these fields.
	 */
	private BaseDataSourceModel fConnectionData = null;
	private ParentModel fParentModel = null;
	private EntityPartModel fEntityPartModel = null;
}
