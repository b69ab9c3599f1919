/*
 * Copies only the name and description of a logical namespace onto the physical namespace. Both
 * arguments must be BaseNamespaceModel instances or the cast throws ClassCastException.
 */
package de.calnelix.er.models.entitymodels.merger;

import de.calnelix.er.models.entitymodels.BaseNamespaceModel;
import de.calnelix.er.models.entitymodels.EntityModelBase;

public class LogicalToPhysicalNamespaceModelMerger implements IErModelMerger
{
	private MergeContexts fMergeContexts = null;

	/**
	 * The parameter has the same name as the field, so the assignment needs the this qualifier.
	 */
	public LogicalToPhysicalNamespaceModelMerger(MergeContexts fMergeContexts)
	{
		super();
		this.fMergeContexts = fMergeContexts;
	}

	/**
	 * {@inheritDoc}
	 * @see de.calnelix.er.models.entitymodels.merger.IErModelMerger#merge(de.calnelix.er.models.entitymodels.EntityModelBase, de.calnelix.er.models.entitymodels.EntityModelBase)
	 */
	public void merge(EntityModelBase source, EntityModelBase target)
	{
		BaseNamespaceModel logicalNamespace = (BaseNamespaceModel) source;
		BaseNamespaceModel physicalNamespace = (BaseNamespaceModel) target;

		physicalNamespace.setName(logicalNamespace.getName());
		physicalNamespace.setDescription(logicalNamespace.getDescription());
	}
}
