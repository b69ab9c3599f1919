/*
 * Keeps the indexes of one entity part, keyed by index id, where each id maps to an adapter
 * holding one index model per context name ("Logical" or another context). For the part's own
 * context it supplies table column setup and cell editors. It merges each index from a current
 * context into a next context, creating the next-context model from the logical one when it is
 * missing. compare() sets this category against another and puts create, delete and modify records
 * into a map keyed by change sequence, in that order. Changed flags are read and set only on the
 * indexes of the current context.
 */
package de.calnelix.er.models.categories;

import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.adapters.ErModelAdapter;
import de.calnelix.er.models.adapters.IErModelAdapter;
import de.calnelix.er.models.changerecords.BaseChangeRecord;
import de.calnelix.er.models.changerecords.CreateChangeRecord;
import de.calnelix.er.models.changerecords.DeleteChangeRecord;
import de.calnelix.er.models.entitymodels.BaseIndexModel;
import de.calnelix.er.models.entitymodels.EntityModelBase;
import de.calnelix.er.models.entitymodels.merger.IErModelMerger;
import de.calnelix.er.models.entitymodels.merger.LogicalToPhysicalIndexModelMerger;
import de.calnelix.er.models.entitymodels.merger.MergeContexts;
import de.calnelix.er.models.entitymodels.merger.PhysicalToLogicalIndexModelMerger;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.utils.StaticHelpers;
import de.calnelix.er.views.dialogs.LogicalIndexPropertiesDialog;
import de.calnelix.er.views.dialogs.PhysicalIndexPropertiesDialog;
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

public class IndexCategoryModel extends BaseCategoryModel {
	public IndexCategoryModel(EntityPartModel parent) {
		super(parent);
		// The context comes from the parent part, so every lookup below without an explicit
		// context uses the part's context.
		fContext = parent.getContext();
	}

	public CellEditor[] getCellEditors(Table table) {
		// The array length comes from StaticHelpers; createCellEditor fills only positions 0 to 2
		// and leaves any others null.
		CellEditor columns[] = new CellEditor[StaticHelpers.getIndexColumnCount(fContext)];
		for (int i = 0; i < StaticHelpers.getIndexColumnCount(fContext); i++)
			columns[i] = createCellEditor(i, table);
		return columns;
	}

	public String[] getColumnHeaders() {
		return StaticHelpers.getIndexColumns(fContext);
	}

	public int[] getColumnLength() {
		return StaticHelpers.getIndexColumnLength(fContext);
	}

	public boolean[] getColumnModifiable() {
		return StaticHelpers.getIndexModifiable(fContext);
	}

	/**
	 * Walks the adapters in their stored order and merges each index's current-context model into
	 * its next-context model. An exception ends the loop and is only logged, so any later indexes
	 * stay unmerged.
	 */
	public void mergeModels(int direction, MergeContexts merger) {
		try {
			BaseIndexModel currentModel = null;
			BaseIndexModel nextModel = null;
			IErModelAdapter adapter = null;
			Iterator<IErModelAdapter> iter = fChildren.orderedValues().iterator();
			while (iter.hasNext()) {
				adapter = iter.next();
				currentModel = (BaseIndexModel) adapter.getAdaptableModel(merger.getCurrentContext());
				nextModel = (BaseIndexModel) adapter.getAdaptableModel(merger.getNextContext());
				if (nextModel == null)
					nextModel = addModelToContext(merger.getNextContext(), (BaseIndexModel) adapter.getAdaptableModel("Logical"));
				mergeModels(direction, merger, currentModel, nextModel);
			}
		} catch (Exception ex) {
			Logger.error(this.getClass().getName(), ex.toString(), ex);
		}
	}

	/**
	 * addIndex finds the adapter already stored under the logical model's id and adds the new
	 * model to it under the given context.
	 */
	private BaseIndexModel addModelToContext(String context, BaseIndexModel logicalModel) {
		BaseIndexModel model = (BaseIndexModel) logicalModel.createPhysicalModel(context);
		addIndex(context, model);
		return model;
	}

	/**
	 * Direction 0 merges logical to physical and direction 1 physical to logical. Direction 2
	 * first merges the current model into the logical one, then the updated logical model into the
	 * next one.
	 */
	@Override
	protected void mergeModels(int direction, MergeContexts merger, EntityModelBase currentModel, EntityModelBase nextModel) {
		IErModelMerger baseModelMerger = null;
		if (direction == 0) {
			baseModelMerger = new LogicalToPhysicalIndexModelMerger(merger);
		} else if (direction == 1) {
			baseModelMerger = new PhysicalToLogicalIndexModelMerger();
		} else if (direction == 2) {
			// The logical model is found through the adapter stored under the current model's id,
			// so a context model and its logical model share one id.
			EntityModelBase logicalIndexModel = (BaseIndexModel) ((IErModelAdapter) fChildren.get(currentModel.getId())).getAdaptableModel("Logical");
			baseModelMerger = new PhysicalToLogicalIndexModelMerger();
			baseModelMerger.merge(currentModel, logicalIndexModel);
			baseModelMerger = new LogicalToPhysicalIndexModelMerger(merger);
			currentModel = logicalIndexModel;
		}
		baseModelMerger.merge(currentModel, nextModel);
	}

	/**
	 * Columns 0 and 2 get plain text editors. Column 1 opens a properties dialog, logical or
	 * physical by context. A disposed table yields null.
	 */
	protected CellEditor createCellEditor(int columnPosition, Table table) {
		CellEditor editor = null;
		if (!table.isDisposed()) {
			switch (columnPosition) {
			case 0: {
				editor = new TextCellEditor(table);
				break;
			}
			case 1: {
				if ("Logical".equals(fContext)) {
					editor = new ErDialogCellEditor(table);
					((ErDialogCellEditor) editor).setDialog(new LogicalIndexPropertiesDialog(fParent, table));
				} else {
					editor = new ErDialogCellEditor(table);
					((ErDialogCellEditor) editor).setDialog(new PhysicalIndexPropertiesDialog(fParent, table));
				}
				break;
			}
			case 2: {
				editor = new TextCellEditor(table);
				break;
			}
			}
		}
		return editor;
	}

	public BaseIndexModel[] getIndexes() {
		Collection indexes = getAdapters(fContext);
		return (BaseIndexModel[]) indexes.toArray(new BaseIndexModel[indexes.size()]);
	}

	public void addIndex(BaseIndexModel index) {
		addIndex(fContext, index);
	}

	/**
	 * adds an index to the supplied index context
	 */
	public void addIndex(String context, BaseIndexModel index) {
		ErModelAdapter adapter = null;
		if (!fChildren.containsKey(index.getId())) {
			adapter = new ErModelAdapter();
			adapter.addAdaptableModel(context, index);
			fChildren.put(index.getId(), adapter);
		} else {
			adapter = (ErModelAdapter) fChildren.get(index.getId());
			adapter.addAdaptableModel(context, index);
		}
	}

	public BaseIndexModel getIndexById(String id) {
		return getIndexById(fContext, id);
	}

	public BaseIndexModel getIndexById(String context, String id) {
		BaseIndexModel result = null;
		// Returns null when no adapter exists for the id.
		if (fChildren.containsKey(id))
			result = (BaseIndexModel) ((ErModelAdapter) fChildren.get(id)).getAdaptableModel(context);
		return result;
	}

	/**
	 * Removes the whole adapter, so the models of every context for that id go with it.
	 */
	public ErModelAdapter removeIndex(String id) {
		return (ErModelAdapter) fChildren.remove(id);
	}

	/**
	 * Each record draws the next change sequence as it is made, so creates get lower keys than
	 * deletes, and deletes lower than modifies.
	 */
	public void compare(ElementPath path, IndexedMap changes, BaseCategoryModel model) {
		IndexCategoryModel indexModel = (IndexCategoryModel) model;

		// search new entries in model
		searchIndexesToCreate(path, changes, indexModel.getOrderedElements());

		// search deleted entries in model
		searchIndexesToDelete(path, changes, indexModel);

		// search changed entries in model
		searchIndexesToModify(path, changes, indexModel);
	}

	/**
	 * Only ids present in both categories are compared; ids found only in the other model are left
	 * to the delete search.
	 */
	private void searchIndexesToModify(ElementPath path, IndexedMap changes, IndexCategoryModel model) {
		BaseIndexModel tmpModel = null;
		BaseIndexModel intModelAttr = null;
		List intModelIterator = model.getOrderedElements();
		Iterator iter = intModelIterator.iterator();
		while (iter.hasNext()) {
			ErModelAdapter adapter = (ErModelAdapter) iter.next();
			intModelAttr = (BaseIndexModel) adapter.getAdaptableModel(fContext);
			tmpModel = getIndexById(intModelAttr.getId());

			if (tmpModel != null)
				tmpModel.compare(path, changes, intModelAttr);
		}
	}

	/**
	 * Ids found in the compared model but not in this one get a delete record carrying the
	 * compared model's index. Example: other has A and B, this has A and C, so B gets a delete
	 * record.
	 */
	private void searchIndexesToDelete(ElementPath path, IndexedMap changes, IndexCategoryModel model) {
		List retList = null;
		List modelIndexList = null;

		modelIndexList = model.getOrderedElements();
		retList = getOrderedElements();

		modelIndexList.removeAll(retList);

		// The id set difference in removeIndexesFromIndexList decides the result, so an adapter
		// left in the list after removeAll only matters through its id.
		retList = removeIndexesFromIndexList(modelIndexList, retList);

		Iterator iter = retList.iterator();
		while (iter.hasNext()) {
			Object id = iter.next();
			BaseIndexModel tmpModel = model.getIndexById(id.toString());
			// Copies the path so the caller's path is not lengthened; each record gets its own
			// Index/Base/Delete path.
			ElementPath tmpPath = new ElementPath(path);
			tmpPath.appendPath("Index");
			tmpPath.appendPath("Base");
			tmpPath.appendPath("Delete");
			DeleteChangeRecord indexChange = new DeleteChangeRecord(tmpPath, tmpModel, getParent().getParentModel().getUniqueIdentifierProvider().getNextChangeSequence());
			changes.put(new Long(indexChange.getChangeSequence()), indexChange);
		}
	}

	/**
	 * Ids held here but absent from the compared model get a create record carrying this
	 * category's own index model.
	 */
	private void searchIndexesToCreate(ElementPath path, IndexedMap changes, List modelIndexes) {
		List currentRetList = null;

		currentRetList = getOrderedElements();

		currentRetList = removeIndexesFromIndexList(currentRetList, modelIndexes);

		Iterator iter = currentRetList.iterator();
		while (iter.hasNext()) {
			Object id = iter.next();
			BaseIndexModel tmpModel = getIndexById(id.toString());
			ElementPath tmpPath = new ElementPath(path);
			tmpPath.appendPath("Index");
			tmpPath.appendPath("Base");
			tmpPath.appendPath("Create");
			CreateChangeRecord indexChange = new CreateChangeRecord(tmpPath, tmpModel, getParent().getParentModel().getUniqueIdentifierProvider().getNextChangeSequence());
			changes.put(new Long(indexChange.getChangeSequence()), indexChange);
		}
	}

	/**
	 * Gathers the current-context ids of both lists into TreeSets and subtracts the second set
	 * from the first. The result is in sorted id order, not adapter order. Example: ids {I2, I1,
	 * I3} minus {I1} gives [I2, I3].
	 */
	private ArrayList removeIndexesFromIndexList(List adapters, List removeMe) {
		ArrayList retList = new ArrayList();
		Iterator iter;
		Set ids = new TreeSet();
		Set masterids = new TreeSet();
		iter = adapters.iterator();
		while (iter.hasNext()) {
			ErModelAdapter adapter = (ErModelAdapter) iter.next();
			BaseIndexModel tmpModel = (BaseIndexModel) adapter.getAdaptableModel(fContext);
			ids.add(tmpModel.getId());
		}
		iter = removeMe.iterator();
		while (iter.hasNext()) {
			ErModelAdapter adapter = (ErModelAdapter) iter.next();
			BaseIndexModel tmpModel = (BaseIndexModel) adapter.getAdaptableModel(fContext);
			masterids.add(tmpModel.getId());
		}
		ids.removeAll(masterids);
		iter = ids.iterator();
		while (iter.hasNext())
			retList.add(iter.next());
		return retList;
	}

	/**
	 * Only the indexes of the current context lose the attribute.
	 */
	public void removeAttribute(String id) {
		BaseIndexModel[] indexes = getIndexes();
		for (int i = 0; i < indexes.length; i++)
			indexes[i].removeAttribute(id);
	}

	/**
	 * Stops at the first index with its changed flag set.
	 */
	public boolean hasChanged() {
		boolean result = false;
		BaseIndexModel[] indexes = getIndexes();
		for (int i = 0; i < indexes.length; i++) {
			if (indexes[i].getHasChanged()) {
				result = true;
				break;
			}
		}
		return result;
	}

	public void setUnchanged() {
		BaseIndexModel[] indexes = getIndexes();
		for (int i = 0; i < indexes.length; i++)
			indexes[i].setHasChanged(Boolean.FALSE);
	}

	public void setChanged() {
		BaseIndexModel[] indexes = getIndexes();
		for (int i = 0; i < indexes.length; i++)
			indexes[i].setHasChanged(Boolean.TRUE);
	}

	/**
	 * Takes the given context's model out of every adapter; the adapters stay in fChildren. An
	 * exception stops the loop and is logged.
	 */
	public void removeContext(String context) {
		try {
			Iterator<IErModelAdapter> iter = fChildren.orderedValues().iterator();
			while (iter.hasNext()) {
				iter.next().removeAdaptableModel(context);
			}
		} catch (Exception ex) {
			Logger.error(this.getClass().getName(), ex.toString(), ex);
		}
	}
}
