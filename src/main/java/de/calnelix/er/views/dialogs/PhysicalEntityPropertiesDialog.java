/*
 * Dialog that edits which templates are attached to the entity selected in a parent table, using
 * four tabs: the table template and the other, pre and post template groups. createDialogArea only
 * builds the widgets. create then loads each group's available templates from the category's
 * default entity path and calls readEntityModel to fill the tabs from the selected
 * BaseEntityModel. okPressed checks the table template for wildcards and validates the other, pre
 * and post groups in that order; only then does it write everything back through writeEntityModel
 * and close. fResult carries the bracketed summary built by toString.
 */
package de.calnelix.er.views.dialogs;

import de.calnelix.er.components.GeneratedOutputGroupComposite;
import de.calnelix.er.components.MultiActionTemplateSelectionComposite;
import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.DataAttributeComposition;
import de.calnelix.er.configuration.TemplateDataAttributes;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.entitymodels.BaseEntityModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.GenericReturnCode;
import de.calnelix.er.utils.MessageBoxes;

import java.util.Collection;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class PhysicalEntityPropertiesDialog extends ErBaseDialog implements SelectionListener {

	private static final String DIALOG_TITLE = "Table templates";
	public static final String TITLE_TEMPLATE = "Table template";
	public static final String TITLE_OTHER = "Other templates";
	public static final String TITLE_PRE = "Pre templates";
	public static final String TITLE_POST = "Post templates";	
	
	/**
	 * Appended to the entity name for the shell title; an entity named Customer gives "Customer
	 * properties".
	 */
	protected static String WINDOW_TITLE = " properties";
	private EntityPartModel fEntityPartModel = null;
	private Table fParentTable = null;

	private Combo fTableTemplate = null;
	private Text fTableCustomText = null;
	private MultiActionTemplateSelectionComposite fEntityDataAttributeSelectionComposite = null;
	private GeneratedOutputGroupComposite fOtherTableTemplates = null;
	private GeneratedOutputGroupComposite fPreTableTemplates = null;
	private GeneratedOutputGroupComposite fPostTableTemplates = null;

	/**
	 * Replaced by the string summary from toString once readEntityModel or writeEntityModel has
	 * run; until then getResult returns this empty composition.
	 */
	private Object fResult = new DataAttributeComposition();
	
	public PhysicalEntityPropertiesDialog(EntityPartModel pEntityPartModel, Table pParentTable) {

		super(pParentTable.getShell());
		this.fEntityPartModel = pEntityPartModel;
		this.fParentTable = pParentTable;

	}

	@Override
	public Object getResult() {
		return this.fResult;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		
		Composite composite = (Composite) super.createDialogArea(parent);
		GridLayout layout = (GridLayout) composite.getLayout();
		layout.numColumns = 1;

		// main Container
		Canvas containerPart = new Canvas(composite, SWT.NONE);
		GridLayout layoutContainerPart = new GridLayout(1, true);
		layoutContainerPart.marginWidth = 0;
		layoutContainerPart.marginHeight = 0;
		layoutContainerPart.verticalSpacing = 10;
		containerPart.setLayout(layoutContainerPart);
		containerPart.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Main Tab folder
		TabFolder mainTabFolder = new TabFolder(containerPart, SWT.TOP);
		mainTabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Table template
		TabItem currentTabItem = new TabItem(mainTabFolder, SWT.NONE);
		// Provisional path of the context plus "Entity"; readEntityModel replaces it with the path
		// from createEntityDataAttributeElementPath before reading the model.
		ElementPath tableEntityElementPath = new ElementPath(new String[] {
				this.fEntityPartModel.getContext(), "Entity" });
		this.fEntityDataAttributeSelectionComposite = new MultiActionTemplateSelectionComposite(
				currentTabItem.getParent());
		this.fEntityDataAttributeSelectionComposite
				.setElementPath(tableEntityElementPath);
		// The modify button of the table template selector is switched off in this dialog.
		this.fEntityDataAttributeSelectionComposite
				.setModifyButtonEnabled(false);
		// Each tab shows the composite's own control, created with the TabFolder as parent as
		// TabItem.setControl requires.
		currentTabItem.setControl(this.fEntityDataAttributeSelectionComposite
				.getControl());
		currentTabItem.setText(TITLE_TEMPLATE);

		// Other templates
		currentTabItem = new TabItem(mainTabFolder, SWT.NONE);
		this.fOtherTableTemplates = new GeneratedOutputGroupComposite(currentTabItem.getParent(),
				"", false);
		currentTabItem.setControl(this.fOtherTableTemplates.getControl());
		currentTabItem.setText(TITLE_OTHER);

		// Pre templates
		currentTabItem = new TabItem(mainTabFolder, SWT.NONE);
		this.fPreTableTemplates = new GeneratedOutputGroupComposite(currentTabItem.getParent(),
				"", false);
		currentTabItem.setControl(this.fPreTableTemplates.getControl());
		currentTabItem.setText(TITLE_PRE);

		// Post templates
		currentTabItem = new TabItem(mainTabFolder, SWT.NONE);
		this.fPostTableTemplates = new GeneratedOutputGroupComposite(currentTabItem.getParent(),
				"", false);
		currentTabItem.setControl(this.fPostTableTemplates.getControl());
		currentTabItem.setText(TITLE_POST);

		this.setWindowTitle(DIALOG_TITLE);

		return composite;

	}

	/**
	 * Fills every tab from the entity model. Each group is cleared before its attributes are
	 * added, so reading again does not duplicate entries. fResult is set last because toString
	 * reads the widgets just filled.
	 */
	public void readEntityModel(BaseEntityModel pEntityModel) {

		this.getShell().setText(pEntityModel.getName() + WINDOW_TITLE);

		// Template for table
		this.fEntityDataAttributeSelectionComposite.setElementPath(this.createEntityDataAttributeElementPath());
		TemplateDataAttributes entityDataAttributes = pEntityModel.getTemplateAdapter().getTemplateDataAttribute(); 
		this.fEntityDataAttributeSelectionComposite.readModel(entityDataAttributes);
		
		// other templates
		this.fOtherTableTemplates.clearContent();
		Collection<DataAttribute> dataAttributeList = pEntityModel.getOtherDataAttributes();
		for (DataAttribute currentDataAttribute : dataAttributeList) {
			this.fOtherTableTemplates.addDataAttibute(currentDataAttribute);
		}

		// pre templates
		this.fPreTableTemplates.clearContent();
		dataAttributeList = pEntityModel.getPreDataAttributes();
		for (DataAttribute currentDataAttribute : dataAttributeList) {
			this.fPreTableTemplates.addDataAttibute(currentDataAttribute);
		}

		// post templates
		this.fPostTableTemplates.clearContent();
		dataAttributeList = pEntityModel.getPostDataAttributes();
		for (DataAttribute currentDataAttribute : dataAttributeList) {
			this.fPostTableTemplates.addDataAttibute(currentDataAttribute);
		}

		this.fResult = this.toString();

	}

	/**
	 * Builds the table-template path from the part model's context, the model type of its
	 * category's default entity and the fixed "Base"; for context c and model type t the parts are
	 * {c, t, "Base"}.
	 */
	private ElementPath createEntityDataAttributeElementPath() {
		
		return (new ElementPath(new String[] {
				this.fEntityPartModel.getContext(),
				this.fEntityPartModel.getEntityCategoryModel()
						.getDefaultEntity().getModelType(), "Base" }));
		
	}
	
	/**
	 * Writes the table template first and returns at once on error, before the other, pre and post
	 * lists are touched. Each list is then replaced wholesale, cleared on the model and refilled
	 * from the group's current attributes, so entries removed in the dialog disappear from the
	 * model.
	 */
	public GenericReturnCode writeEntityModel(BaseEntityModel pEntityModel) {
		
		// table template
		GenericReturnCode rGenericReturnCode = this.fEntityDataAttributeSelectionComposite.writeModel(pEntityModel.getTemplateAdapter().getTemplateDataAttribute());
		if (rGenericReturnCode.hasError()) {
			return rGenericReturnCode;
		}

		// other templates
		Collection<DataAttribute> otherDataAttributeList = this.fOtherTableTemplates.getDataAttributes().getDataAttributes();
		pEntityModel.removeAllOtherDataAttribute();
		pEntityModel.addOtherDataAttributes(otherDataAttributeList);

		// pre templates
		Collection<DataAttribute> preDataAttributeList = this.fPreTableTemplates.getDataAttributes().getDataAttributes();
		pEntityModel.removeAllPreDataAttribute();
		pEntityModel.addPreDataAttributes(preDataAttributeList);

		// post templates
		Collection<DataAttribute> postDataAttributeList = this.fPostTableTemplates.getDataAttributes().getDataAttributes();
		pEntityModel.removeAllPostDataAttribute();
		pEntityModel.addPostDataAttributes(postDataAttributeList);

		// The changed flag and the summary are only updated after all four parts were written.
		pEntityModel.setHasChanged(Boolean.TRUE);
		this.fResult = this.toString();
		return rGenericReturnCode;
	}

	
	@Override
	public void create() {

		// super.create runs createDialogArea, so the composites exist before templates are loaded
		// and the model is read. Only the first selected row is used, and the table must have a
		// selection because index 0 is read without a length check.
		super.create();

		TableItem[] selectedTemplates = this.fParentTable.getSelection();
		if (selectedTemplates[0].getData() instanceof BaseEntityModel) {

			ElementPath currentElementPath = new ElementPath();
			// Each group starts again from the default entity's path and appends its own suffix
			// (Other, Pre or Post) to find its available templates.
			currentElementPath = new ElementPath(this.fEntityPartModel
					.getEntityCategoryModel().getDefaultEntity()
					.getElementPath());
			currentElementPath.appendPath("Other");
			this.fOtherTableTemplates.loadTemplates(currentElementPath);

			currentElementPath = new ElementPath(this.fEntityPartModel
					.getEntityCategoryModel().getDefaultEntity()
					.getElementPath());
			currentElementPath.appendPath("Pre");
			this.fPreTableTemplates.loadTemplates(currentElementPath);

			currentElementPath = new ElementPath(this.fEntityPartModel
					.getEntityCategoryModel().getDefaultEntity()
					.getElementPath());
			currentElementPath.appendPath("Post");
			this.fPostTableTemplates.loadTemplates(currentElementPath);

			// The model is read only after all three groups have their templates loaded.
			this.readEntityModel((BaseEntityModel) selectedTemplates[0]
					.getData());

		}

	}

	@Override
	protected void okPressed() {

		// Wildcards left in the table template stop OK before any validation or write.
		if (this.fEntityDataAttributeSelectionComposite.hasWildcards()) {
			MessageBoxes.openErrorMessage(this.getShell(), "Please substitute all wildcards before applying the changes");
			return;
		}
		
		// Groups are validated in the order other, pre, post. The first failure is shown with its
		// tab title as prefix, and the dialog stays open without writing anything.
		GenericReturnCode rGenericReturnCode = this.fOtherTableTemplates.validateDataAttributes();
		if (rGenericReturnCode.hasError()) {
			MessageBoxes.openErrorMessage(this.getShell(), PhysicalEntityPropertiesDialog.TITLE_OTHER + ": " + rGenericReturnCode.getErrorMessage());
		} else {
		
			rGenericReturnCode = this.fPreTableTemplates.validateDataAttributes();
			if (rGenericReturnCode.hasError()) {
				MessageBoxes.openErrorMessage(this.getShell(), PhysicalEntityPropertiesDialog.TITLE_PRE + ": " + rGenericReturnCode.getErrorMessage());			
			} else {
	
				rGenericReturnCode = this.fPostTableTemplates.validateDataAttributes();
				if (rGenericReturnCode.hasError()) {
					MessageBoxes.openErrorMessage(this.getShell(), PhysicalEntityPropertiesDialog.TITLE_POST + ": " + rGenericReturnCode.getErrorMessage());			
				} else {
	
					TableItem[] selectedTemplates = this.fParentTable.getSelection();
					// Rows holding other data skip the write but still close the dialog.
					if (selectedTemplates[0].getData() instanceof BaseEntityModel) {
						rGenericReturnCode = this.writeEntityModel((BaseEntityModel) selectedTemplates[0].getData());
						if (rGenericReturnCode.hasError()) {
							MessageBoxes.openErrorMessage(this.getShell(), rGenericReturnCode.getErrorMessage());
							return;
						}
					}
					super.okPressed();
				}
			}
		}

	}

	/**
	 * Joins the non-empty summaries of the table template and the three groups with ", " and wraps
	 * the result in brackets; when all parts are empty it returns an empty string without
	 * brackets. The separator only becomes ", " after the first non-empty part, so there is no
	 * leading comma: parts "A", "", "B", "" give "[A, B]".
	 */
	public String toString() {

		StringBuffer rTemplates = new StringBuffer();
		
		// Table template
		String templateParameter = this.fEntityDataAttributeSelectionComposite.toString();
		String separator = "";
		if (templateParameter.length()>0) {
			rTemplates.append(templateParameter);
			separator = ", ";
		}

		// other templates
		templateParameter = this.fOtherTableTemplates.getDataAttributes().toString();
		if (templateParameter.length()>0) {
			rTemplates.append(separator).append(templateParameter);
			separator = ", ";
		}

		// pre templates
		templateParameter = this.fPreTableTemplates.getDataAttributes().toString();
		if (templateParameter.length()>0) {
			rTemplates.append(separator).append(templateParameter);
			separator = ", ";
		}

		// post templates
		templateParameter = this.fPostTableTemplates.getDataAttributes().toString();
		if (templateParameter.length()>0) {
			rTemplates.append(separator).append(templateParameter);
			separator = ", ";
		}

		if (rTemplates.length()>0) {
			rTemplates.insert(0, "[");
			rTemplates.append("]");
		}
		
		return ( rTemplates.toString());

	}

	// SelectionListener (for combo)
	
	@Override
	public void widgetDefaultSelected(SelectionEvent pSselectionEvent) {
	}

	/**
	 * Copies the value of the DataAttribute stored under the chosen combo item's text into the
	 * custom text field; index -1 means nothing is selected and is ignored.
	 */
	@Override
	public void widgetSelected(SelectionEvent pSselectionEvent) {
		
		int selectionIndex = this.fTableTemplate.getSelectionIndex();
		if ( selectionIndex > -1) {
			String templateName = this.fTableTemplate.getItem( selectionIndex );
			DataAttribute templateCode = (DataAttribute) this.fTableTemplate.getData(templateName);
			this.fTableCustomText.setText( templateCode.getValue() );
		}
	}
		
}
