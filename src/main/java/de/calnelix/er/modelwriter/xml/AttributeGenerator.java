/*
 * Fills one XML Attribute element from an attribute model. It sets the name, description and
 * mandatory flag, then one Logical data type taken from the model's domain. It then adds one
 * Physical entry for each distinct context of the whole model, skipping the context "Logical". The
 * physical type for a context comes from the attribute with the same id in that context, looked up
 * on the containing entity.
 */
package de.calnelix.er.modelwriter.xml;

import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.utils.XMLHelpers;
import de.calnelix.ermtxmlSchema.Attribute;
import de.calnelix.ermtxmlSchema.Logical;
import de.calnelix.ermtxmlSchema.LogicalContext;
import de.calnelix.ermtxmlSchema.Physical;

public class AttributeGenerator implements IXMLModelGenerator
{
	private BaseAttributeModel fModel = null;
	private Attribute fAttribute = null;
	
	public AttributeGenerator(BaseAttributeModel pModel, Attribute pAttribute)
	{
		super();
		this.fModel = pModel;
		this.fAttribute = pAttribute;
	}

	public void generate(){

		fAttribute.setName(fModel.getName());
		fAttribute.setDescription(fModel.getDescription());
		fAttribute.setMandatory(fModel.getMandatory());
				
		createLogicalDataType();
		
		// Contexts come from the parent model, so this attribute gets a Physical entry for every
		// non-Logical context the model knows.
		String[] contextArray = fModel.getContainingEntityPartModel().getParentModel().getDistinctContexts();
		
		for (int i = 0 ; i < contextArray.length; i++)
		{
			String context = contextArray[i];
			// This is a case-sensitive match, so only the exact string "Logical" is skipped; its
			// type was already written by createLogicalDataType.
			if (!"Logical".equals(context))
			{
				createPhysicalDataType(context);
			}
		}		
	}

	private void createLogicalDataType()
	{
		Logical logical = fAttribute.addNewLogical();
		logical.setType(LogicalContext.LOGICAL);
		logical.setDomain(fModel.getDataType().getDataTypeDomain());		
	}
	
	private void createPhysicalDataType(String pContext)
	{
		Physical physical = fAttribute.addNewPhysical();
		// The attribute is resolved again by id for each context, so each Physical carries that
		// context's own data type.
		XMLHelpers.dataAttributeToPhysical(pContext, fModel.getContainingEntityPartModel().getAttributeByIdAndContext(
				                           fModel.getId(), pContext).getDataType().getPhysicalDataType(), physical);
	}
	
}
