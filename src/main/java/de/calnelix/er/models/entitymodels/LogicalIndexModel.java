/*
 * Logical-level index model whose name is stored in the "Key group" column and whose description
 * is stored in "Description". Its id comes from the model-wide index counter, and compare adds no
 * differences.
 */
package de.calnelix.er.models.entitymodels;

import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.IndexedMap;

public class LogicalIndexModel extends BaseIndexModel
{
	private static final long	serialVersionUID	= 1000032L;

	public LogicalIndexModel(
			final EntityPartModel parentEntityPartModel)
	{
		// The entity part must already be attached to a parent model so the index counter can
		// supply a unique id.
		super(	parentEntityPartModel.getParentModel()
										.getUniqueIdentifierProvider()
										.getIndexModelCounter(),
				"Logical",
				COLUMN_INDEX_LOGICAL,
				parentEntityPartModel);
	}
	
	@Override
	public String getDescription()
	{
		return (String) getColumnValue("Description");
	}

	@Override
	public String getName()
	{
		// The index name is the key group value, cast to String.
		return (String) getColumnValue("Key group");
	}

	@Override
	public void setDescription(final String description)
	{
		setColumnValue(description, "Description");
	}

	@Override
	public void setName(final String name)
	{
		setColumnValue(name, "Key group");
	}

	@Override
	public void compare(ElementPath path, 
						IndexedMap listOfDifferences,	
						EntityModelBase otherModel)
	{
		
	}

}
