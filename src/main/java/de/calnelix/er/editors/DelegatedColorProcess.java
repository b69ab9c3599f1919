/*
 * Lets the user pick a color in a modal dialog on the given shell and sends the chosen RGB to
 * every stored edit part, as a ColorRequest from setColor or a ColorForegroundRequest from
 * setColorForeground. The constructor copies the list's elements, so later changes to the caller's
 * list have no effect.
 */
package de.calnelix.er.editors;

import de.calnelix.er.parts.requests.ColorForegroundRequest;
import de.calnelix.er.parts.requests.ColorRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Lets the user pick a color and sends it as a request to all given edit parts.
 */
public class DelegatedColorProcess {

    private Shell fShell = null;

    /**
     * Every element must be an EditPart, or the cast while sending requests throws
     * ClassCastException.
     */
    private List fEditParts = new ArrayList();

    public DelegatedColorProcess(Shell shell, List editParts) {
        this.fEditParts.addAll(editParts);
        this.fShell = shell;
    }

    public void setColor() {
        ColorDialog dialog = new ColorDialog(fShell, SWT.PRIMARY_MODAL);
        // open blocks until the dialog closes and returns null on cancel, so then no request is
        // sent.
        RGB rgb = dialog.open();
        if (rgb != null) {
            if (fEditParts.size() > 0) {
                Iterator editPartsIt = fEditParts.iterator();
                while (editPartsIt.hasNext()) {
                    ((EditPart) editPartsIt.next()).performRequest(new ColorRequest(rgb));
                }
            }
        }
    }

    public void setColorForeground() {
        ColorDialog dialog = new ColorDialog(fShell, SWT.PRIMARY_MODAL);
        RGB rgb = dialog.open();
        if (rgb != null) {
            if (fEditParts.size() > 0) {
                Iterator editPartsIt = fEditParts.iterator();
                while (editPartsIt.hasNext()) {
                    ((EditPart) editPartsIt.next()).performRequest(new ColorForegroundRequest(rgb));
                }
            }
        }
    }
}
