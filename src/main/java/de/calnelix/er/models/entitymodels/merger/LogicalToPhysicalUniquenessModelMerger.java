/*
 * Merges a logical uniqueness constraint into a physical one and translates its attribute list
 * into the matching physical attribute models. The constructor indexes the given physical
 * attributes by id once. Each merge then copies name, identifying flag and description. It keeps,
 * in logical order, every logical attribute whose id is in that index, and can be repeated on the
 * same instance for the same attribute set.
 */
package de.calnelix.er.models.entitymodels.merger;

import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.models.entitymodels.BaseUniquenessModel;
import de.calnelix.er.models.entitymodels.EntityModelBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LogicalToPhysicalUniquenessModelMerger implements IErModelMerger
{
	// Physical attributes by id; not related to the merge context
	private Map fPhysicalAttributes = null;

	/**
	 * Create a new instance of this merger.
	 * 
	 * @param mergeContexts
	 *            The current merge context
	 * @param physicalAttributes
	 *            All physical attribute models related to the UniquenessModel
	 */
	public LogicalToPhysicalUniquenessModelMerger(MergeContexts mergeContexts,
			Collection physicalAttributes)
	{
		// If two physical attributes share an id, the later one replaces the earlier in the map.
		fPhysicalAttributes = new HashMap();

		Iterator it = physicalAttributes.iterator();
		while (it.hasNext())
		{
			BaseAttributeModel attr = (BaseAttributeModel) it.next();
			fPhysicalAttributes.put(attr.getId(), attr);
		}
	}

	/**
	 * {@inheritDoc}
	 * @see de.calnelix.er.models.entitymodels.merger.IErModelMerger#merge(de.calnelix.er.models.entitymodels.EntityModelBase,
	 *      de.calnelix.er.models.entitymodels.EntityModelBase)
	 */
	public void merge(EntityModelBase sourceUniqueness, EntityModelBase targetUniqueness)
	{
		BaseUniquenessModel physicalUniqueness = (BaseUniquenessModel) targetUniqueness;
		BaseUniquenessModel logicalUniqueness = (BaseUniquenessModel) sourceUniqueness;

		physicalUniqueness.setName(logicalUniqueness.getName());
		physicalUniqueness.setIdentifying(logicalUniqueness.isIdentifying());
		physicalUniqueness.setDescription(logicalUniqueness.getDescription());

		List attrList = new ArrayList();
		Iterator it = logicalUniqueness.getAttributeList().iterator();
		while (it.hasNext())
		{
			BaseAttributeModel attr = (BaseAttributeModel) it.next();
			// Logical attributes without a physical attribute of the same id are dropped silently.
			// Example: logical ids 1, 2 and 3 with physical ids 1 and 3 give a list of the
			// physical attributes 1 and 3.
			if (fPhysicalAttributes.containsKey(attr.getId()))
			{
				attrList.add(fPhysicalAttributes.get(attr.getId()));
			}
		}
		// The translated list goes through mergeAttributes rather than a plain setter.
		physicalUniqueness.mergeAttributes(attrList);
	}
}
