package de.calnelix.er.components;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.utils.ERResourceManager;

import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.ui.PlatformUI;

/**
   * Class that represents a label for an attribute
   *  
   */
public class BoldFontAttributeLabel extends Label {

    /**
     * Creates a label that displays the text in the bold entity font
     */
    public BoldFontAttributeLabel(String name) {
        // Draw2d label whose font is the preferred entity font, always in bold.
        super(name);

        FontData fontData = PreferenceConverter
                .getFontData(EntityRelationshipPlugin.getDefault()
                        .getPreferenceStore(), "Entity font");
        // Replaces any style of the preferred font with bold alone.
        fontData.setStyle(SWT.BOLD);
        this.setFont(ERResourceManager.getInstance().requestFont(
                PlatformUI.getWorkbench().getDisplay(), fontData));
    }

    @Override
    public Insets getInsets() {
        // Fixed 2 pixel padding on every side, whatever border or insets are set on the label.
        return new Insets(2, 2, 2, 2);
    }
}
