/*
 * Copies a logical index onto the physical one: name, description, unique flag and domain, then
 * the attribute names and data attributes. Both lists on the physical index are cleared and
 * refilled, so they end up with the logical entries in the order they are iterated.
 */
package de.calnelix.er.models.entitymodels.merger;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.models.entitymodels.BaseIndexModel;
import de.calnelix.er.models.entitymodels.EntityModelBase;

import java.util.Iterator;

public class LogicalToPhysicalIndexModelMerger implements IErModelMerger
{
	private MergeContexts fMergeContexts = null;

	/**
	 * Create a new instance of this merger.
	 * 
	 * @param mergeContexts
	 *            The current merge context
	 */
	public LogicalToPhysicalIndexModelMerger(MergeContexts mergeContexts)
	{
		fMergeContexts = mergeContexts;
	}

	/**
	 * {@inheritDoc}
	 * @see de.calnelix.er.models.entitymodels.merger.IErModelMerger#merge(de.calnelix.er.models.entitymodels.EntityModelBase,
	 *      de.calnelix.er.models.entitymodels.EntityModelBase)
	 */
	public void merge(EntityModelBase sourceIndex, EntityModelBase targetIndex)
	{
		BaseIndexModel logicalIndex = (BaseIndexModel) sourceIndex;
		BaseIndexModel physicalIndex = (BaseIndexModel) targetIndex;

		physicalIndex.setName(logicalIndex.getName());
		physicalIndex.setDescription(logicalIndex.getDescription());
		physicalIndex.setUnique(logicalIndex.getUnique());
		physicalIndex.setDomain(logicalIndex.getDomain());

		// Attribute names are added in the sequence orderedKeys returns them, after clearing, so
		// no old names remain.
		physicalIndex.removeAllAttributes();
		Iterator it = logicalIndex.getAttributes().orderedKeys().iterator();
		while (it.hasNext())
		{
			physicalIndex.addAttribute((String) it.next());
		}

		// Data attributes are likewise cleared and re-added one by one from the logical list.
		physicalIndex.removeAllDataAttributes();
		it = logicalIndex.getDataAttributes().iterator();
		while (it.hasNext())
		{
			physicalIndex.addDataAttribute((DataAttribute) it.next());
		}
	}
}
