package de.calnelix.er.preferences;

import org.eclipse.jface.preference.FileFieldEditor;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Field editor to edit file paths.
 * 
 */
public class ErmtFileFieldEditor extends FileFieldEditor {
	
	/**
	 * Default Constructor of a file field editor.
	 */
	public ErmtFileFieldEditor() {
    super();
  }
	
	/**
	 * Creates a file field editor.
	 */
	public ErmtFileFieldEditor( String name, String labelText, Composite parent ) {
    super( name, labelText, parent );
  }
	
	/**
	 * Creates a file field editor.
	 */
	public ErmtFileFieldEditor(String name, String labelText, boolean enforceAbsolute, Composite parent) {
    super( name, labelText, enforceAbsolute, parent );
  }

  /**
   * Overriding inherited method to use a better layout.
   */
  protected void createControl( Composite parent ) {
  	
  	// The layout goes on the parent with one column per control of this editor, so the label, text
  	// field and browse button share a single row.
  	GridLayout layout = new GridLayout();
		layout.numColumns = getNumberOfControls();
		layout.horizontalSpacing = 8;
		parent.setLayout(layout);
  	
  	int numColumns = layout.numColumns;
  	// The grid is filled with exactly the column count set above. If the two counts differed, the
  	// controls would wrap onto extra rows.
  	doFillIntoGrid( parent, numColumns );
  }
	
} // class
