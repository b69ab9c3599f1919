/*
 * Row of label, disabled text field and push button from the base class, with no style bits and no
 * extra customisation.
 */
package de.calnelix.er.components;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class FileDialogComponent extends LabelTextButtonComposite
{
  public FileDialogComponent( Composite aParent )
  {
    super( aParent, SWT.NONE );
  }

  
  @Override
  protected void customizeControls()
  {
  }
}
