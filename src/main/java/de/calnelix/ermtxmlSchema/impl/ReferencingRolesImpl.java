/*
 * Exposes the repeated referencingrole children of a referencingRoles node as an indexed list kept
 * in the XmlBeans store. Each method takes the document-wide monitor, confirms with check_orphaned
 * that the node is still attached, and then makes one store call keyed by the referencingrole
 * name. Indexes therefore count only those children, in document order. Getters hand back the
 * store's own child objects, while the setters copy the given values into children that already
 * exist.
 */
package de.calnelix.ermtxmlSchema.impl;

import de.calnelix.ermtxmlSchema.ReferencingRole;
import de.calnelix.ermtxmlSchema.ReferencingRoles;

import java.util.ArrayList;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML referencingRoles type.
 *
 * This is a complex type.
 */
public class ReferencingRolesImpl extends XmlComplexContentImpl implements ReferencingRoles
{
    /**
     * Namespace-qualified name that every method uses to pick the referencingrole children out of
     * the node's other content.
     */
    private static final QName REFERENCINGROLE = new QName("http://www.calnelix.de/ERMTXMLSchema", "referencingrole");
    
    public ReferencingRolesImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Gets array of all "referencingrole" elements
     */
    @Override
    public ReferencingRole[] getReferencingroleArray()
    {
        // Holding the document monitor while collecting and copying keeps the snapshot from mixing
        // states if another thread edits the same document.
        synchronized (monitor())
        {
            check_orphaned();
            ArrayList<ReferencingRole> targetList = new ArrayList<ReferencingRole>();
            // Fills the list in document order, so result[k] is the child that
            // getReferencingroleArray(k) returns; with no children the method gives a zero-length
            // array, not null.
            get_store().find_all_element_users(REFERENCINGROLE, targetList);
            ReferencingRole[] result = new ReferencingRole[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "referencingrole" element
     */
    @Override
    public ReferencingRole getReferencingroleArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ReferencingRole target = null;
            // The store gives null rather than throwing when fewer than i+1 children exist.
            target = (ReferencingRole)get_store().find_element_user(REFERENCINGROLE, i);
            if (target == null)
            {
                // With two children, asking for index 2 ends here.
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "referencingrole" element
     */
    @Override
    public int sizeOfReferencingroleArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(REFERENCINGROLE);
        }
    }
    
    /**
     * Sets array of all "referencingrole" element
     */
    @Override
    public void setReferencingroleArray(ReferencingRole[] referencingroleArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Afterwards the number of children equals the array's length, with children added or
            // removed as needed to match.
            arraySetterHelper(referencingroleArray, REFERENCINGROLE);
        }
    }
    
    /**
     * Sets ith "referencingrole" element
     */
    @Override
    public void setReferencingroleArray(int i, ReferencingRole referencingrole)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ReferencingRole target = null;
            target = (ReferencingRole)get_store().find_element_user(REFERENCINGROLE, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Copies the argument's content into the existing child instead of putting the
            // argument itself in the tree, so references already held to that child stay valid.
            target.set(referencingrole);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "referencingrole" element
     */
    @Override
    public ReferencingRole insertNewReferencingrole(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            ReferencingRole target = null;
            // The new empty child takes index i and those from i onward move up one: inserting at
            // 1 among A and B gives A, new, B.
            target = (ReferencingRole)get_store().insert_element_user(REFERENCINGROLE, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "referencingrole" element
     */
    @Override
    public ReferencingRole addNewReferencingrole()
    {
        synchronized (monitor())
        {
            check_orphaned();
            ReferencingRole target = null;
            // The new child always goes after the current last one.
            target = (ReferencingRole)get_store().add_element_user(REFERENCINGROLE);
            return target;
        }
    }
    
    /**
     * Removes the ith "referencingrole" element
     */
    @Override
    public void removeReferencingrole(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later children move down one index, so removing while stepping forward by index
            // skips each child that slides into the freed place.
            get_store().remove_element(REFERENCINGROLE, i);
        }
    }
}
