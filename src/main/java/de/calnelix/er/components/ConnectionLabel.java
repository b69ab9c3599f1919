/*
 * A draw2d label with centered text, an opaque background and a two-pixel margin on each side,
 * which can carry a feedback figure that follows it. Whenever the label is moved, the feedback
 * figure is given the label's current location and size.
 */
package de.calnelix.er.components;

import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.swt.graphics.Image;

public class ConnectionLabel extends Label {

	private LabelFeedBackFigure fLabelFeedBackFigure = null;

	private Insets fInsets = new Insets(2, 2, 2, 2);

	/**********************************************************************************************
	 * 
	 * BEGIN constructors
	 * 
	 *********************************************************************************************/

	public ConnectionLabel() {
		intialize();
	}

	public ConnectionLabel(String vStr) {
		super(vStr);
		intialize();
	}

	public ConnectionLabel(Image vImage) {
		super(vImage);
		intialize();
	}

	public ConnectionLabel(String vStr, Image vImage) {
		super(vStr, vImage);
		intialize();
	}

	/**
	 * Shared by every constructor, so each label gets the same alignment, opacity and border.
	 */
	private void intialize() {
		this.setTextAlignment(PositionConstants.CENTER);
		this.setOpaque(true);
		this.setBorder(new MarginBorder(this.fInsets));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.draw2d.Figure#setLocation(org.eclipse.draw2d.
	 * geometry.Point)
	 */
	@Override
	public void setLocation(Point vP) {
		super.setLocation(vP);
	}

	public void setLabelFeedBackFigure(LabelFeedBackFigure vLabelFeedBackFigure) {
		this.fLabelFeedBackFigure = vLabelFeedBackFigure;
	}

	@Override
	protected void fireFigureMoved() {
		// The superclass notification runs first. The feedback figure is then aligned to the
		// label's new bounds, and this step is skipped while none has been set.
		super.fireFigureMoved();

		if (this.fLabelFeedBackFigure != null) {
			this.fLabelFeedBackFigure.setLocation(this.getLocation());
			this.fLabelFeedBackFigure.setSize(this.getSize());
		}
	}
}
