/*
 * Shows a PartitionedDataAttributeTableBox for editing one partitioned data attribute. A caller
 * sets the attribute with setDataAttribute before the dialog is created, create() loads it into
 * the table box, and on OK the table box's current attribute becomes the result. After cancelling,
 * or when the table box returns null, getResult stays null.
 */
package de.calnelix.er.views.dialogs;

import de.calnelix.er.components.PartitionedDataAttributeTableBox;
import de.calnelix.er.configuration.PartitionedDataAttribute;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class PartitionedDataAttributeDialog extends ErBaseDialog {

	private static final String DIALOG_TITLE = "Choose value to edit";
	private PartitionedDataAttributeTableBox fTableBox = null;
	private PartitionedDataAttribute fPartitionedDataAttribute = null;
	private PartitionedDataAttribute fResult = null;

	public PartitionedDataAttributeDialog( Shell aParentShell ) {
		super(aParentShell);
	}

	public Object getResult() {
		return fResult;
	}

	protected Control createDialogArea( Composite aParent ) {
		// Works on the parent composite directly instead of a base-class dialog area, so the
		// parent must already use a GridLayout. Margins and spacing are tightened to 4 pixels.
		GridLayout glParent = (GridLayout) aParent.getLayout();
	    glParent.marginWidth = 4;
		glParent.marginHeight = 4;
		glParent.verticalSpacing = 4;
		
		Canvas canvas = new Canvas( aParent, SWT.NONE );
		GridLayout glCanvas = new GridLayout(1, false);
		glCanvas.marginWidth = 4;
		glCanvas.marginHeight = 4;
		glCanvas.verticalSpacing = 4;
		canvas.setLayout(glCanvas);
	    canvas.setLayoutData( new GridData(GridData.FILL_BOTH));

		fTableBox = new PartitionedDataAttributeTableBox(canvas, SWT.LEFT,
				false);
		GridLayout glTableBox = new GridLayout(1, false);
		glTableBox.marginWidth = 4;
		glTableBox.marginHeight = 4;
		glTableBox.verticalSpacing = 4;
		fTableBox.setLayout(glTableBox);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		// Size hints come from the table box itself, so the grid reserves enough room for its
		// content.
		gridData.heightHint = fTableBox.getHeightHint();
		gridData.widthHint = fTableBox.getWidthHint();
		fTableBox.setLayoutData(gridData);
		// Values are edited through a text editor dialog that uses this dialog's shell as its
		// parent.
		fTableBox.setTextEditorDialog(new TextEditorDialog(getShell()));

		// dialog title
		setWindowTitle(DIALOG_TITLE);

		return aParent;
	}

	protected void okPressed() {
		PartitionedDataAttribute dataAttribute = fTableBox.getDataAttribute();
		if (dataAttribute != null) {
			fResult = dataAttribute;
		}
		super.okPressed();
	}

	protected Point getInitialSize() {
		// The dialog opens at 450 by 300 pixels.
		return new Point(450, 300);
	}

	public void create() {
		super.create();

		// Attributes in TableBox fuellen
		if (fPartitionedDataAttribute != null) {
			fTableBox.setDataAttribute(fPartitionedDataAttribute);
		}
	}

	public PartitionedDataAttribute getDataAttribute() {
		return fPartitionedDataAttribute;
	}

	public void setDataAttribute( PartitionedDataAttribute attribute ) {
		fPartitionedDataAttribute = attribute;
	}

}
