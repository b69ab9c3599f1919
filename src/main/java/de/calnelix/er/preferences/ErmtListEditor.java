package de.calnelix.er.preferences;

import de.calnelix.er.utils.DBIdentifier;
import de.calnelix.er.views.dialogs.DBIdentifierDialog;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.ListEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.MessageBox;

/**
 * List editor for selecting items from a list.
 * 
 */
public class ErmtListEditor extends ListEditor {
	
	/**
	 * The parent is kept because getListControl needs it to find the list when checking for
	 * duplicates.
	 */
	private Composite fParent 	    = null;
	private String 		fInitialValue   = "";
	private String 		fFinalValue		  = "";
	
	public ErmtListEditor( String name, String labelText, Composite parent ) {
		super( name, labelText, parent );
		fParent = parent;
	}
  
	/**
	 * Opens a dialog asking for a new database identifier.
	 * Identifiers already present in the list are rejected.
	 */
	protected String getNewInputObject() {
    
    // The " - " separator must match the one used in the default identifier string so that entries
    // round-trip through DBIdentifier.
    DBIdentifierDialog dialog = new DBIdentifierDialog( getShell(), " - ");
    
    if( dialog.open() == Dialog.OK ) {

      DBIdentifier newDBIdentifier = (DBIdentifier)dialog.getResult();
        
      // check for duplicate identifiers
      List list = getListControl( fParent );
      // When no list control is returned, no duplicate check takes place and the method returns
      // null, so nothing is added.
      if( list != null ) {

        String[] tmp = list.getItems();
        boolean dublicateIdentifier = false;
        
        for( int i=0; i< tmp.length; i++ ) {
          DBIdentifier item = new DBIdentifier( tmp[i] );
          // The comparison ignores case, so "Oracle" and "oracle" count as the same identifier.
          if( newDBIdentifier.getIdentifier().equalsIgnoreCase( item.getIdentifier() ) ) {
            dublicateIdentifier = true;
            break;
          }
        }

        if( !dublicateIdentifier ) {
          return newDBIdentifier.toString();
        } else {

          MessageBox messageBox = new MessageBox( getShell(), SWT.ICON_ERROR );
          messageBox.setText( "Error: dublicate identifier" );
          messageBox.setMessage( "The identifier '"+newDBIdentifier+"' is already present." );
          messageBox.open();
        }
      } // if list != null
    } // if input dialog response OK
		// Returning null tells ListEditor to add no item, whether the dialog was cancelled or a
		// duplicate was rejected.
		return null;
	} // method
  
	/**
	 * Joins the list items into one string.
	 */
	protected String createList(String[] items ) {

		// The joined value is remembered so that isDirty can compare it with the loaded value. The
		// '#' separator must match the one used in parseString.
		fFinalValue = DBIdentifier.createString( items, "#" );
		return fFinalValue;
  }
	
  /**
   * Splits the stored string into the list items.
   */
  protected String[] parseString( String stringList ) {
  	
  	// This snapshot of the loaded string is the baseline that isDirty compares against.
  	fInitialValue = stringList;
    return DBIdentifier.splitList(  stringList, "#"  );
  }
  
  /**
   * Overriding inherited method to use a better layout.
   */
  protected void createControl( Composite parent ) {
  	
  	GridLayout layout = new GridLayout();
		layout.numColumns = getNumberOfControls();
		layout.horizontalSpacing = 8;
		layout.verticalSpacing = 10;
		parent.setLayout(layout);
  	
  	int numColumns = layout.numColumns;
  	doFillIntoGrid( parent, numColumns );
  }
  
  /**
   * Returns true if the database identifiers were changed.
   */
  public boolean isDirty() {
  	// Both fields start as "", so the editor reports not dirty until a load or store changes one
  	// of them.
  	return !fInitialValue.equals( fFinalValue );
  }
  
  public void setClean() {
  	// After this call the current list becomes the baseline, so the same list does not count as a
  	// change on the next check.
  	fInitialValue = fFinalValue;
  }
  
} // class
