/*
 * Child-side counterpart of ReferencedRolesGenerator. It adds one ReferencingRole per connection
 * and fills it from the connection's association through ReferencingRoleGenerator.
 */
package de.calnelix.er.modelwriter.xml;

import de.calnelix.er.models.ConnectionPartModel;
import de.calnelix.ermtxmlSchema.ReferencingRole;
import de.calnelix.ermtxmlSchema.ReferencingRoles;

public class ReferencingRolesGenerator implements IXMLModelGenerator
{
	private ConnectionPartModel[] fModels = null;
	private ReferencingRoles fReferencingRoles = null;
	
	public ReferencingRolesGenerator(ConnectionPartModel[] pModels, ReferencingRoles pReferencingRoles)
	{
		super();
		this.fModels = pModels;
		this.fReferencingRoles = pReferencingRoles;
	}

	public void generate()
	{
		for (int i = 0; i < fModels.length; i++)
		{
			ConnectionPartModel model = fModels[i];
			// The element is added before generation, so an empty array leaves only the empty
			// ReferencingRoles container.
			ReferencingRole referencedRole = fReferencingRoles.addNewReferencingrole();
			new ReferencingRoleGenerator(model.getAssociation(), referencedRole).generate();
		}
	}
}
