/*
 * Physical-layer index model that keeps its name and description in the index columns
 * StaticHelpers picks for the model's context. It also fills its create, modify and delete
 * templates from the token provider's defaults. The column set is chosen once in the constructor
 * from the context string, and every accessor looks its column name up again from that same
 * context. loadTemplates has to run before the templates are read if defaults are wanted, and it
 * leaves templates that already hold data untouched.
 */
package de.calnelix.er.models.entitymodels.physical;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.TemplateDataAttributes;
import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.entitymodels.BaseIndexModel;
import de.calnelix.er.models.entitymodels.EntityModelBase;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.StaticHelpers;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class PhysicalIndexModel extends BaseIndexModel implements Serializable
{
  private static final long serialVersionUID = 1000032L;

  public PhysicalIndexModel(String id, String context, EntityPartModel parentModel)
  {
    // The column array given to the base class is derived from the context, so indexes created
    // with different contexts can carry different column sets.
    super(id, context, StaticHelpers.getIndexColumns(context), parentModel);
  }

  private void writeObject(ObjectOutputStream s) throws IOException
  {
  }

  private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException
  {
  }

  public void loadTemplates()
  {
    // Defaults are copied only when the adapter reports no data, so a second call, or a call after
    // templates were filled elsewhere, changes nothing.
    if (! super.getTemplateAdapter().hasData())
    {
      TemplateDataAttributes templateData = super.getTemplateAdapter().getTemplateDataAttribute();

      ElementPath elementPath = super.getElementPath();
      elementPath.appendPath("Base");
      elementPath.appendPath("Create");

      // The provider is chosen by the path's context and keyed by the full path string ending in
      // the segments Base and Create; copyValues writes the defaults into the existing create
      // template, and the Modify and Delete steps below repeat this with only the last segment
      // changed.
      DataAttribute dataAttribute = TokenManager.getInstance().getTokenProvider(elementPath.getContext()).getDefaultDataAttribute(elementPath.getPathAsString());
      templateData.getCreateTemplate().copyValues(dataAttribute);

      elementPath = super.getElementPath();
      elementPath.appendPath("Base");
      elementPath.appendPath("Modify");

      dataAttribute = TokenManager.getInstance().getTokenProvider(elementPath.getContext()).getDefaultDataAttribute(elementPath.getPathAsString());
      templateData.getModifyTemplate().copyValues(dataAttribute);

      elementPath = super.getElementPath();
      elementPath.appendPath("Base");
      elementPath.appendPath("Delete");

      dataAttribute = TokenManager.getInstance().getTokenProvider(elementPath.getContext()).getDefaultDataAttribute(elementPath.getPathAsString());
      templateData.getDeleteTemplate().copyValues(dataAttribute);
    }
  }

  @Override
  public String getDescription()
  {
    // The stored value is cast to String, so a column holding any other type throws
    // ClassCastException on read.
    Object object = super.getColumnValue(StaticHelpers.getIndexDescriptionColumn(super.getContext()));
    return (String)object;
  }

  @Override
  public String getName()
  {
    Object object = super.getColumnValue(StaticHelpers.getIndexNameColumn(super.getContext()));
    return (String)object;
  }

  @Override
  public void setDescription(String description)
  {
    super.setColumnValue(description, StaticHelpers.getIndexDescriptionColumn(super.getContext()));
  }

  @Override
  public void setName(String name)
  {
    super.setColumnValue(name, StaticHelpers.getIndexNameColumn(super.getContext()));
  }

  @Override
  public void compare(ElementPath currentPath, IndexedMap diffModels, EntityModelBase entityModel)
  {
    super.compare(currentPath, diffModels, entityModel);
  }

}
