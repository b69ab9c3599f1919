package de.calnelix.er.views.treeview;

import de.calnelix.er.models.BaseModel;
import de.calnelix.er.models.ConnectionPartModel;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.views.treeview.items.AssociationTreeParent;
import de.calnelix.er.views.treeview.items.EntitiesTreeParent;
import de.calnelix.er.views.treeview.items.EntityTreeParent;
import de.calnelix.er.views.treeview.items.NamespaceTreeParent;
import de.calnelix.er.views.treeview.items.TreeObject;
import de.calnelix.er.views.treeview.items.TreeParent;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Content provider for an entities tree view.
 * 
 * In general the content is expected to be provided by the TreeItems described
 * by the TreeParent classes (see package imports). The providers don't know the
 * details about the data structure of the underlying model such that either the
 * model structure must be added to the view content or the TreeView does not
 * know the currently selected model element.
 * 
 * The Entities structure start with a project level which is a hidden root for
 * all entity trees. Below this root tree elements for each .er file are added..
 * 
 * @see BaseViewContentProvider
 * @see ITreeContentProvider
 */
public class EntitiesViewContentProvider extends BaseViewContentProvider {

    /**
     * Entities tree parent item.
     */
    protected TreeParent fEntities = null;

    /**
     * Associations tree parent item.
     */
    private TreeParent fAssociations = null;

    /**
     * Constructor.
     */
    public EntitiesViewContentProvider() {

        // create entity list
        fEntities = new EntitiesTreeParent();

        // create association list
        fAssociations = new AssociationTreeParent();
    }

    /**
     * Rebuilds the entity and association nodes from scratch; fVisibleRoot must already be set by
     * setupParent, otherwise this throws.
     */
    @Override
    protected void applyParentModel(ParentModel parentModel) {

        // Unused.
        ConnectionPartModel testAssociation = null;

        // name the visible root and attach the parent model
        fVisibleRoot.setName("Namespace");
        fVisibleRoot.setData(parentModel);

        // reset the entities node
        fEntities.removeAll();
        fEntities.setData(parentModel);

        // get entities from parent model
        List entities = parentModel.getEntities();

        // map for holding the association name and associations
        Map associations = new TreeMap();

        // loop over entities and create entity items
        for (Iterator iter = entities.iterator(); iter.hasNext();) {
            EntityPartModel entityModel = (EntityPartModel) iter.next();

            List childAssociations = entityModel.getChildAssociationList();
            List parentAssociations = entityModel.getParentAssociationList();

            // add parent relation to child association to get also the
            // associations where entity is the child from the DAO model
            childAssociations.addAll(parentAssociations);

            for (Iterator iterator = childAssociations.iterator(); iterator.hasNext();) {
                ConnectionPartModel connectionPartModel = (ConnectionPartModel) iterator.next();
                // Associations are keyed by name, so a connection reached from both its parent and
                // its child entity is listed once; the first one found wins.
                if (!associations.containsKey(connectionPartModel.getAssociation().getName())) {
                    associations.put(connectionPartModel.getAssociation().getName(), connectionPartModel);
                }
            }

            // create this item
            TreeObject child = new EntityTreeParent();
            child.setName(entityModel.getEntityName());
            child.setImage("icons/at_normal_2_tv_icon_bg-white.png");
            child.setData(entityModel);
            // The view's NameSorter orders these, so insertion order does not matter.
            fEntities.addChild(child);
        }

        // update association list
        updateAssociations(parentModel, associations);
    }

    /**
     * Update the association list
     * 
     * @param parentModel
     * @param associations
     */
    private void updateAssociations(ParentModel parentModel, Map associations) {

        // initialize the association list
        fAssociations.removeAll();
        fAssociations.setData(parentModel);

        // loop over this list and create items
        Object[] associationKeys = associations.keySet().toArray();
        for (int i = 0; i < associationKeys.length; i++) {
            ConnectionPartModel connectionPartModel = (ConnectionPartModel) associations.get(associationKeys[i]);

            // add item as child of the association parent node
            TreeObject child = new AssociationTreeParent();
            child.setName(connectionPartModel.getAssociation().getName());
            child.setData(connectionPartModel);
            fAssociations.addChild(child);
        }
    }

    /**
     * Create basic hierarchical structure of the underlying DAO elements.
     */
    protected void setupParent() {

        // check if namespace tree has been set up before
        if (fVisibleRoot == null || !(fVisibleRoot instanceof NamespaceTreeParent)
                || !fCurrentContext.equals(fBaseModel.getContext())) {
            // Clearing the hidden root drops the old namespace node; the entity and association
            // nodes are reused and moved under the new root.
            invisibleRoot.removeAll();
            fVisibleRoot = new NamespaceTreeParent();
            fVisibleRoot.addChild(fEntities);
            fVisibleRoot.addChild(fAssociations);

            // add visible root below the invisible root
            invisibleRoot.addChild(fVisibleRoot);
        }
    }

    /**
     * Return the tree item that holds the description of the given base model.
     * 
     * @param model
     * @return the matching tree item, or null if none is found.
     */
    public TreeObject getTreeObject(BaseModel model) {

        if (model instanceof EntityPartModel) {
            // get child nodes of entity parent
            TreeObject[] children = fEntities.getChildren();

            for (int i = 0; i < children.length; i++) {
                // Matching by display name returns the first item with that name, so duplicate
                // names always resolve to the first entry.
                if (model.getName().equals(children[i].getName())) {
                    return children[i];
                }
            }
        } else if (model instanceof ConnectionPartModel) {

            // get child nodes of association parent
            TreeObject[] children = fAssociations.getChildren();

            for (int i = 0; i < children.length; i++) {
                if (model.getName().equals(children[i].getName())) {
                    return children[i];
                }
            }
        } else if (model instanceof ParentModel) {
            // Returns null if the tree has not been built yet.
            return fVisibleRoot;
        }
        return null;
    }

    @Override
    public void applyModel() {

        // Entity and connection models are displayed via their parent model, so selecting any part
        // shows the whole namespace.
        if (fBaseModel instanceof ParentModel) {
            // setup hierarchicel structure
            setupParent();

            // apply parent model
            applyParentModel((ParentModel) fBaseModel);

            // set currently active context
            fCurrentContext = fBaseModel.getContext();
        } else if (fBaseModel instanceof EntityPartModel) {
            // setup hierarchicel structure
            setupParent();

            // apply parent model
            applyParentModel(((EntityPartModel) fBaseModel).getParentModel());

            // set currently active context
            fCurrentContext = fBaseModel.getContext();

        } else if (fBaseModel instanceof ConnectionPartModel) {
            // setup hierarchicel structure
            setupParent();

            // apply parent model
            applyParentModel(((ConnectionPartModel) fBaseModel).getParentModel());

            // set currently active context
            fCurrentContext = fBaseModel.getContext();
        }
    }

    @Override
    protected boolean isModelEqual(BaseModel model) {

        boolean isEqual = false;

        // Only parent models can compare equal, so entity or connection models always trigger a
        // rebuild.
        if (model instanceof ParentModel) {
            if (fBaseModel instanceof ParentModel) {
                ParentModel parentModel = ((ParentModel) fBaseModel);
                ParentModel modelToBeChecked = (ParentModel) model;

                // compare id and size of entities list
                if (parentModel.getId().equals(modelToBeChecked.getId())
                        && parentModel.getEntities().size() == modelToBeChecked.getEntities().size()) {
                    isEqual = true;
                }
            }
        }
        return isEqual;
    }

    @Override
    protected boolean isDisplayed(BaseModel model) {

        boolean isDisplayed = false;

        if (model instanceof ParentModel) {
            ParentModel parentModel = (ParentModel) model;
            int nrOfEntities = 0;
            int nrOfAssociations = 0;
            // Throws if fVisibleRoot is null, which is the case before the first apply. Children
            // are assumed to be entities then associations; with any other count both totals stay
            // 0.
            if (fVisibleRoot.getChildren().length == 2) {
                nrOfEntities = ((TreeParent) fVisibleRoot.getChildren()[0]).getChildren().length;
                nrOfAssociations = ((TreeParent) fVisibleRoot.getChildren()[1]).getChildren().length;
            }

            // compare size of entities and associations list
            if (parentModel.getEntities().size() == nrOfEntities
                    && parentModel.getConnectionPartModels().size() == nrOfAssociations) {
                isDisplayed = true;
            }
        }
        return isDisplayed;
    }

}
