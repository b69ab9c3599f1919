/*
 * Shows the repeated postscript child elements of one XML element as an indexed array, all kept in
 * the XMLBeans store. An index counts postscript children only, from 0 in document order. Each
 * method takes the store monitor and runs check_orphaned before it acts. Readers return a new
 * array or a single child; writers replace the whole sequence, overwrite one slot, insert, append
 * or remove by position.
 */
package de.calnelix.ermtxmlSchema.impl;

import de.calnelix.ermtxmlSchema.PostScript;
import de.calnelix.ermtxmlSchema.PostScripts;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML postscripts.
 *
 * This is a complex type.
 */
public class PostScriptsImpl extends XmlComplexContentImpl implements
	PostScripts
{

    /**
     * Name that picks out postscript children among all the element's content.
     */
    private static final QName POSTSCRIPT = new QName(
	    "http://www.calnelix.de/ERMTXMLSchema", "postscript");

    public PostScriptsImpl(SchemaType sType)
    {
	super(sType);
    }

    public PostScript[] getPostscriptArray()
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    java.util.List targetList = new java.util.ArrayList();
	    // Collects every postscript child in document order; the returned array's length is fixed
	    // at the count found here.
	    get_store().find_all_element_users(POSTSCRIPT, targetList);
	    PostScript[] result = new PostScript[targetList.size()];
	    targetList.toArray(result);
	    return result;
	}
    }

    public PostScript getPostscriptArray(int i)
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    de.calnelix.ermtxmlSchema.PostScript target = null;
	    target = (de.calnelix.ermtxmlSchema.PostScript) get_store()
		    .find_element_user(POSTSCRIPT, i);
	    // No child at position i: with two postscripts, i = 2 ends here in
	    // IndexOutOfBoundsException.
	    if (target == null)
	    {
		throw new IndexOutOfBoundsException();
	    }
	    return target;
	}
    }

    public int sizeOfPostscriptArray()
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    // Counts only postscript children, so it is the valid upper bound, exclusive, for the
	    // indexed methods.
	    return get_store().count_elements(POSTSCRIPT);
	}
    }

    public void setPostscriptArray(PostScript[] array)
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    // Replaces every existing postscript child with the array's contents, in array order.
	    arraySetterHelper(array, POSTSCRIPT);
	}
    }

    public void setPostscriptArray(int i, PostScript postscript)
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    de.calnelix.ermtxmlSchema.PostScript target = null;
	    target = (de.calnelix.ermtxmlSchema.PostScript) get_store()
		    .find_element_user(POSTSCRIPT, i);
	    if (target == null)
	    {
		// Overwriting needs an existing slot, so unlike the single-child setters nothing is
		// appended here.
		throw new IndexOutOfBoundsException();
	    }
	    target.set(postscript);
	}
    }

    public PostScript insertNewPostscript(int i)
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    de.calnelix.ermtxmlSchema.PostScript target = null;
	    target = (de.calnelix.ermtxmlSchema.PostScript) get_store()
		    .insert_element_user(POSTSCRIPT, i);
	    return target;
	}
    }

    public PostScript addNewPostscript()
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    de.calnelix.ermtxmlSchema.PostScript target = null;
	    target = (de.calnelix.ermtxmlSchema.PostScript) get_store()
		    .add_element_user(POSTSCRIPT);
	    return target;
	}
    }

    public void removePostscript(int i)
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    // Later postscripts shift down one: removing index 0 of three leaves the old 1 and 2 at 0
	    // and 1.
	    get_store().remove_element(POSTSCRIPT, i);
	}
    }
}
