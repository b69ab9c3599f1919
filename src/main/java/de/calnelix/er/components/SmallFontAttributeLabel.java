/*
 * Draw2d label drawn in a bold variant of the display's default GC font, with a fixed inset of 2
 * pixels on each side.
 */
package de.calnelix.er.components;

import de.calnelix.er.utils.ERResourceManager;

import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.ui.PlatformUI;

public class SmallFontAttributeLabel extends Label {

	public SmallFontAttributeLabel(String title) {
		super(title);
		GC gc = new GC(PlatformUI.getWorkbench().getDisplay());		
		// The FontData is rebuilt from the string form of the GC's first font data, so setting the
		// style changes only this copy. The GC is disposed right after, since it was needed only
		// to read the font.
		FontData fd = new FontData(gc.getFont().getFontData()[0].toString());				
		fd.setStyle(SWT.BOLD);
		gc.dispose();
			
		// The font comes from ERResourceManager instead of being created here.
		setFont(ERResourceManager.getInstance().requestFont(PlatformUI.getWorkbench().getDisplay(), fd));
	}

	public org.eclipse.draw2d.geometry.Insets getInsets() {
		return new Insets(2, 2, 2, 2);
	}
	
}
