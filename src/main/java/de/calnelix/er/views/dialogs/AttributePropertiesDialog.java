/*
 * Dialog that edits the data type of the attribute model selected in a parent table. create()
 * builds the controls through the superclass and then loads the first selected row's
 * BaseAttributeModel into a LogicalDataTypeSelectionComposite. okPressed writes the composite back
 * into that same model and marks it changed before closing. getResult reports the model's data
 * type after the last read or write, or an UninitializedDataType if no attribute model was loaded.
 */
package de.calnelix.er.views.dialogs;

import de.calnelix.er.components.LogicalDataTypeSelectionComposite;
import de.calnelix.er.datatypes.UninitializedDataType;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * This dialog queries the settings of a datatype.
 *
 *
 */
public class AttributePropertiesDialog extends ErBaseDialog implements
     SelectionListener, VerifyListener
{
    public static final String WINDOW_TITLE = "Pre-select data type";
    public static final int DEFAULT_MARGIN = 4;

    private LogicalDataTypeSelectionComposite fDataTypeComposite = null;
    protected Table fParentTable = null;
    /**
     * Placeholder result until a model is read, so getResult returns a non-null value even when
     * the selected row holds no attribute model.
     */
    private Object fResult = new UninitializedDataType();


    public AttributePropertiesDialog(Table parent)
    {
        super(parent.getShell());
        fParentTable = parent;
    }


    protected Control createDialogArea(Composite parent)
    {
        getShell().setText(WINDOW_TITLE);

        // The cast relies on the JFace default dialog area using a GridLayout; setting one column
        // stacks the children vertically.
        Composite localParent = (Composite) super.createDialogArea(parent);
        GridLayout gridLayout = ((GridLayout) localParent.getLayout());
        gridLayout.numColumns = 1;

        // choose of data type
        fDataTypeComposite = new LogicalDataTypeSelectionComposite(localParent);


        return localParent;
    }


    protected void addToDataTypeGroup(Composite pGroup)
    {
    }


    /**
     * Creates additional dialog controls.
     * @param pParent
     */
    protected void createAdditionalControls(Composite pParent)
    {
    }


    public void widgetDefaultSelected(SelectionEvent pEvent)
    {

    }


    public void widgetSelected(SelectionEvent pEvent)
    {
        // Only events whose source is a Button trigger revalidation; events from any other source
        // are ignored.
        if (pEvent.getSource() instanceof Button)
        {
            revalidateControlState();
        }
    }


    private void revalidateControlState()
    {
    }


    public void verifyText(VerifyEvent pEvent)
    {
    }


    /**
     * Loads the dialog fields based on the attribute model.
     * @param pAttributeModel
     */
    public void readAttributeModel(BaseAttributeModel pAttributeModel)
    {
        // fDataTypeComposite must already exist, so this is valid only after createDialogArea has
        // run, which create() ensures.
        fDataTypeComposite.readModel(pAttributeModel);

        fResult = pAttributeModel.getDataType();

        revalidateControlState();
    }


    /**
     * Writes dialog fields to attribute model.
     * @param pAttributeModel
     */
    public void writeAttributeModel(BaseAttributeModel pAttributeModel)
    {
        fDataTypeComposite.writeModel(pAttributeModel);

        pAttributeModel.setHasChanged(Boolean.TRUE);
        fResult = pAttributeModel.getDataType();
    }


    @Override
    protected void okPressed()
    {
        // write to attribute model
        TableItem[] tia = fParentTable.getSelection();
        // Requires at least one selected row, because tia[0] throws when the selection is empty.
        // Only the first selected row is used, and data that is not an attribute model is left
        // untouched.
        if (tia[0].getData() instanceof BaseAttributeModel)
        {
            writeAttributeModel((BaseAttributeModel)tia[0].getData());
        }

        // The model must be written first, because the superclass closes the dialog and the
        // composite's widgets are disposed with it.
        super.okPressed();
    }


    @Override
    public void create()
    {
        // The superclass builds the dialog area here, so the composite exists before the model is
        // read below.
        super.create();

        // read model
        TableItem[] tia = fParentTable.getSelection();
        if (tia[0].getData() instanceof BaseAttributeModel)
        {
            readAttributeModel((BaseAttributeModel)tia[0].getData());
        }
    }


    @Override
    public Object getResult()
    {
        return fResult;
    }
}
