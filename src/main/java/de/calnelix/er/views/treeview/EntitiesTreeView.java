package de.calnelix.er.views.treeview;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.editors.EntityRelationshipEditor;
import de.calnelix.er.editors.EntityRelationshipSelectionHandler;
import de.calnelix.er.models.BaseModel;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.utils.ERConstants;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.views.NameSorter;
import de.calnelix.er.views.treeview.items.TreeObject;
import de.calnelix.er.views.treeview.items.TreeParent;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.part.ViewPart;

/**
 * View listing the entities and associations of the active namespace; it is fed by
 * EntityRelationshipSelectionHandler and asks it to reveal selected items in the editor.
 */
public class EntitiesTreeView extends ViewPart implements ERConstants {

    private ErEntitiesTreeViewer fViewer = null;

    /**
     * Action for showing selected part in editor.
     */
    private Action fActionShowInEditor = null;

    /**
     * Connect this entities tree view to the EntityRelationshipSelectionHandler
     */
    private void connectToEditor() {
        try {
            // Views opened while another editor is active stay unconnected and receive no models.
            if (getSite().getPage().getActiveEditor() instanceof EntityRelationshipEditor) {
                EntityRelationshipSelectionHandler.getInstance().connectEntitiesTreeView(this);
            }
        } catch (Exception e) {
            // Connection failures are only logged so that creating the view part still succeeds.
            Logger.debug(getClass().getName(), e.toString(), e);
        }
    }

    /**
     * Create viewer parts and actions.
     */
    @Override
    public void createPartControl(Composite parent) {
        fViewer = new ErEntitiesTreeViewer(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL);
        fViewer.setContentProvider(new EntitiesViewContentProvider());
        fViewer.setLabelProvider(new ViewLabelProvider());
        fViewer.setSorter(new NameSorter());
        // The workspace input makes getElements start from the provider's hidden root.
        fViewer.setInput(ResourcesPlugin.getWorkspace());
        // Actions must exist before the menus, toolbar and double-click handler refer to them.
        makeActions();
        hookContextMenu();
        hookDoubleClickAction();
        contributeToActionBars();
        // Connecting last ensures the viewer and its content provider exist before the handler can
        // push a model into them.
        connectToEditor();
    }

    /**
     * Create a new menu for context menu and register its listener.
     */
    private void hookContextMenu() {

        // menu manager
        MenuManager menuMgr = new MenuManager("#PopupMenu");
        // The menu is cleared before each display and refilled by fillContextMenu, so entries
        // never pile up.
        menuMgr.setRemoveAllWhenShown(true);

        // mehod called before showing context menu
        menuMgr.addMenuListener(new IMenuListener() {
            @Override
            public void menuAboutToShow(IMenuManager manager) {
                fillContextMenu(manager);
            }
        });

        // generate menu from manager and register it
        Menu menu = menuMgr.createContextMenu(fViewer.getControl());
        fViewer.getControl().setMenu(menu);
        // Registering lets other plug-ins contribute to the "Additions" group.
        getSite().registerContextMenu(menuMgr, fViewer);
    }

    /**
     * Add action to the Eclipse action bars.
     */
    private void contributeToActionBars() {
        IActionBars bars = getViewSite().getActionBars();
        fillLocalPullDown(bars.getMenuManager());
        fillLocalToolBar(bars.getToolBarManager());
    }

    /**
     * Add action to menu manager.
     * 
     * @param manager
     */
    private void fillLocalPullDown(IMenuManager manager) {
        manager.add(fActionShowInEditor);
        manager.add(new Separator());
    }

    /**
     * Fill menu manager with entries.
     * 
     * @param manager
     */
    protected void fillContextMenu(IMenuManager manager) {
        manager.add(fActionShowInEditor);

        // Other plug-ins can contribute their actions here
        manager.add(new Separator("Additions"));
    }

    /**
     * Add action to Eclipse tool bars.
     * 
     * @param manager
     */
    private void fillLocalToolBar(IToolBarManager manager) {
        manager.add(fActionShowInEditor);
        manager.add(new Separator());
    }

    /**
     * Make actions.
     */
    private void makeActions() {

        // show in editor action
        fActionShowInEditor = new Action() {
            @Override
            public void run() {
                showInEditor();
            }
        };
        fActionShowInEditor.setText("Show in editor");
        fActionShowInEditor.setToolTipText("Show selection in editor");
        fActionShowInEditor.setImageDescriptor(EntityRelationshipPlugin.getDefault().getImageDescriptor(
                "icons/show_select_in_editor_indexed_1.png"));
    }

    /**
     * Display selected items in the entity view at the associated editor page.
     */
    protected void showInEditor() {

        // get selection
        ISelection selection = fViewer.getSelection();
        if (selection != null && !selection.isEmpty()) {
            IStructuredSelection iStructSel = (IStructuredSelection) selection;

            // check if only one object is selected
            if (iStructSel.size() == 1) {

                // get selected tree item
                TreeParent treeParent = (TreeParent) iStructSel.getFirstElement();
                Object data = treeParent.getData();

                if (data != null) {
                    // Only change-record models can be shown in the editor; other item data is
                    // ignored.
                    if (data instanceof ChangeRecordModel) {

                        // update editor and current diagram
                        EntityRelationshipSelectionHandler.getInstance().showInEditor((ChangeRecordModel) data);
                    }
                }
            }
        }
    }

    /**
     * Add double click listener.
     */
    private void hookDoubleClickAction() {
        fViewer.addDoubleClickListener(new IDoubleClickListener() {
            @Override
            public void doubleClick(DoubleClickEvent event) {
                showInEditor();
            }
        });
    }

    /**
     * Refresh the view content.
     */
    private void refreshView() {

        // refresh content
        fViewer.getTree().showSelection();
        // showSelection runs before refresh and so scrolls to the selection as it was before the
        // rebuild.
        fViewer.refresh();
    }

    /**
     * Passing the focus request to the viewer's control.
     */
    @Override
    public void setFocus() {
        if (fViewer != null) {
            fViewer.getControl().setFocus();
        }
    }

    @Override
    public void dispose() {
        super.dispose();

        // disconnect viewer from selection loop of ER editor
        EntityRelationshipSelectionHandler.getInstance().removeEntitiesTreeView();

        // mark for dispose
        fViewer.getTree().dispose();
    }

    /**
     * Add selection listener.
     * 
     * @param listener
     */
    public void addSelectionChangedListener(ISelectionChangedListener listener) {
        fViewer.addSelectionChangedListener(listener);
    }

    /**
     * Remove selection listener.
     * 
     * @param listener
     */
    public void removeSelectionChangedListener(ISelectionChangedListener listener) {
        fViewer.removeSelectionChangedListener(listener);
    }

    /**
     * Apply model to the tree entity viewer.
     * 
     * @param model
     */
    public void applyModel(ChangeRecordModel model) {
        // Rebuilding is skipped when the provider reports the model is already equal and
        // displayed.
        if (((BaseViewContentProvider) fViewer.getContentProvider()).setBaseModel(model)) {
            reapplyModel();
        }
    }

    /**
     * Reapply model to all tree items and refresh the view.
     */
    public void reapplyModel() {

        // reapply model content
        ((BaseViewContentProvider) fViewer.getContentProvider()).applyModel();

        // refresh view
        refreshView();
    }

    /**
     * Select the tree object that holds the same base model data as the given
     * model.
     * 
     * @param model
     */
    public void selectTreeObject(BaseModel model) {

        // The cast assumes the content provider set in createPartControl; lookup is by name only.
        TreeObject treeObject = ((EntitiesViewContentProvider) fViewer.getContentProvider()).getTreeObject(model);
        if (treeObject != null) {
            fViewer.setSelection(new StructuredSelection(treeObject), true);
            // Passing true to setSelection already reveals; reveal is repeated for the same item.
            fViewer.reveal(treeObject);
        }
    }

}
