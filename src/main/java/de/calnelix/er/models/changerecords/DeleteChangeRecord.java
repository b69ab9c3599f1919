/*
 * Marks a change as a deletion: only the left model is passed to the base record, the right side
 * is always null, and the type flags together with the "Delete" label identify the kind of record.
 */
package de.calnelix.er.models.changerecords;

import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.utils.ElementPath;

import java.io.Serializable;

public class DeleteChangeRecord extends BaseChangeRecord implements Serializable {

	public DeleteChangeRecord(ElementPath elementPath, ChangeRecordModel leftModel, long changeSequence) {
		super(elementPath, leftModel, null, changeSequence);
	}

	@Override
	public boolean isCreateRecord() {
		return false;
	}

	@Override
	public boolean isDeleteRecord() {
		return true;
	}

	@Override
	public boolean isModifyRecord() {
		return false;
	}

	@Override
	public String getRecordType() {
		return "Delete";
	}
}
