/*
 * Physical-layer namespace model that reuses the id of an existing base namespace model and keeps
 * its own name and description in the namespace columns StaticHelpers gives for the context. Each
 * accessor looks its column name up from the model's context on every call. The compare and
 * loadTemplates overrides add nothing for namespaces.
 */
package de.calnelix.er.models.entitymodels.physical;

import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.entitymodels.BaseNamespaceModel;
import de.calnelix.er.models.entitymodels.EntityModelBase;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.StaticHelpers;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class PhysicalNamespaceModel extends BaseNamespaceModel implements Serializable
{
  private static final long serialVersionUID = 1000032L;

  /**
   * The namespace model this one was built from, set once by the constructor.
   */
  private BaseNamespaceModel fBaseNamespaceModel = null;

  public PhysicalNamespaceModel(BaseNamespaceModel baseNamespaceModel, String context, EntityPartModel parentModel)
  {
    // Only the id is taken from the given model, so a null model throws NullPointerException here;
    // its name and description are not copied into this model's columns.
    super(baseNamespaceModel.getId(), context, StaticHelpers.getNamespaceColumns(context), parentModel);
    fBaseNamespaceModel = baseNamespaceModel;
  }

  private void writeObject(ObjectOutputStream s) throws IOException
  {
  }

  private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException
  {
  }

  @Override
  public String getDescription()
  {
    Object object = super.getColumnValue(StaticHelpers.getNamespaceDescriptionColumn(super.getContext()));
    return (String)object;
  }

  @Override
  public void setDescription(String description)
  {
    super.setColumnValue(description, StaticHelpers.getNamespaceDescriptionColumn(super.getContext()));
  }

  @Override
  public String getName()
  {
    Object object = super.getColumnValue(StaticHelpers.getNamespaceNameColumn(super.getContext()));
    return (String)object;
  }

  @Override
  public void setName(String name)
  {
    super.setColumnValue(name, StaticHelpers.getNamespaceNameColumn(super.getContext()));
  }

  @Override
  public void compare(ElementPath currentPath, IndexedMap diffModels, EntityModelBase entityModel)
  {
  }

  public void loadTemplates()
  {
  }

}
