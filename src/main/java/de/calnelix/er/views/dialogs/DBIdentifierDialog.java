/*
 * Dialog that collects a database identifier and, when the user chooses to load the schema from a
 * database, a driver class name and one or more driver library paths. Each text change or checkbox
 * toggle re-runs verifyButtonState. That method enables OK only for complete input and enables the
 * driver controls only while the checkbox is set. okPressed turns the fields into the DBIdentifier
 * returned by getResult, with a null driver class and file when the checkbox is clear.
 */
package de.calnelix.er.views.dialogs;

import de.calnelix.er.components.ERButtonDataHelper;
import de.calnelix.er.utils.DBIdentifier;
import de.calnelix.er.utils.Logger;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class DBIdentifierDialog extends ErBaseDialog
{
    private Text fDBIdentifier = null;
    private Text fDBDriverClass = null;
    private Text fDBDriverFile  = null;
    private Button fDBDriverSelector = null;
    private Button fLoadFromDB = null;
    private String fSeparator = null;

    /**
     * Stays null until OK is pressed, and also stays null if building the DBIdentifier throws; a
     * cancelled dialog returns null.
     */
    private DBIdentifier fResult = null;


    public DBIdentifierDialog(Shell pShell, String pSeparator)
    {
        super(pShell);
        fSeparator = pSeparator;
    }


    @Override
    public Object getResult()
    {
        return fResult;
    }


    @Override
    protected Control createDialogArea(Composite pParent)
    {
        // data group
        GridLayout gridLayout = new GridLayout(2, false);
        // Two columns pair each label with its control, so the order of creation below fixes the
        // rows.
        pParent.setLayout(gridLayout);

        Label lbl = new Label(pParent, SWT.NONE);
        lbl.setText("DB Identifier");

        fDBIdentifier = new Text(pParent, SWT.BORDER);
        fDBIdentifier.addModifyListener(new InputValidatorListener());
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        fDBIdentifier.setLayoutData(gd);

        lbl = new Label(pParent, SWT.NONE);
        lbl.setText("Use to load schema from database");
        fLoadFromDB = new Button(pParent, SWT.CHECK);
        fLoadFromDB.addSelectionListener(new InputSelectionListener());
        gd = new GridData(GridData.FILL_HORIZONTAL);
        fLoadFromDB.setLayoutData(gd);

        lbl = new Label(pParent, SWT.NONE);
        lbl.setText("DB driver class");
        fDBDriverClass = new Text(pParent, SWT.BORDER);
        fDBDriverClass.addModifyListener(new InputValidatorListener());
        gd = new GridData(GridData.FILL_HORIZONTAL);
        fDBDriverClass.setLayoutData(gd);

        lbl = new Label(pParent, SWT.NONE);
        lbl.setText("Absolut path of driver file");
        fDBDriverFile= new Text(pParent, SWT.BORDER);
        fDBDriverFile.addModifyListener(new InputValidatorListener());
        // The field cannot be typed into and is filled only by handleFileDialog; its setText still
        // fires the modify listener, which re-checks the OK button.
        fDBDriverFile.setEditable(false);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        fDBDriverFile.setLayoutData(gd);

        lbl = new Label(pParent, SWT.NONE);
        lbl.setText("Choose the driver file");
        fDBDriverSelector = new Button(pParent, SWT.PUSH);
        fDBDriverSelector.setText("Browse...");
        ERButtonDataHelper.setButtonGridData(fDBDriverSelector, false);
        // Both default selection and a plain click open the file dialog.
        fDBDriverSelector.addSelectionListener(new SelectionListener()
            {
                @Override
                public void widgetDefaultSelected(SelectionEvent arg0)
                {
                    handleFileDialog();
                }

                @Override
                public void widgetSelected(SelectionEvent arg0)
                {
                    handleFileDialog();
                }
            });

        return super.createDialogArea(pParent);
    }


    @Override
    public void create()
    {
        super.create();
        setWindowTitle("Add new database identifier");

        // Runs after super.create(), so the OK button exists and starts disabled while the
        // identifier is empty.
        verifyButtonState();
    }



    protected void handleFileDialog()
    {
        // SWT.MULTI lets the user pick several files, all from the same folder.
        FileDialog fileDlg =
            new FileDialog(getShell(), SWT.OPEN | SWT.MULTI);

        fileDlg.setText(
        "Please choose the library containing the driver classes\n" +
        "and additional libraries to be included in the classpath");
        fileDlg.setFilterExtensions(new String[] {"*.*"});

        fileDlg.open();

        String sep = "";
        String[] names = fileDlg.getFileNames();
        StringBuilder sb = new StringBuilder();

        // When no names are returned, the previous text is kept.
        if(names != null && names.length > 0)
        {
            // Each name is prefixed with the chosen folder and joined with ";". For example,
            // picking a.jar and b.jar in /lib gives "/lib/a.jar;/lib/b.jar" where the separator is
            // "/".
            for (int i = 0; i < names.length; i++)
            {
                sb.append(sep);
                sb.append(
                    fileDlg.getFilterPath() + File.separatorChar + names[i]);
                sep = ";";
            }
            fDBDriverFile.setText(sb.toString());
        }
    }


    @Override
    protected void okPressed()
    {
        try
        {
            // Driver details are passed only when the checkbox is set; otherwise they are null
            // even if text was entered before.
            if(fLoadFromDB.getSelection())
            {
                fResult = new DBIdentifier(fDBIdentifier.getText(),
                                           fDBDriverClass.getText(),
                                           fDBDriverFile.getText());
            }
            else
            {
                fResult = new DBIdentifier(fDBIdentifier.getText(),
                                           null, null);
            }
        }
        catch (Exception e)
        {
            // On failure the error is only logged, and the dialog still closes below with fResult
            // unchanged.
            Logger.error(this.getClass().getName(), e.toString(), e);
        }

        super.okPressed();
    }


    private class InputValidatorListener implements ModifyListener
    {
        @Override
        public void modifyText(ModifyEvent arg0)
        {
            verifyButtonState();
        }
    }


    private class InputSelectionListener implements SelectionListener
    {
        @Override
        public void widgetDefaultSelected(SelectionEvent arg0)
        {
            verifyButtonState();
        }


        @Override
        public void widgetSelected(SelectionEvent arg0)
        {
            verifyButtonState();
        }
    }


    public void verifyButtonState()
    {
        // confirm button
        boolean enabled = false;

        // OK needs a non-blank identifier, plus a non-blank driver class and file when loading
        // from the database; whitespace-only input counts as blank. For example, identifier "prod"
        // with the box cleared enables OK, while ticking the box with an empty driver class
        // disables it.
        if( fDBIdentifier.getText().trim().length() > 0 &&
            ((fLoadFromDB.getSelection() &&
             fDBDriverClass.getText().trim().length() > 0 &&
             fDBDriverFile.getText().trim().length() > 0) ||
             !fLoadFromDB.getSelection()))
        {
            enabled = true;
        }
        Button ok = getButton(OK);
        // getButton returns null before the button bar exists, for example if a listener fires
        // before create() finishes.
        if(ok != null)
        {
            ok.setEnabled(enabled);
        }

        enableFields();
    }


    private void enableFields()
    {
        // driver class / driver file
        fDBDriverClass.setEnabled(fLoadFromDB.getSelection());
        // The driver file field is read-only, so disabling the browse button is what prevents
        // changing it.
        fDBDriverSelector.setEnabled(fLoadFromDB.getSelection());
    }
}
