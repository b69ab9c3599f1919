/*
 * Physical entity built from a base entity whose id it reuses, with name and description held in
 * the entity columns that StaticHelpers gives for the context. loadTemplates fills the create,
 * modify and delete templates from token provider defaults for paths under this entity's element
 * path, and compare defers entirely to BaseEntityModel.
 */
package de.calnelix.er.models.entitymodels.physical;

import de.calnelix.er.configuration.TemplateDataAttributes;
import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.entitymodels.BaseEntityModel;
import de.calnelix.er.models.entitymodels.EntityModelBase;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.StaticHelpers;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class PhysicalEntityModel extends BaseEntityModel implements Serializable {

	private static final long serialVersionUID = 1000032L;



	private BaseEntityModel fBaseEntityModel = null; 


	public PhysicalEntityModel(BaseEntityModel pBaseEntityModel, String pContext, EntityPartModel pContainingEntityPartModel) {
		// Id wird von BaseEntityModel übernommen
		super(pBaseEntityModel.getId(), pContext, StaticHelpers.getEntityColumns(pContext), pContainingEntityPartModel );
		this.fContext = pContext;
		
		this.fBaseEntityModel = pBaseEntityModel;
	}


	/**
	 * Neither method writes or reads any field of this class, so a deserialized instance has
	 * fBaseEntityModel set to null.
	 */
	private void writeObject(ObjectOutputStream pOutputStream) throws IOException {
	}

	private void readObject(ObjectInputStream pInputStream) throws IOException, ClassNotFoundException {
	}

	public void loadTemplates() {
		// Runs only while the adapter holds no data. Each path is this entity's element path plus
		// Base and then Create, Modify or Delete, and the token provider for the path's context
		// supplies the defaults copied into the matching template.
		if(this.getTemplateAdapter().hasData() == false) {	
			
			// Template-Bezeichnungen holen
			TemplateDataAttributes tdats = getTemplateAdapter().getTemplateDataAttribute();

			ElementPath tPath;

			// Create-Container
			tPath = this.getElementPath();
			tPath.appendPath("Base");			
			tPath.appendPath("Create");
			tdats.getCreateTemplate().copyValues(TokenManager.getInstance().getTokenProvider(tPath.getContext()).getDefaultDataAttribute(tPath.getPathAsString()));
			
			// Modify-Container
			tPath = this.getElementPath();
			tPath.appendPath("Base");
			tPath.appendPath("Modify");
			tdats.getModifyTemplate().copyValues(TokenManager.getInstance().getTokenProvider(tPath.getContext()).getDefaultDataAttribute(tPath.getPathAsString()));

			// Delete-Container
			tPath = this.getElementPath();
			tPath.appendPath("Base");
			tPath.appendPath("Delete");
			tdats.getDeleteTemplate().copyValues(TokenManager.getInstance().getTokenProvider(tPath.getContext()).getDefaultDataAttribute(tPath.getPathAsString()));
		}
	}
	

	  @Override
	  public String getDescription() {
		  // The stored value is cast to String, so a column holding any other type throws
		  // ClassCastException here and in getName.
		  return (String) this.getColumnValue(StaticHelpers.getEntityDescriptionColumn(getContext()));
	  }
	  
	  @Override
		public void setDescription(String pDescription) {
			this.setColumnValue(pDescription, StaticHelpers.getEntityDescriptionColumn(getContext()));
		}
		
		@Override
		public void setName(String pName) {
			this.setColumnValue(pName, StaticHelpers.getEntityNameColumn(getContext()));
		}
		
		@Override
		public String getName(){
			return (String) this.getColumnValue(StaticHelpers.getEntityNameColumn(getContext()));
		}
	  
		@Override
		public void compare(ElementPath pEntityPath, IndexedMap pIndexedMap, EntityModelBase pEntityModelBase) {
			super.compare(pEntityPath, pIndexedMap, pEntityModelBase);
		}
}
