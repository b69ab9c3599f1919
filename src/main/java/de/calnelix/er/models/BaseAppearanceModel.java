package de.calnelix.er.models;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.preferences.DefaultPreferences;
import de.calnelix.er.utils.ERResourceManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;

/**
 * Base object holding a rectangle
 */
public abstract class BaseAppearanceModel extends BaseModel {
	
	/** The serialVersionUID */
	private static final long serialVersionUID = 1000040L;

	/** holds this element size */
	private Rectangle fFigureRectangle = new Rectangle(0, 0, 100, 80);

	// Color facilities
	private Color fForeGroundColor = null;
	private Color fBackGroundColor = null;			

	// ~ Constructors .............................................................................................
	public BaseAppearanceModel(String id)
	{
		super(id);
		
		// Colors come from the plugin preference store, so the plugin must be running whenever a
		// model is constructed.
		initialize();		
	}
	

	//_____________________________________________________________________________________________________________________
	//	initialization
	private void initialize() {
		IPreferenceStore store = EntityRelationshipPlugin.getDefault().getPreferenceStore();
		
		RGB rgb = PreferenceConverter.getColor(store, "Entity foreground color");
		fForeGroundColor = ERResourceManager.getInstance().requestColor(rgb.red, rgb.green, rgb.blue);
		
		rgb = PreferenceConverter.getColor(store, "Entity background color");
		fBackGroundColor = ERResourceManager.getInstance().requestColor(rgb.red, rgb.green, rgb.blue);								
	}


	// Layout management -------------------------------------------------------------------------------------------------------
	/**
	 * Set the size of the object.
	 * @param iw width
	 * @param ih height
	 */
	public void setSize(int iw, int ih)
	{
		// Only width and height change; the location in x and y is kept.
		fFigureRectangle.width = iw;
		fFigureRectangle.height = ih;
	}


	/**
	 * Returns the size of the object.
	 * @return Point holding the size.
	 */
	public Point getSize()
	{
		// A new Point is returned, so changing it does not resize the model.
		return new Point(fFigureRectangle.width, fFigureRectangle.height);
	}


	/**
	 * Sets the location of this entity in the entity diagram
	 * @param pt new location as point
	 */
	public void setLocation(Point pt)
	{
		// Only x and y change; the size is kept.
		fFigureRectangle.x = pt.x;
		fFigureRectangle.y = pt.y;		
	}


	/**
	 * Returns the location of this object.
	 * @return Point object
	 */			
	public Point getLocation()
	{
		return new Point(fFigureRectangle.x, fFigureRectangle.y);
	}
	
	/**
	 * Get the background color
	 * @return Color
	 */
	public Color getBackGroundColor() {
		// Falls back to the default background when a caller set null.
		if (fBackGroundColor==null)
		{
			fBackGroundColor = DefaultPreferences.COLOR_ENTITY_BACKGROUND_VALUE;
		}
		return fBackGroundColor;
	}


	public void setBackGroundColor(Color backGroundColor) {
		fBackGroundColor = backGroundColor;
	}


	public Color getForeGroundColor() {
		// Falls back to the default foreground when a caller set null.
		if (fForeGroundColor==null)
		{
			fForeGroundColor = DefaultPreferences.COLOR_ENTITY_FOREGROUND_VALUE;
		}
		return fForeGroundColor;
	}


	public void setForeGroundColor(Color foreGroundColor) {
		fForeGroundColor = foreGroundColor;
	}
	
	/**
	 * Serialize
	 * @param out
	 * @throws IOException
	 */
	private void writeObject(ObjectOutputStream out) throws IOException
	{
		out.writeObject(fFigureRectangle);
		/** Write RGB values instead of colors */
		Color cForeground = fForeGroundColor != null ? fForeGroundColor : DefaultPreferences.COLOR_ENTITY_FOREGROUND_VALUE;
		out.writeObject(new RGB(cForeground.getRed(), cForeground.getGreen(), cForeground.getBlue()));
		Color cBackground = fBackGroundColor != null ? fBackGroundColor : DefaultPreferences.COLOR_ENTITY_BACKGROUND_VALUE;
		out.writeObject(new RGB(cBackground.getRed(), cBackground.getGreen(), cBackground.getBlue()));
		Color cColor = null;
	}
	
	/**
	 * De-Serialize
	 * @param in
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		// Must read in the same order as writeObject: rectangle, foreground RGB, background RGB.
		fFigureRectangle = (Rectangle)in.readObject();
		RGB rgb = (RGB)in.readObject();
		fForeGroundColor = ERResourceManager.getInstance().requestColor(rgb.red, rgb.green, rgb.blue);  
		rgb = (RGB)in.readObject();
		// Colors are requested again from the resource manager, which must be usable when
		// deserializing.
		fBackGroundColor = ERResourceManager.getInstance().requestColor(rgb.red, rgb.green, rgb.blue);		
	}
}
