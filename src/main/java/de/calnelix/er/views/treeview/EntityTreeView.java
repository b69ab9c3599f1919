package de.calnelix.er.views.treeview;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.editors.EntityRelationshipEditor;
import de.calnelix.er.editors.EntityRelationshipSelectionHandler;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.ConnectionPartModel;
import de.calnelix.er.models.categories.ChildAssociationCategoryModel;
import de.calnelix.er.models.categories.EntityCategoryModel;
import de.calnelix.er.models.categories.ParentAssociationCategoryModel;
import de.calnelix.er.models.entitymodels.EntityContainedModel;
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
 * View showing the structure of a single entity; it is fed by EntityRelationshipSelectionHandler
 * and maps tree items back to editor models.
 */
public class EntityTreeView extends ViewPart implements ERConstants {

    private ErTreeViewer fViewer = null;

    /**
     * Action for showing selected part in editor.
     */
    private Action fShowInEditorAction = null;

    /**
     * View action performed on double click events.
     */
    private Action fDoubleClickAction = null;

    /**
     * Connect this entity tree view to the EntityRelationshipSelectionHandler
     */
    private void connectToEditor() {
        try {
            // Views opened while another editor is active stay unconnected and receive no models.
            if (getSite().getPage().getActiveEditor() instanceof EntityRelationshipEditor) {
                EntityRelationshipSelectionHandler.getInstance().connectEntityTreeView(this);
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
        fViewer = new ErTreeViewer(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL);
        fViewer.setContentProvider(new EntityViewContentProvider());
        fViewer.setLabelProvider(new ViewLabelProvider());
        fViewer.setSorter(new NameSorter());
        fViewer.setInput(ResourcesPlugin.getWorkspace());
        makeActions();
        hookContextMenu();
        hookDoubleClickAction();
        contributeToActionBars();
        // Connecting last ensures the viewer exists before the handler can push a model into it.
        connectToEditor();
    }

    /**
     * Add menu and sub menu.
     */
    private void hookContextMenu() {
        MenuManager menuMgr = new MenuManager("#PopupMenu");
        // The menu is cleared before each display and refilled, so entries never pile up.
        menuMgr.setRemoveAllWhenShown(true);
        menuMgr.addMenuListener(new IMenuListener() {
            @Override
            public void menuAboutToShow(IMenuManager manager) {
                EntityTreeView.this.fillContextMenu(manager);
            }
        });
        Menu menu = menuMgr.createContextMenu(fViewer.getControl());
        fViewer.getControl().setMenu(menu);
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
        manager.add(fShowInEditorAction);
    }

    /**
     * Fill menu manager with entries.
     * 
     * @param manager
     */
    private void fillContextMenu(IMenuManager manager) {
        manager.add(fShowInEditorAction);

        // Other plug-ins can contribute their actions here
        manager.add(new Separator("Additions"));
    }

    /**
     * Add action to Eclipse tool bars.
     * 
     * @param manager
     */
    private void fillLocalToolBar(IToolBarManager manager) {
        manager.add(fShowInEditorAction);
        manager.add(new Separator());
    }

    /**
     * Display selected items in the entity view at the associated editor page.
     */
    private void showInEditor() {

        // get selection
        ISelection selection = fViewer.getSelection();
        if (selection != null && !selection.isEmpty()) {
            IStructuredSelection iStructSel = (IStructuredSelection) selection;

            // check if only one object is selected
            if (iStructSel.size() == 1) {

                // get selected tree item
                Object firstElement = iStructSel.getFirstElement();

                Object data = null;
                String itemName = "";

                // TreeParent is tested first; the TreeObject branch covers leaf items.
                if (firstElement instanceof TreeParent) {
                    data = ((TreeParent) firstElement).getData();
                    itemName = ((TreeParent) firstElement).getName();
                } else if (firstElement instanceof TreeObject) {
                    data = ((TreeObject) firstElement).getData();
                    itemName = ((TreeObject) firstElement).getName();
                }

                if (data != null) {
                    // Category nodes hold the category model, not the item, so the item is looked
                    // up by its display name in the branches below.
                    if (data instanceof ChangeRecordModel) {
                        // update editor and current diagram
                        EntityRelationshipSelectionHandler.getInstance().showInEditor((ChangeRecordModel) data);
                    } else if (data instanceof EntityCategoryModel) {

                        // @todo the tree item has to be associated with the
                        // item model to get this easier
                        ChangeRecordModel childByKey = ((EntityCategoryModel) data).getChildByKey(itemName);
                        // Assumes the name resolves to an EntityContainedModel; an unknown name
                        // gives null and the call throws.
                        EntityRelationshipSelectionHandler.getInstance().showInEditor(
                                ((EntityContainedModel) childByKey).getContainingEntityPartModel());
                    } else if (data instanceof ParentAssociationCategoryModel) {

                        // @todo the tree item has to be associated with the
                        // item model to get this easier
                        ConnectionPartModel parentModel = ((ParentAssociationCategoryModel) data)
                                .getParentConnectionPartModelByName(itemName);

                        // A name with no match passes null on to the selection handler.
                        EntityRelationshipSelectionHandler.getInstance().showInEditor(parentModel);
                    } else if (data instanceof ChildAssociationCategoryModel) {

                        // @todo the tree item has to be associated with the
                        // item model to get this easier
                        ConnectionPartModel childModel = ((ChildAssociationCategoryModel) data)
                                .getChildConnectionPartModelByName(itemName);

                        EntityRelationshipSelectionHandler.getInstance().showInEditor(childModel);
                    }
                }
            }
        }
    }

    /**
     * Make actions.
     */
    private void makeActions() {

        // show in editor action
        fShowInEditorAction = new Action() {
            @Override
            public void run() {
                showInEditor();
            }
        };
        fShowInEditorAction.setText("Show in editor");
        fShowInEditorAction.setToolTipText("Select and show in editor");
        fShowInEditorAction.setImageDescriptor(EntityRelationshipPlugin.getDefault().getImageDescriptor(
                "icons/show_select_in_editor_indexed_1.png"));

        // double click action
        fDoubleClickAction = new Action() {
            @Override
            public void run() {
                showInEditor();
            }
        };
    }

    /**
     * Add double click listener.
     */
    private void hookDoubleClickAction() {
        fViewer.addDoubleClickListener(new IDoubleClickListener() {
            @Override
            public void doubleClick(DoubleClickEvent event) {
                fDoubleClickAction.run();
            }
        });
    }

    /**
     * Refresh the view content.
     */
    private void refreshView() {

        // refresh content and expand the top levels
        fViewer.refresh();
        // Expands three levels so the top category nodes are open after every rebuild.
        fViewer.expandToLevel(3);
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
        EntityRelationshipSelectionHandler.getInstance().removeEntityTreeView();

        // mark for dispose
        if (fViewer != null) {
            // Disposing the tree is skipped when createPartControl never ran.
            fViewer.getTree().dispose();
        }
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
     * Select the top level tree object of the entity tree.
     */
    public void selectTopLevelObject() {

        TreeParent treeObject = ((EntityViewContentProvider) fViewer.getContentProvider()).getVisibleRoot();
        // The root is null until a model has been applied, in which case nothing is selected.
        if (treeObject != null) {
            fViewer.setSelection(new StructuredSelection(treeObject), true);
        }
    }

}
