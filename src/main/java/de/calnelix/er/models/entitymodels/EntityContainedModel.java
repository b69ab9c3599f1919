/*
 * Base for models owned by an entity part, holding the containing EntityPartModel and a template
 * adapter. The constructor first sets the name to the id, then stores the entity part, then asks
 * the subclass for its adapter. Serialization writes exactly these two fields, in the order
 * readObject expects.
 */
package de.calnelix.er.models.entitymodels;

import de.calnelix.er.configuration.ITemplateAdapter;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.utils.ElementPath;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public abstract class EntityContainedModel extends EntityModelBase implements Serializable {
	private static final long serialVersionUID = 1000032L;

	private EntityPartModel fContainingEntityPartModel = null;
	private ITemplateAdapter fTemplateAdapter = null;

	public EntityContainedModel(String pId, String pContext, String[] pColumnNames,
			EntityPartModel pEntityPartModel) {
		super(pId, pContext, pColumnNames);
		// setName is abstract, so the subclass override runs here before the subclass constructor
		// body. A new model's name starts out equal to its id.
		setName(pId);
		fContainingEntityPartModel = pEntityPartModel;
		// The subclass factory runs while the object is still being built, so it must not depend
		// on fields the subclass sets in its own constructor.
		fTemplateAdapter = createTemplateAdapter();
	}

	protected abstract ITemplateAdapter createTemplateAdapter();

	public abstract ElementPath getElementPath();

	private void writeObject(ObjectOutputStream pStream) throws IOException {
		pStream.writeObject(fContainingEntityPartModel);
		pStream.writeObject(fTemplateAdapter);
	}

	private void readObject(ObjectInputStream pStream) throws IOException, ClassNotFoundException {
		fContainingEntityPartModel = (EntityPartModel) pStream.readObject();
		fTemplateAdapter = (ITemplateAdapter) pStream.readObject();
	}

	public ITemplateAdapter getTemplateAdapter() {
		return fTemplateAdapter;
	}

	public EntityPartModel getContainingEntityPartModel() {
		return fContainingEntityPartModel;
	}
}
