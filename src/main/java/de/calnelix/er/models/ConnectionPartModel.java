package de.calnelix.er.models;

import de.calnelix.er.models.categories.AssociationCategoryModel;
import de.calnelix.er.models.entitymodels.BaseAssociationModel;
import de.calnelix.er.models.entitymodels.merger.MergeContexts;
import de.calnelix.er.utils.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Table;

/**
 * The Model for connections between database tables.
 */
public class ConnectionPartModel extends ChangeRecordModel {

	/** The serialVersionUID */
	private static final long serialVersionUID = 1000040L;
	
	/**
	 * Context
	 */
	private String fContext = "Logical";
		
	/**
	 * The parent model containing this connection
	 */
	private ParentModel fParentModel = null;
		
	/**
	 * Main model for the association data
	 */
	private AssociationCategoryModel fAssociationCategoryModel = null;	
	
	//~ Constructors .............................................................................................
	/**
	 * Constructs an instance of the ConnectionPartModel
	 * @param id the unique id
	 * @param parentModel the parent model
	 */
	public ConnectionPartModel(String id, ParentModel parentModel)
	{
		super(id);
		fParentModel = parentModel;
		// The context is copied from the parent model, which must not be null.
		fContext = fParentModel.getContext();
		fAssociationCategoryModel = new AssociationCategoryModel(this);
	}	

	/**
	 * Return the unique ID of the association
	 */
	@Override
	public String getId()
	{
		// The id passed to the constructor is not used here; the association's id is returned
		// instead.
		return getAssociation().getId();
	}	

	@Override
	public String getContext()
	{
		return fContext;
	}

	public void setContext(String context) {
		fContext = context;
		// The context is passed on to the association model so both keep the same value.
		fAssociationCategoryModel.setContext(context);
	}

	/**
	 * Use a nifty little trick to have a deep copy
	 * @return ChangeRecordModel, or null if the copy failed
	 */
	public ChangeRecordModel createClonedModel() {
		// Deep copy by serializing and deserializing this model together with everything it
		// reaches, including the parent model; every object reached must be serializable.
		ChangeRecordModel connectionPartTemp = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(baos);

			out.writeObject(this);
			out.close();

			ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
			ObjectInputStream in = new ObjectInputStream(bais);
			connectionPartTemp = (ChangeRecordModel) in.readObject();
			in.close();
			baos.close();
			bais.close();
		}
		catch (Exception e)
		{
			// On failure only an error is logged and null is returned, so callers must check for
			// null.
			Logger.error(getClass().getName(), e.toString(), e);
		}
		
		return connectionPartTemp;
	}
	
	@Override
	public String getModelType() {
		return MODELTYPE_CONNECTIONPART;
	}
	

	public CellEditor [] getCellEditors(Table table)
	{
		return fAssociationCategoryModel.getCellEditors(table);	
	}			

	/**
	 * Returns the names of the columns
	 * @return String []
	 */
	public String [] getColumnHeaders()
	{
		return fAssociationCategoryModel.getColumnHeaders();
	}
	
	/**
	 * Returns the column length
	 * @return int []
	 */
	public int [] getColumnLength()
	{
		return fAssociationCategoryModel.getColumnLength();			
	}


	public void mergeModels(int type, MergeContexts mergeContext) {
		fAssociationCategoryModel.mergeModels(type, mergeContext);
	}
	
	
	/**
	 * Set the parent (main) table of this connection
	 * @param parentEntityPartModel
	 */
	public void setParentEntityPartModel(EntityPartModel parentEntityPartModel) {
		fAssociationCategoryModel.setParentEntityPartModel(parentEntityPartModel);
	}


	/**
	 * Set the id of the referenced uniqueness
	 * @param uniqueId
	 */
	public void setUniqueId(String uniqueId) {
		fAssociationCategoryModel.setUniqueId(uniqueId);
	}


	/**
	 * @param childEntityPartModel The child entity to set.
	 */
	public void setChildEntityPartModel(EntityPartModel childEntityPartModel) {
		fAssociationCategoryModel.setChildEntityPartModel(childEntityPartModel);
	}
	
	/**
	 * @return Returns the parentEntityPartModel.
	 */
	public EntityPartModel getParentEntityPartModel() {
		return fAssociationCategoryModel.getParentEntityPartModel();
	}

	/**
	 * @return Returns the childEntityPartModel.
	 */
	public EntityPartModel getChildEntityPartModel() {
		return fAssociationCategoryModel.getChildEntityPartModel();
	}

	/**
	 * Set the number of the association
	 * @param number
	 */
	public void setAssociationNumber(int number)
	{
		fAssociationCategoryModel.getAssociation().setAssociationNumber(number);
	}
	
	/**
	 * @return Returns the association.
	 */
	public BaseAssociationModel getAssociation() {
		return fAssociationCategoryModel.getAssociation();
	}


	/**
	 * Returns the modifiable flags
	 * @return boolean []
	 */			
	public boolean [] getColumnModifiable()
	{
		return fAssociationCategoryModel.getColumnModifiable();
	}
	
	/**
	 * Update the inherited referenced columns
	 */
	public void updateInheritedAttributes()
	{
		// The set records connections already visited so cycles between entities do not recurse
		// without end.
		Set<ConnectionPartModel> set = new HashSet<ConnectionPartModel>();
		updateInheritedAttributes(set);			
	}
	
	/**
	 * Recursively rewrite the attributes from childs
	 * @param processedModels connections already processed
	 */
	private void updateInheritedAttributes(Set<ConnectionPartModel> processedModels)
	{
		// apply myself:
		getAssociation().getChildModel().getChildEntityPartModel().applyChildAssociation(this);
		// get the childs:
		ConnectionPartModel [] connectionPartModels = getAssociation().getChildModel().getChildEntityPartModel().getParentAssociations();
		for (int idx=0; idx<connectionPartModels.length;idx++)
		{
			// skip this: done
			if (connectionPartModels[idx] != this)
			{
				// already processed: done
				if (!processedModels.contains(connectionPartModels[idx]))
				{
					// self reference: done
					if (connectionPartModels[idx].getParentEntityPartModel() != connectionPartModels[idx].getChildEntityPartModel())
					{
						// remember the connection to avoid endless recursion
						processedModels.add(connectionPartModels[idx]);
						connectionPartModels[idx].updateInheritedAttributes(processedModels);
					}
				}
			}
		}
	}

	// ModelElements -----------------------------------------------------------------------------------------------------------
	/**
	 * Get the name
	 * @return String
	 */
	@Override
	public String getName()
	{
		return getAssociation().getName();
	}

	/**
	 * Set the name
	 * @param name
	 */
	@Override
	public void setName(String name)
	{
		getAssociation().setName(name);
	}		

	/**
	 * Get the description
	 * @return String
	 */
	@Override
	public String getDescription()
	{
		return getAssociation().getDescription();
	}

	/**
	 * Set the description
	 * @param description
	 */
	@Override
	public void setDescription(String description)
	{
		getAssociation().setDescription(description);
	}		


	// Parent management -------------------------------------------------------------------------------------------------------
	/**
	 * Sets the parent model of this connection
	 * @param model ParentModel
	 */
	public void setParentModel(ParentModel model)
	{
		fParentModel = model;
	}	

	/**
	 * Returns the parent model of this connection
	 * @return ParentModel
	 */
	public ParentModel getParentModel()
	{
		return fParentModel;
	}	

	@Override
	public String toString()
	{
		// Returns the association name, which can be null.
		return getName();
	}


	/**
	 * Remove this mapping from given context
	 * @param mappingContext
	 */
	public void removeContext(String mappingContext) {
		fAssociationCategoryModel.removeContext(mappingContext);		
	}
}
