/*
 * Logical-level validation model that keeps its name in the "Validations" column and its
 * description in "Description". Its id comes from the model-wide validation counter.
 */
package de.calnelix.er.models.entitymodels;

import de.calnelix.er.models.EntityPartModel;

public class LogicalValidationModel extends BaseValidationModel
{
	public LogicalValidationModel(
			final EntityPartModel parentEntityPartModel)
	{
		// The entity part must already belong to a parent model so the validation counter can
		// supply a unique id.
		super(	parentEntityPartModel.getParentModel()
										.getUniqueIdentifierProvider()
										.getValidationModelCounter(),
				"Logical", COLUMN_VALIDATION_LOGICAL, parentEntityPartModel);
	}

	@Override
	public String getDescription()
	{
		return (String) getColumnValue("Description");
	}

	@Override
	public String getName()
	{
		return (String) getColumnValue("Validations");
	}

	@Override
	public void setDescription(final String description)
	{
		setColumnValue(description, "Description");
	}

	@Override
	public void setName(final String name)
	{
		setColumnValue(name, "Validations");
	}


}
