/*
 * A Draw2d connection layer subtype that adds no behaviour of its own.
 */
package de.calnelix.er.parts.layers;

import org.eclipse.draw2d.ConnectionLayer;

public class ERMTConnectionLayer extends ConnectionLayer {
}
