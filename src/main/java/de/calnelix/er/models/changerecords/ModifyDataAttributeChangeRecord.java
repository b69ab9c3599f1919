/*
 * Records that a data attribute was modified: the two entity models and the sequence go to the
 * modify-record base, while the old and new attribute values are kept in this record.
 */
package de.calnelix.er.models.changerecords;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.models.entitymodels.EntityModelBase;
import de.calnelix.er.utils.ElementPath;

public class ModifyDataAttributeChangeRecord extends ModifyChangeRecord {
	private DataAttribute fNewAttribute = null;
	private DataAttribute fOldAttribute = null;
	
	public ModifyDataAttributeChangeRecord(ElementPath elementPath, EntityModelBase modelBase, EntityModelBase modelBase2, DataAttribute oldAttribute, DataAttribute newAttribute, long changeSequence) {
		super(elementPath, modelBase, modelBase2, changeSequence);
		fNewAttribute = newAttribute;
		fOldAttribute = oldAttribute;
	}

}
