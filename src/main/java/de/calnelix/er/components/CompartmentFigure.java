package de.calnelix.er.components;

import java.util.Iterator;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;

/**
 * Attribute compartment of an entity figure: stacks its attribute figures top down, left aligned,
 * with a small gap between them.
 */
public class CompartmentFigure extends Figure {

	/** Vertical gap between two attribute figures. */
	private static final int SPACING = 2;

	public CompartmentFigure() {
		ToolbarLayout layout = new ToolbarLayout();
		layout.setMinorAlignment(ToolbarLayout.ALIGN_TOPLEFT);
		// Children keep their own preferred width instead of being stretched to the width of the
		// compartment.
		layout.setStretchMinorAxis(false);
		layout.setSpacing(SPACING);
		setLayoutManager(layout);
		// This 3-pixel margin on each side is what getInsets() adds in getDefaultSize.
		setBorder(new MarginBorder(3));
	}

	/**
	 * Calculates the default size of the compartment. The width is that of the widest attribute,
	 * the height the sum of the attribute heights and the gaps between them; the insets are added
	 * to both. Each attribute gives its own default size.
	 * 
	 * @return the compartment's default Dimension
	 */
	public Dimension getDefaultSize() {
		int width = 0;
		int height = 0;
		for (Iterator iterator = getChildren().iterator(); iterator.hasNext();) {
			// Every child must be an AttributeFigure; any other child throws ClassCastException
			// here.
			Dimension size = ((AttributeFigure) iterator.next()).getDefaultSize();
			width = Math.max(width, size.width);
			height += size.height;
		}
		if (getChildren().size() > 1) {
			// With n children there are n - 1 gaps: heights 10, 12 and 10 give 32 + 2 * 2 = 36
			// before insets.
			height += SPACING * (getChildren().size() - 1);
		}
		Insets insets = getInsets();
		// With no children the result is only the insets, 6 by 6 with the 3-pixel margin.
		return new Dimension(width + insets.getWidth(), height + insets.getHeight());
	}
}
