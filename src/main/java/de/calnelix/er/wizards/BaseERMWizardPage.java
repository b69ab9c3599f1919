package de.calnelix.er.wizards;

import de.calnelix.er.utils.StaticHelpers;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Base of all wizard pages of the plugin. A page keeps its fields in step with a shared model
 * through readModel and writeModel, which the wizard dialogs call when a page is shown or left.
 * Every change of a control runs validateControls: first validateControlState updates dependent
 * controls, then dialogChanged sets fIsCompleted, the page completion and the error message.
 * The check-table helpers work on tables with the SWT.CHECK style, where a row counts as
 * selected when its check box is ticked. Column 0 of such a table holds only the check box,
 * column 1 the name and column 2 the comment.
 */
public abstract class BaseERMWizardPage extends WizardPage
{
	/**
	 * Set by dialogChanged and passed on to setPageComplete.
	 */
	protected boolean fIsCompleted = false;

	/**
	 * Stays null until getDelimiter loads it.
	 */
	private String fDelimiter = null;

	/**
	 * Runs validateControls on every selection of the control it is added to.
	 */
	public class LocalSelectionListener implements SelectionListener
	{
		public void widgetDefaultSelected(SelectionEvent e)
		{
			// A default selection, such as Enter in a text field, is validated as well.
			validateControls(e);
		}

		public void widgetSelected(SelectionEvent e)
		{
			validateControls(e);
		}
	}

	/**
	 * Runs validateControls on every text change of the control it is added to.
	 */
	public class LocalModifyListener implements ModifyListener
	{
		public void modifyText(ModifyEvent e)
		{
			validateControls(e);
		}
	}

	protected BaseERMWizardPage(String pageName)
	{
		super(pageName);
	}

	/**
	 * Validates the input, sets fIsCompleted and passes it to setPageComplete, and updates the
	 * error message.
	 */
	protected abstract void dialogChanged();

	/**
	 * Updates the state of dependent controls, e.g. enables or fills them. The event is the one
	 * that triggered the change, or null when there is none.
	 */
	protected abstract void validateControlState(TypedEvent e);

	/**
	 * Reads the shared model into the controls.
	 */
	public abstract void readModel();

	/**
	 * Writes the controls into the shared model.
	 */
	public abstract void writeModel();

	/**
	 * Updates the control state without a triggering event.
	 */
	protected void validateControlState()
	{
		validateControlState(null);
	}

	/**
	 * Updates the control state first and then validates the page, so the validation sees the
	 * updated controls. The event may be null.
	 */
	public void validateControls(TypedEvent e)
	{
		// The control state is updated first so that dialogChanged validates the new control
		// values.
		validateControlState(e);
		dialogChanged();
	}

	/**
	 * Returns the SQL line delimiter of the preferences. It is loaded on first use and then kept
	 * for this page.
	 */
	protected String getDelimiter()
	{
		if (fDelimiter == null)
		{
			// Loaded once, so later preference changes are not seen by this page.
			fDelimiter = StaticHelpers.loadDelimiter();
		}
		return fDelimiter;
	}

	/**
	 * Ticks the check box of every row.
	 */
	protected void selectAll(Table table)
	{
		TableItem[] items = table.getItems();
		for (int i = 0; i < items.length; i++)
		{
			items[i].setChecked(true);
		}
	}

	/**
	 * Clears the check box of every row.
	 */
	protected void deselectAll(Table table)
	{
		TableItem[] items = table.getItems();
		for (int i = 0; i < items.length; i++)
		{
			items[i].setChecked(false);
		}
	}

	/**
	 * Toggles the check box of every row.
	 */
	protected void invertSelection(Table table)
	{
		TableItem[] items = table.getItems();
		for (int i = 0; i < items.length; i++)
		{
			items[i].setChecked(!items[i].getChecked());
		}
	}

	/**
	 * Returns the number of rows whose check box is ticked.
	 */
	protected int selectedItemCount(Table table)
	{
		int count = 0;
		TableItem[] items = table.getItems();
		for (int i = 0; i < items.length; i++)
		{
			// Rows count only by their check box, not by table row selection.
			if (items[i].getChecked())
				count++;
		}
		return count;
	}

	/**
	 * Appends one unchecked row per name and comment pair to the table's current rows.
	 */
	protected void addToTable(Table table, String[][] namesAndComments)
	{
		for (int i = 0; i < namesAndComments.length; i++)
		{
			TableItem item = new TableItem(table, SWT.NONE);
			// Column 0 stays empty for the check box. Each pair needs at least two entries, or an
			// ArrayIndexOutOfBoundsException is thrown.
			item.setText(new String[] { "", namesAndComments[i][0], namesAndComments[i][1] });
		}
	}

	/**
	 * Replaces the rows of the table by one unchecked row per name and comment pair. Row i carries
	 * data.get(i) as its data, which getSelectedItemData returns.
	 */
	protected void addToTable(Table table, String[][] namesAndComments, List<?> data)
	{
		// The old rows are removed first, so row i lines up with data.get(i). data must hold at
		// least one entry per pair, or get throws IndexOutOfBoundsException.
		table.removeAll();
		addToTable(table, namesAndComments);
		TableItem[] items = table.getItems();
		for (int i = 0; i < items.length; i++)
		{
			items[i].setData(data.get(i));
		}
	}

	/**
	 * Ticks the check box of the rows whose name (column 1) equals the given name.
	 */
	protected void selectItem(Table table, String name)
	{
		TableItem[] items = table.getItems();
		for (int i = 0; i < items.length; i++)
		{
			// The match is exact and case-sensitive, and every matching row is ticked. A null name
			// matches no row.
			if (items[i].getText(1).equals(name))
				items[i].setChecked(true);
		}
	}

	/**
	 * Returns the data of the rows whose check box is ticked, in table order.
	 */
	protected Object[] getSelectedItemData(Table table)
	{
		List<Object> result = new ArrayList<Object>();
		TableItem[] items = table.getItems();
		for (int i = 0; i < items.length; i++)
		{
			if (items[i].getChecked())
				result.add(items[i].getData());
		}
		// Gives an empty array when no row is ticked.
		return result.toArray();
	}
}
