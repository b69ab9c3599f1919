package de.calnelix.er.models.changerecords;

import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.entitymodels.EntityContainedModel;
import de.calnelix.er.modelwriter.AbstractGeneratorFactory;
import de.calnelix.er.modelwriter.ICodeGenerator;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.wizards.generate.GeneratorProperties;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Abstract change record class containing a change sequence id, the old and
 * new model, a base path to address the model item, and a record type.
 * 
 * 
 */
public abstract class BaseChangeRecord implements Serializable {

	/**
	 * Entity create and delete reuse these spellings, but attribute delete uses "Drop" instead.
	 */
	public static final String CHANGETYPE_CREATE = "Create";
	public static final String CHANGETYPE_MODIFY = "Modify";
	public static final String CHANGETYPE_DELETE = "Delete";

	public static final String[] CHANGE_TYPES = { BaseChangeRecord.CHANGETYPE_CREATE,
			BaseChangeRecord.CHANGETYPE_MODIFY, BaseChangeRecord.CHANGETYPE_DELETE };

	public static final String CHANGE_NAMESPACE_NAME = "Name";
	public static final String CHANGE_NAMESPACE_DESCRIPTION = "Description";
	
	public static final String CHANGE_BASE = "Base";

	public static final String CHANGE_ENTITY_CREATE = "Create";
	public static final String CHANGE_ENTITY_DELETE = "Delete";
	public static final String CHANGE_ENTITY_NAME = "Name";
	public static final String CHANGE_ENTITY_DESCRIPTION = "Description";
	public static final String CHANGE_ENTITY_CHECK = "Check";
	public static final String CHANGE_ENTITY_BASETEMPLATE = "BaseTemplate";
	public static final String CHANGE_ENTITY_TEMPLATES = "Templates";

	public static final String CHANGE_ATTR_CREATE = "Create";
	public static final String CHANGE_ATTR_DELETE = "Drop";
	public static final String CHANGE_ATTR_NAME = "Name";
	public static final String CHANGE_ATTR_DESCRIPTION = "Description";
	public static final String CHANGE_ATTR_MANDATORY = "Mandatory";
	public static final String CHANGE_ATTR_CLONEREFERENCEDATTR = "CloneReferencedAttr";
	public static final String CHANGE_ATTR_CLONEASSOC = "CloneAssoc";
	public static final String CHANGE_ATTR_TEMPLATES = "Templates";

	public static final String CHANGE_PRIMARYKEY_TEMPLATE = "PrimaryKey";
	public static final String CHANGE_ASSOC_TEMPLATE = "ForeignKey";

	public static final String CHANGE_ATTR_LOGICALDATATYPE = "LogicalDataType";
	public static final String CHANGE_ATTR_PHYSICALDATATYPE = "PhysicalDataType";
	
	public static final String CHANGE_UNIQUE_ATTRIBUTES = "Attribute";

	public static final String CHANGE_INDEX = "Index";

	private long fChangeSequence = 0;
	private ChangeRecordModel fOldModel = null;
	private ChangeRecordModel fNewModel = null;
	private ElementPath fElementPath = null;

	/**
	 * Constructs a new ChangeRecord containing the base path, the models before
	 * and after the change and the change sequence
	 * 
	 * @param elementPath
	 *            the base path to the model
	 * @param oldModel
	 *            the model before the change or 'null' if the model is to be
	 *            created
	 * @param newModel
	 *            the model after the change or 'null' if the model is to be
	 *            deleted
	 * @param changeSequence
	 *            the change sequence of this record
	 */
	protected BaseChangeRecord(ElementPath elementPath, ChangeRecordModel oldModel, ChangeRecordModel newModel,
			long changeSequence) {

		// Subclasses pass null for the side that does not exist: the old model when creating, the
		// new model when deleting.
		this.fElementPath = elementPath;
		this.fOldModel = oldModel;
		this.fNewModel = newModel;
		this.fChangeSequence = changeSequence;
	}

	/**
	 * Writes the object to the stream
	 * 
	 * @param out
	 *            the stream to write to
	 * @throws IOException
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {

		// Field order here must match readObject exactly, because the stream is read back in the
		// same sequence.
		out.writeLong(this.fChangeSequence);
		out.writeObject(this.fOldModel);
		out.writeObject(this.fNewModel);
		out.writeObject(this.fElementPath);
	}

	/**
	 * Reads the object from the stream
	 * 
	 * @param in
	 *            the stream to read from
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {

		this.fChangeSequence = in.readLong();
		this.fOldModel = (ChangeRecordModel) in.readObject();
		this.fNewModel = (ChangeRecordModel) in.readObject();
		this.fElementPath = (ElementPath) in.readObject();
	}

	public abstract boolean isCreateRecord();

	public abstract boolean isModifyRecord();

	public abstract boolean isDeleteRecord();
	
	public abstract String getRecordType();

	/**
	 * Resolves the entity model which is stored within this change record depending
	 * of the type of change which is applied to.
	 * 
	 * @return the new value if this is an create or modify change record or the old
	 *         value for a delete change record.
	 */
	public EntityContainedModel getEntityContainedModel() {
		EntityContainedModel ecm = null;

		// Delete records only have an old model, so the old model is used there. The result is
		// null when the model is not an EntityContainedModel.
		if (this.isCreateRecord() || this.isModifyRecord()) {
			ChangeRecordModel model = this.getNewModel();

			if (model instanceof EntityContainedModel) {
				ecm = (EntityContainedModel) model;
			}
		} else if (this.isDeleteRecord()) {
			ChangeRecordModel model = this.getOldModel();

			if (model instanceof EntityContainedModel) {
				ecm = (EntityContainedModel) model;
			}
		}

		return ecm;
	}

	public ICodeGenerator getGenerator(GeneratorProperties generatorProperties) {
		// The generator factory is chosen by the first path element, see getContext.
		ICodeGenerator cg = AbstractGeneratorFactory.getFactory(this.getContext()).getCodeGenerator(this.fElementPath,
				this.fOldModel, this.fNewModel, generatorProperties);

		return cg;
	}

	/**
	 * @return the base path for the model to indicate which model and which part of
	 *         the model has been updated
	 */
	public ElementPath getElementPath() {
		return this.fElementPath;
	}

	/**
	 * @return the change sequence of this record
	 */
	public long getChangeSequence() {
		return this.fChangeSequence;
	}

	/**
	 * returns a suitable description for this change record, containing the new and
	 * old model name
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		String modelSeparator = "";
		StringBuffer desc = new StringBuffer();

		desc.append(this.getChangeSequenceAndType());
		desc.append(": ");

		if (this.fNewModel != null) {
			desc.append("new model: ");
			desc.append(this.fNewModel.getName());
			modelSeparator = " ";
		}

		// The separator is only non-empty when a new model was written, so a record with an old
		// model alone starts with "old model:".
		desc.append(modelSeparator);

		if (this.fOldModel != null) {
			desc.append("old model: ");
			desc.append(this.fOldModel.getName());
		}

		return desc.toString();
	}

	public String getChangeSequenceAndType() {
		StringBuffer result = new StringBuffer(this.getRecordType());
		result.append(" ");
		result.append(String.valueOf(this.fChangeSequence));
		result.append(" - ");
		result.append(this.fElementPath.getPathAsString());

		// The action element is appended only when it is non-empty.
		if (!"".equals(this.fElementPath.getActionElement())) {
			result.append(" (");
			result.append(this.fElementPath.getActionElement());
			result.append(")");
		}

		return result.toString();
	}

	public String getChangeItemDescription() {
		StringBuffer desc = new StringBuffer();

		if (this.fNewModel != null) {
			desc.append(this.fNewModel.getName());

			// With both models present this prints "new -> old".
			if (this.fOldModel != null) {
				desc.append(" -> ");
			}
		}

		if (this.fOldModel != null) {
			desc.append(this.fOldModel.getName());
		}

		return desc.toString();
	}

	/**
	 * @return the context, taken from the first element of the element path
	 */
	public String getContext() {
		// An empty first element is logged but still returned, so callers receive an empty
		// context.
		String result = this.fElementPath.getPathElement(0);

		if ("".equals(result)) {
			Logger.error(this.getClass().getName(), "ElementPath not valid: " + this.fElementPath.getPathAsString());
		}

		return result;
	}

	/**
	 * @return the newModel
	 */
	public ChangeRecordModel getNewModel() {
		return this.fNewModel;
	}

	/**
	 * @return the oldModel
	 */
	public ChangeRecordModel getOldModel() {
		return this.fOldModel;
	}
}
