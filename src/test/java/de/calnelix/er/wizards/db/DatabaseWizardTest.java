/*
 * Runs the database wizard from the menu on the logical page of an empty model, against a local
 * PostgreSQL database holding the schema made by PostgresImportTest. The menu action opens a modal
 * dialog and blocks. A task queued on the event loop beforehand finds that dialog, fills each page
 * and presses Finish. Any failure in the task is kept and rethrown once the action returns. The
 * checks then cover the imported tables and their attributes and association, that the layout
 * moved them apart, the added PostgreSQL page, and the stored connection. The class teardown
 * undoes the schema identifiers, the open editors and the stored connection.
 */
package de.calnelix.er.wizards.db;

import static de.calnelix.er.test.EditorSupport.find;
import static de.calnelix.er.test.EditorSupport.openEmptyModel;
import static de.calnelix.er.test.EditorSupport.page;
import static de.calnelix.er.test.EditorSupport.runMenuAction;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.editors.EntityRelationshipEditor;
import de.calnelix.er.editors.IErEditor;
import de.calnelix.er.editors.menucommands.ReverseEngineerDatabase;
import de.calnelix.er.modelreader.PostgresImportTest;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.saveparticipant.ConnectionDataSaveParticipant;
import de.calnelix.er.saveparticipant.WorkspaceSaveParticipantManager;
import de.calnelix.er.test.OsgiRunner;

import java.util.Arrays;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * ER&MT > Database wizard as a user runs it on the logical page of an empty model, against the
 * PostgreSQL server of this machine and the test schema of PostgresImportTest.
 */
@RunWith(OsgiRunner.class)
public class DatabaseWizardTest {

	/**
	 * The key the connection participant is expected to list after Finish: the URL typed in
	 * fillPages ("postgresql", "://", "localhost", ":", "5432", "/", "ermt"), then " - " and the
	 * user "ermt".
	 */
	private static final String STORED_KEY = "postgresql://localhost:5432/ermt - ermt";

	@BeforeClass
	public static void createSchema() throws Exception {
		PostgresImportTest.createSchema();
	}

	@AfterClass
	public static void resetIdentifiers() {
		PostgresImportTest.resetIdentifiers();
		// false closes the editors without asking to save them.
		page().closeAllEditors(false);
		// Drops the stored connection, so a later run in the same workspace does not start with
		// it.
		participant().removeConnectionData(STORED_KEY);
	}

	private static ConnectionDataSaveParticipant participant() {
		// The plug-in's save participant key selects the connection participant the wizard stores
		// into.
		String key = EntityRelationshipPlugin.getDefault().getSaveParticipantKey();
		return WorkspaceSaveParticipantManager.getInstance().getConnectionSaveParticipant(key);
	}

	@Test
	public void theWizardImportsTheChosenTablesLaysThemOutAndAddsThePhysicalPage() throws Throwable {
		EntityRelationshipEditor editor = openEmptyModel("dbwizard");
		IErEditor logical = editor.getCurrentEditor();

		// the user works through the dialog that the menu action opens and blocks on
		Throwable[] failure = { null };
		// asyncExec runs the task on a later turn of the event loop, which is the modal loop of
		// the dialog that runMenuAction opens below.
		Display.getCurrent().asyncExec(() -> {
			DBConnectionWizardDialog dialog = null;
			// The dialog is found through the data of its shell; if several shells carry one, the
			// last wins.
			for (Shell shell : Display.getCurrent().getShells()) {
				if (shell.getData() instanceof DBConnectionWizardDialog) {
					dialog = (DBConnectionWizardDialog) shell.getData();
				}
			}
			try {
				fillPages(dialog);
			} catch (Throwable t) {
				failure[0] = t;
				// Closing the dialog ends the modal loop, so runMenuAction returns and the kept
				// failure can be rethrown.
				dialog.close();
			}
		});
		// Returns only after the dialog has closed, either by Finish or by the close above.
		runMenuAction(logical, ReverseEngineerDatabase.MENUCOMMAND_ORACLE_DBCONNECTION);
		if (failure[0] != null) {
			throw failure[0];
		}

		ParentModel model = logical.getParentModel();
		// The schema holds two tables, customer and orders, and both are imported because
		// fillPages selects all.
		assertEquals(2, model.getEntities().size());
		EntityPartModel customer = model.getEntityByName("customer");
		EntityPartModel orders = model.getEntityByName("orders");
		assertEquals(3, customer.getAttributes().length);
		assertEquals(1, model.getConnectionPartModels().size());
		// Different locations show that the imported entities were laid out, not left at one
		// point.
		assertNotEquals(customer.getLocation(), orders.getLocation());
		assertTrue(model.hasContext("PostgreSQL"));
		// The wizard adds a page with the PostgreSQL context and makes it the current one.
		assertEquals("PostgreSQL", editor.getCurrentEditor().getContext());
		assertTrue(participant().hasConnectionData(STORED_KEY));
	}

	/** New connection, the connection data, the schema, all tables, then Finish. */
	private static void fillPages(DBConnectionWizardDialog dialog) {
		// The first page offers a new connection or a stored one; this picks a new one.
		press(find(dialog.getShell(), Button.class, "New database connection"));
		next(dialog);

		Composite one = (Composite) dialog.getCurrentPage().getControl();
		Combo manufacturers = find(one, Combo.class, null);
		manufacturers.select(Arrays.asList(manufacturers.getItems()).indexOf("PostgreSQL"));
		// select() fires no event, so a Modify event is sent by hand for the page to react to the
		// chosen manufacturer.
		manufacturers.notifyListeners(SWT.Modify, new Event());
		type(one, "Driver type", "postgresql");
		type(one, "Host", "localhost");
		type(one, "Port", "5432");
		type(one, "DB/Service", "ermt");
		type(one, "User", "ermt");
		type(one, "Password", "ermt");
		Control[] url = ((Composite) after(one, "Resulting url")).getChildren();
		((Text) url[2]).setText("://");
		((Text) url[4]).setText(":");
		((Text) url[6]).setText("/");
		next(dialog);

		Combo schemata = find((Composite) dialog.getCurrentPage().getControl(), Combo.class, null);
		// ermt_test is the schema that PostgresImportTest.createSchema creates.
		schemata.select(Arrays.asList(schemata.getItems()).indexOf("ermt_test"));
		schemata.notifyListeners(SWT.Modify, new Event());
		next(dialog);

		// Selects every table of the schema, so both customer and orders are imported.
		press(find((Composite) dialog.getCurrentPage().getControl(), Button.class, "Select all"));
		next(dialog);

		// The last page must be complete before Finish; its message tells why if it is not.
		assertTrue(dialog.getCurrentPage().getMessage(), dialog.getCurrentPage().isPageComplete());
		press(find(dialog.getShell(), Button.class, IDialogConstants.FINISH_LABEL));
	}

	/** Presses Next once the current page is complete. */
	private static void next(DBConnectionWizardDialog dialog) {
		IWizardPage page = dialog.getCurrentPage();
		// The failure message names the page and its error message.
		assertTrue(page.getName() + ": " + page.getErrorMessage(), page.isPageComplete());
		press(find(dialog.getShell(), Button.class, IDialogConstants.NEXT_LABEL));
	}

	private static void press(Button button) {
		// notifyListeners does not change the button's state, so the selection is set first for
		// listeners that read it.
		button.setSelection(true);
		button.notifyListeners(SWT.Selection, new Event());
	}

	/** Types the value into the field of the label. */
	private static void type(Composite parent, String label, String value) {
		((Text) after(parent, label)).setText(value);
	}

	/** The control that follows the label with the text. */
	private static Control after(Composite parent, String label) {
		// Searches depth first and returns the next sibling of the first label with the text, or
		// null when no label matches.
		for (Control control : parent.getChildren()) {
			if (control instanceof Label && label.equals(((Label) control).getText())) {
				Control[] siblings = control.getParent().getChildren();
				return siblings[Arrays.asList(siblings).indexOf(control) + 1];
			}
			if (control instanceof Composite) {
				Control found = after((Composite) control, label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
