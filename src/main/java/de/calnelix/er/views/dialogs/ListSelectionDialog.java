/*
 * Provides a two-column dialog base: a bordered, scrolling list of names on the left and Up/Down
 * buttons on the right that move one selected entry. Subclasses fill fListBox and set fResult,
 * using fEntityPartModel as the attribute source. The dialog registers itself as selection
 * listener on the list and on both buttons, but widgetSelected acts only on button events.
 * createDialogArea, run through the framework's create, must build the widgets before the list or
 * buttons are used.
 */
package de.calnelix.er.views.dialogs;

import de.calnelix.er.models.EntityPartModel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

public abstract class ListSelectionDialog extends ErBaseDialog implements
		SelectionListener {

	// list stuff
	private boolean fMultiSelection = false;
	public static final String GROUP_TITLE = "Available attributes";

	// control stuff
	public static final String BUTTON_UP = "Up";
	public static final String BUTTON_DOWN = "Down";

	// user data
	protected Object fResult = "";
	protected String[] fSelected = new String[0];
	protected List fListBox = null;
	private Button fUpButton = null;
	private Button fDownButton = null;
	protected EntityPartModel fEntityPartModel = null;

	public ListSelectionDialog( EntityPartModel aEntityModel, Shell aShell,
			boolean aAllowMultiSelection ) {
		super(aShell);
		fEntityPartModel = aEntityModel;
		fMultiSelection = aAllowMultiSelection;
	}

	// ==============================================================
	// === gui stuff
	// ==============================================================

	protected Control createDialogArea( Composite aParent ) {
		// The cast requires the base dialog area to use a GridLayout. Its two columns are set to
		// unequal widths, holding the list group on the left and the button column on the right.
		Composite top = (Composite) super.createDialogArea(aParent);
		((GridLayout) top.getLayout()).numColumns = 2;
		((GridLayout) top.getLayout()).makeColumnsEqualWidth = false;

		createListBox(top);
		createSelectionButtons(top);

		return top;
	}

	private void createListBox( Composite aParent ) {
		Group group_attributes = new Group(aParent, SWT.NONE);
		group_attributes.setText(GROUP_TITLE);
		GridData gridData_OciMain_composite_sashform_group_attributes = new GridData(
				GridData.FILL_BOTH);
		gridData_OciMain_composite_sashform_group_attributes.grabExcessHorizontalSpace = true;
		gridData_OciMain_composite_sashform_group_attributes.grabExcessVerticalSpace = true;
		group_attributes
				.setLayoutData(gridData_OciMain_composite_sashform_group_attributes);
		group_attributes.setLayout(new GridLayout(1, true));

		fListBox = new List(group_attributes, createStyle());
		GridData gridData_ListBox = new GridData(GridData.FILL_BOTH);
		fListBox.setLayoutData(gridData_ListBox);

		fListBox.addSelectionListener(this);

	}

	private int createStyle() {
		// Adds scroll bars both ways plus a border. SWT.MULTI is added only when multi-selection
		// was requested, otherwise the list keeps single selection.
		int result = SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER;
		if (fMultiSelection) {
			result |= SWT.MULTI;
		}

		return result;
	}

	private void createSelectionButtons( Composite aParent ) {

		Composite buttonsComposite = new Composite(aParent, SWT.NONE);
		GridData gridData_buttonsComposite = new GridData();
		gridData_buttonsComposite.grabExcessHorizontalSpace = false;
		gridData_buttonsComposite.grabExcessVerticalSpace = false;
		buttonsComposite.setLayoutData(gridData_buttonsComposite);
		buttonsComposite.setLayout(new GridLayout(1, true));

		fUpButton = new Button(buttonsComposite, SWT.NONE);
		GridData gridData_upButton = new GridData(GridData.FILL_HORIZONTAL);
		gridData_upButton.verticalAlignment = GridData.BEGINNING;
		fUpButton.setLayoutData(gridData_upButton);
		fUpButton.setText(BUTTON_UP);
		fUpButton.setAlignment(SWT.CENTER);

		// Both buttons share this dialog as listener, and widgetSelected tells them apart by label
		// text, so BUTTON_UP and BUTTON_DOWN must match the texts set here.
		fUpButton.addSelectionListener(this);

		fDownButton = new Button(buttonsComposite, SWT.NONE);
		GridData gridData_downButton = new GridData(GridData.FILL_HORIZONTAL);
		gridData_downButton.verticalAlignment = GridData.BEGINNING;
		fDownButton.setLayoutData(gridData_downButton);
		fDownButton.setText(BUTTON_DOWN);
		fDownButton.setAlignment(SWT.CENTER);

		fDownButton.addSelectionListener(this);

	}

	// ==============================================================
	// === save stuff
	// ==============================================================

	public Object getResult() {
		return fResult;
	}

	// ==============================================================
	// === listener stuff
	// ==============================================================

	public void widgetDefaultSelected( SelectionEvent aEvent ) {
		// not used here
	}

	public void widgetSelected( SelectionEvent aEvent ) {
		// is event from a button?
		if (aEvent.getSource() instanceof Button) {
			// were we focused on an selected item?
			int selectedIndex = fListBox.getSelectionIndex();
			// A move happens only when exactly one item is selected; with none or several selected
			// the list stays unchanged.
			if (fListBox.getSelectionCount() == 1) {
				String selectedItem = fListBox.getItem(selectedIndex);

				Button aButton = (Button) aEvent.getSource();

				if (BUTTON_UP.equals(aButton.getText())) {
					if (selectedIndex > 0) {
						// Moves the item up by removing it, reinserting it one position earlier
						// and reselecting it. For example, [A, B, C] with B at index 1 becomes [B,
						// A, C] with index 0 selected. The first item never moves.
						fListBox.remove(selectedIndex);
						fListBox.add(selectedItem, selectedIndex - 1);
						fListBox.setSelection(selectedIndex - 1);
					}
				} else if (BUTTON_DOWN.equals(aButton.getText())) {
					// The last item cannot move down. Otherwise B at index 1 in [A, B, C] gives
					// [A, C, B] with index 2 selected.
					if (selectedIndex < fListBox.getItemCount() - 1) {
						fListBox.remove(selectedIndex);
						fListBox.add(selectedItem, selectedIndex + 1);
						fListBox.setSelection(selectedIndex + 1);
					}
				}
			}
		}
	}

	protected Point getInitialSize() {
		// The dialog opens at 400 by 300 pixels.
		return new Point(400, 300);
	}

}
