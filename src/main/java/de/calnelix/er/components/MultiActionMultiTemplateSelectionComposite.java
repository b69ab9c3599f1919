/*
 * Lets the user edit one list of data attributes per change type and switch between the Create,
 * Modify and Delete lists with the base composite's action buttons. All lists are kept in
 * fAttributeMaps, while the output composite shows only the list of the current template type.
 * Before each switch, and in writeModel, the shown list is validated and stored back, so edits
 * reach the map before another list replaces them. readModel fills the map from an adapter and
 * starts on Create.
 */
package de.calnelix.er.components;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.ITemplateAdapter;
import de.calnelix.er.configuration.TemplateDataAttributeMaps;
import de.calnelix.er.models.changerecords.BaseChangeRecord;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.GenericReturnCode;
import de.calnelix.er.utils.MessageBoxes;
import de.calnelix.er.utils.StaticHelpers;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.swt.widgets.Composite;

public class MultiActionMultiTemplateSelectionComposite extends BaseTemplateSelectionComposite
{
   /**
    * Working copy of the lists per template type; edits reach the adapter only through writeModel.
    */
   private TemplateDataAttributeMaps                            fAttributeMaps               = new TemplateDataAttributeMaps();


   
   public MultiActionMultiTemplateSelectionComposite(Composite aParent, java.lang.String aTemplateType, boolean aAllowSelectionsOnly)
   {
      super(aParent, aTemplateType, aAllowSelectionsOnly);
   }
   
   public MultiActionMultiTemplateSelectionComposite(Composite aParent, java.lang.String aTemplateType)
   {
      super(aParent, aTemplateType);
   }
   
   public MultiActionMultiTemplateSelectionComposite(Composite aParent, boolean aAllowSelectionsOnly)
   {
      super(aParent, aAllowSelectionsOnly);
   }

   public MultiActionMultiTemplateSelectionComposite(Composite aParent)
   {
      super(aParent);
   }
   
   /**
    * Checks only the stored lists, not unsaved edits in the output composite. Both the loop
    * condition and the break stop at the first attribute with wildcards, so the remaining
    * attributes and types are not read.
    */
   public boolean hasWildcards()
   {
      boolean rHasWildcards = false;

      for( int idx=0; (!rHasWildcards) && (idx<BaseChangeRecord.CHANGE_TYPES.length); ++idx)
      {
         Collection<DataAttribute> attrs = fAttributeMaps.getTemplateDataAttributeMaps().getDataAttributes(BaseChangeRecord.CHANGE_TYPES[idx]);
         for(Iterator<DataAttribute> iterator = attrs.iterator(); iterator.hasNext();)
         {
            DataAttribute type = iterator.next();
            
            rHasWildcards = StaticHelpers.hasDataAttributeWildcards(type);
            if (rHasWildcards)
            {
               break;
            }
         }
      }
      return rHasWildcards;
   }
   
   /**
    * Only a valid shown list replaces the stored list of the current type; clearing it first keeps
    * repeated saves from appending the same attributes again. On a validation error the stored
    * list stays as it was and the error code goes to the caller.
    */
   @Override
   protected GenericReturnCode saveLastTemplate()
   {
      GenericReturnCode rCode = fOutputComposite.validateDataAttributes();
      if( !rCode.hasError() )
      {
         Collection<DataAttribute> attrs = fOutputComposite.getDataAttributes().getDataAttributes();
         
         // empty attibute maps
         fAttributeMaps.clearDataAttributes(getLastTemplateType());
         // fill attribute maps
         fAttributeMaps.addDataAttributes(getLastTemplateType(), attrs);
      }
      return rCode;
   }


   /**
    * Clicking the already current type does nothing. If saving fails, the current type's button is
    * re-selected and Create deselected, so the buttons match the list still shown, and the error
    * is shown and returned.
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
            selectTemplate("Create");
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
    * Same flow as selectCreateTemplates, for the Delete list.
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
            selectTemplate("Delete");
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
    * Same flow as selectCreateTemplates, for the Modify list.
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
            selectTemplate("Modify");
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
    * The type must be set before loading, because loadTemplatesFromProvider builds its path from
    * the last template type. Callers save the previous list first, since the shown content is
    * cleared and replaced by the stored list of aTemplateType.
    */
   private void selectTemplate(String aTemplateType)
   {
      setLastTemplateType(aTemplateType);
      loadTemplatesFromProvider();
      Iterator<DataAttribute> iterator = fAttributeMaps.getTemplateDataAttributeMaps().getDataAttributes(aTemplateType).iterator();

      fOutputComposite.clearContent();
      while (iterator.hasNext())
      {
         DataAttribute attribute = iterator.next();
         fOutputComposite.addDataAttibute(attribute);
      }
   }
   

   @Override
   public void readModel(ITemplateAdapter aAdapter)
   {
      final TemplateDataAttributeMaps dataAttributeMaps = aAdapter.getTemplateDataAttributeMaps();
      setLastTemplateType("Create");
      loadTemplatesFromProvider();

      // Copies each change type's attributes from the adapter into the working maps.
      for( int idx=0; idx<BaseChangeRecord.CHANGE_TYPES.length; ++idx)
      {
         // fill attribute maps
         fAttributeMaps.addDataAttributes(BaseChangeRecord.CHANGE_TYPES[idx], aAdapter.getTemplateDataAttributeMaps().getDataAttributes(BaseChangeRecord.CHANGE_TYPES[idx]));
      }
      // fill create template
      selectTemplate("Create");

      enableActionButtons();
   }
   
   /**
    * A new ElementPath built from the element path is extended with the current type, for example
    * by Modify while the Modify list is shown.
    */
   protected void loadTemplatesFromProvider()
   {
      final ElementPath path = new ElementPath(getElementPath());
      path.appendPath(getLastTemplateType());
      loadTemplates(path);
   }
   
   protected void enableActionButtons()
   {
      // enable actions regarding action selection mode
      getCreateButton().setEnabled(isCreateButtonEnabled());
      getModifyButton().setEnabled(isModifyButtonEnabled());
      getDeleteButton().setEnabled(isDeleteButtonEnabled());
   }

   /**
    * Saves the shown list first so its edits are included, then replaces each change type's list
    * in the adapter. On a validation error the adapter is left untouched and the error is shown
    * and returned.
    */
   @Override
   public GenericReturnCode writeModel(ITemplateAdapter aAdapter)
   {
      GenericReturnCode rCode = saveLastTemplate();
      if( !rCode.hasError() )
      {
         TemplateDataAttributeMaps dataAttributeMaps = aAdapter.getTemplateDataAttributeMaps();

         for( int idx=0; idx<BaseChangeRecord.CHANGE_TYPES.length; ++idx)
         {
            dataAttributeMaps.getTemplateDataAttributeMaps().clearDataAttributes(BaseChangeRecord.CHANGE_TYPES[idx]);
            dataAttributeMaps.addDataAttributes(BaseChangeRecord.CHANGE_TYPES[idx], fAttributeMaps.getDataAttributes(BaseChangeRecord.CHANGE_TYPES[idx]));
         }

      }
      else
      {
         MessageBoxes.openErrorMessage(getControl().getShell(), rCode.getErrorMessage());
      }
      return rCode;
   }
}
