package de.calnelix.er.views.treeview;

import de.calnelix.er.models.BaseModel;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.models.entitymodels.LogicalClonedAttributeModel;
import de.calnelix.er.utils.ERConstants;
import de.calnelix.er.views.treeview.items.AssociationTreeParent;
import de.calnelix.er.views.treeview.items.AttributeTreeParent;
import de.calnelix.er.views.treeview.items.ChildTreeParent;
import de.calnelix.er.views.treeview.items.EntitiesTreeParent;
import de.calnelix.er.views.treeview.items.EntityTreeParent;
import de.calnelix.er.views.treeview.items.IndexTreeParent;
import de.calnelix.er.views.treeview.items.InvisibleRootTreeParent;
import de.calnelix.er.views.treeview.items.NamespaceTreeParent;
import de.calnelix.er.views.treeview.items.ParentTreeParent;
import de.calnelix.er.views.treeview.items.TreeObject;
import de.calnelix.er.views.treeview.items.TreeParent;
import de.calnelix.er.views.treeview.items.UniqueTreeParent;
import de.calnelix.er.views.treeview.items.ValidationTreeParent;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Base content provider for creating the content tree of every tree view.
 * 
 * In general the content is expected to be provided by the TreeItems described
 * by the TreeParent classes (see package imports). The providers don't know the
 * details about the data structure of the underlying model such that either the
 * model structure must be added to the view content or the TreeView does not
 * know the currently selected model element. Therefore the object structure
 * mirrors the entity/relation structure approximately or will even be exactly
 * the same.
 * 
 * An entity tree structure will always start with a project level which is a
 * hidden root for all entity trees. Below this root tree elements for each .er
 * file are added.
 * 
 * A relationship tree structure start with an invisible root and a visible
 * root, the latter being the namespace of the actual file named vis the file
 * name.
 * 
 * @see de.calnelix.er.views.treeview.items.TreeParent
 * @see org.eclipse.jface.viewers.IStructuredContentProvider
 * @see org.eclipse.jface.viewers.ITreeContentProvider
 */
public abstract class BaseViewContentProvider implements IStructuredContentProvider, ITreeContentProvider,
        ERConstants {

    /**
     * Hidden content root.
     */
    protected TreeParent invisibleRoot = null;

    /**
     * Visible content root.
     */
    protected TreeParent fVisibleRoot = null;

    /**
     * Base model used for updating the view.
     */
    protected ChangeRecordModel fBaseModel = null;

    /**
     * Current context name (namespace name) of the current view.
     */
    protected String fCurrentContext = "";

    /**
     * Constructor.
     */
    BaseViewContentProvider() {

        // create invisible root
        invisibleRoot = new InvisibleRootTreeParent();
    }

    @Override
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }

    @Override
    public void dispose() {
    }

    @Override
    public Object[] getElements(Object parent) {
        // The viewer input is the workspace, so top-level elements are the children of the hidden
        // root; any other input is treated as a tree node and expanded directly.
        if (parent.equals(ResourcesPlugin.getWorkspace())) {
            if (invisibleRoot != null) {
                return getChildren(invisibleRoot);
            }
        }
        // Null input would throw here, since equals is called on parent before any type test.
        return getChildren(parent);
    }

    @Override
    public Object getParent(Object child) {
        // Only tree items know their parent; model objects and other inputs report no parent, so
        // the viewer treats them as roots.
        if (child instanceof TreeObject) {
            return ((TreeObject) child).getParent();
        }
        return null;
    }

    /**
     * Get the children of each content element.
     * 
     * @param parent
     * @return array of contents.
     */
    @Override
    public Object[] getChildren(Object parent) {

        // simple test for compatible content elements
        if (parent instanceof InvisibleRootTreeParent || parent instanceof NamespaceTreeParent
                || parent instanceof EntityTreeParent || parent instanceof EntitiesTreeParent
                || parent instanceof AttributeTreeParent || parent instanceof UniqueTreeParent
                || parent instanceof ParentTreeParent || parent instanceof ChildTreeParent
                || parent instanceof LogicalClonedAttributeModel || parent instanceof AssociationTreeParent
                || parent instanceof ValidationTreeParent || parent instanceof IndexTreeParent) {

            // return the children objects
            return ((TreeParent) parent).getChildren();
        }

        // return empty object
        return new Object[0];
    }

    @Override
    public boolean hasChildren(Object parent) {
        // Unlike getChildren, this accepts any TreeParent, so a parent type missing from the
        // getChildren list can show an expand arrow yet expand to nothing.
        if (parent instanceof TreeParent) {
            return ((TreeParent) parent).hasChildren();
        }
        return false;
    }

    /**
     * Apply model to the view.
     */
    public abstract void applyModel();

    /**
     * Apply any parent model to the view.
     * 
     * @param parentModel
     */
    protected abstract void applyParentModel(ParentModel parentModel);

    /**
     * Test if the given model is equal to the newly given one. this is used
     * very prefer for not making changes to a model not required.
     * 
     * @param model
     *            New model to be compared with the current base model.
     * @return true if model is equal to the newly given one.
     */
    protected abstract boolean isModelEqual(BaseModel model);

    /**
     * Check if the given model is already displayed by the view. This test
     * tries to re display the model even if it is already integrated in the
     * view.
     * 
     * @param model
     *            New model to be re-inserted into the view.
     * @return true if model is equal to the newly given one but requires a
     *         re-insertion.
     */
    protected abstract boolean isDisplayed(BaseModel model);

    /**
     * Set active model from a generic model for generating the view.
     * 
     * @param baseModel
     * @return false if nothing occurred to be changed.
     */
    public boolean setBaseModel(ChangeRecordModel baseModel) {
        boolean bChanged = false;
        // The model is taken when it differs from the current one or when the tree no longer
        // matches it, so an equal model whose entity or association counts changed is still
        // reapplied.
        if (!isModelEqual(baseModel) || !isDisplayed(baseModel)) {
            fBaseModel = baseModel;
            bChanged = true;
        }
        // Callers rebuild and refresh the tree only when this returns true.
        return bChanged;
    }

    /**
     * Get the visible root node of the view / content tree.
     * 
     * @return the visible root node, or null if none has been set up.
     */
    public TreeParent getVisibleRoot() {
        // Stays null until a subclass builds the tree during applyModel.
        return fVisibleRoot;
    }
}
