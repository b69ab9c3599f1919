/*
 * A string preference editor that sets a grid layout on its own parent, with one column per
 * control and 8-pixel gaps, then fills that grid with its controls.
 */
package de.calnelix.er.preferences;

import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class ErmtStringFieldEditor extends StringFieldEditor {

	public ErmtStringFieldEditor() {
		super();
	}

	public ErmtStringFieldEditor(String name, String labelText, Composite parent) {
		super(name, labelText, parent);
	}

	/**
	 * createControl takes its column count from this value and passes it to doFillIntoGrid.
	 */
	public int getNumberOfControls() {
		return 3;
	}

	protected void createControl(Composite parent) {

        GridLayout layout = new GridLayout();
        layout.numColumns = this.getNumberOfControls();
        layout.horizontalSpacing = 8;
        parent.setLayout(layout);
        doFillIntoGrid(parent, layout.numColumns);
	}

}
