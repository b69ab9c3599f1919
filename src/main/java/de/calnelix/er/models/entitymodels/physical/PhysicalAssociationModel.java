/*
 * Holds a physical-level association whose name and description live in context-specific columns.
 * The constructor asks StaticHelpers for the column set of the given context. The getters and
 * setters look up the name or description column for the current context on every call, so reads
 * and writes always use the same column. Comparison and template loading do nothing at this level.
 */
package de.calnelix.er.models.entitymodels.physical;

import de.calnelix.er.models.ConnectionPartModel;
import de.calnelix.er.models.entitymodels.BaseAssociationModel;
import de.calnelix.er.models.entitymodels.EntityModelBase;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.StaticHelpers;

public class PhysicalAssociationModel extends BaseAssociationModel {

	private static final long serialVersionUID = 1000032L;

	public PhysicalAssociationModel(String pId, String pContext, ConnectionPartModel pContainingConnectionPartModel) {
		super(pId, pContext, StaticHelpers.getAssociationColumns(pContext), pContainingConnectionPartModel);
	}

	/**
	 * Adds nothing to pIndexedMap, so associations yield no change records at the physical level.
	 */
	public void compare(IndexedMap pIndexedMap, EntityModelBase pEntityModelBase) {
		// kein Vergleich auf physikalischer Ebene
	}

	@Override
	public String getName(){
		return this.getColumnValue(StaticHelpers.getAssociationNameColumn(getContext())).toString();
	}

	@Override
	public void setName(String pName) {
		setColumnValue(pName, StaticHelpers.getAssociationNameColumn(getContext()));
	}

	@Override
	public String getDescription() {
		return this.getColumnValue(StaticHelpers.getAssociationDescriptionColumn(getContext())).toString();
	}

	@Override
	public void setDescription(String pDescription) {
		setColumnValue(pDescription, StaticHelpers.getAssociationDescriptionColumn(getContext()));
	}

	public void loadTemplates() {
		/**
		 * nothing (default value)
		 */
	}

}
