/*
 * Keeps snapshot properties for a project, keyed by their timestamp, and offers lookup, removal
 * and listing, either in map order or filtered by model context. The base class persists them to
 * files with the prefix "snap".
 */
package de.calnelix.er.saveparticipant;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.runtime.IPath;

/**
 * Verwaltet alle bereits erstellten Snapshot Daten.
 * 
 */
public class SnapshotSaveParticipant extends BaseSaveParticipant implements Serializable {

	public static final String SNAPSHOT = "[Snapshot]";

	private static final String STORE_FILE_NAME_SNAPSHOTS = "snap";

	public SnapshotSaveParticipant(final IPath pPath, final String pFileName) {
		super(pPath, pFileName);
	}

	private void writeObject(final ObjectOutputStream out) throws IOException {
	}

	private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
	}

	public void addSnapshotModel(final SnapshotProperties pSnapshotModel) {
		// The key is the snapshot's Long timestamp, so the long-based methods below box their
		// argument to match it.
		fDataItems.put(pSnapshotModel.getTimestamp(), pSnapshotModel);
	}

	public SnapshotProperties getSnapshot(final long pTimestamp) {
		SnapshotProperties lModel = null;
		final Long lLong = new Long(pTimestamp);

		// Returns null when no snapshot has that timestamp.
		if (fDataItems.containsKey(lLong)) {
			lModel = (SnapshotProperties) fDataItems.get(lLong);
		}

		return lModel;
	}

	public SnapshotProperties removeSnapshot(final long pTimestamp) {
		SnapshotProperties lModel = null;
		final Long lLong = new Long(pTimestamp);

		// The containsKey check makes the result null for an unknown timestamp without touching
		// the map.
		if (fDataItems.containsKey(lLong)) {
			lModel = (SnapshotProperties) fDataItems.remove(lLong);
		}

		return lModel;
	}

	public void removeAllSnapshot() {
		// Clears only the in-memory map; the next full workspace save writes the empty map to a
		// new file.
		fDataItems.clear();
	}

	/**
	 * Liefert die Zeitstempel aller Snapshots in der gespeicherten Reihenfolge.
	 *
	 * @return Liste von Zeitstempeln
	 */
	public Long[] getSnapshotTimeStamps() {
		// The keys are the Long timestamps put by addSnapshotModel, so they fit a Long array.
		final Long[] lTimeStamps = new Long[fDataItems.size()];
		fDataItems.orderedKeys().toArray(lTimeStamps);

		return lTimeStamps;
	}

	/**
	 * pContext must not be null. Snapshots without a parent model have the context "", so passing
	 * "" selects them.
	 */
	public SnapshotProperties[] getSnapshotProperties(final String pContext) {
		final ArrayList<SnapshotProperties> lArrayList = new ArrayList<SnapshotProperties>();
		final Iterator<SnapshotProperties> lIterator = fDataItems.orderedValues().iterator();
		while (lIterator.hasNext()) {
			final SnapshotProperties lSnapshotProperties = lIterator.next();
			if (pContext.equals(lSnapshotProperties.getContext())) {
				lArrayList.add(lSnapshotProperties);
			}
		}

		// The result keeps map order and is an empty array when nothing matches.
		final SnapshotProperties[] lSnapshotPropertiesArray = new SnapshotProperties[lArrayList.size()];
		lArrayList.toArray(lSnapshotPropertiesArray);

		return lSnapshotPropertiesArray;
	}

	/**
	 * Liefert alle SnapshotProperties
	 * 
	 * @return SnapshotProperties[]
	 */
	public SnapshotProperties[] getAllSnapshotProperties() {
		final SnapshotProperties[] lSnapshotPropertiesArray = new SnapshotProperties[fDataItems.size()];
		fDataItems.orderedValues().toArray(lSnapshotPropertiesArray);

		return lSnapshotPropertiesArray;
	}

	@Override
	public String getFilePrefix() {
		return STORE_FILE_NAME_SNAPSHOTS;
	}

	@Override
	public String getParticipantType() {
		return SNAPSHOT;
	}
}
