/*
 * A GEF request of type "REQ_COLOR_FOREGROUND" that carries one RGB colour, set by the constructor
 * and read with getRGB.
 */
package de.calnelix.er.parts.requests;

import org.eclipse.gef.Request;
import org.eclipse.swt.graphics.RGB;

public class ColorForegroundRequest extends Request {
	private RGB fRGB = null;

	public ColorForegroundRequest(final RGB rgb) {
		super("REQ_COLOR_FOREGROUND");

		fRGB = rgb;
	}

	public RGB getRGB() {
		return fRGB;
	}
}
