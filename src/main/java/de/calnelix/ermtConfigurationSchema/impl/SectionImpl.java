/*
 * Gives typed read and write access to a section element's content in the XMLBeans store: repeated
 * entry, partitionedentry and action child elements, plus an optional name attribute. Every
 * accessor follows the same steps. It takes the lock returned by monitor(), calls check_orphaned()
 * so a detached object fails before the store is touched, and then queries or edits the store from
 * get_store(), keyed by one of the QName constants below. Element indexes count only children with
 * the same QName, in document order. Array getters build a new array, while single-element getters
 * return the objects held in the store.
 */
package de.calnelix.ermtConfigurationSchema.impl;

/**
 * An XML section.
 *
 * This is a complex type.
 */
public class SectionImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements de.calnelix.ermtConfigurationSchema.Section
{
    /**
     * All four names use the same namespace URI, so a child element in any other namespace, or in
     * no namespace, is never matched by these accessors.
     */
    private static final javax.xml.namespace.QName ENTRY$0 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTConfigurationSchema", "entry");
    private static final javax.xml.namespace.QName PARTITIONEDENTRY$2 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTConfigurationSchema", "partitionedentry");
    private static final javax.xml.namespace.QName ACTION$4 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTConfigurationSchema", "action");
    /**
     * The name attribute is also keyed with the namespace URI, so only an attribute under that
     * exact QName is found, set or removed.
     */
    private static final javax.xml.namespace.QName NAME$6 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTConfigurationSchema", "name");
    
    /**
     * Hands the schema type to the complex-content base class; this class adds no instance state
     * of its own beyond the static QNames.
     */
    public SectionImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    
    /**
     * Gets array of all "entry" elements
     */
    public de.calnelix.ermtConfigurationSchema.Entry[] getEntryArray()
    {
        // Holding the store's monitor keeps the child list from changing while it is collected and
        // copied; check_orphaned throws if this object no longer belongs to a document.
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Collects the entry children in document order; with three entry elements the result
            // has length 3, and with none it is an empty array, never null.
            get_store().find_all_element_users(ENTRY$0, targetList);
            de.calnelix.ermtConfigurationSchema.Entry[] result = new de.calnelix.ermtConfigurationSchema.Entry[targetList.size()];
            // Because result already has the list's exact size, toArray fills it in place, and the
            // same array is returned.
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "entry" element
     */
    public de.calnelix.ermtConfigurationSchema.Entry getEntryArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtConfigurationSchema.Entry target = null;
            // find_element_user returns null when there are fewer than i+1 entry children; with
            // two entries, i = 2 gives null, which becomes the IndexOutOfBoundsException below.
            target = (de.calnelix.ermtConfigurationSchema.Entry)get_store().find_element_user(ENTRY$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Tests for nil ith "entry" element
     */
    public boolean isNilEntryArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtConfigurationSchema.Entry target = null;
            // Uses the same lookup as getEntryArray(int), so an out-of-range index throws rather
            // than reporting false.
            target = (de.calnelix.ermtConfigurationSchema.Entry)get_store().find_element_user(ENTRY$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // isNil reports the element's xsi:nil flag, not whether the element has content.
            return target.isNil();
        }
    }
    
    /**
     * Returns number of "entry" element
     */
    public int sizeOfEntryArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts only children named entry in this namespace; partitionedentry or action
            // children placed between entries do not change the count.
            return get_store().count_elements(ENTRY$0);
        }
    }
    
    /**
     * Sets array of all "entry" element
     */
    public void setEntryArray(de.calnelix.ermtConfigurationSchema.Entry[] entryArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // arraySetterHelper makes the entry children match the array, so a shorter array
            // removes the surplus elements and an empty array removes every entry.
            arraySetterHelper(entryArray, ENTRY$0);
        }
    }
    
    /**
     * Sets ith "entry" element
     */
    public void setEntryArray(int i, de.calnelix.ermtConfigurationSchema.Entry entry)
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtConfigurationSchema.Entry target = null;
            // Only an existing slot can be overwritten here; an index equal to the current size
            // throws instead of appending.
            target = (de.calnelix.ermtConfigurationSchema.Entry)get_store().find_element_user(ENTRY$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // set copies the argument's content into the stored element, so later changes to the
            // caller's object are not reflected in the document.
            target.set(entry);
        }
    }
    
    /**
     * Nils the ith "entry" element
     */
    public void setNilEntryArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtConfigurationSchema.Entry target = null;
            target = (de.calnelix.ermtConfigurationSchema.Entry)get_store().find_element_user(ENTRY$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // The element stays in place after being marked nil, so sizeOfEntryArray is unchanged.
            target.setNil();
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "entry" element
     */
    public de.calnelix.ermtConfigurationSchema.Entry insertNewEntry(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtConfigurationSchema.Entry target = null;
            // Inserts before the current ith entry; with entries at 0..2, insertNewEntry(1) puts
            // the new element at 1 and moves the old 1 and 2 to 2 and 3.
            target = (de.calnelix.ermtConfigurationSchema.Entry)get_store().insert_element_user(ENTRY$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "entry" element
     */
    public de.calnelix.ermtConfigurationSchema.Entry addNewEntry()
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtConfigurationSchema.Entry target = null;
            // Appends after the last entry, so the new element's index equals the
            // sizeOfEntryArray() value from before the call.
            target = (de.calnelix.ermtConfigurationSchema.Entry)get_store().add_element_user(ENTRY$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "entry" element
     */
    public void removeEntry(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later entries move down one index, so a loop that removes at ascending indexes skips
            // every other element unless it adjusts i.
            get_store().remove_element(ENTRY$0, i);
        }
    }
    
    /**
     * Gets array of all "partitionedentry" elements
     */
    public de.calnelix.ermtConfigurationSchema.PartitionedEntry[] getPartitionedentryArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Same collection steps as for entry, keyed by PARTITIONEDENTRY$2; the element type of
            // the returned array comes from result.
            get_store().find_all_element_users(PARTITIONEDENTRY$2, targetList);
            de.calnelix.ermtConfigurationSchema.PartitionedEntry[] result = new de.calnelix.ermtConfigurationSchema.PartitionedEntry[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "partitionedentry" element
     */
    public de.calnelix.ermtConfigurationSchema.PartitionedEntry getPartitionedentryArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtConfigurationSchema.PartitionedEntry target = null;
            // Index i counts partitionedentry children only, regardless of any entry or action
            // children before or between them.
            target = (de.calnelix.ermtConfigurationSchema.PartitionedEntry)get_store().find_element_user(PARTITIONEDENTRY$2, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "partitionedentry" element
     */
    public int sizeOfPartitionedentryArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Returns zero when no partitionedentry child exists, which is also the index
            // addNewPartitionedentry would give the first one.
            return get_store().count_elements(PARTITIONEDENTRY$2);
        }
    }
    
    /**
     * Sets array of all "partitionedentry" element
     */
    public void setPartitionedentryArray(de.calnelix.ermtConfigurationSchema.PartitionedEntry[] partitionedentryArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Replaces the whole partitionedentry list at once; entry and action children are left
            // as they are.
            arraySetterHelper(partitionedentryArray, PARTITIONEDENTRY$2);
        }
    }
    
    /**
     * Sets ith "partitionedentry" element
     */
    public void setPartitionedentryArray(int i, de.calnelix.ermtConfigurationSchema.PartitionedEntry partitionedentry)
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtConfigurationSchema.PartitionedEntry target = null;
            // An absent slot throws before any write, so a failed call leaves the document
            // unchanged.
            target = (de.calnelix.ermtConfigurationSchema.PartitionedEntry)get_store().find_element_user(PARTITIONEDENTRY$2, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(partitionedentry);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "partitionedentry" element
     */
    public de.calnelix.ermtConfigurationSchema.PartitionedEntry insertNewPartitionedentry(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtConfigurationSchema.PartitionedEntry target = null;
            // With no partitionedentry children, inserting at 0 gives the same result as
            // addNewPartitionedentry().
            target = (de.calnelix.ermtConfigurationSchema.PartitionedEntry)get_store().insert_element_user(PARTITIONEDENTRY$2, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "partitionedentry" element
     */
    public de.calnelix.ermtConfigurationSchema.PartitionedEntry addNewPartitionedentry()
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtConfigurationSchema.PartitionedEntry target = null;
            // The returned object is the new element in the store, so filling it in edits the
            // document directly.
            target = (de.calnelix.ermtConfigurationSchema.PartitionedEntry)get_store().add_element_user(PARTITIONEDENTRY$2);
            return target;
        }
    }
    
    /**
     * Removes the ith "partitionedentry" element
     */
    public void removePartitionedentry(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Indexes of the remaining partitionedentry children shift down by one after the
            // removal.
            get_store().remove_element(PARTITIONEDENTRY$2, i);
        }
    }
    
    /**
     * Gets array of all "action" elements
     */
    public de.calnelix.ermtConfigurationSchema.Action[] getActionArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Returns the action children in document order as a new array; changing the array
            // itself does not add or remove elements.
            get_store().find_all_element_users(ACTION$4, targetList);
            de.calnelix.ermtConfigurationSchema.Action[] result = new de.calnelix.ermtConfigurationSchema.Action[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "action" element
     */
    public de.calnelix.ermtConfigurationSchema.Action getActionArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtConfigurationSchema.Action target = null;
            // With one action child, only i = 0 succeeds and any other index ends in
            // IndexOutOfBoundsException.
            target = (de.calnelix.ermtConfigurationSchema.Action)get_store().find_element_user(ACTION$4, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Tests for nil ith "action" element
     */
    public boolean isNilActionArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtConfigurationSchema.Action target = null;
            // Throws for an out-of-range index before any nil test is made.
            target = (de.calnelix.ermtConfigurationSchema.Action)get_store().find_element_user(ACTION$4, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target.isNil();
        }
    }
    
    /**
     * Returns number of "action" element
     */
    public int sizeOfActionArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts action elements in this namespace only.
            return get_store().count_elements(ACTION$4);
        }
    }
    
    /**
     * Sets array of all "action" element
     */
    public void setActionArray(de.calnelix.ermtConfigurationSchema.Action[] actionArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After the call, sizeOfActionArray() equals the length of actionArray.
            arraySetterHelper(actionArray, ACTION$4);
        }
    }
    
    /**
     * Sets ith "action" element
     */
    public void setActionArray(int i, de.calnelix.ermtConfigurationSchema.Action action)
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtConfigurationSchema.Action target = null;
            // set copies the given action's content into the existing ith element rather than
            // placing the caller's object in the store.
            target = (de.calnelix.ermtConfigurationSchema.Action)get_store().find_element_user(ACTION$4, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.set(action);
        }
    }
    
    /**
     * Nils the ith "action" element
     */
    public void setNilActionArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtConfigurationSchema.Action target = null;
            // Marks the existing ith action as nil; it does not remove it, so indexes of later
            // actions stay the same.
            target = (de.calnelix.ermtConfigurationSchema.Action)get_store().find_element_user(ACTION$4, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            target.setNil();
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "action" element
     */
    public de.calnelix.ermtConfigurationSchema.Action insertNewAction(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtConfigurationSchema.Action target = null;
            // The new empty action takes index i, and each action at i or later moves up by one.
            target = (de.calnelix.ermtConfigurationSchema.Action)get_store().insert_element_user(ACTION$4, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "action" element
     */
    public de.calnelix.ermtConfigurationSchema.Action addNewAction()
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtConfigurationSchema.Action target = null;
            // Appends the new action as the last action child.
            target = (de.calnelix.ermtConfigurationSchema.Action)get_store().add_element_user(ACTION$4);
            return target;
        }
    }
    
    /**
     * Removes the ith "action" element
     */
    public void removeAction(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the ith action; the action indexes after it each drop by one.
            get_store().remove_element(ACTION$4, i);
        }
    }
    
    /**
     * Gets the "name" attribute
     */
    public java.lang.String getName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // An absent attribute gives null here, while a present but empty attribute gives its
            // empty string value.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME$6);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "name" attribute
     */
    public org.apache.xmlbeans.XmlString xgetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the typed XmlString held in the store, or null when the attribute is absent;
            // changing that object changes the attribute.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME$6);
            return target;
        }
    }
    
    /**
     * True if has "name" attribute
     */
    public boolean isSetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // A presence test only: an attribute with an empty value still counts as set.
            return get_store().find_attribute_user(NAME$6) != null;
        }
    }
    
    /**
     * Sets the "name" attribute
     */
    public void setName(java.lang.String name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create, so repeated calls update the one attribute instead of adding
            // another.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME$6);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(NAME$6);
            }
            target.setStringValue(name);
        }
    }
    
    /**
     * Sets (as xml) the "name" attribute
     */
    public void xsetName(org.apache.xmlbeans.XmlString name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The attribute is created first when absent, then set copies the given XmlString's
            // value into it.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME$6);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(NAME$6);
            }
            target.set(name);
        }
    }
    
    /**
     * Unsets the "name" attribute
     */
    public void unsetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Afterwards getName and xgetName return null and isSetName returns false.
            get_store().remove_attribute(NAME$6);
        }
    }
}
