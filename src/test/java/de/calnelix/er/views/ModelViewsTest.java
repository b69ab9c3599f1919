/*
 * Drives the ER editor and its three model views (entities tree, entity tree and entity table)
 * inside a running workbench, then checks what the views show and what they write back into the
 * model. Each test gets a fresh editor on a new empty file, builds the model by executing GEF
 * requests on the diagram's command stack and by running tool bar actions, and reads the views
 * through their private viewer field. Model edits follow a fixed order: select an element in the
 * diagram, select a category node in the entity tree, then run the table view's action. Dialog
 * cells are worked by queuing the dialog work on the display before pressing the cell's button.
 */
package de.calnelix.er.views;

import static de.calnelix.er.test.EditorSupport.runMenuAction;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.calnelix.er.components.LogicalDataTypeSelectionComposite;
import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.datatypes.NumberDataType;
import de.calnelix.er.editors.EntityRelationshipEditor;
import de.calnelix.er.models.ConnectionPartModel;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.models.entitymodels.BaseAssociationEndPointModel;
import de.calnelix.er.models.entitymodels.BaseAssociationModel;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.models.entitymodels.BaseValidationModel;
import de.calnelix.er.modelwriter.CodeGeneratorItem;
import de.calnelix.er.modelwriter.sql.ReferenceGenerator;
import de.calnelix.er.test.EditorSupport;
import de.calnelix.er.test.OsgiRunner;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.views.dialogs.AttributePropertiesDialog;
import de.calnelix.er.views.dialogs.PhysicalAssociationPropertiesDialog;
import de.calnelix.er.views.dialogs.PhysicalValidationPropertiesDialog;
import de.calnelix.er.views.tableview.EntityTableView;
import de.calnelix.er.views.tableview.ErDialogCellEditor;
import de.calnelix.er.views.treeview.EntitiesTreeView;
import de.calnelix.er.views.treeview.EntityTreeView;
import de.calnelix.er.views.treeview.items.TreeObject;
import de.calnelix.er.views.treeview.items.TreeParent;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The model views following an ER editor opened on an empty .ere file, with the model built the
 * way the program builds it: entities and associations through the diagram's command stack, unique
 * groups and attributes through the table view's "Add" action.
 */
@RunWith(OsgiRunner.class)
public class ModelViewsTest {

	private IWorkbenchPage fPage;

	private EntityRelationshipEditor fEditor;

	/**
	 * Replaced by showPostgreSQLPage, so later diagram requests and selections go to the page that
	 * was shown last.
	 */
	private GraphicalViewer fDiagram;

	private EntitiesTreeView fEntitiesView;

	private EntityTreeView fEntityView;

	private EntityTableView fTableView;

	@Before
	public void openEmptyModel() throws Exception {
		// Every test works in the active page of the workbench window that the runner provides.
		fPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		// The project is shared by all tests and is created only on the first run.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("views");
		if (!project.exists()) {
			project.create(null);
		}
		project.open(null);
		// The nanoTime suffix gives every test its own file, so no test sees a model that an
		// earlier test left behind.
		IFile file = project.getFile("model" + System.nanoTime() + ".ere");
		// Zero bytes make an empty model; true forces creation even if the workspace is out of
		// sync.
		file.create(new ByteArrayInputStream(new byte[0]), true, null);
		fEditor = (EntityRelationshipEditor) IDE.openEditor(fPage, file, "de.calnelix.er.editors.EntityRelationshipEditor");
		// The diagram is the graphical viewer of the editor's current page, obtained by
		// adaptation.
		fDiagram = ((IAdaptable) fEditor.getCurrentEditor()).getAdapter(GraphicalViewer.class);
		// findView returns null for a view that is not open, so these casts expect the perspective
		// to show all three views already.
		fEntitiesView = (EntitiesTreeView) fPage.findView("de.calnelix.er.views.treeview.EntitiesTreeView");
		fEntityView = (EntityTreeView) fPage.findView("de.calnelix.er.views.treeview.EntityTreeView");
		fTableView = (EntityTableView) fPage.findView("de.calnelix.er.views.tableview.EntityTableView");
	}

	@After
	public void closeEditor() {
		// False closes the editor without saving or asking; the file stays in the project.
		fPage.closeEditor(fEditor, false);
	}

	@Test
	public void treesShowTheEntitiesAndTheAssociationOfTheModel() throws Exception {
		// The x positions 10 and 300 keep the two entities apart on the diagram.
		EntityPartModel parent = createEntity(10);
		EntityPartModel child = createEntity(300);
		selectInDiagram(parent);
		selectCategory("Unique groups");
		run(fTableView, "Add");
		connect(parent, child);

		// The namespace root has the entities folder as child 0 and the associations folder as
		// child 1.
		TreeParent namespace = (TreeParent) only(fEntitiesView);
		TreeObject[] entities = ((TreeParent) namespace.getChildren()[0]).getChildren();
		// Entities are listed in creation order, parent first.
		assertEquals(Arrays.asList(parent, child), Arrays.asList(entities[0].getData(), entities[1].getData()));
		TreeObject[] associations = ((TreeParent) namespace.getChildren()[1]).getChildren();
		assertEquals(1, associations.length);
		// The association node holds the diagram's connection part, not the association model
		// itself.
		assertSame(parentModel().getConnectionPartModels().get(0), associations[0].getData());

		// selecting the association in the entities tree shows its two roles in the entity tree
		viewer(fEntitiesView).setSelection(new StructuredSelection(associations[0]));
		// For an association the entity tree's single root holds the two role folders, each with
		// the entity that plays the role.
		TreeParent roles = (TreeParent) only(fEntityView);
		assertEquals(Arrays.asList("Referenced role", "Referencing role"), names(roles.getChildren()));
		assertEquals(parent.getName(), ((TreeParent) roles.getChildren()[0]).getChildren()[0].getName());
		assertEquals(child.getName(), ((TreeParent) roles.getChildren()[1]).getChildren()[0].getName());
		// the association model itself shows the same two roles
		fEntityView.applyModel(((ConnectionPartModel) associations[0].getData()).getAssociation());
		roles = (TreeParent) only(fEntityView);
		// Applying the bare association still yields a root whose data is the connection part held
		// by the entities tree.
		assertSame(associations[0].getData(), roles.getData());
		assertEquals(Arrays.asList("Referenced role", "Referencing role"), names(roles.getChildren()));
	}

	@Test
	public void selectionFollowsTheDiagramAndShowInEditorGoesBack() throws Exception {
		EntityPartModel first = createEntity(10);
		EntityPartModel second = createEntity(300);

		selectInDiagram(first);
		// Selecting in the diagram also selects the entity's node in the entities tree.
		TreeObject selected = (TreeObject) ((IStructuredSelection) viewer(fEntitiesView).getSelection()).getFirstElement();
		assertSame(first, selected.getData());
		TreeParent entity = (TreeParent) only(fEntityView);
		assertEquals(first.getEntityName(), entity.getName());
		// The six category folders are expected in exactly this order.
		assertEquals(Arrays.asList("Attributes", "Unique groups", "Referenced role", "Referencing role", "Validations",
				"Indexes"), names(entity.getChildren()));
		// the entity tree's root shows the entity row in the table, where rows may not be added
		assertEquals("Entity", fTableView.getPartName());
		assertFalse(action(fTableView, "Add").isEnabled());

		// the namespace node still stands for the namespace, and selecting it shows the namespace
		TreeObject namespace = selected.getParent().getParent();
		assertSame(parentModel(), namespace.getData());
		viewer(fEntitiesView).setSelection(new StructuredSelection(namespace));
		assertSame(parentModel(), ((TreeObject) only(fEntityView)).getData());

		// "Show in editor" on the other entity selects it in the diagram
		TreeObject other = ((TreeParent) selected.getParent()).getChildren()[1];
		viewer(fEntitiesView).setSelection(new StructuredSelection(other));
		run(fEntitiesView, "Show in editor");
		assertSame(second, ((EditPart) fDiagram.getSelectedEditParts().get(0)).getModel());
	}

	@Test
	public void cellEditWritesTheModelAndMarksTheEditorDirty() throws Exception {
		EntityPartModel entity = createEntity(10);
		selectInDiagram(entity);
		selectCategory("Attributes");
		run(fTableView, "Add");
		BaseAttributeModel attribute = entity.getAttributes()[0];
		assertTrue(action(fTableView, "Move up").isEnabled());
		// Resetting the dirty flag here shows that only the cell edit below makes the editor
		// dirty.
		fEditor.getCurrentEditor().setClean();
		assertFalse(fEditor.isDirty());

		TableViewer table = (TableViewer) viewer(fTableView);
		// Column 0's property names the attribute's name column.
		String property = (String) table.getColumnProperties()[0];
		ICellModifier modifier = table.getCellModifier();
		assertTrue(modifier.canModify(attribute, property));
		// The modifier gets the table item, not the model row, as JFace passes it during an edit.
		modifier.modify(table.getTable().getItem(0), property, "customer_id");

		assertEquals("customer_id", attribute.getColumnValue(property));
		// The item's label is refreshed from the model after the write.
		assertEquals("customer_id", table.getTable().getItem(0).getText(0));
		assertTrue(fEditor.isDirty());
	}

	@Test
	public void propertyDialogWritesOnOkAndLeavesTheModelOnCancel() throws Exception {
		EntityPartModel entity = createEntity(10);
		selectInDiagram(entity);
		selectCategory("Attributes");
		run(fTableView, "Add");
		BaseAttributeModel attribute = entity.getAttributes()[0];

		// No data type radio is selected when the dialog first opens, so the list is empty; Number
		// is then picked and OK writes it.
		assertEquals("[]", openDialogCellAndPress(attribute, LogicalDataTypeSelectionComposite.NUMBER_TITLE,
				IDialogConstants.OK_LABEL).toString());
		assertTrue(attribute.getDataType() instanceof NumberDataType);
		Object numberType = attribute.getDataType();

		// the dialog shows the row's value, and Cancel leaves the model as it was
		assertEquals("[" + LogicalDataTypeSelectionComposite.NUMBER_TITLE + "]", openDialogCellAndPress(attribute,
				LogicalDataTypeSelectionComposite.DATE_TITLE, IDialogConstants.CANCEL_LABEL).toString());
		assertSame(numberType, attribute.getDataType());
	}

	@Test
	public void associationDialogWritesTheForeignKeyTemplateTheGeneratorUses() throws Exception {
		EntityPartModel parent = createEntity(10);
		EntityPartModel child = createEntity(300);
		selectInDiagram(parent);
		selectCategory("Attributes");
		run(fTableView, "Add");
		selectCategory("Unique groups");
		run(fTableView, "Add");
		// as the unique group's attribute dialog adds it
		parent.getUniqueness()[0].addAttribute(parent.getAttributes()[0]);
		connect(parent, child);
		// After this call the diagram belongs to the PostgreSQL page, so the child is selected
		// again there.
		showPostgreSQLPage();
		selectInDiagram(child);
		selectCategory("Referencing role");

		// Row 0 of the referencing role table holds the association end point.
		openDialogCell(table().getTable().getItem(0).getData(), PhysicalAssociationPropertiesDialog.class,
				dialog -> addTemplate(dialog, "ForeignKey", " ON DELETE CASCADE;"));
		BaseAssociationModel association = ((BaseAssociationEndPointModel) table().getTable().getItem(0).getData())
				.getBaseAssociationModel();
		// the generator takes the association's template
		ArrayList<CodeGeneratorItem> lines = new ArrayList<CodeGeneratorItem>();
		// The path names the PostgreSQL foreign key create statement; the generator adds its
		// output lines to the list.
		new ReferenceGenerator(new ElementPath(new String[] { "PostgreSQL", "Association", "ForeignKey", "Create" }),
				null, association).generate(lines);
		// The generated line is also the failure message, so a failed run shows what was
		// generated.
		assertTrue(lines.get(0).getLine(), lines.get(0).getLine().contains(" ON DELETE CASCADE"));
	}

	@Test
	public void validationDefinitionCellShowsTheChosenTemplates() throws Exception {
		EntityPartModel entity = createEntity(10);
		selectInDiagram(entity);
		selectCategory("Validations");
		run(fTableView, "Add");
		// Switching pages replaces the diagram, so the entity and category are selected again on
		// the new page.
		showPostgreSQLPage();
		selectInDiagram(entity);
		selectCategory("Validations");

		BaseValidationModel validation = (BaseValidationModel) table().getTable().getItem(0).getData();
		openDialogCell(validation, PhysicalValidationPropertiesDialog.class, dialog -> addTemplate(dialog, "Check", ";"));
		// Column 1 of the validation row shows the chosen template's name.
		assertEquals("Check", table().getTable().getItem(0).getText(1));
		assertEquals("Check", validation.getColumnValue("Definition"));
	}

	/** Creates the PostgreSQL page from the menu; the diagram is then that page's. */
	private void showPostgreSQLPage() {
		runMenuAction(fEditor.getCurrentEditor(), "CreateViewPostgreSQL");
		fDiagram = ((IAdaptable) fEditor.getCurrentEditor()).getAdapter(GraphicalViewer.class);
		// Drains every pending event so the views catch up with the new page before the test goes
		// on.
		while (Display.getCurrent().readAndDispatch()) {
		}
	}

	/**
	 * In a template dialog: adds the template of the name, fills its wildcard and puts the text in
	 * place of its statement's ';', as the statement's editor does, and presses OK.
	 */
	private static void addTemplate(Shell dialog, String name, String text) {
		// Null text takes the first combo found, the template chooser.
		Combo templates = EditorSupport.find(dialog, Combo.class, null);
		templates.select(Arrays.asList(templates.getItems()).indexOf(name));
		EditorSupport.find(dialog, Button.class, "Add").notifyListeners(SWT.Selection, new Event());
		// The added template is expected as the table's first row.
		DataAttribute template = (DataAttribute) EditorSupport.find(dialog, Table.class, null).getItem(0).getData();
		// Both replacements work on the original value: a value such as "A %;" with text " X;"
		// becomes "A 1 > 0 X;".
		template.setCustomValue(template.getCustomValue().replace("%", "1 > 0").replace(";", text));
		// Pressing OK through its listeners makes the dialog write the template to the model.
		EditorSupport.find(dialog, Button.class, IDialogConstants.OK_LABEL).notifyListeners(SWT.Selection, new Event());
	}

	/**
	 * Opens the dialog cell of the attribute's row through its button, picks the given data type
	 * there and closes the dialog with the given button.
	 * 
	 * @return the data types the dialog showed as selected when it opened
	 */
	private List<String> openDialogCellAndPress(BaseAttributeModel attribute, String type, String button)
			throws Exception {
		List<String> shown = new ArrayList<String>();
		openDialogCell(attribute, AttributePropertiesDialog.class, dialog -> {
			// The list holds every button, push buttons included; for SWT push buttons
			// getSelection is false and setSelection does nothing, so only radios are recorded and
			// set.
			for (Button radio : buttons(dialog)) {
				if (radio.getSelection()) {
					shown.add(radio.getText());
				}
				// Only the radio whose label equals the type ends up selected.
				radio.setSelection(type.equals(radio.getText()));
			}
			// get throws if no button has that label; the caller's finally then closes the dialog.
			buttons(dialog).stream().filter(b -> button.equals(b.getText())).findFirst().get()
					.notifyListeners(SWT.Selection, new Event());
		});
		return shown;
	}

	/** Opens the first dialog cell of the row through its button and works the dialog's shell. */
	private void openDialogCell(Object row, Class<?> dialogClass, Consumer<Shell> work) throws Exception {
		// The table view's viewer, shown for the category selected last.
		TableViewer table = table();
		// let the views settle as they do before a user clicks a cell
		while (table.getTable().getDisplay().readAndDispatch()) {
		}
		// Row 0 is selected as a click would select it before the cell opens.
		table.getTable().setSelection(0);
		// The column is the index of the first dialog cell editor among the table's cell editors.
		int column = Arrays.asList(table.getCellEditors()).indexOf(Arrays.stream(table.getCellEditors())
				.filter(e -> e instanceof ErDialogCellEditor).findFirst().get());
		// Activates that cell editor on the row so its button control is live.
		table.editElement(row, column);
		Display display = table.getTable().getDisplay();
		// The work is queued before the button is pressed so that it can run while the dialog that
		// the button opens is on screen.
		display.asyncExec(() -> {
			// A JFace window stores itself as its shell's data, which identifies the dialog among
			// all shells.
			Shell dialog = Arrays.stream(display.getShells()).filter(s -> dialogClass.isInstance(s.getData())).findFirst().get();
			try {
				work.accept(dialog);
			} finally {
				// a dialog that failed is closed, so the test fails instead of waiting
				if (!dialog.isDisposed()) {
					dialog.close();
				}
			}
		});
		// The cell editor's control holds the button that opens the dialog; the first button found
		// is pressed.
		Button cellButton = buttons((Composite) table.getCellEditors()[column].getControl()).get(0);
		cellButton.notifyListeners(SWT.Selection, new Event());
	}

	private TableViewer table() throws Exception {
		return (TableViewer) viewer(fTableView);
	}

	private static List<Button> buttons(Composite composite) {
		// Collects buttons depth first in child order, descending into nested composites.
		List<Button> buttons = new ArrayList<Button>();
		for (Control control : composite.getChildren()) {
			if (control instanceof Button) {
				buttons.add((Button) control);
			} else if (control instanceof Composite) {
				buttons.addAll(buttons((Composite) control));
			}
		}
		return buttons;
	}

	private ParentModel parentModel() {
		return fEditor.getCurrentEditor().getParentModel();
	}

	/**
	 * Creates an entity with the request of the palette's entity creation tool.
	 */
	private EntityPartModel createEntity(int x) {
		// A request with only a location, as the entity creation tool sends it.
		CreateRequest request = new CreateRequest();
		request.setLocation(new Point(x, 10));
		// Executing through the command stack makes the creation undoable and marks the editor
		// dirty.
		fDiagram.getEditDomain().getCommandStack().execute(fDiagram.getContents().getCommand(request));
		List<?> entities = parentModel().getEntities();
		// The new entity is taken to be the last one in the model's list.
		return (EntityPartModel) entities.get(entities.size() - 1);
	}

	/**
	 * Connects two entities with the requests of the palette's association tool.
	 */
	private void connect(EntityPartModel parent, EntityPartModel child) {
		// The registry maps each model object to its edit part in this diagram.
		EditPart source = (EditPart) fDiagram.getEditPartRegistry().get(parent);
		EditPart target = (EditPart) fDiagram.getEditPartRegistry().get(child);
		CreateConnectionRequest request = new CreateConnectionRequest();
		// GEF builds a connection in two phases: the start command comes from the source, then the
		// end request to the target returns the full command.
		request.setType(RequestConstants.REQ_CONNECTION_START);
		request.setSourceEditPart(source);
		// During the start phase the target is the source itself, as when a drag begins.
		request.setTargetEditPart(source);
		request.setStartCommand(source.getCommand(request));
		request.setType(RequestConstants.REQ_CONNECTION_END);
		request.setTargetEditPart(target);
		Command end = target.getCommand(request);
		fDiagram.getEditDomain().getCommandStack().execute(end);
	}

	private void selectInDiagram(Object model) {
		fDiagram.select((EditPart) fDiagram.getEditPartRegistry().get(model));
	}

	/**
	 * Selects the category node of the given name in the entity tree.
	 */
	private void selectCategory(String name) throws Exception {
		// A name that matches no category changes no selection.
		for (TreeObject category : ((TreeParent) only(fEntityView)).getChildren()) {
			if (name.equals(category.getName())) {
				viewer(fEntityView).setSelection(new StructuredSelection(category));
			}
		}
	}

	/**
	 * Runs the view's tool bar action of the given text.
	 */
	private void run(IViewPart view, String text) {
		IAction action = action(view, text);
		// The action's text is the failure message when the action is disabled.
		assertTrue(text, action.isEnabled());
		action.run();
	}

	private static IAction action(IViewPart view, String text) {
		// Only tool bar items are searched, not menus.
		for (IContributionItem item : view.getViewSite().getActionBars().getToolBarManager().getItems()) {
			if (item instanceof ActionContributionItem && text.equals(((ActionContributionItem) item).getAction().getText())) {
				return ((ActionContributionItem) item).getAction();
			}
		}
		// No tool bar action has that text.
		throw new AssertionError(text);
	}

	/**
	 * The one visible root of a tree view.
	 */
	private Object only(IViewPart view) throws Exception {
		TreeViewer viewer = (TreeViewer) viewer(view);
		// Roots come from the content provider, so the answer does not depend on which tree items
		// exist or are expanded.
		Object[] roots = ((ITreeContentProvider) viewer.getContentProvider()).getElements(viewer.getInput());
		assertEquals(1, roots.length);
		return roots[0];
	}

	private static StructuredViewer viewer(IViewPart view) throws Exception {
		// getDeclaredField looks only in the view's own class, so each view class must declare
		// fViewer itself.
		Field field = view.getClass().getDeclaredField("fViewer");
		field.setAccessible(true);
		return (StructuredViewer) field.get(view);
	}

	private static List<String> names(TreeObject[] items) {
		return Arrays.stream(items).map(TreeObject::getName).collect(java.util.stream.Collectors.toList());
	}
}
