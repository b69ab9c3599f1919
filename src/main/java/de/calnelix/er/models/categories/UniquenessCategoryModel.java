/*
 * Holds an entity's uniqueness definitions, primary and alternate keys, with each id mapped to an
 * ErModelAdapter that keeps one model per context. The logical model sits under "Logical" and
 * derived models sit under other context ids. Most accessors return the model for this category's
 * own context, while hasChild and the merge code reach for the logical model directly. mergeModels
 * walks every adapter, creating the next context's model from the logical one when it is missing,
 * and runs a merger chosen by direction. compare diffs this category against another by uniqueness
 * id and emits create, delete and modify change records keyed by change sequence.
 */
package de.calnelix.er.models.categories;

import de.calnelix.er.models.BaseModel;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.adapters.ErModelAdapter;
import de.calnelix.er.models.adapters.IErModelAdapter;
import de.calnelix.er.models.changerecords.BaseChangeRecord;
import de.calnelix.er.models.changerecords.CreateChangeRecord;
import de.calnelix.er.models.changerecords.DeleteChangeRecord;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.models.entitymodels.BaseUniquenessModel;
import de.calnelix.er.models.entitymodels.EntityModelBase;
import de.calnelix.er.models.entitymodels.LogicalClonedAttributeModel;
import de.calnelix.er.models.entitymodels.LogicalUniquenessModel;
import de.calnelix.er.models.entitymodels.merger.IErModelMerger;
import de.calnelix.er.models.entitymodels.merger.LogicalToPhysicalUniquenessModelMerger;
import de.calnelix.er.models.entitymodels.merger.MergeContexts;
import de.calnelix.er.models.entitymodels.merger.PhysicalToLogicalUniquenessModelMerger;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.utils.StaticHelpers;
import de.calnelix.er.views.dialogs.PhysicalIdentifyingPropertiesDialog;
import de.calnelix.er.views.dialogs.UniqueAttributeSelectionDialog;
import de.calnelix.er.views.tableview.BooleanComboBoxCellEditor;
import de.calnelix.er.views.tableview.ErDialogCellEditor;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Table;

/**
 * fChildren values are ErModelAdapter instances keyed by uniqueness id, and the methods below cast
 * them accordingly.
 */
public class UniquenessCategoryModel extends BaseCategoryModel implements
		Serializable {

	public UniquenessCategoryModel(EntityPartModel theParent) {
		super(theParent);
		// The context selects both the table layout and which adapter entry most accessors read.
		fContext = theParent.getContext();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * de.calnelix.er.models.categories.BaseCategoryModel#getColumnHeaders()
	 */
	public String[] getColumnHeaders() {
		return StaticHelpers.getUniquenessColumns(fContext);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * de.calnelix.er.models.categories.BaseCategoryModel#getColumnLength()
	 */
	public int[] getColumnLength() {
		return StaticHelpers.getUniquenessColumnLength(fContext);
	}

	public boolean[] getColumnModifiable() {
		return StaticHelpers.getUniquenessColumnModifiable(fContext);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * de.calnelix.er.models.categories.BaseCategoryModel#getCellEditors(org
	 * .eclipse.swt.widgets.Table)
	 */
	public CellEditor[] getCellEditors(Table theParent) {
		CellEditor[] cellEditors = new CellEditor[StaticHelpers
				.getUniquenessColumnCount(fContext)];
		for (int i = 0; i < StaticHelpers.getUniquenessColumnCount(fContext); i++) {
			cellEditors[i] = createCellEditor(i, theParent);
		}
		return cellEditors;
	}

	/**
	 * Registers the model under this category's own context.
	 */
	public void addUniqueness(BaseUniquenessModel theUniqueness) {
		addUniqueness(fContext, theUniqueness);
	}

	/**
	 * The first model for an id creates its adapter. Later models with the same id are added to
	 * that adapter under their own context, so one entry per id holds every context variant.
	 * Example: adding the logical U1 and then a derived U1 for another context leaves a single
	 * adapter holding both.
	 */
	public void addUniqueness(String theContextId,
			BaseUniquenessModel theUniqueness) {
		if (!fChildren.containsKey(theUniqueness.getId())) {
			ErModelAdapter theAdapter = new ErModelAdapter();
			theAdapter.addAdaptableModel(theContextId, theUniqueness);
			fChildren.put(theUniqueness.getId(), theAdapter);
		} else {
			((ErModelAdapter) fChildren.get(theUniqueness.getId()))
					.addAdaptableModel(theContextId, theUniqueness);
		}
	}

	/**
	 * Drops the whole adapter, and with it every context's model for that id.
	 */
	public ErModelAdapter removeUniqueness(String theUniquenessId) {
		return (ErModelAdapter) fChildren.remove(theUniquenessId);
	}

	/**
	 * Looks up the logical model held by each stored adapter and matches it by name.
	 */
	public BaseModel hasChild(String theName) {
		Iterator iterator = fChildren.orderedKeys().iterator();
		LogicalUniquenessModel theLU = null;
		while (iterator.hasNext()) {
			theLU = (LogicalUniquenessModel) ((IErModelAdapter) fChildren
					.get(iterator.next())).getAdaptableModel("Logical");
			// Adapters without a logical model are skipped. A match returns the logical model, not
			// the adapter.
			if (theLU != null && theName.equals(theLU.getName()))
				return theLU;
		}
		return null;
	}

	/**
	 * Reads getAdapters(fContext). Its elements must be BaseUniquenessModel instances, because
	 * they are stored into an array of that type, and their order follows that collection.
	 */
	public BaseUniquenessModel[] getUniqueness() {
		Collection elements = getAdapters(fContext);
		return (BaseUniquenessModel[]) elements
				.toArray(new BaseUniquenessModel[elements.size()]);
	}

	public List getUniquenessList() {
		Collection elements = getAdapters(fContext);
		return new ArrayList(elements);
	}

	/**
	 * Looks up the adapter by key and returns only its model for this context. Returns null if the
	 * id is not stored.
	 */
	public BaseUniquenessModel getUniquenessModelById(String theUniqueId) {
		BaseUniquenessModel theU = null;
		if (fChildren.containsKey(theUniqueId)) {
			theU = (BaseUniquenessModel) ((IErModelAdapter) fChildren
					.get(theUniqueId)).getAdaptableModel(fContext);
		}
		return theU;
	}

	/**
	 * Returns the first model in getUniqueness order with the given name, or null.
	 */
	public BaseUniquenessModel getUniquenessModelByName(String theUniqueName) {
		BaseUniquenessModel[] theU = (BaseUniquenessModel[]) null;
		theU = getUniqueness();
		for (int i = 0; i < theU.length; i++) {
			if (theUniqueName.equals(theU[i].getName())) {
				return theU[i];
			}
		}
		return null;
	}

	/**
	 * Derives a model for the target context from the logical one and registers it in the same
	 * adapter. The next merge pass then finds it instead of creating another.
	 */
	private BaseUniquenessModel addModelToContext(String theContextId,
			LogicalUniquenessModel theLU) {
		BaseUniquenessModel pu = (BaseUniquenessModel) theLU
				.createPhysicalModel(theContextId);
		addUniqueness(theContextId, pu);
		return pu;
	}

	/**
	 * Direction 0 merges logical into physical, using the target context's attribute list.
	 * Direction 1 merges physical back into logical. Direction 2 chains both: it updates the
	 * adapter's logical model from the physical source, then pushes that logical model into the
	 * target. For direction 2 the adapter is found by the source's id, so source and target must
	 * share one adapter.
	 */
	protected void mergeModels(int theDirection, MergeContexts theContexts,
			EntityModelBase theSourceModel, EntityModelBase theTargetModel) {
		IErModelMerger theMerger = null;
		if (theDirection == 0) {
			theMerger = new LogicalToPhysicalUniquenessModelMerger(theContexts,
					fParent.getAttributeList(theTargetModel.getContext()));
		} else if (theDirection == 1) {
			theMerger = new PhysicalToLogicalUniquenessModelMerger();
		} else if (theDirection == 2) {
			// bring the logical model up to date first, then merge it into the target
			EntityModelBase lu = (BaseUniquenessModel) ((IErModelAdapter) fChildren
					.get(theSourceModel.getId()))
					.getAdaptableModel("Logical");
			new PhysicalToLogicalUniquenessModelMerger().merge(theSourceModel,
					lu);
			theSourceModel = lu;
			theMerger = new LogicalToPhysicalUniquenessModelMerger(theContexts,
					fParent.getAttributeList(theTargetModel.getContext()));
		}
		// Only directions 0, 1 and 2 select a merger, so callers must pass one of them.
		theMerger.merge(theSourceModel, theTargetModel);
	}

	/**
	 * For each adapter in key order, merges the current context's model into the next context's
	 * model. Any exception is logged and ends the pass, so adapters after the failing one are not
	 * merged.
	 */
	public void mergeModels(int theDirection, MergeContexts theContexts) {
		try {
			Iterator iterator = fChildren.orderedKeys().iterator();
			IErModelAdapter theAdapter = null;
			BaseUniquenessModel theTarget = null;
			BaseUniquenessModel theSource = null;
			while (iterator.hasNext()) {
				theAdapter = (IErModelAdapter) fChildren.get(iterator.next());
				theSource = (BaseUniquenessModel) theAdapter
						.getAdaptableModel(theContexts.getCurrentContext());
				theTarget = (BaseUniquenessModel) theAdapter
						.getAdaptableModel(theContexts.getNextContext());
				if (theTarget == null)
					theTarget = addModelToContext(
							theContexts.getNextContext(),
							(LogicalUniquenessModel) theAdapter
									.getAdaptableModel("Logical"));
				mergeModels(theDirection, theContexts, theSource, theTarget);
			}
		} catch (Exception e) {
			Logger.error(getClass().getName(), e.toString(), e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * de.calnelix.er.models.categories.BaseCategoryModel#createCellEditor(int,
	 * org.eclipse.swt.widgets.Table)
	 */
	protected CellEditor createCellEditor(int column, Table parent) {
		// Editor codes map as follows: 0 gives text, 1 a boolean combo and 3 a dialog editor.
		// Other codes, or a disposed table, give null. A dialog is attached only to column 2 in
		// the "Logical" context, for attribute selection, and to column 1 in any other context,
		// for identifying properties. Any other code-3 column gets an editor with no dialog.
		CellEditor cellEditor = null;
		if (!parent.isDisposed()) {
			switch (StaticHelpers.getUniquenessCellEditors(fContext)[column]) {
			case 0:
				cellEditor = new TextCellEditor(parent);
				break;
			case 1:
				cellEditor = new BooleanComboBoxCellEditor(parent);
				break;
			case 3:
				cellEditor = new ErDialogCellEditor(parent);
				if ("Logical".equals(fContext)) {
					switch (column) {
					case 2: {
						((ErDialogCellEditor) cellEditor)
								.setDialog(new UniqueAttributeSelectionDialog(
										fParent, parent));
						break;
					}
					}
				} else {
					switch (column) {
					case 1: {
						((ErDialogCellEditor) cellEditor)
								.setDialog(new PhysicalIdentifyingPropertiesDialog(
										fContext, parent));
						break;
					}
					}
				}
				break;
			default:
				break;
			}
		}
		return cellEditor;
	}

	/**
	 * Diffs against theCat, another uniqueness category, by id. Ids found only here become Create
	 * records, ids found only in theCat become Delete records, and shared ids are compared model
	 * by model. Deletes are searched before modifications.
	 */
	public void compare(ElementPath thePath, IndexedMap theChanges,
			BaseCategoryModel theCat) {
		UniquenessCategoryModel theFirst = (UniquenessCategoryModel) theCat;
		searchUniquenessToCreate(thePath, theChanges, theFirst
				.getOrderedElements());
		searchUniquenessToDelete(thePath, theChanges, theFirst);
		searchUniquenessToModify(thePath, theChanges, theFirst);
	}

	/**
	 * Each model of theList is matched to this category's model with the same id. Comparison is
	 * delegated to m2.compare, with m1 as the other side. Ids missing here are skipped, since they
	 * are already handled as deletes.
	 */
	private void searchUniquenessToModify(ElementPath thePath,
			IndexedMap theChanges,
			UniquenessCategoryModel theList) {
		BaseUniquenessModel m1 = null;
		BaseUniquenessModel m2 = null;
		ErModelAdapter theAdapter = null;
		Iterator iterator = theList.getOrderedElements().iterator();
		while (iterator.hasNext()) {
			theAdapter = (ErModelAdapter) iterator.next();
			m1 = (BaseUniquenessModel) theAdapter.getAdaptableModel(fContext);
			m2 = getUniquenessModelById(m1.getId());
			if (m2 != null) {
				m2.compare(thePath, theChanges, m1);
			}
		}
	}

	/**
	 * Ids present in theFirst but not here become Delete records. Each model is resolved from
	 * theFirst, because this category does not hold it.
	 */
	private void searchUniquenessToDelete(ElementPath thePath,
			IndexedMap theChanges,
			UniquenessCategoryModel theFirst) {
		BaseChangeRecord theChange = null;
		BaseUniquenessModel theModel = null;
		List theUniquenessList = theFirst.getOrderedElements();
		List theUniquenessModels = null;
		theUniquenessModels = getOrderedElements();
		theUniquenessList.removeAll(theUniquenessModels);
		Iterator iterUniqueId = removeUniquenessFromUniquenessList(
				theUniquenessList, theUniquenessModels).iterator();
		while (iterUniqueId.hasNext()) {
			theModel = theFirst.getUniquenessModelById(iterUniqueId.next()
					.toString());
			// The path is the model type, then PrimaryKey for an identifying uniqueness or
			// AlternateKey otherwise, then the action.
			ElementPath theItemPath = new ElementPath(thePath);
			theItemPath.appendPath(theModel.getModelType());
			if (theModel.isIdentifying())
				theItemPath.appendPath("PrimaryKey");
			else
				theItemPath.appendPath("AlternateKey");
			theItemPath.appendPath("Delete");
			theChange = new DeleteChangeRecord(theItemPath, theModel,
					getParent().getParentModel()
							.getUniqueIdentifierProvider().getNextChangeSequence());
			// Records are keyed by the change sequence the model's unique identifier provider
			// hands out.
			theChanges.put(new Long(theChange.getChangeSequence()), theChange);
		}
		
	}

	/**
	 * Ids held here but absent from theModels become Create records built from this category's own
	 * models.
	 */
	private void searchUniquenessToCreate(ElementPath thePath,
			IndexedMap theChanges, List theModels) {
		BaseChangeRecord theChange = null;
		BaseUniquenessModel theModel = null;
		Iterator iterUniqueId = removeUniquenessFromUniquenessList(
				getOrderedElements(), theModels).iterator();
		while (iterUniqueId.hasNext()) {
			theModel = getUniquenessModelById(iterUniqueId.next().toString());
			ElementPath theItemPath = new ElementPath(thePath);
			theItemPath.appendPath(theModel.getModelType());
			if (theModel.isIdentifying())
				theItemPath.appendPath("PrimaryKey");
			else
				theItemPath.appendPath("AlternateKey");
			theItemPath.appendPath("Create");
			theChange = new CreateChangeRecord(theItemPath, theModel,
					getParent().getParentModel()
							.getUniqueIdentifierProvider().getNextChangeSequence());
			theChanges.put(new Long(theChange.getChangeSequence()), theChange);
		}
	}

	/**
	 * Returns the ids of theModels1 minus those of theModels2, compared by each adapter's model id
	 * for this context and sorted by the TreeSet. Example: ids u3, u1, u2 against u2 give [u1,
	 * u3]. Every adapter must hold a model for fContext, since getId is called on it.
	 */
	private AbstractList removeUniquenessFromUniquenessList(List theModels1,
			List theModels2) {
		ArrayList<String> theUniqueIds = new ArrayList<String>();
		Set<String> theID1 = new TreeSet<String>();
		Iterator iterID = theModels1.iterator();
		ErModelAdapter theA = null;
		while (iterID.hasNext()) {
			theA = (ErModelAdapter) iterID.next();
			theID1.add(((BaseUniquenessModel) theA
					.getAdaptableModel(fContext)).getId());
		}
		Set<String> theID2 = new TreeSet<String>();
		iterID = theModels2.iterator();
		while (iterID.hasNext()) {
			theA = (ErModelAdapter) iterID.next();
			theID2.add(((BaseUniquenessModel) theA
					.getAdaptableModel(fContext)).getId());
		}
		theID1.removeAll(theID2);
		iterID = theID1.iterator();
		while (iterID.hasNext()) {
			theUniqueIds.add((String) iterID.next());
		}
		return theUniqueIds;
	}

	/**
	 * Returns this context's models that contain the attribute, in getUniqueness order, or an
	 * empty list if none do.
	 */
	public List getUniqueModelsForAttribute(String theAttributeId) {
		List theUniques = new ArrayList();
		BaseUniquenessModel[] theU = getUniqueness();
		for (int i = 0; i < theU.length; i++) {
			if (theU[i].hasAttribute(theAttributeId))
				theUniques.add(theU[i]);
		}
		return theUniques;
	}

	/**
	 * Removes the attribute from every uniqueness returned by getUniqueness.
	 */
	public void removeAttribute(String theAttributeId) {
		BaseUniquenessModel[] theU = getUniqueness();
		for (int i = 0; i < theU.length; i++) {
			theU[i].removeAttributeById(theAttributeId);
		}
	}

	/**
	 * Delegates the replacement to each uniqueness returned by getUniqueness.
	 */
	public void replaceAttributeWithClonedAttribute(
			BaseAttributeModel theAttribute, LogicalClonedAttributeModel theClone) {
		BaseUniquenessModel[] theU = getUniqueness();
		for (int i = 0; i < theU.length; i++) {
			theU[i].replaceAttributeWithClonedAttribute(theAttribute, theClone);
		}
	}

	/**
	 * Returns true when any uniqueness containing the attribute is identifying, stopping at the
	 * first one found.
	 */
	public boolean isIdentifyingAttribute(String theAttributeId) {
		boolean bIsIdentifying = false;
		List theUniques = getUniqueModelsForAttribute(theAttributeId);
		Iterator iter = theUniques.iterator();
		while (iter.hasNext()) {
			if (((BaseUniquenessModel) iter.next()).isIdentifying()) {
				bIsIdentifying = true;
				break;
			}
		}
		return bIsIdentifying;
	}

	/**
	 * Returns true if any uniqueness is flagged as changed, stopping at the first one found.
	 */
	public boolean hasChanged() {
		boolean theResult = false;
		BaseUniquenessModel[] theUniques = getUniqueness();
		for (int i = 0; i < theUniques.length; i++) {
			if (theUniques[i].getHasChanged()) {
				theResult = true;
				break;
			}
		}
		return theResult;
	}

	/**
	 * Clears the flag on each uniqueness returned by getUniqueness.
	 */
	public void setUnchanged() {
		BaseUniquenessModel[] theUniques = getUniqueness();
		for (int i = 0; i < theUniques.length; i++) {
			theUniques[i].setHasChanged(Boolean.FALSE);
		}
	}

	/**
	 * Sets the flag on each uniqueness returned by getUniqueness.
	 */
	public void setChanged() {
		BaseUniquenessModel[] theUniques = getUniqueness();
		for (int i = 0; i < theUniques.length; i++) {
			theUniques[i].setHasChanged(Boolean.TRUE);
		}
	}

	/**
	 * Removes that context's model from every adapter but keeps the adapters, so models of other
	 * contexts stay reachable by id.
	 */
	public void removeContext(String theContextId) {
		Iterator iter = fChildren.orderedKeys().iterator();
		while (iter.hasNext()) {
			((IErModelAdapter) fChildren.get(iter.next()))
					.removeAdaptableModel(theContextId);
		}
	}
}
