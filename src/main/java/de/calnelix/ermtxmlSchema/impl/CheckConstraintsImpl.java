/*
 * Exposes the checkconstraint children of a node as an indexed array, where a child's position in
 * document order is its index. Each method locks the document through monitor(), checks that the
 * node is still attached, and then works on the store. Indexed reads and writes need a child to
 * exist at that index. Insert and add create new empty children for the caller to fill in.
 */
package de.calnelix.ermtxmlSchema.impl;

import de.calnelix.ermtxmlSchema.CheckConstraint;
import de.calnelix.ermtxmlSchema.CheckConstraints;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML checkconstraints.
 *
 * This is a complex type.
 */
public class CheckConstraintsImpl extends XmlComplexContentImpl implements CheckConstraints
{
    
    /**
     * Every child handled here is matched by this one qualified name.
     */
    private static final QName CHECKCONSTRAINT$0 = 
        new QName("http://www.calnelix.de/ERMTXMLSchema", "checkconstraint");
    
    public CheckConstraintsImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Gets array of all "checkconstraint" elements
     */
    public CheckConstraint[] getCheckconstraintArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            // Collects the current children in document order, so index k of the returned array
            // matches getCheckconstraintArray(k); the array is built fresh and does not grow when
            // children are added later.
            get_store().find_all_element_users(CHECKCONSTRAINT$0, targetList);
            CheckConstraint[] result = new CheckConstraint[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "checkconstraint" element
     */
    public CheckConstraint getCheckconstraintArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            CheckConstraint target = null;
            target = (CheckConstraint)get_store().find_element_user(CHECKCONSTRAINT$0, i);
            // With two children, i = 2 finds nothing, and this throws IndexOutOfBoundsException
            // instead of returning null.
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "checkconstraint" element
     */
    public int sizeOfCheckconstraintArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts the children directly instead of building the array.
            return get_store().count_elements(CHECKCONSTRAINT$0);
        }
    }
    
    /**
     * Sets array of all "checkconstraint" element
     */
    public void setCheckconstraintArray(CheckConstraint[] checkconstraintArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Delegates to the base-class helper, which makes the stored checkconstraint children
            // match the given array.
            arraySetterHelper(checkconstraintArray, CHECKCONSTRAINT$0);
        }
    }
    
    /**
     * Sets ith "checkconstraint" element
     */
    public void setCheckconstraintArray(int i, CheckConstraint checkconstraint)
    {
        synchronized (monitor())
        {
            check_orphaned();
            CheckConstraint target = null;
            target = (CheckConstraint)get_store().find_element_user(CHECKCONSTRAINT$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Only replaces the content of an existing child; use insertNewCheckconstraint or
            // addNewCheckconstraint to grow the list.
            target.set(checkconstraint);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "checkconstraint" element
     */
    public CheckConstraint insertNewCheckconstraint(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            CheckConstraint target = null;
            // Places the new empty child at position i, so the child that was at i moves to i + 1;
            // with three children, i = 1 moves the old second child to index 2.
            target = (CheckConstraint)get_store().insert_element_user(CHECKCONSTRAINT$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "checkconstraint" element
     */
    public CheckConstraint addNewCheckconstraint()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CheckConstraint target = null;
            // Appends after the last child; its index equals the sizeOfCheckconstraintArray value
            // from before the call.
            target = (CheckConstraint)get_store().add_element_user(CHECKCONSTRAINT$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "checkconstraint" element
     */
    public void removeCheckconstraint(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removing index i moves each later child down by one, so looping upward by index
            // while removing skips entries.
            get_store().remove_element(CHECKCONSTRAINT$0, i);
        }
    }
}
