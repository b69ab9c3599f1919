/*
 * Holds one namespace for an entity model, kept as one adapter that maps each context to its
 * namespace model. The constructor builds the model for its own context: a logical model directly,
 * or a physical one built from the logical namespace already held. mergeModels and the
 * three-argument merge move namespace data between contexts in the same three directions used for
 * indexes. Column setup, the changed flag and context removal all work on that single adapter.
 */
package de.calnelix.er.models.categories;

import de.calnelix.er.models.adapters.ErModelAdapter;
import de.calnelix.er.models.adapters.IErModelAdapter;
import de.calnelix.er.models.entitymodels.BaseNamespaceModel;
import de.calnelix.er.models.entitymodels.EntityModelBase;
import de.calnelix.er.models.entitymodels.LogicalNamespaceModel;
import de.calnelix.er.models.entitymodels.merger.IErModelMerger;
import de.calnelix.er.models.entitymodels.merger.LogicalToPhysicalNamespaceModelMerger;
import de.calnelix.er.models.entitymodels.merger.MergeContexts;
import de.calnelix.er.models.entitymodels.merger.PhysicalToLogicalNamespaceModelMerger;
import de.calnelix.er.models.entitymodels.physical.PhysicalNamespaceModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.utils.StaticHelpers;

import java.util.Collection;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Table;

public class NamespaceCategoryModel extends BaseCategoryModel {
	/**
	 * mergeModels and removeContext fetch the adapter under this key, while initialize stores it
	 * under the model's own id, so the two must match.
	 */
	public static final String NAMESPACEMODEL_ID = "NS_1";

	public NamespaceCategoryModel(String context) {
		// Must be set before initialize, which chooses the model type by context.
		fContext = context;
		initialize();
	}

	/**
	 * A non-logical context builds its physical model on top of the logical namespace found among
	 * the adapters at the time of the call.
	 */
	private void initialize() {
		BaseNamespaceModel model = null;
		IErModelAdapter adapter = new ErModelAdapter();
		if ("Logical".equals(fContext))
			model = new LogicalNamespaceModel(getParent());
		else
			model = new PhysicalNamespaceModel(getLogicalModel(), fContext, getParent());
		adapter.addAdaptableModel(fContext, model);
		fChildren.put(model.getId(), adapter);
	}

	private LogicalNamespaceModel getLogicalModel() {
		Collection models = getAdapters("Logical");
		// Only the first logical namespace found is used.
		return (LogicalNamespaceModel) models.toArray(new LogicalNamespaceModel[models.size()])[0];
	}

	public BaseNamespaceModel getNamespace() {
		// The first namespace model of the current context.
		return getNamespaces()[0];
	}

	private BaseNamespaceModel[] getNamespaces() {
		Collection namespaces = getAdapters(fContext);
		return (BaseNamespaceModel[]) namespaces.toArray(new BaseNamespaceModel[namespaces.size()]);
	}

	public CellEditor[] getCellEditors(Table table) {
		int columnCount = StaticHelpers.getNamespaceColumnCount(fContext);
		CellEditor columns[] = new CellEditor[columnCount];
		for (int i = 0; i < columnCount; i++)
			columns[i] = createCellEditor(i, table);
		return columns;
	}

	public String[] getColumnHeaders() {
		return StaticHelpers.getNamespaceColumnHeaders(fContext);
	}

	public int[] getColumnLength() {
		return StaticHelpers.getNamespaceColumnLength(fContext);
	}

	public boolean[] getColumnModifiable() {
		return StaticHelpers.getNamespaceModifiable(fContext);
	}

	/**
	 * Merges the single namespace from the current into the next context. If the next context has
	 * none yet, it is built from the logical model. Failures are logged, not thrown.
	 */
	public void mergeModels(int direction, MergeContexts merger) {
		try {
			BaseNamespaceModel currentModel = null;
			BaseNamespaceModel nextModel = null;
			IErModelAdapter adapter = (IErModelAdapter) fChildren.get(NAMESPACEMODEL_ID);

			currentModel = (BaseNamespaceModel) adapter.getAdaptableModel(merger.getCurrentContext());
			nextModel = (BaseNamespaceModel) adapter.getAdaptableModel(merger.getNextContext());
			if (nextModel == null)
				nextModel = addModelToContext(merger.getNextContext(), (LogicalNamespaceModel) adapter.getAdaptableModel("Logical"));
			mergeModels(direction, merger, currentModel, nextModel);
		} catch (Exception ex) {
			Logger.error(this.getClass().getName(), ex.toString(), ex);
		}
	}

	private BaseNamespaceModel addModelToContext(String context, LogicalNamespaceModel logicalModel) {
		BaseNamespaceModel model = (BaseNamespaceModel) logicalModel.createPhysicalModel(context);
		((ErModelAdapter) fChildren.get(logicalModel.getId())).addAdaptableModel(context, model);
		return model;
	}

	/**
	 * Direction 0 merges logical to physical and 1 physical to logical. Direction 2 first merges
	 * the current model into the logical one, then the logical model into the next.
	 */
	@Override
	protected void mergeModels(int direction, MergeContexts merger, EntityModelBase currentModel, EntityModelBase nextModel) {
		IErModelMerger baseModelMerger = null;
		if (direction == 0) {
			baseModelMerger = new LogicalToPhysicalNamespaceModelMerger(merger);
		} else if (direction == 1) {
			baseModelMerger = new PhysicalToLogicalNamespaceModelMerger();
		} else if (direction == 2) {
			EntityModelBase logicalNamespaceModel = (BaseNamespaceModel) ((IErModelAdapter) fChildren.get(currentModel.getId())).getAdaptableModel("Logical");
			baseModelMerger = new PhysicalToLogicalNamespaceModelMerger();
			baseModelMerger.merge(currentModel, logicalNamespaceModel);
			baseModelMerger = new LogicalToPhysicalNamespaceModelMerger(merger);
			currentModel = logicalNamespaceModel;
		}
		baseModelMerger.merge(currentModel, nextModel);
	}

	protected CellEditor createCellEditor(int columnPosition, Table table) {
		CellEditor editor = null;
		if (!table.isDisposed()) {
			// StaticHelpers gives an editor kind for each column; only kind 0 yields a text
			// editor, and other kinds or a disposed table give null.
			switch (StaticHelpers.getNamespaceColumnEditors(fContext)[columnPosition]) {
			case 0: {
				editor = new TextCellEditor(table);
				break;
			}
			}
		}
		return editor;
	}

	/**
	 * Adds no change records, so comparing namespaces never shows up in the change map.
	 */
	public void compare(ElementPath path, IndexedMap changes, BaseCategoryModel model) {
	}

	public boolean hasChanged() {
		// Reflects only the namespace of the current context.
		return getNamespace().getHasChanged();
	}

	public void setUnchanged() {
		getNamespace().setUnchanged();
	}

	public void removeContext(String context) {
		((IErModelAdapter) fChildren.get(NAMESPACEMODEL_ID)).removeAdaptableModel(context);
	}
}
