/*
 * Keeps one data attribute per template type (Create, Modify, Delete) in fTemplateDataAttributes
 * and lets the user switch between them with the base composite's action buttons. Each switch
 * first validates the output composite; saveLastTemplate then copies the selection back under the
 * old type before the new type is loaded and its stored value is shown. readModel copies all three
 * templates in from an adapter, and writeModel copies them out again, refusing while any stored
 * template holds wildcards. toString joins the stored templates into one line.
 */
package de.calnelix.er.components;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.ITemplateAdapter;
import de.calnelix.er.configuration.TemplateDataAttributes;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.GenericReturnCode;
import de.calnelix.er.utils.MessageBoxes;
import de.calnelix.er.utils.StaticHelpers;

import org.eclipse.swt.widgets.Composite;

public class MultiActionTemplateSelectionComposite extends BaseTemplateSelectionComposite
{
   /**
    * Working copy of the three templates; the adapter only sees it through writeModel.
    */
   private TemplateDataAttributes                            fTemplateDataAttributes       = new TemplateDataAttributes();


   public MultiActionTemplateSelectionComposite(Composite aParent)
   {
      super(aParent);
   }

   public MultiActionTemplateSelectionComposite(Composite aParent, boolean aAllowSelectionsOnly)
   {
      super(aParent, aAllowSelectionsOnly);
   }
   
   public MultiActionTemplateSelectionComposite(Composite aParent, java.lang.String aTemplateType)
   {
      super(aParent, aTemplateType);
   }
   
   /**
    * Stores the current selection first; saveLastTemplate returns a new, empty code here, so the
    * wildcard check over all stored templates is the step that adds an error message.
    */
   @Override
   public GenericReturnCode writeModel(ITemplateAdapter aAdapter)
   {
      GenericReturnCode rCode = new GenericReturnCode();

      rCode.setReturnCode(saveLastTemplate());
      if( hasWildcards() )
      {
         rCode.setErrorMessage("Please substitute all wildcards before applying the changes");
      }
         
      // Copies the three templates to the adapter only if no error is recorded.
      if( !rCode.hasError() )
      {
         aAdapter.getTemplateDataAttribute().getCreateTemplate().copyValues(fTemplateDataAttributes.getCreateTemplate());
         aAdapter.getTemplateDataAttribute().getModifyTemplate().copyValues(fTemplateDataAttributes.getModifyTemplate());
         aAdapter.getTemplateDataAttribute().getDeleteTemplate().copyValues(fTemplateDataAttributes.getDeleteTemplate());
      }
      
      return rCode;
   }
   
   @Override
   public void readModel(ITemplateAdapter aAdapter)
   {
      fTemplateDataAttributes.getCreateTemplate().copyValues(aAdapter.getTemplateDataAttribute().getCreateTemplate());
      fTemplateDataAttributes.getModifyTemplate().copyValues(aAdapter.getTemplateDataAttribute().getModifyTemplate());
      fTemplateDataAttributes.getDeleteTemplate().copyValues(aAdapter.getTemplateDataAttribute().getDeleteTemplate());

      // The current selection is not saved here, so the values just read are kept.
      setLastTemplateType("Create");
      loadTemplatesFromProvider();
      setSelectedTemplateDataAttribute(DataAttribute.createDataAttribute(fTemplateDataAttributes.getTemplate("Create")));
      
      // enable actions regarding action selection mode
      enableActionButtons();
   }
   
   /**
    * Takes over only the template of aTemplateType from the given set, leaving the other two
    * stored templates as they were, then makes that type current and shows it. Unlike
    * selectTemplate, the previous selection is not saved first.
    */
   public void readModel(TemplateDataAttributes aTemplateDataAttributes, String aTemplateType)
   {
      // set new template type
      setLastTemplateType(aTemplateType);
      
      // save changes
      fTemplateDataAttributes.getTemplate(getLastTemplateType()).copyValues(aTemplateDataAttributes.getTemplate(getLastTemplateType()));
      
      // load new available templates from provider
      loadTemplatesFromProvider();
      
      // set selected template from newly saved changes
      setSelectedTemplateDataAttribute(DataAttribute.createDataAttribute(fTemplateDataAttributes.getTemplate(getLastTemplateType())));
      
      // enable actions regarding action selection mode
      enableActionButtons();
   }
   
   /**
    * Extends a new ElementPath built from the element path with the current type, so
    * setLastTemplateType must run before this.
    */
   protected void loadTemplatesFromProvider()
   {
      final ElementPath path = new ElementPath(getElementPath());
      path.appendPath(getLastTemplateType());
      loadTemplates(path);
   }
   
   /**
    * Copies the selection into the stored template of the current type only when there is a
    * selection with data; a null or empty selection leaves the stored template unchanged. Returns
    * a new code with no error set.
    */
   @Override
   protected GenericReturnCode saveLastTemplate()
   {
      final DataAttribute dataAttribute = getSelectedTemplateDataAttribute();
      if( dataAttribute != null && dataAttribute.hasData() )
      {
         fTemplateDataAttributes.getTemplate(getLastTemplateType()).copyValues(dataAttribute);
      }
      return new GenericReturnCode();
   }
   
   /**
    * Validates the output composite before switching; clicking the already current type does
    * nothing. On failure the current type's button is re-selected and Create deselected, keeping
    * the buttons in line with the template still shown, and the error is shown and returned.
    */
   @Override
   protected GenericReturnCode selectCreateTemplates()
   {
      GenericReturnCode rCode = new GenericReturnCode();
      
      if( !"Create".equals(getLastTemplateType()) )
      {
         GenericReturnCode tCode = fOutputComposite.validateDataAttributes();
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
    * Same flow as selectCreateTemplates, for Delete.
    */
   @Override
   protected GenericReturnCode selectDeleteTemplates()
   {
      GenericReturnCode rCode = new GenericReturnCode();
      
      if( !"Delete".equals(getLastTemplateType()) )
      {
         GenericReturnCode tCode = fOutputComposite.validateDataAttributes();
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
    * Same flow as selectCreateTemplates, for Modify.
    */
   @Override
   protected GenericReturnCode selectModifyTemplates()
   {
      GenericReturnCode rCode = new GenericReturnCode();

      if( !"Modify".equals(getLastTemplateType()) )
      {
         GenericReturnCode tCode = fOutputComposite.validateDataAttributes();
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
    * Order matters: the selection is saved under the old type, the new type is set, provider
    * templates are loaded for it, and only then is the selection replaced by a new attribute
    * created from the stored template of aTemplateType.
    */
   private void selectTemplate(String aTemplateType)
   {
      // save changes made to previous action
      saveLastTemplate();

      // set new template type
      setLastTemplateType(aTemplateType);
      
      // load new available templates from provider
      loadTemplatesFromProvider();
      
      setSelectedTemplateDataAttribute(DataAttribute.createDataAttribute(fTemplateDataAttributes.getTemplate(aTemplateType)));
   }
   
   protected void enableActionButtons()
   {
      // enable actions regarding action selection mode
      getCreateButton().setEnabled(isCreateButtonEnabled());
      getModifyButton().setEnabled(isModifyButtonEnabled());
      getDeleteButton().setEnabled(isDeleteButtonEnabled());
   }
   
   /**
    * Checks the stored templates of every type listed by getTypes and stops at the first one with
    * wildcards; unsaved edits in the selection are not checked.
    */
   public boolean hasWildcards()
   {
      boolean rHasWildcards = false;

      String[] types = fTemplateDataAttributes.getTypes();
      for( int idx=0; (!rHasWildcards) && (idx<types.length); ++idx)
      {
         rHasWildcards = StaticHelpers.hasDataAttributeWildcards(fTemplateDataAttributes.getTemplate(types[idx]));
         if( rHasWildcards )
         {
            break;
         }
      }
      
      return rHasWildcards;
   }

   /**
    * The Create template is always appended; Modify and Delete only when they have data, with a
    * comma only after earlier text. Example: Create gives A, Modify gives B and Delete has no
    * data, so the result is A, B; if Create's text is empty the result is just B.
    */
   @Override
   public String toString()
   {
      final StringBuilder rValues = new StringBuilder();
      
      rValues.append(fTemplateDataAttributes.getCreateTemplate().toString());
      if( fTemplateDataAttributes.getModifyTemplate().hasData() )
      {
         if( rValues.length()>0 )
         {
            rValues.append(", ");
         }
         rValues.append(fTemplateDataAttributes.getModifyTemplate().toString());
      }
      if( fTemplateDataAttributes.getDeleteTemplate().hasData() )
      {
         if( rValues.length()>0 )
         {
            rValues.append(", ");
         }
         rValues.append(fTemplateDataAttributes.getDeleteTemplate().toString());
      }
      
      return rValues.toString();
   }
}
