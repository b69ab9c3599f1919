/*
 * Represents the parent-side end of an association. It names a uniqueness group in a parent entity
 * part and presents that group's attributes as its own. Column access by index or by name goes
 * through the COLUMN_PARENTASSOC names, and editability comes from a per-context boolean array in
 * StaticHelpers. The parent entity part and unique id are set through setters after construction,
 * and both must be present before toString or getAttributesAsString run. Serialization writes the
 * unique id, the parent entity part and the owning association, in that order.
 */
package de.calnelix.er.models.entitymodels;

import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.StaticHelpers;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ParentAssociationEndPointModel extends
		BaseAssociationEndPointModel implements Serializable
{
	private static final long	serialVersionUID	= 1000032L;
	/**
	 * Id of the uniqueness group in fParentEntityPartModel that this end point refers to.
	 */
	private String				fUniqueId			= "";
	/**
	 * Stays null until setParentEntityPartModel is called.
	 */
	private EntityPartModel		fParentEntityPartModel = null;
	
	public ParentAssociationEndPointModel(
										final String name,
										final String description,
										final BaseAssociationModel parentBaseAssociationModel)
	{
		// The owning association is stored in the inherited field that getBaseAssociationModel
		// returns and serialization writes.
		super(name, description, COLUMN_PARENTASSOC);
		this.fBaseAssociationModel = parentBaseAssociationModel;
	}

	/**
	 * The field order here must match readObject exactly.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException
	{
		out.writeObject(fUniqueId);
		out.writeObject(fParentEntityPartModel);
		out.writeObject(fBaseAssociationModel);
	}

	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException
	{
		fUniqueId = (String) in.readObject();
		fParentEntityPartModel = (EntityPartModel) in.readObject();
		fBaseAssociationModel = (BaseAssociationModel) in.readObject();
	}

	@Override
	public String getModelType()
	{
		return "ParentAssociation";
	}
	
	/**
	 * Does a linear scan of the first COLUMN_PARENTASSOC_COUNT names and returns -1 when none
	 * equals the given name.
	 */
	@Override
	public int getColumnIndex(final String name)
	{
		int ret = -1;
		for (int i = 0; i < COLUMN_PARENTASSOC_COUNT; i++)
		{
			if (name.equals(COLUMN_PARENTASSOC[i]))
			{
				ret = i;
				break;
			}
		}
		return ret;
	}

	@Override
	public Object getColumnValue(final int index)
	{
		// Index-based access maps the index to a column name and delegates to the name-based
		// accessor.
		return getColumnValue(COLUMN_PARENTASSOC[index]);
	}

	@Override
	public void setColumnValue(	final Object value,
								final int index)
	{
		setColumnValue(value, COLUMN_PARENTASSOC[index]);
	}

	@Override
	public String getName()
	{
		// Resolves the column through getColumnIndex and back through the array, so the name must
		// appear within the first COLUMN_PARENTASSOC_COUNT entries.
		String attr = COLUMN_PARENTASSOC[getColumnIndex("Association name")];
		return (String) getColumnValue(attr);
	}

	@Override
	public void setName(String name)
	{
		String attr = COLUMN_PARENTASSOC[getColumnIndex("Association name")];
		setColumnValue(name, attr);
	}

	@Override
	public String getDescription()
	{
		String attr = COLUMN_PARENTASSOC[getColumnIndex("Description")];
		return (String) getColumnValue(attr);
	}

	@Override
	public void setDescription(String description)
	{
		String attr = COLUMN_PARENTASSOC[getColumnIndex("Description")];
		setColumnValue(description, attr);
	}

	@Override
	public boolean canModify(final String columnName)
	{
		// The name-based check maps the name to an index and reads the context's modifiable flags
		// at that position.
		return canModify(getColumnIndex(columnName));
	}

	@Override
	public boolean canModify(final int columnIndex)
	{
		return StaticHelpers.getParentAssociationModifiable(getContext())[columnIndex];
	}

	public String getUniqueId()
	{
		return fUniqueId;
	}
	
	public void setUniqueId(final String uniqueId)
	{
		this.fUniqueId = uniqueId;
	}
	
	public EntityPartModel getParentEntityPartModel()
	{
		return fParentEntityPartModel;
	}

	public void setParentEntityPartModel(EntityPartModel parentEntityPartModel)
	{
		this.fParentEntityPartModel = parentEntityPartModel;
	}
	
	@Override
	public EntityModelBase createPhysicalModel(String modelType)
	{
		// Parent association end points have no physical counterpart and always return null.
		return null;
	}
	
	@Override
	public BaseAssociationModel getBaseAssociationModel()
	{
		return fBaseAssociationModel;
	}
	
	@Override
	public String toString()
	{
		StringBuffer ret = new StringBuffer();
		// The text is the parent entity's name followed directly by the detailed attribute list of
		// the referenced uniqueness group.
		ret.append(fParentEntityPartModel.getEntityName()); 
		ret.append(getAttributesAsString(true));
		return ret.toString();
	}
	
	public String getAttributesAsString(final boolean withDetails)
	{
		StringBuffer ret = new StringBuffer();

		// Looks up the group by fUniqueId in the parent entity part and delegates the formatting
		// to it, so both the part and the id must be set first.
		BaseUniquenessModel unique = fParentEntityPartModel.getUniquenessModelById(fUniqueId);
		
		ret.append(unique.getAttributesAsString(withDetails));
		
		return ret.toString();
	}

	@Override
	public void compare(ElementPath path, 
						IndexedMap listOfDifferences,	
						EntityModelBase otherModel)
	{
		
	}

}
