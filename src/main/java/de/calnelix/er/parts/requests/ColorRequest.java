/*
 * A GEF request of type "REQ_COLOR" that carries one RGB colour, set once by its constructor.
 */
package de.calnelix.er.parts.requests;

import org.eclipse.gef.Request;
import org.eclipse.swt.graphics.RGB;

public class ColorRequest extends Request {
	private RGB fRGB = null;
	
	public ColorRequest(final RGB rgb) {
		super("REQ_COLOR");
		
		fRGB = rgb;
	}
	
	public RGB getRGB() {
		return fRGB;
	}
}
