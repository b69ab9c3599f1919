package de.calnelix.er.models;

import de.calnelix.er.models.categories.NamespaceCategoryModel;
import de.calnelix.er.models.changerecords.BaseChangeRecord;
import de.calnelix.er.models.changerecords.CreateChangeRecord;
import de.calnelix.er.models.changerecords.DeleteChangeRecord;
import de.calnelix.er.models.entitymodels.merger.MergeContexts;
import de.calnelix.er.models.entitymodels.merger.MergeHelpers;
import de.calnelix.er.modelwriter.sql.EntityOrderHandler;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.utils.UniqueIdentifierProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.core.runtime.IProgressMonitor;

public class ParentModel extends ChangeRecordModel implements Serializable
{
	private static final long serialVersionUID = 1000032L;
	private UniqueIdentifierProvider fUniqueIdentifierProvider = new UniqueIdentifierProvider();
	private String fVersion = "0.4.0";
	private IndexedMap fEntityPartModels;
	private IndexedMap fConnectionPartModels;
	private NamespaceCategoryModel fNamespaceCategoryModel = null;	
	private ArrayList fContextStack = null;
	private Long fLastChangeStamp = new Long(System.currentTimeMillis());
	private boolean fIsInitializing = false;

	private static final String DEFAULT_CONTEXT_NAME = "Logical";
	public static final String DEFAULT_PARENTMODEL_ID = "NS_1";

	public ParentModel()
	{
		this(DEFAULT_CONTEXT_NAME);
	}
	
	private ParentModel(String pContext)
	{
		super(DEFAULT_PARENTMODEL_ID);
		fEntityPartModels = new IndexedMap();
		fConnectionPartModels = new IndexedMap();
		fNamespaceCategoryModel = new NamespaceCategoryModel(pContext);
		initializeContextStack(pContext);
	}

	private void initializeContextStack(String pContext)
	{
		fContextStack = new ArrayList();
		fContextStack.add(pContext);
	}

	/**
	 * Returns the new stamp, read back from the stored value.
	 */
	public long updateChangeStamp()
	{
		fLastChangeStamp = new Long(System.currentTimeMillis());
		return getLastChangeStamp();
	}
	
	public long getLastChangeStamp()
	{
		return fLastChangeStamp.longValue();
	}
	
	/**
	 * Add an entity to the model. If an entity with the same id is
	 * already defined, it will be overwritten.
	 * @param pEntityModel The class EntityPartModel
	 * @see EntityPartModel
	 */
	public void addEntityPartModel(EntityPartModel pEntityModel)
	{
		if (fEntityPartModels.containsKey(pEntityModel.getId()))
			fEntityPartModels.replace(pEntityModel.getId(), pEntityModel);
		else
			fEntityPartModels.put(pEntityModel.getId(), pEntityModel);
	}
	
	/**
	 * Deletes a component from the entity category
	 * @param pEntityModel Entity to be deleted
	 */
	public void deleteEntityModel(EntityPartModel pEntityModel)
	{
		fEntityPartModels.remove(pEntityModel.getId());
	}
	
	/**
	 * Get all entities that have been specified within this model.
	 * @return List containing EntityPartModel elements
	 */
	public List getEntities()
	{
		return fEntityPartModels.orderedValues();
	}
	
	/**
	 * Returns an entity defined within this model.
	 * @param pEntityId
	 * @return EntityPartModel
	 */
	public EntityPartModel getEntityById(String pEntityId)
	{
		return (EntityPartModel) fEntityPartModels.get(pEntityId);
	}

	/**
	 * Returns an entity defined within this model by Name.
	 * @param pEntityName
	 * @return EntityPartModel
	 */
	public EntityPartModel getEntityByName(String pEntityName)
	{
		// Linear scan in insertion order that returns the first match, or null if none matches. A
		// null name throws NullPointerException.
		EntityPartModel aModel = null; 
		ArrayList aOrderedList = fEntityPartModels.orderedValues();
		ListIterator aListIterator = aOrderedList.listIterator();
		while (aListIterator.hasNext())
		{
			EntityPartModel lModel = (EntityPartModel)aListIterator.next();
			if (pEntityName.equals(lModel.getEntityName()))
			{
				aModel = lModel;
				break;
			}	
		}
		return aModel;
	}

	/**
	 * getEntityNamesAndComments()
	 * Returns two dimensional String array of Name, Description combinations of the defined entites.
	 * This method supports applications for quick metadata retrieval.
	 * @return String[][]
	 */
	public String[][] getEntityNamesAndComments()
	{
		// The array is sized from the map, and the loop bound keeps the index inside it.
		String[][] aArray =  new String[fEntityPartModels.size()][2];
		Iterator aIteratorNames = fEntityPartModels.orderedValues().iterator();

		int i=0;
		while (aIteratorNames.hasNext()&&i<aArray.length)
		{
			EntityPartModel lModel = (EntityPartModel)aIteratorNames.next();
			
			aArray[i][0]=lModel.getName();
			aArray[i][1]=lModel.getDescription();
			i++;
		}					
		return aArray;
	}

	
	/**
	 * Add an association to the model. If a connection is defined twice,
	 * it will be overwritten.
	 * @param pConnectionPartModel The class ConnectionPartModel
	 * @see ConnectionPartModel
	 */
	public void addConnectionPartModel(ConnectionPartModel pConnectionPartModel)
	{
		// Keyed by the association id, so two connections sharing an association replace each
		// other.
		if (fConnectionPartModels.containsKey(pConnectionPartModel.getAssociation().getId()))
			fConnectionPartModels.replace(pConnectionPartModel.getAssociation().getId(), pConnectionPartModel);
		else
			fConnectionPartModels.put(pConnectionPartModel.getAssociation().getId(), pConnectionPartModel);
	}

	/**
	 * Deletes an association from the connection category
	 * @param pConnectionPartModel Connection to be deleted
	 */
	public void deleteConnectionPartModel(ConnectionPartModel pConnectionPartModel)
	{	
		fConnectionPartModels.remove(pConnectionPartModel.getAssociation().getId());
	}
	
	/**
	 * Get all connections that have been specified within this model.
	 * @return List containing ConnectionPartModel elements
	 */
	public List getConnectionPartModels()
	{
		return fConnectionPartModels.orderedValues();
	}

	/**
	 * Get a connection that have been specified within this model by ID.
	 * @param pID
	 * @return ConnectionPartModel
	 */
	public ConnectionPartModel getConnectionPartById(String pID)
	{
		return (ConnectionPartModel)fConnectionPartModels.get(pID);
	}

	/**
	 * Get a connection that have been specified within this model by Name.
	 * @param pConnectionName
	 * @return ConnectionPartModel
	 */
	public ConnectionPartModel getConnectionPartByName(String pConnectionName)
	{
		// Linear scan in key order that returns the first connection whose name matches, or null.
		ConnectionPartModel aConnectionPartModel = null;
		Iterator aIterator = fConnectionPartModels.orderedKeys().iterator();
		while (aIterator.hasNext())
		{
			ConnectionPartModel lModel = (ConnectionPartModel)fConnectionPartModels.get(aIterator.next());
			if (pConnectionName.equals(lModel.getName()))
			{
				aConnectionPartModel = lModel;
				break;
			}	
		}
		return aConnectionPartModel;
	}
		
	/**
	 * Writes all containing entities and the namespace definition to the output stream
	 * @param oos
	 * @throws IOException
	 */
	private void writeObject(java.io.ObjectOutputStream oos) throws IOException 
	{
		// Fields are written in a fixed order that readObject must match exactly. Adding, removing
		// or reordering a field means changing both methods, and streams written in the old order
		// will no longer read. Only these six fields are written; the change stamp and the
		// initializing flag are not part of the stream.
		oos.writeObject(fVersion);
		oos.writeObject(fEntityPartModels);
		oos.writeObject(fNamespaceCategoryModel);
		oos.writeObject(fConnectionPartModels);
		oos.writeObject(fContextStack);
		oos.writeObject(fUniqueIdentifierProvider);
	}

	/**
	 * Reads all containing entities and the namespace definition from the input stream
	 * @param ois
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	private void readObject(java.io.ObjectInputStream ois) throws IOException, ClassNotFoundException
	{
		// Reads in the same order writeObject wrote. Each cast fails with ClassCastException if
		// the stream was written in a different order.
		fVersion=(String)ois.readObject();
		fEntityPartModels=(IndexedMap)ois.readObject();
		fNamespaceCategoryModel = (NamespaceCategoryModel)ois.readObject();
		fConnectionPartModels = (IndexedMap) ois.readObject();
		fContextStack = (ArrayList) ois.readObject();
		fUniqueIdentifierProvider = (UniqueIdentifierProvider) ois.readObject();
		fLastChangeStamp = new Long(System.currentTimeMillis());
	}

	/**
	 * Creates a clone of this model
	 * @return ParentModel
	 */
	public ParentModel createClonedModel()
	{
		ParentModel lParentModel = null;
		try
		{
			ByteArrayOutputStream lByteArrayOutputStream = new ByteArrayOutputStream();
			ObjectOutputStream lObjectOutputStream = new ObjectOutputStream(lByteArrayOutputStream);
			
			// Write this model to the output stream 
			lObjectOutputStream.writeObject(this);
			lObjectOutputStream.close();
			
			// Read the generated model as a clone. This will ensure that the original model stays untouched
			// and also ensures that all links are still in place.
			
			ByteArrayInputStream lByteArrayInputStream = new ByteArrayInputStream(lByteArrayOutputStream.toByteArray());
			ObjectInputStream lObjectInputStream = new ObjectInputStream(lByteArrayInputStream);
			lParentModel = 	(ParentModel)lObjectInputStream.readObject();

			lObjectInputStream.close();
			lByteArrayOutputStream.close();
			lByteArrayInputStream.close();
			lByteArrayInputStream = null;
			lByteArrayOutputStream = null;		
		}
		catch (Exception e)
		{
			// Any failure while copying is logged and swallowed, so callers get null instead of an
			// exception.
			Logger.error(this.getClass().getName(), e.toString(), e);
		}
		return lParentModel;		
	}
	
	@Override
	public String getContext()
	{
		// The top of the stack is the current context. The stack starts with one entry, and it
		// must not be empty here.
		return (String)fContextStack.get(fContextStack.size()-1);
		
	}
	public String getPreviousContext()
	{
		// The previous context is the entry just below the top. With only one entry a fixed marker
		// string is returned instead of null.
		if (fContextStack.size()>1)
		{
			return (String)fContextStack.get(fContextStack.size()-2);
		}
		else
		{
			return "NOPREVIOUS CONTEXT";
		}
	}

	/**
	 * Only the stack is replaced. Contexts already set on entities, connections and the namespace
	 * are untouched.
	 */
	public void resetContext()
	{
		initializeContextStack(DEFAULT_CONTEXT_NAME);
	}
	
	/**
	 * TreeSet yields the stack's contexts deduplicated and in natural string order.
	 */
	public String[] getDistinctContexts()
	{
		String[] lDistinctContexts = null;
		TreeSet lTreeSet = new TreeSet();
		Iterator lIterator = fContextStack.iterator();
		while (lIterator.hasNext())
		{
			String lItem = (String)lIterator.next();
			lTreeSet.add(lItem);
		}
		lDistinctContexts = (String[])lTreeSet.toArray(new String[lTreeSet.size()]);
		return lDistinctContexts;
	}
	
	/**
	 * hasContext()
	 * Checks if a specific context has already been assigned.
	 * 
	 * @param pContextName String Name of the context
	 * @return boolean Returns true if the context has been used, false otherwise
	 */
	public boolean hasContext(String pContextName)
	{
		boolean lFound = false;		
		// Checks the whole stack history, not just the current context.
		if (fContextStack.contains(pContextName))
		{
			lFound = true;
		}
		return lFound;
	}
	
	protected void setContext(String pContext)
	{
		fContextStack.add(pContext);
	}

	public void applyNewContext(String pNewContext, IProgressMonitor pIProgressMonitor)
	{
		String lCurrentContext = getContext();

		// Total work is (entities + connections + 1) * 2: one unit per element and one for the
		// namespace in the merge pass, and the same again in the context pass. For example, 3
		// entities and 2 connections give 12 units. When the merge type is 3 the merge pass
		// reports nothing, so only half the units are worked before done().
		pIProgressMonitor.beginTask("Merging model...", 
				                    (fEntityPartModels.size() + fConnectionPartModels.size() + 1)*2);
		mergeModelsWithConflictSolution(lCurrentContext, pNewContext, pIProgressMonitor);
		Iterator lIterator = fEntityPartModels.orderedKeys().iterator();
		while (lIterator.hasNext())
		{
			EntityPartModel lEntityPart = ((EntityPartModel)fEntityPartModels.get(lIterator.next()));
			pIProgressMonitor.subTask("Setting new context for entity "+lEntityPart.getEntityName()+"...");
			lEntityPart.setContext(pNewContext);
			pIProgressMonitor.worked(1);
		}

		Iterator lAssocIterator = fConnectionPartModels.orderedKeys().iterator();
		while (lAssocIterator.hasNext())
		{
			ConnectionPartModel lConnectionPart = ((ConnectionPartModel)fConnectionPartModels.get(lAssocIterator.next()));
			pIProgressMonitor.subTask("Setting new context for connection "+lConnectionPart.getAssociation().getName()+"...");
			lConnectionPart.setContext(pNewContext);
			pIProgressMonitor.worked(1);
		}
		pIProgressMonitor.subTask("Setting new context for namespace "+fNamespaceCategoryModel.getNamespace().getName()+"...");
		fNamespaceCategoryModel.setContext(pNewContext);
		pIProgressMonitor.worked(1);
		pIProgressMonitor.done();
	}	
	
	private void mergeModelsWithConflictSolution(String pFromContext, String pToContext, IProgressMonitor pIProgressMonitor)
	{
		// Do the merge
		MergeContexts aMergeContexts = 
			new MergeContexts(getPreviousContext(), pFromContext, pToContext);
		// With merge type 3 nothing is merged and the new context is not pushed onto the stack.
		// applyNewContext still sets the new context on every element afterwards.
		int lTypeOfMerge = MergeHelpers.getTypeOfMerge(aMergeContexts);
		
		// Merge type 3 is skipped entirely
		if (3 != lTypeOfMerge)
		{
			// Merge type 2 merges from the current context instead of the previous one
			if (lTypeOfMerge == 2)
			{
				// For type 2 the current context stands in for the previous one.
				aMergeContexts = new MergeContexts(pFromContext, pFromContext, pToContext);
			}
			
			Iterator lIterator = fEntityPartModels.orderedKeys().iterator();
			while (lIterator.hasNext())
			{		
				EntityPartModel lEntityPart = ((EntityPartModel)fEntityPartModels.get(lIterator.next()));
				pIProgressMonitor.subTask("Merging entity "+lEntityPart.getEntityName()+"...");
				lEntityPart.mergeModels(lTypeOfMerge, aMergeContexts);
				pIProgressMonitor.worked(1);
			}

			Iterator lAssocIterator = fConnectionPartModels.orderedKeys().iterator();
			while (lAssocIterator.hasNext())
			{
				ConnectionPartModel lConnectionPart = ((ConnectionPartModel)fConnectionPartModels.get(lAssocIterator.next()));
				pIProgressMonitor.subTask("Merging connection "+lConnectionPart.getAssociation().getName()+"...");
				lConnectionPart.mergeModels(lTypeOfMerge, aMergeContexts);
				pIProgressMonitor.worked(1);
			}
			pIProgressMonitor.subTask("Merging namespace "+fNamespaceCategoryModel.getNamespace().getName()+"...");
			fNamespaceCategoryModel.mergeModels(lTypeOfMerge, aMergeContexts);	
			pIProgressMonitor.worked(1);

			// The new context is pushed only after every element has merged, so getPreviousContext
			// still returns the pre-merge value during the merge.
			setContext(pToContext);
		}
	}
	
	public NamespaceCategoryModel getNamespaceCategoryModel()
	{
		return fNamespaceCategoryModel;		
	}

	@Override
	public String getDescription()
	{
		return fNamespaceCategoryModel.getNamespace().getDescription();
	}

	@Override
	public String getName()
	{
		return fNamespaceCategoryModel.getNamespace().getName();
	}

	@Override
	public void setDescription(String pDescription)
	{
		fNamespaceCategoryModel.getNamespace().setDescription(pDescription);
	}

	@Override
	public void setName(String pName)
	{
		fNamespaceCategoryModel.getNamespace().setName(pName);
	}
	
	/**
	 * Creates are searched first, then modifications, then drops. Each record takes the next
	 * change sequence from this model's provider, so this call order sets the relative sequence
	 * numbers.
	 */
	public void compare(ElementPath pElementPath, IndexedMap pIndexedMap, ParentModel pOldParentModel, ParentModel pOtherInstance, List pOldEntities)
	{
		pElementPath.appendPath(this.getContext());
		EntityOrderHandler lEntityOrderHandler = new EntityOrderHandler(this, pOldEntities);		
		ArrayList lOrderedEntityIDsNew = lEntityOrderHandler.sortReferences().orderedValues();
		
		EntityOrderHandler lEntityOrderHandler2 = new EntityOrderHandler(pOtherInstance, pOtherInstance.getEntities());		
		ArrayList lOrderedEntityIDsOld = lEntityOrderHandler2.sortReferences().orderedValues();
	
		searchEntitiesToCreate(pElementPath, pIndexedMap, lOrderedEntityIDsNew, lOrderedEntityIDsOld);
		searchEntitiesToModify(pElementPath, pIndexedMap, lOrderedEntityIDsNew, pOtherInstance);
		searchEntitiesToDrop(pElementPath, pIndexedMap, pOldParentModel.getEntities(), lOrderedEntityIDsOld, pOtherInstance);
	}

	
	/**
	 * Result order is: deletes, which still name the old tables, then records that are neither
	 * create nor delete (such as a table rename), then creates, which name the new tables.
	 * Keys are change sequences, so a caller's putAll places them by that key.
	 */
	private IndexedMap sortChangeRecords(IndexedMap pIndexedMap)
	{
		IndexedMap lIndexedMap = new IndexedMap();
		
		ArrayList lDropList = new ArrayList(); 
		ArrayList lCreateList = new ArrayList();
		ArrayList lOtherList = new ArrayList();
		
		Iterator i = pIndexedMap.orderedKeys().iterator();
		while (i.hasNext())
		{
			BaseChangeRecord lBaseChangeRecord = (BaseChangeRecord)pIndexedMap.get(i.next());
			if (lBaseChangeRecord.isCreateRecord())
			{
				lCreateList.add(lBaseChangeRecord);
			}
			else
			{
				if (lBaseChangeRecord.isDeleteRecord())
				{
					lDropList.add(lBaseChangeRecord);
				}	
				else
				{
					lOtherList.add(lBaseChangeRecord);
				}
			}
			
		}
		sortDeleteChangeRecords(lIndexedMap, lDropList);
		appendToIndexedMap(lIndexedMap, lOtherList);
		sortCreateChangeRecords(lIndexedMap, lCreateList);
		
		return lIndexedMap;
	}

	
	/**
	 * Attribute creates go to the front in reverse arrival order, and the others follow in arrival
	 * order. For example, A1, E1, A2 becomes A2, A1, E1.
	 */
	private void sortCreateChangeRecords(IndexedMap pIndexedMap, ArrayList pList)
	{
		ArrayList lList = new ArrayList();
		Iterator i = pList.iterator();
		while (i.hasNext())
		{
			BaseChangeRecord lBaseChangeRecord = (BaseChangeRecord)i.next();
		
			if ("Attribute".equals(lBaseChangeRecord.getElementPath().getSecondaryType()))
			{
				lList.add(0, lBaseChangeRecord);
			}
			else
			{
				lList.add(lBaseChangeRecord);				
			}
		}		

		// Now add the sorted records again 
		appendToIndexedMap(pIndexedMap, lList);
	}

	private void appendToIndexedMap(IndexedMap pIndexedMap, ArrayList pList)
	{
		Iterator i = pList.iterator();
		while (i.hasNext())
		{
			BaseChangeRecord lBaseChangeRecord = (BaseChangeRecord)i.next();
			
			// Records are keyed by change sequence, so two records with the same sequence keep
			// only the later one.
			pIndexedMap.put(new Long(lBaseChangeRecord.getChangeSequence()), lBaseChangeRecord);
		}		
	}

	/**
	 * This is the mirror of the create ordering. Non-attribute deletes go to the front in reverse
	 * arrival order, and attribute deletes follow in arrival order. For example, E1, A1, E2
	 * becomes E2, E1, A1.
	 */
	private void sortDeleteChangeRecords(IndexedMap pIndexedMap, ArrayList pList)
	{
		ArrayList lList = new ArrayList();
		Iterator i = pList.iterator();
		while (i.hasNext())
		{
			BaseChangeRecord lBaseChangeRecord = (BaseChangeRecord)i.next();
		
			if ("Attribute".equals(lBaseChangeRecord.getElementPath().getSecondaryType()))
			{
				lList.add(lBaseChangeRecord);
			}
			else
			{
				lList.add(0, lBaseChangeRecord);				
			}
		}
		// Now add the sorted records again 
		appendToIndexedMap(pIndexedMap, lList);		
	}

	

	private void searchEntitiesToModify(ElementPath pElementPath, IndexedMap pIndexedMap, List pOrderedEntityIDsNew, ParentModel pOtherInstance)
	{
		ListIterator i = pOrderedEntityIDsNew.listIterator();
		while (i.hasNext())
		{
			EntityPartModel lEntity = (EntityPartModel) i.next();
			EntityPartModel lOldEntity = pOtherInstance.getEntityById(lEntity.getId());
			if (lOldEntity != null)
			{
				// All categories collect into this local map so they can be sorted before being added.
				IndexedMap lIndexedMap = new IndexedMap();	
			
				// Search for changes within the entity category
				lEntity.getEntityCategoryModel().compare(pElementPath, lIndexedMap, lOldEntity.getEntityCategoryModel());
				// Search for changes within the uniqueness category
				ElementPath lElementPathDimensions = new ElementPath(pElementPath);
				lEntity.getUniquenessCategoryModel().compare(lElementPathDimensions, lIndexedMap, lOldEntity.getUniquenessCategoryModel());
				// Search for changes within the child association category
				ElementPath lElementPathDimensionMaps = new ElementPath(pElementPath);
				lEntity.getChildAssociationCategoryModel().compare(lElementPathDimensionMaps, lIndexedMap, lOldEntity.getChildAssociationCategoryModel());
				// Search for changes within the index category
				ElementPath lElementPathIndexes = new ElementPath(pElementPath);
				lEntity.getIndexCategoryModel().compare(lElementPathIndexes, lIndexedMap, lOldEntity.getIndexCategoryModel());
				// Search for changes within the attribute category
				ElementPath lElementPathAttributes = new ElementPath(pElementPath);
				lElementPathAttributes.appendPath(
						new String[] { "Entity", 
								   	   "Base", 
								   	   "Modify" });
				lEntity.getAttributeCategoryModel().compare(lElementPathAttributes, lIndexedMap, lOldEntity.getAttributeCategoryModel());

				// Check if changes were found
				if (lIndexedMap.size()>0)
				{
					// Changes were found. Sort all changes by the changeindex and add it to the list of changes
					pIndexedMap.putAll(sortChangeRecords(lIndexedMap));
				}
			}
		}		
	}

	
	
	private Set searchEntitiesToDrop(ElementPath pElementPath, IndexedMap pIndexedMap, List pOrderedEntityIDsNew, List pOrderedEntityIDsOld, ParentModel pOtherInstance)
	{
		ElementPath lElementPath = null;
		// The set drops duplicate ids. HashSet iteration order is unspecified, so the order in
		// which drop records receive sequence numbers can vary.
		Set lSet = new HashSet(removeEntitiesFromEntityList(pOrderedEntityIDsOld, pOrderedEntityIDsNew));
		Iterator i = lSet.iterator();
		while (i.hasNext())
		{
			EntityPartModel lOldEntity = pOtherInstance.getEntityById(i.next().toString());
			lElementPath = new ElementPath(new String[] {	getContext(), 
					lOldEntity.getModelType(), 
					"Base", 
					"Delete"	});		
			BaseChangeRecord lBaseChangeRecord = new DeleteChangeRecord(lElementPath, lOldEntity.getEntityCategoryModel().getDefaultEntity(), getUniqueIdentifierProvider().getNextChangeSequence());
			pIndexedMap.put(new Long(lBaseChangeRecord.getChangeSequence()), lBaseChangeRecord);
		}
		
		return lSet;
	}

	private void searchEntitiesToCreate(ElementPath pElementPath, IndexedMap pIndexedMap, List pOrderedEntityIDsNew, List pOrderedEntityIDsOld)
	{
		ElementPath lElementPath = null;
		Iterator i = removeEntitiesFromEntityList(pOrderedEntityIDsNew, pOrderedEntityIDsOld).iterator();
		while (i.hasNext())
		{
			EntityPartModel lNewEntity = getEntityById(i.next().toString());
			lElementPath = new ElementPath(new String[] {	getContext(), 
					lNewEntity.getModelType(), 
					"Base", 
					"Create"	});		
			BaseChangeRecord lBaseChangeRecord = new CreateChangeRecord(lElementPath, lNewEntity.getEntityCategoryModel().getDefaultEntity(), getUniqueIdentifierProvider().getNextChangeSequence());
			pIndexedMap.put(new Long(lBaseChangeRecord.getChangeSequence()), lBaseChangeRecord);
		}
	}

	
	/**
	 * Returns the ids of pList1 that are not in pList2, keeping pList1's order. Ids are compared
	 * with equals, and every occurrence is removed.
	 */
	private ArrayList removeEntitiesFromEntityList(List pList1, List pList2)
	{
		ArrayList lNameList = new ArrayList();
		
		List lList1 = new ArrayList();
		for (Iterator i = pList1.iterator(); i.hasNext();)
		{
			EntityPartModel lModel = (EntityPartModel)i.next();
			lList1.add(lModel.getId());
		}
		
		List lList2 = new ArrayList();
		for (Iterator i = pList2.iterator(); i.hasNext();)
		{
			EntityPartModel lModel = (EntityPartModel)i.next();
			lList2.add(lModel.getId());
		}

		lList1.removeAll(lList2);
		lNameList.addAll(lList1);
		
		return lNameList; 
	}

	@Override
	public String getModelType()
	{
		return "Base";
	}

	/**
	 * @return the fUniqueIdentifierProvider
	 */
	public UniqueIdentifierProvider getUniqueIdentifierProvider()
	{
		return fUniqueIdentifierProvider;
	}

	/**
	 * @param pUniqueIdentifierProvider the fUniqueIdentifierProvider to set
	 */
	public void setUniqueIdentifierProvider(UniqueIdentifierProvider pUniqueIdentifierProvider)
	{
		fUniqueIdentifierProvider = pUniqueIdentifierProvider;
	}


	/**
	 * @return the fIsInitializing
	 */
	public boolean isInitializing()
	{
		return fIsInitializing;
	}


	/**
	 * @param pIsInitializing the fIsInitializing to set
	 */
	public void setInitializing(boolean pIsInitializing)
	{
		fIsInitializing = pIsInitializing;
	}


	/**
	 * @return the fVersion
	 */
	public String getVersion()
	{
		return fVersion;
	}


	/**
	 * @param pVersion the fVersion to set
	 */
	public void setVersion(String pVersion)
	{
		fVersion = pVersion;
	}
	
	
	public void setUnchanged()
	{	
		Iterator i = fEntityPartModels.orderedKeys().iterator();
		while (i.hasNext())
		{
			((EntityPartModel)fEntityPartModels.get(i.next())).setUnchanged();
		}
		i = fConnectionPartModels.orderedKeys().iterator();
		while (i.hasNext())
		{
			ConnectionPartModel model = ((ConnectionPartModel)fConnectionPartModels.get(i.next()));
			model.getAssociation().setHasChanged(Boolean.FALSE);
			model.getAssociation().getChildModel().setHasChanged(Boolean.FALSE);
			model.getAssociation().getParentModel().setHasChanged(Boolean.FALSE);
		}				
	}

	public void setChanged()
	{	
		Iterator i = fEntityPartModels.orderedKeys().iterator();
		while (i.hasNext())
		{
			((EntityPartModel)fEntityPartModels.get(i.next())).setChanged();
		}
		i = fConnectionPartModels.orderedKeys().iterator();
		while (i.hasNext())
		{
			ConnectionPartModel model = ((ConnectionPartModel)fConnectionPartModels.get(i.next()));
			model.getAssociation().setHasChanged(Boolean.TRUE);
			model.getAssociation().getChildModel().setHasChanged(Boolean.TRUE);
			model.getAssociation().getParentModel().setHasChanged(Boolean.TRUE);
		}				
	}
	
	
	/**
	 * Removes a context from the current model 
	 * @param pContext
	 */
	public void removeContext(String pContext)
	{
		// Remove Namespace related entries of the given context
		fNamespaceCategoryModel.removeContext(pContext);
		Iterator i = fEntityPartModels.orderedKeys().iterator();
		while (i.hasNext())
		{
			((EntityPartModel)fEntityPartModels.get(i.next())).removeContext(pContext);
		}

		i = fConnectionPartModels.orderedKeys().iterator();
		while (i.hasNext())
		{
			((ConnectionPartModel)fConnectionPartModels.get(i.next())).removeContext(pContext);
		}								
		
		// Remove the context from the Context Stack
		i = fContextStack.iterator();
		while (i.hasNext())
		{
			String s = (String) i.next();
			if (pContext.equals(s))
			{
				i.remove();
			}
		}
		
		// If only the default context remains, possibly repeated, the stack collapses to a single
		// default entry. If the stack became empty, it is reinitialized with the default context.
		String[] lContexts = getDistinctContexts();
		if ((lContexts.length == 0) || ((lContexts.length == 1) && 
			(DEFAULT_CONTEXT_NAME.equals(lContexts[0]))))
		{
			initializeContextStack(DEFAULT_CONTEXT_NAME);
		}
	}
	
}
