/*
 * Labeled text and button row that shows the default printer's name and a Print... button whose
 * clicks reach listeners added through addSelectionListener.
 */
package de.calnelix.er.components;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.swt.widgets.Composite;

public class PrinterDialogComponent extends LabelTextButtonComposite {

	/**
	 * @param parent
	 */
	public PrinterDialogComponent(Composite parent) {
		super(parent, SWT.NONE);		
	}

	protected void customizeControls() {
		setLabelText("Printer");
		PrinterData pd = Printer.getDefaultPrinterData();			
		// When no default printer data is returned, the text is left unset.
		if ( pd != null ) {		
			setTextText(pd.name);
		}
		setButtonText("Print...");	
	}

	public void addSelectionListener(SelectionListener selectionAdapter) {		
		addButtonSelectionListener(selectionAdapter);
	}

}
