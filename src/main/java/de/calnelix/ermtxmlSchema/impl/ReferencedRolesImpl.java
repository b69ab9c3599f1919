/*
 * Shows the repeated referencedrole child elements of one XML element as an indexed array, all
 * kept in the XMLBeans store. An index counts referencedrole children only, from 0 in document
 * order. Each method takes the store monitor and runs check_orphaned first. Reads return a new
 * array, one child or the count; writes replace the whole sequence, overwrite one slot, insert,
 * append or remove by position.
 */
package de.calnelix.ermtxmlSchema.impl;

import de.calnelix.ermtxmlSchema.ReferencedRole;
import de.calnelix.ermtxmlSchema.ReferencedRoles;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML referencedroles.
 *
 * This is a complex type.
 */
public class ReferencedRolesImpl extends XmlComplexContentImpl implements
	ReferencedRoles
{

    /**
     * Name that picks out referencedrole children among the element's content.
     */
    private static final QName REFERENCEDROLE = new QName(
	    "http://www.calnelix.de/ERMTXMLSchema", "referencedrole");

    public ReferencedRolesImpl(SchemaType sType)
    {
	super(sType);
    }

    public ReferencedRole[] getReferencedroleArray()
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    java.util.List targetList = new java.util.ArrayList();
	    // Gathers every referencedrole child in document order; the result array length is the
	    // count found here.
	    get_store().find_all_element_users(REFERENCEDROLE, targetList);
	    ReferencedRole[] result = new ReferencedRole[targetList.size()];
	    targetList.toArray(result);
	    return result;
	}
    }

    public ReferencedRole getReferencedroleArray(int i)
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    de.calnelix.ermtxmlSchema.ReferencedRole target = null;
	    target = (de.calnelix.ermtxmlSchema.ReferencedRole) get_store()
		    .find_element_user(REFERENCEDROLE, i);
	    if (target == null)
	    {
		// Position past the end: with three roles, i = 3 throws IndexOutOfBoundsException.
		throw new IndexOutOfBoundsException();
	    }
	    return target;
	}
    }

    public int sizeOfReferencedroleArray()
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    // Count of referencedrole children only, the exclusive upper bound for indexes.
	    return get_store().count_elements(REFERENCEDROLE);
	}
    }

    public void setReferencedroleArray(ReferencedRole[] array)
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    // Replaces all current referencedrole children with the array's entries, in order.
	    arraySetterHelper(array, REFERENCEDROLE);
	}
    }

    public void setReferencedroleArray(int i, ReferencedRole referencedrole)
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    de.calnelix.ermtxmlSchema.ReferencedRole target = null;
	    target = (de.calnelix.ermtxmlSchema.ReferencedRole) get_store()
		    .find_element_user(REFERENCEDROLE, i);
	    if (target == null)
	    {
		// Unlike the single-child setters, a missing slot is not created; the call fails instead.
		throw new IndexOutOfBoundsException();
	    }
	    target.set(referencedrole);
	}
    }

    public ReferencedRole insertNewReferencedrole(int i)
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    de.calnelix.ermtxmlSchema.ReferencedRole target = null;
	    target = (de.calnelix.ermtxmlSchema.ReferencedRole) get_store()
		    .insert_element_user(REFERENCEDROLE, i);
	    return target;
	}
    }

    public ReferencedRole addNewReferencedrole()
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    de.calnelix.ermtxmlSchema.ReferencedRole target = null;
	    target = (de.calnelix.ermtxmlSchema.ReferencedRole) get_store()
		    .add_element_user(REFERENCEDROLE);
	    return target;
	}
    }

    public void removeReferencedrole(int i)
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    // Deletes the child at i; later ones move down, so removing index 1 of three moves the old
	    // 2 to 1.
	    get_store().remove_element(REFERENCEDROLE, i);
	}
    }
}
