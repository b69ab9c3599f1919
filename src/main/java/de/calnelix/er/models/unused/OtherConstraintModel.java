/*
 * Logical-only constraint model that addresses its values by position in the inherited
 * COLUMN_OTHERCONSTRAINTS array. The index-based getters and setters turn a position into a column
 * name. canModify checks the matching entry of the modifiable-flag array. Name, description and
 * the physical model return null and are not backed by any column.
 */
package de.calnelix.er.models.unused;

import de.calnelix.er.models.entitymodels.EntityModelBase;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.IndexedMap;

public class OtherConstraintModel extends EntityModelBase
{
  private static final long serialVersionUID = 1000040L;

  public OtherConstraintModel(String id)
  {
    // The context is always "Logical", whatever the caller is using.
    super(id, "Logical", COLUMN_OTHERCONSTRAINTS);
  }

  public String getModelType()
  {
    return "OtherConstraint";
  }

  public Object getColumnValue(int columnIndex)
  {
    return super.getColumnValue(COLUMN_OTHERCONSTRAINTS[columnIndex]);
  }

  public void setColumnValue(Object columnValue, int columnIndex)
  {
    super.setColumnValue(columnValue, COLUMN_OTHERCONSTRAINTS[columnIndex]);
  }

  public void setName(String name)
  {
  }

  public String getName()
  {
    return null;
  }

  public String getDescription()
  {
    return null;
  }

  public void setDescription(String description)
  {
  }

  public int getColumnIndex(String columnName)
  {
    // This runs a linear search over the first COLUMN_OTHERCONSTRAINTS_COUNT names and returns -1
    // when none matches.
    for (int index = 0; index < COLUMN_OTHERCONSTRAINTS_COUNT; index++)
    {
      if (columnName.equals(COLUMN_OTHERCONSTRAINTS[index]))
      {
        return index;
      }
    }
    return -1;
  }

  public boolean canModify(String columnName)
  {
    // A name missing from the column list gives -1, and the flag lookup then throws
    // ArrayIndexOutOfBoundsException.
    return canModify(getColumnIndex(columnName));
  }

  public boolean canModify(int columnIndex)
  {
    if (COLUMN_OTHERCONSTRAINTS_MODIFIABLE[columnIndex] == true)
    {
      return true;
    }
    return false;
  }

  public EntityModelBase createPhysicalModel(String dataModelContext)
  {
    return null;
  }

  public void compare(ElementPath currentPath, IndexedMap diffModels, EntityModelBase entityModel)
  {
  }
}
