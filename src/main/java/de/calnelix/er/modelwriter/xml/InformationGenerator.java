/*
 * Fills the model information element with the parent model's version and a creation timestamp.
 */
package de.calnelix.er.modelwriter.xml;

import de.calnelix.er.models.ParentModel;
import de.calnelix.ermtxmlSchema.ModelInformation;

import java.util.Calendar;

public class InformationGenerator implements IXMLModelGenerator
{

	private ModelInformation fModelInformation = null;
	private ParentModel fParentModel = null;
	
	public InformationGenerator(ModelInformation pModelInformation, ParentModel pParenModel)
	{
		super();
		this.fModelInformation = pModelInformation;
		this.fParentModel = pParenModel;
	}

	public void generate()
	{
				
		fModelInformation.setVersion(fParentModel.getVersion());

		// Calendar.getInstance gives the current time in the default time zone, so this records
		// when the export ran.
		fModelInformation.setCreated(Calendar.getInstance());

	}
	
}
