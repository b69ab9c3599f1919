/*
 * Abstract base for a category of children kept in an ordered IndexedMap under one parent
 * EntityPartModel, with a current context string that starts as "Logical". Subclasses supply the
 * table layout, cell editors, merging, comparison and change flags. The base gives ordered access
 * to keys and values, reorders children with moveUp/moveDown, and serializes the context, parent
 * and children by hand. getAdapters treats each child as an IErModelAdapter and collects the model
 * that adapter holds for a given context.
 */
package de.calnelix.er.models.categories;

import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.adapters.IErModelAdapter;
import de.calnelix.er.models.entitymodels.EntityContainedModel;
import de.calnelix.er.models.entitymodels.EntityModelBase;
import de.calnelix.er.models.entitymodels.merger.MergeContexts;
import de.calnelix.er.utils.ERConstants;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.IndexedMap;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Table;

public abstract class BaseCategoryModel implements ERConstants, Serializable {

	protected EntityPartModel fParent = null;
	/**
	 * Insertion order is kept and is what getOrderedChildKeys and getOrderedElements return;
	 * moveUp and moveDown change that order.
	 */
	protected IndexedMap fChildren = new IndexedMap();
	protected String fContext = "Logical";

	
    public BaseCategoryModel()
    {
    }
    public BaseCategoryModel(EntityPartModel parent)
    {
    	fParent = parent;
    }

	/**
	 * Every value in fChildren must be an IErModelAdapter or the cast fails. Results follow key
	 * order, and children with no model for the context are skipped, so the result can be shorter
	 * than getChildCount().
	 */
	protected Collection getAdapters(String context)
	{
		Collection adaptables = new ArrayList();
		Iterator childs = fChildren.orderedKeys().iterator();
		while (childs.hasNext()) {
			IErModelAdapter adapter = (IErModelAdapter) fChildren.get(childs.next());
			Object adaptable = adapter.getAdaptableModel(context);
			if (adaptable != null)
			{
				adaptables.add(adaptable);
			}			
		}
		return adaptables;
	}
	
	public List getOrderedChildKeys() {
		return fChildren.orderedKeys();
	}
	
	/**
	 * Linear search over the models adapted for fContext, each cast to EntityContainedModel. The
	 * first one whose name equals key wins, none gives null, and a null key throws
	 * NullPointerException.
	 */
	public ChangeRecordModel getChildByKey(String key) {
		Collection coll = getAdapters(fContext);
		Iterator iter = coll.iterator();
		ChangeRecordModel record = null;
		EntityContainedModel tempRecord = null;
		while(iter.hasNext())
		{
			tempRecord = (EntityContainedModel)(iter.next());
			if(key.equals(tempRecord.getName()))
			{
				record = tempRecord;
				break;
			}
		}
		return record;
	}
	public List getOrderedElements()
	{
		return fChildren.orderedValues();
	}
	public int getChildCount()
	{
		return fChildren.size();
	}
	public abstract CellEditor[] getCellEditors(Table child);
	public abstract String[] getColumnHeaders();
	public abstract int[] getColumnLength();
	public abstract boolean[] getColumnModifiable();
	public abstract void mergeModels(int mergeType, MergeContexts fMergeContexts);
	protected abstract void mergeModels(int mergeType, MergeContexts contexts, EntityModelBase source, EntityModelBase target);
	protected abstract CellEditor createCellEditor(int i, Table child);
	public abstract void compare(ElementPath path, IndexedMap resultCA, BaseCategoryModel model);
	public abstract boolean hasChanged();
	public abstract void setUnchanged();
	public EntityPartModel getParent() {
		return fParent;
	}
    /**
     * Fields are written in the fixed order context, parent, children, and readObject reads them
     * in that same order. Changing one method without the other breaks reading saved data.
     */
    private void writeObject(ObjectOutputStream ostream)
	throws IOException
	{
		ostream.writeObject(fContext);
		ostream.writeObject(fParent);
		ostream.writeObject(fChildren);
	}

	private void readObject(ObjectInputStream istream)
	throws IOException, ClassNotFoundException
	{
		fContext = (String) istream.readObject();
		fParent = (EntityPartModel) istream.readObject();
		fChildren = (IndexedMap) istream.readObject();
	}
	
	public String getContext() {
		return fContext;
	}
	public void setContext(String context) {
		fContext = context;
	}
	
	/**
	 * Delegates to IndexedMap, which supplies the boolean result for both moveUp and moveDown.
	 */
	public boolean moveUp(Object key) 
	{
		return fChildren.moveUp(key);
	}
	
	public boolean moveDown(Object key) 
	{
		return fChildren.moveDown(key);
	}
	
	
}
