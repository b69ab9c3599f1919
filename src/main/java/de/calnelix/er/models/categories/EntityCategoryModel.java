/*
 * Holds one entity for an EntityPartModel, wrapped in an ErModelAdapter that maps context names to
 * per-context entity models. The constructor creates a LogicalEntityModel, registers it under the
 * parent's context, and stores the adapter under that model's id. mergeModels copies data between
 * contexts, first creating the target context's model from the "Logical" one if it is missing.
 * compare, the change flags and getDefaultEntity all act on the first model returned for the
 * current context.
 */
package de.calnelix.er.models.categories;

import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.adapters.ErModelAdapter;
import de.calnelix.er.models.adapters.IErModelAdapter;
import de.calnelix.er.models.entitymodels.BaseEntityModel;
import de.calnelix.er.models.entitymodels.EntityModelBase;
import de.calnelix.er.models.entitymodels.LogicalEntityModel;
import de.calnelix.er.models.entitymodels.merger.IErModelMerger;
import de.calnelix.er.models.entitymodels.merger.LogicalToPhysicalEntityModelMerger;
import de.calnelix.er.models.entitymodels.merger.MergeContexts;
import de.calnelix.er.models.entitymodels.merger.PhysicalToLogicalEntityModelMerger;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.utils.StaticHelpers;
import de.calnelix.er.views.dialogs.PhysicalEntityPropertiesDialog;
import de.calnelix.er.views.tableview.ErDialogCellEditor;

import java.io.Serializable;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Table;

public class EntityCategoryModel extends BaseCategoryModel implements Serializable {

	/**
	 * mergeModels and removeContext find the adapter by this key, while the constructor stores it
	 * under model.getId(). Those lookups work only when the two are equal.
	 */
	public static final String ENTITYMODEL_ID = "EM 1";

	public EntityCategoryModel(
			EntityPartModel parent) {
		super(parent);
		fContext = parent.getContext();
		IErModelAdapter childModel = new ErModelAdapter();
		BaseEntityModel model = new LogicalEntityModel(getParent());
		childModel.addAdaptableModel(parent.getContext(), model);
		fChildren.put(model.getId(), childModel);
	}

	
	public String[] getColumnHeaders()
	{
		return StaticHelpers.getEntityColumnHeaders(fContext);
	}

	public int[] getColumnLength()
	{
		return StaticHelpers.getEntityColumnLength(fContext);
	}
	/**
	 * One editor is created per entity column through createCellEditor, which returns null for a
	 * disposed table or an unmapped editor kind.
	 */
	public CellEditor[] getCellEditors(Table child)
	{
		CellEditor[] editors = new CellEditor[StaticHelpers.getAttributeColumnCount(fContext)];
		
		for(int i = 0; i < StaticHelpers.getEntityColumnCount(fContext); i++)
		{
			editors[i] = createCellEditor(i, child);
		}
		return editors;
	}
	public boolean[] getColumnModifiable()
	{
		return StaticHelpers.getEntityModifiable(fContext);
	}
	
	/**
	 * Throws ArrayIndexOutOfBoundsException when the adapter holds no model for the current
	 * context.
	 */
	public BaseEntityModel getDefaultEntity()
	{
		return getEntities()[0];
	}
	public BaseEntityModel[] getEntities()
	{
		return (BaseEntityModel[]) getAdapters(fContext).toArray(new BaseEntityModel[0]);
	}
	/**
	 * Builds a copy of the given model for the context through createPhysicalModel and registers
	 * it in the same adapter, found by the model's id.
	 */
	private BaseEntityModel addModelToContext(String context, BaseEntityModel model) {
		IErModelAdapter adapter = (IErModelAdapter) fChildren.get(model.getId());
		BaseEntityModel newModel = (BaseEntityModel) model.createPhysicalModel(context);
		((ErModelAdapter) adapter).addAdaptableModel(context, newModel);
		return newModel;
	}
	/**
	 * Merge type 0 merges logical into physical, 1 physical into logical, and 2 physical into
	 * physical by merging into the logical model and then forward from it. Any other value leaves
	 * merger null, so merge throws NullPointerException, which the public overload catches.
	 */
	protected void mergeModels(int mergeType, MergeContexts contexts, EntityModelBase source, EntityModelBase target) {
		IErModelMerger merger = null;
		if (mergeType == 0) {
			merger = new LogicalToPhysicalEntityModelMerger(contexts);
		} else if (mergeType == 1) {
			merger = new PhysicalToLogicalEntityModelMerger();
		} else if (mergeType == 2) {
			// merge back into the logical model first, then forward from there
			EntityModelBase logEntity = (BaseEntityModel) ((IErModelAdapter) fChildren
					.get(source.getId())).getAdaptableModel("Logical");
			IErModelMerger m = new PhysicalToLogicalEntityModelMerger();
			m.merge(source, logEntity);
			merger = new LogicalToPhysicalEntityModelMerger(contexts);
			source = logEntity;
		}
		merger.merge(source, target);
	}
	

	
	/**
	 * The source is the model for the current context and the target the model for the next
	 * context. Any exception is logged and swallowed, so the caller gets no sign of failure.
	 */
	public void mergeModels(int mergeType, MergeContexts contexts) {
		try {
		IErModelAdapter childModel = (IErModelAdapter) fChildren.get(ENTITYMODEL_ID);
		BaseEntityModel source = (BaseEntityModel) childModel.getAdaptableModel(contexts.getCurrentContext());
		BaseEntityModel target = (BaseEntityModel) childModel.getAdaptableModel(contexts.getNextContext());
		// With no model yet for the next context, one is derived from the "Logical" model and
		// registered before merging.
		if (target == null) {
			target = addModelToContext(
					contexts.getNextContext(),
					(BaseEntityModel) childModel
					.getAdaptableModel("Logical"));
		}
		mergeModels(mergeType, contexts, source, target);
		} catch (Exception ex) {
			Logger.error(this.getClass().getName(), ex.toString(), ex);
		}
	}
	
	/**
	 * Same editor-kind mapping as the association table. Outside "Logical", the dialog is a
	 * PhysicalEntityPropertiesDialog for the parent.
	 */
	protected CellEditor createCellEditor(int colNumber, Table child) {
		CellEditor editor = null;
		if (!child.isDisposed()) {
			switch(StaticHelpers.getEntityColumnEditors(fContext)[colNumber])
			{
			case 0:
				editor = new TextCellEditor(child);
				break;
			case 3:
				editor = new ErDialogCellEditor(child);
				if (!"Logical".equals(fContext)) {
					((ErDialogCellEditor)editor).setDialog(
						new PhysicalEntityPropertiesDialog(getParent(), child));
				}
				break;
			default:
				editor = null;
				break;
			}
		}
		return editor ;
	}

	public void compare(ElementPath path, IndexedMap result, BaseCategoryModel another) {
		// another must be an EntityCategoryModel. Only the default entities of the two models are
		// compared.
		EntityCategoryModel after = (EntityCategoryModel) another;
//		Changerecord: Modify E
//				- call compare() method of BaseEntityModel
		getDefaultEntity().compare(path, result, after.getDefaultEntity());
	}

	public boolean hasChanged() {
		return getDefaultEntity().getHasChanged();
	}

	public void setChanged() {
		getDefaultEntity().setHasChanged(true);
	}
	public void setUnchanged() {
		getDefaultEntity().setHasChanged(false);	
	}
	
	/**
	 * Removes only the model for that context; the adapter itself stays in fChildren.
	 */
	public void removeContext(String context) {
		IErModelAdapter adapter = ((IErModelAdapter) fChildren.get(ENTITYMODEL_ID));
		adapter.removeAdaptableModel(context);	
	}
}
