/*
 * Logical attribute kept in the column map, which defaults "Mandatory" to the first boolean editor
 * value and "Data type" to an UninitializedDataType. Setting a data type stores a copy and then
 * points every attribute that references this one, within the same context, at this model again.
 * getMandatoryAsString turns the flag into "NOT NULL" or "NULL".
 */
package de.calnelix.er.models.entitymodels;

import de.calnelix.er.datatypes.ErBaseDataType;
import de.calnelix.er.datatypes.UninitializedDataType;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.StaticHelpers;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

/**
 * <b>Model that represents an attribute.</b>
 */
public class LogicalAttributeModel extends BaseAttributeModel implements Serializable {
	private static final long serialVersionUID = 1000032L;

	public LogicalAttributeModel(EntityPartModel pEntityPartModel) {
		// Each construction draws a new id from the attribute counter.
		this(pEntityPartModel.getParentModel().getUniqueIdentifierProvider().getAttributeCounter(),
				pEntityPartModel);
	}

	protected LogicalAttributeModel(String pId, EntityPartModel pEntityModelBase) {
		super(pId, "Logical", COLUMN_ATTRIBUTES, pEntityModelBase);

		// These puts replace the empty-string defaults seeded by EntityModelBase.
		fValues.put("Mandatory", CELLEDITOR_BOOLEAN_OBJ_VALUES[0]);
		fValues.put("Data type", new UninitializedDataType());

		// The direct map puts above bypass setColumnValue, so the change flag is set again here.
		fHasChanged = Boolean.TRUE;
	}

	private void writeObject(ObjectOutputStream pStream) throws IOException {
	}

	private void readObject(ObjectInputStream pStream) throws IOException, ClassNotFoundException {
	}

	@Override
	public String getDescription() {
		return getColumnValue("Description").toString();
	}

	@Override
	public void setDescription(String pDescription) {
		setColumnValue(pDescription, "Description");
	}

	@Override
	public void setMandatory(Boolean pMandatory) {
		setColumnValue(pMandatory, "Mandatory");
	}

	@Override
	public void setName(String pName) {
		setColumnValue(pName, "Attribute name");
	}

	@Override
	public String getName() {
		return getColumnValue("Attribute name").toString();
	}

	@Override
	public ErBaseDataType getDataType() {
		return (ErBaseDataType) getColumnValue("Data type");
	}

	@Override
	public void setDataType(ErBaseDataType pErDataType) {
		// A null data type is ignored, and neither the column nor the referencing attributes are
		// touched.
		if (pErDataType != null) {
			// The result of createDataTypeCopy is stored, not the argument itself.
			setColumnValue(pErDataType.createDataTypeCopy(), "Data type");

			// Referencing attributes are looked up only when the parent association category
			// reports this id as referenced.
			if (getContainingEntityPartModel().getParentAssociationCategoryModel().isReferencedAttribute(this.getId())) {
				// Update all referencing attribute
				for (IClonedAttribute vClonedAttributeModel : (List<IClonedAttribute>) getContainingEntityPartModel()
						.getParentAssociationCategoryModel()
						.getReferencingAttributes(getId())) {

					if (vClonedAttributeModel != null) {
						// The referencing attribute is looked up by its id and this attribute's
						// context, so only attributes in the same context are updated.
						BaseAttributeModel vReferencingModel =
								vClonedAttributeModel.getContainingEntityPartModel()
										.getAttributeCategoryModel()
										.getAttributeByIdAndContext(vClonedAttributeModel.getId(), this.getContext());

						if (vReferencingModel != null) {
							((IClonedAttribute) vReferencingModel).setReferencedAttribute(this);
						}
					}
				}

			}
		}
	}

	@Override
	public Boolean getMandatory() {
		// The column name comes from StaticHelpers for the context, and the stored value must be a
		// Boolean or the cast throws.
		return ((Boolean) getColumnValue(StaticHelpers.getAttributeMandatoryColumn(getContext()))).booleanValue();
	}

	@Override
	public String getMandatoryAsString() {
		// A stored true gives "NOT NULL" and false gives "NULL", while a null value throws on
		// unboxing.
		if ((Boolean) getColumnValue("Mandatory")) {
			return "NOT NULL";
		}
		return "NULL";
	}

	@Override
	public String getColumnName() {
		// The column name of a logical attribute is its attribute name.
		return getName();
	}

	@Override
	public void compare(ElementPath pCurrentPath, IndexedMap pChangeRecordList, EntityModelBase pTargetModel) {

	}

	@Override
	public void setColumnValue(Object pValue, String pColumn) {
		super.setColumnValue(pValue, pColumn);
	}
}
