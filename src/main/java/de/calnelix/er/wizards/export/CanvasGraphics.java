package de.calnelix.er.wizards.export;

import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.swt.graphics.GC;

/**
 * Draw2d graphics painting onto an SWT graphics context.
 * 
 */
public class CanvasGraphics extends SWTGraphics {

	/**
	 * Constructor.
	 * 
	 * @param aGC
	 *            the graphics context
	 */
	public CanvasGraphics(GC aGC) {
		// Only forwards the context; the caller keeps ownership of the GC and must dispose it.
		super(aGC);
	}
}
