/*
 * Drives the graphical entity-relationship editor through the workbench and checks the results in
 * the model, in the viewer's edit-part registry and in the multi-page editor's page count. Each
 * test builds a fresh model in its own numbered project using the shared support helpers. It then
 * works the model through palette commands, drag requests, context-menu actions, the zoom controls
 * and dialogs. The @After hook closes every editor without saving, so each test starts on an empty
 * workbench page. Private helpers build the move or resize request a tracker would send, read the
 * protected page count by reflection, and search the widget tree for the zoom combo.
 */
package de.calnelix.er.editors;

import static de.calnelix.er.test.EditorSupport.addKey;
import static de.calnelix.er.test.EditorSupport.associationCommand;
import static de.calnelix.er.test.EditorSupport.execute;
import static de.calnelix.er.test.EditorSupport.find;
import static de.calnelix.er.test.EditorSupport.newEntity;
import static de.calnelix.er.test.EditorSupport.newModel;
import static de.calnelix.er.test.EditorSupport.page;
import static de.calnelix.er.test.EditorSupport.runMenuAction;
import static de.calnelix.er.test.EditorSupport.viewer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.calnelix.er.models.ConnectionPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.parts.requests.ColorForegroundRequest;
import de.calnelix.er.parts.requests.ColorRequest;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.entitymodels.BaseIndexModel;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.parts.ConnectionErEditPart;
import de.calnelix.er.parts.EntityErEditPart;
import de.calnelix.er.test.OsgiRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.ForwardedRequest;
import org.eclipse.gef.tools.ToolUtilities;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The graphical editor's jobs, each on a model made through the program.
 */
@RunWith(OsgiRunner.class)
public class EditorJobsTest {

	/**
	 * Static so the count outlives JUnit's new instance per test; each test pre-increments it,
	 * naming its projects "p1", "p2" and so on.
	 */
	private static int fCount = 0;

	/** Drags (move or resize) the entity the way the trackers ask it. */
	private void changeBounds(IErEditor page, EntityErEditPart entity, String type, Point move, Dimension resize) {
		// The request carries the entity as its only edit part, plus a move delta and a size
		// delta; the caller passes a zero delta for whichever kind of drag it is not making.
		ChangeBoundsRequest request = new ChangeBoundsRequest(type);
		request.setEditParts(entity);
		request.setMoveDelta(move);
		request.setSizeDelta(resize);
		List<EditPart> operationSet = new ArrayList<>(Collections.singletonList(entity));
		// The filter drops every part that does not understand the request type, so the size check
		// fails here if the entity stops accepting move or resize.
		ToolUtilities.filterEditPartsUnderstanding(operationSet, request);
		assertEquals(1, operationSet.size());
		// The command comes from the entity's edit policies, as it would for a tracker, and is run
		// through the shared helper for the given page.
		execute(page, entity.getCommand(request));
	}

	/** The number of pages the multi-page editor shows. */
	private int pageCount(EntityRelationshipEditor editor) throws Exception {
		// getPageCount is protected in MultiPageEditorPart, so it is looked up on that class and
		// made accessible before it is invoked.
		Method method = MultiPageEditorPart.class.getDeclaredMethod("getPageCount");
		method.setAccessible(true);
		return (Integer) method.invoke(editor);
	}

	@After
	public void closeEditors() {
		// Passing false discards unsaved changes without a prompt, so a dirty editor cannot block
		// the next test.
		page().closeAllEditors(false);
	}

	@Test
	public void wizardMakesAFileThatOpensAsAFreshLogicalPage() throws Exception {
		// newModel makes the file through the wizard and opens it; a new model must have only the
		// logical page, with no entities.
		EntityRelationshipEditor editor = newModel("p" + (++fCount));
		assertEquals(1, pageCount(editor));
		LogicalErEditor logical = (LogicalErEditor) editor.getCurrentEditor();
		assertEquals("Logical", logical.getContext());
		assertTrue(logical.getParentModel().getEntities().isEmpty());
	}

	@Test
	public void paletteToolsBuildEntitiesAndAnAssociationAndDragsMoveAndResize() throws Exception {
		IErEditor page = newModel("p" + (++fCount)).getCurrentEditor();
		EntityErEditPart parent = newEntity(page, 40, 50);
		EntityErEditPart child = newEntity(page, 300, 60);
		assertEquals(new Point(40, 50), parent.getEntityModel().getLocation());
		assertTrue(page.isDirty());

		// without a unique key group of the parent the tool cannot start
		assertNull(associationCommand(parent, child));
		addKey(parent.getEntityModel());
		execute(page, associationCommand(parent, child));
		ConnectionPartModel association = (ConnectionPartModel) page.getParentModel().getConnectionPartModels().get(0);
		assertSame(parent.getEntityModel(), association.getParentEntityPartModel());
		assertSame(child.getEntityModel(), association.getChildEntityPartModel());
		// The parent has only the one key group added above, so the association must point at the
		// id of uniqueness[0].
		assertEquals(parent.getEntityModel().getUniqueness()[0].getId(), association.getAssociation().getParentModel().getUniqueId());
		// A registry entry for the connection model shows that the viewer created an edit part for
		// the new association.
		assertTrue(viewer(page).getEditPartRegistry().get(association) instanceof ConnectionErEditPart);

		// The location and size are read before the drags, so the expected values are computed
		// from the old position.
		Point location = child.getEntityModel().getLocation();
		Point size = child.getEntityModel().getSize();
		changeBounds(page, child, RequestConstants.REQ_MOVE, new Point(30, 20), new Dimension());
		// A move by (30, 20) from (x, y) must give (x+30, y+20); the size is also a Point, so the
		// 40x10 resize below is checked the same way.
		assertEquals(location.getTranslated(30, 20), child.getEntityModel().getLocation());
		changeBounds(page, child, RequestConstants.REQ_RESIZE, new Point(), new Dimension(40, 10));
		assertEquals(size.getTranslated(40, 10), child.getEntityModel().getSize());
	}

	@Test
	public void saveCloseAndReopenRestoresEveryPageAndTheModel() throws Exception {
		EntityRelationshipEditor editor = newModel("p" + (++fCount));
		IErEditor logical = editor.getCurrentEditor();
		EntityErEditPart parent = newEntity(logical, 40, 50);
		EntityErEditPart child = newEntity(logical, 300, 60);
		addKey(parent.getEntityModel());
		execute(logical, associationCommand(parent, child));
		changeBounds(logical, child, RequestConstants.REQ_RESIZE, new Point(), new Dimension(40, 10));
		// what the context menu's colour actions send once the colour dialog returns
		child.performRequest(new ColorRequest(new RGB(10, 20, 30)));
		child.performRequest(new ColorForegroundRequest(new RGB(200, 100, 0)));
		// what "Add" on the entity's indexes does
		parent.getEntityModel().addIndex(BaseIndexModel.getNewModel(parent.getEntityModel()));
		// Saving clears the dirty flag, so the assertion after CreateViewOracle shows that adding
		// a physical page alone makes the editor dirty again.
		editor.doSave(null);
		assertFalse(editor.isDirty());
		runMenuAction(logical, "CreateViewOracle");
		assertEquals(2, pageCount(editor));
		assertEquals("Oracle", editor.getCurrentEditor().getContext());
		assertTrue(editor.isDirty());

		// The file is taken from the input before the editor closes, because it is needed to open
		// the model again.
		IFile file = (IFile) editor.getEditorInput().getAdapter(IFile.class);
		// Saved a second time so that the Oracle page is part of what is written.
		editor.doSave(null);
		assertFalse(editor.isDirty());
		page().closeEditor(editor, false);
		EntityRelationshipEditor reopened = (EntityRelationshipEditor) IDE.openEditor(page(), file, true);

		// The reopened editor must rebuild both pages, and its current page must be the physical
		// Oracle one.
		assertEquals(2, pageCount(reopened));
		assertTrue(reopened.getCurrentEditor() instanceof PhysicalErEditor);
		assertEquals("Oracle", reopened.getCurrentEditor().getContext());
		// The default editor part is the page whose restored model is compared with the objects
		// made before saving.
		IErEditor restored = (IErEditor) reopened.getDefaultEditorPart();
		ParentModel model = restored.getParentModel();
		assertEquals(2, model.getEntities().size());
		// Entities come back in creation order: index 0 is the parent and index 1 is the child.
		EntityPartModel parentModel = (EntityPartModel) model.getEntities().get(0);
		EntityPartModel childModel = (EntityPartModel) model.getEntities().get(1);
		assertEquals(parent.getEntityModel().getEntityName(), parentModel.getEntityName());
		assertEquals(new Point(40, 50), parentModel.getLocation());
		assertEquals(child.getEntityModel().getLocation(), childModel.getLocation());
		assertEquals(child.getEntityModel().getSize(), childModel.getSize());
		assertEquals(new RGB(10, 20, 30), childModel.getBackGroundColor().getRGB());
		assertEquals(new RGB(200, 100, 0), childModel.getForeGroundColor().getRGB());
		assertEquals(parent.getEntityModel().getAttributes()[0].getName(), parentModel.getAttributes()[0].getName());
		ConnectionPartModel association = (ConnectionPartModel) model.getConnectionPartModels().get(0);
		// assertSame shows that the restored association refers to the restored entity objects,
		// not to copies.
		assertSame(parentModel, association.getParentEntityPartModel());
		assertSame(childModel, association.getChildEntityPartModel());
		assertTrue(model.hasContext("Oracle"));
		// the restored pages show the model again
		assertTrue(viewer(restored).getEditPartRegistry().get(association) instanceof ConnectionErEditPart);
		// an index added now gets an id of its own, so the saved index stays
		parentModel.addIndex(BaseIndexModel.getNewModel(parentModel));
		// Two indexes means the new one was added beside the saved one rather than replacing it.
		assertEquals(2, parentModel.getIndexes().length);
	}

	@Test
	public void aModelFileHoldingAClassThatNoModelHasOpensAsANewModel() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("p" + (++fCount));
		// The project is made directly, not through the wizard, so the file below is the only
		// content it holds.
		project.create(null);
		project.open(null);
		// the saved form of a model file, with a page that is a file name instead of a page editor
		IndexedMap pages = new IndexedMap();
		// Key 0 maps to a java.io.File, a serializable class that is no page editor, so the editor
		// cannot restore that page.
		pages.put(Integer.valueOf(0), new File("page"));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(pages);
			// The int written after the map completes the saved form the editor reads back.
			out.writeInt(0);
		}
		IFile file = project.getFile("other.ere");
		file.create(new ByteArrayInputStream(bytes.toByteArray()), true, null);
		EntityRelationshipEditor editor = (EntityRelationshipEditor) IDE.openEditor(page(), file, true);
		// Because the content cannot be restored, the editor falls back to a new model with one
		// empty logical page.
		assertEquals(1, pageCount(editor));
		assertEquals("Logical", editor.getCurrentEditor().getContext());
		assertTrue(editor.getCurrentEditor().getParentModel().getEntities().isEmpty());
	}

	@Test
	public void zoomActionsAndComboZoomTheActivePage() throws Exception {
		IErEditor page = newModel("p" + (++fCount)).getCurrentEditor();
		ZoomManager zoom = page.getZoomManager();
		// The expected values follow the zoom levels of the page's ZoomManager: one step in from
		// 1.0 gives 1.5, and two steps out from there give 0.95.
		assertEquals(1.0, zoom.getZoom(), 0);
		runMenuAction(page, "org.eclipse.gef.zoom_in");
		assertEquals(1.5, zoom.getZoom(), 0);
		runMenuAction(page, "org.eclipse.gef.zoom_out");
		runMenuAction(page, "org.eclipse.gef.zoom_out");
		assertEquals(0.95, zoom.getZoom(), 0);
		// The combo is found on the active workbench window's shell, where the toolbar
		// contributions live.
		Combo combo = zoomCombo(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		combo.select(combo.indexOf("50%"));
		// Combo.select sends no Selection event in SWT, so the listener that sets the zoom is
		// notified by hand.
		combo.notifyListeners(SWT.Selection, new Event());
		assertEquals(0.5, zoom.getZoom(), 0);
		// the combo asks an editor whose pages are not made yet (as at a restart) and gets no zoom manager
		assertNull(new EntityRelationshipEditor().getAdapter(ZoomManager.class));
	}

	/** The toolbar's zoom combo, the one listing the zoom levels. */
	private Combo zoomCombo(Composite composite) {
		// Depth-first search that returns the first Combo whose items include "250%", or null if
		// none is found under the composite.
		for (Control control : composite.getChildren()) {
			if (control instanceof Combo && ((Combo) control).indexOf("250%") != -1) {
				return (Combo) control;
			} else if (control instanceof Composite && zoomCombo((Composite) control) != null) {
				// The recursive search runs a second time only to return what the check above
				// already found.
				return zoomCombo((Composite) control);
			}
		}
		return null;
	}

	@Test
	public void physicalViewsMergeTheModelAndAreRemovedWithTheirContext() throws Exception {
		EntityRelationshipEditor editor = newModel("p" + (++fCount));
		IErEditor logical = editor.getCurrentEditor();
		runMenuAction(logical, "CreateViewOracle");
		IErEditor oracle = editor.getCurrentEditor();
		// Creating a view makes the new page current, so the logical page is made active again
		// before the next view is created.
		editor.setActiveEditor(logical);
		runMenuAction(logical, "CreateViewPostgreSQL");
		IErEditor postgres = editor.getCurrentEditor();
		assertEquals(3, pageCount(editor));
		assertEquals("PostgreSQL", postgres.getContext());

		// a change on the logical page reaches the physical page when it is shown
		editor.setActiveEditor(logical);
		assertEquals("Logical", logical.getParentModel().getContext());
		EntityPartModel entity = newEntity(logical, 40, 50).getEntityModel();
		addKey(entity);
		// Activating the Oracle page brings the logical change into its model, so the new entity
		// has an edit part in that page's viewer.
		editor.setActiveEditor(oracle);
		assertSame(oracle, editor.getCurrentEditor());
		assertEquals("Oracle", oracle.getParentModel().getContext());
		assertTrue(viewer(oracle).getEditPartRegistry().get(entity) instanceof EntityErEditPart);
		// addKey gave the entity one attribute, and merging into the physical page must not add
		// another.
		assertEquals(1, entity.getAttributes().length);

		// Remove selected view: the page and its context go, the other pages are still found
		runMenuAction(oracle, "RemoveSelectedView");
		assertEquals(2, pageCount(editor));
		// Removing the page also removes its context from the shared model, so the logical model
		// no longer knows Oracle.
		assertFalse(logical.getParentModel().hasContext("Oracle"));
		editor.setActiveEditor(postgres);
		assertSame(postgres, editor.getCurrentEditor());
		runMenuAction(postgres, "RemoveSelectedView");
		assertEquals(1, pageCount(editor));
		// Once the last physical page has been removed, the logical page is current again.
		assertSame(logical, editor.getCurrentEditor());
		// After being removed, the Oracle view can be made again as a new second page.
		runMenuAction(logical, "CreateViewOracle");
		assertEquals(2, pageCount(editor));
		assertEquals("Oracle", editor.getCurrentEditor().getContext());
	}

	@Test
	public void contextMenuSizesToDefaultAndDeletesTheSelection() throws Exception {
		LogicalErEditor page = (LogicalErEditor) newModel("p" + (++fCount)).getCurrentEditor();
		EntityErEditPart parent = newEntity(page, 40, 50);
		EntityErEditPart child = newEntity(page, 300, 60);
		addKey(parent.getEntityModel());
		execute(page, associationCommand(parent, child));

		viewer(page).select(child);
		// The first call, with the child already at its default size, records that size for the
		// comparison after the resize.
		page.sizeToDefaultAction();
		Point defaultSize = child.getEntityModel().getSize();
		changeBounds(page, child, RequestConstants.REQ_RESIZE, new Point(), new Dimension(40, 10));
		page.sizeToDefaultAction();
		assertEquals(defaultSize, child.getEntityModel().getSize());

		// what "Delete selection" sends once its confirmation is answered with OK
		viewer(page).select(parent);
		// The selection is copied because each delete changes the viewer's selection while the
		// loop runs.
		for (Object part : new ArrayList<>(viewer(page).getSelectedEditParts())) {
			((EditPart) part).performRequest(new ForwardedRequest("delete", (EditPart) part));
		}
		// Deleting the parent also removes the association, from the model and from the child's
		// parent associations, as the checks below show.
		assertEquals(Collections.singletonList(child.getEntityModel()), page.getParentModel().getEntities());
		assertTrue(page.getParentModel().getConnectionPartModels().isEmpty());
		assertEquals(0, child.getEntityModel().getParentAssociations().length);
		assertNull(viewer(page).getEditPartRegistry().get(parent.getEntityModel()));
	}

	@Test
	public void associationAsksForTheUniqueKeyGroupWhereThereAreSeveral() throws Exception {
		IErEditor page = newModel("p" + (++fCount)).getCurrentEditor();
		EntityErEditPart parent = newEntity(page, 40, 50);
		EntityErEditPart child = newEntity(page, 300, 60);
		addKey(parent.getEntityModel());
		// With two key groups on the parent, executing the command opens a dialog to choose one.
		addKey(parent.getEntityModel());
		Command command = associationCommand(parent, child);
		// the user picks the second group in the dialog the command opens
		Display.getCurrent().asyncExec(() -> {
			Shell dialog = Display.getCurrent().getActiveShell();
			assertEquals("Unique group selection", dialog.getText());
			org.eclipse.swt.widgets.List list = (org.eclipse.swt.widgets.List) find(dialog, org.eclipse.swt.widgets.List.class, null);
			list.select(1);
			find(dialog, Button.class, IDialogConstants.OK_LABEL).notifyListeners(SWT.Selection, new Event());
		});
		execute(page, command);
		ConnectionPartModel association = (ConnectionPartModel) page.getParentModel().getConnectionPartModels().get(0);
		// Entry 1 in the dialog corresponds to uniqueness[1], so the association refers to the
		// second key group.
		assertEquals(parent.getEntityModel().getUniqueness()[1].getId(), association.getAssociation().getParentModel().getUniqueId());
	}
}
