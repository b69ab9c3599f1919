/*
 * Keeps one map of items for a workspace project, loads it at construction from the file the
 * workspace recorded in its last saved state, and writes it to a numbered file on each full
 * workspace save. The manager calls saving, and the lookup key built by getFullPath links saving
 * and loading, so it must be the same in both. Java serialization of the participant itself
 * carries only the project path and file name; the items are reloaded from the data file.
 */
package de.calnelix.er.saveparticipant;

import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.eclipse.core.resources.ISaveContext;
import org.eclipse.core.resources.ISavedState;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Abstrakte Basis Klasse fuer die konkreten Ausgestaltungen des Speicherns der Workspace bezogenen Daten
 *
 */
public abstract class BaseSaveParticipant implements Serializable {

	protected IndexedMap fDataItems = new IndexedMap();

	private String fProjectPath = null;

	private String fFileName = null;

	/**
	 * Set by storeToFile and read right after it by saving, so a failed write is never mapped as
	 * the saved file.
	 */
	private transient boolean fStoreFailed = false;

	public abstract String getParticipantType();

	public BaseSaveParticipant(final IPath pPath, final String pFileName) {
		fProjectPath = pPath.toString();
		fFileName = pFileName;
		// The manager's last state must already be set here, or the map starts empty.
		initialize();
	}

	private void writeObject(final ObjectOutputStream out) throws IOException {
		out.writeObject(fProjectPath);
		out.writeObject(fFileName);
	}

	private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
		fProjectPath = (String) in.readObject();
		fFileName = (String) in.readObject();
		// The map is not part of the stream, so it is rebuilt empty and refilled by initialize.
		fDataItems = new IndexedMap();
		initialize();
	}

	/**
	 * Initialisiert das SavedSate Objekt mit Laden der Bereits gespeicherten Daten
	 */
	private void initialize() {
		final ISavedState lState = WorkspaceSaveParticipantManager.getInstance().getLastState();
		if (lState != null) {
			final IPath lPath = lState.lookup(getFullPath());
			if (lPath != null) {
				loadFromFile(lPath.toFile());
			}
		}
	}

	protected final void saving(final ISaveContext pContext) throws CoreException {
		// Only full saves write data; project and snapshot saves fall through and do nothing here.
		switch (pContext.getKind()) {
		case ISaveContext.FULL_SAVE:
			final int lSaveNumber = pContext.getSaveNumber();
			final IPath lPath = getFullPath();

			// For example, key "/p/snapx" with save number 4 gives the file "/p/snapx-4", so each
			// full save writes a new file.
			final StringBuffer lStringBuffer = new StringBuffer(lPath.toString());
			lStringBuffer.append("-");
			lStringBuffer.append(Integer.toString(lSaveNumber));

			final File lFile = new File(lStringBuffer.toString());

			fStoreFailed = false;
			storeToFile(lFile);
			if (fStoreFailed) {
				break;
			}

			// Maps the key to the new file and asks the workspace to keep this save number, which
			// is how initialize finds the file in the next session.
			pContext.map(lPath, new Path(lStringBuffer.toString()));
			pContext.needSaveNumber();
			break;
		}
	}

	/**
	 * Abstraktion des Dateni Praefix
	 *
	 * @return Praefix des Dateinamens
	 */
	public abstract String getFilePrefix();

	/**
	 * @return Vollstaendiger Pfad fuer das Speichern der Daten
	 */
	public IPath getFullPath() {
		final StringBuffer lStringBuffer = new StringBuffer();
		lStringBuffer.append(getProjectPath());
		lStringBuffer.append('/');
		lStringBuffer.append(getFilePrefix());
		// Project path, a slash, then prefix and file name with no separator, e.g. "/p" + "snap" +
		// "x" gives "/p/snapx".
		lStringBuffer.append(getFileName());

		return new Path(lStringBuffer.toString());
	}

	protected void storeToFile(final File pFile) {
		ObjectOutputStream lOutput = null;
		try {
			Logger.info(getClass().getName(), "Saving " + fDataItems.size() + " items...");
			lOutput = new ObjectOutputStream(new FileOutputStream(pFile));
			lOutput.writeObject(fDataItems);
			lOutput.flush();
			Logger.info(getClass().getName(), "Items saved.");
		} catch (final Exception e) {
			fStoreFailed = true;
			Logger.error(getClass().getName(), e.toString(), e);
		} finally {
			if (lOutput != null) {
				try {
					lOutput.close();
				} catch (final Exception e) {
				}
			}
		}
	}

	private void loadFromFile(final File pFile) {
		ObjectInputStream lInput = null;
		try {
			Logger.info(getClass().getName(), "Loading items...");
			lInput = new ObjectInputStream(new FileInputStream(pFile));
			// On any failure the error is logged and the map keeps its prior contents, because the
			// field is assigned only after a successful cast.
			fDataItems = (IndexedMap) lInput.readObject();
			lInput.close();
			Logger.info(getClass().getName(), "Loaded " + fDataItems.size() + " items.");
		} catch (final Exception e) {
			Logger.error(getClass().getName(), e.toString());
		} finally {
			if (lInput != null) {
				try {
					lInput.close();
				} catch (final Exception e) {
				}
			}
		}
	}

	protected String getFileName() {
		return fFileName;
	}

	protected String getProjectPath() {
		return fProjectPath;
	}

	@Override
	public String toString() {
		final StringBuffer lStringBuffer = new StringBuffer("[");
		lStringBuffer.append(getProjectPath());
		lStringBuffer.append(" -> ");
		lStringBuffer.append(fFileName);
		lStringBuffer.append("]");

		return lStringBuffer.toString();
	}
}
