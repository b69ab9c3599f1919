/*
 * Does the reverse of the primary key reader: it turns every uniqueness group of an XML entity
 * that is not flagged identifying into a non-identifying logical uniqueness model on the entity
 * part model. The XML entity is looked up by entity name, and each group's attributes are resolved
 * by name on the entity part model. Each new model gets an id from the parent model's uniqueness
 * counter. Any exception ends the loop and is logged and stored as the last error.
 */
package de.calnelix.er.modelreader.xml;

import de.calnelix.er.modelreader.BaseDataSourceModel;
import de.calnelix.er.modelreader.BaseUniqueConstraintReader;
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

/**
 * Fuegt unique constraints zur Entity hinzu
 */
public class XMLUniqueConstraintsReader extends BaseUniqueConstraintReader {
	//~ Constructors ...........................................................................................
	public XMLUniqueConstraintsReader(BaseDataSourceModel connectionData, ParentModel parentModel, EntityPartModel entityPartModel) {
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
				// Identifying groups are skipped here because the primary key reader takes them,
				// so each group ends up in exactly one of the two readers.
				if (!uniqueness[idx].getIdentifying())
				{
					LogicalUniquenessModel uniquenessModel = new LogicalUniquenessModel(getParentModel().getUniqueIdentifierProvider().getUniquenessCounter(), getEntityPartModel());
					uniquenessModel.setIdentifying(false);
					uniquenessModel.setName(uniqueness[idx].getName());
					Attribute [] attributes = uniqueness[idx].getAttributes().getAttributeArray();
					for (int iidx=0; iidx<attributes.length; iidx++)
					{
						// Attributes are added in the order they are listed in the XML group.
						uniquenessModel.addAttribute(getEntityPartModel().getAttributeByName(attributes[iidx].getName()));
					}
					getEntityPartModel().addUniquenessModel(uniquenessModel);
				}				
			}
		}
		catch (Exception e)
		{
			Logger.error(getClass().getName(), e.toString(), e);
			setLastError(e.toString());
		}
	}
}
