/*
 * Writes a physical attribute's name, mandatory flag and data type onto the logical attribute,
 * with the source as the physical side and the target as the logical side.
 */
package de.calnelix.er.models.entitymodels.merger;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.models.entitymodels.EntityModelBase;

public class PhysicalToLogicalAttributeModelMerger implements IErModelMerger
{

	/**
	 * {@inheritDoc}
	 * @see de.calnelix.er.models.entitymodels.merger.IErModelMerger#merge(de.calnelix.er.models.entitymodels.EntityModelBase,
	 *      de.calnelix.er.models.entitymodels.EntityModelBase)
	 */
	public void merge(EntityModelBase sourceModel, EntityModelBase targetModel)
	{
		BaseAttributeModel logicalAttr = (BaseAttributeModel) targetModel;
		BaseAttributeModel physicalAttr = (BaseAttributeModel) sourceModel;

		// The logical name comes from the physical name, not from a column name.
		logicalAttr.setName(physicalAttr.getName());
		logicalAttr.setMandatory(physicalAttr.getMandatory().booleanValue());
		// The data type goes through createDataTypeCopy and its physical type through
		// DataAttribute.createDataAttribute before being set on the logical attribute.
		logicalAttr.setDataType(physicalAttr.getDataType().createDataTypeCopy());
		logicalAttr.getDataType().setPhysicalDataType( //
				DataAttribute.createDataAttribute(physicalAttr.getDataType().getPhysicalDataType()));
	}

}
