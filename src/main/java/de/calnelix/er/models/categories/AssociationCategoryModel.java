/*
 * Builds and maintains the single association model of a connection for its context, held in
 * fChildren as an ErModelAdapter that maps context names to models. The constructor creates a
 * "Logical" model or a physical one for any other context. Getters and setters reach the parent
 * and child entity part models through that association. mergeModels walks every adapter and
 * copies data between a current and a next context, creating a missing target model from the
 * "Logical" entry first. removeContext drops one context entry from every adapter.
 */
package de.calnelix.er.models.categories;

import de.calnelix.er.models.ConnectionPartModel;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.adapters.ErModelAdapter;
import de.calnelix.er.models.adapters.IErModelAdapter;
import de.calnelix.er.models.entitymodels.BaseAssociationModel;
import de.calnelix.er.models.entitymodels.EntityModelBase;
import de.calnelix.er.models.entitymodels.LogicalAssociationModel;
import de.calnelix.er.models.entitymodels.merger.IErModelMerger;
import de.calnelix.er.models.entitymodels.merger.LogicalToPhysicalAssociationModelMerger;
import de.calnelix.er.models.entitymodels.merger.MergeContexts;
import de.calnelix.er.models.entitymodels.merger.PhysicalToLogicalAssociationModelMerger;
import de.calnelix.er.models.entitymodels.physical.PhysicalAssociationModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.utils.StaticHelpers;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Table;

public class AssociationCategoryModel extends BaseCategoryModel implements Serializable {
	
	public static final String ASSOCIATIONMODEL_ID = "AC_1";
	
	private ConnectionPartModel fConnectionPartModel = null;
	
	/**
	 * fConnectionPartModel and fContext must be set before createAssociationModel runs, because it
	 * reads both.
	 */
	public AssociationCategoryModel(ConnectionPartModel connectionPartModel) {
		fConnectionPartModel = connectionPartModel;
		fContext = connectionPartModel.getContext();
		createAssociationModel();
	}	

	/**
	 * The new adapter starts with exactly one context entry and is keyed in fChildren by the
	 * association model's id; other contexts are added later by addModelToContext.
	 */
	private void createAssociationModel() {
		
		BaseAssociationModel associationModelIdModel = null;
		if ("Logical".equals(fContext)) {
			associationModelIdModel = new LogicalAssociationModel(fConnectionPartModel);
		}
		else {
			associationModelIdModel = new PhysicalAssociationModel(
					fConnectionPartModel.getAssociation().getId(), 
					fContext, 
					fConnectionPartModel);
		}

		ErModelAdapter adapter = new ErModelAdapter();
		adapter.addAdaptableModel(associationModelIdModel.getContext(), associationModelIdModel);		
		fChildren.put(associationModelIdModel.getId(), adapter);
	}

	public BaseAssociationModel[] getAssociations() {
		Collection<BaseAssociationModel> children = getAdapters(fContext);
		return children.toArray(new BaseAssociationModel[children.size()]);		
	}
	
	/**
	 * Takes the first model that getAdapters returns for the current context; an empty result
	 * makes the result[0] access throw.
	 */
	public BaseAssociationModel getAssociation() {
		Collection<BaseAssociationModel> children = getAdapters(fContext);
		BaseAssociationModel[] result = children.toArray(new BaseAssociationModel[children.size()]);
		return result[0];		
	}

	public boolean[] getColumnModifiable() {
		return StaticHelpers.getAssociationModifiable(fContext);
	}

	/**
	 * Only the logical association carries entity part links, so any other context is logged and
	 * the call does nothing.
	 */
	public void setParentEntityPartModel(EntityPartModel parentEntityPartModel ) {
		if ("Logical".equals(fContext)) {
			getAssociation().getParentModel().setParentEntityPartModel(parentEntityPartModel);
		}
		else {
			Logger.error(getClass().getName(), "Context is not LOGICAL: " + fContext);
		}
	}

	public void setChildEntityPartModel(EntityPartModel childEntityPartModel ) {
		if ("Logical".equals(fContext)) {
			getAssociation().getChildModel().setChildEntityPartModel(childEntityPartModel);
		}
		else {
			Logger.error(getClass().getName(), "Context is not LOGICAL: " + fContext);
		}
	}

	public void setUniqueId(String uniqueId) {
		getAssociation().getParentModel().setUniqueId(uniqueId);
	}

	public EntityPartModel getParentEntityPartModel() {
		return getAssociation().getParentModel().getParentEntityPartModel();
	}

	public EntityPartModel getChildEntityPartModel() {
		return getAssociation().getChildModel().getChildEntityPartModel();
	}

	/**
	 * Builds one editor per column of the current context; columns whose code createCellEditor
	 * does not handle stay null.
	 */
	public CellEditor[] getCellEditors(Table parent) {
		int length = StaticHelpers.getAssociationColumnCount(fContext);
		CellEditor[] result = new CellEditor[length];
		for(int i=0; i < length; i++) {
			result[i] = createCellEditor(i, parent);
		}
		return result;
	}

	public String[] getColumnHeaders() {
		return StaticHelpers.getAssociationColumns(fContext);
	}

	public int[] getColumnLength() {
		return StaticHelpers.getAssociationColumnLength(fContext);
	}

	/**
	 * A single exception stops the loop, so adapters after the failing one are not merged; the
	 * error is only logged.
	 */
	public void mergeModels(int context, MergeContexts contexts) {
		try {
			Collection orderedValues = fChildren.orderedValues();
			for( Iterator iterator = orderedValues.iterator(); iterator.hasNext(); ) {
				IErModelAdapter adapter = (IErModelAdapter) iterator.next();
				
				BaseAssociationModel fromModel = (BaseAssociationModel) adapter.getAdaptableModel(contexts.getCurrentContext());
				
				BaseAssociationModel toModel = (BaseAssociationModel) adapter.getAdaptableModel(contexts.getNextContext());
				if(toModel == null) {
					// A missing target-context model is derived from the adapter's "Logical" model
					// and stored before merging, so the merger always gets a target.
					toModel = addModelToContext(contexts.getNextContext(), (LogicalAssociationModel)adapter.getAdaptableModel("Logical"));
				}

				mergeModels(context, contexts, fromModel, toModel);
			}
		} catch (Exception e){
			Logger.error(getClass().getName(), e.toString(), e);
		}
	}

	/**
	 * Looks up the adapter by the logical model's id, so the new physical model joins the same
	 * adapter under the given context.
	 */
	private BaseAssociationModel addModelToContext(String context, LogicalAssociationModel baseModel) {
		BaseAssociationModel physicalModel = (BaseAssociationModel) baseModel.createPhysicalModel(context);
		
		ErModelAdapter adapter = (ErModelAdapter)fChildren.get(baseModel.getId());
		adapter.addAdaptableModel(context, physicalModel);

		return physicalModel;
	}

	// merge types: 0 logical to physical, 1 physical to logical, 2 physical to physical
	protected void mergeModels(int mergeType, MergeContexts contexts, EntityModelBase model1, EntityModelBase model2) {
		IErModelMerger merger = null;
		if(mergeType == 0) {
			merger = new LogicalToPhysicalAssociationModelMerger(contexts);
		}
		else if(mergeType == 1) {
			merger = new PhysicalToLogicalAssociationModelMerger();
		}
		else if(mergeType == 2) {
			// Physical-to-physical goes through the logical model: model1 is first merged into the
			// "Logical" model of the same adapter, then that logical model is merged into model2.
			IErModelAdapter adapter = (IErModelAdapter)fChildren.get(model1.getId());
			BaseAssociationModel baseModel = (BaseAssociationModel)adapter.getAdaptableModel("Logical");

			PhysicalToLogicalAssociationModelMerger tmpMerger = new PhysicalToLogicalAssociationModelMerger();
			tmpMerger.merge(model1, baseModel);

			merger = new LogicalToPhysicalAssociationModelMerger(contexts);
			model1 = baseModel;
		}
		merger.merge(model1, model2);
	}

	protected CellEditor createCellEditor(int column, Table parent) {
		CellEditor result = null;
		// A disposed table gets a null editor; only editor code 0 gives a TextCellEditor.
		if(!parent.isDisposed()) {
			
			switch(StaticHelpers.getAssociationCellEditors(fContext)[column]) {
				case 0:
					result = new TextCellEditor(parent);
					break;
				
				default:
					break;			
			}
		}
		return result;
	}

	public void compare(ElementPath path, IndexedMap result, BaseCategoryModel otherModel) {
		//nothing to do, it's the association itself
	}

	/**
	 * Reports the change flag of the connection's association entity model rather than of the
	 * models held in fChildren.
	 */
	public boolean hasChanged() {
		boolean result = false;
		if(fConnectionPartModel.getAssociation().getEntityModelBase().getHasChanged()) {
			result = true;
		}
		return result;
	}

	public void setUnchanged() {
		fConnectionPartModel.getAssociation().getEntityModelBase().setUnchanged();
	}

	/**
	 * Adapters without that context are left as they are; exceptions are logged and stop the loop.
	 */
	public void removeContext(String contextId) {
		try {
			Collection orderedValues = fChildren.orderedValues();
			for( Iterator itrContexts = orderedValues.iterator(); itrContexts.hasNext(); ) {
				IErModelAdapter entityModelAdapter = (IErModelAdapter)itrContexts.next();
				entityModelAdapter.removeAdaptableModel(contextId);
			}
		} catch (Exception e) {
			Logger.error(getClass().getName(), e.toString(), e);
		}
	}
	

}
