package de.calnelix.er.models.entitymodels.merger;

import de.calnelix.er.models.entitymodels.EntityModelBase;

/**
 * Implements the interface so physical to logical namespace merging can be called like the others.
 */
public class PhysicalToLogicalNamespaceModelMerger implements IErModelMerger
{

	/**
	 * {@inheritDoc}
	 * @see de.calnelix.er.models.entitymodels.merger.IErModelMerger#merge(de.calnelix.er.models.entitymodels.EntityModelBase, de.calnelix.er.models.entitymodels.EntityModelBase)
	 */
	public void merge(EntityModelBase source, EntityModelBase target)
	{
		// Nothing is merged back from a physical namespace.
	}

}
