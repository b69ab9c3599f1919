/*
 * Physical-layer validation model whose name and description live in the validation columns
 * StaticHelpers selects for the model's context. Each accessor resolves its column name from the
 * current context on every call. The stored value is cast to String, so a non-string value in
 * either column throws ClassCastException on read.
 */
package de.calnelix.er.models.entitymodels.physical;

import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.entitymodels.BaseValidationModel;
import de.calnelix.er.utils.StaticHelpers;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PhysicalValidationModel extends BaseValidationModel
{
  public PhysicalValidationModel(String id, String context, EntityPartModel parentModel)
  {
    // The column set is fixed at construction from the given context.
    super(id, context, StaticHelpers.getValidationColumns(context), parentModel);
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
    Object object = super.getColumnValue(StaticHelpers.getValidationDescriptionColumn(super.getContext()));
    return (String)object;
  }

  @Override
  public String getName()
  {
    Object object = super.getColumnValue(StaticHelpers.getValidationNameColumn(super.getContext()));
    return (String)object;
  }

  @Override
  public void setDescription(String description)
  {
    super.setColumnValue(description, StaticHelpers.getValidationDescriptionColumn(super.getContext()));
  }

  @Override
  public void setName(String name)
  {
    super.setColumnValue(name, StaticHelpers.getValidationNameColumn(super.getContext()));
  }
}
