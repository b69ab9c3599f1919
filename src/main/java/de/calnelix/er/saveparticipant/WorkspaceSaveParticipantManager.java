/*
 * A single instance registers workspace save participants per project and, when the workspace
 * saves, asks each one to write its data. Participants sit in a two-level map, from project name
 * to a map from participant class name to the participant, so a project has at most one
 * participant of each class. Each participant's constructor reads the last saved state stored here
 * to reload earlier data, so setLastState must run before participants are created.
 */
package de.calnelix.er.saveparticipant;

import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.Logger;

import java.util.Iterator;

import org.eclipse.core.resources.ISaveContext;
import org.eclipse.core.resources.ISaveParticipant;
import org.eclipse.core.resources.ISavedState;
import org.eclipse.core.runtime.CoreException;

/**
 * Singleton welches die Workspace Save Participants verwaltet
 *
 */
public class WorkspaceSaveParticipantManager implements ISaveParticipant {

	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static WorkspaceSaveParticipantManager fInstance = new WorkspaceSaveParticipantManager();

	private IndexedMap fSaveParticipants = new IndexedMap();

	private ISavedState fLastState = null;

	private WorkspaceSaveParticipantManager() {
	}

	public static WorkspaceSaveParticipantManager getInstance() {
		return fInstance;
	}

	public void addSaveParticipant(final String pProjectName, final BaseSaveParticipant pSaveParticipant) {
		// The inner map is created the first time a project name is used.
		if (!fSaveParticipants.containsKey(pProjectName)) {
			final IndexedMap lIndexedMap = new IndexedMap();
			fSaveParticipants.put(pProjectName, lIndexedMap);
		}

		final IndexedMap lIndexedMap = (IndexedMap) fSaveParticipants.get(pProjectName);

		// A second participant of the same class for the same project is ignored; the first one
		// stays registered.
		if (!lIndexedMap.containsKey(pSaveParticipant.getClass().getName())) {
			lIndexedMap.put(pSaveParticipant.getClass().getName(), pSaveParticipant);
		}
	}

	public ConnectionDataSaveParticipant getConnectionSaveParticipant(final String pProjectName) {
		ConnectionDataSaveParticipant lResult = null;

		final IndexedMap lIndexedMap = (IndexedMap) fSaveParticipants.get(pProjectName);
		if (lIndexedMap != null) {
			// Lookup is by exact class name, so null comes back both for an unknown project and
			// for a project without this participant.
			lResult = (ConnectionDataSaveParticipant) lIndexedMap.get(ConnectionDataSaveParticipant.class.getName());
		}

		return lResult;
	}

	public SnapshotSaveParticipant getSnapshotSaveParticipant(final String pProjectName) {
		SnapshotSaveParticipant lResult = null;

		final IndexedMap lIndexedMap = (IndexedMap) fSaveParticipants.get(pProjectName);
		if (lIndexedMap != null) {
			lResult = (SnapshotSaveParticipant) lIndexedMap.get(SnapshotSaveParticipant.class.getName());
		}

		return lResult;
	}

	public ChangeRecordSaveParticipant getChangeRecordSaveParticipant(final String pProjectName) {
		ChangeRecordSaveParticipant lResult = null;

		final IndexedMap lIndexedMap = (IndexedMap) fSaveParticipants.get(pProjectName);
		if (lIndexedMap != null) {
			lResult = (ChangeRecordSaveParticipant) lIndexedMap.get(ChangeRecordSaveParticipant.class.getName());
		}

		return lResult;
	}

	public void doneSaving(final ISaveContext pContext) {
	}

	public void prepareToSave(final ISaveContext pContext) throws CoreException {
	}

	public void rollback(final ISaveContext pContext) {
	}

	public void saving(final ISaveContext pContext) throws CoreException {
		// Walks every project and every participant in the maps' key order.
		final Iterator<?> lIterator = fSaveParticipants.orderedKeys().iterator();
		while (lIterator.hasNext()) {
			final IndexedMap lIndexedMap = (IndexedMap) fSaveParticipants.get(lIterator.next());
			final Iterator<?> lSaveParticipantIterator = lIndexedMap.orderedKeys().iterator();
			while (lSaveParticipantIterator.hasNext()) {
				final BaseSaveParticipant lSaveParticipant = (BaseSaveParticipant) lIndexedMap.get(lSaveParticipantIterator.next());
				try {
					final StringBuffer lStringBuffer = new StringBuffer();
					lStringBuffer.append("Save participant ");
					lStringBuffer.append(lSaveParticipant.getParticipantType());
					lStringBuffer.append(" is going to save data due to ");
					// Only the log text depends on the save kind, e.g. a project save names the
					// project; the participant itself decides whether to write anything.
					lStringBuffer.append(pContext.getKind() == ISaveContext.FULL_SAVE ? "full workspace save"
							: pContext.getKind() == ISaveContext.PROJECT_SAVE ? "project save for project "
									+ pContext.getProject().getName()
									: pContext.getKind() == ISaveContext.SNAPSHOT ? "snapshot save" : "save type: "
											+ pContext.getKind());
					lStringBuffer.append(" to file ");
					lStringBuffer.append(lSaveParticipant.getFullPath().toOSString());

					Logger.info(getClass().getName(), lStringBuffer.toString());
					lSaveParticipant.saving(pContext);
				} catch (final Exception e) {
					// Catching here lets the remaining participants save even if one fails.
					Logger.error(getClass().getName(), e.toString(), e);
				}
			}
		}
	}

	/**
	 * A null state is allowed and makes participants start with empty data.
	 */
	public void setLastState(final ISavedState pState) {
		fLastState = pState;
	}

	public ISavedState getLastState() {
		return fLastState;
	}
}
