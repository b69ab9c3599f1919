/*
 * Fills a ReferencingRole element. It writes the association name, the referenced parent entity's
 * name, and the name of the parent uniqueness group picked by the unique id of the association's
 * parent model. It then writes the child-side referencing attributes as full Attribute elements.
 */
package de.calnelix.er.modelwriter.xml;

import de.calnelix.er.models.entitymodels.BaseAssociationModel;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.ermtxmlSchema.ReferencingRole;

import java.util.List;

public class ReferencingRoleGenerator implements IXMLModelGenerator {

	private BaseAssociationModel fModel = null;
	private ReferencingRole fReferencingRole = null;
	
	public ReferencingRoleGenerator(BaseAssociationModel pModel, ReferencingRole pReferencingRole)
	{
		super();
		this.fModel = pModel;
		this.fReferencingRole = pReferencingRole;
	}

	public void generate(){
		fReferencingRole.setName(fModel.getName());
		fReferencingRole.setReferencedentity(fModel.getParentEntityPartModel().getName());
		fReferencingRole.setReferenceduniqueness(fModel.getParentEntityPartModel().getUniquenessModelById(fModel.getParentModel().getUniqueId()).getName());
		
	    // The values are taken in the order orderedValues returns them. Each value's toString is
	    // used as an attribute id on the child entity, so ids [a1, a2] become two Attribute
	    // elements in that order.
	    List attributes = fModel.getChildModel().getReferencingAttributes().orderedValues();
		BaseAttributeModel[] attributeArray = new BaseAttributeModel[attributes.size()];
		for (int i = 0; i < attributeArray.length; i++)
		{
			attributeArray[i] = fModel.getChildEntityPartModel().getAttributeById(attributes.get(i).toString());  
		}
	
		new AttributesGenerator(attributeArray, fReferencingRole.addNewAttributes()).generate();
	}
}
