/*
 * Logical-level uniqueness group that tracks an ordered set of member attributes and an
 * "Identifying" flag. The group name is stored in the "Group name" column, and description is not
 * kept. Removing an attribute also rebuilds the "Attributes" summary column and marks the model
 * changed. The ids come either from the caller or from the model's uniqueness counter.
 */
package de.calnelix.er.models.entitymodels;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.IndexedMap;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LogicalUniquenessModel extends BaseUniquenessModel implements
		Serializable
{
	private static final long	serialVersionUID	= 1000032L;

	public LogicalUniquenessModel(
			final String uniqueid,
			final EntityPartModel parentEntityPartModel)
	{
		super(	uniqueid,
				"Logical",
				COLUMN_UNIQUENESS,
				parentEntityPartModel);

		// Seeds column COLUMN_UNIQUENESS[1] with the first CELLEDITOR_BOOLEAN_OBJ_VALUES entry and
		// flags the new group as changed.
		fValues.put(COLUMN_UNIQUENESS[1],CELLEDITOR_BOOLEAN_OBJ_VALUES[0]); 
		fHasChanged = Boolean.TRUE;
	}

	public LogicalUniquenessModel(
			final EntityPartModel parentEntityPartModel)
	{
		// This constructor draws the next id from the model-wide uniqueness counter; the other one
		// accepts an explicit id.
		this(	parentEntityPartModel.getParentModel()
									.getUniqueIdentifierProvider()
									.getUniquenessCounter(),
				parentEntityPartModel);
	}

	private void writeObject(ObjectOutputStream out) throws IOException
	{
	}

	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException
	{
	}

	@Override
	public boolean isIdentifying()
	{
		// Unboxes the stored value, so the "Identifying" column must hold a Boolean.
		return (Boolean) getColumnValue("Identifying");
	}

	@Override
	public void setIdentifying(final boolean identifying)
	{
		setColumnValue(Boolean.valueOf(identifying), "Identifying");
	}

	@Override
	public void setName(final String name)
	{
		// The column name is resolved through getColumnIndex and the COLUMN_UNIQUENESS array, not
		// passed as a literal.
		setColumnValue(	name,
						COLUMN_UNIQUENESS[getColumnIndex("Group name")]);
	}

	@Override
	public String getName()
	{
		return (String) getColumnValue("Group name");
	}

	@Override
	public void setDescription(final String description)
	{

	}

	@Override
	public String getDescription()
	{
		// Descriptions are not stored, so this always returns an empty string and the setter
		// discards its input.
		return "";
	}

	public void removeAttribute(final LogicalAttributeModel attributeModel)
	{
		removeAttributeById(attributeModel.getId());
	}

	@Override
	public void removeAttributeById(final String attributeModelId)
	{
		// Finds the first attribute whose id matches, removes the entry under that id and stops
		// scanning.
		for (BaseAttributeModel attributeModel : (ArrayList<BaseAttributeModel>) fAttributeModels.orderedValues())
		{
			if (attributeModelId.equals(attributeModel.getId()))
			{
				fAttributeModels.remove(attributeModelId);
				fHasChanged = Boolean.TRUE;
				break;
			}
		}
		// The "Attributes" summary is rebuilt and the change flag is set even when no attribute
		// matched.
		fValues.put("Attributes", getAttributesAsString(false));
		fHasChanged = Boolean.TRUE;
	}

	@Override
	public void mergeAttributes(List physicalAttributeModels)
	{
	}

	@Override
	public DataAttribute getPhysicalDataAttribute()
	{
		return null;
	}

	@Override
	public void setPhysicalDataAttribute(
			final DataAttribute physicalDataAttribute)
	{
	}

	@Override
	public void compare(ElementPath path, 
			IndexedMap listOfDifferences,	
			EntityModelBase otherModel)
	{

	}


}
