/*
 * Builds the attributes of one entity part from the imported XML model. For each XML attribute a
 * logical attribute model is made and added first, then one physical attribute model for each
 * Physical child, registered under that child's type string. Each physical model gets a data type
 * built from the logical domain, and that data type is given the Physical element's values as its
 * physical data type. Any exception stops the loop and is logged and stored as the last error,
 * while the attributes added before it remain.
 */
package de.calnelix.er.modelreader.xml;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.datatypes.DataTypeFactory;
import de.calnelix.er.datatypes.ErBaseDataType;
import de.calnelix.er.modelreader.BaseColumnReader;
import de.calnelix.er.modelreader.BaseDataSourceModel;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.models.entitymodels.LogicalAttributeModel;
import de.calnelix.er.models.entitymodels.physical.PhysicalAttributeModel;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.utils.XMLHelpers;
import de.calnelix.ermtxmlSchema.Attribute;
import de.calnelix.ermtxmlSchema.Entity;
import de.calnelix.ermtxmlSchema.Logical;
import de.calnelix.ermtxmlSchema.Physical;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

public class XMLColumnReader extends BaseColumnReader 
{
	public XMLColumnReader(BaseDataSourceModel model, ParentModel parentModel, EntityPartModel epm)
	{
		super(model, parentModel, epm);
	}
	
	private XMLDataSourceModel getXMLModel()
	{
		return (XMLDataSourceModel)getConnectionData();
	}

	@Override
	public void run(RunnableWithProgressWrapper wrapper, final IProgressMonitor monitor)
			throws InvocationTargetException, InterruptedException
	{
		popuplatePhysicalColumns();
	}
	
	private void popuplatePhysicalColumns() throws InvocationTargetException
	{
		try
		{
			// The entity is looked up by the entity part's name, and its attributes are read and
			// added in document order.
			Entity e = getXMLModel().getEntity(getEntityPartModel().getEntityName());
			Attribute[] attributes = e.getAttributes().getAttributeArray();
			for(int i=0; i<attributes.length; i++)
			{
				LogicalAttributeModel logical = null; 
				Attribute attribute = attributes[i];
				logical = createLogicalAttributeModel(attribute);
				getEntityPartModel().addAttribute(logical);
				
				Logical domain = attribute.getLogical();
				DataAttribute da = null;
				ErBaseDataType dt = null;
				PhysicalAttributeModel atm = null;
				
				Physical[] physicals = attribute.getPhysicalArray();
				for(int j=0; j<physicals.length; j++)
				{
					Physical physical = physicals[j];
					atm = (PhysicalAttributeModel) logical.createPhysicalModel(physical.getType().toString());
					
					da = XMLHelpers.physicalToDataAttribute(physical);
					// A data type is requested from the factory for each Physical, separately from
					// the call that typed the logical model.
					dt =  DataTypeFactory.createBaseDataType(domain.getDomain());
					dt.setPhysicalDataType(da);
					atm.setDataType(dt);
					
					getEntityPartModel().addAttribute(physical.getType().toString(), atm);
				}
			}
		}
		catch (Exception e1)
		{
        	Logger.error(getClass().getName(), e1.toString(), e1);
            this.setLastError(e1.toString());
		}
	}
	
	/**
	 * Copies the name, the description (empty when absent), the mandatory flag and the logical
	 * domain type. It does not add the model; the caller does that.
	 */
	private LogicalAttributeModel createLogicalAttributeModel(Attribute attribute)
	{	
		LogicalAttributeModel atm;
		atm = new LogicalAttributeModel(getEntityPartModel());
		atm.setName(attribute.getName());
		String desc = attribute.getDescription();
		if(desc == null) {desc = "";}
		atm.setDescription(desc);
		atm.setMandatory(attribute.getMandatory());
		atm.setDataType(DataTypeFactory.createBaseDataType(attribute.getLogical().getDomain()));
		return atm;
	}

}
