/*
 * Wraps a document whose root is a uniquegroups element, giving get, set and add access to it
 * through the XmlBeans store under the shared document lock. Set reuses an existing root, while
 * add always creates a new one.
 */
package de.calnelix.ermtxmlSchema.impl;

import de.calnelix.ermtxmlSchema.UniqueGroups;
import de.calnelix.ermtxmlSchema.UniquegroupsDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one uniquegroups element.
 *
 * This is a complex type.
 */
public class UniquegroupsDocumentImpl extends XmlComplexContentImpl implements UniquegroupsDocument
{
    private static final QName UNIQUEGROUPS = new QName("http://www.calnelix.de/ERMTXMLSchema", "uniquegroups");
    
    public UniquegroupsDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Gets the "uniquegroups" element
     */
    @Override
    public UniqueGroups getUniquegroups()
    {
        synchronized (monitor())
        {
            check_orphaned();
            UniqueGroups target = null;
            // Only the first uniquegroups child is looked at; the result is null when the document
            // has none yet.
            target = (UniqueGroups)get_store().find_element_user(UNIQUEGROUPS, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "uniquegroups" element
     */
    @Override
    public void setUniquegroups(UniqueGroups uniquegroups)
    {
        synchronized (monitor())
        {
            check_orphaned();
            UniqueGroups target = null;
            target = (UniqueGroups)get_store().find_element_user(UNIQUEGROUPS, 0);
            if (target == null)
            {
                // Creates the root on the first set, so setUniquegroups also works on an empty
                // document.
                target = (UniqueGroups)get_store().add_element_user(UNIQUEGROUPS);
            }
            // Copies the argument's content into the root instead of attaching the argument
            // itself.
            target.set(uniquegroups);
        }
    }
    
    /**
     * Appends and returns a new empty "uniquegroups" element
     */
    @Override
    public UniqueGroups addNewUniquegroups()
    {
        synchronized (monitor())
        {
            check_orphaned();
            UniqueGroups target = null;
            // Appends without checking, so calling this when a root already exists gives a second
            // uniquegroups element, while getUniquegroups keeps returning the first.
            target = (UniqueGroups)get_store().add_element_user(UNIQUEGROUPS);
            return target;
        }
    }
}
