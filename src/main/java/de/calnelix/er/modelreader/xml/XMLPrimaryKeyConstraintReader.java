/*
 * Turns the identifying uniqueness groups of one XML entity into logical uniqueness models on the
 * entity part model being built. run looks up the XML entity by the entity part model's entity
 * name and walks its unique groups. For each group flagged identifying, it creates a
 * LogicalUniquenessModel with a fresh id, copies the group name, resolves each listed attribute by
 * name on the entity part model and registers the model. Any exception ends the loop and is logged
 * and stored as the last error instead of propagating.
 */
package de.calnelix.er.modelreader.xml;

import de.calnelix.er.modelreader.BaseDataSourceModel;
import de.calnelix.er.modelreader.BasePrimaryKeyConstraintReader;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.models.entitymodels.LogicalUniquenessModel;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.utils.Logger;
import de.calnelix.ermtxmlSchema.Attribute;
import de.calnelix.ermtxmlSchema.Entity;
import de.calnelix.ermtxmlSchema.Uniqueness;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

public class XMLPrimaryKeyConstraintReader extends BasePrimaryKeyConstraintReader {

	public XMLPrimaryKeyConstraintReader(BaseDataSourceModel connectionData, ParentModel parentModel, EntityPartModel entityPartModel) {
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
			Entity xmlEntity = getXMLModel().getEntity(getEntityPartModel().getEntityName());
			Uniqueness [] uniqueness = xmlEntity.getUniquegroups().getUniquenessArray();
			for (int idx=0;idx<uniqueness.length;idx++)
			{
				if (uniqueness[idx].getIdentifying())
				{
					// The id comes from the parent model's uniqueness counter, which the unique
					// constraint reader also draws from, so primary and unique constraints share
					// one id sequence.
					LogicalUniquenessModel uniquenessModel = new LogicalUniquenessModel(getParentModel().getUniqueIdentifierProvider().getUniquenessCounter(), getEntityPartModel());
					uniquenessModel.setIdentifying(true);
					uniquenessModel.setName(uniqueness[idx].getName());
					Attribute [] attributes = uniqueness[idx].getAttributes().getAttributeArray();
					for (int iidx=0; iidx<attributes.length; iidx++)
					{
						uniquenessModel.addAttribute(getEntityPartModel().getAttributeByName(attributes[iidx].getName()));
					}
					getEntityPartModel().addUniquenessModel(uniquenessModel);
				}				
			}
		}
		catch (Exception e)
		{
			// Because every exception is caught here, a failure part way leaves a partial result:
			// groups registered before it stay on the entity part model.
			Logger.error(getClass().getName(), e.toString(), e);
			setLastError(e.toString());
		}
	}
}
