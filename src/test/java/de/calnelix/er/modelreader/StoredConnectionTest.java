/*
 * Stores a PostgreSQL connection with the workspace's connection save participant and builds the
 * wizard's first page in a throwaway shell. It checks that the page lists that connection and,
 * once it is chosen, writes its URL, user and manufacturer into the handler the later pages share.
 * The shell and the stored entry are removed in finally, so no other test sees them.
 */
package de.calnelix.er.modelreader;

import static de.calnelix.er.test.EditorSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.saveparticipant.ConnectionDataSaveParticipant;
import de.calnelix.er.saveparticipant.WorkspaceSaveParticipantManager;
import de.calnelix.er.test.OsgiRunner;
import de.calnelix.er.wizards.db.ConnectionDataModelHandler;
import de.calnelix.er.wizards.db.DBDataSourceModel;
import de.calnelix.er.wizards.db.NewDBConnectionWizardPageZero;

import java.util.Arrays;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The connection that the schema page stores (which a workspace save keeps over a restart, see
 * SaveParticipantsTest) is offered again on the wizard's first page, and choosing it hands it to
 * the following pages.
 */
@RunWith(OsgiRunner.class)
public class StoredConnectionTest {

	@Test
	public void theFirstPageOffersTheStoredConnectionAndHandsItOn() {
		String key = EntityRelationshipPlugin.getDefault().getSaveParticipantKey();
		// The participant is looked up by the plugin's save-participant key.
		ConnectionDataSaveParticipant participant = WorkspaceSaveParticipantManager.getInstance().getConnectionSaveParticipant(key);
		DBDataSourceModel stored = ImportSupport.connection("PostgreSQL", "postgresql", "://", 5432, "/", ImportSupport.PASSWORD);
		// as the schema page does after reading the schemata
		participant.addConnectionData(stored);
		Shell shell = new Shell(PlatformUI.getWorkbench().getDisplay());
		try {
			ConnectionDataModelHandler handler = new ConnectionDataModelHandler();
			NewDBConnectionWizardPageZero page = new NewDBConnectionWizardPageZero(handler);
			page.createControl(shell);
			Combo connections = find(shell, Combo.class, null);
			// Entries are matched by the model's toString, the same string removeConnectionData
			// takes below.
			int index = Arrays.asList(connections.getItems()).indexOf(stored.toString());
			assertTrue(Arrays.toString(connections.getItems()), index >= 0);

			find(shell, Button.class, "Stored database connection").setSelection(true);
			connections.select(index);
			// Combo.select sends no event, so the Modify that the page reacts to is fired by hand.
			connections.notifyListeners(SWT.Modify, null);
			assertTrue(page.isPageComplete());
			// writeModel copies the chosen connection into the handler, where the later pages read
			// it.
			page.writeModel();
			assertEquals(stored.getUrl(), handler.getConnectionData().getUrl());
			assertEquals(ImportSupport.USER, handler.getConnectionData().getUser());
			assertEquals("PostgreSQL", handler.getConnectionData().getManufactor());
		} finally {
			shell.dispose();
			participant.removeConnectionData(stored.toString());
		}
	}
}
