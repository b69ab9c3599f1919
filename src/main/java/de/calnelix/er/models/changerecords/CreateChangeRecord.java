package de.calnelix.er.models.changerecords;

import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.utils.ElementPath;

import java.io.Serializable;

/**
 * Change record which represents the create of a Model entity.
 * 
 */
public class CreateChangeRecord extends BaseChangeRecord implements Serializable {

	/**
	 * Constructs a new create change record using the elementPath to address the
	 * create model
	 * 
	 * @param elementPath
	 *            the elementPath which addresses the parent model
	 * @param newModel
	 *            the new model
	 * @param changeSequence
	 *            the unique change sequence for this changerecord
	 */
	public CreateChangeRecord(ElementPath elementPath, ChangeRecordModel newModel, long changeSequence) {
		// A create record has no old model, so getEntityContainedModel and toString use only the
		// new one.
		super(elementPath, null, newModel, changeSequence);

	}

	@Override
	public boolean isCreateRecord() {
		return true;
	}

	@Override
	public boolean isDeleteRecord() {
		return false;
	}

	@Override
	public boolean isModifyRecord() {
		return false;
	}

	@Override
	public String getRecordType() {
		// This shares the string "Create" with CHANGE_ENTITY_CREATE and CHANGE_ATTR_CREATE.
		return BaseChangeRecord.CHANGETYPE_CREATE;
	}
}
