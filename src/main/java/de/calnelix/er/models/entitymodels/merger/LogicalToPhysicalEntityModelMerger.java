/*
 * Copies a logical entity's name and description onto the physical entity and replaces the
 * physical pre, post and other data attribute lists with the logical ones. Each list is replaced
 * only when the matching logical list is non-empty, so an empty logical list keeps the physical
 * entries.
 */
package de.calnelix.er.models.entitymodels.merger;

import de.calnelix.er.models.entitymodels.BaseEntityModel;
import de.calnelix.er.models.entitymodels.EntityModelBase;

import java.util.Collection;

public class LogicalToPhysicalEntityModelMerger implements IErModelMerger
{
	private MergeContexts fMergeContexts = null;

	/**
	 * Create a new instance of this merger.
	 * 
	 * @param mergeContexts
	 *            The current merge context of this session.
	 */
	public LogicalToPhysicalEntityModelMerger(MergeContexts mergeContexts)
	{
		fMergeContexts = mergeContexts;
	}

	/**
	 * {@inheritDoc}
	 * @see de.calnelix.er.models.entitymodels.merger.IErModelMerger#merge(de.calnelix.er.models.entitymodels.EntityModelBase,
	 *      de.calnelix.er.models.entitymodels.EntityModelBase)
	 */
	public void merge(EntityModelBase sourceEntity, EntityModelBase targetEntity)
	{
		BaseEntityModel logicalEntity = (BaseEntityModel) sourceEntity;
		BaseEntityModel physicalEntity = (BaseEntityModel) targetEntity;

		physicalEntity.setName(logicalEntity.getName());
		physicalEntity.setDescription(logicalEntity.getDescription());

		// Merge main DataAttributes if source has attributes.
		Collection dataAttrs = logicalEntity.getPreDataAttributes();
		// Example: two logical pre attributes clear the physical pre list and add those two; zero
		// logical pre attributes leave the physical pre list untouched. Clearing first means the
		// result holds only the logical entries.
		if (dataAttrs.size() > 0)
		{
			physicalEntity.removeAllPreDataAttribute();
			// The collection from the logical getter is passed straight in; the same pattern
			// follows for post and other attributes.
			physicalEntity.addPreDataAttributes(dataAttrs);
		}
		dataAttrs = logicalEntity.getPostDataAttributes();
		if (dataAttrs.size() > 0)
		{
			physicalEntity.removeAllPostDataAttribute();
			physicalEntity.addPostDataAttributes(dataAttrs);
		}
		dataAttrs = logicalEntity.getOtherDataAttributes();
		if (dataAttrs.size() > 0)
		{
			physicalEntity.removeAllOtherDataAttribute();
			physicalEntity.addOtherDataAttributes(dataAttrs);
		}
	}
}
