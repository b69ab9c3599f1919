/*
 * Represents one entity of a data model and routes each request to seven category submodels
 * (entity, attributes, uniqueness, child and parent associations, validations, indexes), all
 * created with this part as owner and kept in the parent model's context. Most of the logic links
 * entities through associations: the attributes of the uniqueness group that an association
 * references on its parent entity are copied into this part as cloned attributes tagged with the
 * association id. applyAssociationModel keeps those clones in step with that group, while removing
 * an attribute or association cascades to uniqueness groups, indexes and inherited attributes. A
 * custom serialization writes the fields in a fixed order, and createClonedModel reuses it for a
 * deep copy; context, merge and change-flag calls go to every submodel.
 */
package de.calnelix.er.models;

import de.calnelix.er.models.categories.AttributeCategoryModel;
import de.calnelix.er.models.categories.ChildAssociationCategoryModel;
import de.calnelix.er.models.categories.EntityCategoryModel;
import de.calnelix.er.models.categories.IndexCategoryModel;
import de.calnelix.er.models.categories.ParentAssociationCategoryModel;
import de.calnelix.er.models.categories.UniquenessCategoryModel;
import de.calnelix.er.models.categories.ValidationCategoryModel;
import de.calnelix.er.models.entitymodels.BaseAssociationModel;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.models.entitymodels.BaseEntityModel;
import de.calnelix.er.models.entitymodels.BaseIndexModel;
import de.calnelix.er.models.entitymodels.BaseUniquenessModel;
import de.calnelix.er.models.entitymodels.BaseValidationModel;
import de.calnelix.er.models.entitymodels.IClonedAttribute;
import de.calnelix.er.models.entitymodels.LogicalAttributeModel;
import de.calnelix.er.models.entitymodels.LogicalClonedAttributeModel;
import de.calnelix.er.models.entitymodels.LogicalUniquenessModel;
import de.calnelix.er.models.entitymodels.merger.MergeContexts;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.PlatformUI;

public class EntityPartModel extends ChangeRecordModel implements Serializable
{
	/**
	 * Fixed version id so existing serialized models still read; changing it makes
	 * ObjectInputStream reject older streams with InvalidClassException.
	 */
	private final static long serialVersionUID = 1000041L;
	
	/**
	 * Owning model and source of the context, both at construction and in setParentModel. It is
	 * serialized with this part, so a deep copy carries its own copy of it.
	 */
	private ParentModel fParentModel = null;

	/**
	 * The literal only holds until the constructor copies the parent's context or readObject
	 * restores the stored one.
	 */
	private String fContext = "Logical";
	
	/**
	 * These seven submodels hold all entity content; the constructor creates them, readObject
	 * restores them, and most public methods here just delegate to one of them.
	 */
	private EntityCategoryModel 			fEntityCategoryModel = null;
	private AttributeCategoryModel 			fAttributeCategoryModel = null;
	private UniquenessCategoryModel 		fUniquenessCategoryModel = null;
	private ChildAssociationCategoryModel 	fChildAssociationCategoryModel = null;
	private ParentAssociationCategoryModel 	fParentAssociationCategoryModel = null;
	private ValidationCategoryModel 		fValidationCategoryModel = null;
	private IndexCategoryModel 				fIndexCategoryModel = null;
	
	/**
	 * The context is read from the parent before any submodel exists, so parent must be non-null;
	 * each submodel receives this part as its owner.
	 */
	public EntityPartModel (ParentModel parent, String partId) {
		super(partId);
		fParentModel = parent;
		fContext = fParentModel.getContext();
		fEntityCategoryModel = new EntityCategoryModel(this);
		fAttributeCategoryModel = new AttributeCategoryModel(this);
		fUniquenessCategoryModel = new UniquenessCategoryModel(this);
		fChildAssociationCategoryModel = new ChildAssociationCategoryModel(this);
		fParentAssociationCategoryModel = new ParentAssociationCategoryModel(this);
		fValidationCategoryModel = new ValidationCategoryModel(this);
		fIndexCategoryModel = new IndexCategoryModel(this);
	}
	
	public ParentModel getParentModel(){
		return fParentModel;
	}
	
	public void setParentModel(ParentModel model){
		fParentModel = model;
		// Only fContext follows the new parent; the submodels keep their own context until
		// setContext is called.
		fContext = fParentModel.getContext();
	}
	
	public String getEntityName(){
		// Name and description live on the entity category's default entity rather than on this
		// part, so getName, setName and toString go through it too.
		return fEntityCategoryModel.getDefaultEntity().getName();
	}
	
	public void setEntityName(String aName){
		fEntityCategoryModel.getDefaultEntity().setName(aName);
	}
	
	@Override
	public String getDescription(){
		return fEntityCategoryModel.getDefaultEntity().getDescription();
	}
	
	@Override
	public void setDescription(String aDescription){
		fEntityCategoryModel.getDefaultEntity().setDescription(aDescription);
	}
	
	public String[] getEntityColumnHeaders() {
		return fEntityCategoryModel.getColumnHeaders();
	}
	
	public int[] getEntityColumnsWidth() {
		return fEntityCategoryModel.getColumnLength();
	}
	
	//Provide the entity for the current context
	public BaseEntityModel[] getEntities(){
		return fEntityCategoryModel.getEntities();
	}
	
	public CellEditor[] getEntityCellEditors(Table table) {
		return  fEntityCategoryModel.getCellEditors(table);
	}

	
	/**
	 * Returns false and changes nothing for a null model; otherwise the attribute is handed to the
	 * attribute category and the result is true.
	 */
	public boolean addAttribute(LogicalAttributeModel aAttributeModel){
		boolean success = false;
		if(aAttributeModel != null){
			success = true;
			fAttributeCategoryModel.addAttribute(aAttributeModel);
		}
		return success;
	}

	public void addAttribute(String elementKey, BaseAttributeModel attribute){
		fAttributeCategoryModel.addAttribute(elementKey, attribute);
	}

	
	/**
	 * Builds a preview of the cascade removeAttribute performs: each uniqueness group holding the
	 * attribute and, per group, the parent associations whose referenced unique id equals that
	 * group's id. Nothing changes unless the user presses OK, and removeAttribute then recomputes
	 * the affected set on its own. The MessageBox is parented to the active workbench window's
	 * shell, so this must run on the SWT UI thread with a window open.
	 */
	public void removeAttributeWithMessageBoxCallback(String anAttributeViewId){
		StringBuffer message = new StringBuffer();
		message.append("The following changes are conducted if you press 'Ok':\n");
		ArrayList uniqueIds = new ArrayList();
		ArrayList associationIds = new ArrayList();
		
		// The attribute must exist in the current context; an unknown id throws
		// NullPointerException here, before any dialog appears.
		String attrName = fAttributeCategoryModel.getAttributeById(anAttributeViewId).getName();
		
		//check uniqueness
		BaseUniquenessModel[] uniqueness = fUniquenessCategoryModel.getUniqueness();
		for(int i=0; i<uniqueness.length; i++){
			if(uniqueness[i].hasAttribute(anAttributeViewId)){
				uniqueIds.add(uniqueness[i].getId());
				
				message.append("\tDelete attribute "+attrName+" from unique group "+uniqueness[i].getName()+".\n");
				
				//associations with this uniqueness?
				ConnectionPartModel[] parentAssoc = fParentAssociationCategoryModel.getParentConnectionPartModels();
				for(int j=0; j<parentAssoc.length; j++){
					if(uniqueness[i].getId().equals(parentAssoc[j].getAssociation().getParentModel().getUniqueId())){
						associationIds.add(parentAssoc[j].getAssociation().getId());
						
						message.append("\tDelete attribute "+attrName+" from parent association "+parentAssoc[j].getAssociation().getName()+".\n");
					}
				}
			}
		}
		// This last line describes the removal of the attribute itself, which always follows a
		// press on OK.
		message.append("\tDelete attribute "+attrName);
		
		//show messageBox and delete on OK
		MessageBox mBox =  new MessageBox(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), SWT.OK | SWT.CANCEL);
		mBox.setText("Deleting attribute");
		mBox.setMessage(message.toString());
		if(mBox.open() == SWT.OK){
			removeAttribute(anAttributeViewId);
		}

	}
	
	/**
	 * Order matters here: the attribute leaves each uniqueness group first, then the parent
	 * association parts tied to those groups recompute their inherited attributes against the
	 * reduced groups, and only then is it dropped from the attribute, uniqueness and index
	 * categories.
	 */
	public void removeAttribute(String anAttributeId){
		ArrayList associationIds = new ArrayList();

		BaseUniquenessModel[] uniqueness = fUniquenessCategoryModel.getUniqueness();
		for(int i=0; i<uniqueness.length; i++){
			
			if(uniqueness[i].hasAttribute(anAttributeId)){
				uniqueness[i].removeAttributeById(anAttributeId);
				
				//associations with this uniqueness?
				ConnectionPartModel[] parentAssoc = fParentAssociationCategoryModel.getParentConnectionPartModels();
				for(int j=0; j<parentAssoc.length; j++){
					if(uniqueness[i].getId().equals(parentAssoc[j].getAssociation().getParentModel().getUniqueId())){
						// Connection part ids are collected here, not association ids, because
						// they are looked up again through getParentConnectionPartModelById below.
						associationIds.add(parentAssoc[j].getId());
					}
				}
			}
		}
		
		//update inherited attributes of affected parent associations
		Iterator it = associationIds.iterator();
		while(it.hasNext()){
			ConnectionPartModel part = fParentAssociationCategoryModel.getParentConnectionPartModelById(it.next().toString());
			part.updateInheritedAttributes();
		}

		
		// These category-wide removals run even when no uniqueness group held the attribute, so an
		// id present only in indexes is still cleared.
		fAttributeCategoryModel.removeAttribute(anAttributeId);
		fUniquenessCategoryModel.removeAttribute(anAttributeId);
		fIndexCategoryModel.removeAttribute(anAttributeId);
	}
	
	//Provide the attribute for actual context
	public BaseAttributeModel getAttributeByName(String anName){
		return fAttributeCategoryModel.getAttributeByName(anName);
	}
	
	//Provide the attribute for actual context
	public BaseAttributeModel getAttributeById(String anId){
		return fAttributeCategoryModel.getAttributeById(anId);
	}
	
	//Provide the attribute for required context
	public BaseAttributeModel getAttributeByIdAndContext(String anId, String context){
		return fAttributeCategoryModel.getAttributeByIdAndContext(anId, context);
	}
	
	public BaseAttributeModel[] getAttributes(){
		return fAttributeCategoryModel.getAttributes();
	}
	
	public String[] getAttributeColumnHeaders(){
		return fAttributeCategoryModel.getColumnHeaders();
	}
	
	public int[] getAttributeColumnsWidth(){
		return fAttributeCategoryModel.getColumnLength();
	}
	
	public Collection getAttributeList(String attributeViewId){
		return fAttributeCategoryModel.childrenValues(attributeViewId);
	}
	
	public CellEditor[] getAttributeCellEditors(Table table) {
		return fAttributeCategoryModel.getCellEditors(table);
	}
	
	public void addUniquenessModel(LogicalUniquenessModel aUniqueModel){
		fUniquenessCategoryModel.addUniqueness(aUniqueModel);
	}
	
	public void removeUniqueness(String anID){
		fUniquenessCategoryModel.removeUniqueness(anID);
	}
	
	public BaseUniquenessModel[] getUniqueness(){
		return fUniquenessCategoryModel.getUniqueness();
	}
	
	public List getUniquenessList(){
		return fUniquenessCategoryModel.getUniquenessList();
	}
	
	public String[] getUniquenessColumnHeaders(){
		return fUniquenessCategoryModel.getColumnHeaders();
	}
	
	public int[] getUniquenessColumnsWidth(){
		return fUniquenessCategoryModel.getColumnLength();
	}

	public CellEditor[] getUniquenessCellEditors(Table table){
		return fUniquenessCategoryModel.getCellEditors(table);
	}
	
	public BaseUniquenessModel getUniquenessModelById(String anId){
		return fUniquenessCategoryModel.getUniquenessModelById(anId);
	}
	
	public BaseUniquenessModel getUniquenessModelByName(String aName){
		return fUniquenessCategoryModel.getUniquenessModelByName(aName);
	}
	
	//called from parent during creating connections (no database action, just add)
	public void addChildAssociation(ConnectionPartModel aChildConnectionPartModel) throws UnsupportedOperationException{		
		// Goes straight to applyChildAssociation, so adding an association also creates its cloned
		// attributes.
		applyChildAssociation(aChildConnectionPartModel);
	}
	
	//might be called from parent (noDB) or else from merged child (during db access)
	public void applyChildAssociation(ConnectionPartModel aChildConnectionPartModel) throws UnsupportedOperationException{

		//create and add connection to child connection model
		if(!fChildAssociationCategoryModel.hasAssociation(aChildConnectionPartModel.getAssociation().getId()))
			fChildAssociationCategoryModel.addChildConnectionPartModel(aChildConnectionPartModel);
		applyAssociationModel(aChildConnectionPartModel);
	}
	
	//called from database if child looked up from database
	public IClonedAttribute mergeChildAssociationFromDb(ConnectionPartModel child, List namesList){
		
		//column name to cloned-attribute for return
		IClonedAttribute retClonedAttribute = null;
		
		//get list of corresponding parent attributes in uniqueness
		List uniqueness = child.getParentEntityPartModel().getUniquenessModelById(child.getAssociation().getParentModel().getUniqueId()).getAttributeList();
		// A size mismatch is only logged; the loop still runs over namesList, so positions beyond
		// a shorter uniqueness list fail with IndexOutOfBoundsException and are caught one by one.
		if(uniqueness.size() != namesList.size()){
			Logger.error(getClass().getName(), "Merging child from db encounters different list sizes for current and referenced attributes.");
		}
		
		//create cloned attributes and replace attributes
		for(int i=0; i<namesList.size(); i++){
			// Each position is handled on its own; a name with no attribute here throws
			// NullPointerException, which is logged, and the loop moves on to the next position.
			try{
				//getAttribute for similar named cloned attribute from instance
				BaseAttributeModel identAtt = fAttributeCategoryModel.getAttributeByName((String)namesList.get(i));
				
				//#1 Create cloned attributes
				BaseAttributeModel baseReferencingAttribute = (BaseAttributeModel) uniqueness.get(i);
				LogicalClonedAttributeModel referencingAttribute = fAttributeCategoryModel.replaceWithClonedAttributeModel(identAtt.getId(), (String)namesList.get(i), child.getAssociation().getId(), baseReferencingAttribute);
				
				//set return value
				retClonedAttribute = referencingAttribute;
				
				//#2 Replace all occurrence of this attribute in uniqueness
				fUniquenessCategoryModel.replaceAttributeWithClonedAttribute(identAtt, referencingAttribute);
				
				//#3 Replace all occurrence of this attribute in parent associations
				fParentAssociationCategoryModel.replaceAttributeWithClonedAttribute(i, identAtt, referencingAttribute);
				
				// The old attribute is swapped for the clone in the uniqueness, parent and child
				// association categories and in the association's child model, so identAtt must
				// still be the original object through all these calls.
				fChildAssociationCategoryModel.replaceAttributeWithClonedAttribute(identAtt, referencingAttribute);
				
				//replace attribute of uniqueness within this application
				child.getAssociation().getChildModel().replaceOrAddReferencingAttribute(identAtt.getId(), referencingAttribute);
			}
			catch(NullPointerException e){
				Logger.error(getClass().getName(),e.toString(),e);
			}
			catch(IndexOutOfBoundsException e){
				Logger.error(getClass().getName(),e.toString(),e);
			}
		}
		
		//add to childAssocModel
		if(!fChildAssociationCategoryModel.hasAssociation(child.getAssociation().getId()))
			fChildAssociationCategoryModel.addChildConnectionPartModel(child);
		// Runs after the replacements, so any clone above that the attribute category lists under
		// this association id and that references a parent uniqueness attribute counts as
		// existing, and only uncovered parent attributes get new clones.
		applyAssociationModel(child);
		
		return retClonedAttribute;
	}
	
	//remove all references to that association
	public void removeChildAssociation(ConnectionPartModel aChildConnectionPartModel){
		// The removal returns null when the part was not registered; then no clones are removed,
		// but the parent associations below are still refreshed.
		ConnectionPartModel cpm = fChildAssociationCategoryModel.removeChildConnectionPartModel(aChildConnectionPartModel);
		if(cpm != null){
			// Each clone tied to the association leaves the uniqueness and index categories before
			// the attribute category, so no group keeps an id whose attribute is gone.
			List cloneIds = fAttributeCategoryModel.getClonedAttributeIds(cpm.getAssociation().getId());
			
			Iterator it = cloneIds.iterator();
			while(it.hasNext()){
				//clone-attributes of all connections
				String next = it.next().toString();
				fUniquenessCategoryModel.removeAttribute(next);
				fIndexCategoryModel.removeAttribute(next);
				fAttributeCategoryModel.removeAttribute(next);

			}
		}
		
		//update inherited attributes for parent associations
		ConnectionPartModel[] parentAssoc = getParentAssociations();
		for(int i=0; i<parentAssoc.length; i++){
			parentAssoc[i].updateInheritedAttributes();
		}
	}
	
	//Makes parentAttributes unique for this entity. if parent attribute is new, a new cloned attribute is created. if a parent attributes is deleted, the previous cloned attribute is deleted here
	//in uniqueness, attributes are reference types (ids or reference), in ConnectionPart attributes are clone types (lightweight type)
	private void applyAssociationModel(ConnectionPartModel aChildConnectionPartModel) throws UnsupportedOperationException{
		
		//get list of corresponding parent attributes in uniqueness
		List uniqIds = aChildConnectionPartModel.getAssociation().getParentModel().getParentEntityPartModel().getUniquenessModelById(aChildConnectionPartModel.getAssociation().getParentModel().getUniqueId()).getAttributeIdList();
		
		//collect childIDs whose parentIDs are no more resident
		List childRemoveIds = fAttributeCategoryModel.getClonedAttributeIds(aChildConnectionPartModel.getAssociation().getId());
		// Reconciliation makes three passes over the parent's uniqueness ids (uniqIds) and all of
		// this part's clones for the association (childRemoveIds, despite its name): collect stale
		// clones, create missing ones, remove the stale ones. Example: group [A, B] with clones
		// referencing A and C puts C's clone in cloneRemoveIds, creates a clone for B and keeps
		// A's.
		List cloneRemoveIds = new ArrayList();
		Iterator it = childRemoveIds.iterator();
		while(it.hasNext()){
			String actChildId = it.next().toString();
			// Every id listed for the association is cast to IClonedAttribute; an id with no
			// attribute in the current context throws NullPointerException on the next line.
			IClonedAttribute att = (IClonedAttribute) getAttributeById(actChildId); 
			if(!uniqIds.contains(att.getReferencedAttributeId()))
				cloneRemoveIds.add(actChildId);
		}
		
		//add ConnectionPartAttribute
		it = uniqIds.iterator();
		while(it.hasNext()){
			String actParentAtt = it.next().toString();
			
			//is the attribute already in childEntityPart ???
			BaseAttributeModel existingAttribute = null;
			// Linear search over all clones of this association for one whose referenced id equals
			// the current parent attribute id, so cost grows with clone count times group size.
			Iterator in = childRemoveIds.iterator();
			while(in.hasNext()){
				BaseAttributeModel actChildAtt = getAttributeById(in.next().toString());
				if(actChildAtt.isClonedReferencingAttribute() && actParentAtt.equals(((IClonedAttribute)actChildAtt).getReferencedAttributeId())){
					existingAttribute = actChildAtt;
					break;
				}
			}
			
			//no cloned attribute for this parent attribute yet
			if(existingAttribute == null){
				// The map holds the association id as both key and value; the parent entity's
				// attribute must be a LogicalAttributeModel, or the cast below throws
				// ClassCastException.
				IndexedMap attributeConnectionIds = new IndexedMap();
				attributeConnectionIds.put(aChildConnectionPartModel.getAssociation().getId(), aChildConnectionPartModel.getAssociation().getId());
				//create new connection attribute
				LogicalClonedAttributeModel connectionAttribute = new LogicalClonedAttributeModel((LogicalAttributeModel) aChildConnectionPartModel.getParentEntityPartModel().getAttributeById(actParentAtt), attributeConnectionIds, this);
				fAttributeCategoryModel.addAttribute(connectionAttribute);
				
				//add referenced Attribute to uniqueness in childModel of association
				aChildConnectionPartModel.getAssociation().getChildModel().addReferecingAttribute(connectionAttribute.getId());
			}
		}
		
		//remove ConnectionPartAttribute
		it = cloneRemoveIds.iterator();
		while(it.hasNext()){
			String actChildAtt = it.next().toString();
			
			//removing cloned attribute from all uniqueness, also from connectionParts	
			fUniquenessCategoryModel.removeAttribute(actChildAtt);
			fIndexCategoryModel.removeAttribute(actChildAtt);
			
			BaseAttributeModel bAtt = fAttributeCategoryModel.getAttributeById(actChildAtt);
			// Only clones flagged as cloned referencing attributes are deregistered from the
			// association's child model.
			if(bAtt.isClonedReferencingAttribute()){
				aChildConnectionPartModel.getAssociation().getChildModel().removeReferencingAttribute(bAtt.getId());
			}
			
			//remove cloned attribute from attributeCategoryModel
			fAttributeCategoryModel.removeAttribute(actChildAtt);
		}
	}
	
	public ConnectionPartModel[] getChildAssociations(){
		return fChildAssociationCategoryModel.getChildConnectionPartModels();
	}
	
	public List getChildAssociationList(){
		return fChildAssociationCategoryModel.getOrderedElements();
	}
	
	public String[] getChildAssociationColumnHeaders(){
		return fChildAssociationCategoryModel.getColumnHeaders();
	}
	
	public int[] getChildAssociationColumnsWidth(){
		return fChildAssociationCategoryModel.getColumnLength();
	}
	
	public CellEditor[] getChildAssociationCellEditors(Table table) {
		return fChildAssociationCategoryModel.getCellEditors(table);
	}
	
	public boolean hasChildAssociation(String anId){
		boolean success = false;
		if(fChildAssociationCategoryModel.hasAssociation(anId))
			success = true;
		return success;
	}
	
	//called from methods from parent entityPart
	public void addParentAssociation(ConnectionPartModel aParentConnectionPartModel){
		// Only registers the part; unlike the child side, no cloned attributes are created or
		// removed.
		fParentAssociationCategoryModel.addParentConnectionPartModel(aParentConnectionPartModel);
	}
	
	//called from methods from parent entityPart
	public void removeParentAssociation(ConnectionPartModel aParentConnectionPartModel){
		fParentAssociationCategoryModel.removeParentConnectionPartModel(aParentConnectionPartModel);
	}
	
	public ConnectionPartModel[] getParentAssociations(){
		return fParentAssociationCategoryModel.getParentConnectionPartModels();
	}
	
	public List getParentAssociationList(){
		return fParentAssociationCategoryModel.childrenValues();
	}
	
	@Override
	public String getName(){
		return getEntityName();
	}
	
	@Override
	public void setName(String partName){
		setEntityName(partName);
	}
	
	//returns total Number of Associations(parent and child) to the entity
	public int getAssociationCount(String entityViewId){
		// Sum of both categories' counts for the same view id, so a link held by both categories
		// counts twice.
		return fParentAssociationCategoryModel.getChildCount(entityViewId) + fChildAssociationCategoryModel.getChildCount(entityViewId);
	}
	
	//returns number of mandatory and optional not inherited attributes (clone attributes)
	//For each connectionmodel (association) there are a number of cloned parentAttributes (inherited). If all attributes are mandatory --> position "1", else "0..1"
	public String getParentCardinalityAsString(ConnectionPartModel aConnectionModel){
		// Counts the clones held by the connection's child entity for this association, which need
		// not be this part. Example: three clones, two mandatory and one whose id is not found,
		// give mandatory 2, optional 0, attributeNo 3, so "?"; all three mandatory give "1", none
		// mandatory "01".
		StringBuffer card = new StringBuffer();
		int mandatory = 0;
		int optional = 0;
		int attributeNo = 0;
		Iterator it = aConnectionModel.getChildEntityPartModel().getAttributeCategoryModel().getClonedAttributeIds(aConnectionModel.getAssociation().getId()).iterator();

		//count mandatory and optional inherited attributes
		while(it.hasNext()){
			// Counted before the lookup, so a clone that cannot be found still raises attributeNo
			// and, being neither mandatory nor optional, forces "?".
			attributeNo++;
			String attributeId = it.next().toString();
			BaseAttributeModel attributeModel = aConnectionModel.getChildEntityPartModel().getAttributeById(attributeId);
			if(attributeModel != null){
				if(attributeModel.getMandatory()) mandatory++;
				else optional++;
				Logger.debug(this.getClass().getName(),"Attribute "+attributeModel.getName()+" is mandatory "+attributeModel.getMandatory().toString()+" for context "+attributeModel.getContext());
			}
			else
				Logger.error(getClass().getName(),"BaseAttribute for id: "+attributeId+"not found in Entity: "+getName());
		}
		//extract cardinality
		if(mandatory == attributeNo)
			card.append("1");
		else if (optional == attributeNo)
			card.append("01");
		else
			card.append("?");
		
		return card.toString();
	}
	
	//returns number of not inherited attributes (clone attributes)
	//For each connectionmodel (association) there are a number of cloned parentAttributes (inherited). So only one to many connections are allowed. Many-to-many is not allowed
	//check this: All attribute of an uniqueness in child are clone-attributes --> than "01" else "0..*"
	public String getChildCardinalityAsString(ConnectionPartModel aConnectionModel){
		// Result is "01" when some uniqueness group of this part consists exactly of the
		// association's clones, otherwise "01*". Example: clones [x, y] against groups [a, b] and
		// [y, x]: the first passes the size check but keeps both ids, the second is emptied, so
		// "01".
		StringBuffer card = new StringBuffer();
		boolean isUnique = false;
		
		//get cloned attribute keys
		List connectionAttributeIds = fAttributeCategoryModel.getClonedAttributeIds(aConnectionModel.getAssociation().getId());
		
		//check all uniqueness models
		List uniquenessModelList = getUniquenessList();
		Iterator uniquenessIt = uniquenessModelList.iterator();
		while(uniquenessIt.hasNext()){

			BaseUniquenessModel uniquenessModel = (BaseUniquenessModel) uniquenessIt.next();
			List uniqueAttributeList = uniquenessModel.getAttributeIdList();
			
			// The size check stops a group that is a strict subset of the clones from counting:
			// clones [x, y] against group [x] would be emptied by removeAll without it.
			if(connectionAttributeIds.size() != uniqueAttributeList.size()) continue;
			
			uniqueAttributeList.removeAll(connectionAttributeIds);
			
			//if list is empty, all uniqueness-attributes are clone-attributes of this connection
			if(uniqueAttributeList.size() == 0){
				isUnique = true;
				break;
			}
		}
		
		//extract cardinality
		card.append("01");
		if(!isUnique)
			card.append("*");
		return card.toString();
	}
	
	/**
	 * Writes the owning parent, the context and the seven submodels in this fixed order without
	 * defaultWriteObject; readObject must read them back in exactly this order and with these
	 * types.
	 */
	private void writeObject(ObjectOutputStream s) throws IOException
	{
		//member
		s.writeObject(fParentModel);
		s.writeObject(fContext);
		//submodels
		s.writeObject(fEntityCategoryModel);
		s.writeObject(fAttributeCategoryModel);
		s.writeObject(fUniquenessCategoryModel);
		s.writeObject(fChildAssociationCategoryModel);
		s.writeObject(fParentAssociationCategoryModel);
		s.writeObject(fValidationCategoryModel);
		s.writeObject(fIndexCategoryModel);
	}

	/**
	 * A reordered read shifts every later field and fails with ClassCastException. The constructor
	 * does not run on deserialization, so the submodels are exactly the ones read from the stream.
	 */
	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException
	{
		//member
		fParentModel = (ParentModel) s.readObject();
		fContext = (String) s.readObject();
		//submodels
		fEntityCategoryModel = (EntityCategoryModel) s.readObject();
		fAttributeCategoryModel = (AttributeCategoryModel) s.readObject();
		fUniquenessCategoryModel = (UniquenessCategoryModel) s.readObject();
		fChildAssociationCategoryModel = (ChildAssociationCategoryModel) s.readObject();
		fParentAssociationCategoryModel = (ParentAssociationCategoryModel) s.readObject();
		fValidationCategoryModel = (ValidationCategoryModel) s.readObject();
		fIndexCategoryModel = (IndexCategoryModel) s.readObject();
	}
	
	//creates a map with common BaseAssociationModels between this and the given entity model
	//the keys are from the parent associations
	public Map getCommenAssociations(EntityPartModel aPartModel){
		// Walks the parent-association keys in their stored order and keeps entries that are
		// BaseAssociationModel whose child model's child entity part has the given part's id;
		// other entry types are skipped, and the HashMap result keeps no order.
		Map commonList = new HashMap();
		Iterator it = fParentAssociationCategoryModel.getOrderedChildKeys().iterator();
		while(it.hasNext()){
			String actKey = it.next().toString();
			ChangeRecordModel r = fParentAssociationCategoryModel.getChildByKey(actKey);
			if(r instanceof BaseAssociationModel && aPartModel.getId().equals(((BaseAssociationModel)r).getChildModel().getChildEntityPartModel().getId()))
				commonList.put(actKey, r);
		}
		return commonList;
	}
	
	@Override
	public String getContext(){
		return fContext;
	}
	
	//Router methods (direct call child (= submodels))
	protected void setContext(String aContext){
		// Pushes the new context into all seven submodels so later lookups such as
		// getAttributeById resolve against it.
		fContext = aContext;
		fEntityCategoryModel.setContext(aContext);
		fAttributeCategoryModel.setContext(aContext);
		fUniquenessCategoryModel.setContext(aContext);
		fChildAssociationCategoryModel.setContext(aContext);
		fParentAssociationCategoryModel.setContext(aContext);
		fValidationCategoryModel.setContext(aContext);
		fIndexCategoryModel.setContext(aContext);
	}
	
	protected void removeContext(String context){
		// Drops the context's data from each submodel; fContext itself stays as it is, even when
		// it names the removed context.
		fEntityCategoryModel.removeContext(context);
		fAttributeCategoryModel.removeContext(context);
		fUniquenessCategoryModel.removeContext(context);
		fChildAssociationCategoryModel.removeContext(context);
		fParentAssociationCategoryModel.removeContext(context);
		fValidationCategoryModel.removeContext(context);
		fIndexCategoryModel.removeContext(context);
	}

	
	//child associations are not merged here
	public void mergeModels(int level, MergeContexts contexts){
		// The same level and contexts go to each submodel in a fixed order, attributes before the
		// uniqueness, parent association and index models that refer to attribute ids.
		fEntityCategoryModel.mergeModels(level, contexts);
		fAttributeCategoryModel.mergeModels(level, contexts);
		fUniquenessCategoryModel.mergeModels(level, contexts);
		fParentAssociationCategoryModel.mergeModels(level, contexts);
		fValidationCategoryModel.mergeModels(level, contexts);
		fIndexCategoryModel.mergeModels(level, contexts);
	}
	
	public AttributeCategoryModel getAttributeCategoryModel(){
		return fAttributeCategoryModel;
	}
	
	public ChildAssociationCategoryModel getChildAssociationCategoryModel(){
		return fChildAssociationCategoryModel;
	}
	
	public EntityCategoryModel getEntityCategoryModel(){
		return fEntityCategoryModel;
	}
	
	public ParentAssociationCategoryModel getParentAssociationCategoryModel(){
		return fParentAssociationCategoryModel;
	}
	
	public UniquenessCategoryModel getUniquenessCategoryModel(){
		return fUniquenessCategoryModel;
	}
	
	public IndexCategoryModel getIndexCategoryModel(){
		return fIndexCategoryModel;
	}
	
	public BaseIndexModel[] getIndexes(){
		return fIndexCategoryModel.getIndexes();
	}
	
	public void addIndex(BaseIndexModel index){
		fIndexCategoryModel.addIndex(index);
	}
	
	public void removeIndex(String indexId){
		fIndexCategoryModel.removeIndex(indexId);
	}
	
	public ValidationCategoryModel getValidationCategoryModel(){
		return fValidationCategoryModel;
	}
	
	public BaseValidationModel[] getValidations(){
		return fValidationCategoryModel.getValidations();
	}
	
	public void addValidation(BaseValidationModel validation){
		fValidationCategoryModel.addValidation(validation);
	}
	
	public void removeValidation(String validationId){
		fValidationCategoryModel.removeValidation(validationId);
	}
	
	//*************************************************************************************************************
	//deep copy through serialization
	public ChangeRecordModel createClonedModel(){
		// Returns null if any step throws, including a non-serializable object anywhere in the
		// graph; the exception is only logged. Because writeObject includes fParentModel, the copy
		// carries a deserialized copy of the parent model, not the original.
		ChangeRecordModel clonedObject = null;
		try{
			ByteArrayOutputStream bos = new ByteArrayOutputStream();

			ObjectOutputStream out = new ObjectOutputStream(bos);

			// write this model
			out.writeObject(this);

			// The object stream is closed before toByteArray so its buffered data is flushed into
			// bos.
			out.close();

			// Buffer der Daten
			byte[] buffer = bos.toByteArray();

			// read the copy back
			ByteArrayInputStream bis = new ByteArrayInputStream(buffer);

		    ObjectInputStream in = new ObjectInputStream(bis);

		    clonedObject = (ChangeRecordModel) in.readObject();

		    in.close();
		    bos.close();
		    bis.close();
		}
		catch (Exception e) {
			Logger.error(this.getClass().getName(), e.toString(),e);
		}
		return clonedObject;
	}
	//*************************************************************************************************************

	
	@Override
	public String getModelType(){
		// The model type, like the name, comes from the entity category's default entity.
		return getEntityCategoryModel().getDefaultEntity().getModelType();
	}
	
	public BaseModel getBaseModel(){
		return this;
	}
	
	/*
	 *	don't use super toString (ChangeRecordModel)
	 */
	@Override
	public String toString(){
		return getName();
	}

	public boolean hasChanged() {
		// True as soon as any submodel reports a change; evaluation stops at the first true, and
		// no flag of this part itself is consulted.
		return (
			fEntityCategoryModel.hasChanged() ||
			fAttributeCategoryModel.hasChanged() ||
			fUniquenessCategoryModel.hasChanged() ||
			fChildAssociationCategoryModel.hasChanged() ||
			fParentAssociationCategoryModel.hasChanged() ||
			fValidationCategoryModel.hasChanged() ||
			fIndexCategoryModel.hasChanged()
			) ? true : false;
		

	}
	
	public void setUnchanged(){
		// Clears the flags of all seven submodels, while setChanged below marks all seven, so both
		// keep hasChanged consistent with them.
		fEntityCategoryModel.setUnchanged();
		fAttributeCategoryModel.setUnchanged();
		fUniquenessCategoryModel.setUnchanged();
		fChildAssociationCategoryModel.setUnchanged();
		fParentAssociationCategoryModel.setUnchanged();
		fValidationCategoryModel.setUnchanged();
		fIndexCategoryModel.setUnchanged();
	}
	
	public void setChanged() {
		fEntityCategoryModel.setChanged();
		fAttributeCategoryModel.setChanged();
		fUniquenessCategoryModel.setChanged();
		fChildAssociationCategoryModel.setChanged();
		fParentAssociationCategoryModel.setChanged();
		fValidationCategoryModel.setChanged();
		fIndexCategoryModel.setChanged();
	}


}
