/*
 * Read-only dialog that shows the text generated from a change record. The record must be set with
 * setChangeRecord before the dialog is created, because createDialogArea fills a non-editable
 * TextBox from it only once. With no record set, the box stays empty. The generator's lines are
 * joined in order, and getResult always returns an empty string.
 */
package de.calnelix.er.views.dialogs;

import de.calnelix.er.components.TextBox;
import de.calnelix.er.models.changerecords.BaseChangeRecord;
import de.calnelix.er.modelwriter.CodeGeneratorItem;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 *
 * This dialog shows the modified content of a change record.
 *
 *
 */
public class ChangeRecordContentDialog extends ErBaseDialog
{
    public final static String DIALOG_TITLE = "View value";
    private TextBox fTextBox = null;
    private BaseChangeRecord fChangeRecord = null;


    public ChangeRecordContentDialog(Shell pShell)
    {
        super(pShell);
    }


    protected Control createDialogArea(Composite pParent)
    {
        // Adjusts the margins of the parent's existing layout directly; the cast depends on the
        // parent being laid out with a GridLayout.
        GridLayout gl = (GridLayout) pParent.getLayout();
        gl.marginWidth = 4;
        gl.marginHeight = 4;
        gl.verticalSpacing = 4;

        Canvas canvas = new Canvas(pParent, SWT.NONE);
        GridLayout gridLayout = new GridLayout(1, true);
        gridLayout.marginWidth = 4;
        gridLayout.marginHeight = 4;
        gridLayout.verticalSpacing = 4;
        canvas.setLayout(gridLayout);
        canvas.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
            | GridData.GRAB_HORIZONTAL | GridData.FILL_BOTH));

        fTextBox = new TextBox(canvas);

        GridData textBoxGridData = new GridData(GridData.FILL_BOTH);
        {
            // The TextBox's own size hints set the preferred size, while FILL_BOTH lets it grow
            // with the resizable dialog.
            textBoxGridData.heightHint = fTextBox.getHeightHint();
            textBoxGridData.widthHint = fTextBox.getWidthHint();
        }
        fTextBox.setLayoutData(textBoxGridData);

        fTextBox.setEditable(false);
        if(fChangeRecord != null)
        {
            StringBuilder sb = new StringBuilder();
            {
                ArrayList< CodeGeneratorItem > cgis = new ArrayList<CodeGeneratorItem>();
                // getGenerator is called with a null argument; the generator appends
                // CodeGeneratorItems to the list, and their lines are joined below with no
                // separator added.
                fChangeRecord.getGenerator(null).generate(cgis);

                for (CodeGeneratorItem cgi : cgis)
                {
                    sb.append(cgi.getLine());
                }
            }
            fTextBox.setContent(sb.toString());
        }

        setWindowTitle(DIALOG_TITLE);

        // Returns the parent itself rather than a composite created by the superclass.
        return pParent;
    }


    @Override
    public Object getResult()
    {
        return "";
    }


    public BaseChangeRecord getChangeRecord()
    {
        return fChangeRecord;
    }


    public void setChangeRecord(BaseChangeRecord pChangeRecord)
    {
        fChangeRecord = pChangeRecord;
    }



}
