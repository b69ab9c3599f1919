/*
 * Writes one snapshot properties object to a single file with Java serialization and reads it
 * back, limiting which classes the reader will accept. save creates the file if needed and
 * replaces its contents. load returns null when the file is absent or cannot be read.
 */
package de.calnelix.er.saveparticipant;

import de.calnelix.er.utils.ERConstants;
import de.calnelix.er.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import org.eclipse.swt.widgets.Shell;

/**
 * PersistenceHandler zum speichern eines SnapshotProperties Objekts in eine
 * Datei.
 *
 */
public class SnapshotPersistenceHandler extends BasePersistenceHandler {

	public SnapshotPersistenceHandler(final Shell pShell, final String pFileName) {
		super(pShell, pFileName);
	}

	/**
	 * Erzeugt einen ObjektOutputStream aus dem SnapshotProperties Objekt und
	 * schreibt dies in den uebergebenen OutputStream
	 *
	 * @param pOutputStream
	 * @param pSnapshotProperties
	 * @throws IOException
	 */
	private void createOutputStream(final OutputStream pOutputStream, final SnapshotProperties pSnapshotProperties)
			throws IOException {
		final ObjectOutputStream lObjectOutputStream = new ObjectOutputStream(pOutputStream);
		lObjectOutputStream.writeObject(pSnapshotProperties);
		// Closing the object stream also closes the stream passed in, which pushes out the
		// buffered serialized data.
		lObjectOutputStream.close();
	}

	/**
	 * Errors are logged and passed on to the caller.
	 */
	private void performSave(final SnapshotProperties pSnapshotProperties) {
		FileOutputStream lFileOutputStream = null;
		try {
			final File f = new File(getFileName());
			if (!f.exists()) {
				f.createNewFile();
			}

			// Opening the stream truncates an existing file, so any previous snapshot in it is
			// replaced.
			lFileOutputStream = new FileOutputStream(f);
			createOutputStream(lFileOutputStream, pSnapshotProperties);
		} catch (final Exception e) {
			Logger.error(getClass().getName(), e.toString(), e);
			// Wraps checked exceptions so save needs no throws clause; the caller gets a
			// RuntimeException whose cause is the original.
			throw new RuntimeException(e);
		} finally {
			if (lFileOutputStream != null) {
				try {
					lFileOutputStream.flush();
					lFileOutputStream.close();
				} catch (final IOException lIOException) {
				}
			}
		}
	}

	public void save(final SnapshotProperties pSnapshotProperties) {
		performSave(pSnapshotProperties);
	}

	public SnapshotProperties load() {
		SnapshotProperties lSnapShotModel = null;
		FileInputStream lFileInputStream = null;
		try {
			final File f = new File(getFileName());
			// A missing file is not an error; the method then returns null without logging.
			if (f.exists()) {
				lFileInputStream = new FileInputStream(f);
				lSnapShotModel = loadSnapshot(lFileInputStream);
			}
		} catch (final Exception e) {
			// Read or class errors, including classes rejected by the filter, are logged and also
			// lead to a null result.
			Logger.error(getClass().getName(), e.toString(), e);
		} finally {
			if (lFileInputStream != null) {
				try {
					lFileInputStream.close();
				} catch (final IOException lIOException) {
				}
			}
		}

		return lSnapShotModel;
	}

	private SnapshotProperties loadSnapshot(final FileInputStream pInputStream) throws IOException, ClassNotFoundException {
		final ObjectInputStream lObjectInputStream = new ObjectInputStream(pInputStream);
		// The filter must be set before readObject to take effect. Any class not allowed by the
		// pattern in ERConstants makes readObject throw.
		lObjectInputStream.setObjectInputFilter(ObjectInputFilter.Config.createFilter(ERConstants.SERIALIZED_MODEL_CLASSES));
		final SnapshotProperties lSnapShotModel = (SnapshotProperties) lObjectInputStream.readObject();
		lObjectInputStream.close();
		return lSnapShotModel;
	}
}
