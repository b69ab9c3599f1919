/*
 * Shows the repeated prescript child elements of one XML element as a list kept in the XMLBeans
 * store, addressed by position among prescript children from 0 in document order. Each method
 * takes the store monitor and runs check_orphaned first. Reads give a new array, one child or the
 * count; writes replace the sequence, set one slot, insert, append or remove.
 */
package de.calnelix.ermtxmlSchema.impl;

import de.calnelix.ermtxmlSchema.PreScript;
import de.calnelix.ermtxmlSchema.PreScripts;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML prescripts.
 *
 * This is a complex type.
 */
public class PreScriptsImpl extends XmlComplexContentImpl implements PreScripts
{

    /**
     * Name that picks out prescript children.
     */
    private static final QName PRESCRIPT = new QName(
	    "http://www.calnelix.de/ERMTXMLSchema", "prescript");

    public PreScriptsImpl(SchemaType sType)
    {
	super(sType);
    }

    public PreScript[] getPrescriptArray()
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    java.util.List targetList = new java.util.ArrayList();
	    // Fills the list in document order; the array below is sized from this one count.
	    get_store().find_all_element_users(PRESCRIPT, targetList);
	    PreScript[] result = new PreScript[targetList.size()];
	    targetList.toArray(result);
	    return result;
	}
    }

    public PreScript getPrescriptArray(int i)
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    de.calnelix.ermtxmlSchema.PreScript target = null;
	    target = (de.calnelix.ermtxmlSchema.PreScript) get_store()
		    .find_element_user(PRESCRIPT, i);
	    // Missing position: with one prescript, i = 1 ends here in IndexOutOfBoundsException.
	    if (target == null)
	    {
		throw new IndexOutOfBoundsException();
	    }
	    return target;
	}
    }

    public int sizeOfPrescriptArray()
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    // Valid indexes for the other methods run from 0 to this count minus one.
	    return get_store().count_elements(PRESCRIPT);
	}
    }

    public void setPrescriptArray(PreScript[] array)
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    // The array's entries become the prescript children, in array order, replacing all current
	    // ones.
	    arraySetterHelper(array, PRESCRIPT);
	}
    }

    public void setPrescriptArray(int i, PreScript prescript)
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    de.calnelix.ermtxmlSchema.PreScript target = null;
	    target = (de.calnelix.ermtxmlSchema.PreScript) get_store()
		    .find_element_user(PRESCRIPT, i);
	    if (target == null)
	    {
		// Setting by index never grows the list; the slot must already exist.
		throw new IndexOutOfBoundsException();
	    }
	    target.set(prescript);
	}
    }

    public PreScript insertNewPrescript(int i)
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    de.calnelix.ermtxmlSchema.PreScript target = null;
	    // Puts an empty child at position i and pushes the old child at i and all after it up by
	    // one.
	    target = (de.calnelix.ermtxmlSchema.PreScript) get_store()
		    .insert_element_user(PRESCRIPT, i);
	    return target;
	}
    }

    public PreScript addNewPrescript()
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    de.calnelix.ermtxmlSchema.PreScript target = null;
	    // Appends after the last prescript child and returns the new child for filling in.
	    target = (de.calnelix.ermtxmlSchema.PreScript) get_store()
		    .add_element_user(PRESCRIPT);
	    return target;
	}
    }

    public void removePrescript(int i)
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    // Removes the child at i; later children move down one index.
	    get_store().remove_element(PRESCRIPT, i);
	}
    }
}
