/*
 * Creates one connection between two entity part models for each referencing role of an XML
 * entity. run looks up the XML entity by the entity part model's name. It then resolves the child
 * entity from the XML entity's name and the parent from the role's referenced entity, and links
 * the connection to the id of the referenced uniqueness. Finally it collects the role's attribute
 * names and registers the connection with the parent entity, this reader's entity part model and
 * the parent model. Any exception is logged and stored as the last error, and roles processed
 * before it stay registered.
 */
package de.calnelix.er.modelreader.xml;

import de.calnelix.er.modelreader.BaseDataSourceModel;
import de.calnelix.er.modelreader.BaseReferentialContraintReader;
import de.calnelix.er.models.ConnectionPartModel;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.utils.ModelHelper;
import de.calnelix.ermtxmlSchema.Attribute;
import de.calnelix.ermtxmlSchema.Entity;
import de.calnelix.ermtxmlSchema.ReferencingRole;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Creates associations between the connected tables (based on the referencing roles of the XML model)
 */
public class XMLReferentialConstraintsReader extends BaseReferentialContraintReader{
	//~ Constructors ...........................................................................................
	public XMLReferentialConstraintsReader(BaseDataSourceModel connectionData, ParentModel parentModel, EntityPartModel entityPartModel) {
		super(connectionData, parentModel, entityPartModel);
	}

	private XMLDataSourceModel getXMLModel()
	{
		return (XMLDataSourceModel)getConnectionData();
	}
	
	/**
	 * Perform the operation which was encapsulated by this runnable
	 */
	@Override
	public void run(RunnableWithProgressWrapper wrapper, IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {		
		try
		{
			Entity xmlEntity = getXMLModel().getEntity(getEntityPartModel().getName());
			ReferencingRole [] referencingRoles = xmlEntity.getReferencingroles().getReferencingroleArray();
			for (int idx=0;idx<referencingRoles.length;idx++)
			{
				// create new connection / association
				ConnectionPartModel connectionPartModel = new ConnectionPartModel(getParentModel().getUniqueIdentifierProvider().getConnectionCounter(), getParentModel());
				connectionPartModel.getAssociation().setName(referencingRoles[idx].getName());
				EntityPartModel childEntityPartModel = getParentModel().getEntityByName(xmlEntity.getName());
				EntityPartModel parentEntityPartModel = getParentModel().getEntityByName(referencingRoles[idx].getReferencedentity());
				connectionPartModel.setParentEntityPartModel(parentEntityPartModel);
				// The referenced uniqueness is looked up by name on the parent entity, so this
				// step depends on the uniqueness models that the primary and unique constraint
				// readers add to that entity.
				connectionPartModel.setUniqueId(parentEntityPartModel.getUniquenessModelByName(referencingRoles[idx].getReferenceduniqueness()).getId());
				connectionPartModel.setChildEntityPartModel(childEntityPartModel);
				connectionPartModel.getAssociation().getParentModel().setParentEntityPartModel(parentEntityPartModel);
				connectionPartModel.getAssociation().getChildModel().setChildEntityPartModel(childEntityPartModel);
				
				// get all attributes
				Attribute [] attributes = referencingRoles[idx].getAttributesArray()[0].getAttributeArray();
				List<String>attributeNames = new ArrayList<String>();
				for (int iidx=0;iidx<attributes.length;iidx++) {
					attributeNames.add(attributes[iidx].getName());
				}
				
				// check duplicates
				ModelHelper.checkDuplicateConnection(connectionPartModel, connectionPartModel.getParentEntityPartModel(), childEntityPartModel);
				
				// create...
				parentEntityPartModel.addParentAssociation(connectionPartModel);
				// The child side is merged through this reader's own entity part model using the
				// collected attribute names, while the parent side only receives the connection.
				getEntityPartModel().mergeChildAssociationFromDb(connectionPartModel, attributeNames);
				getParentModel().addConnectionPartModel(connectionPartModel);
			}							
		}
		catch (Exception e)
		{
			Logger.error(getClass().getName(), e.toString(), e);
			setLastError(e.toString());
		}
	}
}
