/*
 * Holds the attributes of one entity part, each as an ErModelAdapter in fChildren keyed by
 * attribute id and mapping context names ("Logical" and physical ones) to attribute models.
 * Lookups for a context that has no model yet create a physical model from the "Logical" one and
 * store it, so reads can change fChildren. mergeModels copies attribute data between a current and
 * a next context, and replaceWithClonedAttributeModel swaps a logical attribute for a clone while
 * rebuilding its physical models. compare produces create, delete and modify change records
 * against another category model, keyed by change sequence numbers. The table methods supply
 * column headers, widths, modifiability and cell editors for the current context.
 */
package de.calnelix.er.models.categories;

import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.adapters.ErModelAdapter;
import de.calnelix.er.models.adapters.IErModelAdapter;
import de.calnelix.er.models.changerecords.BaseChangeRecord;
import de.calnelix.er.models.changerecords.CreateChangeRecord;
import de.calnelix.er.models.changerecords.DeleteChangeRecord;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.models.entitymodels.EntityModelBase;
import de.calnelix.er.models.entitymodels.IClonedAttribute;
import de.calnelix.er.models.entitymodels.LogicalAttributeModel;
import de.calnelix.er.models.entitymodels.LogicalClonedAttributeModel;
import de.calnelix.er.models.entitymodels.merger.IErModelMerger;
import de.calnelix.er.models.entitymodels.merger.LogicalToPhysicalAttributeModelMerger;
import de.calnelix.er.models.entitymodels.merger.MergeContexts;
import de.calnelix.er.models.entitymodels.merger.PhysicalToLogicalAttributeModelMerger;
import de.calnelix.er.models.entitymodels.physical.PhysicalClonedAttributeModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.utils.StaticHelpers;
import de.calnelix.er.views.dialogs.AttributePropertiesDialog;
import de.calnelix.er.views.dialogs.PhysicalAttributePropertiesDialog;
import de.calnelix.er.views.tableview.BooleanComboBoxCellEditor;
import de.calnelix.er.views.tableview.ErDialogCellEditor;

import java.io.Serializable;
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
 * Category model for the 'Base' node to list all the attributes
 *
 */
public class AttributeCategoryModel extends BaseCategoryModel implements Serializable {
	
	/**
	 * fContext comes from the parent part, so every context-free method works on that part's
	 * context.
	 */
	public AttributeCategoryModel(EntityPartModel parent) {
		super(parent);
		fContext = parent.getContext();
	}

	public void addAttribute(BaseAttributeModel attribute) {
		addAttribute(fContext, attribute);
	}

	/**
	 * A second model for an existing id is added to the same adapter; if that context is already
	 * present, addAdaptableModel ignores it.
	 */
	public void addAttribute(String context, BaseAttributeModel attribute) {
		if(! fChildren.containsKey(attribute.getId())) {
			ErModelAdapter adapter = new ErModelAdapter();
			adapter.addAdaptableModel(context, attribute);
			fChildren.put(attribute.getId(), adapter);
		} else {
			ErModelAdapter adapter = (ErModelAdapter)fChildren.get(attribute.getId());
			adapter.addAdaptableModel(context, attribute);
		}
	}

	public BaseAttributeModel[] getAttributes() {
		Collection <BaseAttributeModel> models   = childrenValues(fContext);
		return 							models.toArray(new BaseAttributeModel[models.size()]);
	}

	public BaseAttributeModel getAttributeById(String attributeId) {
		return getAttributeByIdAndContext(attributeId, fContext);
	}

	/**
	 * Gives the position of the id among fChildren's ordered keys, e.g. keys [a, b, c] and "b"
	 * give 1; an unknown id gives -1.
	 */
	public int getAttributeIndexById(String parameterId) {
		int result = -1;
		if(fChildren.containsKey(parameterId)) {
			result = fChildren.orderedKeys().indexOf(parameterId);
		}
		return result;
	}

	public BaseAttributeModel getAttributeByIdAndContext(String parameterId, String context) {
		
		BaseAttributeModel result = null;
		try {
			// An id that is not a key is searched among cloned attributes of the context whose
			// referenced id matches; there is no break, so the last match in order wins.
			if(! fChildren.containsKey(parameterId)) {
				Collection orderedValues = fChildren.orderedValues();
				for(Iterator iterator = orderedValues.iterator(); iterator.hasNext();) {
					IErModelAdapter adapter = (IErModelAdapter) iterator.next();
					BaseAttributeModel attributeModel = (BaseAttributeModel)adapter.getAdaptableModel(context);
					if(attributeModel != null){
						if (attributeModel.isClonedReferencingAttribute()) {
							IClonedAttribute clonedAttribute = (IClonedAttribute)attributeModel;
							if (clonedAttribute.getReferencedAttributeId().equals(parameterId)) {
								result = attributeModel;
							}
						}
					}
					else {
						// Adapters without a model for this context are logged and skipped.
						Logger.error(getClass().getName(), "Clone not found for AttributeId= "+parameterId+", context= "+context);
					}

				}
			}
			else {
				IErModelAdapter adapter = (IErModelAdapter)fChildren.get(parameterId);
				result = (BaseAttributeModel)adapter.getAdaptableModel(context);
				// A missing context model is built from the "Logical" model and stored, so the
				// next lookup finds it directly.
				if(result == null) {
					result = getAttributeByIdAndContext(parameterId, "Logical");
					result = addModelToContext(context, (LogicalAttributeModel)result); 
				}
			}
		} catch (Exception e){
			Logger.error(getClass().getName(), e.toString(), e);
		}
		
		return result;
	}

	public BaseAttributeModel getAttributeByName(String parameterName) {
		BaseAttributeModel result = null;
		// Iterates unordered values, so when two attributes share a name, which one is returned
		// follows the map's iteration order, not table order.
		Collection orderedValues = fChildren.unorderedValues();
		for(Iterator iterator = orderedValues.iterator(); iterator.hasNext();) {
			IErModelAdapter adapter = (IErModelAdapter) iterator.next();
			BaseAttributeModel attributeModel = (BaseAttributeModel)adapter.getAdaptableModel(fContext);
			// Adapters lacking the current context are skipped.
			if(attributeModel != null && parameterName.equals(attributeModel.getName())) {
				result = attributeModel;
				break;
			}
		}
		return result;
	}

	/**
	 * Removes the whole adapter, so the attribute disappears from every context at once.
	 */
	public void removeAttribute(String parameterId) {
		fChildren.remove(parameterId);
	}

	public boolean[] getColumnModifiable () {
		return StaticHelpers.getAttributeColumnModifiable(fContext);
	}

	public CellEditor[] getCellEditors(Table parent) {
		CellEditor[] result = new CellEditor[StaticHelpers.getAttributeColumnCount(fContext)];
		for(int i=0; i < StaticHelpers.getAttributeColumnCount(fContext); i++) {
			result[i] = createCellEditor(i, parent);
		}
		return result;
	}

	public String[] getColumnHeaders() {
		return StaticHelpers.getAttributeColumnHeaders(fContext);
	}

	public int[] getColumnLength() {
		return StaticHelpers.getAttributeColumnLength(fContext);
	}
	
	/**
	 * Only cloned models (logical or physical) of the current context that reference the given
	 * association id are collected, in table order.
	 */
	public List getClonedAttributeIds(String associationid) {

		ArrayList result = new ArrayList();
		Collection children = fChildren.orderedValues();
		for(Iterator childrenIter = children.iterator(); childrenIter.hasNext(); ) {
			IErModelAdapter adapter = (IErModelAdapter)childrenIter.next();
			Object object = adapter.getAdaptableModel(fContext);
			if(object instanceof LogicalClonedAttributeModel || 
			   object instanceof PhysicalClonedAttributeModel) {
  				IClonedAttribute clonedAdapter = (IClonedAttribute)object;
				if(clonedAdapter.referencesParentAssociationModelId(associationid)) {
					result.add(clonedAdapter.getId());
				}
			}
		}
		return result;
	}

	public Collection childrenValues(String context) {
		return getAdapters(context);
	}

	/**
	 * The physical model is stored through addAttribute under its own id; it joins the logical
	 * model's adapter only when both ids match.
	 */
	private BaseAttributeModel addModelToContext(String context, LogicalAttributeModel baseModel) {
		BaseAttributeModel physicalModel = (BaseAttributeModel)baseModel.createPhysicalModel(context);
		addAttribute(context, physicalModel);
		return physicalModel;
	}

	/**
	 * As in the association category, an exception aborts the loop for the remaining attributes
	 * and is only logged.
	 */
	public void mergeModels(int context, MergeContexts contexts) {
		try {
			Collection orderedValues = fChildren.orderedValues();
			for( Iterator iterator = orderedValues.iterator(); iterator.hasNext(); ) {
				IErModelAdapter adapter = (IErModelAdapter) iterator.next();

				BaseAttributeModel fromModel = (BaseAttributeModel) adapter.getAdaptableModel(contexts.getCurrentContext());
				BaseAttributeModel toModel = (BaseAttributeModel) adapter.getAdaptableModel(contexts.getNextContext());
				if(toModel == null) {
					toModel = addModelToContext(contexts.getNextContext(), (LogicalAttributeModel)adapter.getAdaptableModel("Logical"));
				}

				mergeModels(context, contexts, fromModel, toModel);
			}
		} catch (Exception e){
			Logger.error(getClass().getName(), e.toString(), e);
		}
	}
	
	// merge types: 0 logical to physical, 1 physical to logical, 2 physical to physical
	protected void mergeModels(int mergeType, MergeContexts contexts, EntityModelBase model1, EntityModelBase model2) {
		IErModelMerger merger = null;
		if(mergeType == 0) {
			merger = new LogicalToPhysicalAttributeModelMerger(contexts);
		}
		else if(mergeType == 1) {
			merger = new PhysicalToLogicalAttributeModelMerger();
		}
		else if(mergeType == 2) {
			// Physical-to-physical merges model1 into the "Logical" model of its adapter first,
			// then merges that logical model into model2.
			IErModelAdapter adapter = (IErModelAdapter)fChildren.get(model1.getId());
			BaseAttributeModel baseModel = (BaseAttributeModel)adapter.getAdaptableModel("Logical");
			PhysicalToLogicalAttributeModelMerger tmpMerger = new PhysicalToLogicalAttributeModelMerger();
			tmpMerger.merge(model1, baseModel);
			merger = new LogicalToPhysicalAttributeModelMerger(contexts);
			model1 = baseModel;
		}
		merger.merge(model1, model2);
	}
	
	/**
	 * Editor codes: 0 text, 1 boolean combo, 3 dialog editor whose dialog depends on whether the
	 * context is "Logical"; other codes and a disposed table give null.
	 */
	protected CellEditor createCellEditor(int column, Table parent) {
		CellEditor result = null;
		if(!parent.isDisposed()) {
			switch(StaticHelpers.getAttributeColumnEditors(fContext)[column]) {
				case 0:
					result = new TextCellEditor (parent);
					break;
				case 1:
					result = new BooleanComboBoxCellEditor(parent); 
					break;		
				case 3:
					result = new ErDialogCellEditor(parent); 
					if("Logical".equals(fContext)) {
						((ErDialogCellEditor)result).setDialog(new AttributePropertiesDialog(parent));
					}
					else {
						((ErDialogCellEditor)result).setDialog(new PhysicalAttributePropertiesDialog(getParent(), parent));
					}
					break;
				default:
					break;			
			}
		}
		return result;
	}
	
	/**
	 * originalContext is used only in the error message; the lookup always works on the "Logical"
	 * model of the original id's adapter.
	 */
	public LogicalClonedAttributeModel replaceWithClonedAttributeModel(
			String originalAttributeId, 
			String originalContext, 
			String parentAssociationModelId, 
			BaseAttributeModel clonedAttributeModel) {
		LogicalClonedAttributeModel result = null;
		ErModelAdapter adapter = (ErModelAdapter)fChildren.get(originalAttributeId);
		BaseAttributeModel originalModel = (BaseAttributeModel)adapter.getAdaptableModel("Logical");
		if (originalModel.getId().equals(originalAttributeId)) {
			// The new clone references the given association first, then every association the
			// original already referenced if it was itself a clone, without duplicates; e.g. given
			// A2 and original referencing [A1, A2] gives [A2, A1].
			IndexedMap parentAssociationModels = new IndexedMap();
			parentAssociationModels.put(parentAssociationModelId, parentAssociationModelId);
			if(originalModel.isClonedReferencingAttribute()) {
				IClonedAttribute clonedOriginalModel = (IClonedAttribute)originalModel;
				Collection keys = clonedOriginalModel.getParentAssociationModels().orderedKeys();
				Iterator iterator = keys.iterator();
				while(iterator.hasNext()) {
					Object modelId = iterator.next();
					if(!parentAssociationModels.containsKey(modelId)) {
						parentAssociationModels.put(modelId, modelId);
					}
				}
			}
			result = new LogicalClonedAttributeModel((LogicalAttributeModel)clonedAttributeModel, parentAssociationModels, getParent());
			// Name, mandatory flag, a copy of the data type and description are carried over from
			// the original so the clone shows the same values.
			result.setName(originalModel.getName());
			result.setMandatory(originalModel.getMandatory());
			result.setDataType(originalModel.getDataType().createDataTypeCopy());
			result.setDescription(originalModel.getDescription());
			adapter.replace("Logical", result);

			// After this call the adapter is registered under the clone's id, so later lookups
			// must use result.getId() instead of originalAttributeId.
			fChildren.replaceElementInPlace(originalAttributeId, result.getId(), adapter);
			
			// Each non-logical context that has a model gets a fresh physical model built from the
			// clone and the old physical model, keeping the contexts consistent with the new
			// logical entry.
			String[] contexts = adapter.getContexts();
			for(int i=0; i<contexts.length; i++) {
				if(!"Logical".equalsIgnoreCase(contexts[i])) {
					BaseAttributeModel physicalModel = (BaseAttributeModel)adapter.getAdaptableModel(contexts[i]);
					if(physicalModel != null) {
						EntityModelBase newPhysicalModel = result.createPhysicalModel(contexts[i], physicalModel);
						adapter.replace(contexts[i], newPhysicalModel);
					}
				}
			}
		}
		else {
			Logger.error(getClass().getName(), "Logical attribute id does not match local attribute id: " + originalModel.getId()+" != "+originalAttributeId+" ("+originalContext+")");
		}
		return result;
	}

	/**
	 * Runs creates, deletes, then modifies; each record takes the next change sequence, so records
	 * in result are ordered in that sequence.
	 */
	public void compare(ElementPath contextPath, IndexedMap result, BaseCategoryModel otherModel) {
		AttributeCategoryModel otherAttributeCategoryModel = (AttributeCategoryModel) otherModel;
		searchAttributesToCreate(contextPath, result, otherAttributeCategoryModel.getOrderedElements());
		searchAttributesToDelete(contextPath, result, otherAttributeCategoryModel);
		searchAttributesToModify(contextPath, result, otherAttributeCategoryModel);
	}
	
	/**
	 * getAttributeById can add a physical model to this category when the current context is
	 * missing, so comparing can change this model.
	 */
	private void searchAttributesToModify(ElementPath contextPath, IndexedMap result, AttributeCategoryModel otherAttributeCategoryModel) {
	
		List otherAttributes = otherAttributeCategoryModel.getOrderedElements();
		for(Iterator iterator = otherAttributes.iterator(); iterator.hasNext(); ) {
			ErModelAdapter adapter = (ErModelAdapter) iterator.next();
			BaseAttributeModel attributeModel = (BaseAttributeModel)adapter.getAdaptableModel(fContext);
			BaseAttributeModel myAttributeModel = getAttributeById(attributeModel.getId());
			if(myAttributeModel != null) {
				myAttributeModel.compare(contextPath, result, attributeModel);
			}
		}
	}
	
	/**
	 * Ids present in the other model but not here become delete records built from the other
	 * model's attribute, with path contextPath plus modelType, "Base", "Delete".
	 */
	private void searchAttributesToDelete(ElementPath contextPath, IndexedMap result, AttributeCategoryModel otherAttributeCategoryModel) {

		BaseChangeRecord changeRecord = null;
		ArrayList deletedList = removeAttributesFromAttributeList(otherAttributeCategoryModel.getOrderedElements(), getOrderedElements());
		for(Iterator iterator = deletedList.iterator(); iterator.hasNext();) {
			String parameterId = iterator.next().toString();
			BaseAttributeModel attribute = otherAttributeCategoryModel.getAttributeById(parameterId);
			ElementPath path = new ElementPath(contextPath);
			path.appendPath(new String[] {attribute.getModelType(), "Base", "Delete"});
			changeRecord = new DeleteChangeRecord(path, attribute, getParent().getParentModel().getUniqueIdentifierProvider().getNextChangeSequence());
			result.put(new Long(changeRecord.getChangeSequence()), changeRecord);
		}
	}
	
	/**
	 * Ids present here but not in the other model become create records with path contextPath plus
	 * modelType, "Base", "Create".
	 */
	private void searchAttributesToCreate(ElementPath contextPath, IndexedMap result, List otherOrderedParameters) {
		
		BaseChangeRecord changeRecord = null;
		ArrayList addedList = removeAttributesFromAttributeList(getOrderedElements(), otherOrderedParameters);
		for(Iterator iterator = addedList.iterator(); iterator.hasNext();) {
			String parameterId = iterator.next().toString();
			BaseAttributeModel attribute = getAttributeById(parameterId);
			ElementPath path = new ElementPath(contextPath);
			path.appendPath(new String[] {attribute.getModelType(), "Base", "Create"});
			changeRecord = new CreateChangeRecord(path, attribute, getParent().getParentModel().getUniqueIdentifierProvider().getNextChangeSequence());
			result.put(new Long(changeRecord.getChangeSequence()), changeRecord);
		}
	}
	
	/**
	 * Set difference of attribute ids in the current context; the TreeSet sorts them, so e.g.
	 * minuend ids [a3, a1, a2] minus [a2] gives [a1, a3], not list order. An adapter lacking the
	 * current context makes getId throw.
	 */
	private ArrayList removeAttributesFromAttributeList(List minuendList, List subtractorList) {
		ArrayList result = new ArrayList();
		Set minuendSet = new TreeSet();
				   		Iterator minuendListIterator = minuendList.iterator();
		while(minuendListIterator.hasNext()) {
			   				ErModelAdapter adapter = (ErModelAdapter) minuendListIterator.next();
			   				minuendSet.add(((BaseAttributeModel)adapter.getAdaptableModel(fContext)).getId());
		}
		Set subtractorSet = new TreeSet();
						Iterator subtractorListIterator = subtractorList.iterator();
		while(subtractorListIterator.hasNext()) {
			   					ErModelAdapter adapter = (ErModelAdapter) subtractorListIterator.next();
			   					subtractorSet.add(((BaseAttributeModel)adapter.getAdaptableModel(fContext)).getId());
		}
		
		minuendSet.removeAll(subtractorSet); 
		Iterator resultSetIterator = minuendSet.iterator();
		while(resultSetIterator.hasNext()) {
		   				result.add(resultSetIterator.next());
		}
		return result;
	}

	/**
	 * Stops at the first changed attribute of the current context.
	 */
	public boolean hasChanged() {
		boolean result = false;
		BaseAttributeModel[] attributes = getAttributes();
		for(int i=0; i<attributes.length; i++) {
			if(attributes[i].getHasChanged()) {
				result = true;				
				break;
			}
		}
		return result;
	}

	public void setUnchanged() {
		BaseAttributeModel[] attributes = getAttributes();
		for(int i=0; i<attributes.length; i++) {
			attributes[i].setHasChanged(Boolean.FALSE);
		}
	}

	/**
	 * Sets all attributes of an entity to changed.
	 */
	public void setChanged() {
		// Only attributes of the current context are flagged; models of other contexts keep their
		// flags.
		BaseAttributeModel[] attributes = getAttributes();
		for(int i=0; i<attributes.length; i++) {
			attributes[i].setHasChanged(Boolean.TRUE);
		}
	}

	/**
	 * Unlike the association category, exceptions here are not caught and reach the caller.
	 */
	public void removeContext(String contextId) {
		Collection orderedValues = fChildren.orderedValues();
		for( Iterator itrContexts = orderedValues.iterator(); itrContexts.hasNext(); ) {
			IErModelAdapter adapter = (IErModelAdapter) itrContexts.next();
			adapter.removeAdaptableModel(contextId);
		}
	}

}
