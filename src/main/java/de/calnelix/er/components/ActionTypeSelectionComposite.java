/*
 * Shows a group with two radio buttons, Create and Modify, and lets registered Observers approve
 * or reject each change of the selected action. Each button handler passes a fresh
 * GenericReturnCode through selectionChanged to notifyObservers, so observers report problems by
 * recording an error on it. When no error is recorded, fLastActionType takes the new button text.
 * When an error is recorded, the radio selection is set back to the previous button and the
 * event's doit flag is cleared.
 */
package de.calnelix.er.components;

import de.calnelix.er.utils.GenericReturnCode;
import de.calnelix.er.utils.Logger;

import java.util.Observable;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;

public class ActionTypeSelectionComposite extends Observable {
  public static final String ENTITY_ACTION = "Entity action";

  private Control                   fControl        = null;
  private Button                    fCreateButton   = null;
  private Button                    fModifyButton   = null;
  /**
   * Holds the text of the last accepted button, so it must always equal one of the button labels
   * for getButton to find it; "Create" matches the button selected initially.
   */
  private String                    fLastActionType = "Create";

  public ActionTypeSelectionComposite(Composite pParent) {
    createControl(pParent);
  }

  private void createControl(Composite pParent) {
    Group grMainGroup = new Group(pParent, SWT.NONE);
    grMainGroup.setText(ENTITY_ACTION);
    grMainGroup.setLayout(new GridLayout(1, false));
    GridData grMainGridData = new GridData(GridData.FILL_HORIZONTAL);
    grMainGridData.grabExcessHorizontalSpace = true;
    grMainGridData.grabExcessVerticalSpace = false;
    grMainGroup.setLayoutData(grMainGridData);

    Canvas coBottomLine = new Canvas(grMainGroup, SWT.NONE);
    coBottomLine.setLayout(new GridLayout(3, true));
    GridData grBottomLineButton = new GridData(GridData.FILL_HORIZONTAL);
    grBottomLineButton.grabExcessHorizontalSpace = true;
    grBottomLineButton.grabExcessVerticalSpace = false;
    coBottomLine.setLayoutData(grBottomLineButton);

    fCreateButton = new Button(coBottomLine, SWT.RADIO);
    fCreateButton.setText("Create");
    GridData grAddButton = new GridData(GridData.FILL_HORIZONTAL);
    grAddButton.grabExcessHorizontalSpace = true;
    grAddButton.grabExcessVerticalSpace = false;
    fCreateButton.setLayoutData(grAddButton);
    fCreateButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent pEvent) {
        GenericReturnCode grc = new GenericReturnCode();
        // Each radio handler creates its own return code, so errors never carry over from an
        // earlier selection.
        selectionChanged(grc);
        if (grc.hasError()) {
          pEvent.doit = false;
        }
      }
    });
    fCreateButton.setSelection(true);

    fModifyButton = new Button(coBottomLine, SWT.RADIO);
    fModifyButton.setText("Modify");
    GridData grModifyButton = new GridData(GridData.FILL_HORIZONTAL);
    grModifyButton.grabExcessHorizontalSpace = true;
    grModifyButton.grabExcessVerticalSpace = false;
    fModifyButton.setLayoutData(grModifyButton);
    fModifyButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent pEvent) {
        GenericReturnCode grc = new GenericReturnCode();
        selectionChanged(grc);
        if (grc.hasError()) {
          pEvent.doit = false;
        }
      }
    });

    // getControl returns this parent composite, not the group created above.
    fControl = pParent;
  }


  /**
   * Notifies the observers about a changed action type. If an observer reports an error,
   * the previous selection is restored.
   * 
   * @param pGrc collects the errors reported by the observers
   */
  private void selectionChanged(GenericReturnCode pGrc) {
    String selAction = getSelectedAction();
    // Both listeners route here, and a repeated event for an already accepted action notifies
    // nothing because the text equals fLastActionType.
    if (!fLastActionType.equals(selAction)) {
      // --- call all clients that the change type would be changed (for parameter check etc.)
      setChanged();
      // setChanged must come first, otherwise Observable's notifyObservers skips the observers.
      notifyObservers(pGrc);

      if (!pGrc.hasError()) {
        // --- the action type change is OK
        fLastActionType = selAction;
      }
      else {
        // --- the action type change is NOT OK
        getButton(selAction).setSelection(false);
        getButton(fLastActionType).setSelection(true);
      }
    }
  }

  /**
   * @param pChangeType the text of the button to look for
   * @return the button with the given text, null if there is none
   */
  private Button getButton(String pChangeType) {
    Button btn;
    // The lookup compares button labels, so changing a button's text changes which action strings
    // resolve here.
    if (pChangeType.equals(fCreateButton.getText())) {
      btn = fCreateButton;
    }
    else if (pChangeType.equals(fModifyButton.getText())) {
      btn = fModifyButton;
    }
    else {
      btn = null;
      Logger.error(getClass().getName(), "No Button found for action: " + pChangeType);
    }
    return btn;
  }


  public String getSelectedAction() {
    // Stays empty when neither radio button is selected.
    String actAction = "";
    if (fCreateButton.getSelection()) {
      actAction = fCreateButton.getText();
    }
    else if (fModifyButton.getSelection()) {
      actAction = fModifyButton.getText();
    }
    return actAction;
  }

  protected Control getControl() {
    return fControl;
  }

  public String getLastActionType() {
    return fLastActionType;
  }
}
