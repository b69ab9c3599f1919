/*
 * Fills a ReferencedRole with the association's name and a Uniqueness element. That element
 * describes the parent entity's uniqueness group whose id matches the unique id of the
 * association's parent model.
 */
package de.calnelix.er.modelwriter.xml;

import de.calnelix.er.models.entitymodels.BaseAssociationModel;
import de.calnelix.ermtxmlSchema.ReferencedRole;

public class ReferecedRoleGenerator implements IXMLModelGenerator
{

	private ReferencedRole fReferencedRole = null;
	private BaseAssociationModel fModel = null;
	
	
	public ReferecedRoleGenerator(BaseAssociationModel pModel, ReferencedRole pReferencedRole)
	{
		super();
		this.fModel = pModel;
		this.fReferencedRole = pReferencedRole;
	}

	
	public void generate()
	{
		fReferencedRole.setName(fModel.getName());
		new UniquenessGenerator(
				fModel.getParentEntityPartModel().getUniquenessModelById(fModel.getParentModel().getUniqueId()),
				fReferencedRole.addNewUniqueness())
				.generate();
	}
	
}
