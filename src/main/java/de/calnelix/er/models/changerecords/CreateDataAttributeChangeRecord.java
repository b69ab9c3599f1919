/*
 * Records that a data attribute was created: the element path, model and change sequence go to the
 * create-record base, and the attribute given is kept in this record.
 */
package de.calnelix.er.models.changerecords;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.models.entitymodels.EntityModelBase;
import de.calnelix.er.utils.ElementPath;

public class CreateDataAttributeChangeRecord extends CreateChangeRecord {
	private DataAttribute fNewAttribute = null;
	
	public CreateDataAttributeChangeRecord(ElementPath elementPath, EntityModelBase modelBase, DataAttribute dataAttribute, long changeSequence) {
		super(elementPath, modelBase, changeSequence);
		fNewAttribute = dataAttribute;
	}

}
