/*
 * Opaque label with red text, showing the text of a connection label copied once at construction.
 */
package de.calnelix.er.components;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Label;

public class LabelFeedBackFigure extends Label
{

  public LabelFeedBackFigure( final ConnectionLabel aConnectionLabel )
  {
    super();
    
    setText(aConnectionLabel.getText());
    setForegroundColor( ColorConstants.red );
    setOpaque(true);
  }

  
  @Override
  public void setVisible( boolean aVisible )
  {
    super.setVisible(aVisible);
  }
  
}
