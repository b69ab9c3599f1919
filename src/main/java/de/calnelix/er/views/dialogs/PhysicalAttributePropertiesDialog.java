/*
 * Dialog that edits the physical data type and the template actions of the attribute selected in a
 * parent table. createDialogArea builds a Properties tab with the logical and physical data type
 * selectors and a Templates tab with entity-based template selection. It then loads the first
 * selected row's BaseAttributeModel through readAttributeModel. okPressed refuses physical types
 * that still contain wildcards, writes the widgets back through writeAttributeModel and closes
 * only when that reports no error. getResult returns the attribute's data type, or the
 * UninitializedDataType marker when no attribute was read.
 */
package de.calnelix.er.views.dialogs;

import de.calnelix.er.components.DataTypeSelectionComposite;
import de.calnelix.er.components.EntityBasedTemplateSelectionComposite;
import de.calnelix.er.components.LogicalDataTypeSelectionComposite;
import de.calnelix.er.datatypes.ErBaseDataType;
import de.calnelix.er.datatypes.UninitializedDataType;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.utils.GenericReturnCode;
import de.calnelix.er.utils.MessageBoxes;
import de.calnelix.er.utils.StaticHelpers;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class PhysicalAttributePropertiesDialog extends ErBaseDialog {

	private static final String TEMPLATES = "Templates";
	private static final String PROPERTIES = "Properties";
	public static final String WINDOW_TITLE = "Customize data type";
	public static final String ATTRIBUTE_ACTION = "Attribute action";
	protected Table fParentTable = null;
	private EntityPartModel fEntityPartModel = null;
	private LogicalDataTypeSelectionComposite fLogicalDataTypeComposite = null;
	private DataTypeSelectionComposite fDataTypeSelectionGroup = null;
	private EntityBasedTemplateSelectionComposite fEntityBasedSelectionComposite = null;
	/**
	 * Starts as an UninitializedDataType marker, so getResult does not return null even when the
	 * selected row holds no BaseAttributeModel; readAttributeModel and a successful
	 * writeAttributeModel replace it with the attribute's data type.
	 */
	private Object fResult = new UninitializedDataType();

	public PhysicalAttributePropertiesDialog(
			EntityPartModel pEntityPartModel, Table pParentTable) {
		super(pParentTable.getShell());
		this.fEntityPartModel = pEntityPartModel;
		this.fParentTable = pParentTable;
	}

	protected Control createDialogArea(Composite parent) {

		this.getShell().setText(WINDOW_TITLE);
		Composite composite = (Composite) super.createDialogArea(parent);
		GridLayout layout = (GridLayout) composite.getLayout();
		layout.numColumns = 1;

		// main TabFolder
		TabFolder mainTabFolder = new TabFolder(composite, SWT.TOP);
		mainTabFolder.setLayoutData(new GridData(GridData.FILL_BOTH
				| GridData.VERTICAL_ALIGN_BEGINNING));

		// logical data type tab
		TabItem currentTabItem;
		currentTabItem = new TabItem(mainTabFolder, SWT.NONE);
		currentTabItem.setText("Properties");

		// The tab content is parented to the TabFolder itself, as SWT requires for a control shown
		// by a TabItem.
		Canvas tabCanvas = new Canvas(currentTabItem.getParent(), SWT.NONE);
		GridLayout canvasLayout = new GridLayout(1, true);
		tabCanvas.setLayout(canvasLayout);
		tabCanvas.setLayoutData(new GridData(GridData.FILL_BOTH
				| GridData.VERTICAL_ALIGN_BEGINNING));
		
		// Logical Data Type Part
		this.fLogicalDataTypeComposite = new LogicalDataTypeSelectionComposite(
				tabCanvas, false);
		this.fDataTypeSelectionGroup = new DataTypeSelectionComposite(tabCanvas);
		currentTabItem.setControl(tabCanvas);
		
		currentTabItem = new TabItem(mainTabFolder, SWT.NONE);
		currentTabItem.setText("Templates");

		// template selection tab
		Canvas entityDataAttributeGroup = new Canvas(currentTabItem.getParent(), SWT.NONE);
		GridLayout layoutEntityDataAttributeGroup = new GridLayout(1, false);
		layoutEntityDataAttributeGroup.verticalSpacing = 4;
		entityDataAttributeGroup.setLayout(layoutEntityDataAttributeGroup);
		GridData entityDataAttributeGroupData = new GridData(GridData.FILL_HORIZONTAL);
		entityDataAttributeGroupData.grabExcessVerticalSpace = false;
		entityDataAttributeGroup.setLayoutData(entityDataAttributeGroupData);
		this.fEntityBasedSelectionComposite = new EntityBasedTemplateSelectionComposite(entityDataAttributeGroup, ATTRIBUTE_ACTION);
		currentTabItem.setControl(entityDataAttributeGroup);
		
		// read model from TableItem
		TableItem[] selectedColumns = fParentTable.getSelection();
		if (selectedColumns[0].getData() instanceof BaseAttributeModel) {
			BaseAttributeModel columnModel = (BaseAttributeModel) selectedColumns[0]
					.getData();
			readAttributeModel(columnModel);
		}

		return composite;

	}

	/**
	 * The template composite is bound to the attribute here and read without an argument, and
	 * writeAttributeModel later writes through that same composite without passing the model
	 * again.
	 */
	public void readAttributeModel(BaseAttributeModel pAttributeModel) {
		// read presets
		this.fLogicalDataTypeComposite.readModel(pAttributeModel);
		this.fResult = pAttributeModel.getDataType();
		// Physical type templates are loaded for the attribute's context and its data type's
		// domain before the current physical type is put into the selector below.
		this.fDataTypeSelectionGroup.loadTemplates(
				pAttributeModel.getContext(),
				pAttributeModel.getDataType().getDataTypeDomain());
		
		// read model of template action and attribute action
		this.fEntityBasedSelectionComposite.setEntityContainedModel(pAttributeModel);
		this.fEntityBasedSelectionComposite.readModel();
		
		ErBaseDataType dataType = pAttributeModel.getDataType();
		this.fDataTypeSelectionGroup.setDataAttribute(dataType
				.getPhysicalDataType());
		// Cloned referencing attributes show their physical type but cannot change it here; all
		// other attributes get an editable selector.
		if (pAttributeModel.isClonedReferencingAttribute()) {
			this.fDataTypeSelectionGroup.setEnabled(false);
		} else {
			this.fDataTypeSelectionGroup.setEnabled(true);
		}

	}

	/**
	 * Writes the template composite first and copies the selected physical type into the
	 * attribute's existing data type object only when that write reports no error. On error the
	 * data type, fResult and the changed flag stay untouched, and the returned code lets okPressed
	 * keep the dialog open.
	 */
	public GenericReturnCode writeAttributeModel(
			BaseAttributeModel pAttributeModel) {

		GenericReturnCode rGenericReturnCode = this.fEntityBasedSelectionComposite.writeModel();
		if (!rGenericReturnCode.hasError()) {
			ErBaseDataType dataType = pAttributeModel.getDataType();
			dataType.setPhysicalDataType(this.fDataTypeSelectionGroup
					.getDataAttribute());
			this.fResult = dataType;
			pAttributeModel.setHasChanged(Boolean.TRUE);
		}
		return rGenericReturnCode;

	}

	@Override
	public void create() {
		super.create();
	}
	
	@Override
	protected void okPressed() {
		
		GenericReturnCode rGenericReturnCode = new GenericReturnCode();

		// A physical type that still holds wildcards blocks the whole OK action: the dialog stays
		// open and nothing is written.
		if (StaticHelpers.hasDataAttributeWildcards(this.fDataTypeSelectionGroup.getDataAttribute())) {
			MessageBoxes.openErrorMessage(this.getShell(), "Please substitute all wildcards before applying the changes");
			return;
		}
		
		TableItem[] selectedColumns = this.fParentTable.getSelection();
		if (selectedColumns[0].getData() instanceof BaseAttributeModel) {
			BaseAttributeModel columnModel = (BaseAttributeModel) selectedColumns[0]
					.getData();
			rGenericReturnCode.setReturnCode(this.writeAttributeModel(columnModel));
		}

		// super.okPressed closes the dialog; on error it stays open after the message so the input
		// can be corrected.
		if (!rGenericReturnCode.hasError()) {
			super.okPressed();
		} else {
			MessageBoxes.openErrorMessage(this.getShell(),
					rGenericReturnCode.getErrorMessage());
		}

	}

	public Object getResult() {
		return this.fResult;
	}

}
