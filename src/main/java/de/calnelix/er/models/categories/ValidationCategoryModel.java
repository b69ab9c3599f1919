/*
 * Holds the validation checks of one entity part, keyed by id, where each id maps to an
 * ErModelAdapter that keeps one model per context string, and every lookup without an explicit
 * context uses the context taken from the parent when constructed. compare diffs this category
 * against another one by id and puts Create, Delete and per-check Modify change records into the
 * shared map, keyed by change sequence. mergeModels copies validations between two contexts, first
 * creating a missing next-context model from the "Logical" one. The remaining methods feed a table
 * view with column metadata and cell editors chosen by context.
 */
package de.calnelix.er.models.categories;

import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.adapters.ErModelAdapter;
import de.calnelix.er.models.adapters.IErModelAdapter;
import de.calnelix.er.models.changerecords.BaseChangeRecord;
import de.calnelix.er.models.changerecords.CreateChangeRecord;
import de.calnelix.er.models.changerecords.DeleteChangeRecord;
import de.calnelix.er.models.entitymodels.BaseValidationModel;
import de.calnelix.er.models.entitymodels.EntityModelBase;
import de.calnelix.er.models.entitymodels.merger.IErModelMerger;
import de.calnelix.er.models.entitymodels.merger.LogicalToPhysicalValidationModelMerger;
import de.calnelix.er.models.entitymodels.merger.MergeContexts;
import de.calnelix.er.models.entitymodels.merger.PhysicalToLogicalValidationModelMerger;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.utils.StaticHelpers;
import de.calnelix.er.views.dialogs.PhysicalValidationPropertiesDialog;
import de.calnelix.er.views.tableview.ErDialogCellEditor;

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
 * Model which stores checks
 * 
 */
public class ValidationCategoryModel extends BaseCategoryModel {

	public ValidationCategoryModel(EntityPartModel parentModel) {
		super(parentModel);

		// The context is fixed here; every overload without a context argument, and the id diffing
		// in compare, reads models for this one context.
		this.fContext = parentModel.getContext();
	}

	public BaseValidationModel[] getValidations() {
		// The adapters are converted straight to BaseValidationModel, so the collection returned
		// for the context must hold only validation models; an empty category gives an empty
		// array.
		Collection adapterList = this.getAdapters(this.fContext);
		BaseValidationModel[] validations = (BaseValidationModel[]) adapterList
				.toArray(new BaseValidationModel[adapterList.size()]);

		return validations;
	}

	/**
	 * adds a new check to the model group at the top level
	 * 
	 * @param initialModel
	 *            the model to add
	 */
	public void addValidation(BaseValidationModel initialModel) {
		this.addValidation(this.fContext, initialModel);
	}

	/**
	 * adds the given validation model which matches the given context
	 * 
	 * @param context
	 *            the context to use
	 * @param initialModel
	 *            the model to add
	 */
	public void addValidation(String context, BaseValidationModel initialModel) {
		ErModelAdapter erModelAdapter = null;
		// A new id gets a fresh adapter; a known id reuses its adapter, so the logical and
		// physical variants of one check share a single entry under the same id.
		if (!this.fChildren.containsKey(initialModel.getId())) {
			erModelAdapter = new ErModelAdapter();
			erModelAdapter.addAdaptableModel(context, initialModel);
			this.fChildren.put(initialModel.getId(), erModelAdapter);
		} else {
			erModelAdapter = (ErModelAdapter) this.fChildren.get(initialModel.getId());
			erModelAdapter.addAdaptableModel(context, initialModel);
		}
	}

	/**
	 * @see #getValidationById(String, String)
	 * @param code
	 *            the code to look for
	 * @return the associated model if any
	 */
	public BaseValidationModel getValidationById(String code) {
		return this.getValidationById(this.fContext, code);
	}

	/**
	 * Lookup for a check with the associated code
	 * 
	 * @param context
	 *            the context of the model to return
	 * @param code
	 *            the code to look for
	 * @return the associated model if any
	 */
	public BaseValidationModel getValidationById(String context, String code) {
		BaseValidationModel model = null;
		// Returns null when no adapter exists for the code; otherwise the adapter decides what it
		// holds for the given context.
		if (this.fChildren.containsKey(code)) {
			model = (BaseValidationModel) ((ErModelAdapter) this.fChildren.get(code)).getAdaptableModel(context);
		}

		return model;
	}

	/**
	 * Removes a check from the check list using the given code.
	 * 
	 * @param code
	 *            the code to look for
	 * @return the checkmodel which was removed from the list
	 */
	public ErModelAdapter removeValidation(String code) {
		// Removes the whole adapter, so the check disappears for every context at once, not only
		// for the current one.
		return ((ErModelAdapter) this.fChildren.remove(code));
	}

	public void compare(ElementPath elementPath, IndexedMap crecs, BaseCategoryModel validationCategoryModelOther) {
		ValidationCategoryModel otherValidations = (ValidationCategoryModel) validationCategoryModelOther;

		// Records are added in a fixed order: creates, then deletes, then modifies. Change
		// sequences are drawn in that same order, which fixes how the records sort in the map.
		this.searchValidationsToCreate(elementPath, crecs, otherValidations.getOrderedElements());
		this.searchValidationsToDelete(elementPath, crecs, otherValidations);
		this.searchValidationsToModify(elementPath, crecs, otherValidations);
	}

	private void searchValidationsToModify(ElementPath elementPathInput, IndexedMap crecs,
			ValidationCategoryModel otherValidations) {
		BaseValidationModel checkModelOther = null;

		Iterator otherIter = otherValidations.getOrderedElements().iterator();

		while (otherIter.hasNext()) {
			ErModelAdapter erModelAdapter = (ErModelAdapter) otherIter.next();
			// Each check of the other category is read in this category's context and compared
			// only when a check with the same id exists here; ids present on one side only are
			// handled by the create and delete searches.
			checkModelOther = (BaseValidationModel) erModelAdapter.getAdaptableModel(this.fContext);

			BaseValidationModel tmp = this.getValidationById(checkModelOther.getId());

			if (tmp != null) {
				tmp.compare(elementPathInput, crecs, checkModelOther);
			}
		}
	}

	private void searchValidationsToDelete(ElementPath elementPathInput, IndexedMap crecs,
			ValidationCategoryModel validationCategoryModelOther) {
		// look for removed checks
		BaseValidationModel validationModelOther = null;
		List otherModels = validationCategoryModelOther.getOrderedElements();
		List thisModels = this.getOrderedElements();

		// removeAll drops from the other list every adapter that is equal to one in this list
		// before the id difference is taken. The id difference that follows decides which
		// deletions are reported.
		otherModels.removeAll(thisModels);
		ArrayList checkIDs = this.removeValidationsFromValidationList(otherModels, thisModels);

		for (Iterator i = checkIDs.iterator(); i.hasNext();) {
			// The deleted check exists only in the other category, so its model is read from there
			// and stored as the old model of the DeleteChangeRecord.
			validationModelOther = validationCategoryModelOther.getValidationById(i.next().toString());

			ElementPath elementPath = new ElementPath(elementPathInput);
			// The path becomes input path + Check + Base + Delete; the create search builds the
			// same path ending in Create.
			elementPath.appendPath(BaseChangeRecord.CHANGE_ENTITY_CHECK);
			elementPath.appendPath(BaseChangeRecord.CHANGE_BASE);
			elementPath.appendPath(BaseChangeRecord.CHANGE_ENTITY_DELETE);

			BaseChangeRecord crec = new DeleteChangeRecord(elementPath, validationModelOther, this.getParent()
					.getParentModel().getUniqueIdentifierProvider().getNextChangeSequence());
			crecs.put(new Long(crec.getChangeSequence()), crec);
		}
	}

	private void searchValidationsToCreate(ElementPath elementPathInput, IndexedMap crecs, List otherModels) {
		// look for added checks
		BaseValidationModel newModel = null;
		// Ids found here but not in the other list are new. Example: this holds A, B, C and the
		// other holds B, D, so A and C become Create records, and D later becomes a Delete record.
		List thisModels = this.getOrderedElements();

		ArrayList validationIDs = this.removeValidationsFromValidationList(thisModels, otherModels);

		for (Iterator iterator = validationIDs.iterator(); iterator.hasNext();) {
			newModel = this.getValidationById(iterator.next().toString());

			ElementPath elementPath = new ElementPath(elementPathInput);
			elementPath.appendPath(BaseChangeRecord.CHANGE_ENTITY_CHECK);
			elementPath.appendPath(BaseChangeRecord.CHANGE_BASE);
			elementPath.appendPath(BaseChangeRecord.CHANGE_ENTITY_CREATE);

			BaseChangeRecord crec = new CreateChangeRecord(elementPath, newModel, this.getParent().getParentModel()
					.getUniqueIdentifierProvider().getNextChangeSequence());
			crecs.put(new Long(crec.getChangeSequence()), crec);
		}
	}

	private ArrayList removeValidationsFromValidationList(List validationList, List validationListToRemove) {
		ArrayList validationIDs = new ArrayList();
		// Returns the ids of the first list that do not occur in the second, both read in this
		// category's context. The TreeSet removes duplicates and yields the ids in ascending
		// natural order, so records are numbered in id order rather than table order.
		Set localIDs = new TreeSet();
		Set checkIDs = null;

		for (Iterator iterator1 = validationList.iterator(); iterator1.hasNext();) {
			ErModelAdapter erModelAdapter1 = (ErModelAdapter) iterator1.next();
			localIDs.add(((BaseValidationModel) erModelAdapter1.getAdaptableModel(this.fContext)).getId());
		}

		checkIDs = new TreeSet();

		for (Iterator iterator1 = validationListToRemove.iterator(); iterator1.hasNext();) {
			ErModelAdapter erModelAdapter1 = (ErModelAdapter) iterator1.next();
			checkIDs.add(((BaseValidationModel) erModelAdapter1.getAdaptableModel(this.fContext)).getId());
		}

		localIDs.removeAll(checkIDs);

		for (Iterator iterator1 = localIDs.iterator(); iterator1.hasNext();) {
			validationIDs.add(iterator1.next());
		}

		return validationIDs;
	}

	@Override
	public boolean hasChanged() {
		BaseValidationModel validation = null;
		boolean hasChanged = false;

		BaseValidationModel[] validations = this.getValidations();

		// Stops at the first changed validation; an empty category reports false.
		for (int i = 0; i < validations.length; i++) {
			validation = validations[i];

			if (validation.getHasChanged()) {
				hasChanged = true;
				break;
			}
		}

		return hasChanged;
	}

	@Override
	public void setUnchanged() {
		BaseValidationModel validation = null;

		BaseValidationModel[] validations = this.getValidations();

		for (int i = 0; i < validations.length; i++) {
			validation = validations[i];
			validation.setHasChanged(Boolean.FALSE);
		}
	}

	public void setChanged() {
		BaseValidationModel validation = null;

		BaseValidationModel[] validations = this.getValidations();

		for (int i = 0; i < validations.length; i++) {
			validation = validations[i];
			validation.setHasChanged(Boolean.TRUE);
		}
	}

	@Override
	protected CellEditor createCellEditor(int col, Table table) {
		CellEditor cellEditor = null;

		if (!table.isDisposed()) {
			switch (col) {
			case 0:
				cellEditor = new TextCellEditor(table);
				break;
			case 1:
				// Column 1 is free text in the "Logical" context; in any other context it opens a
				// PhysicalValidationPropertiesDialog through a dialog cell editor.
				if ("Logical".equals(fContext)) {
					cellEditor = new TextCellEditor(table);
				} else {
					cellEditor = new ErDialogCellEditor(table);
					((ErDialogCellEditor) cellEditor)
							.setDialog(new PhysicalValidationPropertiesDialog(this.fParent, table));
				}

				break;
			case 2:
				cellEditor = new TextCellEditor(table);
				break;
			// Columns other than 0 to 2, or a disposed table, leave the editor null.
			default:
				break;
			}
		}

		return cellEditor;
	}

	@Override
	public CellEditor[] getCellEditors(Table table) {
		// The array length follows the column count for the current context, so each column index
		// from StaticHelpers gets an entry, possibly null.
		CellEditor[] cellEditors = new CellEditor[StaticHelpers.getValidationColumnCount(this.fContext)];

		for (int i = 0; i < StaticHelpers.getValidationColumnCount(this.fContext); i++) {
			cellEditors[i] = this.createCellEditor(i, table);
		}

		return cellEditors;
	}

	@Override
	public String[] getColumnHeaders() {
		return StaticHelpers.getValidationColumns(this.fContext);
	}

	@Override
	public int[] getColumnLength() {
		return StaticHelpers.getValidationColumnLength(this.fContext);
	}

	@Override
	public boolean[] getColumnModifiable() {
		return StaticHelpers.getValidationModifiable(this.fContext);
	}

	public void mergeModels(int type, MergeContexts mergeContext) {
		try {
			// For each adapter, in insertion order, merges the model of the current context into
			// the model of the next context. The whole loop is inside one try, so an exception is
			// logged and the remaining adapters are not merged.
			for (IErModelAdapter erModelAdapter : (ArrayList<IErModelAdapter>) this.fChildren.orderedValues()) {
				BaseValidationModel logicalModel = (BaseValidationModel) erModelAdapter
						.getAdaptableModel(mergeContext.getCurrentContext());
				BaseValidationModel physicalModel = (BaseValidationModel) erModelAdapter
						.getAdaptableModel(mergeContext.getNextContext());

				// When the next context has no model yet, it is created from the "Logical" model,
				// not the current one, and registered under the next context before merging.
				if (physicalModel == null) {
					physicalModel = this.addModelToContext(mergeContext.getNextContext(),
							(BaseValidationModel) erModelAdapter.getAdaptableModel("Logical"));
				}

				this.mergeModels(type, mergeContext, logicalModel, physicalModel);
			}
		} catch (Exception e) {
			Logger.error(this.getClass().getName(), e.toString(), e);
		}
	}

	private BaseValidationModel addModelToContext(String context, BaseValidationModel logicalModel) {
		// createPhysicalModel produces the variant for the target context, and addValidation
		// stores it in the existing adapter that shares the same id.
		BaseValidationModel nextModel = (BaseValidationModel) logicalModel.createPhysicalModel(context);
		this.addValidation(context, nextModel);

		return nextModel;
	}

	/**
	 * Merges the given models: 0 logical to physical, 1 physical to logical, 2
	 * physical to logical and then logical to physical.
	 */
	protected void mergeModels(int type, MergeContexts mergeContext, EntityModelBase currentEntityModel,
			EntityModelBase nextEntityModel) {

		IErModelMerger merger = null;

		// Merger types 0, 1 and 2 are handled here.
		if (type == 0) {
			merger = new LogicalToPhysicalValidationModelMerger(mergeContext);
		} else if (type == 1) {
			merger = new PhysicalToLogicalValidationModelMerger();
		} else if (type == 2) {
			// For type 2 the current model is first merged into the logical model with the same
			// id. That logical model then becomes the source of the logical-to-physical merge into
			// the next model.
			IErModelAdapter adapter = (IErModelAdapter) this.fChildren.get(currentEntityModel.getId());
			EntityModelBase tmp = (BaseValidationModel) adapter
					.getAdaptableModel("Logical");
			IErModelMerger merger1 = new PhysicalToLogicalValidationModelMerger();
			merger1.merge(currentEntityModel, tmp);

			merger = new LogicalToPhysicalValidationModelMerger(mergeContext);
			currentEntityModel = tmp;
		}

		merger.merge(currentEntityModel, nextEntityModel);
	}

	public void removeContext(String removeContext) {
		// Only the models for the given context are dropped; the adapters stay in the map, so ids
		// and order are kept for the other contexts.
		for (IErModelAdapter erModelAdapter : (ArrayList<IErModelAdapter>) this.fChildren.orderedValues()) {
			erModelAdapter.removeAdaptableModel(removeContext);
		}

	}

}
