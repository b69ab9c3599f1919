/*
 * Draws an entity as a box with a bold name label on top and a compartment of attribute figures
 * below, stacked by a toolbar layout. The box is never smaller than 100 by 80. applyModel copies
 * the name, colours, attributes, location and size from an EntityPartModel, rebuilding the
 * attribute children each time. The label background is the entity background darkened per
 * channel. resizeToDefault computes a size from the label's text bounds and the compartment's
 * default size, applies it and returns it.
 */
package de.calnelix.er.components;

import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.utils.ERResourceManager;

import java.util.ArrayList;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;

public class EntityFigure extends Figure
{
  /**
   * Amounts subtracted from the red, green and blue channels of the entity background to get the
   * label background, each result clamped at 0.
   */
  public static final int COLOR_DESCREASE_RED   = 15;
  public static final int COLOR_DESCREASE_GREEN = 15;
  public static final int COLOR_DESCREASE_BLUE  = 16;
  
  /**
   * Minimum width and height, used as the starting size and enforced by getPreferredSize and
   * resizeToDefault.
   */
  public static final int FIGURE_WIDTH          = 100;                      
  public static final int FIGURE_HEIGHT         = 80;                     

  private BoldFontAttributeLabel fLabel = null;
  private CompartmentFigure fAttributeFigure = null;

  
  public EntityFigure(String aEntityName)
  {
    super();
    setLayoutManager(new ToolbarLayout());
    setBorder(new LineBorder(ColorConstants.black, 1));
    setBackgroundColor(ERResourceManager.getInstance().requestColor(255, 255, 206));
    setOpaque(true);
    setSize(FIGURE_WIDTH, FIGURE_HEIGHT);
 
    fLabel = new BoldFontAttributeLabel(aEntityName);
    fLabel.setOpaque(true);
    // This fixed label tone is replaced by a derived one as soon as applyModel runs.
    final Color lAttributeFigureColor = ERResourceManager.getInstance().requestColor(240, 240, 190);
    fLabel.setBackgroundColor( lAttributeFigureColor );
    add(fLabel);

    fAttributeFigure = new CompartmentFigure();
    fAttributeFigure.validate();
    add(fAttributeFigure);
  }
  
    
  @Override
  public void paint( final Graphics aGraphics )
  {
    super.paint(aGraphics);
    if (fAttributeFigure != null)
    {
      // After the default painting, the attribute compartment is painted once more onto the same
      // Graphics.
      fAttributeFigure.paint(aGraphics);
    }
  }

   
  @SuppressWarnings("deprecation")
  @Override
  public Dimension getPreferredSize( int aWidthHint, int aHeightHint )
  {
    // Hints below the minimum are raised before asking the superclass, e.g. hints (60, -1) become
    // (100, 80).
    if ( aWidthHint < FIGURE_WIDTH )
    {
      aWidthHint = FIGURE_WIDTH;
    }
    if ( aHeightHint < FIGURE_HEIGHT )
    {
      aHeightHint = FIGURE_HEIGHT;
    }
    return super.getPreferredSize(aWidthHint, aHeightHint);
  }


  public void setEntityName( final String aEntityName )
  {
    fLabel.setText(aEntityName);
  }


  public void applyModel( final EntityPartModel aEntityPartModel )
  {
    Color lForeGroundColor = null;
    Color lBackGroundColor = null;
    
    fLabel.setText(aEntityPartModel.getEntityName());
    // set Attribute Font Color
    if ( aEntityPartModel.getForeGroundColor() != null)
    {
      lForeGroundColor =  aEntityPartModel.getForeGroundColor();
    }
    else
    {
      // With no model colour the figure keeps its current foreground, which is then passed to the
      // label and every attribute figure.
      lForeGroundColor = this.getForegroundColor();
    }
    fLabel.setForegroundColor(lForeGroundColor);
    
    // set Attribute backGroundColor
    if ( aEntityPartModel.getBackGroundColor() != null)
    {
      lBackGroundColor =  aEntityPartModel.getBackGroundColor();
    }
    else
    {
      lBackGroundColor = this.getBackgroundColor();
    }
    RGB lRgb = lBackGroundColor.getRGB() ;
    
    // Example: background (255, 255, 206) gives label (240, 240, 190); a channel of 10 becomes 0
    // instead of going negative.
    Color lNewBackgroundColor = ERResourceManager.getInstance().requestColor( (lRgb.red - COLOR_DESCREASE_RED < 0 ? 0 : lRgb.red -COLOR_DESCREASE_RED), 
                                                                              (lRgb.green - COLOR_DESCREASE_GREEN < 0 ? 0 : lRgb.green - COLOR_DESCREASE_GREEN), 
                                                                              (lRgb.blue - COLOR_DESCREASE_BLUE < 0 ? 0 : lRgb.blue - COLOR_DESCREASE_BLUE));
    fLabel.setBackgroundColor(lNewBackgroundColor);
    
    // clear the Attribute figures
    for(final IFigure lAttributeFigure : new ArrayList<IFigure>(fAttributeFigure.getChildren()) )
    {
      // The loop runs over a copy of the child list because remove changes it; each removed figure
      // is also hidden and erased so its old area is repainted.
      fAttributeFigure.remove(lAttributeFigure);
      lAttributeFigure.setVisible(false);
      lAttributeFigure.erase();
    }
    fAttributeFigure.removeAll();
    
    // generate new Attribute figures
    final BaseAttributeModel lBaseAttributeModel[] = aEntityPartModel.getAttributes();
    
    // One AttributeFigure per model attribute in array order, each given the entity's colours
    // rather than the darkened label background.
    for ( int levelId = 0; levelId < lBaseAttributeModel.length; levelId++)
    {
      AttributeFigure lAttributeFigure = new AttributeFigure( lBaseAttributeModel[levelId] );
      lAttributeFigure.setForegroundColor(lForeGroundColor);
      lAttributeFigure.setBackgroundColor(lBackGroundColor);
      fAttributeFigure.add(lAttributeFigure);
    }
    // The model's location and size override any size set earlier, including one from
    // resizeToDefault.
    this.setLocation(aEntityPartModel.getLocation());
    this.setSize( new Dimension( aEntityPartModel.getSize().x, aEntityPartModel.getSize().y ) );
  }
  
  
  public Dimension resizeToDefault()
  {
    int lWidth  = 0;
    int lHeight = 0;

    // Get Label Size
    final Rectangle lLabelBounds = fLabel.getTextBounds();
    // Width is text width plus left and right insets plus the icon-text gap, e.g. 60 + 2 + 2 + 3 =
    // 67.
    lWidth  = lLabelBounds.width + fLabel.getInsets().left + fLabel.getInsets().right + fLabel.getIconTextGap();
    lHeight = lLabelBounds.height + fLabel.getInsets().top + fLabel.getInsets().bottom;

    // Get Attribute Size
    final Dimension lAttributeFigureSize = fAttributeFigure.getDefaultSize();
    lHeight += lAttributeFigureSize.height;
    
    // Calculate Size
    if ( lWidth < lAttributeFigureSize.width )
    {
      // The widths are compared because label and compartment sit side by side horizontally, while
      // their heights are added because they are stacked.
      lWidth = lAttributeFigureSize.width;
    }

    // Add Padding between outer rectangle and Figures
    lWidth  += 10;
    // Example: label 67 by 19 and compartment 50 by 40 give 77 by 69 after padding, then the
    // minimums raise it to 100 by 80.
    lHeight += 10;
      
    if ( lHeight < FIGURE_HEIGHT )
    {
      lHeight = FIGURE_HEIGHT;
    }
    if ( lWidth < FIGURE_WIDTH )
    {
      lWidth = FIGURE_WIDTH;
    }
    final Dimension lSize = new Dimension(lWidth, lHeight);
    // The computed size is applied to the figure as well as returned.
    setSize(lSize);
    return lSize;    
  }

}
