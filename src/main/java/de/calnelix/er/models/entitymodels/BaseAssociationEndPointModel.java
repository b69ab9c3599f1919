/*
 * Abstract base for one end of an association, holding the association it belongs to. Its own
 * serialization hooks write and read only that reference, as a single object. Any field added here
 * must therefore be added to both hooks, in the same order.
 */
package de.calnelix.er.models.entitymodels;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public abstract class BaseAssociationEndPointModel extends EntityModelBase implements Serializable{
	private static final long serialVersionUID = 1000032L;
	protected BaseAssociationModel fBaseAssociationModel = null;
	
	public BaseAssociationEndPointModel(String eid, String context, String[] immutableAttributes) {
		super(eid, context, immutableAttributes);
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeObject(fBaseAssociationModel);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		fBaseAssociationModel = (BaseAssociationModel) in.readObject();
	}
	
	public BaseAssociationModel getBaseAssociationModel() {
		return fBaseAssociationModel;
	}
}
