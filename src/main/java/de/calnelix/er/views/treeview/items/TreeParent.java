package de.calnelix.er.views.treeview.items;

import java.util.ArrayList;
import java.util.List;

/**
 * Tree item holding child items. Adding a child makes this item its parent; removing the
 * children releases them from it.
 */
public class TreeParent extends TreeObject
{
	/**
	 * Child items in the order they were added.
	 */
	private List<TreeObject> fChildren = new ArrayList<TreeObject>();

	/**
	 * Constructor.
	 * 
	 * @param name
	 */
	public TreeParent(String name)
	{
		super(name);
	}

	public void addChild(TreeObject child)
	{
		// No check for duplicates: a child added twice is listed twice. A child added to a second
		// parent stays in the first parent's list, and its parent link is the last one set.
		fChildren.add(child);
		child.setParent(this);
	}

	/**
	 * Remove all children from this item.
	 */
	public void removeAll()
	{
		for (TreeObject child : fChildren)
		{
			// The links are cleared before the list, so the removed children no longer point to
			// this item.
			child.setParent(null);
		}
		fChildren.clear();
	}

	public TreeObject[] getChildren()
	{
		// The array is a copy, so changing it leaves the child list unchanged.
		return fChildren.toArray(new TreeObject[fChildren.size()]);
	}

	public boolean hasChildren()
	{
		return fChildren.size() > 0;
	}
}
