package de.calnelix.er.components;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.ITemplateAdapter;
import de.calnelix.er.configuration.PartitionedDataAttribute;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.GenericReturnCode;
import de.calnelix.er.utils.Logger;

import java.util.Collection;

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

/**
 * Template panel with Create, Modify and Delete radio buttons above an output composite;
 * subclasses do the actual selection and loading.
 */
public abstract class BaseTemplateSelectionComposite {
  // --- MEMBERS ---
  public static final String TEMPLATES                           = "Templates";
  public static final String DUBLICATE_TEMPLATE_NAME_EXISTS      = "At least one template name exists twice. Please change the template names to unique names.";


  private Button                    fCreateButton           = null;
  private Button                    fModifyButton           = null;
  private Button                    fDeleteButton           = null;
  private boolean                   fCreateButtonEnabled    = true;
  private boolean                   fModifyButtonEnabled    = true; 
  private boolean                   fDeleteButtonEnabled    = true;
  /**
   * Passed on to the output composite when it is created; it has no effect if changed later.
   */
  private boolean                   fAllowSingleEntryOnly      = true;
  protected GeneratedOutputGroupComposite fOutputComposite        = null;
  private Control                   fControl               = null;
  private String                    fLastTemplateType      = "Create";
  private ElementPath               fElementPath           = new ElementPath();



  // --- CONSTRUCTOR ---
  /**
   * @param pParent
   */
  public BaseTemplateSelectionComposite(Composite pParent, String pTitle, boolean pAllowSingleEntryOnly) {
  	// Must be set before createControl, which passes it on to the output composite.
  	fAllowSingleEntryOnly = pAllowSingleEntryOnly; 
		createControl(pParent, pTitle);
  }
  
  
  /**
   * @param pParent
   */
  public BaseTemplateSelectionComposite(Composite pParent, String pTitle) {
    fAllowSingleEntryOnly = true;
		createControl(pParent, pTitle);
  }
  
  
  /**
	 * @param pParent
	 */
	public BaseTemplateSelectionComposite(Composite pParent, boolean pAllowSingleEntryOnly) {
    this(pParent, TEMPLATES, pAllowSingleEntryOnly);
	}

	/**
	 * @param pParent
	 */
	public BaseTemplateSelectionComposite(Composite pParent) {
    this(pParent, TEMPLATES, true);
	}
	
	/**
	 * These hooks are called from the radio button listeners; returning a code with an error sets
	 * doit to false.
	 */
	protected abstract GenericReturnCode selectCreateTemplates();

	protected abstract GenericReturnCode selectModifyTemplates();

	protected abstract GenericReturnCode selectDeleteTemplates();

	
	/**
	 * Saves the last selected template.
	 */
	protected abstract GenericReturnCode saveLastTemplate();

	/**
	 * Reads the content of the model and fills all data.
	 * 
	 * @param pModel
	 */
	public abstract void readModel(ITemplateAdapter pModel);

  /**
   * Writes all data into the model.
   * 
   * @param pModel the used template adapter.
   * 
   * @return The result of the write action.
   */
	public abstract GenericReturnCode writeModel(ITemplateAdapter pModel);



  // --- METHODS ---
  /**
   * Creates the group with the change type buttons and the output composite.
   */
  private void createControl(Composite pParent, String pTitle) {
  	// --- main group ---
	  Group grIOGroup = new Group(pParent, SWT.NONE);
	  grIOGroup.setText(pTitle);
	  grIOGroup.setLayout(new GridLayout(1, true));
	  GridData grIOData = new GridData(GridData.FILL_BOTH);
	  grIOData.grabExcessHorizontalSpace = true;
	  grIOData.grabExcessVerticalSpace = true; 
	  grIOGroup.setLayoutData(grIOData);

	  // --- Composite to contain the change type buttons ---
	  Canvas coTemplateButtons = new Canvas(grIOGroup, SWT.NONE);
	  coTemplateButtons.setLayout(new GridLayout(3, true));
	  GridData grLeftColumn = new GridData(GridData.FILL_HORIZONTAL);
	  grLeftColumn.grabExcessHorizontalSpace = true;
	  coTemplateButtons.setLayoutData(grLeftColumn);
	  
	  fCreateButton = new Button(coTemplateButtons, SWT.RADIO);
	  fCreateButton.setText("Create");   
	  GridData grCreateButton = new GridData(GridData.FILL_HORIZONTAL);
	  grCreateButton.grabExcessHorizontalSpace = true;    
	  fCreateButton.setLayoutData(grCreateButton);
	  fCreateButton.addSelectionListener(new SelectionAdapter() {
	    // SWT also fires this when the button loses its selection, so the hook runs on deselection
	    // as well.
	    public void widgetSelected(SelectionEvent pEvent) {
				GenericReturnCode rc = selectCreateTemplates();
				if (rc.hasError()) {
				  pEvent.doit = false;		
				}
	    }
	  });
	  // Starts in Create mode, matching the default of fLastTemplateType.
	  fCreateButton.setSelection(true);   
	  
	  fModifyButton = new Button(coTemplateButtons, SWT.RADIO);
	  fModifyButton.setText("Modify");   
	  GridData grModifyButton = new GridData(GridData.FILL_HORIZONTAL);
	  grModifyButton.grabExcessHorizontalSpace = true;    
	  fModifyButton.setLayoutData(grModifyButton);
	  fModifyButton.addSelectionListener(new SelectionAdapter() {
	    public void widgetSelected(SelectionEvent pEvent) {
	      GenericReturnCode rc = selectModifyTemplates();
	      if (rc.hasError()) {
	        pEvent.doit = false;
	      }
	    }
	  });
	  
	  fDeleteButton = new Button(coTemplateButtons, SWT.RADIO);
	  fDeleteButton.setText("Delete");   
	  GridData grDeleteButton = new GridData(GridData.FILL_HORIZONTAL);
	  grDeleteButton.grabExcessHorizontalSpace = true;
	  fDeleteButton.setLayoutData(grDeleteButton);
	  fDeleteButton.addSelectionListener(new SelectionAdapter() {
	    public void widgetSelected(SelectionEvent pEvent) {
	      GenericReturnCode rc = selectDeleteTemplates();
	      if (rc.hasError()) {
	        pEvent.doit = false;
	      }
	    }
	  });
	  
	  fOutputComposite = new GeneratedOutputGroupComposite(grIOGroup, "", fAllowSingleEntryOnly);
	  
	  
	  // --- return values ---
	  fControl = grIOGroup;
  }


	/**
	 * Clears the content of the output composite.
	 */
	protected void clearTemplate() {
	  fOutputComposite.clearContent();
	}



	/**
	 * @param pElementPath
	 */
	public void setElementPath(ElementPath pElementPath) {
		// A clone is kept so the caller's path is not shared with this composite; the template
		// type is reset to Create.
		this.fElementPath = pElementPath.createClone();
		this.setLastTemplateType("Create");
	}


  /**
   * @return Returns the fControl.
   */
  public Control getControl() {
    return fControl;
  }
	
	
	/**
	 * @return a copy of the only data attribute, or an empty attribute if there is not exactly one
	 */
	protected DataAttribute getSelectedTemplateDataAttribute() {
	  // Stays an empty PartitionedDataAttribute when the list is null, empty, or holds more than
	  // one entry.
	  PartitionedDataAttribute rcAttribute = new PartitionedDataAttribute();
    Collection<DataAttribute> dataAttrLst = fOutputComposite.getDataAttributes().getDataAttributes();
	  if (dataAttrLst != null && dataAttrLst.size() == 1) {
	    // The values are copied, so the caller changes its own copy and not the entry in the
	    // output composite.
	    rcAttribute.copyValues(dataAttrLst.iterator().next());
	  }
	  else {
	    rcAttribute = new PartitionedDataAttribute();
	  }  
    return rcAttribute;
	} 


  /**
   * @return the data attributes of the output composite
   */
  protected Collection<DataAttribute> getTemplateDataAttribute() {
    return fOutputComposite.getDataAttributes().getDataAttributes();
  }


  /**
   * @param pDataAttribute
   */
  protected void setSelectedTemplateDataAttribute(DataAttribute pDataAttribute) {
    // Null attributes and attributes without data are ignored.
    if (pDataAttribute != null && pDataAttribute.hasData()) {
      fOutputComposite.addDataAttibute(pDataAttribute);
    }
  }


	/**
	 * @return Returns the fCreateButton.
	 */
	protected Button getCreateButton() {
		return fCreateButton;
	}


	/**
	 * @return Returns the fModifyButton.
	 */
	protected Button getModifyButton() {
	  return fModifyButton;
	}


	/**
   * @return Returns the fDeleteButton.
   */
  protected Button getDeleteButton() {
    return fDeleteButton;
  }


  /**
	 * @param pChangeType
	 * @return the button of the change type, null if the change type is unknown
	 */
	public Button getButton(String pChangeType) {
		Button btn = null;
		// Matching is on fixed strings, so the result does not depend on the button labels.
		if ("Create".equals(pChangeType)) {
			btn = fCreateButton;
		}
		else if ("Modify".equals(pChangeType)) {
			btn = fModifyButton;
		}
		else if ("Delete".equals(pChangeType)) {
			btn = fDeleteButton;
		}
		else {
			Logger.error(this.getClass().getName(),
					"Change type '" + pChangeType	+ "' is unknown.");
		}
		return btn;
	}



	/**
   * @return Returns the fElementPath.
   */
  protected ElementPath getElementPath() {
    return fElementPath;
  }


  /**
   * @return Returns the fLastTemplateType.
   */
  protected String getLastTemplateType() {
    return fLastTemplateType;
  }


  /**
   * @param pLastTemplateType The fLastTemplateType to set.
   */
  protected void setLastTemplateType(String pLastTemplateType) {
    fLastTemplateType = pLastTemplateType;
  }
  
  
	/**
	 * Clears the output composite and loads the templates of the given path.
	 */
	protected void loadTemplates(ElementPath pElementPath) {
	  // Clearing first ensures that templates from a previously loaded path do not mix with the
	  // new ones.
	  fOutputComposite.clearContent();
    fOutputComposite.loadTemplates(pElementPath);
	}


  /**
   * @return Returns the fCreateButtonEnabled.
   */
  public boolean isCreateButtonEnabled() {
    return fCreateButtonEnabled;
  }


  /**
   * @param pCreateButtonEnabled The fCreateButtonEnabled to set.
   */
  public void setCreateButtonEnabled(boolean pCreateButtonEnabled) {
    // Only stores the flag; this class never applies it to the button itself.
    fCreateButtonEnabled = pCreateButtonEnabled;
  }


  /**
   * @return Returns the fDeleteButtonEnabled.
   */
  public boolean isDeleteButtonEnabled() {
    return fDeleteButtonEnabled;
  }


  /**
   * @param pDeleteButtonEnabled The fDeleteButtonEnabled to set.
   */
  public void setDeleteButtonEnabled(boolean pDeleteButtonEnabled) {
    fDeleteButtonEnabled = pDeleteButtonEnabled;
  }


  /**
   * @return Returns the fModifyButtonEnabled.
   */
  public boolean isModifyButtonEnabled() {
    return fModifyButtonEnabled;
  }


  /**
   * @param pModifyButtonEnabled The fModifyButtonEnabled to set.
   */
  public void setModifyButtonEnabled(boolean pModifyButtonEnabled) {
    fModifyButtonEnabled = pModifyButtonEnabled;
  }

}
