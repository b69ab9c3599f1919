package de.calnelix.er.saveparticipant;

import de.calnelix.er.models.ParentModel;
import de.calnelix.er.utils.UniqueIdentifierProvider;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Calendar;

/**
 * Hilfsklasse zum Speichern von Snapshot Daten.
 */
public class SnapshotProperties implements Serializable {

	private ParentModel fParentModel = null;

	private Long fTimestamp = null;

	private String fDescription = "";
	
	private UniqueIdentifierProvider fUniqueIdentifierProvider = null;

	/**
	 * Erzeugt ein SnapShotModel auf Basis des übergebenen ParentModels und der
	 * aktuellen System Zeit.
	 *
	 * @param pParentModel
	 * @param pUniqueIdentifierProvider
	 */
	public SnapshotProperties(final ParentModel pParentModel, final UniqueIdentifierProvider pUniqueIdentifierProvider) {
		// Uses an empty description and the current time in milliseconds as the timestamp.
		this(pParentModel, pUniqueIdentifierProvider, "", System.currentTimeMillis());
	}

	/**
	 * Erzeugt ein SnapShotModel auf Basis des übergebenen ParentModels und der
	 * aktuellen System Zeit mit der übergebenen Beschreibung als weitere
	 * Information.
	 *
	 * @param pParentModel
	 * @param pUniqueIdentifierProvider
	 * @param pDescription
	 */
	public SnapshotProperties(final ParentModel pParentModel, final UniqueIdentifierProvider pUniqueIdentifierProvider,
			final String pDescription) {
		this(pParentModel, pUniqueIdentifierProvider, pDescription, System.currentTimeMillis());
	}

	/**
	 * Erzeugt ein SnapShotModel auf Basis des übergebenen ParentModels mit der
	 * übergebenen Beschreibung als weitere Information und dem übergebenen
	 * Timestamp
	 *
	 * @param pParentModel
	 * @param pUniqueIdentifierProvider
	 * @param pDescription
	 * @param pTimestamp
	 */
	public SnapshotProperties(final ParentModel pParentModel, final UniqueIdentifierProvider pUniqueIdentifierProvider, 
			final String pDescription, final long pTimestamp) {
		fParentModel = pParentModel;
		// The timestamp is also the key in SnapshotSaveParticipant, so two snapshots made in the
		// same millisecond share one entry.
		fTimestamp = new Long(pTimestamp);
		fDescription = pDescription;
		fUniqueIdentifierProvider = pUniqueIdentifierProvider;
	}

	public ParentModel getParentModel() {
		return fParentModel;
	}

	public Long getTimestamp() {
		return fTimestamp;
	}

	/**
	 * The field order here must match readObject exactly; changing one means changing the other
	 * and breaks files already written.
	 */
	private void writeObject(final ObjectOutputStream out) throws IOException {
		out.writeObject(fParentModel);
		out.writeObject(fTimestamp);
		out.writeObject(fDescription);
		out.writeObject(fUniqueIdentifierProvider);
	}

	private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
		fParentModel = (ParentModel) in.readObject();
		fTimestamp = (Long) in.readObject();
		fDescription = (String) in.readObject();
		fUniqueIdentifierProvider = (UniqueIdentifierProvider) in.readObject();
	}

	/**
	 * Liefert die Beschreibung der Modified Model Daten
	 *
	 * @return Beschreibung
	 */
	public String getDescription() {
		return fDescription;
	}

	/**
	 * Setzt die Beschreibung der Modified Model Daten
	 *
	 * @param pDesc
	 */
	public void setDescription(final String pDesc) {
		fDescription = pDesc;
	}

	@Override
	public String toString() {
		final StringBuffer lStringBuffer = new StringBuffer();
		final Calendar lCalendar = Calendar.getInstance();
		// Shown in the default time zone and locale of the JVM.
		lCalendar.setTimeInMillis(getTimestamp().longValue());
		lStringBuffer.append(lCalendar.getTime().toString());

		lStringBuffer.append(" [");
		lStringBuffer.append(getContext());
		lStringBuffer.append("] - ");

		// With a description the text ends in "] -  - text", because the separator is added on
		// both sides.
		if (fDescription != null && fDescription.length() > 0) {
			lStringBuffer.append(" - ");
			lStringBuffer.append(getDescription());
		}
		return lStringBuffer.toString();
	}

	/**
	 *
	 * @return Context des Modifed Model
	 */
	public String getContext() {
		// A snapshot without a parent model has the empty context and matches only an empty query
		// in getSnapshotProperties.
		if (fParentModel == null){
			return "";
		}
			
		return fParentModel.getContext();
	}
	
	/**
	 * 
	 * @return Unique Identifier provider
	 */
	public UniqueIdentifierProvider getUniqueIdentifierProvider(){
		return fUniqueIdentifierProvider;
	}
}
