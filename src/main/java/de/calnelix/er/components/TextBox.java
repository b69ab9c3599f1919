/*
 * Canvas holding one bordered multi-line text field with both scroll bars that fills all of the
 * canvas. The canvas sets grid layout data on itself, so it expects a parent laid out with
 * GridLayout. Reading, setting, clearing and locking the content all pass straight to that field.
 */
package de.calnelix.er.components;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class TextBox extends Canvas {

	private Text fText = null;

	public TextBox(Composite parent, int style) {
		super(parent, style);
		createControl();
	}

	/**
	 * @param parent
	 */
	public TextBox(Composite parent) {
		this(parent, SWT.NONE);
	}

	private void initializeTable() {
		// One-column grid on the canvas, with layout data that lets the canvas take all spare
		// width and height in its parent.
		setLayout(new GridLayout(1,true));
		final GridData tableCGD = new GridData(GridData.FILL_BOTH);
		tableCGD.grabExcessVerticalSpace = true;
		tableCGD.grabExcessHorizontalSpace = true;

		setLayoutData(tableCGD);

		fText = new Text(this,SWT.MULTI|SWT.BORDER|SWT.H_SCROLL|SWT.V_SCROLL);
		fText.setBackground(ColorConstants.white);
		final GridData gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessVerticalSpace = true;
		gd.grabExcessHorizontalSpace = true;
		fText.setLayoutData(gd);
	}

	private void createControl() {		
		initializeTable();
	}

	/**
	 * Fixed size hints of 150 high and 400 wide are offered to callers; the box does not apply
	 * them itself.
	 */
	public int getHeightHint(){
		return 150;
	}

	public int getWidthHint(){
		return 400;
	}

	public void clearContent() {
		fText.setText("");
	}

	public void setContent(String content) {
		fText.setText(content);
	}

	public String getContent() {
		return fText.getText();
	}

	public void setEditable(boolean editable) {
		fText.setEditable(editable);		
	}	
}
