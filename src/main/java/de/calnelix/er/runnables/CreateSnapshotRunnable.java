/*
 * Adds a snapshot of a parent model to the workspace save participant registered under the
 * plugin's key. The snapshot pairs the model with an identifier provider, the given description
 * and the current time in milliseconds.
 */
package de.calnelix.er.runnables;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.saveparticipant.SnapshotProperties;
import de.calnelix.er.saveparticipant.WorkspaceSaveParticipantManager;
import de.calnelix.er.utils.UniqueIdentifierProvider;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

public class CreateSnapshotRunnable extends BaseProgressRunnable {

	private ParentModel fParentModel = null;
	private String fDescription = "";
	private UniqueIdentifierProvider fUniqueProvider = null;
	
	public CreateSnapshotRunnable(ParentModel model, UniqueIdentifierProvider uniqueProvider, String description) {
		super();
		fParentModel = model;
		fDescription = description;
		fUniqueProvider = uniqueProvider;
	}


	/*
	 * (non-Javadoc)
	 * @see de.calnelix.er.runnables.BaseProgressRunnable#run(de.calnelix.er.runnables.RunnableWithProgressWrapper, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void run(RunnableWithProgressWrapper runnable, IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		monitor.subTask("Creating snapshot...");
		String key = EntityRelationshipPlugin.getDefault().getSaveParticipantKey();
		UniqueIdentifierProvider uniqueProvider = fUniqueProvider.createClone();   
		// The snapshot holds what createClonedModel and createClone return, not the model and
		// provider given to the constructor. Neither beginTask nor done is called, so the monitor
		// only shows the subtask text.
		WorkspaceSaveParticipantManager.getInstance().getSnapshotSaveParticipant(key).addSnapshotModel(new SnapshotProperties(fParentModel.createClonedModel(), uniqueProvider, fDescription, System.currentTimeMillis()));   			
	}	
}
