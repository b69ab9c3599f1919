/*
 * Abstract model of a validation check that belongs to an entity part. Its domain is "Check", its
 * template adapter is a TemplateDataAttributeMaps, and getNewModel picks the logical or physical
 * subclass from the part's context. Column names, indexes and modifiability are looked up in
 * StaticHelpers tables keyed by the model's context, and values then go through the name-keyed map
 * in EntityModelBase. compare checks name, then description, then template attributes against a
 * target check and adds at most one ModifyChangeRecord.
 */
package de.calnelix.er.models.entitymodels;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.ITemplateAdapter;
import de.calnelix.er.configuration.TemplateDataAttributeMaps;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.changerecords.ModifyChangeRecord;
import de.calnelix.er.models.entitymodels.physical.PhysicalValidationModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.StaticHelpers;

import java.io.Serializable;

public abstract class BaseValidationModel extends EntityContainedModel implements Serializable {
	public BaseValidationModel(String pId, String pContext, String[] pColumnNames, EntityPartModel pEntityPartModel) {
		super(pId, pContext, pColumnNames, pEntityPartModel);
		// The domain is set after super returns, so it replaces the empty default set in
		// EntityModelBase.
		setDomain("Check");
	}

	public static BaseValidationModel getNewModel(EntityPartModel pEntityPartModel) {
		BaseValidationModel vResult = null;

		// Only the exact context "Logical" yields a logical model. Any other context gets a
		// physical model whose id comes from the identifier provider's validation counter.
		if ("Logical".equals(pEntityPartModel.getContext())) {
			vResult = new LogicalValidationModel(pEntityPartModel);
		} else {
			vResult =
					new PhysicalValidationModel(
							pEntityPartModel.getParentModel().getUniqueIdentifierProvider().getValidationModelCounter(),
							pEntityPartModel.getContext(), pEntityPartModel);
		}
		return vResult;
	}

	@Override
	public abstract String getName();

	@Override
	public abstract void setName(String pName);

	@Override
	public abstract String getDescription();

	@Override
	public abstract void setDescription(String pDescription);

	@Override
	protected ITemplateAdapter createTemplateAdapter() {
		return new TemplateDataAttributeMaps();
	}

	@Override
	public ElementPath getElementPath() {
		// For example, context "Logical" gives the path ["Logical", "Check", "Base"].
		return new ElementPath(new String[] { getContext(), getModelType(), "Base" });
	}

	@Override
	public boolean canModify(String pColumnName) {
		return StaticHelpers.getValidationCanModify(fContext, pColumnName);
	}

	@Override
	public boolean canModify(int pColumnIndex) {
		// The index is used directly on the context's modifiable array, so it must lie within that
		// array.
		return StaticHelpers.getValidationModifiable(fContext)[pColumnIndex];
	}

	@Override
	public void compare(ElementPath pCurrentPath, IndexedMap pChangeRecordList, EntityModelBase pTargetModel) {
		BaseValidationModel vSourceModelBase = null;

		vSourceModelBase = this;

		BaseValidationModel vTargetModelBase = (BaseValidationModel) pTargetModel;

		// Segments are appended to a new ElementPath built from the caller's path. For example, a
		// path [P] becomes [P, "Check", "Base", "Modify"].
		ElementPath vCurrentPath = new ElementPath(pCurrentPath);

		vCurrentPath.appendPath("Check");
		vCurrentPath.appendPath("Base");
		vCurrentPath.appendPath("Modify");

		ModifyChangeRecord vRecord = null;
		boolean vRecordCreated = false;

		// A null source name throws here, because equals is called on it.
		if (!vSourceModelBase.getName().equals(vTargetModelBase.getName())) {
			vRecord =
					new ModifyChangeRecord(vCurrentPath, vTargetModelBase, vSourceModelBase, vSourceModelBase
							.getContainingEntityPartModel().getParentModel().getUniqueIdentifierProvider()
							.getNextChangeSequence());
			vRecordCreated = true;
		} else {
			// Descriptions are compared null-safely: two nulls count as equal, and exactly one
			// null counts as a difference.
			if ((vSourceModelBase.getDescription() == null && vTargetModelBase.getDescription() != null)
					|| (vSourceModelBase.getDescription() != null && vTargetModelBase.getDescription() == null)
					|| (vSourceModelBase.getDescription() != null && vTargetModelBase.getDescription() != null && !vSourceModelBase
							.getDescription().equals(vTargetModelBase.getDescription()))) {
				vRecord =
						new ModifyChangeRecord(vCurrentPath, vTargetModelBase, vSourceModelBase, vSourceModelBase
								.getContainingEntityPartModel().getParentModel().getUniqueIdentifierProvider()
								.getNextChangeSequence());
				vRecordCreated = true;
			} else {
				// The template data attributes are compared with the primary action type taken
				// from the extended path.
				if (!vSourceModelBase.getTemplateAdapter().getTemplateDataAttribute()
						.isEqualTo(vCurrentPath.getPrimaryActionType(), ((BaseValidationModel) pTargetModel).getTemplateAdapter().getTemplateDataAttribute())) {
					vRecord =
							new ModifyChangeRecord(vCurrentPath, vTargetModelBase, vSourceModelBase, vSourceModelBase
									.getContainingEntityPartModel().getParentModel().getUniqueIdentifierProvider()
									.getNextChangeSequence());
					vRecordCreated = true;

				}
			}

		}

		// A change sequence is drawn from the provider only when a record is made, and it becomes
		// the record's key as a Long.
		if (vRecordCreated) {
			pChangeRecordList.put(new Long(vRecord.getChangeSequence()), vRecord);
		}

	}

	@Override
	public EntityModelBase createPhysicalModel(String pTargetContext) {
		// This is only the PHYSICAL ValidationModel!!!!
		PhysicalValidationModel vPhysicalModel = null;

		// A "Logical" target gets no physical counterpart and null is returned. Other targets
		// reuse this model's id and containing entity part.
		if (!"Logical".equals(pTargetContext)) {
			vPhysicalModel = new PhysicalValidationModel(this.getId(), pTargetContext, getContainingEntityPartModel());

		}

		return vPhysicalModel;
	}

	@Override
	public int getColumnIndex(String pColumnName) {
		return StaticHelpers.getValidationColumnIndex(fContext, pColumnName);
	}

	@Override
	public Object getColumnValue(int pColumnIndex) {
		// The index is turned into a column name through the context's column array, and the value
		// is then read from the value map.
		return getColumnValue(StaticHelpers.getValidationColumns(fContext)[pColumnIndex]);
	}

	@Override
	public Object getColumnValue(String columnName) {
		return super.getColumnValue(columnName);
	}

	@Override
	public void setColumnValue(Object pValue, int pColumnIndex) {
		setColumnValue(pValue, StaticHelpers.getValidationColumns(fContext)[pColumnIndex]);
	}

	@Override
	public String getModelType() {
		return "Check";
	}

	/**
	 * The definition: the names of the create templates, as the index model shows its templates.
	 */
	@Override
	public String toString() {
		StringBuffer vResult = new StringBuffer();
		// The names of the create data attributes are joined with single spaces, so "A" and "B"
		// give "A B". With no attributes the result is an empty string.
		for (DataAttribute vDataAttribute : getTemplateAdapter().getTemplateDataAttributeMaps().getCreateDataAttribute()) {
			vResult.append(vResult.length() > 0 ? " " : "").append(vDataAttribute.getName());
		}
		return vResult.toString();
	}
}
