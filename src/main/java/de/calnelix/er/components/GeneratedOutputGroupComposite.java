/*
 * Pairs a template list with Add and Remove buttons and a table of DataAttributes. They sit inside
 * a titled Group, or inside a plain Canvas when no title is given. Add looks up the selected
 * template name under the stored element path, using the TokenManager provider for that path's
 * context, and adds a copy of the attribute it finds. Remove deletes the table's selected row.
 * loadTemplates fills the list and keeps its path for later Add lookups, and after each change the
 * button states are recomputed.
 */
package de.calnelix.er.components;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.DataAttributeComposition;
import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.GenericReturnCode;
import de.calnelix.er.views.dialogs.PartitionedDataAttributeDialog;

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

public class GeneratedOutputGroupComposite
{
  /**
   * Public title constant; this class itself does not read it.
   */
  public static final String RESULT_GROUP_NAME = "Added templates";

  private TemplateGroupCompositeDerived fTemplateGroup = null;
  private DataAttributeTableBox fGeneratedOutput = null;
  
  private Control               fControl = null;
  /**
   * Starts empty and is replaced by every loadTemplates call; Add builds its lookup path from it.
   */
  private ElementPath           fElementPath = new ElementPath();
  /**
   * When true, Add is disabled as soon as the table holds one item.
   */
  private boolean               fSingleEntry = false;

  
  public GeneratedOutputGroupComposite( Composite aParent, final String aGroupName, final boolean aSingleEntry )
  {
    // Defaults to a table height hint of 150 and width hint of 400.
    this( aParent, aGroupName, 150, 400, aSingleEntry );
  }
  
  
  public GeneratedOutputGroupComposite( Composite aParent, final String aGroupName, int aTreeHeightHint, int aTreeWidthtHint, final boolean aSingleEntry )
  {
    fSingleEntry = aSingleEntry;
    createResultGroup(aParent, aGroupName, aTreeHeightHint, aTreeWidthtHint);
  }
  
  
  private Composite createGroupedResultGroup( Composite aParent , final String pATitle)
  {
    Group groupInclResults = new Group( aParent, SWT.NONE );
    groupInclResults.setLayoutData( new GridData( GridData.FILL_BOTH ) );
    GridLayout lGridLayout = new GridLayout( 1, true );
    groupInclResults.setLayout( lGridLayout );
    groupInclResults.setText( pATitle );
    return groupInclResults;
  }

  private Composite createResultGroup( Composite aParent )
  {
    Canvas groupInclResults = new Canvas( aParent, SWT.NONE );
    groupInclResults.setLayoutData( new GridData( GridData.FILL_BOTH ) );
    GridLayout lGridLayout = new GridLayout( 1, true );
    groupInclResults.setLayout( lGridLayout );
    return groupInclResults;
  }

  
  private void createResultGroup( Composite aParent, final String aGroupName, int aTreeHeightHint, int aTreeWidthtHint )
  {
    Composite groupInclResults = null;
    
    // A null or empty name gives an untitled Canvas instead of a titled Group.
    if ( aGroupName != null && aGroupName.length() > 0 )
    {
      groupInclResults = createGroupedResultGroup( aParent, aGroupName );
    }
    else
    {
      groupInclResults = createResultGroup( aParent );
    }
    fTemplateGroup = new TemplateGroupCompositeDerived( groupInclResults );
    // Both buttons report here; handleButtonPush tells them apart by their caption.
    fTemplateGroup.addSelectionListener( new SelectionAdapter()
    {
      public void widgetSelected( SelectionEvent e )
      {
        GeneratedOutputGroupComposite.this.handleButtonPush(e);
      }
    } );
    
    GridLayout lGridLayoutGenerated = new GridLayout( 1, false );
    fGeneratedOutput = new DataAttributeTableBox( groupInclResults, SWT.LEFT, false );
    fGeneratedOutput.setDefaultHeight( aTreeHeightHint );
    fGeneratedOutput.setDefaultWidth( aTreeWidthtHint );
    fGeneratedOutput.setLayout( lGridLayoutGenerated );
    // Table entries are edited through a dialog created on the group's shell.
    fGeneratedOutput.setTextEditorDialog( new PartitionedDataAttributeDialog( groupInclResults.getShell() ) );
    GridData lTreeLayoutData = new GridData( GridData.FILL_BOTH );
    // The hints go on the layout data too, since the grid layout of the parent reads them from
    // there.
    lTreeLayoutData.heightHint = aTreeHeightHint;
    lTreeLayoutData.widthHint = aTreeWidthtHint;
    fGeneratedOutput.setLayoutData( lTreeLayoutData );

    // The outer group or canvas is what getControl hands to callers for layout.
    fControl = groupInclResults; 
    // The table is empty here, so Add starts enabled and Remove disabled.
    enableButtons();
  }

    
  public void clearContent()
  {
    fGeneratedOutput.removeAllItems();
    enableButtons();
  }

  
  public void addDataAttibute( final DataAttribute aDataAttribute )
  {
    fGeneratedOutput.addDataAttribute(aDataAttribute);
    enableButtons();
  }
  
  
  public DataAttributeComposition getDataAttributes()
  {
    return fGeneratedOutput.getDataAttributes();
  }

  
  public GenericReturnCode validateDataAttributes()
  {
    return fGeneratedOutput.validateDataAttributes();    
  }
  

  public boolean hasDataAttribute( final DataAttribute aDataAttribute )
  {
    return fGeneratedOutput.hasDataAttribute(aDataAttribute);
  }

  
  protected void handleButtonPush( SelectionEvent aSelectionEvent )
  {
    // Dispatch depends only on the button text, so renaming the "Add" or "Remove" caption stops
    // that button from acting.
    String lButtonText = ((Button)aSelectionEvent.getSource()).getText();
    // create a new DataAttribute
    if ( "Add".equals(lButtonText) )
    {
      DataAttribute lDataAttribute = null;
      String lTemplateName = "";
      final int lSelectionIndex = fTemplateGroup.getSelectionIndex();
      // An index of -1 means no template is selected, and nothing is added.
      if ( lSelectionIndex > -1 )
      {
        lTemplateName = fTemplateGroup.getItem(lSelectionIndex);

        // A copy is extended so the stored path keeps its value for later lookups.
        ElementPath lTokenPath = new ElementPath(fElementPath);
        lTokenPath.appendPath(lTemplateName);
        lDataAttribute = TokenManager.getInstance().getTokenProvider( fElementPath.getContext() ).getAttributeByName( lTokenPath.getPathAsString() );

        // An unknown name yields null and nothing is added, without any message.
        if ( lDataAttribute != null )
        {
          // avoid overwriting of DataAttribute
          lDataAttribute = DataAttribute.createDataAttribute(lDataAttribute);
          // The single-entry limit is not checked here; it is kept only by enableButtons disabling
          // Add afterwards.
          fGeneratedOutput.addDataAttribute(lDataAttribute);
        }        
      }
    }
    // remove selected DataAttribute from fGeneratedOutput
    else if ( "Remove".equals(lButtonText) )
    {
      // delete the selected DataAttributeTreeItem
      fGeneratedOutput.removeSelectedIndex();
    }
    
    // Runs for any button, so the button states always match the table afterwards.
    enableButtons();
  }


  /**
   * Loads generic templates into the TemplateGroupComposite.<br>
   * To display entity specific templates, the ElementPath should be set before {@link #loadTemplates()}. 
   *
   */
  public void loadTemplates()
  {
    // Passing null makes the overload reuse the stored path.
    loadTemplates( null );
  }
 
    
  public void loadTemplates( final ElementPath aElementPath )
  {
    ElementPath lElementPath = aElementPath;
    
    if ( lElementPath == null )
    {
      // The copy matters because the stored path is cleared below; if the same object were used,
      // clearing it would leave nothing to append back.
      lElementPath = new ElementPath(fElementPath);
    }
    fTemplateGroup.loadTemplates( lElementPath );
    
    // instance for later usage as entity context
    fElementPath.clear();
    // The loaded path becomes the context for later Add lookups.
    fElementPath.appendPath( lElementPath.getPathAsStringArray() );    
  }
  

  public Control getControl()
  {
    return fControl;
  }
  
  
  private void enableButtons()
  {
    // Modify the Buttons depending on the number of items in the table
    if ( fSingleEntry && fGeneratedOutput.getItemCount() > 0 )
    {
      // In single-entry mode one item is enough to disable Add; otherwise Add stays enabled.
      fTemplateGroup.setAddEnabled(false);
    }
    else
    {
      fTemplateGroup.setAddEnabled(true);
    }
    
    // Modify the Buttons depending on the number of items in the table
    if ( fGeneratedOutput.getItemCount() > 0 )
    {
      // Remove is usable only while the table has at least one item.
      fTemplateGroup.setDeleteEnabled(true);
    }
    else
    {
      fTemplateGroup.setDeleteEnabled(false);
    }
    
  }


}
