/*
 * Copies association fields in the opposite direction to the logical-to-physical merger. The
 * second argument's name, description, association number, parent unique id, name and description,
 * and child name, description, data attribute and referencing attributes are written onto the
 * first argument. The first argument, named source, is therefore the one that changes.
 */
package de.calnelix.er.models.entitymodels.merger;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.models.entitymodels.BaseAssociationModel;
import de.calnelix.er.models.entitymodels.EntityModelBase;

public class PhysicalToLogicalAssociationModelMerger implements IErModelMerger
{

	/**
	 * {@inheritDoc}
	 * @see de.calnelix.er.models.entitymodels.merger.IErModelMerger#merge(de.calnelix.er.models.entitymodels.EntityModelBase,
	 *      de.calnelix.er.models.entitymodels.EntityModelBase)
	 */
	public void merge(EntityModelBase sourceModel, EntityModelBase targetModel)
	{
		BaseAssociationModel logicalAssoc = (BaseAssociationModel) sourceModel;
		BaseAssociationModel physicalAssoc = (BaseAssociationModel) targetModel;

		logicalAssoc.setName(physicalAssoc.getName());
		logicalAssoc.setDescription(physicalAssoc.getDescription());
		logicalAssoc.setAssociationNumber(physicalAssoc.getAssociationNumber());

		logicalAssoc.getParentModel().setUniqueId(physicalAssoc.getParentModel().getUniqueId());
		logicalAssoc.getParentModel().setName(physicalAssoc.getParentModel().getName());
		logicalAssoc.getParentModel().setDescription(physicalAssoc.getParentModel().getDescription());

		logicalAssoc.getChildModel().setName(physicalAssoc.getChildModel().getName());
		logicalAssoc.getChildModel().setDescription(physicalAssoc.getChildModel().getDescription());
		// Only the child data attribute goes through createDataAttribute; the referencing
		// attributes are passed as the getter returns them.
		logicalAssoc.getChildModel().setDataAttribute(
				DataAttribute.createDataAttribute(physicalAssoc.getChildModel().getDataAttribute()));
		logicalAssoc.getChildModel().setReferecingAttributes(
				physicalAssoc.getChildModel().getReferencingAttributes());
	}

}
