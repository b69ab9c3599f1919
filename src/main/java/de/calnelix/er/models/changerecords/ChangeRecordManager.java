package de.calnelix.er.models.changerecords;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 * Manages change records
 * 
 */
public class ChangeRecordManager implements Serializable {

	/**
	 * Flag which is set to true after the startup from this class is applied, the
	 * record set is ready for synchronization + storing
	 */
	private Boolean fIsInitialized = Boolean.FALSE;
	private IPath fPath = null;
	private String fProjectName = "";
	private String fFilename = "";
	private String fBaseDirectory = "crlog";
	private WorkerThread fWorkerThread = null;
	private Object fSyncronizedObject = new Object();
	/**
	 * Records collected since the last flush; they are cleared after each successful write to a
	 * log file.
	 */
	private IndexedMap fRecordList = new IndexedMap();

	// maps the change sequence of each stored change record to the sequence of
	// the file it was stored in
	private IndexedMap fFileToRecordSequences = new IndexedMap();
	/**
	 * The number of the last log file written; createNewCRLogFile increments it before use, so the
	 * first file is number 1.
	 */
	private long fFileSequence = 0;

	/**
	 * Writes the object to the stream
	 * 
	 * @param out
	 *            the stream to write to
	 * @throws IOException
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		// Field order must match readObject. The path, project and worker thread are not
		// persisted, so startup must run again after deserialization.
		out.writeObject(this.fRecordList);
		out.writeObject(this.fFileToRecordSequences);
		out.writeLong(this.fFileSequence);
		out.writeObject(this.fBaseDirectory);
	}

	/**
	 * Reads the object from the stream
	 * 
	 * @param in
	 *            the stream to read from
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		this.fRecordList = (IndexedMap) in.readObject();
		this.fFileToRecordSequences = (IndexedMap) in.readObject();
		this.fFileSequence = in.readLong();
		this.fBaseDirectory = (String) in.readObject();

		// so its possible to restart the check mechanism
		this.fIsInitialized = Boolean.FALSE;

		// protection
		this.fSyncronizedObject = new Object();
	}

	/**
	 * Checks if the preference entry <code>ChangeRecordLogDirectory</code> exists.
	 */
	private void checkPreferences() {
		if (!EntityRelationshipPlugin.getDefault().getPreferenceStore()
				.contains("ChangeRecordLogDirectory")) {
			// The value is stored with putValue only when the key is absent.
			EntityRelationshipPlugin.getDefault().getPreferenceStore().putValue(
					"ChangeRecordLogDirectory", "crlog");
		}
	}

	/**
	 * Creates the change record log directory for the project within the plugin
	 * state location if it does not exist. Sets the project name and file name of
	 * the underlying <code>ER</code> file.
	 * 
	 * @param projectName
	 *            the projectname of the underlying <code>ER</code> project this
	 *            instance belongs to.
	 * @param filename
	 *            the base name of the change record log files
	 */
	private void setupLogDirectory(String projectName, String filename) throws CoreException {
		try {
			this.fProjectName = projectName;
			this.fFilename = filename;

			// The resulting layout is stateLocation/logDirectory/projectName. mkdirs also
			// creates missing parents, and any failure here is only logged.
			this.fPath = EntityRelationshipPlugin.getDefault().getStateLocation().append(
					"/"
							+ EntityRelationshipPlugin.getDefault().getPreferenceStore()
									.getString("ChangeRecordLogDirectory")
							+ "/" + this.fProjectName);

			File file = this.fPath.toFile();

			if (!file.exists()) {
				file.mkdirs();
			}
		} catch (Exception e) {
			Logger.error(this.getClass().getName(), e.toString(), e);
		}
	}

	/**
	 * Periodic storage routine for the change records
	 */
	private void storeDirtyElements() throws IOException {
		ObjectOutputStream objectOutputStream = null;

		// the record list must not change while it is stored
		synchronized (this.fSyncronizedObject) {
			if (this.fRecordList.size() > 0) {
				// The file sequence is incremented even when the file later turns out not to be
				// writable.
				String createNewCRLogFile = this.createNewCRLogFile();
				IPath findSourceLocation = this.fPath
						.append("/" + createNewCRLogFile);
				File file = findSourceLocation.toFile();

				if (file.exists()) {
					Logger.warn(this.getClass().getName(),
							"Overwriting existing file: " + file.getName());
					file.delete();
				}

				file.createNewFile();

				if (file.canWrite()) {
					// The record-to-file mapping is saved before writing, so the mapping can point
					// at a file whose write then fails.
					this.saveChangeSequences(this.fRecordList);
					objectOutputStream = new ObjectOutputStream(new FileOutputStream(file));

					objectOutputStream.writeObject(this.fRecordList);
					objectOutputStream.close();

					// Clear List after storage
					this.fRecordList.clear();
				}
			}
		}
	}

	/**
	 * Restores a set of changerecords from the underlying filesystem depending on
	 * the correct filesequence id
	 * 
	 * @param seq
	 *            the file sequence id
	 * @return the stored change records or null if the file cannot be read
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	private IndexedMap loadElements(Long seq) throws IOException, ClassNotFoundException {
		IndexedMap serial = null;
		String createNewCRLogFile = this.createCRLogFile(seq.longValue());
		File file = this.fPath.append("/" + createNewCRLogFile).toFile();

		// This creates an empty file when it is missing; reading that file then fails in the
		// stream constructor with an IOException.
		file.createNewFile();

		if (file.canRead()) {
			ObjectInputStream objectInputStream = new ObjectInputStream(new FileInputStream(file));
			serial = (IndexedMap) objectInputStream.readObject();
			objectInputStream.close();
		}

		return serial;
	}

	/**
	 * Saves the change records within the given list of changerecords. Here every
	 * change sequence id should be added with the filesequence id
	 * 
	 * @param recordList
	 *            the change records to register
	 */
	private void saveChangeSequences(IndexedMap recordList) {
		Object element = null;
		BaseChangeRecord record = null;

		for (Iterator iterator = recordList.orderedKeys().iterator(); iterator.hasNext();) {
			element = iterator.next();
			record = (BaseChangeRecord) recordList.get(element);

			// A record stored again under the same sequence moves its mapping to the newest file.
			this.fFileToRecordSequences.put(new Long(record.getChangeSequence()),
					new Long(this.fFileSequence));
		}
	}

	/**
	 * Creates a new file name using the internal filesequence id.
	 * 
	 * @return the file name for the next file sequence id
	 */
	private String createNewCRLogFile() {
		return this.createCRLogFile(++this.fFileSequence);
	}

	/**
	 * Creates a new filename for the changerecord log. The <code>seq</code>
	 * parameter indicates from which file the changerecord logs must be stored.
	 * 
	 * @param seq
	 *            the sequence for the filesteam
	 * @return the file name
	 */
	private String createCRLogFile(long seq) {
		// For example, a base name "model" and sequence 3 give "model-3".
		StringBuffer filename = new StringBuffer(this.fFilename);
		filename.append("-");
		filename.append(seq);

		return filename.toString();
	}

	/**
	 * Loads a set of change records which contains the change record with the
	 * changesequence id, from the filesystem
	 * 
	 * @param fileSeq
	 *            the file sequence id
	 * @param changeSeq
	 *            the change sequence id
	 * @return the change record or null if it is not found
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	private BaseChangeRecord loadChangeRecord(Long fileSeq, Long changeSeq)
			throws IOException, ClassNotFoundException {
		BaseChangeRecord record = null;

		IndexedMap elements = this.loadElements(fileSeq);

		if (elements != null) {
			if (elements.containsKey(changeSeq)) {
				record = (BaseChangeRecord) elements.get(changeSeq);
			}
		}

		return record;
	}

	/**
	 * Returns a changerecord with the given sequence id either from the internal
	 * list or from the underlying filesystem depending on the state of the record.
	 * 
	 * @param seq
	 *            the change sequence id
	 * @return the change record or null if it is not found
	 */
	public BaseChangeRecord getChangeRecord(Long seq) {
		BaseChangeRecord record = null;

		synchronized (this.fSyncronizedObject) {
			try {
				// Records not yet flushed take precedence over stored copies; read errors are
				// logged and give null.
				if (this.fRecordList.containsKey(seq)) {
					record = (BaseChangeRecord) this.fRecordList.get(seq);
				} else if (this.fFileToRecordSequences.containsKey(seq)) {
					record = this.loadChangeRecord(
							(Long) this.fFileToRecordSequences.get(seq), seq);
				}
			} catch (Exception e) {
				Logger.error(this.getClass().getName(), e.toString(), e);
			}
		}

		return record;
	}

	public void startup(String projectName, String filename) {
		try {
			// A second call does nothing. After deserialization the flag is reset, so the worker
			// can be started again.
			if (!this.fIsInitialized) {
				this.checkPreferences();
				this.setupLogDirectory(projectName, filename);

				this.fWorkerThread = new WorkerThread();
				this.fWorkerThread.start();
				this.fIsInitialized = true;
			}
		} catch (Exception e) {
			Logger.error(this.getClass().getName(), e.toString(), e);
		}
	}

	public void shutdown() {
		if (this.fWorkerThread != null) {
			this.fWorkerThread.interrupt();
		}
	}

	/**
	 * Insert or update a single change record into the changerecord storage
	 * mechanism
	 * 
	 * @param changeRecord
	 *            the change record to add
	 */
	public void addChangeRecord(BaseChangeRecord changeRecord) {
		// Records added before startup are dropped without notice.
		if (this.fIsInitialized) {
			synchronized (this.fSyncronizedObject) {
				this.fRecordList.put(new Long(changeRecord.getChangeSequence()), changeRecord);
			}
		}
	}

	protected void finalize() throws Throwable {
		this.shutdown();
	}

	private class WorkerThread extends Thread {
		WorkerThread() {
			super("ChangeRecordManager-WorkerThread");
		}

		public void run() {
			boolean stop = false;

			while (!stop) {
				try {
					// checks every minute if its necessary to persist data
					ChangeRecordManager.this.storeDirtyElements();
					// Flushes at most once a minute; an interrupt during the sleep ends the loop.
					Thread.sleep(60000L);
				} catch (InterruptedException iex) {
					// time to shutdown
					stop = true;
				} catch (Exception e) {
					System.out.println(e.toString());
					e.printStackTrace(System.out);

					try {
						// A short pause after an error keeps a failing store from spinning the
						// loop.
						Thread.sleep(500L);
					} catch (InterruptedException e1) {
						stop = true;
					}
				}
			}

			try {
				// A final flush on shutdown keeps records added since the last periodic store.
				ChangeRecordManager.this.storeDirtyElements();
			} catch (IOException e) {
				Logger.error(this.getClass().getName(), e.toString(), e);
			}

			Logger.info(this.getClass().getName(), "WorkerThread exiting gracefully.");
		}
	}
}
