/*
 * Abstract base for graphical edit parts backed by a BaseAppearanceModel. On every move or resize
 * it keeps the main figure, an optional feedback figure and the model in step. Subclasses supply
 * the feedback figure, default sizing and colors. Custom serialization writes only the model, so
 * the edit part's figures and other state are not carried through a serialization round trip.
 */
package de.calnelix.er.parts;

import de.calnelix.er.models.BaseAppearanceModel;
import de.calnelix.er.parts.commands.EntityColorDto;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

public abstract class BaseErEditPart extends AbstractGraphicalEditPart implements Serializable
{

	public BaseErEditPart(BaseAppearanceModel appearanceModel)
	{
		// The model is fixed here and cast back by getBaseModel, so any model set later must also
		// be a BaseAppearanceModel.
		setModel(appearanceModel);
	}

	protected BaseAppearanceModel getBaseModel()
	{
		return (BaseAppearanceModel) getModel();
	}

	public abstract Figure getFeedbackFigure();

	public abstract void resizeToDefault();

	public abstract void setForegroundColor(EntityColorDto entityColor);

	public abstract void setColor(EntityColorDto entityColor);

	/**
	 * The figure is updated first, then the feedback figure if the subclass has one, then the
	 * model. This keeps the view and the stored location the same.
	 */
	public void setLocation(Point newLocation)
	{
		getFigure().setLocation(newLocation);
		Figure feedBack = getFeedbackFigure();
		if (feedBack != null)
		{
			feedBack.setLocation(newLocation);
		}
		getBaseModel().setLocation(newLocation);
	}

	/**
	 * Returns the figure's live bounds object, not a Rectangle holding only the location.
	 */
	public Rectangle getLocation()
	{
		return getFigure().getBounds();
	}

	public void setSize(Dimension dimension)
	{
		Rectangle bounds = getFigure().getBounds();
		// draw2d's getResized adds the dimension to the current size instead of replacing it. For
		// example, bounds of 100x50 with a dimension of (20,-10) become 120x40.
		bounds = bounds.getResized(dimension);
		getFigure().setBounds(bounds);

		Figure feedBack = getFeedbackFigure();
		if (feedBack != null)
		{
			feedBack.setBounds(bounds);
		}
		// Lays out the figure again after its bounds change.
		getFigure().validate();

		// The model stores the resulting absolute width and height, not the delta that was passed
		// in.
		getBaseModel().setSize(bounds.width, bounds.height);
	}

	/**
	 * Only the model is written; readObject restores it through setModel.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException
	{
		out.writeObject(getModel());
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		setModel(in.readObject());
	}
}
