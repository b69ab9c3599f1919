/*
 * Writes a uniqueness group with its name, identifying flag and attributes. It reuses
 * AttributesGenerator, so each member attribute is written in full with its logical and physical
 * types.
 */
package de.calnelix.er.modelwriter.xml;

import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.models.entitymodels.BaseUniquenessModel;
import de.calnelix.ermtxmlSchema.Uniqueness;

import java.util.List;

public class UniquenessGenerator implements IXMLModelGenerator {
	private BaseUniquenessModel fModel = null;
	private Uniqueness fUniqueness = null;
	
	public UniquenessGenerator(BaseUniquenessModel pModel, Uniqueness pUniqueness)
	{
		super();
		this.fModel = pModel;
		this.fUniqueness = pUniqueness;
	}

	public void generate(){
		fUniqueness.setName(fModel.getName());				
		fUniqueness.setIdentifying(fModel.isIdentifying());		
		
		List attributes = fModel.getAttributeList();
		BaseAttributeModel[] attributeArray = new BaseAttributeModel[attributes.size()];
		// The target array is sized to the list, so toArray fills it in place and keeps list
		// order; an element that is not a BaseAttributeModel throws ArrayStoreException.
		attributes.toArray(attributeArray);
		new AttributesGenerator(attributeArray,fUniqueness.addNewAttributes()).generate();
	}
}
