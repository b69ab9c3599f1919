/*
 * Walks the parent model's entity collection in iteration order, adding one Entity element per
 * entity part model and letting EntityGenerator fill it.
 */
package de.calnelix.er.modelwriter.xml;

import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.ermtxmlSchema.Entities;
import de.calnelix.ermtxmlSchema.Entity;

import java.util.Iterator;

public class EntitiesGenerator implements IXMLModelGenerator
{
	private ParentModel fModel = null;
	private Entities fEntitites = null;

	public EntitiesGenerator(ParentModel pModel, Entities pEntities)
	{
		super();
		this.fModel = pModel;
		this.fEntitites = pEntities;
	}

	public void generate()
	{
		for (Iterator iter = fModel.getEntities().iterator(); iter.hasNext();)
		{
			// The iterator is raw, so each item is cast; an item of another type throws
			// ClassCastException.
			EntityPartModel model = (EntityPartModel) iter.next();

			Entity entity = fEntitites.addNewEntity();
			new EntityGenerator(model, entity).generate();

		}
	}
}
