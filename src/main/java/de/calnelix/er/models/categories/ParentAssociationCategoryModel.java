/*
 * Keeps the connection parts whose associations lead to a parent entity, keyed by association id
 * in insertion order, and answers lookups over them. Lookups by id, name and parent entity walk
 * the stored connections. getParentAssociationModels and the change-flag methods unwrap each
 * connection to its association. The attribute methods follow each connection from the parent's
 * uniqueness attributes to the child entity's cloned attributes, in order to test, collect or
 * repoint those clones. Table support reads column layout and editor codes for the association
 * table from StaticHelpers, using the entity's context copied at construction.
 */
package de.calnelix.er.models.categories;

import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.ConnectionPartModel;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.entitymodels.BaseAssociationModel;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.models.entitymodels.EntityModelBase;
import de.calnelix.er.models.entitymodels.IClonedAttribute;
import de.calnelix.er.models.entitymodels.LogicalClonedAttributeModel;
import de.calnelix.er.models.entitymodels.merger.MergeContexts;
import de.calnelix.er.models.entitymodels.physical.PhysicalClonedAttributeModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.StaticHelpers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Table;

/**
 * Children are ConnectionPartModel values, and every accessor here casts them, so only connection
 * parts may be put into fChildren.
 */
public class ParentAssociationCategoryModel extends BaseCategoryModel
		implements Serializable {

	public ParentAssociationCategoryModel(EntityPartModel theParent) {
		super(theParent);
		// The context decides which column set and editor codes StaticHelpers returns for this
		// category's table.
		fContext = theParent.getContext();
	}

	/**
	 * Counts stored connections whose association's parent entity has the given id. For example,
	 * two connections to entity E1 and one to E2 give 2 for E1. The argument must not be null,
	 * since equals is called on it.
	 */
	public int getChildCount(String model) {
		int iChildCount = 0;
		ConnectionPartModel[] parentConnectionPartModels = getParentConnectionPartModels();
		for (int i = 0; i < parentConnectionPartModels.length; i++) {
			if (model.equals(parentConnectionPartModels[i].getAssociation()
					.getParentModel().getParentEntityPartModel().getId()))
				iChildCount++;
		}
		return iChildCount;
	}

	/**
	 * Returns the association whose id matches, not its connection part, found by scanning keys in
	 * order. Returns null when none matches.
	 */
	public ChangeRecordModel getChildByKey(String theId) {
		BaseAssociationModel association = null;
		Iterator iterator = fChildren.orderedKeys().iterator();
		while (iterator.hasNext()) {
			association = ((ConnectionPartModel) fChildren.get(iterator.next()))
					.getAssociation();
			if (theId.equals(association.getId()))
				return association;
		}
		return null;
	}

	/**
	 * Builds one editor per association column. An entry may be null where createCellEditor has no
	 * editor for that column's code.
	 */
	public CellEditor[] getCellEditors(Table parent) {
		CellEditor[] cellEditors = new CellEditor[StaticHelpers
				.getAssociationColumnCount(fContext)];
		for (int i = 0; i < StaticHelpers.getAssociationColumnCount(fContext); i++) {
			cellEditors[i] = createCellEditor(i, parent);
		}
		return cellEditors;
	}

	public String[] getColumnHeaders() {
		return StaticHelpers.getAssociationColumns(fContext);
	}

	public int[] getColumnLength() {
		return StaticHelpers.getAssociationColumnLength(fContext);
	}

	public boolean[] getColumnModifiable() {
		return StaticHelpers.getParentAssociationModifiable(fContext);
	}

	public void addParentConnectionPartModel(ConnectionPartModel thePart) {
		// Keyed by association id, so adding a connection for an association already present
		// replaces the stored one.
		fChildren.put(thePart.getAssociation().getId(), thePart);
	}

	public void removeParentConnectionPartModel(ConnectionPartModel thePart) {
		if (fChildren.containsKey(thePart.getAssociation().getId()))
			fChildren.remove(thePart.getAssociation().getId());
	}

	/**
	 * Returns a new array in insertion order. Later additions or removals do not alter an array
	 * already returned.
	 */
	public ConnectionPartModel[] getParentConnectionPartModels() {
		return (ConnectionPartModel[]) fChildren.orderedValues().toArray(
				new ConnectionPartModel[fChildren.size()]);
	}

	public BaseAssociationModel[] getParentAssociationModels() {
		ConnectionPartModel[] theCons = getParentConnectionPartModels();
		BaseAssociationModel[] theAss = new BaseAssociationModel[theCons.length];
		for (int i = 0; i < theCons.length; i++) {
			theAss[i] = theCons[i].getAssociation();
		}
		return theAss;
	}

	/**
	 * Returns a fresh list of the connection parts in order, so changing it leaves fChildren
	 * untouched.
	 */
	public List childrenValues() {
		return new ArrayList(fChildren.orderedValues());
	}

	/**
	 * Linear scan in which the first match in insertion order wins. Returns null when nothing
	 * matches.
	 */
	public ConnectionPartModel getParentConnectionPartModelById(String theID) {
		Iterator iterator = fChildren.orderedValues().iterator();
		ConnectionPartModel theSearched = null;
		while (iterator.hasNext()) {
			theSearched = (ConnectionPartModel) iterator.next();
			if (theID.equals(theSearched.getAssociation().getId()))
				return theSearched;
		}
		return null;
	}

	/**
	 * If several associations share the name, the earliest added connection is returned. Returns
	 * null when none matches.
	 */
	public ConnectionPartModel getParentConnectionPartModelByName(String theName) {
		Iterator iterator = fChildren.orderedValues().iterator();
		ConnectionPartModel theSearched = null;
		while (iterator.hasNext()) {
			theSearched = (ConnectionPartModel) iterator.next();
			if (theName.equals(theSearched.getAssociation().getName()))
				return theSearched;
		}
		return null;
	}

	/**
	 * Returns true once the attribute is one of the parent's uniqueness attributes for some
	 * connection and at least one cloned-attribute id listed by the child entity resolves to an
	 * existing attribute. Cloned ids that no longer resolve are ignored, so stale ids alone never
	 * count as a reference.
	 */
	public boolean isReferencedAttribute(String theAttributeId) {
		ConnectionPartModel con = null;
		Iterator iterator = fChildren.orderedValues().iterator();
		while (iterator.hasNext()) {
			con = (ConnectionPartModel) iterator.next();
			// The uniqueness used is the one the association's parent side names through
			// getUniqueId, looked up on the parent entity.
			Iterator iterUnique = con.getAssociation().getParentModel()
					.getParentEntityPartModel()
					.getUniquenessModelById(
							con.getAssociation().getParentModel()
									.getUniqueId()).getAttributeIdList()
					.iterator();
			while (iterUnique.hasNext()) {
				if (theAttributeId.equals((String) iterUnique.next())) {
					Iterator iterCloned = con
							.getAssociation()
							.getChildModel()
							.getChildEntityPartModel()
							.getAttributeCategoryModel()
							.getClonedAttributeIds(
									con.getAssociation().getParentModel()
											.getBaseAssociationModel().getId())
							.iterator();
					while (iterCloned.hasNext()) {
						Object theClone = con
								.getAssociation()
								.getChildModel()
								.getChildEntityPartModel()
								.getAttributeById(
										iterCloned.next().toString());
						if (theClone != null) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Collects the child's cloned attributes across all connections that point at the attribute,
	 * either directly or through one further clone. Example: parent key attribute A is cloned into
	 * B, and B into child attribute C. Asking for A finds C, because C's referenced attribute B is
	 * itself a clone whose referenced attribute is A.
	 */
	public List getReferencingAttributes(String theAttributeId) {
		List referencingAttributes = new ArrayList();
		ConnectionPartModel con = null;
		Iterator iterator = fChildren.orderedValues().iterator();
		while (iterator.hasNext()) {
			con = (ConnectionPartModel) iterator.next();
			Iterator iterUnique = con.getAssociation().getParentModel()
					.getParentEntityPartModel()
					.getUniquenessModelById(
							con.getAssociation().getParentModel()
									.getUniqueId()).getAttributeIdList()
					.iterator();
			while (iterUnique.hasNext()) {
				if (theAttributeId.equals((String) iterUnique.next())) {
					// Clone ids are read from the connection's child entity under this
					// association's id.
					Iterator iterCloned = con
							.getChildEntityPartModel()
							.getAttributeCategoryModel()
							.getClonedAttributeIds(
									con.getAssociation().getId()).iterator();
					while (iterCloned.hasNext()) {
						IClonedAttribute theClone = (IClonedAttribute) con
								.getChildEntityPartModel().getAttributeById(
										iterCloned.next().toString());
						if (theClone != null) {
							BaseAttributeModel theRefAttr = theClone
									.getReferencedAttribute();
							BaseAttributeModel theParentRefAttr = null;
							// Only a logical or physical clone has a referenced attribute of its
							// own, so the second hop is taken only then.
							if (theRefAttr instanceof LogicalClonedAttributeModel
									|| theRefAttr instanceof PhysicalClonedAttributeModel) {
								theParentRefAttr = ((IClonedAttribute) theRefAttr)
										.getReferencedAttribute();
							}
							if (theAttributeId.equals(theRefAttr
									.getId())
									|| (theParentRefAttr != null && theAttributeId
											.equals(theParentRefAttr
													.getId())))
								referencingAttributes.add(theClone);
						}
					}
				}
			}
		}
		return referencingAttributes;
	}

	/**
	 * For every connection, finds the child's clones of that association whose referenced
	 * attribute id equals theAttribute's id. It repoints them to theClone and records the
	 * association on them. The refresh runs last, once the new reference is in place.
	 */
	public void replaceAttributeWithClonedAttribute(int theContextId,
			BaseAttributeModel theAttribute,
			LogicalClonedAttributeModel theClone) {
		ConnectionPartModel con = null;
		IClonedAttribute theReferencingAttribute = null;
		Iterator iterConnections = fChildren.orderedValues().iterator();
		while (iterConnections.hasNext()) {
			con = (ConnectionPartModel) iterConnections.next();
			Iterator iterCloned = con.getChildEntityPartModel()
					.getAttributeCategoryModel()
					.getClonedAttributeIds(con.getAssociation().getId())
					.iterator();
			while (iterCloned.hasNext()) {
				// As in the other loops, a cloned id that resolves to null is skipped.
				theReferencingAttribute = (IClonedAttribute) con
						.getChildEntityPartModel().getAttributeById(
								iterCloned.next().toString());
				if (theReferencingAttribute != null && theAttribute.getId().equals(
						theReferencingAttribute.getReferencedAttributeId())) {
					theReferencingAttribute.setReferencedAttribute(theClone);
					theReferencingAttribute
							.addParentAssociationModels(con.getAssociation()
									.getId());
					theReferencingAttribute.updateWithClonedAttributeValues();
				}
			}
		}
	}

	/**
	 * No-op, because parent associations take no part in context merges.
	 */
	protected void mergeModels(int theSourceContextId,
			MergeContexts theContexts, EntityModelBase theSourceModel,
			EntityModelBase theTargetModel) {
	}

	public void mergeModels(int theDirection, MergeContexts theContexts) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * de.calnelix.er.models.categories.BaseCategoryModel#createCellEditor(int,
	 * org.eclipse.swt.widgets.Table)
	 */
	protected CellEditor createCellEditor(int column, Table parent) {
		// Returns a TextCellEditor only for editor code 0. Any other code, or a disposed table,
		// yields null.
		CellEditor cellEditor = null;
		if (!parent.isDisposed()) {
			switch (StaticHelpers.getAssociationCellEditors(fContext)[column]) {
			case 0:
				cellEditor = new TextCellEditor(parent);
				break;
			default:
				break;
			}
		}
		return cellEditor;
	}

	/**
	 * No-op, because parent associations produce no change records here.
	 */
	public void compare(ElementPath thePath, IndexedMap theChanges,
			BaseCategoryModel theCat) {
	}

	/**
	 * Returns true if any association is flagged as changed, stopping at the first one found.
	 */
	public boolean hasChanged() {
		boolean theResult = false;
		ConnectionPartModel[] theAssociations = getParentConnectionPartModels();
		for (int i = 0; i < theAssociations.length; i++) {
			if (theAssociations[i].getAssociation().getHasChanged()) {
				theResult = true;
				break;
			}
		}
		return theResult;
	}

	/**
	 * Flags are set on the association objects themselves, so any other holder of the same
	 * association sees the reset.
	 */
	public void setUnchanged() {
		ConnectionPartModel[] theAssociations = getParentConnectionPartModels();
		for (int i = 0; i < theAssociations.length; i++) {
			theAssociations[i].getAssociation().setHasChanged(Boolean.FALSE);
		}
	}

	/**
	 * Marks every stored association as changed, again on the shared association objects.
	 */
	public void setChanged() {
		ConnectionPartModel[] theAssociations = getParentConnectionPartModels();
		for (int i = 0; i < theAssociations.length; i++) {
			theAssociations[i].getAssociation().setHasChanged(Boolean.TRUE);
		}
	}

	/**
	 * No-op, because connections are not stored per context.
	 */
	public void removeContext(String theContextId) {
	}
}
