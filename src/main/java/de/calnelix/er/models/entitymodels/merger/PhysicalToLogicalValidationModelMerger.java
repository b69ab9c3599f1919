/*
 * Copies the physical validation's name, description and domain onto the logical validation; the
 * logical template data attributes stay as they are.
 */
package de.calnelix.er.models.entitymodels.merger;

import de.calnelix.er.models.entitymodels.BaseValidationModel;
import de.calnelix.er.models.entitymodels.EntityModelBase;

public class PhysicalToLogicalValidationModelMerger implements IErModelMerger
{

	/**
	 * {@inheritDoc}
	 * @see de.calnelix.er.models.entitymodels.merger.IErModelMerger#merge(de.calnelix.er.models.entitymodels.EntityModelBase,
	 *      de.calnelix.er.models.entitymodels.EntityModelBase)
	 */
	public void merge(EntityModelBase sourceValidation, EntityModelBase targetValidation)
	{
		BaseValidationModel logicalValidation = (BaseValidationModel) targetValidation;
		BaseValidationModel physicalValidation = (BaseValidationModel) sourceValidation;

		// Both arguments are cast to BaseValidationModel, with the target as the logical side
		// being changed.
		logicalValidation.setName(physicalValidation.getName());
		logicalValidation.setDescription(physicalValidation.getDescription());
		logicalValidation.setDomain(physicalValidation.getDomain());
	}
}
