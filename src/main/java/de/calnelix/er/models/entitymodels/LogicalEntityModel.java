/*
 * Logical-level entity model that stores its name and description in columns whose names are
 * resolved by StaticHelpers for the current context. It has no base table template. The template
 * setter and compare do nothing.
 */
package de.calnelix.er.models.entitymodels;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.StaticHelpers;

import java.io.Serializable;

public class LogicalEntityModel extends BaseEntityModel implements Serializable
{

	private static final long	serialVersionUID	= 1000032L;

	public LogicalEntityModel(
							EntityPartModel parentEntityPart)
	{
		// Every logical entity model is built with the same fixed id string "EM 1", unlike the
		// counter-based ids of the other part models.
		super(	"EM 1", 
				"Logical",
				COLUMN_ENTITY,
				parentEntityPart);		
	}

	@Override
	public String getDescription()
	{
		// Casts to String, so this column must hold a String or null.
		return (String) getColumnValue(StaticHelpers.getEntityDescriptionColumn(getContext()));
	}
	
	@Override
	public void setDescription(final String description)
	{
		setColumnValue(	description, StaticHelpers.getEntityDescriptionColumn(getContext()));
	}
	
	@Override
	public void setName(String entityName)
	{
		String attr = StaticHelpers.getEntityNameColumn(getContext());
		setColumnValue(entityName, attr);
	}
	
	@Override
	public String getName()
	{
		String attr = StaticHelpers.getEntityNameColumn(getContext());
		return (String)(getColumnValue(attr));
	}

	public DataAttribute getBaseTableTemplate()
	{
		// Logical entities carry no base table template; the matching setter ignores its argument.
		return null;
	}

	public void setBaseTableTemplate(
			final DataAttribute baseTableTemplate)
	{

	}

	/**
	 * Logical entities report no differences, so nothing is added to listOfDifferences.
	 */
	@Override
	public void compare(ElementPath path, 
						IndexedMap listOfDifferences,	
						EntityModelBase otherModel)
	{
		
	}

}
