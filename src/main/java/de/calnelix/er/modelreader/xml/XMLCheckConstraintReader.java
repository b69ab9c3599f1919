/*
 * Copies the check constraints of one entity from the imported XML model into the entity part's
 * validation category. Each constraint becomes a logical validation model. Every Physical element
 * under its Create, Modify or Delete action becomes a physical validation model for that
 * Physical's type, and that model's template for the matching change type is filled from the
 * element's values. An entity without a check constraints element adds nothing.
 */
package de.calnelix.er.modelreader.xml;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.modelreader.BaseCheckConstraintReader;
import de.calnelix.er.modelreader.BaseDataSourceModel;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.models.changerecords.BaseChangeRecord;
import de.calnelix.er.models.entitymodels.BaseValidationModel;
import de.calnelix.er.models.entitymodels.LogicalValidationModel;
import de.calnelix.er.models.entitymodels.physical.PhysicalValidationModel;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.utils.XMLHelpers;
import de.calnelix.ermtxmlSchema.Action;
import de.calnelix.ermtxmlSchema.CheckConstraint;
import de.calnelix.ermtxmlSchema.CheckConstraints;
import de.calnelix.ermtxmlSchema.Physical;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

public class XMLCheckConstraintReader extends BaseCheckConstraintReader 
{
	public XMLCheckConstraintReader(BaseDataSourceModel model, ParentModel parentModel, EntityPartModel entityPart)
	{
		super(model, parentModel, entityPart);
	}
	
	private XMLDataSourceModel getXMLModel()
	{
		// The connection data must be an XMLDataSourceModel; any other type makes this cast fail.
		return (XMLDataSourceModel)getConnectionData();
	}

	@Override
	public void run(RunnableWithProgressWrapper wrapper, final IProgressMonitor monitor)
			throws InvocationTargetException, InterruptedException
	{
		CheckConstraints ccs = getXMLModel().getEntity(getEntityPartModel().getEntityName()).getCheckconstraints();
		if(ccs == null)
		{
			return;
		}
		CheckConstraint[] cc = ccs.getCheckconstraintArray();
		
		for(int i=0; i<cc.length; i++)
		{
			BaseValidationModel dvm = new LogicalValidationModel(getEntityPartModel());
			dvm.setName(cc[i].getName());
			getEntityPartModel().getValidationCategoryModel().addValidation(dvm);
			
			// Only change types named Create, Modify or Delete select an action. Any other name
			// leaves a null and is skipped, as is an action the XML does not contain.
			for (int j=0; j < BaseChangeRecord.CHANGE_TYPES.length; j++)
			{
				Action a = null;
				if("Create".equals(BaseChangeRecord.CHANGE_TYPES[j]))
				{
					a = cc[i].getCreate();
				}
				else if("Modify".equals(BaseChangeRecord.CHANGE_TYPES[j]))
				{
					a = cc[i].getModify();
				}
				else if("Delete".equals(BaseChangeRecord.CHANGE_TYPES[j]))
				{
					a = cc[i].getDelete();
				}
				if(a != null)
				{
					Physical[] attributes = a.getPhysicalArray();
					for(int k=0; k<attributes.length; k++)
					{
						DataAttribute da = XMLHelpers.physicalToDataAttribute(attributes[k]);
						
						PhysicalValidationModel dam = (PhysicalValidationModel) dvm.createPhysicalModel(attributes[k].getType());
						
						// Values go into the template named by the current change type, so a
						// Physical under Modify fills only the Modify template.
						dam.getTemplateAdapter().getTemplateDataAttribute().getTemplate(BaseChangeRecord.CHANGE_TYPES[j]).copyValues(da);
						
						getEntityPartModel().getValidationCategoryModel().addValidation(attributes[k].getType(), dam);
					}
				}
			}
		}
	}

}
