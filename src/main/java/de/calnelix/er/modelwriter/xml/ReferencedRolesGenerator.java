/*
 * For each connection, takes its association and adds one ReferencedRole element that
 * ReferecedRoleGenerator fills. EntityGenerator passes the entity's parent associations here.
 */
package de.calnelix.er.modelwriter.xml;

import de.calnelix.er.models.ConnectionPartModel;
import de.calnelix.er.models.entitymodels.BaseAssociationModel;
import de.calnelix.ermtxmlSchema.ReferencedRole;
import de.calnelix.ermtxmlSchema.ReferencedRoles;

public class ReferencedRolesGenerator implements IXMLModelGenerator
{
	private ConnectionPartModel[] fModels = null;
	private ReferencedRoles fReferencedRoles = null;
	
	public ReferencedRolesGenerator(ConnectionPartModel[] pModels, ReferencedRoles pReferencedRoles)
	{
		super();
		this.fModels = pModels;
		this.fReferencedRoles = pReferencedRoles;
	}

	public void generate()
	{
		for (int i = 0; i < fModels.length; i++)
		{
			// Only the association is read from the connection; nothing else from it is written.
			BaseAssociationModel model = fModels[i].getAssociation();
			ReferencedRole referencedRole = fReferencedRoles.addNewReferencedrole();
			new ReferecedRoleGenerator(model, referencedRole).generate();
		}
	}
}
