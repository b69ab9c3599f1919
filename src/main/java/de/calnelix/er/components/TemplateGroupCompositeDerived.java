/*
 * Adds a Remove button to the second cell of the parent's button row and sends clicks on both Add
 * and Remove to the same listeners.
 */
package de.calnelix.er.components;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class TemplateGroupCompositeDerived extends TemplateGroupComposite{

	public static final String BUTTON_REMOVEDATATYPE = "Remove";
	
	private Button fButtonRemoveTemplate = null;

	public TemplateGroupCompositeDerived(Composite parent) {
		super(parent);		
		// Must run after the super constructor, which builds the row that getComposite returns.
		addComposite();
	}

	protected void addComposite(){		
		Composite comp = getComposite();		
		
		fButtonRemoveTemplate = new Button(comp, SWT.PUSH);
		fButtonRemoveTemplate.setText(BUTTON_REMOVEDATATYPE);
		fButtonRemoveTemplate.setToolTipText("Remove the selected template");		
		ERButtonDataHelper.setButtonGridData(fButtonRemoveTemplate, true);

	}	

	/**
	 * The same listener gets events from both buttons, so it must tell them apart from the event's
	 * widget.
	 */
	public void addSelectionListener(SelectionListener selectionListener){
		super.addSelectionListener(selectionListener);
		fButtonRemoveTemplate.addSelectionListener(selectionListener);
	}

	public boolean getDeleteEnabled(){
		return fButtonRemoveTemplate.getEnabled();
	}

	/**
	 * Enables or disables only the Remove button; Add is controlled through setAddEnabled.
	 */
	public void setDeleteEnabled(boolean enabled) {
		fButtonRemoveTemplate.setEnabled(enabled);
	}




}
