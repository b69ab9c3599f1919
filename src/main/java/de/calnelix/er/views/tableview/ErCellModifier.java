package de.calnelix.er.views.tableview;

import de.calnelix.er.editors.EntityRelationshipEditor;
import de.calnelix.er.editors.EntityRelationshipSelectionHandler;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.models.entitymodels.BaseAssociationEndPointModel;
import de.calnelix.er.models.entitymodels.EntityModelBase;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;

/**
 * Reads and writes table cells on model objects, refreshing the viewer and marking the active
 * editor dirty after a change.
 */
public class ErCellModifier implements ICellModifier {
	private TableViewer fViewer = null;
	private ChangeRecordModel fModel = null;
	private boolean[] fColumnModifiable = null;

	public ErCellModifier(ChangeRecordModel pModel,
			TableViewer pTableViewer, boolean[] pColumnModifiable) {
		super();
		fViewer = pTableViewer;
		fModel = pModel;
		// Copies the flags so later changes to the caller's array have no effect here.
		fColumnModifiable = new boolean[pColumnModifiable.length];
		System.arraycopy(pColumnModifiable, 0, fColumnModifiable, 0,
				pColumnModifiable.length);
	}

	/**
	 * Return the element's property value for the given property. That is,
	 * return the property value of the given element that corresponds to the
	 * property identified property string.
	 * 
	 * @param element
	 *            The element
	 * @param property
	 *            property value string
	 * @return the property value of the element for the named property
	 */
	public Object getValue(Object element, String property) {
		// Elements of other types show an empty string.
		Object returnValue = "";
		if (element instanceof BaseAssociationEndPointModel) {
			returnValue = ((BaseAssociationEndPointModel) element)
					.getBaseAssociationModel().getColumnValue(property);
		} else if (element instanceof EntityModelBase) {
			EntityModelBase baseModel = (EntityModelBase) element;
			returnValue = baseModel.getColumnValue(property);
		}
		return returnValue;
	}

	/**
	 * Return whether the value of the property can be modified
	 * 
	 * @param element
	 *            the element
	 * @param property
	 *            the property
	 * @return boolean true if this property of the element can be edited
	 */
	public boolean canModify(Object element, String property) {
		boolean canModify = false;
		// Association end points are not model bases here, so their cells are read-only unless
		// they also extend EntityModelBase.
		if (element instanceof EntityModelBase) {
			canModify = ((EntityModelBase) element).canModify(property);
		}
		return canModify;
	}

	/**
	 * Modify the element
	 * 
	 * @param element
	 *            the element to modify
	 * @param property
	 *            the property to modify
	 * @param value
	 *            the new value of the property
	 */
	public void modify(Object element, String property, Object value) {
		// Null means the edit was cancelled or invalid, so nothing is written.
		if (value != null) {
			// The viewer passes the table item, not the model, so the model is taken from its
			// data.
			if (element instanceof TableItem) {
				Object changedObject = ((TableItem) element).getData();
				// End points are checked first and write to their association, not to themselves.
				if (changedObject instanceof BaseAssociationEndPointModel) {
					BaseAssociationEndPointModel baseModel = (BaseAssociationEndPointModel) changedObject;
					// Writes even an equal value when the model is flagged changed, so pending
					// changes are still propagated and the editor marked dirty.
					if (!value.equals(baseModel.getColumnValue(property)) ||
						baseModel.getHasChanged()) {
						baseModel.getBaseAssociationModel()
								.setColumnValue(value, property);
						// Refresh before propagating so the table shows the new value; the active
						// editor must be an EntityRelationshipEditor or the cast fails.
						fViewer.refresh();
						EntityRelationshipSelectionHandler
								.getInstance().propagateModelChanged();
						((EntityRelationshipEditor) PlatformUI.getWorkbench()
								.getActiveWorkbenchWindow().getActivePage()
								.getActiveEditor()).getCurrentEditor()
								.setDirty();
					}
				} else if (changedObject instanceof EntityModelBase) {
					EntityModelBase baseModel = (EntityModelBase) changedObject;
					if (!value.equals(baseModel.getColumnValue(property)) ||
						baseModel.getHasChanged()) {
						baseModel.setColumnValue(value, property);
						fViewer.refresh();
						EntityRelationshipSelectionHandler
								.getInstance().propagateModelChanged();
						((EntityRelationshipEditor) PlatformUI.getWorkbench()
								.getActiveWorkbenchWindow().getActivePage()
								.getActiveEditor()).getCurrentEditor()
								.setDirty();
					}
				} else if (changedObject instanceof ParentModel) {
					ParentModel parentModel = (ParentModel) changedObject;
					// Namespace edits skip the changed flag and write only on a real difference.
					if (!value.equals(parentModel.getNamespaceCategoryModel().getNamespace().getColumnValue(property))) {
						parentModel.getNamespaceCategoryModel().getNamespace().setColumnValue(value, property);
						fViewer.refresh();
						EntityRelationshipSelectionHandler
								.getInstance().propagateModelChanged();
						((EntityRelationshipEditor) PlatformUI.getWorkbench()
								.getActiveWorkbenchWindow().getActivePage()
								.getActiveEditor()).getCurrentEditor()
								.setDirty();
					}
				}
			}
		}
	}
}
