/*
 * Writes one CheckConstraint element per validation model, named after it. For each change type in
 * BaseChangeRecord.CHANGE_TYPES, it takes the validation's template data attributes for that type
 * and adds a Create, Modify or Delete action per data attribute. It then fills each action with a
 * Physical entry for every non-Logical context of the model. A change type other than these three
 * yields no action.
 */
package de.calnelix.er.modelwriter.xml;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.models.changerecords.BaseChangeRecord;
import de.calnelix.er.models.entitymodels.BaseValidationModel;
import de.calnelix.er.utils.XMLHelpers;
import de.calnelix.ermtxmlSchema.Action;
import de.calnelix.ermtxmlSchema.CheckConstraint;
import de.calnelix.ermtxmlSchema.CheckConstraints;
import de.calnelix.ermtxmlSchema.Physical;

import java.util.Collection;

public class CheckConstraintGenerator implements IXMLModelGenerator
{
	private CheckConstraints fCheckConstraints = null;
	private BaseValidationModel[] fValidationModels = null;

	public CheckConstraintGenerator(BaseValidationModel[] pModels, CheckConstraints pCheckConstraints)
	{
		super();
		this.fCheckConstraints = pCheckConstraints;
		this.fValidationModels = pModels;
	}

	public void generate()
	{
		for (int i = 0; i < this.fValidationModels.length; i++)
		{
			// Contexts are read again from each validation's own parent model on every pass of the
			// outer loop.
			String[] contextArray = fValidationModels[i].getContainingEntityPartModel().getParentModel()
					.getDistinctContexts();

			CheckConstraint checkConstraint = this.fCheckConstraints.addNewCheckconstraint();
			checkConstraint.setName(fValidationModels[i].getName());

			for (int j = 0; j < BaseChangeRecord.CHANGE_TYPES.length; j++)
			{
				Collection<DataAttribute> dataAttrs = fValidationModels[i].getTemplateAdapter().getTemplateDataAttributeMaps()
						.getDataAttributes(BaseChangeRecord.CHANGE_TYPES[j]);
				for (DataAttribute dataAttribute : dataAttrs)
				{
					// This stays null for a change type outside Create, Modify and Delete, and the
					// null check below then skips that data attribute.
					Action action = null;
					if ("Create".equals(BaseChangeRecord.CHANGE_TYPES[j]))
					{
						action = checkConstraint.addNewCreate();
					}
					else if ("Modify".equals(BaseChangeRecord.CHANGE_TYPES[j]))
					{
						action = checkConstraint.addNewModify();
					}
					else if ("Delete".equals(BaseChangeRecord.CHANGE_TYPES[j]))
					{
						action = checkConstraint.addNewDelete();
					}

					// add all available contexts
					if (action != null)
					{
						for (int k = 0; k < contextArray.length; k++)
						{
							createPhysicalContexts(contextArray[k], dataAttribute, action);
						}
					}
				}
			}
		}
	}

	private void createPhysicalContexts(String pContext, DataAttribute pDataAttribute, Action pAction)
	{
		// The logical context adds nothing here. Every other context appends one Physical element
		// to the action, so contexts {Logical, A, B} give two Physical entries.
		if (!"Logical".equals(pContext))
		{

			Physical physical = pAction.addNewPhysical();
			XMLHelpers.dataAttributeToPhysical(pContext, pDataAttribute, physical);
		}
	}
}
