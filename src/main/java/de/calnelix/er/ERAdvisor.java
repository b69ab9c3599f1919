package de.calnelix.er;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ContributionItemFactory;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.ide.IDE;

/**
 * Supplies only the perspective the first workbench window opens with.
 */
public class ERAdvisor extends WorkbenchAdvisor {
	/**
	 * Registers the IDE's resource adapters, so the navigator and the resource dialogs show the workspace.
	 */
	@Override
	public void initialize(IWorkbenchConfigurer configurer) {
		IDE.registerAdapters();
	}

	@Override
	public String getInitialWindowPerspectiveId() {
		return ERPerspective.PERSPECTIVE_ID;
	}

	/**
	 * The menu bar: File, the additions group that the editor contributor prepends its menu to, and
	 * Window.
	 */
	@Override
	public void fillActionBars(IWorkbenchWindow window, IActionBarConfigurer configurer, int flags) {
		if ((flags & FILL_MENU_BAR) == 0) {
			return;
		}
		IMenuManager menuBar = configurer.getMenuManager();
		MenuManager fileMenu = new MenuManager("&File", IWorkbenchActionConstants.M_FILE);
		MenuManager newMenu = new MenuManager("&New");
		newMenu.add(ContributionItemFactory.NEW_WIZARD_SHORTLIST.create(window));
		fileMenu.add(newMenu);
		fileMenu.add(ActionFactory.SAVE.create(window));
		fileMenu.add(ActionFactory.EXPORT.create(window));
		fileMenu.add(ActionFactory.QUIT.create(window));
		menuBar.add(fileMenu);
		menuBar.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
		MenuManager windowMenu = new MenuManager("&Window", IWorkbenchActionConstants.M_WINDOW);
		windowMenu.add(ActionFactory.PREFERENCES.create(window));
		menuBar.add(windowMenu);
	}

	/**
	 * Saves the workspace, so the plug-in's save participants get their full save.
	 */
	@Override
	public void postShutdown() {
		try {
			ResourcesPlugin.getWorkspace().save(true, null);
		} catch (CoreException e) {
			EntityRelationshipPlugin.getDefault().getLog().log(e.getStatus());
		}
	}
}
