/*
 * Holds an entity's child-side associations as ConnectionPartModel values keyed by association id,
 * with the context copied from the parent. It offers lookups by association id, association name
 * or child entity id, association table settings taken from StaticHelpers, and change flags that
 * read and write each association's own flag. compare builds change records against another
 * instance in three passes: create, then delete, then modify. Change sequence numbers are
 * therefore assigned in that order. The merge methods and removeContext do nothing.
 */
package de.calnelix.er.models.categories;

import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.ConnectionPartModel;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.changerecords.BaseChangeRecord;
import de.calnelix.er.models.changerecords.CreateChangeRecord;
import de.calnelix.er.models.changerecords.DeleteChangeRecord;
import de.calnelix.er.models.entitymodels.BaseAssociationModel;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.models.entitymodels.ChildAssociationEndPointModel;
import de.calnelix.er.models.entitymodels.EntityModelBase;
import de.calnelix.er.models.entitymodels.LogicalClonedAttributeModel;
import de.calnelix.er.models.entitymodels.merger.MergeContexts;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.StaticHelpers;
import de.calnelix.er.views.dialogs.PhysicalAssociationPropertiesDialog;
import de.calnelix.er.views.tableview.ErDialogCellEditor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Table;

public class ChildAssociationCategoryModel extends BaseCategoryModel implements Serializable {

	public ChildAssociationCategoryModel(EntityPartModel parent) {
		super(parent);
		fContext = parent.getContext();
	}

	/**
	 * Overrides the base lookup because the children here are ConnectionPartModels, not adapters.
	 * It matches on the association name, the first match in order wins, and no match gives null.
	 */
	public ChangeRecordModel getChildByKey(String key) {
		Iterator iter = fChildren.orderedKeys().iterator();
		BaseAssociationModel record = null;
		while(iter.hasNext())
		{
			ConnectionPartModel tempRecord = (ConnectionPartModel)fChildren.get(iter.next());
			BaseAssociationModel assoc = tempRecord.getAssociation();
			if(key.equals(assoc.getName()))
			{
				record = assoc;
				break;
			}
		}
		return record;
	}
	/**
	 * The array length is the association column count for the context. An entry is null where
	 * createCellEditor yields no editor.
	 */
	public CellEditor[] getCellEditors(Table child)
	{
		int colCount = StaticHelpers.getAssociationColumnCount(fContext);
		CellEditor[] editors = new CellEditor[colCount];
		for(int i = 0; i <colCount; i++)
		{
			editors[i] = createCellEditor(i, child);
		}
		return editors;
	}
	
	public String[] getColumnHeaders()
	{
		return StaticHelpers.getAssociationColumns(fContext);
	}

	public int[] getColumnLength()
	{
		return StaticHelpers.getAssociationColumnLength(fContext);
	}

	public ConnectionPartModel[] getChildConnectionPartModels()
	{
		List connList = fChildren.orderedValues();
		// The array order follows the order of fChildren.
		return (ConnectionPartModel[]) connList.toArray(new ConnectionPartModel[fChildren.size()]);
	}
	
	public boolean[] getColumnModifiable()
	{
		return StaticHelpers.getChildAssociationModifiable(fContext);
	}
	/**
	 * Parallel to getChildConnectionPartModels: index i holds the child end point of the i-th
	 * connection.
	 */
	public ChildAssociationEndPointModel[] getChildAssociationModels() {
		ConnectionPartModel[] c = getChildConnectionPartModels();
		ChildAssociationEndPointModel[] models = new ChildAssociationEndPointModel[c.length];
		for(int i = 0; i < models.length; i++)
		{
			models[i] = c[i].getAssociation().getChildModel();
		}
		return models;
	}

	public void addChildConnectionPartModel(ConnectionPartModel connection) {
		// Keyed by association id, so adding a connection whose id is already present is silently
		// ignored and the stored one stays.
		if (!fChildren.containsKey(connection.getAssociation().getId())) {
			fChildren.put(connection.getAssociation().getId(), connection);
		}
	}

	/**
	 * Returns the removed connection, or null when no child has that association id.
	 */
	public ConnectionPartModel removeChildConnectionPartModel(ConnectionPartModel connection) {
		if (fChildren.containsKey(connection.getAssociation().getId())) {
			return (ConnectionPartModel) fChildren.remove(connection.getAssociation().getId());
		} else {
			return null;
		}
	}

	/**
	 * Linear scan comparing each association's id. The first match is returned, no match gives
	 * null, and a null argument throws NullPointerException.
	 */
	public ConnectionPartModel getChildConnectionPartModelById(String associationId) {
		Iterator iter = fChildren.orderedValues().iterator();
		ConnectionPartModel record = null;
		while(iter.hasNext())
		{
			ConnectionPartModel tempRecord = (ConnectionPartModel)iter.next();
			BaseAssociationModel tempAssoc = tempRecord.getAssociation();
			if(associationId.equals(tempAssoc.getId()))
			{
				record = tempRecord;
				break;
			}
		}
		return record;		
	}

	public ConnectionPartModel getChildConnectionPartModelByName(String associationName) {
		Iterator iter = fChildren.orderedValues().iterator();
		ConnectionPartModel record = null;
		while(iter.hasNext())
		{
			ConnectionPartModel tempRecord = (ConnectionPartModel)iter.next();
			BaseAssociationModel assoc = tempRecord.getAssociation();
			if(associationName.equals(assoc.getName()))
			{
				record = tempRecord;
				break;
			}
		}
		return record;		
	}
	
	/**
	 * True if any association's child end point leads to the entity with this id.
	 */
	public boolean hasChild(String entityId) {
		ConnectionPartModel[] l = getChildConnectionPartModels();
		for(int i = 0; i < l.length; i++)
		{
			if (entityId.equals(l[i].getAssociation()
					.getChildModel().getChildEntityPartModel().getId()))
			{
				return true;
			}
		}
		return false;
	}
	/**
	 * Several associations can lead to the same child entity; for example, two foreign keys to
	 * entity X give 2 for X's id.
	 */
	public int getChildCount(String entityId) {
		int childCount = 0;
		ConnectionPartModel[] l = getChildConnectionPartModels();
		for(int i = 0; i < l.length; i++)
		{
			if (entityId.equals(l[i].getAssociation()
					.getChildModel().getChildEntityPartModel().getId()))
			{
				childCount++;
			}
		}
		return childCount;
	}
	
	
	protected void mergeModels(int mergeType, MergeContexts contexts, EntityModelBase source, EntityModelBase target) {
	}
	public void mergeModels(int mergeType, MergeContexts fMergeContexts) {
	}

	/**
	 * The editor kind for each column comes from StaticHelpers: 0 gives a text editor and 3 a
	 * dialog editor. The dialog editor gets a PhysicalAssociationPropertiesDialog only outside the
	 * "Logical" context. Other codes, or a disposed table, give null.
	 */
	protected CellEditor createCellEditor(int colNumber, Table child) {
		CellEditor editor = null;
		if (!child.isDisposed()) {
			switch(StaticHelpers.getChildAssociationCellEditors(fContext)[colNumber])
			{
			case 0:
				editor = new TextCellEditor(child);
				break;
			case 3:
				editor = new ErDialogCellEditor(child);
				if (!"Logical".equals(fContext)) {
					editor = new ErDialogCellEditor(child);
					((ErDialogCellEditor)editor).setDialog(
							new PhysicalAssociationPropertiesDialog(fContext, child));
				}
					break;
			default:
				editor = null;
				break;
			}
		}
		return editor ;
	}


	public void compare(ElementPath path, IndexedMap result, BaseCategoryModel afterModel) {
		// afterModel must be a ChildAssociationCategoryModel, otherwise this cast throws
		// ClassCastException.
		ChildAssociationCategoryModel after = (ChildAssociationCategoryModel) afterModel;
//		Changerecord: Create FK, delete FK
//				- based on association id: only in this model? CREATE
//				- only in the other model? DELETE
//			  modified FKs are compared by the compare() method of the assoc model
		searchAssocsToCreate(path, result, after.getOrderedElements());
		searchAssocsToDelete(path, result, after);
		searchAssocsToModify(path, result, after);
	}
	/**
	 * For each connection in the other model, the association with the same id here is compared
	 * with it. Ids found on only one side are skipped because the create and delete passes cover
	 * them.
	 */
	private void searchAssocsToModify(ElementPath path,
			IndexedMap result, ChildAssociationCategoryModel after) {
		ConnectionPartModel con1;
		BaseAssociationModel before, assoc2;
		Iterator iter2 = after.getOrderedElements().iterator();
		while (iter2.hasNext()) {
			assoc2 = ((ConnectionPartModel) iter2.next()).getAssociation();
			con1 = getChildConnectionPartModelById(assoc2.getId());
			if (con1 != null) {
				before = con1.getAssociation();
				before.compare(path, result, assoc2);
			}
		}
	}
	/**
	 * Creates delete change records for the associations that exist in the other model but not in this one.
	 * @param path
	 * @param result
	 * @param after
	 */
	private void searchAssocsToDelete(ElementPath path, IndexedMap result,
			ChildAssociationCategoryModel after) {
		Iterator iter;
		BaseAssociationModel assoc = null;
		List alist = after.getOrderedElements();
		List blist = getOrderedElements();
		alist.removeAll(blist);
		// One path is shared by every delete record. Its segment is the fixed "Association",
		// whereas create records use each association's own model type.
		ElementPath pathTemp = new ElementPath(path);
		pathTemp.appendPath("Association");
		pathTemp.appendPath("ForeignKey");
		pathTemp.appendPath("Delete");
		alist = removeAssocsFromAssocList(alist, blist); 
		iter = alist.iterator();
		while(iter.hasNext())
		{
			Object id = iter.next();
			// The id comes from the id set difference, so it exists in after and this lookup finds
			// it.
			assoc = after.getChildConnectionPartModelById( id.toString() ).getAssociation();
			BaseChangeRecord bc = new DeleteChangeRecord(pathTemp, 
							assoc,
							getParent().getParentModel().getUniqueIdentifierProvider().getNextChangeSequence());
			// Each record takes the next change sequence from the provider reached through the
			// parent's parent model, and is stored under that sequence as a Long key.
			result.put(new Long(bc.getChangeSequence()), bc);
			
		}
	}
	/**
	 * blist holds the other model's connections. Ids present here but absent there become
	 * CreateChangeRecords; for example, ids {A, B} here and {B} there give one record, for A.
	 */
	private void searchAssocsToCreate(ElementPath path, IndexedMap result, List blist) {
		BaseAssociationModel assoc = null;
		List alist = getOrderedElements();

		Iterator iter = removeAssocsFromAssocList(alist, blist).iterator();
		while(iter.hasNext())
		{// go through list and create them
			Object id = iter.next();
			assoc = this.getChildConnectionPartModelById( id.toString() ).getAssociation();
			// A fresh path is built for each record because the segment after the base path is
			// that association's model type.
			ElementPath pathTemp = new ElementPath(path);
			pathTemp.appendPath(assoc.getModelType());
			pathTemp.appendPath("ForeignKey");
			pathTemp.appendPath("Create");
			BaseChangeRecord bc = new CreateChangeRecord(pathTemp, assoc, 
					getParent().getParentModel().getUniqueIdentifierProvider().getNextChangeSequence());
			result.put(new Long(bc.getChangeSequence()), bc);
		}
	}

	// List of IDs!
	private List removeAssocsFromAssocList(List alist, List blist) {
		// list A may contain associations that are not unique and therefore will
		// appear only once within the result
		Iterator iter = null;
		ConnectionPartModel assoc = null;
		String id;
		
		ArrayList result = new ArrayList();
		// TreeSet drops duplicate ids and sorts them as Strings, so the result comes out in id
		// order, not model order. For example, a = [C, A, C] and b = [A] give [C].
		Set aset = new TreeSet();
		iter = alist.iterator();
		while(iter.hasNext())
		{
			assoc = (ConnectionPartModel)iter.next();
			id = assoc.getAssociation().getId();
			aset.add(id);
		}
		Set bset = new TreeSet();
		iter = blist.iterator();
		while(iter.hasNext())
		{
			assoc = (ConnectionPartModel)iter.next();
			id = assoc.getAssociation().getId();
			bset.add(id);
		}
		
		aset.removeAll(bset);
		Iterator iter1 = aset.iterator();
		while (iter1.hasNext())
		{
			result.add(iter1.next());
		}
		return result;
	}
	
	/**
	 * Linear scan by association id; true on the first match.
	 */
	public boolean hasAssociation(String referencedAssocId) {

		ConnectionPartModel[] l = getChildConnectionPartModels();
		for(int i = 0; i < l.length; i++)
		{
			if (referencedAssocId.equals(l[i].getAssociation().getId()))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Only end points that already reference clonedAttr are changed: each gets
	 * replaceOrAddReferencingAttribute with attr's id and clonedAttr. All other end points are
	 * left as they are.
	 */
	public void replaceAttributeWithClonedAttribute(BaseAttributeModel attr, LogicalClonedAttributeModel clonedAttr) {
		ChildAssociationEndPointModel[] models = getChildAssociationModels();
		for(int i = 0; i<models.length; i++)
		{
			if (models[i].hasReferencingAttribute(clonedAttr))
			{
				models[i].replaceOrAddReferencingAttribute(attr.getId(), clonedAttr);
			}
		}
		
	}
	/**
	 * Stops at the first association flagged as changed; with no children the result is false.
	 */
	public boolean hasChanged() {
		boolean hasChanged = false;
		ConnectionPartModel[] list = getChildConnectionPartModels();
		for (int i = 0; i < list.length; i++) {
			if (list[i].getAssociation().getHasChanged()) {
				hasChanged = true;
				break;
			}
		}
		return hasChanged;
	}
	
	/**
	 * Clears the flag on every association, so a later hasChanged() returns false until one is set
	 * again.
	 */
	public void setUnchanged() {
		ConnectionPartModel[] list = getChildConnectionPartModels();
		for (int i = 0; i < list.length; i++) {
			list[i].getAssociation().setHasChanged(false);
		}
	}
	
	public void setChanged() {
		ConnectionPartModel[] list = getChildConnectionPartModels();
		for (int i = 0; i < list.length; i++) {
			list[i].getAssociation().setHasChanged(true);
		}
	}
	
	public void removeContext(String context) {
	}
	
}
