/*
 * Writes the namespace element. It sets the name and description from the parent model, then
 * writes the Contexts list, then writes all entities through EntitiesGenerator.
 */
package de.calnelix.er.modelwriter.xml;

import de.calnelix.er.models.ParentModel;
import de.calnelix.ermtxmlSchema.Contexts;
import de.calnelix.ermtxmlSchema.LogicalContext;
import de.calnelix.ermtxmlSchema.Namespace;

public class NamespaceGenerator implements IXMLModelGenerator
{
	private ParentModel fModel = null;
	private Namespace fNamespace = null;
	
	
	public NamespaceGenerator(Namespace pNamespace, ParentModel pModel)
	{
		super();
		this.fModel = pModel;
		this.fNamespace = pNamespace;
		
	}

	public void generate(){
				
		fNamespace.setName(fModel.getName());
		fNamespace.setDescription(fModel.getDescription());

		//Write contexts
		createContexts();
		
		//Write entities
		new EntitiesGenerator(fModel, fNamespace.addNewEntities()).generate();
		
	}
	
	private void createContexts(){
		Contexts contexts = fNamespace.addNewContexts();
		// The logical context is written first and exactly once, whatever the model's context list
		// holds.
		contexts.addLogicalcontext(LogicalContext.LOGICAL);

		String[] contextArray = fModel.getDistinctContexts();
		for (int i = 0 ; i < contextArray.length; i++){
			
			// This match is case-insensitive, so any spelling of "logical" is left out. The
			// remaining contexts are written as physical contexts in array order.
			if (! "Logical".equalsIgnoreCase(contextArray[i])){
				contexts.addPhysicalcontext(contextArray[i]);
				
			}			
		}		
	}
	
}
