/*
 * Dialog that edits the key templates of the uniqueness model selected in a parent table.
 * createDialogArea builds a group holding a check box, labeled with the context's identifying
 * column name, and a template selection composite. create then reads the first selected
 * BaseUniquenessModel into them. The check box mirrors whether the key is identifying and picks
 * the PrimaryKey or AlternateKey template path, but it is disabled and never written back.
 * okPressed writes only the templates and marks the model changed and closes on success; otherwise
 * it shows the error and stays open.
 */
package de.calnelix.er.views.dialogs;

import de.calnelix.er.components.MultiActionTemplateSelectionComposite;
import de.calnelix.er.configuration.TemplateDataAttributes;
import de.calnelix.er.models.entitymodels.BaseUniquenessModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.GenericReturnCode;
import de.calnelix.er.utils.MessageBoxes;
import de.calnelix.er.utils.StaticHelpers;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class PhysicalIdentifyingPropertiesDialog extends ErBaseDialog
		implements SelectionListener {

	private static final String DIALOG_TITLE = "Key templates";
	private MultiActionTemplateSelectionComposite fMultiTemplateSelectionComposite = null;
	private Table fTable = null;
	/**
	 * Null until readModel runs; afterwards the model's value for the identifying column.
	 */
	private Object fResult = null;
	private Button fIdentifying = null;
	private String fContext = null;

	public PhysicalIdentifyingPropertiesDialog(String pContext, Table pParentTable) {
		
		super(pParentTable.getShell());
		this.fTable = pParentTable;
		this.fContext = pContext;

	}

	@Override
	protected Control createDialogArea(Composite parent) {
		
		Composite mainComposite = (Composite) super.createDialogArea(parent);
		GridLayout mainLayout = (GridLayout) mainComposite.getLayout();
		mainLayout.numColumns = 1;

		Group positionMenuGroup = new Group(mainComposite, SWT.NONE);
		GridData positionMenuGroupData = new GridData(SWT.FILL, SWT.FILL, true,
				true);
		positionMenuGroup.setLayoutData(positionMenuGroupData);
		positionMenuGroup.setText(DIALOG_TITLE);
		positionMenuGroup.setLayout(new GridLayout(1, true));

		this.fIdentifying = new Button(positionMenuGroup, SWT.CHECK);
		GridData identifyingLayoutData = new GridData(SWT.FILL, SWT.CENTER, true,
				false);
		this.fIdentifying.setLayoutData(identifyingLayoutData);
		this.fIdentifying.addSelectionListener(this);
		this.fIdentifying.setText(StaticHelpers.getUniquenessIdentifyingColumn(this.fContext));

		this.fMultiTemplateSelectionComposite = new MultiActionTemplateSelectionComposite(
				positionMenuGroup);

		return mainComposite;

	}

	@Override
	public Object getResult() {

		return this.fResult;

	}

	@Override
	public void create() {

		// super.create builds the dialog area and the button bar, which validateControleState
		// needs for getButton(OK_ID).
		super.create();

		this.setWindowTitle("Template selection");

		// read model from TableItem
		TableItem[] selectedColumns = this.fTable.getSelection();
		if (selectedColumns[0].getData() instanceof BaseUniquenessModel) {
			BaseUniquenessModel uniquenessModel = (BaseUniquenessModel) selectedColumns[0]
					.getData();
			this.readModel(uniquenessModel);
		}

		this.validateControleState();

	}

	private void readModel(BaseUniquenessModel pUniquenessModel) {

		if (pUniquenessModel.isIdentifying()) {
			this.fIdentifying.setSelection(true);
		} else {
			this.fIdentifying.setSelection(false);
		}

		TemplateDataAttributes templatesParameters = null;
		TemplateDataAttributes uniquenessTemplateDataAttributes = pUniquenessModel
				.getTemplateAdapter().getTemplateDataAttribute();
		// The template path is the model's element path plus PrimaryKey for an identifying key or
		// AlternateKey otherwise.
		ElementPath currentElementPath = new ElementPath(
				pUniquenessModel.getElementPath());

		if (pUniquenessModel.isIdentifying()) {
			currentElementPath.appendPath("PrimaryKey");
		} else {
			currentElementPath.appendPath("AlternateKey");
		}

		this.fMultiTemplateSelectionComposite
				.setElementPath(currentElementPath);
		this.fMultiTemplateSelectionComposite
				.readModel(uniquenessTemplateDataAttributes);

		// fResult takes the value the model reports for the column named by the context's
		// identifying-column label.
		this.fResult = pUniquenessModel.getColumnValue(StaticHelpers.getUniquenessIdentifyingColumn(this.fContext));

	}

	/**
	 * Writes only the template attributes; fResult is refreshed from the model when that write
	 * succeeds and left unchanged on error.
	 */
	private GenericReturnCode writeModel(BaseUniquenessModel pUniquenessModel) {

		GenericReturnCode rGenericReturnCode = this.fMultiTemplateSelectionComposite
				.writeModel(pUniquenessModel.getTemplateAdapter()
						.getTemplateDataAttribute());

		if (!rGenericReturnCode.hasError()) {
			this.fResult = pUniquenessModel
					.getColumnValue(StaticHelpers.getUniquenessIdentifyingColumn(this.fContext));
		}

		return rGenericReturnCode;

	}

	@Override
	protected void okPressed() {

		GenericReturnCode rGenericReturnCode = new GenericReturnCode();

		TableItem[] selectedColumns = this.fTable.getSelection();
		if (selectedColumns[0].getData() instanceof BaseUniquenessModel) {
			BaseUniquenessModel uniquenessModel = (BaseUniquenessModel) selectedColumns[0]
					.getData();
			GenericReturnCode currentReturnCode = this
					.writeModel(uniquenessModel);
			if (!currentReturnCode.hasError()) {
				// The model is flagged as changed only after a successful write; on error the code
				// is copied out so the dialog stays open.
				uniquenessModel.setHasChanged(Boolean.TRUE);
			} else {
				rGenericReturnCode.setReturnCode(currentReturnCode);
			}
		}

		if (!rGenericReturnCode.hasError()) {
			super.okPressed();
		} else {
			MessageBoxes.openErrorMessage(this.getShell(),
					rGenericReturnCode.getErrorMessage());
		}

	}

	@Override
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	@Override
	public void widgetSelected(SelectionEvent pSelectionEvent) {
		this.validateControleState();
	}

	/**
	 * Enables OK and disables the check box, so the identifying flag is shown but cannot be
	 * changed here. It runs once after reading and again on every check box selection.
	 */
	private void validateControleState() {
		this.getButton(IDialogConstants.OK_ID).setEnabled(
				true);
		
		this.fIdentifying.setEnabled(false);
	}
	

}
