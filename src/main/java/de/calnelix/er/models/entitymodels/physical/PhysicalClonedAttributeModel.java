/*
 * Physical attribute cloned from a LogicalClonedAttributeModel, carrying the set of parent
 * association ids it belongs to. Construction runs the PhysicalAttributeModel copy first. It then
 * refreshes name, description, negated mandatory flag and a cloned data type from the referenced
 * model through the overriding setColumnValue, so the model ends up marked changed and the type is
 * pushed to child attributes. isReferencingChildAttribute walks the reference chain that
 * PhysicalAttributeModel's data type propagation relies on. compare extends the base comparison
 * with records for a changed reference and for association ids that the other model lacks.
 */
package de.calnelix.er.models.entitymodels.physical;

import de.calnelix.er.datatypes.ErBaseDataType;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.changerecords.BaseChangeRecord;
import de.calnelix.er.models.changerecords.CreateChangeRecord;
import de.calnelix.er.models.changerecords.ModifyChangeRecord;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.models.entitymodels.EntityModelBase;
import de.calnelix.er.models.entitymodels.IClonedAttribute;
import de.calnelix.er.models.entitymodels.LogicalClonedAttributeModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.StaticHelpers;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class PhysicalClonedAttributeModel extends PhysicalAttributeModel implements IClonedAttribute, Serializable {

	private static final long serialVersionUID = 1000032L;

	/**
	 * Separate from the private field of the same name in PhysicalAttributeModel; all methods of
	 * this class read this one.
	 */
	private LogicalClonedAttributeModel fReferencedAttributeModel = null;
	
	// Ids der Parent-Associations
	private IndexedMap fAssociationModelIds = new IndexedMap();
	
	
	public PhysicalClonedAttributeModel(LogicalClonedAttributeModel pReferencedAttributeModel, String pContext, IndexedMap pParentAssociationModelIds, EntityPartModel pContainingEntityPartModel) {
		
		super(pReferencedAttributeModel, pContext, pContainingEntityPartModel);
		
		// The ids are added to this model's own map. fReferencedAttributeModel must be assigned
		// before updateWithReferencedAttributeValues, which reads it.
		fAssociationModelIds.putAll(pParentAssociationModelIds);
		
		fReferencedAttributeModel = pReferencedAttributeModel;
		
		this.updateWithReferencedAttributeValues(pContext);
	}
	
	
	/**
	 * The mandatory flag is stored negated, as in PhysicalAttributeModel, and the type comes from
	 * createClonedDataType on the referenced model's type. All four writes go through the
	 * overriding setColumnValue, so the last one also propagates the type to child attributes.
	 */
	private void updateWithReferencedAttributeValues(String pContext) {
		
		// Name
		setColumnValue(fReferencedAttributeModel.getName(), StaticHelpers.getAttributeNameColumn(pContext));
		
		// Description
		setColumnValue(fReferencedAttributeModel.getDescription(), StaticHelpers.getAttributeDescriptionColumn(pContext));
		
		// Mandatory
		setColumnValue(!fReferencedAttributeModel.getMandatory(), StaticHelpers.getAttributeMandatoryColumn(pContext));
		
		// Datenttype
		setColumnValue(fReferencedAttributeModel.getDataType().createClonedDataType(), StaticHelpers.getAttributeDatatypeColumn(pContext));
	}
	
	@Override
	public String getId() {
		return super.getId();
	}

	
	/**
	 * Writes the referenced model and then the association ids; readObject reads them back in this
	 * same order.
	 */
	private void writeObject(ObjectOutputStream pOutputStream) throws IOException {
		pOutputStream.writeObject(fReferencedAttributeModel);
		pOutputStream.writeObject(fAssociationModelIds);
	}

	private void readObject(ObjectInputStream pInputStream) throws IOException, ClassNotFoundException {
		fReferencedAttributeModel = (LogicalClonedAttributeModel) pInputStream.readObject();
		fAssociationModelIds = (IndexedMap) pInputStream.readObject();
		
		/**
		 * Default-Wert, falls nicht vorhanden
		 */
		if(fAssociationModelIds == null) {
			// A null map read from the stream is replaced with an empty one, so the id lookups
			// below always have a map to work on.
			fAssociationModelIds = new IndexedMap();
		}
	}

	/**
	 * Which columns may be edited is decided by StaticHelpers from the context and column name,
	 * not by this model.
	 */
	@Override
	public boolean canModify(String pColumnName) {
		return StaticHelpers.getClonedAttributeCanModify(getContext(), pColumnName);
	}

	
	@Override
	public String getName() {
		return this.getColumnValue(StaticHelpers.getAttributeNameColumn(getContext())).toString();
	}


	@Override
	public void setName(String pName) {
		setColumnValue(pName, StaticHelpers.getAttributeNameColumn(getContext()));
	}



	public String getReferencedAttributeId() {
		return fReferencedAttributeModel.getId();
	}

	public BaseAttributeModel getReferencedAttribute() {
		return fReferencedAttributeModel;
	}
	
	/**
	 * Prüft alle Parent-ClonedAttributes ab, ob es sich dabei um das übergebene Attribut handelt
	 * @param pAttributeId
	 */
	public boolean isReferencingChildAttribute(String pAttributeId) {
		// Starts with this model and follows getReferencedAttribute while the current model is a
		// cloned referencing attribute whose id differs from pAttributeId. It stops at a match or
		// at the first model that is not cloned, and the result is whether that model's id
		// matches. For example, if this model has id X and references Y, a call with Y steps once
		// and returns true, while a call with X returns true without stepping.
		boolean vResult = false;
		
		BaseAttributeModel vAttributeModel = this;
		
		// suchen
		while(vAttributeModel.isClonedReferencingAttribute() && !pAttributeId.equals(vAttributeModel.getId())) {
			vAttributeModel = ((IClonedAttribute)vAttributeModel).getReferencedAttribute();
		}
		
		if(pAttributeId.equals(vAttributeModel.getId())) {
			vResult = true;
		}
		
		return vResult;
	}
	
	
	/**
	 * Throws ClassCastException unless the argument is a LogicalClonedAttributeModel; on success,
	 * name, description, mandatory flag and data type are refreshed from it.
	 */
	public void setReferencedAttribute(BaseAttributeModel pBaseAttributeModel) {
		fReferencedAttributeModel = (LogicalClonedAttributeModel) pBaseAttributeModel;
		
		updateWithReferencedAttributeValues(getContext());
	}


	@Override
	public void setDataType(ErBaseDataType pDatatype) {
		// Whatever data attributes pDatatype carries, the stored clone has all of them removed.
		ErBaseDataType vClonedDataType = pDatatype.createClonedDataType();
		
		// keine Dataattributen
		vClonedDataType.removeAllDataAttributes();
		
		setColumnValue(vClonedDataType, StaticHelpers.getAttributeDatatypeColumn(getContext()));
	}

	@Override
	public ErBaseDataType getDataType() {
		return (ErBaseDataType) this.getColumnValue(StaticHelpers.getAttributeDatatypeColumn(getContext()));
	}


	/**
	 * Each id is kept as both key and value, so membership is a key lookup.
	 */
	public boolean referencesParentAssociationModelId(String pAssociationId) {
		boolean vResult = false;
		
		if(fAssociationModelIds.containsKey(pAssociationId)) {
			vResult = true;
		}
		
		return vResult;
	}

	public IndexedMap getParentAssociationModels() {
		// Returns a fresh map holding the same ids, so callers that add or remove entries leave
		// this model's set unchanged.
		IndexedMap vNewIndexedMap = new IndexedMap();
		vNewIndexedMap.putAll(fAssociationModelIds);
		
		return vNewIndexedMap;
	}

	
	@Override
	public Boolean isClonedReferencingAttribute() {
		return true;
	}
	
	@Override
	public void compare(ElementPath pAtributePath, IndexedMap pIndexedMap, EntityModelBase pEntityModelBase) {
	  super.compare(pAtributePath, pIndexedMap, pEntityModelBase);
	  
	  BaseChangeRecord changeRecord = null;
	  // pEntityModelBase must be a PhysicalClonedAttributeModel, otherwise this cast throws after
	  // the base comparison has already added its records.
	  PhysicalClonedAttributeModel aClonedAttributeModelT = (PhysicalClonedAttributeModel) pEntityModelBase;
	  ElementPath localAttributePath;
	  
		// A different referenced id yields a ModifyChangeRecord whose path ends in model type and
		// Modify, without Base, with action element CloneReferencedAttr.
		if (!fReferencedAttributeModel.getId().equals(aClonedAttributeModelT.getReferencedAttributeId())) { 
			  localAttributePath = new ElementPath(pAtributePath);
			  localAttributePath.appendPath(new String[]{pEntityModelBase.getModelType(), "Modify"});
			  localAttributePath.setActionElement("CloneReferencedAttr");
			  changeRecord = new ModifyChangeRecord(localAttributePath, aClonedAttributeModelT, this, this.getContainingEntityPartModel().getParentModel().getUniqueIdentifierProvider().getNextChangeSequence());
			  pIndexedMap.put(new Long(changeRecord.getChangeSequence()), changeRecord);		
		}


	  // alle Associations-Ids in pEntityModelBase sichern
	  for (String vParentAssociationModelId : (ArrayList<String>) fAssociationModelIds.orderedKeys()) {
		// Zuerst schauen ob alle Parent-Asociationen auch in PEntiTyModelBase vorhanden sind	
		if(!aClonedAttributeModelT.referencesParentAssociationModelId(vParentAssociationModelId)) { 
			 // Only ids present here but missing in the other model produce a CloneAssoc
			 // CreateChangeRecord, one per id; ids found only in the other model produce none.
			 localAttributePath = new ElementPath(pAtributePath);
			 localAttributePath.appendPath(new String[]{pEntityModelBase.getModelType(), "Modify"});
			 localAttributePath.setActionElement("CloneAssoc");
			 changeRecord = new CreateChangeRecord(localAttributePath, this, this.getContainingEntityPartModel().getParentModel().getUniqueIdentifierProvider().getNextChangeSequence());
			 pIndexedMap.put(new Long(changeRecord.getChangeSequence()), changeRecord);		
		}
	  }
	}

	/**
	 * Updated Datentyp mit zugehörigem LogicalClonedAttribute
	 */
	public void updatePhysicalDataType() {
		// physikalische Datentyp-Werte des Quellattributs uebernehmen
		getDataType().getPhysicalDataType().copyValues(fReferencedAttributeModel.getDataType().getPhysicalDataType());		 
	}
	
	
	/**
	 * Appends to the superclass text a tab, the referenced model with its context, and a newline.
	 */
	@Override
	public String toString() {
		StringBuffer vSb = new StringBuffer();
		vSb.append(super.toString());
		
		vSb.append("\t");
		vSb.append(fReferencedAttributeModel.toString()).append(" ").append(fReferencedAttributeModel.getContext());
		vSb.append("\n");
				
		return vSb.toString();
	}

	public void updateWithClonedAttributeValues() {
		// leer
	}


	/**
	 * Adding an id that is already present changes nothing.
	 */
	public void addParentAssociationModels(String pAssociationModelId) {
		if(!fAssociationModelIds.containsKey(pAssociationModelId)) {
			fAssociationModelIds.put(pAssociationModelId, pAssociationModelId);
		}
	}


	/**
	 * Removing an id that is absent changes nothing.
	 */
	public void removeParentAssociationId(String pAssociationModelId) {
		if(fAssociationModelIds.containsKey(pAssociationModelId)) {
			fAssociationModelIds.remove(pAssociationModelId);
		}
	}
}
