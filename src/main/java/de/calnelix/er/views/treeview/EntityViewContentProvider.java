/*
 * Builds the tree shown for the selected model. applyModel checks the model's type, has a setup
 * method make sure the right top node hangs under the hidden root, fills that node's categories
 * from the model, and then records the model's context. The six category nodes are created once
 * per provider and reused. A setup method rebuilds the top node only when its type differs or the
 * context has changed, so later selections in the same context just refill children. The entity
 * layout uses all six categories. The association layout uses only the two role categories.
 */
package de.calnelix.er.views.treeview;

import de.calnelix.er.models.BaseModel;
import de.calnelix.er.models.ConnectionPartModel;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.models.entitymodels.BaseAssociationModel;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.models.entitymodels.BaseIndexModel;
import de.calnelix.er.models.entitymodels.BaseUniquenessModel;
import de.calnelix.er.models.entitymodels.BaseValidationModel;
import de.calnelix.er.views.treeview.items.AssociationTreeParent;
import de.calnelix.er.views.treeview.items.AttributeTreeParent;
import de.calnelix.er.views.treeview.items.ChildTreeParent;
import de.calnelix.er.views.treeview.items.EntityTreeParent;
import de.calnelix.er.views.treeview.items.IndexTreeParent;
import de.calnelix.er.views.treeview.items.NamespaceTreeParent;
import de.calnelix.er.views.treeview.items.ParentTreeParent;
import de.calnelix.er.views.treeview.items.TreeObject;
import de.calnelix.er.views.treeview.items.TreeParent;
import de.calnelix.er.views.treeview.items.UniqueTreeParent;
import de.calnelix.er.views.treeview.items.ValidationTreeParent;

/**
 * Content provider whose tree shape depends on the kind of model last passed to applyModel.
 */
public class EntityViewContentProvider extends BaseViewContentProvider
{
	/**
	 * category tree parents
	 */
	protected TreeParent fAttributesRoot = new AttributeTreeParent();
	protected TreeParent fUniquenessRoot = new UniqueTreeParent();
	/**
	 * The two role categories are shared by the entity and association layouts, so both setups
	 * attach these same instances.
	 */
	protected TreeParent fParentAssociationKeysRoot = new ParentTreeParent();
	protected TreeParent fChildAssociationKeysRoot = new ChildTreeParent();
	/**
	 * Validation and index categories appear only in the entity layout.
	 */
	private TreeParent fValidationRoot = new ValidationTreeParent();
	private TreeParent fIndexRoot = new IndexTreeParent();

	/**
	 * Creates a new EntityViewContentProvider.
	 */
	public EntityViewContentProvider()
	{
		// Starts every category node with no children.
		resetTreeParents();
	}

	/**
	 * Empties each category node's children but leaves the nodes themselves and their names in
	 * place.
	 */
	private void resetTreeParents()
	{
		if (fAttributesRoot != null)
		{
			fAttributesRoot.removeAll();
		}
		if (fUniquenessRoot != null)
		{
			fUniquenessRoot.removeAll();
		}
		if (fParentAssociationKeysRoot != null)
		{
			fParentAssociationKeysRoot.removeAll();
		}
		if (fChildAssociationKeysRoot != null)
		{
			fChildAssociationKeysRoot.removeAll();
		}
		if (fValidationRoot != null)
		{
			fValidationRoot.removeAll();
		}
		if (fIndexRoot != null)
		{
			fIndexRoot.removeAll();
		}
	}

	protected void setupAssociation()
	{
		// Rebuild when there is no top node yet, when the top node belongs to another layout, or
		// when the model's context differs from the one stored by the last applyModel. For
		// example, going from an entity to a connection finds an EntityTreeParent here and
		// rebuilds.
		if (fVisibleRoot == null
				|| !(fVisibleRoot instanceof AssociationTreeParent)
				|| !fCurrentContext.equals(fBaseModel.getContext()))
		{
			// Clearing the hidden root drops the previous top node, so only one top node is shown
			// at a time.
			invisibleRoot.removeAll();

			fVisibleRoot = new AssociationTreeParent();
			fVisibleRoot.setName("Associations");
			fVisibleRoot.addChild(fParentAssociationKeysRoot);
			fParentAssociationKeysRoot.setName("Referenced role");
			fVisibleRoot.addChild(fChildAssociationKeysRoot);
			fChildAssociationKeysRoot.setName("Referencing role");

			invisibleRoot.addChild(fVisibleRoot);
		}
	}

	/**
	 * Needs setupAssociation to have run first. Each role category gets exactly one child: the
	 * parent-side or child-side entity, with that side's attribute string as second text.
	 */
	private void applyAssociationModel(ConnectionPartModel model)
	{
		TreeObject treeO = null;

		// The top node shows the association's name and carries the connection part model itself
		// as data.
		fVisibleRoot.setName(model.getAssociation().getName());
		fVisibleRoot.setData(model);
		// associations
		fParentAssociationKeysRoot.removeAll();
		treeO = new TreeObject(model.getAssociation().getParentModel()
				.getParentEntityPartModel().getName(), model.getAssociation()
				.getParentModel().getAttributesAsString(true));
		treeO.setImage("icons/pa_normal_2_tv_icon_bg-white.png");
		treeO.setData(model.getAssociation().getParentModel()
				.getParentEntityPartModel().getEntityCategoryModel());
		fParentAssociationKeysRoot.addChild(treeO);
		// The category node and its single child both carry the parent entity's category model.
		fParentAssociationKeysRoot.setData(model.getAssociation()
				.getParentModel().getParentEntityPartModel()
				.getEntityCategoryModel());

		fChildAssociationKeysRoot.removeAll();
		treeO = new TreeObject(model.getAssociation().getChildModel()
				.getChildEntityPartModel().getName(), model.getAssociation()
				.getChildModel().getAttributesAsString(true));
		treeO.setImage("icons/ch_normal_2_tv_icon_bg-white.png");
		treeO.setData(model.getAssociation().getChildModel()
				.getChildEntityPartModel().getEntityCategoryModel());
		fChildAssociationKeysRoot.addChild(treeO);
		fChildAssociationKeysRoot.setData(model.getAssociation()
				.getChildModel().getChildEntityPartModel()
				.getEntityCategoryModel());
	}

	/**
	 * The namespace layout is a single node with no categories.
	 */
	protected void setupParent()
	{
		if (fVisibleRoot == null
				|| !(fVisibleRoot instanceof NamespaceTreeParent)
				|| !fCurrentContext.equals(fBaseModel.getContext()))
		{
			invisibleRoot.removeAll();

			fVisibleRoot = new NamespaceTreeParent();

			invisibleRoot.addChild(fVisibleRoot);
		}
	}

	@Override
	protected void applyParentModel(ParentModel model)
	{
		// The label is fixed and does not depend on the model.
		fVisibleRoot.setName("Namespace");
		fVisibleRoot.setData(model);
	}

	protected void setupEntity()
	{
		// Same rebuild rule as setupAssociation.
		if (fVisibleRoot == null || !(fVisibleRoot instanceof EntityTreeParent)
				|| !fCurrentContext.equals(fBaseModel.getContext()))
		{
			invisibleRoot.removeAll();

			fVisibleRoot = new EntityTreeParent();
			// The order of addChild calls sets the display order: Attributes, Unique groups,
			// Referenced role, Referencing role, Validations, Indexes.
			fVisibleRoot.addChild(fAttributesRoot);
			fAttributesRoot.setName("Attributes");

			fVisibleRoot.addChild(fUniquenessRoot);
			fUniquenessRoot.setName("Unique groups");
			fVisibleRoot.addChild(fParentAssociationKeysRoot);
			fParentAssociationKeysRoot.setName("Referenced role");
			fVisibleRoot.addChild(fChildAssociationKeysRoot);
			fChildAssociationKeysRoot.setName("Referencing role");
			fVisibleRoot.addChild(fValidationRoot);
			fValidationRoot.setName("Validations");
			fVisibleRoot.addChild(fIndexRoot);
			fIndexRoot.setName("Indexes");

			invisibleRoot.addChild(fVisibleRoot);
		}
	}

	/**
	 * Needs setupEntity to have run first. Each category is emptied and then given one child per
	 * array element, so calling this again for the same entity does not duplicate rows. Each
	 * category node's data is the matching category model from the entity.
	 */
	protected void applyEntityPartModel(EntityPartModel model)
	{
		TreeObject treeO = null;

		// The top node carries the entity's category model, not the EntityPartModel.
		fVisibleRoot.setName(model.getEntityName());
		fVisibleRoot.setData(model.getEntityCategoryModel());

		// attributes
		fAttributesRoot.removeAll();
		fAttributesRoot.setData(model.getAttributeCategoryModel());
		BaseAttributeModel[] attrs = model.getAttributes();
		for (int i = 0; i < attrs.length; i++)
		{
			treeO = new TreeObject(attrs[i].getName());
			// Cloned referencing attributes get the child-role icon; the others get the attribute
			// icon.
			if (attrs[i].isClonedReferencingAttribute() == Boolean.TRUE)
				treeO.setImage("icons/ch_normal_2_tv_icon_bg-white.png");
			else
			{
				treeO.setImage("icons/at_normal_2_tv_icon_bg-white.png");
			}
			treeO.setData(attrs[i]);
			fAttributesRoot.addChild(treeO);
		}

		// uniqueness
		fUniquenessRoot.removeAll();
		fUniquenessRoot.setData(model.getUniquenessCategoryModel());
		BaseUniquenessModel[] uniques = model.getUniqueness();
		for (int i = 0; i < uniques.length; i++)
		{
			// The row text is the group name followed directly by its attribute string, with no
			// separator.
			treeO = new TreeObject(uniques[i].getName()
					+ uniques[i].getAttributesAsString(true));
			treeO.setImage("icons/un_normal_2_tv_icon_bg-white.png");
			treeO.setData(uniques[i]);
			fUniquenessRoot.addChild(treeO);
		}

		// associations
		fParentAssociationKeysRoot.removeAll();
		fParentAssociationKeysRoot.setData(model
				.getParentAssociationCategoryModel());
		ConnectionPartModel[] parentAssocs = model.getParentAssociations();
		for (int i = 0; i < parentAssocs.length; i++)
		{
			// The second text shows the parent-side key attributes and the referencing entity. For
			// attribute string S and child entity Order it reads ": S <- Order".
			treeO = new TreeObject(parentAssocs[i].getAssociation().getName(),
					": "
							+ parentAssocs[i].getAssociation().getParentModel()
									.getAttributesAsString(true) + " <- "
							+ parentAssocs[i].getAssociation().getChildModel()
									.getChildEntityPartModel().getEntityName());
			treeO.setImage("icons/pa_normal_2_tv_icon_bg-white.png");
			// The row's data is the parent entity's parent-association category model, not the
			// association itself.
			treeO.setData(parentAssocs[i].getAssociation().getParentModel()
					.getParentEntityPartModel()
					.getParentAssociationCategoryModel());
			fParentAssociationKeysRoot.addChild(treeO);
		}

		fChildAssociationKeysRoot.removeAll();
		fChildAssociationKeysRoot.setData(model
				.getChildAssociationCategoryModel());
		ConnectionPartModel[] childAssocs = model.getChildAssociations();
		for (int i = 0; i < childAssocs.length; i++)
		{
			// Mirrors the parent rows, with "->" pointing at the referenced entity. For attribute
			// string S and parent entity Customer it reads ": S -> Customer".
			treeO = new TreeObject(childAssocs[i].getAssociation().getName(),
					": "
							+ childAssocs[i].getAssociation().getChildModel()
									.getAttributesAsString(true) + " -> "
							+ childAssocs[i].getAssociation().getParentModel()
									.getParentEntityPartModel().getEntityName());
			treeO.setImage("icons/ch_normal_2_tv_icon_bg-white.png");
			// The row's data comes from the connection's child entity part.
			treeO.setData(childAssocs[i].getChildEntityPartModel()
					.getChildAssociationCategoryModel());
			fChildAssociationKeysRoot.addChild(treeO);
		}

		// validations
		fValidationRoot.removeAll();
		fValidationRoot.setData(model.getValidationCategoryModel());
		BaseValidationModel[] valids = model.getValidations();
		for (int i = 0; i < valids.length; i++)
		{
			// Validation rows have an empty second text.
			treeO = new TreeObject(valids[i].getName(), "");
			treeO.setImage("icons/ch_normal_2_tv_icon_bg-white.png");
			treeO.setData(valids[i]);
			fValidationRoot.addChild(treeO);
		}

		// indexes
		fIndexRoot.removeAll();
		fIndexRoot.setData(model.getIndexCategoryModel());
		BaseIndexModel[] indexes = model.getIndexes();
		for (int i = 0; i < indexes.length; i++)
		{
			treeO = new TreeObject(indexes[i].getName(), indexes[i]
					.getAttributesAsString(true));
			treeO.setImage("icons/ch_normal_2_tv_icon_bg-white.png");
			treeO.setData(indexes[i]);
			fIndexRoot.addChild(treeO);
		}
	}

	@Override
	public void applyModel()
	{
		// Dispatch order is EntityPartModel, ConnectionPartModel, BaseAssociationModel, then
		// ParentModel. Any other model type leaves the tree and the stored context unchanged.
		if (fBaseModel instanceof EntityPartModel)
		{
			setupEntity();

			applyEntityPartModel((EntityPartModel) fBaseModel);

			// The context is stored after setup, so the next setup compares against this model's
			// context.
			fCurrentContext = fBaseModel.getContext();
		}
		else if (fBaseModel instanceof ConnectionPartModel)
		{
			setupAssociation();

			applyAssociationModel((ConnectionPartModel) fBaseModel);

			fCurrentContext = fBaseModel.getContext();
		}
		else if (fBaseModel instanceof BaseAssociationModel)
		{
			setupAssociation();

			// A bare association model is shown through its connection part model, using the same
			// association layout.
			applyAssociationModel(((BaseAssociationModel) fBaseModel).getConnectionPartModel());

			fCurrentContext = fBaseModel.getContext();
		}
		else if (fBaseModel instanceof ParentModel)
		{
			setupParent();

			applyParentModel((ParentModel) fBaseModel);

			fCurrentContext = fBaseModel.getContext();
		}
	}

	@Override
	protected boolean isModelEqual(BaseModel model)
	{
		return false;
	}

	@Override
	protected boolean isDisplayed(BaseModel model)
	{
		return false;
	}
}
