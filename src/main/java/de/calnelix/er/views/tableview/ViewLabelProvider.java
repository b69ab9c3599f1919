/*
 * Turns model rows into table text and icons. Entity models give column values, with
 * ErBaseDataType values formatted for the model's context and null shown as empty; parent models
 * show their namespace's column value; anything else falls back to LabelProvider text. Icons are
 * looked up by key from the plugin.
 */
package de.calnelix.er.views.tableview;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.datatypes.ErBaseDataType;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.models.entitymodels.EntityModelBase;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

class ViewLabelProvider extends LabelProvider implements ITableLabelProvider {
	
	/**
	 * Only its length is read: columns at or past it get the default image key.
	 */
	private boolean[] fColumnModifiable = new boolean[0];
	
	public String getColumnText(Object pObj, int index) {
		if (pObj instanceof EntityModelBase) {
			EntityModelBase baseModel = (EntityModelBase) pObj;
			String hlp = "";
			Object valueObject = null;
			valueObject = baseModel.getColumnValue(index);
			if (valueObject == null) {
				hlp = "";
			} else if (valueObject instanceof ErBaseDataType) {
				hlp = ((ErBaseDataType)valueObject).toString(baseModel.getContext());
			} else {
				hlp = valueObject.toString();
			}
			return hlp;
		} else if (pObj instanceof ParentModel) {
			ParentModel parentModel = (ParentModel) pObj;
			return parentModel.getNamespaceCategoryModel().getNamespace().getColumnValue(index).toString();
		}
		return getText(pObj);
	}
	
	public Image getColumnImage(Object obj, int index) {
		return getImage(getImageDescriptionForColumn(obj, index));
	}
	
	public Image getImage(Object obj) {
		return EntityRelationshipPlugin.getDefault().getImage(obj.toString());
	}
	
	/**
	 * Columns in range on entity models get an editable or not-editable icon by canModify(index);
	 * with a length of 3, column 5 keeps IMG_OBJ_ELEMENTS.
	 */
	private String getImageDescriptionForColumn(Object pBaseModel, int index) {
		String imageDescription = "IMG_OBJ_ELEMENTS";
		
		if(index < fColumnModifiable.length && index >= 0) {
			if (pBaseModel instanceof EntityModelBase) {
				EntityModelBase baseModel = (EntityModelBase) pBaseModel;
				if (baseModel.canModify(index)) {
					imageDescription = "icons/col_editable_indexed.png";
				} else {
					imageDescription = "icons/col_not_editable_circle_indexed.png";
				}
			}
		}
		return imageDescription;
	}
	
	public void setColumnModifiable(boolean[] pColumnModifiable) {
		fColumnModifiable = pColumnModifiable;
	}
	
}
