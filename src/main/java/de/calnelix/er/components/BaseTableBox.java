package de.calnelix.er.components;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Base class for a table with two columns whose titles are returned by getColumnTitles().
 * Optionally a column with check boxes is added at the left side.
 *
 * The table includes a contextual menu giving options to move the selected row:
 * - Move up
 * - Move down
 */
public abstract class BaseTableBox extends Canvas implements SelectionListener {
  /**
   * These texts are also used to tell the menu items apart in ButtonSelectionListener, so menu
   * labels and dispatch must stay in step.
   */
  public final static String MENU_MOVEUP         = "Move up";
	public final static String MENU_MOVEDOWN       = "Move down";
	public final static int    DEFAULT_HEIGHT      = 150;
	public final static int    DEFAULT_WIDTH       = 400;
	public final static int    TABLE_CELL_TEXT_LENGTH = 80;

	protected Table            fTable              = null;
  /**
   * Only one cell editor at a time; removing rows disposes it first so it does not stay on a row
   * that is gone.
   */
  protected   TableEditor  fTableEditor;


  private int           fDefaultWidth    = DEFAULT_WIDTH;
  private int           fDefaultHeight   = DEFAULT_HEIGHT;
	protected boolean			  fEnableCheck = false;

	public abstract void widgetDefaultSelected(SelectionEvent pEvent);
	public abstract void widgetSelected(SelectionEvent pEvent);
	/** Moves the selected row one position up.
	 * @param pSelectedRow the selected row
	 */
	protected abstract void moveUp(int pSelectedRow);
	/** Moves the selected row one position down.
	 * @param pSelectedRow the selected row
	 */
  protected abstract void moveDown(int pSelectedRow);
	/** Returns the titles of the columns.
	 * @return the table with the titles.
	 */
  protected abstract String[] getColumnTitles();
	/** Method is called at the end of the method initializeTable(). Can be used in order to include additional data to the table.
	 */
  protected abstract void additionalTableInitialization();

	/**
	 * @param pParent
	 * @param pEnableCheck indicates if a column with check boxes is added at the left side of the table
	 *        true -> the check boxes column is added
	 *        false -> the check boxes column is not added
	 */
	public BaseTableBox(Composite pParent, boolean pEnableCheck) {
		// Subclass abstract methods run from this constructor chain, before the subclass
		// constructor body and its field initializers.
		this(pParent, SWT.NONE, pEnableCheck);
	}


	/**
	 * @param pParent
	 * @param pStyle
	 * @param pEnableCheck indicates if a column with check boxes is added at the left side of the table
	 */
	public BaseTableBox (Composite pParent, int pStyle, boolean pEnableCheck) {
		super(pParent, pStyle);
		this.fEnableCheck = pEnableCheck;
		createControl();
	}


	/**
	 * In this method the control is initialized.
	 */
	private void createControl() {
		this.initializeTable();
	}



	/**
	 * Initializes the table and the contextual menu.
	 * 
	 * The table has the columns returned by the method "getColumnTitles()".
	 * 
	 * The contextual menu has the entries:
	 * - Move up
	 * - Move down
	 */
	protected void initializeTable() {
		// SWT.CHECK puts a check box into every row; the narrow extra column below leaves room for
		// it.
		int checkStyle = (this.fEnableCheck? SWT.CHECK : SWT.NONE);
		fTable = new Table(this,SWT.SINGLE|SWT.FULL_SELECTION|SWT.V_SCROLL|SWT.H_SCROLL|SWT.BORDER|checkStyle);
		fTable.setLinesVisible(true);
		fTable.setHeaderVisible(true);

		GridLayout grTableLayout = new GridLayout(1, true);
		this.setLayout(grTableLayout);
		GridData grLayoutTable = new GridData(GridData.FILL_BOTH);
		this.fTable.setLayoutData(grLayoutTable);

		TableColumn tcTableColumn = null;

		//if the check box is displayed a column is added to the left side to take the check box
		if (this.fEnableCheck) {
			tcTableColumn = new TableColumn(fTable,SWT.NONE);
			tcTableColumn.setWidth(18);
		}

		//the table columns are generated
		String[] tsTitles = this.getColumnTitles();
		tcTableColumn = new TableColumn(fTable,SWT.NONE);
		tcTableColumn.setText(tsTitles[0]);
		tcTableColumn.setWidth(100);

		tcTableColumn = new TableColumn(fTable,SWT.NONE);
		tcTableColumn.setText(tsTitles[1]);
		tcTableColumn.setWidth(250);

    // --- prepare for the editor ---
		this.fTableEditor = new TableEditor(this.fTable);
		this.fTableEditor.horizontalAlignment = SWT.LEFT;
		this.fTableEditor.grabHorizontal = true;
		this.fTableEditor.minimumWidth = 50;

    
		// Runs after the columns and editor exist but before the menu is added, so subclasses can
		// fill the table here.
		this.additionalTableInitialization();
		
		Menu tabTableMenu = new Menu(this.fTable.getShell());
		// -- Move up --
		MenuItem miMenuItem = new MenuItem(tabTableMenu,SWT.NONE);
		miMenuItem.setText(MENU_MOVEUP);
		miMenuItem.addSelectionListener(this.new ButtonSelectionListener());
		// -- Move down --
		miMenuItem = new MenuItem(tabTableMenu,SWT.NONE);
		miMenuItem.setText(MENU_MOVEDOWN);
		miMenuItem.addSelectionListener(this.new ButtonSelectionListener());
		this.fTable.setMenu(tabTableMenu);
	}



	/**
	 * Disposes the active cell editor and deselects all rows.
	 */
	public void deselect() {
		Control editor = fTableEditor.getEditor();
		if (editor != null) {
			editor.dispose();
		}
		fTable.deselectAll();
	}



  /**
   * @return Returns the fDefaultHeight.
   */
  public int getHeightHint() {
    return fDefaultHeight;
  }
  
  
  /**
   * @return Returns the fDefaultWidth.
   */
  public int getWidthHint() {
    return fDefaultWidth;
  }
  
  
	/**
   * Removes the selected row from the table.
	 */
	public void removeSelectedIndex() {
		int index = fTable.getSelectionIndex();
		// getSelectionIndex returns -1 when nothing is selected, and then nothing is removed.
		if (index > -1) {
      disposeTableEditor();
		  fTable.remove(index);
		}
	}

  
  /**
   * Disposes the active cell editor, if any.
   */
  protected void disposeTableEditor() {
    Control editor = fTableEditor.getEditor();
    if (editor != null) {
      editor.dispose();
    }
  }

  
	/**
	 * Removes all items in this list
	 */
	public void removeAllItems() {
    disposeTableEditor();
	  fTable.removeAll();
	}



  /**
	 * Listener for the contextual menu items.
	 */
	protected class ButtonSelectionListener implements SelectionListener {

		/**
		 * The method performs the following actions according to the selected menu item:
		 * - MoveUp: moves the row one position up
		 * - MoveDown: moves the row one position down
		 */
		public void widgetSelected(SelectionEvent pEvent) {
			// Dispatch is by the menu item text; moveUp and moveDown receive -1 when no row is
			// selected and must handle it.
			if(MENU_MOVEUP.equals(((MenuItem)pEvent.getSource()).getText())) {
				BaseTableBox.this.moveUp(fTable.getSelectionIndex());
			}
			else if (MENU_MOVEDOWN.equals(((MenuItem)pEvent.getSource()).getText())) {
				BaseTableBox.this.moveDown(fTable.getSelectionIndex());
			}
		}

		/* (non-Javadoc)
		 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
		 */
		public void widgetDefaultSelected(SelectionEvent pArg0) {
		}
	}



  /**
   * @param pDefaultHeight The fDefaultHeight to set.
   */
  public void setDefaultHeight(int pDefaultHeight) {
    fDefaultHeight = pDefaultHeight;
  }
  
  
  /**
   * @param pDefaultWidth The fDefaultWidth to set.
   */
  public void setDefaultWidth(int pDefaultWidth) {
    fDefaultWidth = pDefaultWidth;
  }


  /**
   * @return Returns the fTable.getItemCount().
   */
  public int getItemCount() {
    // Returns 0 before the table exists, as happens while initializeTable is still running.
    return (fTable != null ? fTable.getItemCount() : 0);
  }



}
