/*
 * Stores change records for a project under their change sequence numbers, saves them through the
 * base class with the prefix "chrc", and returns them in the map's order.
 */
package de.calnelix.er.saveparticipant;

import de.calnelix.er.models.changerecords.BaseChangeRecord;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

import org.eclipse.core.runtime.IPath;

/**
 * Stellt eine Change Record Persistenz Implementation dar.
 *
 */
public class ChangeRecordSaveParticipant extends BaseSaveParticipant implements Serializable {

	/**
	 * Praefix fuer die ChangeRecord Datei
	 */
	private static final String STORE_FILE_NAME_CHANGERECORDS = "chrc";

	public ChangeRecordSaveParticipant(final IPath pPath, final String pFileName) {
		super(pPath, pFileName);
	}

	/**
	 * Empty, so this class adds no state of its own to the stream; the base class writes the path
	 * and file name.
	 */
	private void writeObject(final ObjectOutputStream out) throws IOException {
	}

	private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
	}

	public void addChangeRecord(final BaseChangeRecord pChangeRecord) {
		// The key is the sequence boxed as a Long, so lookups must also use a Long.
		fDataItems.put(new Long(pChangeRecord.getChangeSequence()), pChangeRecord);
	}

	public ArrayList getChangeRecordList() {
		return fDataItems.orderedValues();
	}

	/**
	 * The array is sized to the item count and filled in the map's order.
	 */
	public BaseChangeRecord[] getChangeRecords() {
		final BaseChangeRecord[] lResult = new BaseChangeRecord[fDataItems.size()];

		fDataItems.orderedValues().toArray(lResult);

		return lResult;
	}

	@Override
	public String getParticipantType() {
		return "Change record";
	}

	@Override
	public String getFilePrefix() {
		return STORE_FILE_NAME_CHANGERECORDS;
	}
}
