/*
 * Builds the GEF edit part for each diagram model object: labels, the root panel, entities and
 * connections each get their own edit part class. The factory keeps no fields, so its
 * serialization hooks have nothing to transfer.
 */
package de.calnelix.er.editors;

import de.calnelix.er.models.ConnectionPartModel;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.LabelModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.parts.ConnectionErEditPart;
import de.calnelix.er.parts.EntityErEditPart;
import de.calnelix.er.parts.LabelErEditPart;
import de.calnelix.er.parts.RootPanelErEditPart;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

public class ErGraphicalPartFactory implements EditPartFactory, Serializable {

	public ErGraphicalPartFactory() {
	}

	/**
	 * Types are tested in order (label, parent, entity, connection), so a model matching several
	 * types gets the first match. The context argument is not used. A null or unknown model throws
	 * NullPointerException with the model's text, rather than returning null.
	 */
	@Override
	public EditPart createEditPart(EditPart pContext, Object pModel) {
		EditPart part = null;
		Object model = pModel;

		if (model instanceof LabelModel) {
			part = new LabelErEditPart((LabelModel) model);
		} else if (model instanceof ParentModel) {
			part = new RootPanelErEditPart((ParentModel) model);
		} else if (model instanceof EntityPartModel) {
			part = new EntityErEditPart((EntityPartModel) model);
		} else if (model instanceof ConnectionPartModel) {
			part = new ConnectionErEditPart((ConnectionPartModel) model);
		} else {
			throw new NullPointerException("Unknown type of given model: " + (model != null ? model.toString() : "null"));
		}
		return part;
	}

	// The factory holds no state, so nothing is written or read.
	private void writeObject(ObjectOutputStream out) throws IOException {
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
	}
}
