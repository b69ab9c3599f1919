/*
 * Category that groups OtherConstraintModel children of one entity part and describes their
 * columns for an SWT table. Children live in the inherited fChildren map, keyed by the name each
 * constraint reports. getOtherConstraints returns them in the map's ordered sequence, and
 * hasChanged and setUnchanged walk that array. Column headers, widths and editor kinds come from
 * inherited constant arrays, while the merge and compare overrides add nothing here.
 */
package de.calnelix.er.models.unused;

import de.calnelix.er.models.BaseModel;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.categories.BaseCategoryModel;
import de.calnelix.er.models.entitymodels.EntityModelBase;
import de.calnelix.er.models.entitymodels.merger.MergeContexts;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.IndexedMap;

import java.io.Serializable;
import java.util.Iterator;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Table;

public class OtherConstraintsCategoryModel extends BaseCategoryModel implements Serializable
{
  public OtherConstraintsCategoryModel(EntityPartModel parentModel)
  {
    super(parentModel);
    // The context is taken from the parent part, so parentModel must not be null.
    fContext = parentModel.getContext();
  }

  public void addOtherConstraint(OtherConstraintModel otherConstraintModel)
  {
    fChildren.put(otherConstraintModel.getName(), otherConstraintModel);
  }

  public OtherConstraintModel[] getOtherConstraints()
  {
    // The array is sized to the child count, so toArray fills it in place; any child that is not
    // an OtherConstraintModel makes the store throw ArrayStoreException.
    return (OtherConstraintModel[])fChildren.orderedValues().toArray(new OtherConstraintModel[fChildren.size()]);
  }

  public String[] getColumnHeaders()
  {
    return COLUMN_OTHERCONSTRAINTS;
  }

  public int[] getColumnLength()
  {
    return COLUMN_OTHERCONSTRAINTS_LENGTH;
  }

  public boolean[] getColumnModifiable()
  {
    // This returns a zero-length array, so no per-column modifiable flags are offered.
    return new boolean[0];
  }

  public CellEditor[] getCellEditors(Table table)
  {
    // There is one slot per column, and slots whose editor code has no matching case stay null.
    CellEditor[] cellEditors = new CellEditor[COLUMN_OTHERCONSTRAINTS_COUNT];
    for (int index = 0; index < COLUMN_OTHERCONSTRAINTS_COUNT; index++)
    {
      cellEditors[index] = createCellEditor(index, table);
    }
    return cellEditors;
  }

  public BaseModel hasChild(String name)
  {
    // This returns the first child whose name equals the argument, or null when none matches; name
    // must be non-null because equals is called on it.
    Iterator iter = fChildren.unorderedValues().iterator();
    while (iter.hasNext())
    {
      OtherConstraintModel otherConstraintModel = (OtherConstraintModel)iter.next();
      if (name.equals(otherConstraintModel.getName()))
      {
        return otherConstraintModel;
      }
    }
    return null;
  }

  protected void mergeModels(int mergeState, MergeContexts mergeContexts, EntityModelBase toEntityModel, EntityModelBase fromEntityModel)
  {
  }

  public void mergeModels(int mergeState, MergeContexts mergeContexts)
  {
  }

  protected CellEditor createCellEditor(int columnNr, Table table)
  {
    CellEditor cellEditor = null;
    // A disposed table gets no editor. Only editor code 0 maps to a TextCellEditor, and every
    // other code leaves the result null.
    if (table.isDisposed() == false)
    {
      switch (COLUMN_OTHERCONSTRAINTS_EDITORS[columnNr])
      {
        // text editor
        case 0:
        {
          cellEditor = new TextCellEditor(table);
          break;
        }
      }
    }
    return cellEditor;
  }

  @Override
  public void compare(ElementPath currentPath, IndexedMap diffModels, BaseCategoryModel categoryModel)
  {
  }

  @Override
  public boolean hasChanged()
  {
    boolean hasChanged = false;
    OtherConstraintModel[] otherConstraints = getOtherConstraints();
    // The loop stops at the first changed child, and with no children the result is false.
    for (int column = 0; column < otherConstraints.length; column++)
    {
      if (otherConstraints[column].getHasChanged())
      {
        hasChanged = true;
        break;
      }
    }
    return hasChanged;
  }

  @Override
  public void setUnchanged()
  {
    OtherConstraintModel[] otherConstraints = getOtherConstraints();
    for (int column = 0; column < otherConstraints.length; column++)
    {
      // This clears the flag on every child; the category keeps no changed flag of its own.
      otherConstraints[column].setUnchanged();
    }
  }
}
