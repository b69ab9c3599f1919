/*
 * Four radio buttons in a two-column group let the user pick String, Number, Date or Other as an
 * attribute's data type. readModel selects the button matching the class of the model's data type.
 * writeModel creates a new data type from the selected button, stores it and marks the model
 * changed. The aAddValueEnabled flag enables or disables all four buttons together.
 */
package de.calnelix.er.components;

import de.calnelix.er.datatypes.DateDataType;
import de.calnelix.er.datatypes.ErBaseDataType;
import de.calnelix.er.datatypes.NumberDataType;
import de.calnelix.er.datatypes.OtherDataType;
import de.calnelix.er.datatypes.StringDataType;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class LogicalDataTypeSelectionComposite
{

  /**
   * Titles for the group and the four radio buttons.
   */
  public static final String        GROUP_TITLE             = "Data type";

  public static final String        STRING_TITLE            = "String";

  public static final String        NUMBER_TITLE            = "Number";

  public static final String        DATE_TITLE              = "Date";

  public static final String        OTHER_TITLE             = "Other";

  /** The radio buttons String, Number, Date, Other for the DataType */
  private Button                    fDataTypeString         = null;

  private Button                    fDataTypeNumber         = null;

  private Button                    fDataTypeDate           = null;

  private Button                    fDataTypeOther          = null;

  
  public LogicalDataTypeSelectionComposite( final Composite aParent, boolean aAddValueEnabled )
  {
    createControl( aParent, aAddValueEnabled);
  }


  public LogicalDataTypeSelectionComposite( final Composite aParent )
  {
    // Without the flag, the buttons are enabled.
    this( aParent, true);
  }

  
  private void createControl( final Composite aParent, boolean aAddValueEnabled )
  {
    // A margin-free wrapper canvas holds the group, so the group lines up with neighbouring
    // controls.
    final Composite lControlGroup = new Canvas( aParent, SWT.NONE );
    GridLayout lGridLayout = new GridLayout( 1, true );
    lGridLayout.marginWidth = 0;
    lGridLayout.marginHeight = 0;
    lControlGroup.setLayout( lGridLayout );
    GridData lLayoutData = new GridData( GridData.FILL_HORIZONTAL );
    lControlGroup.setLayoutData( lLayoutData );

    Group lDataTypeGroup = new Group( lControlGroup, SWT.NONE );
    lDataTypeGroup.setText( GROUP_TITLE );
    GridData lGridData = new GridData( GridData.FILL_HORIZONTAL );
    lGridData.grabExcessHorizontalSpace = true;
    lGridData.grabExcessVerticalSpace = true;
    lDataTypeGroup.setLayoutData( lGridData );
    // Two equal columns put String and Number on the first row, and Date and Other on the second.
    lDataTypeGroup.setLayout( new GridLayout( 2, true ) );

    // All four radio buttons share one parent group, which makes them mutually exclusive for the
    // user.
    fDataTypeString = new Button( lDataTypeGroup, SWT.RADIO | SWT.LEFT );
    GridData lGridData11 = new GridData();
    fDataTypeString.setLayoutData( lGridData11 );
    fDataTypeString.setText( STRING_TITLE );
    fDataTypeString.setEnabled( aAddValueEnabled );
    
    fDataTypeNumber = new Button( lDataTypeGroup, SWT.RADIO | SWT.CENTER );
    GridData lGridData21 = new GridData();
    fDataTypeNumber.setLayoutData( lGridData21 );
    fDataTypeNumber.setText( NUMBER_TITLE );
    fDataTypeNumber.setEnabled( aAddValueEnabled );

    fDataTypeDate = new Button( lDataTypeGroup, SWT.RADIO | SWT.RIGHT );
    GridData lGridData31 = new GridData();
    fDataTypeDate.setLayoutData( lGridData31 );
    fDataTypeDate.setText( DATE_TITLE );
    fDataTypeDate.setEnabled( aAddValueEnabled );

    fDataTypeOther = new Button( lDataTypeGroup, SWT.RADIO | SWT.RIGHT );
    GridData lGridData41 = new GridData();
    fDataTypeOther.setLayoutData( lGridData41 );
    fDataTypeOther.setText( OTHER_TITLE );
    fDataTypeOther.setEnabled( aAddValueEnabled );
  }
  

  public void readModel( final BaseAttributeModel aBaseAttributeModel )
  {
    final ErBaseDataType lDataType = aBaseAttributeModel.getDataType();
    // A data type outside the four classes, or null, matches no branch and leaves every button as
    // it was.
    if ( lDataType instanceof StringDataType )
    {
      fDataTypeString.setSelection( true );
    }
    else if ( lDataType instanceof NumberDataType )
    {
      fDataTypeNumber.setSelection( true );
    }
    else

    if ( lDataType instanceof DateDataType )
    {
      fDataTypeDate.setSelection( true );
    }
    else
    {
      if ( lDataType instanceof OtherDataType )
        fDataTypeOther.setSelection( true );
    }
  }


  
  public void writeModel( BaseAttributeModel aBaseAttributeModel )
  {
    ErBaseDataType lDataType = null;
    
    // Buttons are checked in the order String, Date, Number, Other, and the first selected one
    // decides the type.
    if ( fDataTypeString.getSelection() )
    {
      lDataType = new StringDataType();
    }
    else
    {
      if ( fDataTypeDate.getSelection() )
      {
        lDataType = new DateDataType();
      }
      else
      {
        if ( fDataTypeNumber.getSelection() )
        {
          lDataType = new NumberDataType();
        }
        else
        {
          if ( fDataTypeOther.getSelection() )
          {
            lDataType = new OtherDataType();
          }
        }
      }
    }
    // With no button selected, null is stored; the changed flag is set on every call, even when
    // the type is the same as before.
    aBaseAttributeModel.setDataType( lDataType );
    aBaseAttributeModel.setHasChanged( Boolean.TRUE );
  }

}
