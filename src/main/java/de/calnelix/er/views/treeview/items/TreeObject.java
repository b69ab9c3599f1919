package de.calnelix.er.views.treeview.items;

/**
 * Item of the ER tree views. It carries the name shown in the tree, an optional suffix appended
 * to that name in the label, the key of its image in the plug-in image registry, the model object
 * it stands for and the tree parent it hangs under.
 */
public class TreeObject
{
	/**
	 * Name of the item; the views look items up by this name, without the suffix.
	 */
	private String fName = "";

	/**
	 * Text appended to the name in the label.
	 */
	private String fSuffix = "";

	/**
	 * Image registry key of the item's icon.
	 */
	private String fImage = null;

	/**
	 * Model object represented by this item.
	 */
	private Object fData = null;

	/**
	 * Parent item, set when the item is added to a tree parent.
	 */
	private TreeParent fParent = null;

	/**
	 * Constructor.
	 * 
	 * @param name
	 */
	public TreeObject(String name)
	{
		// The suffix stays "", so the label equals the name.
		fName = name;
	}

	/**
	 * Constructor.
	 * 
	 * @param name
	 * @param suffix
	 *            text appended to the name in the label
	 */
	public TreeObject(String name, String suffix)
	{
		fName = name;
		// Example: name "Id" and suffix " : int" give the label "Id : int".
		fSuffix = suffix;
	}

	public String getName()
	{
		return fName;
	}

	public void setName(String name)
	{
		fName = name;
	}

	public Object getData()
	{
		return fData;
	}

	public void setData(Object data)
	{
		fData = data;
	}

	public String getImage()
	{
		return fImage;
	}

	public void setImage(String image)
	{
		fImage = image;
	}

	public TreeParent getParent()
	{
		return fParent;
	}

	/**
	 * This is package-private, so only TreeParent sets or clears the link.
	 */
	void setParent(TreeParent parent)
	{
		fParent = parent;
	}

	/**
	 * The label of the item: its name followed directly by its suffix.
	 */
	@Override
	public String toString()
	{
		// A null name or suffix prints as "null", because of String concatenation.
		return fName + fSuffix;
	}
}
