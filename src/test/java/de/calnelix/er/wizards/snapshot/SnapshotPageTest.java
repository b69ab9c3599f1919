/*
 * Tests each button of the snapshot wizard's first page: create, restore, delete, delete all, save
 * and load a snapshot file, and save and load XML. Before each test, an empty model of a new
 * project gets two entities and the snapshot participant is cleared. A wizard dialog is then
 * created but not opened; its page answers every file dialog with fFileName. Buttons are found by
 * group title and label and pressed with Selection events. The results are checked on the editor's
 * pages, reached through MultiPageEditorPart's protected methods by reflection, and on the stored
 * snapshots. After each test, the dialog and all editors close unsaved.
 */
package de.calnelix.er.wizards.snapshot;

import static de.calnelix.er.test.EditorSupport.addKey;
import static de.calnelix.er.test.EditorSupport.associationCommand;
import static de.calnelix.er.test.EditorSupport.closeMessageBoxLater;
import static de.calnelix.er.test.EditorSupport.execute;
import static de.calnelix.er.test.EditorSupport.newEntity;
import static de.calnelix.er.test.EditorSupport.openEmptyModel;
import static de.calnelix.er.test.EditorSupport.page;
import static de.calnelix.er.test.EditorSupport.runMenuAction;
import static de.calnelix.er.test.EditorSupport.viewer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.editors.EntityRelationshipEditor;
import de.calnelix.er.editors.IErEditor;
import de.calnelix.er.editors.menucommands.CreateGenericViewAction;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.parts.EntityErEditPart;
import de.calnelix.er.saveparticipant.SnapshotSaveParticipant;
import de.calnelix.er.saveparticipant.WorkspaceSaveParticipantManager;
import de.calnelix.er.test.OsgiRunner;

import java.lang.reflect.Method;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;

/**
 * The snapshot wizard's jobs, each pressed on its page, on a model made in the program.
 */
@RunWith(OsgiRunner.class)
public class SnapshotPageTest {

	/**
	 * Gives each test's project a new name; the workspace lasts across tests and creating an
	 * existing project fails.
	 */
	private static int fCount = 0;

	@Rule
	public TemporaryFolder fFolder = new TemporaryFolder();

	private EntityRelationshipEditor fEditor = null;
	private SnapshotWizardDialog fDialog = null;
	private SnapshotPageOne fPage = null;
	/** What the page's file dialog answers. */
	private String fFileName = null;

	@Before
	public void openWizard() throws Exception {
		// Every test starts with two entities unless it reopens with another count.
		open(2);
	}

	/**
	 * Opens an empty model file of a new project, adds the entities and opens the snapshot wizard on
	 * it, with the file dialogs answered by fFileName.
	 */
	private void open(int entities) throws Exception {
		fEditor = openEmptyModel("snap" + (++fCount));
		for (int i = 0; i < entities; i++) {
			// Entities are placed 200 apart from x = 10, so the second one lands at x = 210.
			newEntity(pages().get(0), 10 + 200 * i, 10);
		}
		// Clears the snapshots, so the combo lists only those this test creates.
		WorkspaceSaveParticipantManager.getInstance()
				.getSnapshotSaveParticipant(EntityRelationshipPlugin.getDefault().getSaveParticipantKey()).removeAllSnapshot();
		final IErEditor logical = fEditor.getCurrentEditor();
		// addPages is replaced so the page is kept in fPage for the test to reach.
		SnapshotWizard wizard = new SnapshotWizard(logical.getParentModel(), logical) {
			public void addPages() {
				fPage = new SnapshotPageOne(logical.getParentModel(), logical) {
					// No native dialog is shown; the page gets fFileName, which is null unless a
					// test sets it.
					protected String getFileNameViaDialog(int dlgStyle, String[] extensions, String[] names) {
						return fFileName;
					}
				};
				addPage(fPage);
			}
		};
		fDialog = new SnapshotWizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
		// create() builds the controls without opening the dialog, so buttons can be pressed
		// without a blocking loop.
		fDialog.create();
	}

	@After
	public void close() {
		fDialog.close();
		page().closeAllEditors(false);
	}

	/** The editor's pages, as the multi-page editor holds them. */
	private List<IErEditor> pages() throws Exception {
		// getPageCount and getEditor are protected in MultiPageEditorPart; setAccessible lets the
		// test call them.
		Method count = MultiPageEditorPart.class.getDeclaredMethod("getPageCount");
		Method editor = MultiPageEditorPart.class.getDeclaredMethod("getEditor", int.class);
		count.setAccessible(true);
		editor.setAccessible(true);
		List<IErEditor> pages = new ArrayList<IErEditor>();
		// Page 0 is the logical page; later pages are the views that were added.
		for (int i = 0; i < (Integer) count.invoke(fEditor); i++) {
			pages.add((IErEditor) editor.invoke(fEditor, i));
		}
		return pages;
	}

	/** Asserts that every page of the editor shows two entities, and returns the logical page's model. */
	private ParentModel assertTwoEntitiesShown() throws Exception {
		for (IErEditor page : pages()) {
			// Checks both the model and the viewer's edit parts, with the page's context in the
			// failure message.
			assertEquals(page.getContext(), 2, page.getParentModel().getEntities().size());
			assertEquals(page.getContext(), 2, viewer(page).getContents().getChildren().size());
		}
		return pages().get(0).getParentModel();
	}

	/** Selects the combo's entry as the user does. */
	private void select(int index) {
		// select() fires no event, so Modify is sent for the page to update its buttons for the
		// chosen entry.
		snapshots().select(index);
		snapshots().notifyListeners(SWT.Modify, new Event());
	}

	@Test
	public void createdSnapshotIsListedAndRestoredOnEveryPage() throws Exception {
		// Both actions add a view page, which gives three pages in all with the logical one.
		runMenuAction(fEditor.getCurrentEditor(), "CreateViewOracle");
		CreateGenericViewAction generic = new CreateGenericViewAction("Generic");
		generic.setEditorPart(pages().get(0));
		generic.execute();
		assertEquals(3, pages().size());
		// the user goes back to the logical page
		Method activate = MultiPageEditorPart.class.getDeclaredMethod("setActivePage", int.class);
		activate.setAccessible(true);
		activate.invoke(fEditor, 0);

		// The page's first Text, in depth-first order, is the description.
		find(fPage.getControl(), Text.class, new ArrayList<Text>()).get(0).setText("two entities");
		press("Create a snapshot", "Create");
		assertEquals(1, snapshots().getItemCount());
		// The entry ends with the context in brackets, an empty part and the description.
		assertTrue(snapshots().getItem(0), snapshots().getItem(0).endsWith("[Logical] -  - two entities"));

		// A third entity is added and then saved, so the editor is clean and the restore must make
		// it dirty again.
		newEntity(pages().get(0), 400, 10);
		fEditor.doSave(null);
		assertFalse(fEditor.isDirty());
		select(0);
		press("Stored snapshots", "Restore");
		assertTrue(fEditor.isDirty());
		// The restore keeps all three pages and puts the two-entity state on each of them.
		assertEquals(3, pages().size());
		assertTwoEntitiesShown();
		// the editor edits a copy: the snapshot keeps its entities
		newEntity(pages().get(0), 400, 10);
		// The stored snapshot still has two entities after the editor gained a third.
		assertEquals(2, WorkspaceSaveParticipantManager.getInstance().getSnapshotSaveParticipant(EntityRelationshipPlugin
				.getDefault().getSaveParticipantKey()).getAllSnapshotProperties()[0].getParentModel().getEntities().size());
	}

	@Test
	public void deleteRemovesOneSnapshotAndDeleteAllEveryOne() throws Exception {
		Text description = find(fPage.getControl(), Text.class, new ArrayList<Text>()).get(0);
		description.setText("first");
		press("Create a snapshot", "Create");
		// Spaces the two creations in time; deleting entry 0 then leaves "second", so "first" was
		// listed first.
		Thread.sleep(5);
		description.setText("second");
		press("Create a snapshot", "Create");
		assertEquals(2, snapshots().getItemCount());

		select(0);
		press("Stored snapshots", "Delete");
		assertEquals(1, snapshots().getItemCount());
		assertTrue(snapshots().getItem(0), snapshots().getItem(0).endsWith(" - second"));
		SnapshotSaveParticipant participant = WorkspaceSaveParticipantManager.getInstance()
				.getSnapshotSaveParticipant(EntityRelationshipPlugin.getDefault().getSaveParticipantKey());
		assertEquals(1, participant.getAllSnapshotProperties().length);
		assertEquals("second", participant.getAllSnapshotProperties()[0].getDescription());

		// press asserts that "Delete all" is enabled; an entry is selected before it is pressed.
		select(0);
		press("Stored snapshots", "Delete all");
		assertEquals(0, snapshots().getItemCount());
		assertEquals(0, participant.getAllSnapshotProperties().length);
	}

	@Test
	public void snapshotThatCannotBeWrittenIsReportedAsAnError() throws Exception {
		// The folder "missing" does not exist, so the file cannot be written and the page must
		// show an error.
		fFileName = new File(fFolder.getRoot(), "missing/model.snp").getPath();
		press("Load / Save", "Save..");
		assertFalse(new File(fFileName).exists());
		assertNotNull(fPage.getErrorMessage());
		// A writable path clears the error message again.
		fFileName = new File(fFolder.getRoot(), "model.snp").getPath();
		press("Load / Save", "Save..");
		assertNull(fPage.getErrorMessage());
	}

	@Test
	public void snapshotSavedToAFileLoadsBackIntoTheEditor() throws Exception {
		fFileName = new File(fFolder.getRoot(), "model.snp").getPath();
		press("Load / Save", "Save..");
		assertTrue(new File(fFileName).length() > 0);

		// Changes and saves the model, so the load must both dirty the editor and bring back the
		// two saved entities.
		newEntity(pages().get(0), 400, 10);
		fEditor.doSave(null);
		press("Load / Save", "Load..");
		assertTrue(fEditor.isDirty());
		// The load keeps the logical page as the current editor.
		assertSame(pages().get(0), fEditor.getCurrentEditor());
		assertTwoEntitiesShown();
	}

	@Test
	public void modelSavedAsXmlLoadsBackIntoTheLogicalPage() throws Exception {
		// Names are read before saving; the reload must give the same names in the same order.
		List<String> names = entityNames(fEditor.getCurrentEditor().getParentModel());
		fFileName = new File(fFolder.getRoot(), "model.xml").getPath();
		press("Save as XML", "Save..");
		String text = new String(Files.readAllBytes(new File(fFileName).toPath()), StandardCharsets.UTF_8);
		assertTrue(text, text.contains(names.get(0)) && text.contains(names.get(1)));

		// the file's entities are added to the model of the logical page: here of a new model
		close();
		open(0);
		press("Save as XML", "Load..");
		assertTrue(fEditor.isDirty());
		assertEquals(names, entityNames(assertTwoEntitiesShown()));
	}

	@Test
	public void modelsOwnXmlLoadsIntoItWithItsAssociation() throws Exception {
		ParentModel model = fEditor.getCurrentEditor().getParentModel();
		// A copy of the entities from before the load, used to check that the loaded ones are
		// other objects.
		List<?> before = new ArrayList<Object>(model.getEntities());
		// Gives the first entity an attribute and a unique key before the association is drawn
		// from it.
		addKey((EntityPartModel) before.get(0));
		IErEditor logical = pages().get(0);
		List<?> parts = viewer(logical).getContents().getChildren();
		execute(logical, associationCommand((EntityErEditPart) parts.get(0), (EntityErEditPart) parts.get(1)));
		fFileName = new File(fFolder.getRoot(), "model.xml").getPath();
		press("Save as XML", "Save..");
		Object association = model.getConnectionPartModels().get(0);

		press("Save as XML", "Load..");
		// The two entities shown after the load are all new objects, and none of the earlier ones
		// remain in the model.
		assertTrue(Collections.disjoint(before, assertTwoEntitiesShown().getEntities()));
		assertEquals(1, model.getConnectionPartModels().size());
		// The association is rebuilt as a new object, and the first entity's edit part shows it as
		// its source connection.
		assertNotSame(association, model.getConnectionPartModels().get(0));
		List<?> shown = ((EntityErEditPart) viewer(logical).getContents().getChildren().get(0)).getSourceConnections();
		assertSame(model.getConnectionPartModels().get(0), ((EditPart) shown.get(0)).getModel());
	}

	@Test
	public void fileThatIsNoSnapshotOrModelChangesNothing() throws Exception {
		ParentModel before = fEditor.getCurrentEditor().getParentModel();
		File file = fFolder.newFile("other.snp");
		// A file of "<snapshot/>" is neither a readable snapshot nor a model; loading it must
		// leave the same model object in the editor.
		Files.write(file.toPath(), "<snapshot/>".getBytes(StandardCharsets.UTF_8));
		fFileName = file.getPath();
		press("Load / Save", "Load..");
		assertSame(before, fEditor.getCurrentEditor().getParentModel());

		// the page shows the importer's error in a message box, which is closed after a while
		closeMessageBoxLater();
		press("Save as XML", "Load..");
		assertEquals("Failed", fPage.getMessage());
		assertSame(before, fEditor.getCurrentEditor().getParentModel());
		// The model still has its two entities after both failed loads.
		assertEquals(2, before.getEntities().size());
	}

	/**
	 * Collects depth first, each control before its children, so get(0) is the first one in that
	 * order.
	 */
	private <T extends Control> List<T> find(Control control, Class<T> type, List<T> found) {
		if (type.isInstance(control)) {
			found.add(type.cast(control));
		}
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				find(child, type, found);
			}
		}
		return found;
	}

	/** Presses the button with the label in the page's group of that title. */
	private void press(String group, String label) {
		// Groups are searched at any depth; the first button with the label in a group with the
		// title is pressed.
		for (Group g : find(fPage.getControl(), Group.class, new ArrayList<Group>())) {
			if (group.equals(g.getText())) {
				for (Button b : find(g, Button.class, new ArrayList<Button>())) {
					if (label.equals(b.getText())) {
						assertTrue(label, b.isEnabled());
						b.notifyListeners(SWT.Selection, new Event());
						return;
					}
				}
			}
		}
		// Fails when no group and button match the title and label.
		throw new AssertionError(group + " / " + label);
	}

	private Combo snapshots() {
		// The first combo on the page is the list of stored snapshots.
		return find(fPage.getControl(), Combo.class, new ArrayList<Combo>()).get(0);
	}

	private List<String> entityNames(ParentModel model) {
		List<String> names = new ArrayList<String>();
		for (Object o : model.getEntities()) {
			names.add(((EntityPartModel) o).getName());
		}
		return names;
	}
}
