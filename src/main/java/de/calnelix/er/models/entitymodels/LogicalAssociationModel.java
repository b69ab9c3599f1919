/*
 * Logical association whose id is drawn from the association counter, with context "Logical" and
 * the columns ERConstants.COLUMN_ASSOCIATIONS. Name and description are stored in the "Association
 * name" and "Description" column values.
 */
package de.calnelix.er.models.entitymodels;

import de.calnelix.er.models.ConnectionPartModel;
import de.calnelix.er.utils.ERConstants;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class LogicalAssociationModel extends BaseAssociationModel implements Serializable {
	private static final long serialVersionUID = 1000032L;

	public LogicalAssociationModel(ConnectionPartModel pConnectionPartModel) {
		super(pConnectionPartModel.getParentModel().getUniqueIdentifierProvider().getAssociationCounter(),
				"Logical", ERConstants.COLUMN_ASSOCIATIONS, pConnectionPartModel);
	}

	/**
	 * These methods add no state of their own; the superclasses serialize the column values and
	 * other fields.
	 */
	private void writeObject(ObjectOutputStream pStream) throws IOException {
	}

	private void readObject(ObjectInputStream pStream) throws IOException, ClassNotFoundException {
	}

	@Override
	public String getName() {
		// A column left at its seeded value returns an empty string, and a stored null throws.
		return getColumnValue("Association name").toString();
	}

	@Override
	public void setName(String pName) {
		setColumnValue(pName, "Association name");
	}

	@Override
	public String getDescription() {
		return getColumnValue("Description").toString();
	}

	@Override
	public void setDescription(String pDescription) {
		setColumnValue(pDescription, "Description");
	}

}
