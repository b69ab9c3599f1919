/*
 * These tests run inside the started workbench and check what ERAdvisor sets up: the ER
 * perspective with its views, the menu bar with and without a model editor, the navigator's
 * contents, and the plug-in's state after start. All of them use the same active workbench window.
 * Each test that opens an editor closes it in a finally block without saving. That leaves the
 * window's menu bar at File and Window for the tests that follow, in whatever order JUnit runs
 * them.
 */
package de.calnelix.er;

import static de.calnelix.er.test.EditorSupport.newModel;
import static de.calnelix.er.test.EditorSupport.openEmptyModel;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import de.calnelix.er.test.OsgiRunner;

import java.util.Arrays;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.navigator.ResourceNavigator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osgi.framework.Bundle;

/**
 * The program's start: the workbench that ERAdvisor opens, with the plug-in started.
 */
@RunWith(OsgiRunner.class)
public class ERAdvisorTest {

	@Test
	public void windowOpensTheErPerspectiveWithItsViewsAndMenus() {
		// The runner has the workbench up before any test runs, so an active window and page exist
		// here.
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window.getActivePage();
		assertEquals(ERPerspective.PERSPECTIVE_ID, page.getPerspective().getId());
		// The resource navigator and the three ER views must all be open in the page; findView
		// gives null for a view the page does not show.
		for (String view : new String[] { IPageLayout.ID_RES_NAV, "de.calnelix.er.views.treeview.EntitiesTreeView",
				"de.calnelix.er.views.treeview.EntityTreeView", "de.calnelix.er.views.tableview.EntityTableView" }) {
			// The view id is the failure message, so a failing run names the view that is missing.
			assertNotNull(view, page.findView(view));
		}
		// SWT gives the labels with their mnemonic ampersands, in menu bar order, and
		// assertArrayEquals checks that order too.
		String[] menus = Arrays.stream(window.getShell().getMenuBar().getItems()).map(MenuItem::getText)
				.toArray(String[]::new);
		assertArrayEquals(new String[] { "&File", "&Window" }, menus);
	}

	@Test
	public void anOpenModelFileAddsTheErMenu() throws Exception {
		IEditorPart editor = openEmptyModel("menu");
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		try {
			String[] menus = Arrays.stream(window.getShell().getMenuBar().getItems()).map(MenuItem::getText)
					.toArray(String[]::new);
			// ERMT sits between File and Window only while a model editor is open.
			assertArrayEquals(new String[] { "&File", "ER&MT", "&Window" }, menus);
		} finally {
			// Closing with save set to false leaves the file as it was and takes the ERMT menu
			// away again for the later tests.
			window.getActivePage().closeEditor(editor, false);
		}
	}

	@Test
	public void navigatorShowsTheProjectsAndTheirFiles() throws Exception {
		IEditorPart editor = newModel("navigator");
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		try {
			ResourceNavigator navigator = (ResourceNavigator) page.findView(IPageLayout.ID_RES_NAV);
			// The viewer creates tree items lazily, so the project has to be expanded one level
			// before its file items exist.
			navigator.getViewer().expandToLevel(ResourcesPlugin.getWorkspace().getRoot().getProject("navigator"), 1);
			// If no top item is named navigator, get() throws instead of a plain assertion
			// failing.
			TreeItem project = Arrays.stream(navigator.getViewer().getTree().getItems())
					.filter(item -> item.getText().equals("navigator")).findFirst().get();
			// The navigator lists the project's children sorted by name, so .project comes before
			// the model file.
			assertArrayEquals(new String[] { ".project", "new_file.ere" },
					Arrays.stream(project.getItems()).map(TreeItem::getText).toArray(String[]::new));
		} finally {
			page.closeEditor(editor, false);
		}
	}

	@Test
	public void pluginStartRanToItsEnd() {
		EntityRelationshipPlugin plugin = EntityRelationshipPlugin.getDefault();
		// start threw nothing, or the bundle would not be active
		assertEquals(Bundle.ACTIVE, plugin.getBundle().getState());
		// DefaultPreferences ran: the identifiers the Create view menu lists
		assertEquals(3, plugin.getDBIdentifier().length);
		// getDefaultString reads the default value, so a delimiter the user has set does not hide
		// a missing default.
		assertFalse(plugin.getPreferenceStore().getDefaultString("SQL line delimeter").isEmpty());
	}
}
