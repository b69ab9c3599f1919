/*
 * Edits the foreign-key template settings of an association, reached through the selected row of a
 * table. create() takes the row's association end point, loads its association's template data
 * attributes into a MultiActionTemplateSelectionComposite and stores the association summary as
 * result. okPressed writes the composite's values back to the same association. A write error is
 * shown in a message box and keeps the dialog open; otherwise the dialog closes.
 */
package de.calnelix.er.views.dialogs;

import de.calnelix.er.components.MultiActionTemplateSelectionComposite;
import de.calnelix.er.configuration.TemplateDataAttributes;
import de.calnelix.er.models.entitymodels.BaseAssociationEndPointModel;
import de.calnelix.er.models.entitymodels.BaseAssociationModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.GenericReturnCode;
import de.calnelix.er.utils.MessageBoxes;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class PhysicalAssociationPropertiesDialog extends ErBaseDialog
		implements SelectionListener {

	private static final String DIALOG_TITLE = "Foreign key templates";
	private MultiActionTemplateSelectionComposite fMultiTemplateSelection = null;
	private Table fTable = null;
	private Object fResult = null;

	public PhysicalAssociationPropertiesDialog( String aTitle, Table aTable ) {
		super(aTable.getShell());
		fTable = aTable;
	}

	public Object getResult() {
		return fResult;
	}

	protected Control createDialogArea( Composite aParent ) {
		Composite top = (Composite) super.createDialogArea(aParent);
		((GridLayout) top.getLayout()).numColumns = 1;

		Canvas canvas = new Canvas(top, SWT.NONE);
		canvas.setLayoutData(new GridData(GridData.FILL_BOTH));
		canvas.setLayout(new GridLayout(1, true));

		fMultiTemplateSelection = new MultiActionTemplateSelectionComposite(
				canvas, "Foreign key action - subject to change");

		// dialog title
		setWindowTitle(DIALOG_TITLE);

		return top;
	}

	public void create() {
		super.create();
		// Element 0 is read unconditionally, so a row must be selected when the dialog is created.
		TableItem[] aTableItems = fTable.getSelection();
		// A row whose data is an association end point is read and written through its association.
		if (aTableItems[0].getData() instanceof BaseAssociationEndPointModel) {
			BaseAssociationEndPointModel endPoint = (BaseAssociationEndPointModel) aTableItems[0]
					.getData();
			readAssociationModel(endPoint.getBaseAssociationModel());
		}
		validateControleState();
	}

	private void readAssociationModel( BaseAssociationModel aModel ) {
		// get template attribute
		TemplateDataAttributes attributes = aModel.getTemplateAdapter()
				.getTemplateDataAttribute();
		// Copies the association's element path and appends a ForeignKey segment, which the
		// composite then displays.
		ElementPath dialogTitlePath = new ElementPath(aModel.getElementPath());
		dialogTitlePath.appendPath("ForeignKey");
		// set path in dialog title
		fMultiTemplateSelection.setElementPath(dialogTitlePath);
		// load template-attributes
		fMultiTemplateSelection.readModel(attributes);
		fResult = aModel.getSummary();
	}

	private GenericReturnCode writeAssociationModel( BaseAssociationModel aModel ) {
		GenericReturnCode result = fMultiTemplateSelection.writeModel(aModel
				.getTemplateAdapter().getTemplateDataAttribute());
		// The summary result is refreshed only after a write without errors, so a failed write
		// keeps the earlier summary.
		if (!result.hasError()) {
			fResult = aModel.getSummary();
		}
		return result;
	}

	protected void okPressed() {
		GenericReturnCode grc = new GenericReturnCode();
		TableItem[] aTableItems = fTable.getSelection();
		if (aTableItems[0].getData() instanceof BaseAssociationEndPointModel) {
			BaseAssociationModel model = ((BaseAssociationEndPointModel) aTableItems[0]
					.getData()).getBaseAssociationModel();
			// The write's return code is set into grc. For rows not holding an end point nothing
			// is written and grc stays as newly created.
			grc.setReturnCode(writeAssociationModel(model));
		}
		// An error keeps the dialog open so the values can be corrected before trying again.
		if (!grc.hasError()) {
			super.okPressed();
		} else {
			MessageBoxes.openErrorMessage(getShell(), grc.getErrorMessage());
		}
	}

	public void widgetDefaultSelected( SelectionEvent aEvent ) {
	}

	public void widgetSelected( SelectionEvent aEvent ) {
		validateControleState();
	}

	private void validateControleState() {
		// Enables the OK button after the model is read in create() and on each selection event
		// handled by this dialog.
		boolean enable = true;
		this.getButton(OK).setEnabled(enable);
	}

}
