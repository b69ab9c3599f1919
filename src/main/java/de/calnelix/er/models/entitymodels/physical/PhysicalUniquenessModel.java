/*
 * Physical-layer uniqueness constraint that keeps its name in a context-specific column. It packs
 * the identifying flag and a physical data attribute into one holder object stored in the
 * identifying column. The constructor seeds that holder with false and an empty DataAttribute, so
 * the identifying getters and setters can cast the column value directly as long as nothing
 * replaces it. Attribute membership is rebuilt wholesale by mergeAttributes, and the description
 * is always empty.
 */
package de.calnelix.er.models.entitymodels.physical;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.models.entitymodels.BaseUniquenessModel;
import de.calnelix.er.models.entitymodels.EntityModelBase;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.StaticHelpers;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class PhysicalUniquenessModel extends BaseUniquenessModel implements Serializable
{
  private static final long serialVersionUID = 1000032L;

  public PhysicalUniquenessModel(String id, String context, EntityPartModel parentModel)
  {
    super(id, context, StaticHelpers.getUniquenessColumns(context), parentModel);

    // The holder is put straight into fValues instead of going through setColumnValue, and
    // fHasChanged is then set explicitly so the new holder counts as a change.
    fValues.put(StaticHelpers.getUniquenessIdentifyingColumn(context), new IdentifyingModel(Boolean.FALSE, new DataAttribute()));
    fHasChanged = Boolean.TRUE;
  }

  private void writeObject(ObjectOutputStream s) throws IOException
  {
  }

  private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException
  {
  }

  @Override
  public String getName()
  {
    // This finds the position of the name column and reads the column array at that position,
    // which yields the name column again; the value is turned into text with toString, so an unset
    // name throws NullPointerException.
    int index = super.getColumnIndex(StaticHelpers.getUniquenessNameColumn(super.getContext()));
    return super.getColumnValue(StaticHelpers.getUniquenessColumns(super.getContext())[index]).toString();
  }

  @Override
  public void setName(String name)
  {
    int index = super.getColumnIndex(StaticHelpers.getUniquenessNameColumn(super.getContext()));
    super.setColumnValue(name, StaticHelpers.getUniquenessColumns(super.getContext())[index]);
  }

  @Override
  public String getDescription()
  {
    return "";
  }

  @Override
  public void setDescription(String description)
  {
  }

  @Override
  public boolean isIdentifying()
  {
    // This reads the holder placed by the constructor; a different object stored in the
    // identifying column would make the cast throw ClassCastException.
    Object object = super.getColumnValue(StaticHelpers.getUniquenessIdentifyingColumn(super.getContext()));
    return ((IdentifyingModel)object).isIdentifying();
  }

  @Override
  public void setIdentifying(boolean identifying)
  {
    // The flag is changed inside the existing holder, so the column keeps the same object and
    // setColumnValue is never called.
    Object object = super.getColumnValue(StaticHelpers.getUniquenessIdentifyingColumn(super.getContext()));
    ((IdentifyingModel)object).setIdentifying(identifying);
  }

  @Override
  public DataAttribute getPhysicalDataAttribute()
  {
    Object object = super.getColumnValue(StaticHelpers.getUniquenessIdentifyingColumn(super.getContext()));
    return ((IdentifyingModel)object).getDataAttribute();
  }

  @Override
  public void setPhysicalDataAttribute(DataAttribute dataAttribute)
  {
    // Only the holder's data attribute is replaced; the identifying flag stays as it was.
    Object object = super.getColumnValue(StaticHelpers.getUniquenessIdentifyingColumn(super.getContext()));
    ((IdentifyingModel)object).setDataAttribute(dataAttribute);
  }

  public void loadTemplates()
  {
  }

  @Override
  public void removeAttributeById(String id)
  {
  }

  @Override
  public void mergeAttributes(List currentModelAttributes)
  {
    // Existing entries are dropped first, then each element is stored under its id. Two elements
    // with the same id leave only the later one. An element that is not a BaseAttributeModel
    // throws ClassCastException partway through, after the clear has already happened.
    removeAllAttributes();
    Iterator iter = currentModelAttributes.iterator();
    while (iter.hasNext())
    {
      BaseAttributeModel physicalAttributeModel = (BaseAttributeModel)iter.next();
      fAttributeModels.put(physicalAttributeModel.getId(), physicalAttributeModel);
    }
  }

  @Override
  public void compare(ElementPath currentPath, IndexedMap diffModels, EntityModelBase entityModel)
  {
    super.compare(currentPath, diffModels, entityModel);
  }

  /**
   * Holder for the identifying flag and its physical data attribute, kept together as a single
   * column value; its toString gives that column's text form.
   */
  private class IdentifyingModel implements Serializable
  {
    private Boolean fIdentifying = null;
    private DataAttribute fDataAttribute = null;

    public IdentifyingModel(Boolean identifying, DataAttribute dataAttribute)
    {
      fIdentifying = identifying;
      fDataAttribute = dataAttribute;
    }

    public DataAttribute getDataAttribute()
    {
      return fDataAttribute;
    }

    public Boolean isIdentifying()
    {
      return fIdentifying;
    }

    public void setDataAttribute(DataAttribute dataAttribute)
    {
      fDataAttribute = dataAttribute;
    }

    public void setIdentifying(Boolean identifying)
    {
      fIdentifying = identifying;
    }

    public String toString()
    {
      StringBuffer buffer = new StringBuffer();
      // Example: flag true with attribute name IX_A gives "true [ IX_A ]", while an empty name
      // gives just "true". A null flag or a null name throws NullPointerException.
      buffer.append(fIdentifying.toString());
      String indexName = fDataAttribute.getName();
      if (indexName.length() > 0)
      {
        buffer.append(" [ ");
        buffer.append(indexName);
        buffer.append(" ]");
      }
      return buffer.toString();
    }

    private void writeObject(ObjectOutputStream s) throws IOException
    {
      // The data attribute is written before the flag, and readObject reads them back in this same
      // order; changing one side without the other breaks deserialization.
      s.writeObject(fDataAttribute);
      s.writeObject(fIdentifying);
    }

    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException
    {
      fDataAttribute = (DataAttribute)s.readObject();
      fIdentifying = (Boolean)s.readObject();
    }
  }
}
