/*
 * Stores database data source models for a project, keyed by each model's string form, and saves
 * them through the base class to one fixed file per project path.
 */
package de.calnelix.er.saveparticipant;

import de.calnelix.er.wizards.db.DBDataSourceModel;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Repräsentiert einen Speicher Participant der ConnectionData speichern kann
 *
 */
public class ConnectionDataSaveParticipant extends BaseSaveParticipant implements Serializable {

	public static final String CONNECTION_DATA = "[ConnectionData]";

	private static final String STORE_FILE_NAME_CONNECTIONDATA = "condata";

	public ConnectionDataSaveParticipant(final IPath pPath, final String pFileName) {
		super(pPath, pFileName);
	}

	private void writeObject(final ObjectOutputStream out) throws IOException {
	}

	private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
	}

	public String[] getConnectionDataKeys() {
		final String[] lConnectionDataKeys = new String[fDataItems.size()];
		// Keys added by addConnectionData are strings, and this cast relies on that.
		return (String[]) fDataItems.orderedKeys().toArray(lConnectionDataKeys);
	}

	public void addConnectionData(final DBDataSourceModel pDataSource) {
		final String lConnectionData = pDataSource.toString();
		// The first model with a given string form is kept; a later one with the same form is
		// ignored rather than replacing it.
		if (!fDataItems.containsKey(lConnectionData)) {
			fDataItems.put(lConnectionData, pDataSource);
		}
	}

	public boolean hasConnectionData(final String pConnectionData) {
		return fDataItems.containsKey(pConnectionData);
	}

	/**
	 * Returns null when no model is stored under the key.
	 */
	public DBDataSourceModel getConnectionData(final String pConnectionData) {
		DBDataSourceModel lReturnDataSource = null;

		if (fDataItems.containsKey(pConnectionData)) {
			lReturnDataSource = (DBDataSourceModel) fDataItems.get(pConnectionData);
		}

		return lReturnDataSource;
	}

	public DBDataSourceModel removeConnectionData(final String pConnectionData) {
		return (DBDataSourceModel) fDataItems.remove(pConnectionData);
	}

	@Override
	public String getFilePrefix() {
		return STORE_FILE_NAME_CONNECTIONDATA;
	}

	@Override
	public IPath getFullPath() {
		final StringBuffer lStringBuffer = new StringBuffer();
		lStringBuffer.append(getProjectPath());
		lStringBuffer.append('/');
		lStringBuffer.append(getFilePrefix());
		lStringBuffer.append(".bkp");

		return new Path(lStringBuffer.toString());
	}

	@Override
	public String getParticipantType() {
		return CONNECTION_DATA;
	}
}
