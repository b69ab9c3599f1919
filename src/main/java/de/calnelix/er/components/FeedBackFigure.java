/*
 * Transparent rectangle with a red one-pixel border that starts with the bounds of a given figure.
 * applyModel then moves and resizes it to an entity model's location and size.
 */
package de.calnelix.er.components;

import de.calnelix.er.models.EntityPartModel;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.geometry.Point;

public class FeedBackFigure extends Figure
{
  public FeedBackFigure( final IFigure aFigure )
  {
    setLayoutManager(new FreeformLayout());
    setBorder(new LineBorder(ColorConstants.red, 1));
    setOpaque(false);
    
    // Bounds are copied once here; later changes to aFigure are not followed.
    this.setSize(aFigure.getBounds().width, aFigure.getBounds().height);
    this.setLocation(new Point(aFigure.getBounds().x, aFigure.getBounds().y));
  }

  public void applyModel( final EntityPartModel aEntityPartModel )
  {
    this.setLocation(aEntityPartModel.getLocation());
    // The model's size point is read as width x and height y.
    this.setSize( aEntityPartModel.getSize().x, aEntityPartModel.getSize().y );
  }

}
