/*
 * Builds the editor's top-level menu and toolbar for a multi-page entity-relationship editor, and
 * rebinds the shared actions whenever the visible page changes. init creates every action first,
 * then the superclass contributes them through contributeToMenu and contributeToToolBar. The
 * "Create view" submenu rebuilds its per-identifier actions from the plugin preferences each time
 * it opens. setActivePage hands the same action objects to whichever logical or physical page is
 * active, switching their target editor, enablement, registration and zoom manager.
 */
package de.calnelix.er.editors;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.editors.menucommands.CreateGenericViewAction;
import de.calnelix.er.editors.menucommands.CreateSnapshot;
import de.calnelix.er.editors.menucommands.ERMAction;
import de.calnelix.er.editors.menucommands.GenerateSQL;
import de.calnelix.er.editors.menucommands.RemoveSelectedView;
import de.calnelix.er.editors.menucommands.ReverseEngineerDatabase;
import de.calnelix.er.editors.menucommands.ZoomCombo;
import de.calnelix.er.editors.menucommands.ZoomIn;
import de.calnelix.er.editors.menucommands.ZoomOut;
import de.calnelix.er.utils.DBIdentifier;
import de.calnelix.er.utils.ERConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;

public class EntityRelationshipEditorContributor extends MultiPageEditorActionBarContributor implements
		ERConstants {

	/**
	 * Zoom factors in ascending order, from 0.1 up to 2.5.
	 */
	static final double[] ZOOM_LEVELS = new double[] { 0.1, 0.15, 0.2, 0.25,
			0.3, 0.4, 0.5, 0.6, 0.7, 0.75, 0.8, 0.85, 0.9, 0.95, 1.0, 1.5, 2.0,
			2.5 };

	/**
	 * Holds one create-view action per database identifier in the preferences; the list is cleared
	 * and refilled on every reload, so it holds fresh objects afterwards.
	 */
	private List<ERMAction> fCreateGenericActions = new ArrayList<ERMAction>();

	private ERMAction fRemoveContext = null;

	private ERMAction fReverseEngineerDatabaseAction = null;

	private ERMAction fCreateSnapshot = null;

	private ERMAction fGenerateCode = null;

	private ERMAction fZoomInAction = null;

	private ERMAction fZoomOutAction = null;

	private ZoomCombo fZoomItem = null;

	private ZoomIn fZoomIn = null;

	private ZoomOut fZoomOut = null;

	/**
	 * Must run before the menu or toolbar is built, because addActionsToManager dereferences every
	 * field set here.
	 */
	private void initializeActions(final IWorkbenchPage page) {
		this.reloadGenericActions();

		this.fRemoveContext = new ERMAction(new RemoveSelectedView(), true,
				null);
		// Starts disabled until a page activation supplies a context to enable it against.
		this.fRemoveContext.setEnabled(false);

		this.fReverseEngineerDatabaseAction = new ERMAction(
				new ReverseEngineerDatabase(),
				false,
				EntityRelationshipPlugin
						.getDefault()
						.getImageDescriptor("icons/load_from_db_indexed_2.png"));

		this.fGenerateCode = new ERMAction(
				new GenerateSQL(),
				true,
				EntityRelationshipPlugin
						.getDefault()
						.getImageDescriptor("icons/generate_code_indexed_2.png"));

		this.fCreateSnapshot = new ERMAction(new CreateSnapshot(), true,
				EntityRelationshipPlugin.getDefault().getImageDescriptor(
						"icons/shapshot_indexed_1.png"));

		this.fZoomIn = new ZoomIn();
		this.fZoomInAction = new ERMAction(this.fZoomIn,
				EntityRelationshipPlugin.getDefault().getImageDescriptor(
						"icons/zoom_in_indexed_1.png"));
		this.fZoomOut = new ZoomOut();
		this.fZoomOutAction = new ERMAction(this.fZoomOut, true,
				EntityRelationshipPlugin.getDefault().getImageDescriptor(
						"icons/zoom_out_indexed_1.png"));

		// The combo needs the page; its zoom manager is only supplied later, on page activation.
		this.fZoomItem = new ZoomCombo(page);
	}

	private void reloadGenericActions() {
		this.fCreateGenericActions.clear();
		// Parses the preference string stored under "Database identifier" into entries; each entry
		// yields one action built from its identifier.
		DBIdentifier[] listItems = DBIdentifier
				.getListItems(EntityRelationshipPlugin.getDefault()
						.getPreferenceStore()
						.getString("Database identifier"));
		for (int i = 0; i < listItems.length; i++) {
			ERMAction action = new ERMAction(new CreateGenericViewAction(
					listItems[i].getIdentifier()), null);
			this.fCreateGenericActions.add(action);
		}
	}

	/**
	 * The same sequence feeds both the menu and the toolbar; bAddZoom places the zoom combo
	 * between zoom in and zoom out, which only the toolbar asks for. Each action is followed by a
	 * separator when its appendSeparator() returns true.
	 */
	private void addActionsToManager(final IContributionManager manager,
			boolean bAddZoom) {
		manager.add(this.fReverseEngineerDatabaseAction);
		if (this.fReverseEngineerDatabaseAction.appendSeparator())
			manager.add(new Separator());

		manager.add(this.fGenerateCode);
		if (this.fGenerateCode.appendSeparator())
			manager.add(new Separator());

		manager.add(this.fCreateSnapshot);
		if (this.fCreateSnapshot.appendSeparator())
			manager.add(new Separator());

		manager.add(this.fZoomInAction);
		if (this.fZoomInAction.appendSeparator())
			manager.add(new Separator());
		if (bAddZoom) {
			manager.add(this.fZoomItem);
			if (this.fZoomItem.appendSeparator())
				manager.add(new Separator());
		}
		manager.add(this.fZoomOutAction);
		if (this.fZoomOutAction.appendSeparator())
			manager.add(new Separator());
	}

	private void addCreateViewAction(final IContributionManager manager) {
		// -- the create view menu
		MenuManager createViewMenu = new MenuManager("Create view");
		// The submenu is emptied each time it is shown, so the listener must refill it.
		createViewMenu.setRemoveAllWhenShown(true);
		createViewMenu.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				addCreateViewMenuItems(manager);
				// The refill replaced the action objects, so the active page is activated again to
				// bind the new actions to the editor and set their enablement.
				setActiveEditor(getPage().getActiveEditor());
			}
		});
		// Gives the submenu its items before it is first shown.
		addCreateViewMenuItems(createViewMenu);
		manager.add(createViewMenu);
		manager.add(this.fRemoveContext);
		manager.add(new Separator());
	}

	private void addCreateViewMenuItems(final IMenuManager manager) {
		// -- create user view actions
		this.reloadGenericActions();
		for (Iterator<ERMAction> iter = this.fCreateGenericActions.iterator(); iter
				.hasNext();) {
			ERMAction action = iter.next();
			manager.add(action);
			if (action.appendSeparator())
				manager.add(new Separator());
		}
	}

	/**
	 * For the logical page, the create-view, remove and reverse-engineering actions are bound to
	 * this editor and registered. Generate-code is detached and unregistered, and snapshot is
	 * bound but unregistered. Enablement of each action is driven by the model's context string.
	 */
	private void setLogicalEditorActive(LogicalErEditor activeEditor) {
		String context = activeEditor.getParentModel().getContext();

		Iterator<ERMAction> iterator = this.fCreateGenericActions.iterator();
		while (iterator.hasNext()) {
			ERMAction action = iterator.next();
			action.setErEditorPart(activeEditor);
			action.setEnabled(context);
			activeEditor.registerAction(action);
		}
		this.fRemoveContext.setEnabled(context);
		activeEditor.registerAction(this.fRemoveContext);

		this.fReverseEngineerDatabaseAction.setErEditorPart(activeEditor);
		this.fReverseEngineerDatabaseAction.setEnabled(context);
		activeEditor.registerAction(this.fReverseEngineerDatabaseAction);

		this.fCreateSnapshot.setErEditorPart(activeEditor);
		this.fCreateSnapshot.setEnabled(context);
		activeEditor.unregisterAction(this.fCreateSnapshot);

		this.fGenerateCode.setErEditorPart(null);
		this.fGenerateCode.setEnabled(context);
		activeEditor.unregisterAction(this.fGenerateCode);

		// Zoom in and out are recreated against this editor's own zoom manager, so they act on the
		// visible page only.
		this.fZoomIn.createZoomAction(activeEditor.getZoomManager());
		activeEditor.registerAction(this.fZoomInAction);
		this.fZoomOut.createZoomAction(activeEditor.getZoomManager());
		activeEditor.registerAction(this.fZoomOutAction);
		this.fZoomItem.setZoomManager(activeEditor.getZoomManager());
	}

	/**
	 * Mirror of the logical case: the create-view and reverse-engineering actions are detached and
	 * unregistered, while generate-code is bound and registered. Snapshot is bound but neither
	 * registered nor unregistered here.
	 */
	private void setPhysicalEditorActive(PhysicalErEditor activeEditor) {
		String context = activeEditor.getParentModel().getContext();

		Iterator<ERMAction> iterator = this.fCreateGenericActions.iterator();
		while (iterator.hasNext()) {
			ERMAction action = iterator.next();
			action.setErEditorPart(null);
			action.setEnabled(context);
			activeEditor.unregisterAction(action);
		}
		this.fRemoveContext.setEnabled(context);
		activeEditor.registerAction(this.fRemoveContext);

		this.fReverseEngineerDatabaseAction.setErEditorPart(null);
		this.fReverseEngineerDatabaseAction.setEnabled(context);
		activeEditor.unregisterAction(this.fReverseEngineerDatabaseAction);

		this.fCreateSnapshot.setErEditorPart(activeEditor);
		this.fCreateSnapshot.setEnabled(context);

		this.fGenerateCode.setErEditorPart(activeEditor);
		this.fGenerateCode.setEnabled(context);
		activeEditor.registerAction(this.fGenerateCode);

		this.fZoomIn.createZoomAction(activeEditor.getZoomManager());
		activeEditor.registerAction(this.fZoomInAction);
		this.fZoomOut.createZoomAction(activeEditor.getZoomManager());
		activeEditor.registerAction(this.fZoomOutAction);
		this.fZoomItem.setZoomManager(activeEditor.getZoomManager());
	}

	/**
	 * Pages that are neither logical nor physical leave every action bound to whichever page was
	 * active before.
	 */
	public void setActivePage(IEditorPart targetEditor) {

		if (targetEditor instanceof LogicalErEditor) {
			this.setLogicalEditorActive((LogicalErEditor) targetEditor);
		} else if (targetEditor instanceof PhysicalErEditor) {
			this.setPhysicalEditorActive((PhysicalErEditor) targetEditor);
		}
	}

	public void contributeToMenu(IMenuManager manager) {
		// The ampersand marks the mnemonic letter; the menu holds the create-view submenu and the
		// remove action, followed by the shared actions without the zoom combo.
		MenuManager erMenu = new MenuManager("ER&MT");
		this.addCreateViewAction(erMenu);
		this.addActionsToManager(erMenu, false);
		// Prepending places the menu at the front of the additions group, ahead of any other
		// contributions there.
		manager.prependToGroup(IWorkbenchActionConstants.MB_ADDITIONS, erMenu);
	}

	public void contributeToToolBar(IToolBarManager manager) {
		this.addActionsToManager(manager, true);
	}

	@Override
	public void init(final IActionBars bars, final IWorkbenchPage page) {
		// The superclass init calls contributeToMenu and contributeToToolBar, so the actions must
		// already exist before it runs.
		initializeActions(page);
		super.init(bars, page);
	}
}
