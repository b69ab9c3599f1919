/*
 * Contract for an attribute that is a clone of another attribute: it knows the parent association
 * ids it is tied to and the attribute it references. ChildAssociationEndPointModel keys
 * referencing attributes by getId, and LogicalAttributeModel.setDataType calls
 * setReferencedAttribute on each referencing attribute after a data type change.
 */
package de.calnelix.er.models.entitymodels;

import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.utils.IndexedMap;

public interface IClonedAttribute {
	public boolean referencesParentAssociationModelId(String pParentAssociationModelId);

	public IndexedMap getParentAssociationModels();

	public void addParentAssociationModels(String pParentAssociationModelId);

	abstract public void removeParentAssociationId(String pParentAssociationModelId);

	public String getReferencedAttributeId();

	public BaseAttributeModel getReferencedAttribute();

	public boolean isReferencingChildAttribute(String pChildAttributeId);

	public String getId();

	public String getName();

	/**
	 * LogicalAttributeModel.setDataType calls this with itself after its data type changes.
	 */
	public void setReferencedAttribute(BaseAttributeModel pAttributeModel);

	public EntityPartModel getContainingEntityPartModel();

	public void updateWithClonedAttributeValues();
}
