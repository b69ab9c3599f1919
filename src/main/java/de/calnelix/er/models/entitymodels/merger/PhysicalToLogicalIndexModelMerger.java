/*
 * Does the index merge in reverse: the logical index takes the physical index's name, description,
 * unique flag and domain. Its attribute names and data attributes are cleared and refilled from
 * the physical index in iteration order.
 */
package de.calnelix.er.models.entitymodels.merger;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.models.entitymodels.BaseIndexModel;
import de.calnelix.er.models.entitymodels.EntityModelBase;

import java.util.Iterator;

public class PhysicalToLogicalIndexModelMerger implements IErModelMerger
{

	/**
	 * {@inheritDoc}
	 * @see de.calnelix.er.models.entitymodels.merger.IErModelMerger#merge(de.calnelix.er.models.entitymodels.EntityModelBase,
	 *      de.calnelix.er.models.entitymodels.EntityModelBase)
	 */
	public void merge(EntityModelBase sourceIndex, EntityModelBase targetIndex)
	{
		BaseIndexModel logicalIndex = (BaseIndexModel) targetIndex;
		BaseIndexModel physicalIndex = (BaseIndexModel) sourceIndex;

		logicalIndex.setName(physicalIndex.getName());
		logicalIndex.setDescription(physicalIndex.getDescription());
		logicalIndex.setUnique(physicalIndex.getUnique());
		logicalIndex.setDomain(physicalIndex.getDomain());

		// Clearing before the loop means the logical index ends with exactly the physical
		// attribute names, not a union with its old ones.
		logicalIndex.removeAllAttributes();
		Iterator it = physicalIndex.getAttributes().orderedKeys().iterator();
		while (it.hasNext())
		{
			logicalIndex.addAttribute((String) it.next());
		}

		logicalIndex.removeAllDataAttributes();
		it = physicalIndex.getDataAttributes().iterator();
		while (it.hasNext())
		{
			logicalIndex.addDataAttribute((DataAttribute) it.next());
		}
	}
}
