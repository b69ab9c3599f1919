/*
 * Builds a read-only dropdown of template names and a two-column button row holding an Add button,
 * both placed directly in the caller's parent. loadTemplates fills the dropdown with the ordered
 * keys of the data attributes that the token provider for the path's context returns for that
 * path. Callers read the chosen name through getSelectionIndex and getItem, and listen on Add
 * through addSelectionListener. Subclasses reach the button row through getComposite to add their
 * own buttons.
 */
package de.calnelix.er.components;

import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;

import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

public class TemplateGroupComposite {

	public static final String BUTTON_ADDDATATYPE = "Add";
	public static final String TEMPLATE_GROUP_NAME = "Templates";

	private Composite fComposite = null;
	private Combo fTemplates = null;

	private Button fButtonAddTemplate = null;
	public TemplateGroupComposite(Composite parent){
		createTemplateGroup(parent);
	}

	protected void createTemplateGroup(Composite parent){
		fTemplates = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
		GridData gdv = new GridData(GridData.FILL_HORIZONTAL);
		fTemplates.setLayoutData(gdv);

		fComposite = new Canvas(parent, SWT.NONE);
		// Two equal-width columns: Add fills the first, and the second stays empty unless a
		// subclass adds a button, as TemplateGroupCompositeDerived does.
		GridLayout outerCompositeLayout = new GridLayout(2, true);
		outerCompositeLayout.marginWidth = 0;
		fComposite.setLayout(outerCompositeLayout);

		fButtonAddTemplate = new Button(fComposite, SWT.PUSH);
		fButtonAddTemplate.setText(BUTTON_ADDDATATYPE);
		fButtonAddTemplate.setToolTipText("Add the selected template");
		ERButtonDataHelper.setButtonGridData(fButtonAddTemplate, true);
	}

	protected Composite getComposite(){
		return fComposite;
	}
	public void loadTemplates(ElementPath elementPath) {
		try {
			// A null path leaves the dropdown unchanged.
			if (elementPath != null){
				// Cleared first so repeated loads do not duplicate names.
				fTemplates.removeAll();
				Iterator iter = TokenManager.getInstance().getTokenProvider(elementPath.getContext())
						.getDataAttributesByPath(elementPath).orderedKeys().iterator();
				while (iter.hasNext()) {
					fTemplates.add(iter.next().toString());
				}			
			}
		} catch (Exception e) {
			// Any failure is only logged; since the dropdown was cleared before filling, it may
			// stay empty or hold only part of the names.
			Logger.error(getClass().getName(), e.toString());
		}

	}

	public void addSelectionListener(SelectionListener selectionListener){
		fButtonAddTemplate.addSelectionListener(selectionListener);
	}

	public String getItem(int index) {
		return fTemplates.getItem(index);
	}


	/**
	 * Returns -1 when no template is selected, which is not a valid index for getItem.
	 */
	public int getSelectionIndex() {
		return fTemplates.getSelectionIndex();
	} 
	

	public boolean getAddEnabled(){
		return fButtonAddTemplate.getEnabled();
	}

	public void setAddEnabled(boolean enabled) {
		fButtonAddTemplate.setEnabled(enabled);
	}	



}
