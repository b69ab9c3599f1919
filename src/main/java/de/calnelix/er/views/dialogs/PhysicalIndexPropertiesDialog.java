/*
 * Physical variant of the logical index dialog. It keeps the inherited attribute text, unique
 * check box and attribute-selection button but shows them read-only, and it adds a template
 * selection composite through the createAdditionalControls hook. readIndexModel fills the
 * inherited controls and the templates from the selected BaseIndexModel. okPressed writes back
 * through writeIndexModel and closes only when that reports no error; fResult holds the index
 * model's string form.
 */
package de.calnelix.er.views.dialogs;

import de.calnelix.er.components.MultiActionTemplateSelectionComposite;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.entitymodels.BaseIndexModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.GenericReturnCode;
import de.calnelix.er.utils.MessageBoxes;

import java.util.Iterator;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class PhysicalIndexPropertiesDialog extends LogicalIndexPropertiesDialog {

	private static final String DIALOG_TITLE = "Index templates";
	private MultiActionTemplateSelectionComposite fMultiTemplateSelectionComposite = null;

	public PhysicalIndexPropertiesDialog(EntityPartModel pEntityPartModel, Table pParentTable) {

		super(pEntityPartModel, pParentTable);
		this.fEntityPartModel = pEntityPartModel;
		this.fParentTable = pParentTable;

	}

	@Override
	public Object getResult() {
		return fResult;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		
		Composite mainComposite = (Composite) super.createDialogArea(parent);
		this.setWindowTitle(DIALOG_TITLE);

		return mainComposite;

	}

	@Override
	protected void createAdditionalControls(Composite parent) {

		// The template composite lives in the parent handed over by the base dialog's hook;
		// readIndexModel and writeIndexModel both depend on it.
		this.fMultiTemplateSelectionComposite = new MultiActionTemplateSelectionComposite( parent);
		
	}
	
	private ElementPath createElementPath() {
		
		// Index templates are looked up under {context, "Index", "Base"} for every index.
		return (new ElementPath( new String[] { this.fEntityPartModel.getContext(), "Index", "Base" }));

	}

	@Override
	public void readIndexModel(BaseIndexModel pIndexModel) {

		// The dialog works on the clone from createClone; the model's own attribute list is only
		// rebuilt in writeIndexModel.
		this.fSelectedAttributes = pIndexModel.getAttributes().createClone();

		this.fAttributesAsText.setText(pIndexModel.getAttributesAsString(false));
		if (pIndexModel.getUnique()) {
			this.fUniqueIndex.setSelection(true);
		} else {
			this.fUniqueIndex.setSelection(false);
		}
		// Attribute selection and the unique flag are disabled, so in this dialog only the
		// templates can be edited.
		this.fButtonSelectAttributes.setEnabled(false);
		this.fUniqueIndex.setEnabled(false);
		
		this.fMultiTemplateSelectionComposite.setElementPath( this.createElementPath() );
		this.fMultiTemplateSelectionComposite.readModel( pIndexModel.getTemplateAdapter().getTemplateDataAttribute());
		
		this.fResult = pIndexModel.toString();
		
	}
	
	@Override
	public GenericReturnCode writeIndexModel(BaseIndexModel pIndexModel) {

		// Templates are written first; on error the model's attributes, unique flag and changed
		// flag stay as they were.
		GenericReturnCode rGenericReturnCode = this.fMultiTemplateSelectionComposite.writeModel(pIndexModel.getTemplateAdapter().getTemplateDataAttribute());
		if (!rGenericReturnCode.hasError()) {

			// update index composition
			pIndexModel.removeAllAttributes();
			
			// Attributes are re-added in the clone's key order; each key is resolved through the
			// entity part model, and the resolved attribute's id is what gets stored.
			Iterator currentIterator = this.fSelectedAttributes.orderedKeys().iterator();
			while (currentIterator.hasNext()) {
				
				String currentAttributeKey = currentIterator.next().toString();
				pIndexModel.addAttribute(this.fEntityPartModel.getAttributeById(currentAttributeKey).getId());
			}

			pIndexModel.setHasChanged(Boolean.TRUE);

			// update unique flag
			if (this.fUniqueIndex.getSelection()) {
				pIndexModel.setUnique(true);
			} else {
				pIndexModel.setUnique(false);
			}

			this.fResult = pIndexModel.toString();
		
		}

		return (rGenericReturnCode);

	}

	@Override
	protected void okPressed() {

		GenericReturnCode rGenericReturnCode = new GenericReturnCode();

		TableItem[] selectedColumns = this.fParentTable.getSelection();
		if (selectedColumns[0].getData() instanceof BaseIndexModel) {
			rGenericReturnCode.setReturnCode(this.writeIndexModel((BaseIndexModel) selectedColumns[0].getData()));
		}

		if (!rGenericReturnCode.hasError()) {
			super.okPressed();
		} else {
			MessageBoxes.openErrorMessage(this.getShell(), rGenericReturnCode.getErrorMessage());
		}

	}

}
