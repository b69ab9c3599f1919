/*
 * Edits a grid of templates: for each primary action type there is a Create, Modify and Delete
 * template, held in fTemplateCombination. The editor shows one template at a time, picked by the
 * element path's primary action type and the template type chosen with the action buttons.
 * saveLastTemplate stores the selection back and refuses while it contains wildcards; each switch
 * and writeModel go through it, so a template with wildcards blocks both. readModel copies every
 * combination in from an adapter, starts on Create and sets which buttons are selected and
 * enabled.
 */
package de.calnelix.er.components;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.ITemplateAdapter;
import de.calnelix.er.configuration.TemplateCombination;
import de.calnelix.er.models.changerecords.BaseChangeRecord;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.GenericReturnCode;
import de.calnelix.er.utils.MessageBoxes;
import de.calnelix.er.utils.StaticHelpers;

import org.eclipse.swt.widgets.Composite;

public class MultiTemplateSelectionComposite extends BaseTemplateSelectionComposite
{
   /**
    * Working copy of all combinations; the adapter only receives it in writeModel.
    */
   private TemplateCombination                               fTemplateCombination       = new TemplateCombination();

   public MultiTemplateSelectionComposite(Composite aParent)
   {
      super(aParent);
   }
   
   public MultiTemplateSelectionComposite(Composite aParent, java.lang.String aTemplateType)
   {
      super(aParent, aTemplateType);
   }
   
   /**
    * A selection without wildcards is copied into the template for the primary action type and
    * current template type; one with wildcards is not stored and yields an error message. No
    * selection at all stores nothing and sets no error.
    */
   @Override
   protected GenericReturnCode saveLastTemplate()
   {
      final GenericReturnCode rCode = new GenericReturnCode();
      final DataAttribute dataAttribute = getSelectedTemplateDataAttribute();
      
      if( dataAttribute != null )
      {
         if( !StaticHelpers.hasDataAttributeWildcards(dataAttribute) )
         {
            fTemplateCombination.getCombination(getElementPath().getPrimaryActionType()).getTemplate(getLastTemplateType()).copyValues(dataAttribute);
         }
         else
         {
            rCode.setErrorMessage("Please substitute all wildcards before applying the changes");
         }
      }
      return rCode;
   }
   
   /**
    * Must run after setLastTemplateType, since the provider path is the element path extended by
    * the current template type.
    */
   private void loadTemplatesFromProvider()
   {
      final ElementPath path = new ElementPath(getElementPath());
      path.appendPath(getLastTemplateType());
      loadTemplates(path);
   }

   @Override
   public void readModel(ITemplateAdapter aAdapter)
   {
      // Clears the output content, then copies all three templates of each change type's
      // combination from the adapter.
      fOutputComposite.clearContent();
      
      for( int idx=0; idx<BaseChangeRecord.CHANGE_TYPES.length; ++idx)
      {
         fTemplateCombination.getCombination(BaseChangeRecord.CHANGE_TYPES[idx]).getCreateTemplate().copyValues(aAdapter.getTemplateCombination().getCombination(BaseChangeRecord.CHANGE_TYPES[idx]).getCreateTemplate());
         fTemplateCombination.getCombination(BaseChangeRecord.CHANGE_TYPES[idx]).getModifyTemplate().copyValues(aAdapter.getTemplateCombination().getCombination(BaseChangeRecord.CHANGE_TYPES[idx]).getModifyTemplate());
         fTemplateCombination.getCombination(BaseChangeRecord.CHANGE_TYPES[idx]).getDeleteTemplate().copyValues(aAdapter.getTemplateCombination().getCombination(BaseChangeRecord.CHANGE_TYPES[idx]).getDeleteTemplate());
      }
      
      setLastTemplateType("Create");
      loadTemplatesFromProvider();
      // The template type is reset to "Create" here, so the selection created from "Create"
      // matches the last template type.
      setSelectedTemplateDataAttribute(DataAttribute.createDataAttribute(fTemplateCombination.getCombination(getElementPath().getPrimaryActionType()).getTemplate("Create")));
      setSelection();
      
      enableButtonState(new ElementPath(getElementPath()));
   }

   /**
    * Saves the shown template first so its edits are included; if it still has wildcards nothing
    * is copied, and the error is only returned, not shown here.
    */
   @Override
   public GenericReturnCode writeModel(ITemplateAdapter aAdapter)
   {
      GenericReturnCode rCode = saveLastTemplate();
      if( !rCode.hasError() )
      {
         for( int idx=0; idx<BaseChangeRecord.CHANGE_TYPES.length; ++idx)
         {
            aAdapter.getTemplateCombination().getCombination(BaseChangeRecord.CHANGE_TYPES[idx]).getCreateTemplate().copyValues(fTemplateCombination.getCombination(BaseChangeRecord.CHANGE_TYPES[idx]).getCreateTemplate());
            aAdapter.getTemplateCombination().getCombination(BaseChangeRecord.CHANGE_TYPES[idx]).getModifyTemplate().copyValues(fTemplateCombination.getCombination(BaseChangeRecord.CHANGE_TYPES[idx]).getModifyTemplate());
            aAdapter.getTemplateCombination().getCombination(BaseChangeRecord.CHANGE_TYPES[idx]).getDeleteTemplate().copyValues(fTemplateCombination.getCombination(BaseChangeRecord.CHANGE_TYPES[idx]).getDeleteTemplate());
         }
      }
      return rCode;
   }
   
   /**
    * Clears all three buttons, then selects the one matching the current type; any other type
    * leaves none selected.
    */
   private void setSelection()
   {
      getCreateButton().setSelection(false);
      getModifyButton().setSelection(false);
      getDeleteButton().setSelection(false);

      if( "Create".equals(getLastTemplateType()) )
      {
         getCreateButton().setSelection(true);
      }
      else if( "Modify".equals(getLastTemplateType()) )
      {
         getModifyButton().setSelection(true);
      }
      else if( "Delete".equals(getLastTemplateType()) )
      {
         getDeleteButton().setSelection(true);
      }
   }
   
   /**
    * Clicking the already current type does nothing. Otherwise the shown template is saved, and
    * only on success is Create made current and its template for the primary action type shown; on
    * failure the buttons are reset to the current type and the error is shown and returned.
    */
   @Override
   protected GenericReturnCode selectCreateTemplates()
   {
      GenericReturnCode rCode = new GenericReturnCode();
      
      if( !"Create".equals(getLastTemplateType()) )
      {
         GenericReturnCode tCode = saveLastTemplate();
         if( !tCode.hasError() )
         {
            setLastTemplateType("Create");
            loadTemplatesFromProvider();
            setSelectedTemplateDataAttribute(DataAttribute.createDataAttribute(fTemplateCombination.getCombination(getElementPath().getPrimaryActionType()).getTemplate("Create")));
         }
         else
         {
            rCode.setReturnCode(tCode);
            getButton(getLastTemplateType()).setSelection(true);
            getButton("Create").setSelection(false);
            MessageBoxes.openErrorMessage(getControl().getShell(), rCode.getErrorMessage());
         }
      }
      return rCode;
   }

   /**
    * Same flow as selectCreateTemplates, for Delete.
    */
   @Override
   protected GenericReturnCode selectDeleteTemplates()
   {
      GenericReturnCode rCode = new GenericReturnCode();
      
      if( !"Delete".equals(getLastTemplateType()) )
      {
         GenericReturnCode tCode = saveLastTemplate();
         if( !tCode.hasError() )
         {
            setLastTemplateType("Delete");
            loadTemplatesFromProvider();
            setSelectedTemplateDataAttribute(DataAttribute.createDataAttribute(fTemplateCombination.getCombination(getElementPath().getPrimaryActionType()).getTemplate("Delete")));
         }
         else
         {
            rCode.setReturnCode(tCode);
            getButton(getLastTemplateType()).setSelection(true);
            getButton("Delete").setSelection(false);
            MessageBoxes.openErrorMessage(getControl().getShell(), rCode.getErrorMessage());
         }
      }
      return rCode;
   }

   /**
    * Same flow as selectCreateTemplates, for Modify.
    */
   @Override
   protected GenericReturnCode selectModifyTemplates()
   {
      GenericReturnCode rCode = new GenericReturnCode();
      
      if( !"Modify".equals(getLastTemplateType()) )
      {
         GenericReturnCode tCode = saveLastTemplate();
         if( !tCode.hasError() )
         {
            setLastTemplateType("Modify");
            loadTemplatesFromProvider();
            setSelectedTemplateDataAttribute(DataAttribute.createDataAttribute(fTemplateCombination.getCombination(getElementPath().getPrimaryActionType()).getTemplate("Modify")));
         }
         else
         {
            rCode.setReturnCode(tCode);
            getButton(getLastTemplateType()).setSelection(true);
            getButton("Modify").setSelection(false);
            MessageBoxes.openErrorMessage(getControl().getShell(), rCode.getErrorMessage());
         }
      }
      return rCode;
   }
   
   /**
    * Enabling depends only on the primary action type of path: Create enables only the Create
    * button, Modify enables all three, and any other type leaves all three disabled.
    */
   private void enableButtonState(ElementPath path)
   {
      getCreateButton().setEnabled(false);
      getModifyButton().setEnabled(false);
      getDeleteButton().setEnabled(false);
      if( "Create".equals(path.getPrimaryActionType()) )
      {
         getCreateButton().setEnabled(true);
      }
      else if( "Modify".equals(path.getPrimaryActionType()) )
      {
         getCreateButton().setEnabled(true);
         getModifyButton().setEnabled(true);
         getDeleteButton().setEnabled(true);
      }
   }
}
