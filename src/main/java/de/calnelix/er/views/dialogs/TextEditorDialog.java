/*
 * Shows one text box for editing the custom value of a PartitionedValue. The value must be handed
 * in through setPartitionedValue before create, which copies its custom value into the box, and OK
 * writes the box content back into the same object. Without a value the dialog still opens and
 * closes but changes nothing.
 */
package de.calnelix.er.views.dialogs;

import de.calnelix.er.components.TextBox;
import de.calnelix.er.configuration.PartitionedValue;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class TextEditorDialog extends ErBaseDialog {
	
	private static final String DIALOG_TITLE = "Edit value";
	
	private PartitionedValue fPartitionedValue = null;
	private TextBox fTextBox = null;
	private String fResult = "";
	
	public TextEditorDialog(Shell pShell) {
		super(pShell);
	}

	@Override
	public Object getResult() {
		return fResult;
	}

	@Override
	protected Control createDialogArea(Composite pCompositeParent) {
		// Casts the parent's layout to GridLayout, so the parent must already use one or a
		// ClassCastException follows; margins and spacing are tightened to 4 pixels.
		GridLayout layout = (GridLayout)pCompositeParent.getLayout();
		layout.marginWidth = 4;
		layout.marginHeight = 4;
		layout.verticalSpacing = 4;
		
		// The canvas wraps the text box in its own one-column grid with another 4 pixel margin and
		// fills the whole dialog area.
		Canvas outerCanvas = new Canvas(pCompositeParent, SWT.NONE);
		GridLayout canvasLayout = new GridLayout(1, false);
		canvasLayout.marginWidth = 4;
		canvasLayout.marginHeight = 4;
		canvasLayout.verticalSpacing = 4;
		outerCanvas.setLayout(canvasLayout);
		outerCanvas.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		fTextBox = new TextBox(outerCanvas);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		// Size hints come from the TextBox itself, while FILL_BOTH lets it grow past them when the
		// dialog is resized.
		gridData.heightHint = fTextBox.getHeightHint();
		gridData.widthHint = fTextBox.getWidthHint();
		fTextBox.setLayoutData(gridData);
		
		setWindowTitle(DIALOG_TITLE);
		
		return pCompositeParent;
	}
	
	protected void okPressed() {
		if(fPartitionedValue != null) {
			fPartitionedValue.setCustomValue(fTextBox.getContent());
		}
		super.okPressed();
	}
	
	protected Point getInitialSize() {
		// Fixed starting size of 450 by 300 pixels, independent of the text box hints.
		return new Point(450, 300);
	}

	@Override
	public void create() {
		super.create();
		if(fPartitionedValue != null) {
			fTextBox.setContent(fPartitionedValue.getCustomValue());
		}
	}

	public PartitionedValue getPartitionedValue() {
		return fPartitionedValue;
	}

	public void setPartitionedValue(PartitionedValue pPartitionedValue) {
		fPartitionedValue = pPartitionedValue;
	}

}
