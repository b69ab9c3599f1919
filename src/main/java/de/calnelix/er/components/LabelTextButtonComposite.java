/*
 * Abstract row of a label, a single-line text field and a push button in a three-column grid.
 * Subclasses adjust the controls in customizeControls, which runs at the end of construction. The
 * public setters only forward to those controls, and the button acts only through listeners added
 * by callers.
 */
package de.calnelix.er.components;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public abstract class LabelTextButtonComposite extends Composite
{
  private Text                  fText         = null;
  private Button                fButton       = null;
  private Label                 fLabel        = null;

  
  public LabelTextButtonComposite( Composite aParent, int aStyle )
  {
    super( aParent, aStyle );
    createControls( aParent );
  }

  
  private void createControls( Composite aParent )
  {
    // The canvas is created on aParent rather than on this composite, so the row is laid out as a
    // sibling of this composite.
    Canvas canvas = new Canvas( aParent, SWT.NONE);
    GridLayout lGridLayout = new GridLayout( 3, false );
    lGridLayout.marginWidth = 4;
    lGridLayout.marginHeight = 4;
    canvas.setLayout( lGridLayout );
    GridData lCanvasData = new GridData( GridData.FILL_HORIZONTAL );
    lCanvasData.grabExcessHorizontalSpace = true;
    canvas.setLayoutData( lCanvasData );
    
    fLabel = new Label( canvas, SWT.LEFT );

    fText = new Text( canvas, SWT.LEFT | SWT.BORDER | SWT.SINGLE);
    // The text field starts disabled; setTextEnabled switches it on.
    fText.setEnabled( false );
    GridData lTextData = new GridData( GridData.FILL_HORIZONTAL );
    lTextData.grabExcessHorizontalSpace = true;
    fText.setLayoutData( lTextData );

    fButton = new Button( canvas, SWT.PUSH);
    ERButtonDataHelper.setButtonGridData(fButton, true);

    // This runs from the superclass constructor, before a subclass's own field initialisers have
    // been applied, so overrides must not rely on them.
    customizeControls();
  }
  
  
  
  protected abstract void customizeControls();

  
  public void addButtonSelectionListener( SelectionListener aSelectionListener )
  {
    fButton.addSelectionListener( aSelectionListener );
  }

  
  public void setButtonText( final String aText )
  {
    fButton.setText( aText );
  }
  
  
  public void setLabelText( final String aLabelText )
  {
    fLabel.setText( aLabelText );
  }

  
  public void setTextEnabled( boolean aEnabled )
  {
    fText.setEnabled( aEnabled );
  }
  

  public void setTextText( final String aTextText )
  {
    fText.setText( aTextText );
  }
  
}
