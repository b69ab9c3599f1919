/*
 * Copies the descriptive fields of a logical association onto its physical counterpart. These are
 * the name, description and association number, the parent side's unique id, name and description,
 * and the child side's name, description, data attribute and referencing attributes. Both
 * arguments are cast to BaseAssociationModel, so any other model type throws ClassCastException.
 * Only the target is changed; the source is only read.
 */
package de.calnelix.er.models.entitymodels.merger;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.models.entitymodels.BaseAssociationModel;
import de.calnelix.er.models.entitymodels.EntityModelBase;

public class LogicalToPhysicalAssociationModelMerger implements IErModelMerger
{
	private MergeContexts fMergeContexts = null;

	/**
	 * Create a new instance of this merger.
	 * 
	 * @param mergeContexts
	 *            The current merge context
	 */
	public LogicalToPhysicalAssociationModelMerger(MergeContexts mergeContexts)
	{
		fMergeContexts = mergeContexts;
	}

	/**
	 * {@inheritDoc}
	 * @see de.calnelix.er.models.entitymodels.merger.IErModelMerger#merge(de.calnelix.er.models.entitymodels.EntityModelBase,
	 *      de.calnelix.er.models.entitymodels.EntityModelBase)
	 */
	public void merge(EntityModelBase sourceModel, EntityModelBase targetModel)
	{
		BaseAssociationModel logicalAssoc = (BaseAssociationModel) sourceModel;
		BaseAssociationModel physicalAssoc = (BaseAssociationModel) targetModel;

		// No value is compared first: each setter receives the logical value as it is.
		physicalAssoc.setName(logicalAssoc.getName());
		physicalAssoc.setDescription(logicalAssoc.getDescription());
		physicalAssoc.setAssociationNumber(logicalAssoc.getAssociationNumber());

		// The parent side also takes the logical unique id, while the child side below gets no
		// unique id.
		physicalAssoc.getParentModel().setUniqueId(logicalAssoc.getParentModel().getUniqueId());
		physicalAssoc.getParentModel().setName(logicalAssoc.getParentModel().getName());
		physicalAssoc.getParentModel().setDescription(logicalAssoc.getParentModel().getDescription());
		
		physicalAssoc.getChildModel().setName(logicalAssoc.getChildModel().getName());
		physicalAssoc.getChildModel().setDescription(logicalAssoc.getChildModel().getDescription());
		// Only the child data attribute goes through DataAttribute.createDataAttribute; the
		// referencing attributes on the next statement are passed as the getter returns them.
		physicalAssoc.getChildModel().setDataAttribute(
				DataAttribute.createDataAttribute(logicalAssoc.getChildModel().getDataAttribute()));
		physicalAssoc.getChildModel().setReferecingAttributes(
				logicalAssoc.getChildModel().getReferencingAttributes());
	}

}
