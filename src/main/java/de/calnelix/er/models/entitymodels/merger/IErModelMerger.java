package de.calnelix.er.models.entitymodels.merger;

import de.calnelix.er.models.entitymodels.EntityModelBase;

import java.io.Serializable;

/**
 * Implementations cast both arguments to one concrete model type, so callers must pass a matching
 * pair or get a ClassCastException.
 */
@SuppressWarnings("serial")
public interface IErModelMerger extends Serializable
{
	/**
	 * Merges source into target.
	 * 
	 * @param source
	 *            The source model to be merged
	 * @param target
	 *            The target model for merging
	 */
	public void merge(EntityModelBase source, EntityModelBase target);
}
