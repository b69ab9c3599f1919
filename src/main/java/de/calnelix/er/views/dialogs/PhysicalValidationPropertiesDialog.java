/*
 * Edits the templates of the validation model held by the first selected row of a parent table.
 * createDialogArea builds a template-selection composite, create then loads the row's model into
 * it, and OK writes the composite back into that same model. The dialog closes only if that write
 * reports no error, and getResult then yields the model's string form.
 */
package de.calnelix.er.views.dialogs;

import de.calnelix.er.components.BaseTemplateSelectionComposite;
import de.calnelix.er.components.MultiActionMultiTemplateSelectionComposite;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.entitymodels.BaseValidationModel;
import de.calnelix.er.utils.GenericReturnCode;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class PhysicalValidationPropertiesDialog extends ErBaseDialog {

	private static final String DIALOG_TITLE = "Validation templates";
	private EntityPartModel fEntityPartModel = null;
	private Table fParentTable = null;
	private BaseTemplateSelectionComposite fMultiTemplateSelectionComposite = null;
	private String fResult = "";

	public PhysicalValidationPropertiesDialog(EntityPartModel pEntityPartModel,
			Table pParentTable) {
		super(pParentTable.getShell());
		fEntityPartModel = pEntityPartModel;
		fParentTable = pParentTable;
	}

	@Override
	public Object getResult() {
		return fResult;
	}

	/** Creates the Dialog Area for later use
	 * 
	 */
	@Override
	protected Control createDialogArea(Composite pCompositeParent) {
		Composite parentDialogArea = (Composite) super
				.createDialogArea(pCompositeParent);

		setWindowTitle(DIALOG_TITLE);

		createAdditionalControls(parentDialogArea);

		return parentDialogArea;
	}

	@Override
	public void create() {
		super.create();
		// Runs after super.create(), which builds the dialog area and so the composite that
		// readValidationModel fills; a row holding other data leaves the composite unfilled.
		TableItem[] tableItems = fParentTable.getSelection();
		if (tableItems[0].getData() instanceof BaseValidationModel) {
			readValidationModel(((BaseValidationModel) tableItems[0].getData()));
		}
	}

	protected void createAdditionalControls(Composite pComposite) {
		fMultiTemplateSelectionComposite = new MultiActionMultiTemplateSelectionComposite(pComposite, false);
	}

	public void readValidationModel(BaseValidationModel pBaseModel) {
		// The element path is set before the attribute maps are read, and fResult takes the model
		// text so getResult reflects the opened model even when OK is never pressed.
		fMultiTemplateSelectionComposite.setElementPath(pBaseModel.getElementPath());
		fMultiTemplateSelectionComposite.readModel(pBaseModel
				.getTemplateAdapter().getTemplateDataAttributeMaps());
		fResult = pBaseModel.toString();
	}

	public GenericReturnCode writeValidationModel(BaseValidationModel pBaseModel) {
		// The composite writes straight into the model's own attribute maps; fResult only changes
		// when the returned code carries no error.
		GenericReturnCode returnCode = fMultiTemplateSelectionComposite.writeModel(pBaseModel
						.getTemplateAdapter().getTemplateDataAttributeMaps());
		if(!returnCode.hasError()) {
			fResult = pBaseModel.toString();
		}
		return returnCode;
	}
	
	protected void okPressed() {
		GenericReturnCode returnCode = new GenericReturnCode();
		TableItem[] tableItems = fParentTable.getSelection();
		if (tableItems[0].getData() instanceof BaseValidationModel) {
			returnCode.setReturnCode(writeValidationModel(((BaseValidationModel) tableItems[0]
					.getData())));
		}
		// A write error keeps the dialog open so the templates can be corrected.
		if(!returnCode.hasError()) {
			super.okPressed();
		}
	}
}
