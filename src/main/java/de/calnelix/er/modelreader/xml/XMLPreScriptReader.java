/*
 * Copies the pre scripts of one entity from the imported XML model onto the default entity of the
 * entity part's entity category, as data attributes in document order.
 */
package de.calnelix.er.modelreader.xml;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.modelreader.BaseDataSourceModel;
import de.calnelix.er.modelreader.BasePreScriptReader;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.utils.XMLHelpers;
import de.calnelix.ermtxmlSchema.PreScript;
import de.calnelix.ermtxmlSchema.PreScripts;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

public class XMLPreScriptReader extends BasePreScriptReader 
{
	public XMLPreScriptReader(BaseDataSourceModel model, ParentModel parentModel, EntityPartModel entityPart)
	{
		super(model, parentModel, entityPart);
	}
	
	private XMLDataSourceModel getXMLModel()
	{
		return (XMLDataSourceModel)getConnectionData();
	}

	@Override
	public void run(RunnableWithProgressWrapper wrapper, final IProgressMonitor monitor)
			throws InvocationTargetException, InterruptedException
	{
		// The entity is found by the entity part's name; an entity without a pre scripts element
		// returns without adding anything.
		PreScripts ps = getXMLModel().getEntity(getEntityPartModel().getEntityName()).getPrescripts();
		if(ps == null)
		{
			return;
		}
		PreScript[] script = ps.getPrescriptArray();
		for(int i=0; i<script.length; i++)
		{
			// Each pre script holds one Physical element, which the shared XML helper turns into a
			// data attribute that is appended as a pre data attribute.
			DataAttribute da = XMLHelpers.physicalToDataAttribute(script[i].getPhysical());
			getEntityPartModel().getEntityCategoryModel().getDefaultEntity().addPreDataAttribute(da);
		}
	}

}
