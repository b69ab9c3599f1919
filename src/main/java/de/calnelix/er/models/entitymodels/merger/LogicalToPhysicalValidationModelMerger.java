/*
 * Copies a logical validation's name, description and domain onto the physical validation and
 * seeds its template data attributes from the logical ones. The seeding runs over every change
 * type in BaseChangeRecord.CHANGE_TYPES, so values already held on the physical side survive any
 * later merge.
 */
package de.calnelix.er.models.entitymodels.merger;

import de.calnelix.er.models.changerecords.BaseChangeRecord;
import de.calnelix.er.models.entitymodels.BaseValidationModel;
import de.calnelix.er.models.entitymodels.EntityModelBase;

public class LogicalToPhysicalValidationModelMerger implements IErModelMerger
{
	private MergeContexts fMergeContexts = null;

	/**
	 * Create a new instance of this merger.
	 * 
	 * @param mergeContexts
	 *            The current merge context
	 */
	public LogicalToPhysicalValidationModelMerger(MergeContexts mergeContexts)
	{
		fMergeContexts = mergeContexts;
	}

	/**
	 * {@inheritDoc}
	 * @see de.calnelix.er.models.entitymodels.merger.IErModelMerger#merge(de.calnelix.er.models.entitymodels.EntityModelBase,
	 *      de.calnelix.er.models.entitymodels.EntityModelBase)
	 */
	public void merge(EntityModelBase sourceValidation, EntityModelBase targetValidation)
	{
		BaseValidationModel logicalValidation = (BaseValidationModel) sourceValidation;
		BaseValidationModel physicalValidation = (BaseValidationModel) targetValidation;

		physicalValidation.setName(logicalValidation.getName());
		physicalValidation.setDescription(logicalValidation.getDescription());
		physicalValidation.setDomain(logicalValidation.getDomain());

		// Only change attributes if no values already exist.
		if (!physicalValidation.getTemplateAdapter().getTemplateDataAttributeMaps().hasData())
		{
			// Each change type is copied separately, so the physical maps receive the logical data
			// attributes under the same change type keys.
			for (int i = 0; i < BaseChangeRecord.CHANGE_TYPES.length; i++)
			{
				physicalValidation.getTemplateAdapter().getTemplateDataAttributeMaps().addDataAttributes(
						BaseChangeRecord.CHANGE_TYPES[i],
						logicalValidation.getTemplateAdapter().getTemplateDataAttributeMaps().getDataAttributes(
								BaseChangeRecord.CHANGE_TYPES[i]));
			}
		}
	}
}
