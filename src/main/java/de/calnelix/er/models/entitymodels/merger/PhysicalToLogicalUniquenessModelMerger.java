/*
 * Copies the physical uniqueness constraint's name, identifying flag and description onto the
 * logical one and leaves the logical attribute list unchanged.
 */
package de.calnelix.er.models.entitymodels.merger;

import de.calnelix.er.models.entitymodels.BaseUniquenessModel;
import de.calnelix.er.models.entitymodels.EntityModelBase;

public class PhysicalToLogicalUniquenessModelMerger implements IErModelMerger
{

	/**
	 * {@inheritDoc}
	 * @see de.calnelix.er.models.entitymodels.merger.IErModelMerger#merge(de.calnelix.er.models.entitymodels.EntityModelBase,
	 *      de.calnelix.er.models.entitymodels.EntityModelBase)
	 */
	public void merge(EntityModelBase sourceUniqueness, EntityModelBase targetUniqueness)
	{
		BaseUniquenessModel logicalUniqueness = (BaseUniquenessModel) targetUniqueness;
		BaseUniquenessModel physicalUniqueness = (BaseUniquenessModel) sourceUniqueness;

		// Because attributes are not touched in this direction, no id lookup of attribute models
		// is needed.
		logicalUniqueness.setName(physicalUniqueness.getName());
		logicalUniqueness.setIdentifying(physicalUniqueness.isIdentifying());
		logicalUniqueness.setDescription(physicalUniqueness.getDescription());
	}
}
