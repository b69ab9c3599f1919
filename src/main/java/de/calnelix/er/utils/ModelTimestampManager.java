/*
 * Process-wide singleton that holds the current parent model, forwards change-stamp updates to it
 * when one is set, and records cloned snapshots in a map keyed by each clone's change stamp.
 * setParentModel must run before createSnapshot, which uses the model without a null check.
 */
package de.calnelix.er.utils;

import de.calnelix.er.models.ParentModel;

public final class ModelTimestampManager {
	private static ModelTimestampManager fInstance = new ModelTimestampManager();

	private ParentModel fParentModel = null;
	private IndexedMap fTimestamps = new IndexedMap();
	
	/**
	 * @return Returns the instance.
	 */
	public static ModelTimestampManager getInstance() {
		return fInstance;
	}

	/**
	 * @param pParentModel The parentModel to set.
	 */
	public void setParentModel(ParentModel pParentModel) {
		fParentModel = pParentModel;
	}
	
	public ParentModel getParentModel()
	{
		return fParentModel;
	}
	
	public void updateChangeStamp()
	{
		if (fParentModel != null)
		{
			fParentModel.updateChangeStamp();
		}
	}
	
	public long createSnapshot()
	{
		ParentModel lNewModel = fParentModel.createClonedModel();
		
		fTimestamps.put(new Long(lNewModel.getLastChangeStamp()), lNewModel);
		
		// Returns the live model's stamp, while the map key came from the clone.
		return fParentModel.getLastChangeStamp();
	}
}
