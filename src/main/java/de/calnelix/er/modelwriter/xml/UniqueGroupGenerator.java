/*
 * Adds one Uniqueness element per uniqueness model, in array order, under the UniqueGroups
 * element, and lets UniquenessGenerator fill each one.
 */
package de.calnelix.er.modelwriter.xml;

import de.calnelix.er.models.entitymodels.BaseUniquenessModel;
import de.calnelix.ermtxmlSchema.UniqueGroups;
import de.calnelix.ermtxmlSchema.Uniqueness;

public class UniqueGroupGenerator implements IXMLModelGenerator{
	private BaseUniquenessModel[] fModels = null;
	private UniqueGroups fUniqueGroups = null;
	
	public UniqueGroupGenerator(BaseUniquenessModel[] pModels, UniqueGroups pUniqueGroups)
	{
		super();
		this.fModels = pModels;
		this.fUniqueGroups = pUniqueGroups;
	}

	public void generate()
	{

		for (int i = 0; i < fModels.length; i++)
		{
			BaseUniquenessModel model = fModels[i];
			
			// Each group gets its own element even when two models share a name.
			Uniqueness uniqueness = fUniqueGroups.addNewUniqueness();
			new UniquenessGenerator(model, uniqueness).generate();
		}
	}
}
