/*
 * Sets the logical entity's name from the physical entity and clears its pre, post and other data
 * attribute lists. No description and no data attributes are taken over from the physical side.
 */
package de.calnelix.er.models.entitymodels.merger;

import de.calnelix.er.models.entitymodels.BaseEntityModel;
import de.calnelix.er.models.entitymodels.EntityModelBase;

public class PhysicalToLogicalEntityModelMerger
implements IErModelMerger
{

	/**
	 * {@inheritDoc}
	 * @see de.calnelix.er.models.entitymodels.merger.IErModelMerger#merge(de.calnelix.er.models.entitymodels.EntityModelBase,
	 *      de.calnelix.er.models.entitymodels.EntityModelBase)
	 */
	public void merge(EntityModelBase sourceEntity, EntityModelBase targetEntity)
	{
		BaseEntityModel logicalEntity = (BaseEntityModel) targetEntity;
		BaseEntityModel physicalEntity = (BaseEntityModel) sourceEntity;

		logicalEntity.setName(physicalEntity.getName()); // Entity name

		// DataAttributes
		logicalEntity.removeAllPreDataAttribute();
		// After these calls all three lists are empty, whatever they held before.
		logicalEntity.removeAllPostDataAttribute();
		logicalEntity.removeAllOtherDataAttribute();
	}
}
