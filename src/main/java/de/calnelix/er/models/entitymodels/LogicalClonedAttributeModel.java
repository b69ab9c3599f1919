/*
 * Represents a logical-model attribute that mirrors another logical attribute and records the ids
 * of the parent associations it was cloned through. On construction it copies the referenced
 * attribute's name, description, mandatory flag and data type into its own columns. Clones can
 * point at other clones, so the original attribute is found by walking that chain. Custom
 * serialization writes this class's own state as just the referenced attribute and the association
 * id map. createPhysicalModel turns the clone into a physical cloned attribute for any model type
 * other than "Logical".
 */
package de.calnelix.er.models.entitymodels;

import de.calnelix.er.datatypes.ErBaseDataType;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.entitymodels.physical.PhysicalClonedAttributeModel;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.StaticHelpers;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class LogicalClonedAttributeModel extends LogicalAttributeModel
		implements IClonedAttribute, Serializable
{
	private static final long			serialVersionUID	= 1000032L;

	/**
	 * Source attribute whose values are copied in; it can itself be a clone.
	 */
	private LogicalAttributeModel		fReferencedAttributeModel	= null;
	/**
	 * Used as a set of parent association ids, with each id stored as both key and value.
	 */
	private IndexedMap					fParentAssociationIds		= new IndexedMap();

	public LogicalClonedAttributeModel(
			final LogicalAttributeModel	referencedAttributeModel,
			final IndexedMap			parentAssociationIds,
			final EntityPartModel		parentEntityPartModel)
	{
		// The id comes from the cloned-attribute counter of the model's identifier provider, so
		// the entity part must already belong to a parent model.
		super(parentEntityPartModel.getParentModel()
								   .getUniqueIdentifierProvider()
								   .getClonedAtributeCounter(),
			  parentEntityPartModel);

		// Entries are added to this instance's own map instead of keeping a reference to the
		// caller's map.
		fParentAssociationIds.putAll(parentAssociationIds);
		fReferencedAttributeModel = referencedAttributeModel;
		// This must run after the reference is assigned, because every update step reads from
		// fReferencedAttributeModel.
		updateWithClonedAttributeValues();
	}

	@Override
	public String getId()
	{
		return super.getId();
	}

	/**
	 * Call this again after the referenced attribute changes to refresh every copied column.
	 */
	public void updateWithClonedAttributeValues()
	{
		updateNameDescription();
		updateMandatory();
		updateDataType();
	}

	private void updateNameDescription()
	{
		setColumnValue(fReferencedAttributeModel.getName(),
					   "Attribute name");
		setColumnValue(fReferencedAttributeModel.getDescription(),
					   "Description");
	}
	
	private void updateMandatory()
	{
		setColumnValue(fReferencedAttributeModel.getMandatory(),
					   "Mandatory");
	}

	private void updateDataType()
	{
		setColumnValue(fReferencedAttributeModel.getDataType(),
					   "Data type");
	}

	/**
	 * Must stay in step with readObject, which reads the same two objects in the same order.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException
	{
		out.writeObject(fReferencedAttributeModel);
		out.writeObject(fParentAssociationIds);
	}

	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException
	{
		fReferencedAttributeModel = (LogicalAttributeModel) in.readObject();
		fParentAssociationIds = (IndexedMap) in.readObject();
		// A null map read from the stream is replaced with an empty one, so containsKey, put and
		// remove keep working.
		if (fParentAssociationIds == null)
			fParentAssociationIds = new IndexedMap();
	}

	@Override
	public boolean canModify(String columnName)
	{
		return StaticHelpers.getClonedAttributeCanModify(fContext, columnName);
	}

	@Override
	public String getName()
	{
		return getColumnValue("Attribute name").toString();
	}

	@Override
	public void setName(final String name)
	{
		setColumnValue(name, "Attribute name");
	}

	public String getReferencedAttributeId()
	{
		return fReferencedAttributeModel.getId();
	}

	public BaseAttributeModel getReferencedAttribute()
	{
		return fReferencedAttributeModel;
	}

	/**
	 * Returns true when the given id matches the attribute at the end of the clone chain. For
	 * example, with clone C -> clone B -> attribute A, passing A's id gives true and passing B's
	 * id gives false.
	 */
	public boolean isReferencingChildAttribute(final String clonedReferencingAttributeId)
	{
		boolean ret = false;
		
		BaseAttributeModel refModel = this;
		
		// follow the clone chain down to the original attribute
		while (refModel.isClonedReferencingAttribute())
		{
			refModel = ((IClonedAttribute)refModel).getReferencedAttribute();
		}
		
		if (clonedReferencingAttributeId.equals(refModel.getId()))
			ret = true;
		
		return ret;
	}
	
	/**
	 * Only the data type is refreshed here; name, description and mandatory keep their old values
	 * until updateWithClonedAttributeValues runs. The cast requires a LogicalAttributeModel.
	 */
	public void setReferencedAttribute(BaseAttributeModel referencedAttribute)
	{
		fReferencedAttributeModel = (LogicalAttributeModel) referencedAttribute;
		updateDataType();
	}

	@Override
	public void setDataType(final ErBaseDataType dataType)
	{
		super.setDataType(dataType);
		
		// The superclass stores the given type first. The "Data type" column is then overwritten
		// with a copy whose data attributes are removed.
		ErBaseDataType clonedDataType = dataType.createClonedDataType();
		clonedDataType.removeAllDataAttributes();
		
		setColumnValue(clonedDataType, "Data type");
	}

	@Override
	public ErBaseDataType getDataType()
	{
		// The column name is resolved for the current context rather than taken from the literal
		// "Data type" that the setters use.
		return (ErBaseDataType) getColumnValue(StaticHelpers.getAttributeDatatypeColumn(getContext()));
	}

	public boolean referencesParentAssociationModelId(
			final String parentAssociationModelId)
	{
		boolean ret = false;
		if (fParentAssociationIds.containsKey(parentAssociationModelId))
			ret = true;
		return ret;
	}

	public IndexedMap getParentAssociationModels()
	{
		// Hands out a fresh map, so callers cannot change this clone's association set through it.
		IndexedMap ret = new IndexedMap();
		ret.putAll(fParentAssociationIds);
		return ret;
	}

	@Override
	public Boolean isClonedReferencingAttribute()
	{
		return true;
	}

	@Override
	public EntityModelBase createPhysicalModel(String modelType)
	{
		return createPhysicalModel(modelType, null);
	}
	
	public EntityModelBase createPhysicalModel(
			final String modelType,
			final BaseAttributeModel physicalReferencedAttributeModel)
	{
		BaseAttributeModel ret = null;
		// For "Logical" the result is null. Any other type yields a PhysicalClonedAttributeModel
		// that shares this clone's association ids and entity part.
		if (!"Logical".equals(modelType))
		{
			ret = new PhysicalClonedAttributeModel(this, modelType, fParentAssociationIds, getContainingEntityPartModel());
						
			// When a physical referenced attribute is given, a copy of its data type replaces the
			// one taken from this clone.
			if(physicalReferencedAttributeModel != null)
				ret.setDataType(physicalReferencedAttributeModel.getDataType().createClonedDataType());
		}

		return ret;
	}

	@Override
	public String toString()
	{
		StringBuffer ret = new StringBuffer();
		ret.append(super.toString());
		ret.append("\t");
		// Output is the base description, a tab, the referenced attribute's text and a newline.
		ret.append(fReferencedAttributeModel.toString());
		ret.append("\n");
		return ret.toString();
	}
	
	public void addParentAssociationModels(
			final String parentAssociationModelId)
	{
		// Duplicate ids are ignored, so each association is recorded once.
		if (!fParentAssociationIds.containsKey(parentAssociationModelId))
		{
			fParentAssociationIds.put(	parentAssociationModelId, 
										parentAssociationModelId);
		}
	}
	
	public void removeParentAssociationId(
			final String parentAssociationModelId)
	{
		if (fParentAssociationIds.containsKey(parentAssociationModelId))
		{
			fParentAssociationIds.remove(parentAssociationModelId);
		}
	}
}
