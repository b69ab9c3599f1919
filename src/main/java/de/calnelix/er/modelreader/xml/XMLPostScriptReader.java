/*
 * Copies the post scripts of one entity from the imported XML model onto the default entity of the
 * entity part's entity category, as data attributes in document order.
 */
package de.calnelix.er.modelreader.xml;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.modelreader.BaseDataSourceModel;
import de.calnelix.er.modelreader.BasePostScriptReader;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.utils.XMLHelpers;
import de.calnelix.ermtxmlSchema.PostScript;
import de.calnelix.ermtxmlSchema.PostScripts;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

public class XMLPostScriptReader extends BasePostScriptReader 
{
	public XMLPostScriptReader(BaseDataSourceModel model, ParentModel parentModel, EntityPartModel entityPart)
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
		// The entity is found by the entity part's name; an entity without a post scripts element
		// returns without adding anything.
		PostScripts ps = getXMLModel().getEntity(getEntityPartModel().getEntityName()).getPostscripts();
		if(ps == null)
		{
			return;
		}
		PostScript[] script = ps.getPostscriptArray();
		for(int i=0; i<script.length; i++)
		{
			// Each post script holds one Physical element, which the shared XML helper turns into
			// a data attribute that is appended as a post data attribute.
			DataAttribute da = XMLHelpers.physicalToDataAttribute(script[i].getPhysical());
			getEntityPartModel().getEntityCategoryModel().getDefaultEntity().addPostDataAttribute(da);
		}
	}

}
