/*
 * Holds a physical-level attribute that mirrors a referenced attribute from another context: the
 * constructor copies name, description, data type and a negated mandatory flag into this model's
 * columns. The mandatory column stores the negation, so getMandatory and setMandatory invert on
 * every access, and getMandatoryAsString reads the raw value as a nullability flag. Writes through
 * setColumnValue mark the model as changed. Data type writes are also pushed to cloned referencing
 * attributes in child entity parts that are linked through uniqueness models. compare emits
 * ModifyChangeRecords into an IndexedMap keyed by change sequence, and loadTemplates fills create,
 * modify and delete templates from token provider defaults.
 */
package de.calnelix.er.models.entitymodels.physical;

import de.calnelix.er.configuration.TemplateCombination;
import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.datatypes.ErBaseDataType;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.changerecords.BaseChangeRecord;
import de.calnelix.er.models.changerecords.ModifyChangeRecord;
import de.calnelix.er.models.entitymodels.BaseAssociationModel;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.models.entitymodels.BaseEntityModel;
import de.calnelix.er.models.entitymodels.BaseUniquenessModel;
import de.calnelix.er.models.entitymodels.EntityModelBase;
import de.calnelix.er.models.entitymodels.IClonedAttribute;
import de.calnelix.er.models.entitymodels.LogicalAttributeModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.utils.StaticHelpers;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

public class PhysicalAttributeModel extends BaseAttributeModel implements Serializable {

	private static final long serialVersionUID = 1000032L;

	/**
	 * Attribute from which the constructor copied its values; it is the only instance field this
	 * class writes during serialization.
	 */
	private BaseAttributeModel fReferencedAttributeModel = null;

	/**
	 * pName is the column set for pContext, supplied by the public constructor, while the
	 * referenced attribute's own context picks the source columns, so each value moves from one
	 * column layout to the other.
	 */
	private PhysicalAttributeModel(BaseAttributeModel pReferencedAttributeModel, String pContext, String[] pName, EntityPartModel pContainingEntityPartModel) {
		super(pReferencedAttributeModel.getId(), pContext, pName, pContainingEntityPartModel);
		
		// gefundenen Attributname übernehmen
		super.setColumnValue(pReferencedAttributeModel.getColumnValue(StaticHelpers.getAttributeNameColumn(pReferencedAttributeModel.getContext())), StaticHelpers.getAttributeNameColumn(pContext));
		// These copies call super.setColumnValue and bypass this class's override, so building the
		// model neither marks it as changed nor propagates the data type to child attributes.
		super.setColumnValue(pReferencedAttributeModel.getColumnValue(StaticHelpers.getAttributeDescriptionColumn(pReferencedAttributeModel.getContext())), StaticHelpers.getAttributeDescriptionColumn(pContext));
		
		/** Die Flags müssen invertiert werden */
		super.setColumnValue(!(Boolean) pReferencedAttributeModel.getColumnValue(StaticHelpers.getAttributeMandatoryColumn(pReferencedAttributeModel.getContext())), StaticHelpers.getAttributeMandatoryColumn(pContext));

		// The mandatory copy above needs a non-null Boolean in the referenced model, because it is
		// cast and unboxed before being negated; a referenced true is stored as false.
		super.setColumnValue(pReferencedAttributeModel.getColumnValue(StaticHelpers.getAttributeDatatypeColumn(pReferencedAttributeModel.getContext())), StaticHelpers.getAttributeDatatypeColumn(pContext));

		fReferencedAttributeModel = pReferencedAttributeModel;
		
		// Construction carries on after logging, but loadTemplates and compare call into the
		// containing part directly and need it to be set.
		if(this.getContainingEntityPartModel() == null) {
			Logger.error(this.getClass().getName(), "Containing EntityPartModel is null.");
		}
	}

	public PhysicalAttributeModel(BaseAttributeModel pReferencedAttributeModel, String pContext, EntityPartModel pContainingEntityPartModel) {
		this(pReferencedAttributeModel, pContext, StaticHelpers.getAttributeColumns(pContext), pContainingEntityPartModel);
	}
	
	/**
	 * writeObject and readObject must stay in step: one object is written and the same one is read
	 * back and cast to LogicalAttributeModel, so a referenced attribute of another type fails with
	 * ClassCastException on reading.
	 */
	private void writeObject(ObjectOutputStream pOutputStream) throws IOException {
		pOutputStream.writeObject(fReferencedAttributeModel);
	}

	private void readObject(ObjectInputStream pInputStream) throws IOException, ClassNotFoundException {
		fReferencedAttributeModel = (LogicalAttributeModel) pInputStream.readObject();
	}

	public void loadTemplates() {
		// Runs only while the template adapter holds no data, so a second call leaves templates
		// that are already loaded untouched.
		if (this.getTemplateAdapter().hasData() == false) {

			// Template-Bezeichnungen holen
			TemplateCombination atc = getTemplateAdapter().getTemplateCombination();

			// Paths are rooted at the default entity of the containing part's category, not at the
			// entity that holds this attribute.
			BaseEntityModel vBaseEntityModel = getContainingEntityPartModel().getEntityCategoryModel().getDefaultEntity();

			ElementPath tPath;

			// For each change type, three paths of the form
			// default-entity-path/Base/change-type/this-attribute-path/Base/Create, Modify or
			// Delete are built. The token provider for each path's context supplies default data
			// attributes, which are copied into the matching template of the same combination.
			for (int i = 0; i < BaseChangeRecord.CHANGE_TYPES.length; i++) {

				// Create-Container
				tPath = new ElementPath(vBaseEntityModel.getElementPath());
				// Only the create path starts from a new ElementPath built from the entity's path;
				// the modify and delete paths append to the object that getElementPath returns.
				tPath.appendPath("Base");
				tPath.appendPath(BaseChangeRecord.CHANGE_TYPES[i]);
				tPath.appendPath(this.getElementPath().getPathAsString());
				tPath.appendPath("Base");
				tPath.appendPath("Create");
				atc.getCreateCombination().getCreateTemplate().copyValues(TokenManager.getInstance().getTokenProvider(tPath.getContext()).getDefaultDataAttribute(tPath.getPathAsString()));

				// Modify-Container
				tPath = vBaseEntityModel.getElementPath();
				tPath.appendPath("Base");
				tPath.appendPath(BaseChangeRecord.CHANGE_TYPES[i]);
				tPath.appendPath(this.getElementPath().getPathAsString());
				tPath.appendPath("Base");
				tPath.appendPath("Modify");
				atc.getModifyCombination().getModifyTemplate().copyValues(TokenManager.getInstance().getTokenProvider(tPath.getContext()).getDefaultDataAttribute(tPath.getPathAsString()));

				// Delete-Container
				tPath = vBaseEntityModel.getElementPath();
				tPath.appendPath("Base");
				tPath.appendPath(BaseChangeRecord.CHANGE_TYPES[i]);
				tPath.appendPath(this.getElementPath().getPathAsString());
				tPath.appendPath("Base");
				tPath.appendPath("Delete");
				atc.getDeleteCombination().getDeleteTemplate().copyValues(TokenManager.getInstance().getTokenProvider(tPath.getContext()).getDefaultDataAttribute(tPath.getPathAsString()));
			}
		}
	}

	@Override
	public String getName() {
		return this.getColumnValue(StaticHelpers.getAttributeNameColumn(getContext())).toString();
	}

	@Override
	public void setName(String pName) {
		setColumnValue(pName, StaticHelpers.getAttributeNameColumn(getContext()));
	}

	@Override
	public String getDescription() {
		return this.getColumnValue(StaticHelpers.getAttributeDescriptionColumn(getContext())).toString();
	}
	@Override
	public void setDescription(String pDescription) {
		setColumnValue(pDescription, StaticHelpers.getAttributeDescriptionColumn(getContext()));
	}

	/**
	 * Undoes the stored negation: a stored false, meaning not nullable, yields mandatory true.
	 */
	@Override
	public Boolean getMandatory() {
		// doppelte Invertierung
		return !(Boolean) this.getColumnValue(StaticHelpers.getAttributeMandatoryColumn(getContext()));
	}
	
	
	@Override
	public ErBaseDataType getDataType() {
		return (ErBaseDataType) this.getColumnValue(StaticHelpers.getAttributeDatatypeColumn(getContext()));
	}

	@Override
	public void setDataType(ErBaseDataType pDatatype) {
		setColumnValue(pDatatype, StaticHelpers.getAttributeDatatypeColumn(getContext()));
	}

	/**
	 * Stores the negation, so setMandatory(true) writes false. A null argument fails on unboxing.
	 * The write goes through the override below and marks the model as changed.
	 */
	@Override
	public void setMandatory(Boolean pMandatory) {
		// invertiert speichern
		this.setColumnValue(!pMandatory, StaticHelpers.getAttributeMandatoryColumn(getContext()));
	}

	/**
	 * Reads the raw stored flag as nullability: stored true (not mandatory) gives "NULL", stored
	 * false (mandatory) gives "NOT NULL".
	 */
	@Override
	public String getMandatoryAsString() {
		if((Boolean)getColumnValue(StaticHelpers.getAttributeMandatoryColumn(getContext()))) {
			return "NULL";
		}else {
			return "NOT NULL";
		}
	}
	
	/**
	 * The column name is the name column value, so the name check in compare goes through getName.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public String getColumnName() {
		return this.getName();
	}

	/**
	 * Every write through this method flags the model as changed, including the writes that
	 * subclasses make while refreshing from a referenced model.
	 */
	@Override
	public void setColumnValue(Object pValue, String pColumnName) {
		super.setColumnValue(pValue, pColumnName);
		setHasChanged(Boolean.TRUE);
		
		/**
		 * Physical Values in Child Models setzen
		 */
		if(pColumnName.equals(StaticHelpers.getAttributeDatatypeColumn(this.getContext()))) {		
			// Only data type writes propagate. The chain runs from the parent associations of the
			// containing part to the uniqueness models that include this attribute. For each
			// association whose parent model's unique id equals a uniqueness model's id, it visits
			// every cloned attribute id that the child entity part records for that association.
			if(this.getContainingEntityPartModel() != null) {
	
				// Datentyp wird im alle anderen ChildAttributen gespeichtert
				// Parent-Associations suchen mit entsprechenden Attribut
				BaseAssociationModel[] pams = this.getContainingEntityPartModel().getParentAssociationCategoryModel().getParentAssociationModels();
				
				// UIDS raussuchen
				List<BaseUniquenessModel> uniqueModels = (List<BaseUniquenessModel>) this.getContainingEntityPartModel().getUniquenessCategoryModel().getUniqueModelsForAttribute(this.getId());
				
				// suchen in Parents von PAM, die der Unique gehören
				for(BaseUniquenessModel uniqueModel : uniqueModels) {
					for(int i=0; i < pams.length;i++) {
						
						if(uniqueModel.getId().equals(pams[i].getParentModel().getUniqueId())) { // match gefunden	
							// Child-AttributModels
							for(Object vAttrId : pams[i].getChildModel().getChildEntityPartModel().getAttributeCategoryModel().getClonedAttributeIds(pams[i].getId())) {
								String vAttrIdx = vAttrId.toString();
	
								//Child-Attribut
								BaseAttributeModel amc = pams[i].getChildModel().getChildEntityPartModel().getAttributeByIdAndContext(vAttrIdx, this.getContext());
	
								
								// The child is looked up in this model's context. It gets the type
								// only if it is a cloned referencing attribute whose reference
								// chain reaches this attribute's id, and each child receives its
								// own createDataTypeCopy result, so pValue must be an
								// ErBaseDataType here. If the child is itself a
								// PhysicalAttributeModel, its override repeats the propagation one
								// level further down.
								if(amc != null) {
									if(amc.isClonedReferencingAttribute()) {
										if(((IClonedAttribute)amc).isReferencingChildAttribute(this.getId())) { // Attribut muss auf das ParentAttribut zeigen
											// Datentypen kopieren
											amc.setColumnValue(((ErBaseDataType)pValue).createDataTypeCopy(), pColumnName);								
										}
									}
								}else {
									Logger.error(this.getClass().getName(), "ClonedReferencingAttributeModel not found for Attribute id: " + vAttrIdx);
								}
							}
						}
					}
				}
			}else {
				Logger.error(this.getClass().getName(), "Not containing EntityPartModel for : " + this.getName());
			}
		}
	}

	/**
	 * pEntityModelBase must be a BaseAttributeModel. Each difference adds one ModifyChangeRecord,
	 * stored under its change sequence, which comes from the identifier provider of the containing
	 * part's parent model. The name and description records set an action element; the mandatory
	 * and data type records do not.
	 */
	@Override
	public void compare(ElementPath pAttributePath, IndexedMap pIndexedMap, EntityModelBase pEntityModelBase) {

		BaseChangeRecord changeRecord = null;
		BaseAttributeModel otherAttributeModel = (BaseAttributeModel) pEntityModelBase;
		ElementPath localAttributePath;

		if (!this.getColumnName().equals(otherAttributeModel.getColumnName())) {
			localAttributePath = new ElementPath(pAttributePath);
			localAttributePath.appendPath(new String[] { otherAttributeModel.getModelType(), "Base", "Modify" });
			localAttributePath.setActionElement("Name");
			changeRecord = new ModifyChangeRecord(localAttributePath, otherAttributeModel, this, this.getContainingEntityPartModel().getParentModel().getUniqueIdentifierProvider().getNextChangeSequence());

			pIndexedMap.put(new Long(changeRecord.getChangeSequence()), changeRecord);

		}
		if (!this.getDescription().equals(otherAttributeModel.getDescription())) {
			localAttributePath = new ElementPath(pAttributePath);
			localAttributePath.appendPath(new String[] { otherAttributeModel.getModelType(), "Base", "Modify" });
			localAttributePath.setActionElement("Description");
			changeRecord = new ModifyChangeRecord(localAttributePath, otherAttributeModel, this, this.getContainingEntityPartModel().getParentModel().getUniqueIdentifierProvider().getNextChangeSequence());
			pIndexedMap.put(new Long(changeRecord.getChangeSequence()), changeRecord);
		}
		// The data type is compared only when the mandatory flags agree, so a pair that differs in
		// both the flag and the type yields a single record from this branch.
		if (this.getMandatory().booleanValue() != otherAttributeModel.getMandatory().booleanValue()) {
			localAttributePath = new ElementPath(pAttributePath);
			localAttributePath.appendPath(new String[] { otherAttributeModel.getModelType(), "Base", "Modify" });
			changeRecord = new ModifyChangeRecord(localAttributePath, otherAttributeModel, this, this.getContainingEntityPartModel().getParentModel().getUniqueIdentifierProvider().getNextChangeSequence());
			pIndexedMap.put(new Long(changeRecord.getChangeSequence()), changeRecord);
		}else if(!this.getDataType().isEqualTo(otherAttributeModel.getDataType())){
			// Nicht nur die Bezeichnung, sondern auch der Typ  muss gleich sein
			localAttributePath = new ElementPath(pAttributePath);
			localAttributePath.appendPath(new String[] { otherAttributeModel.getModelType(), "Base", "Modify" });
			changeRecord = new ModifyChangeRecord(localAttributePath, otherAttributeModel, this, this.getContainingEntityPartModel().getParentModel().getUniqueIdentifierProvider().getNextChangeSequence());
			pIndexedMap.put(new Long(changeRecord.getChangeSequence()), changeRecord);
		}
	}
}
