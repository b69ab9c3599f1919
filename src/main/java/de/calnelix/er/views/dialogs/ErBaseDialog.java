/*
 * Common JFace base for the editor's dialogs: it makes them resizable and blocking on open, gives
 * them an icon from the plugin's image registry, and requires each subclass to report its outcome
 * through getResult.
 */
package de.calnelix.er.views.dialogs;

import de.calnelix.er.EntityRelationshipPlugin;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

/**
 *
 * Base dialog for the E-R Model definition.
 *
 *
 */
public abstract class ErBaseDialog extends Dialog
{
    public static final String MSG_SUBSTITUTE_ALL_WILDCARDS =
        "Please substitute all wildcards before applying the changes";

    public ErBaseDialog(Shell pShell)
    {
        super(pShell);

        setShellStyle(getShellStyle() | SWT.RESIZE);

        ImageRegistry reg = EntityRelationshipPlugin.getDefault()
            .getImageRegistry();
        // setDefaultImage is a static JFace Window setting, so it applies to every window created
        // afterwards, not only this dialog.
        setDefaultImage(reg
            .get("icons/ereditor_indexed_8.png"));

        setBlockOnOpen(true);
    }


    protected void setWindowTitle(String pTitle)
    {
        // Needs an existing shell, so call it only after create().
        getShell().setText(pTitle);
    }


    /**
     * The meaning and type of the result are defined by each subclass.
     */
    abstract public Object getResult();
}
