/*
 * Lets the user pick an action and edit the template selection for it, keeping both in step with
 * an entity model. Both child controls are built on the given parent, and this object observes the
 * action selector. On each notification it writes the template composite into the model's template
 * combination, rebuilds the element path from the newly selected action, and reads the combination
 * back. A model must be given through setEntityContainedModel first. Until then update, readModel
 * and writeModel do nothing, and writeModel returns a fresh result code.
 */
package de.calnelix.er.components;

import de.calnelix.er.models.entitymodels.EntityContainedModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.GenericReturnCode;
import de.calnelix.er.utils.MessageBoxes;

import java.util.Observable;
import java.util.Observer;

import org.eclipse.swt.widgets.Composite;

/**
 * Encapsulates the {@link ActionTypeSelectionComposite} and the {@link MultiTemplateSelectionComposite} and passes the changes of the entity model elements 
 * to its children.
 */
public class EntityBasedTemplateSelectionComposite implements Observer
{
  /**
   * Null until setEntityContainedModel is called; every model-dependent method checks it before
   * touching the children.
   */
  private EntityContainedModel                  fEntityContainedModel        = null;
  private ActionTypeSelectionComposite          fActionTypeSelectionComposite = null;
  private MultiTemplateSelectionComposite       fMultiTemplateSelectionComposite = null;

  
  public EntityBasedTemplateSelectionComposite( final Composite aParent, final String aContext )
  {
    createControl(aParent, aContext);
  }
  
  
  private void createControl( final Composite aParent, final String aContext)
  {    
    fActionTypeSelectionComposite = new ActionTypeSelectionComposite(aParent);
    // This registration is what makes update run whenever the action selector notifies.
    fActionTypeSelectionComposite.addObserver(this);
    fMultiTemplateSelectionComposite = new MultiTemplateSelectionComposite(aParent, aContext);
  }
  
  
  @Override
  public void update( Observable aObservable, Object aObject )
  {
    if ( fEntityContainedModel != null )
    {
      // The current entries are written into the model first, before the element path is replaced
      // below, so edits made under the previous action are stored before the list is reloaded.
      GenericReturnCode lResult = fMultiTemplateSelectionComposite.writeModel(fEntityContainedModel.getTemplateAdapter().getTemplateCombination());
      // On failure the element path and contents stay unchanged. The error is copied into the
      // notification argument, which is cast to GenericReturnCode and so must be one, and it is
      // also shown in a message box.
      if (!lResult.hasError())
      {
        ElementPath lElementPath = createElementPath();
        fMultiTemplateSelectionComposite.setElementPath(lElementPath);
        fMultiTemplateSelectionComposite.readModel( fEntityContainedModel.getTemplateAdapter().getTemplateCombination() );
      }
      else
      {
        ((GenericReturnCode )aObject).setReturnCode(lResult);
        MessageBoxes.openErrorMessage(lResult.getErrorMessage());
      }
    }
  }

  
  public void readModel()
  {
    if ( fEntityContainedModel != null )
    {
      // The path is rebuilt from the current action before loading, so the template list matches
      // what the action selector shows.
      ElementPath lElementPath = createElementPath();
      fMultiTemplateSelectionComposite.setElementPath(lElementPath);
      fMultiTemplateSelectionComposite.readModel( fEntityContainedModel.getTemplateAdapter().getTemplateCombination() );
    }
  }
  

  /**
   * Creates the element path to the templates of the selected action:
   * <br>Context/Default entity/Base/Action/Model type/Base
   * 
   * @return the element path
   */
  private ElementPath createElementPath()
  {
    // Every segment is read fresh on each call, so a new context, default entity or selected
    // action takes effect the next time the path is built; the model's containing entity part and
    // its category's default entity must be non-null.
    return new ElementPath(new String[]{fEntityContainedModel.getContext(),
                                        fEntityContainedModel.getContainingEntityPartModel().getEntityCategoryModel().getDefaultEntity().getModelType(), 
                                        "Base",
                                        fActionTypeSelectionComposite.getSelectedAction(),
                                        fEntityContainedModel.getModelType(),
                                        "Base"});    
  }  
  
  
  public GenericReturnCode writeModel()
  {
    GenericReturnCode lResult = new GenericReturnCode();
    
    if ( fEntityContainedModel != null )
    {
      // The child's result is copied into a new code; with no model the returned code carries
      // nothing set by this method.
      lResult.setReturnCode(fMultiTemplateSelectionComposite.writeModel( fEntityContainedModel.getTemplateAdapter().getTemplateCombination() ));
    }
    return lResult;
  }
  
  
  public EntityContainedModel getChangeRecord()
  {
    // Returns the model given to setEntityContainedModel, or null if none was set.
    return fEntityContainedModel;
  }


  public void setEntityContainedModel( final EntityContainedModel aEntityContainedModel )
  {
    // Only the reference is stored; the controls are not refreshed, so readModel must be called to
    // show the new model.
    fEntityContainedModel = aEntityContainedModel;
  }
}
