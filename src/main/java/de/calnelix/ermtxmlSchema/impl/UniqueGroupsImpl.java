/*
 * Manages the ordered uniqueness children of a uniqueGroups node through the XmlBeans store,
 * offering list-style read, replace, insert, append and remove by position. Every method locks the
 * document monitor and verifies that the node is still attached before its single store call.
 * Positions count only uniqueness children. Reads return the store's own child objects, and writes
 * copy values into them.
 */
package de.calnelix.ermtxmlSchema.impl;

import de.calnelix.ermtxmlSchema.UniqueGroups;
import de.calnelix.ermtxmlSchema.Uniqueness;

import java.util.ArrayList;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML uniqueGroups type.
 *
 * This is a complex type.
 */
public class UniqueGroupsImpl extends XmlComplexContentImpl implements UniqueGroups
{
    /**
     * Child elements are matched by this exact namespace and local name.
     */
    private static final QName UNIQUENESS = new QName("http://www.calnelix.de/ERMTXMLSchema", "uniqueness");
    
    public UniqueGroupsImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Gets array of all "uniqueness" elements
     */
    @Override
    public Uniqueness[] getUniquenessArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ArrayList<Uniqueness> targetList = new ArrayList<Uniqueness>();
            // Collects the children in document order; an empty group yields an empty array.
            get_store().find_all_element_users(UNIQUENESS, targetList);
            Uniqueness[] result = new Uniqueness[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "uniqueness" element
     */
    @Override
    public Uniqueness getUniquenessArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Uniqueness target = null;
            // The store returns null for a missing position, and the next check turns that into
            // IndexOutOfBoundsException, for example index 0 on an empty group.
            target = (Uniqueness)get_store().find_element_user(UNIQUENESS, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "uniqueness" element
     */
    @Override
    public int sizeOfUniquenessArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts only uniqueness children, so valid indexes for the get, set and remove
            // methods run from 0 to this count minus one.
            return get_store().count_elements(UNIQUENESS);
        }
    }
    
    /**
     * Sets array of all "uniqueness" element
     */
    @Override
    public void setUniquenessArray(Uniqueness[] uniquenessArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Makes the children mirror the array, growing or shrinking their number to its
            // length.
            arraySetterHelper(uniquenessArray, UNIQUENESS);
        }
    }
    
    /**
     * Sets ith "uniqueness" element
     */
    @Override
    public void setUniquenessArray(int i, Uniqueness uniqueness)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Uniqueness target = null;
            target = (Uniqueness)get_store().find_element_user(UNIQUENESS, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Overwrites the content of the child at i in place; the passed object is copied, not
            // attached.
            target.set(uniqueness);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "uniqueness" element
     */
    @Override
    public Uniqueness insertNewUniqueness(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Uniqueness target = null;
            // The child previously at i and every child after it move one place later.
            target = (Uniqueness)get_store().insert_element_user(UNIQUENESS, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "uniqueness" element
     */
    @Override
    public Uniqueness addNewUniqueness()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Uniqueness target = null;
            // The new child goes after every existing uniqueness child.
            target = (Uniqueness)get_store().add_element_user(UNIQUENESS);
            return target;
        }
    }
    
    /**
     * Removes the ith "uniqueness" element
     */
    @Override
    public void removeUniqueness(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The index of each later uniqueness child drops by one after this call.
            get_store().remove_element(UNIQUENESS, i);
        }
    }
}
