/*
 * Appends one Attribute element per attribute model, in array order, and lets AttributeGenerator
 * fill each one; an empty array adds nothing.
 */
package de.calnelix.er.modelwriter.xml;

import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.ermtxmlSchema.Attribute;
import de.calnelix.ermtxmlSchema.Attributes;

public class AttributesGenerator implements IXMLModelGenerator
{

	private BaseAttributeModel[] fModels = null;
	private Attributes fAttributes = null;

	public AttributesGenerator(BaseAttributeModel[] pModels, Attributes pAttributes)
	{
		super();
		this.fModels = pModels;
		this.fAttributes = pAttributes;
	}

	public void generate()
	{
		for (int i = 0; i < fModels.length; i++)
		{
			BaseAttributeModel model = fModels[i];
			// The element is attached to the Attributes list first, so the nested generator writes
			// straight into the document.
			Attribute attribute = fAttributes.addNewAttribute();
			new AttributeGenerator(model, attribute).generate();
		}
	}
}
