/*
 * Checks that a snapshot and a stored connection survive a full workspace save and are read back
 * by participants constructed afterwards. The test builds a one-entity model, clears the stored
 * snapshots, snapshots the model through a progress dialog and adds a connection to the manager's
 * connection participant. It then saves the workspace and registers the manager again to get the
 * saved state. It hands that state to the manager and checks the data through fresh participants.
 * At the end it removes both entries, since the workspace stays in use by the other tests of the
 * run.
 */
package de.calnelix.er.saveparticipant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.runnables.CreateSnapshotRunnable;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.test.OsgiRunner;
import de.calnelix.er.wizards.db.DBDataSourceModel;

import org.eclipse.core.resources.ISavedState;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Snapshots and stored connections outlive a restart: a full workspace save writes them, and the
 * participants made at the next start read them back from the state the workspace hands the plug-in.
 */
@RunWith(OsgiRunner.class)
public class SaveParticipantsTest {

	@Test
	public void snapshotsAndConnectionsAreReadBackAfterAWorkspaceSave() throws Exception {
		EntityRelationshipPlugin plugin = EntityRelationshipPlugin.getDefault();
		WorkspaceSaveParticipantManager manager = WorkspaceSaveParticipantManager.getInstance();
		// One key reaches both the snapshot and the connection participants of the manager.
		String key = plugin.getSaveParticipantKey();

		ParentModel model = new ParentModel();
		EntityPartModel entity = new EntityPartModel(model, model.getUniqueIdentifierProvider().getEntityCounter());
		entity.setEntityName("CUSTOMER");
		model.addEntityPartModel(entity);
		// Clears earlier snapshots, so the later count of exactly one can only be the snapshot
		// made here.
		manager.getSnapshotSaveParticipant(key).removeAllSnapshot();
		// run(true, false, …) runs the runnable forked and not cancelable, and returns only when
		// it is done, so the snapshot is stored before the workspace is saved.
		new ProgressMonitorDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell()).run(true, false,
				new RunnableWithProgressWrapper(new CreateSnapshotRunnable(model, model.getUniqueIdentifierProvider(), "kept")));
		DBDataSourceModel connection = new DBDataSourceModel();
		connection.setHost("dbhost");
		connection.setUser("scott");
		manager.getConnectionSaveParticipant(key).addConnectionData(connection);

		// the program's end saves the workspace
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		// A full save (true) with no progress monitor, which lets the registered participants
		// write their state.
		workspace.save(true, null);

		// the next start: the plug-in registers with the workspace and makes its participants
		workspace.removeSaveParticipant(plugin.getBundle().getSymbolicName());
		ISavedState state = workspace.addSaveParticipant(plugin.getBundle().getSymbolicName(), manager);
		assertNotNull(state);
		// The participants built below are expected to read from the state set here.
		manager.setLastState(state);
		// A new participant, not the manager's, so the snapshot must come from the saved state
		// rather than from memory.
		SnapshotProperties[] snapshots = new SnapshotSaveParticipant(plugin.getProjectPath(), "").getAllSnapshotProperties();
		assertEquals(1, snapshots.length);
		assertEquals("kept", snapshots[0].getDescription());
		assertEquals("CUSTOMER", ((EntityPartModel) snapshots[0].getParentModel().getEntities().get(0)).getName());
		ConnectionDataSaveParticipant connections = new ConnectionDataSaveParticipant(plugin.getProjectPath(), "");
		// Stored connections are looked up by the connection model's toString.
		assertTrue(connections.hasConnectionData(connection.toString()));
		assertEquals("scott", connections.getConnectionData(connection.toString()).getUser());

		// Cleanup in the shared workspace; the snapshot store is cleared as well.
		manager.getConnectionSaveParticipant(key).removeConnectionData(connection.toString());
		manager.getSnapshotSaveParticipant(key).removeAllSnapshot();
	}
}
