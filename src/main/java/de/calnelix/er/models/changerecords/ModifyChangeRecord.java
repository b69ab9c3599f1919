/*
 * Marks a change as a modification: the left and right models are both passed to the base record
 * with the change sequence, and the type flags together with the "Modify" label identify the kind
 * of record.
 */
package de.calnelix.er.models.changerecords;

import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.utils.ElementPath;

import java.io.Serializable;

public class ModifyChangeRecord extends BaseChangeRecord implements Serializable {

	public ModifyChangeRecord(ElementPath elementPath, ChangeRecordModel leftModel, ChangeRecordModel rightModel, long changeSequence) {
		super(elementPath, leftModel, rightModel, changeSequence);
	}
	
	@Override
	public boolean isCreateRecord() {
		return false;
	}

	@Override
	public boolean isDeleteRecord() {
		return false;
	}

	@Override
	public boolean isModifyRecord() {
		return true;
	}

	@Override
	public String getRecordType() {
		return "Modify";
	}
}
