/*
 * Gives a button layout data whose width is the larger of two values: the standard dialog button
 * width, converted from dialog units with the display's font metrics, and the button's preferred
 * width. One method builds RowData, the other GridData.
 */
package de.calnelix.er.components;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.ui.PlatformUI;

/**
 * A class to set the layout width of a button, at least 61 horizontal dialog units or the
 * width the button needs.
 * 
 */
public class ERButtonDataHelper {

	public static void setButtonRowData(Button vButton) {
		RowData vRD;

		vRD = new RowData();
		// The GC is created only to read font metrics and is disposed right after.
		GC vGC = new GC(PlatformUI.getWorkbench().getDisplay());
		int vW = Dialog.convertHorizontalDLUsToPixels(vGC.getFontMetrics(), IDialogConstants.BUTTON_WIDTH);
		vGC.dispose();
		vGC = null;
		int vLabel = vButton.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x;
		vRD.width = Math.max(vW, vLabel);
		vButton.setLayoutData(vRD);

	}

	public static void setButtonGridData(Button vButton, boolean vGrabExcessHorizontalSpace) {
		GridData vGD;

		vGD = new GridData();
		// When the flag is false the button is aligned to the end of its cell; otherwise GridData
		// keeps its default alignment.
		if (!vGrabExcessHorizontalSpace) {
			vGD.horizontalAlignment = SWT.END;
		}
		GC vGC = new GC(PlatformUI.getWorkbench().getDisplay());
		int vW = Dialog.convertHorizontalDLUsToPixels(vGC.getFontMetrics(), IDialogConstants.BUTTON_WIDTH);
		vGC.dispose();
		vGC = null;
		int vLabel = vButton.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x;
		vGD.widthHint = Math.max(vW, vLabel);
		vButton.setLayoutData(vGD);
	}
}
