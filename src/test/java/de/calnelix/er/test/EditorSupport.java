package de.calnelix.er.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.calnelix.er.editors.EntityRelationshipEditor;
import de.calnelix.er.editors.IErEditor;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.entitymodels.LogicalAttributeModel;
import de.calnelix.er.models.entitymodels.LogicalUniquenessModel;
import de.calnelix.er.parts.EntityErEditPart;
import de.calnelix.er.wizards.NewProjectWizard;

import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.palette.CombinedTemplateCreationEntry;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

/**
 * What the editor and wizard tests share: models made and opened as the user does, the palette's
 * tools and the menu actions run as the editor runs them, controls found by type and text, and
 * keys typed into native dialogs.
 */
public final class EditorSupport {

	/**
	 * Only static helpers, no instances.
	 */
	private EditorSupport() {
	}

	/** The active page of the workbench window. */
	public static IWorkbenchPage page() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
	}

	/**
	 * Runs the new-file wizard with its page filled for a new project of the name and returns the
	 * editor it opened.
	 */
	public static EntityRelationshipEditor newModel(String projectName) throws CoreException {
		// IProject.create throws for an existing project, so each name can be used once per
		// workspace.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		project.create(null);
		project.open(null);
		NewProjectWizard wizard = new NewProjectWizard();
		wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(project));
		WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
		// Creating the dialog builds the wizard's pages, which canFinish and performFinish need.
		dialog.create();
		assertTrue(wizard.canFinish());
		assertTrue(wizard.performFinish());
		dialog.close();
		IFile file = project.getFile("new_file.ere");
		assertTrue(file.exists());
		// The finishing wizard opened the file, so its editor is the active one.
		IEditorPart editor = page().getActiveEditor();
		assertEquals(file, editor.getEditorInput().getAdapter(IFile.class));
		return (EntityRelationshipEditor) editor;
	}

	/** Opens an empty model file, file.ere of a new project of the name, in the editor. */
	public static EntityRelationshipEditor openEmptyModel(String projectName) throws CoreException {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		project.create(null);
		project.open(null);
		IFile file = project.getFile("file.ere");
		// With empty contents the editor opens on an empty model.
		file.create(new ByteArrayInputStream(new byte[0]), true, null);
		return (EntityRelationshipEditor) IDE.openEditor(page(), file, true);
	}

	/** The page's viewer, as the editor hands it out. */
	public static GraphicalViewer viewer(IErEditor page) {
		return (GraphicalViewer) page.getAdapter(GraphicalViewer.class);
	}

	/** Executes a command on the page's command stack, as the tools do. */
	public static void execute(IErEditor page, Command command) {
		// GEF's command stack silently ignores a null or non-executable command. Asserting here
		// fails the test at the cause.
		assertTrue(command != null && command.canExecute());
		((CommandStack) page.getAdapter(CommandStack.class)).execute(command);
	}

	/**
	 * Clicks the palette's "New entity" at the given point: the creation request goes to the edit
	 * part the tool would target there, and its command runs on the command stack.
	 */
	public static EntityErEditPart newEntity(IErEditor page, int x, int y) {
		GraphicalViewer viewer = viewer(page);
		CombinedTemplateCreationEntry entry = null;
		// Only the palette root's first group is searched, and the last entry labelled "New
		// entity" wins. If there is none, entry stays null and the line after the loop throws.
		for (Object o : ((PaletteGroup) viewer.getEditDomain().getPaletteViewer().getPaletteRoot().getChildren().get(0)).getChildren()) {
			if ("New entity".equals(((PaletteEntry) o).getLabel())) {
				entry = (CombinedTemplateCreationEntry) o;
			}
		}
		CreateRequest request = new CreateRequest();
		request.setFactory((CreationFactory) entry.getToolProperty(CreationTool.PROPERTY_CREATION_FACTORY));
		request.setLocation(new Point(x, y));
		// The creation tool targets the deepest part under the point that answers the request. The
		// condition skips parts that return no target.
		EditPart target = viewer.findObjectAtExcluding(request.getLocation(), Collections.emptySet(),
				part -> part.getTargetEditPart(request) != null).getTargetEditPart(request);
		// The new entity is expected at this index. With 2 entities before, it is entities.get(2).
		int before = page.getParentModel().getEntities().size();
		execute(page, target.getCommand(request));
		List<?> entities = page.getParentModel().getEntities();
		assertEquals(before + 1, entities.size());
		return (EntityErEditPart) viewer.getEditPartRegistry().get(entities.get(before));
	}

	/** Gives the entity an attribute and a unique key group, as the entity table view does. */
	public static void addKey(EntityPartModel entity) {
		LogicalAttributeModel attribute = new LogicalAttributeModel(entity);
		// The new attribute takes its own id as its name.
		attribute.setName(attribute.getId());
		entity.addAttribute(attribute);
		entity.addUniquenessModel(new LogicalUniquenessModel(entity.getParentModel().getUniqueIdentifierProvider()
				.getUniquenessCounter(), entity));
	}

	/**
	 * Draws "New association" from parent to child the way the connection tool asks the parts;
	 * null where the tool cannot start on the parent.
	 */
	public static Command associationCommand(EntityErEditPart parent, EntityErEditPart child) {
		CreateConnectionRequest request = new CreateConnectionRequest();
		// The start phase decides whether the tool may begin on the parent at all.
		request.setType(RequestConstants.REQ_CONNECTION_START);
		request.setTargetEditPart(parent.getTargetEditPart(request));
		// A null start command means the tool would refuse this source.
		if (request.getTargetEditPart().getCommand(request) == null) {
			return null;
		}
		// The end request carries the source, as the tool's second click does.
		request.setSourceEditPart(parent);
		request.setType(RequestConstants.REQ_CONNECTION_END);
		request.setTargetEditPart(child.getTargetEditPart(request));
		return child.getCommand(request);
	}

	/** Runs an ER&MT menu action as the contributor bound it to the page. */
	public static void runMenuAction(IErEditor page, String id) {
		IAction action = ((ActionRegistry) page.getAdapter(ActionRegistry.class)).getAction(id);
		// The action id is the failure message when the action is disabled.
		assertTrue(id, action.isEnabled());
		action.run();
	}

	/** The first control of the type (with the text, for a button) under the composite. */
	public static <T extends Control> T find(Composite parent, Class<T> type, String text) {
		for (Control control : parent.getChildren()) {
			// Depth-first in child order, so the first match is the shallowest-leftmost. A
			// non-null text casts to Button, so only ask with text for button types.
			if (type.isInstance(control) && (text == null || text.equals(((Button) control).getText()))) {
				return type.cast(control);
			}
			if (control instanceof Composite) {
				T found = find((Composite) control, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Types into the native dialog that is open the given time from now: first the keys of the key
	 * codes, then the characters, '\r' as Return.
	 */
	public static void typeLater(int millis, String characters, int... keyCodes) {
		// timerExec runs on this UI thread after the delay. The keys can reach the dialog only if
		// it is open by then and its event loop is running. Key codes are posted before
		// characters.
		Display.getCurrent().timerExec(millis, () -> {
			for (int keyCode : keyCodes) {
				// Character 0 posts a pure key, such as Escape.
				postKey(keyCode, (char) 0);
			}
			for (char c : characters.toCharArray()) {
				// '\r' is posted as SWT.CR. Other characters are posted with key code 0 and their
				// character.
				postKey(c == '\r' ? SWT.CR : 0, c);
			}
		});
	}

	/** Presses Escape in the message box that is open a second from now. */
	public static void closeMessageBoxLater() {
		// Waits 1000 ms before pressing Escape.
		typeLater(1000, "", SWT.ESC);
	}

	/** Presses and releases the key, as the native dialogs see it. */
	private static void postKey(int keyCode, char character) {
		Event event = new Event();
		event.type = SWT.KeyDown;
		event.keyCode = keyCode;
		event.character = character;
		// Press and release share one event's key fields, with only the type changed.
		Display.getCurrent().post(event);
		event.type = SWT.KeyUp;
		Display.getCurrent().post(event);
	}
}
