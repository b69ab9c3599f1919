/*
 * Builds a group holding a read-only combo of data type templates and a multi-line text field for
 * the chosen template's custom value. loadTemplates appends one combo item per attribute found for
 * a type and stores the attribute on the combo under the item's index as a string key. Selecting
 * an item makes its attribute current and shows its custom value. getDataAttribute writes the text
 * back into the current attribute before returning it, and setDataAttribute selects the item whose
 * name matches.
 */
package de.calnelix.er.components;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.tokenprovider.ITokenProvider;
import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.configuration.tokenprovider.TreeElement;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.utils.MessageBoxes;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

/**
 * A group with a combo for choosing a physical data type template and a text field for
 * editing its value.
 * 
 */

public class DataTypeSelectionComposite implements SelectionListener {

	public static final String BUTTON_SETDATATYPE = "Set data type";
	public static final String TEMPLATE_GROUP_NAME = "Physical data types";

	private Combo fTemplates = null;
	/**
	 * Attribute currently edited; null until an item is selected or setDataAttribute receives a
	 * non-null value.
	 */
	private DataAttribute fDataAttribute = null;
	private Text fText = null;

	public DataTypeSelectionComposite(Composite vParent) {
		createTemplateGroup(vParent);
	}

	/**
	 * Draws the template group.
	 * <p>
	 * 
	 * @param vParent
	 *            The parent composite of the group.
	 */
	private void createTemplateGroup(Composite vParent) {
		Group vTGroup = new Group(vParent, SWT.NONE);
		vTGroup.setText(TEMPLATE_GROUP_NAME);
		GridData vGDTGroup = new GridData(GridData.FILL_BOTH);
		vGDTGroup.grabExcessHorizontalSpace = true;
		vGDTGroup.grabExcessVerticalSpace = true;
		vTGroup.setLayoutData(vGDTGroup);
		vTGroup.setLayout(new GridLayout(1, true));

		fTemplates = new Combo(vTGroup, SWT.DROP_DOWN | SWT.READ_ONLY);
		GridData vGDTemplates = new GridData(GridData.FILL_HORIZONTAL);
		fTemplates.setLayoutData(vGDTemplates);
		fTemplates.addSelectionListener(this);

		fText = new Text(vTGroup, SWT.MULTI | SWT.BORDER);
		GridData vGDText = new GridData(GridData.FILL_BOTH);
		fText.setLayoutData(vGDText);
	}

	/**
	 * loads the templates for the choosen type name and databasetype.
	 * 
	 * @param vDatabaseIdentifier
	 * @param vTypeName
	 */
	public void loadTemplates(String vDatabaseIdentifier, String vTypeName) {
		// A null or empty type name loads nothing and reports no error.
		if (vTypeName != null && vTypeName.length() > 0) {
			ITokenProvider vTokenProvider = TokenManager.getInstance().getTokenProvider(vDatabaseIdentifier);
			if (vTokenProvider != null) {
				// The lookup path is the identifier, 'Type' and the type name joined by dots, for
				// example 'mydb.Type.VARCHAR'.
				IndexedMap vTypeMap = vTokenProvider.getDataAttributesByPath(vDatabaseIdentifier + "." + "Type" + "." + vTypeName);
				if (vTypeMap != null) {
					TreeElement vTreeElement;
					DataAttribute vDataAttribute;
					for (Object vObj : vTypeMap.orderedKeys()) {
						vTreeElement = (TreeElement) vTypeMap.get(vObj);
						vDataAttribute = DataAttribute.createDataAttribute(vTreeElement.getDataAttribute());
						// Items are appended without clearing the combo, so the index keys stay
						// aligned with item positions across calls.
						fTemplates.add(vDataAttribute.getName());
						// The key is the new item's index as text, for example "2" for the third
						// item; handleSelectionChanged and setDataAttribute read it back with the
						// same key.
						fTemplates.setData(fTemplates.getItemCount() - 1 + "", vDataAttribute);
					}
				}
			} else {
				MessageBoxes.openErrorMessage("No provider found for db identifier '" + vDatabaseIdentifier + "'.\nPlease create a xml configuration file and load it.");
				Logger.error(this.getClass().getName(), "No provider found for db identifier '" + vDatabaseIdentifier + "'. Please create a xml configuration file and load it.");
			}
		}
	}

	public String getItem(int vIndex) {
		return fTemplates.getItem(vIndex);
	}

	public int getSelectionIndex() {
		return fTemplates.getSelectionIndex();
	}

	protected void handleSelectionChanged() {
		DataAttribute vDataAttribute;
		int vIndex = fTemplates.getSelectionIndex();
		// An index of -1 means no item is selected, and the current attribute and text are left as
		// they were.
		if (vIndex > -1) {
			vDataAttribute = (DataAttribute) fTemplates.getData(vIndex + "");
			fDataAttribute = vDataAttribute;
			fText.setText(vDataAttribute.getCustomValue());
		}
	}

	public DataAttribute getDataAttribute() {
		DataAttribute vDA = null;

		if (fDataAttribute != null) {
			// Returns the current attribute itself after overwriting its custom value with the
			// text field, or null when none is current.
			fDataAttribute.setCustomValue(fText.getText());
			vDA = fDataAttribute;
		}
		return vDA;
	}

	public void setDataAttribute(DataAttribute vDataAttribute) {
		if (vDataAttribute != null) {
			// The argument becomes current even when no combo item has its name; the combo and
			// text are then left unchanged.
			fDataAttribute = vDataAttribute;
			DataAttribute vComboDA;
			for (int i = 0; i < fTemplates.getItemCount(); i++) {
				vComboDA = (DataAttribute) fTemplates.getData(i + "");
				if (vDataAttribute.getName().equals(vComboDA.getName())) {
					fTemplates.setItem(i, vDataAttribute.getName());
					fTemplates.select(i);

					// The matching combo entry takes the argument's custom value, so selecting
					// that item again shows this value.
					vComboDA.setCustomValue(vDataAttribute.getCustomValue());
					fText.setText(vDataAttribute.getCustomValue());
					break;
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.swt.events.SelectionListener#widgetDefaultSelected
	 * (org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent vE) {
		// nothing to do...
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.swt.events.SelectionListener#widgetSelected(
	 * org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent vE) {
		handleSelectionChanged();
	}

	public void setEnabled(boolean vEnabled) {
		fTemplates.setEnabled(vEnabled);
		fText.setEnabled(vEnabled);
	}
}
