package de.calnelix.er.models.comparator;

import de.calnelix.er.models.ParentModel;
import de.calnelix.er.saveparticipant.SnapshotProperties;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.IndexedMap;

import java.util.List;

/**
 * compares a newer version of the model with an older one
 */
public class SnapshotComparator {
	private SnapshotProperties fOldSnapshot = null;
	private SnapshotProperties fNewSnapshot = null;	
	private List fSelectedEntities = null;
	
	/**
	 * @param oldSnapshotProperties old model without changes
	 * @param newSnapshotProperties model with changes
	 * @param selectedEntities list of selected entities for comparison
	 */
	public SnapshotComparator(SnapshotProperties oldSnapshotProperties, SnapshotProperties newSnapshotProperties, List selectedEntities) {
		super();
		fOldSnapshot = oldSnapshotProperties;
		fNewSnapshot = newSnapshotProperties;
		fSelectedEntities = selectedEntities;
	}
	
	/**
	 * Both snapshots and the new parent model must be non-null, or this throws
	 * NullPointerException.
	 */
	public IndexedMap compare() {
		// A fresh map on each call, so repeated compare() calls never pile up records.
		IndexedMap changeRecords = new IndexedMap();
		ParentModel oldModel = fOldSnapshot.getParentModel();
		ParentModel newModel = fNewSnapshot.getParentModel();
		
		// The new model drives the comparison and is passed before the old one; fSelectedEntities
		// is handed through unchanged.
		newModel.compare(new ElementPath(), changeRecords, newModel, oldModel, fSelectedEntities);
		
		return changeRecords;
	}

	public SnapshotProperties getNewSnapshot() {
		return fNewSnapshot;
	}

	public SnapshotProperties getOldSnapshot() {
		return fOldSnapshot;
	}

}
