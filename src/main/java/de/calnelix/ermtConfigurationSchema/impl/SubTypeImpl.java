/*
 * Gives typed read and write access to a subType element's content in the XMLBeans store: repeated
 * entry, partitionedentry and nested section children, plus an optional name attribute. Each
 * accessor locks on monitor(), then calls check_orphaned() so a detached object throws before any
 * store access, and then reads or edits the store from get_store() through one of the QName
 * constants below. Child indexes are counted separately for each element name, in document order.
 * Section children come back typed as Section, so callers can reach their own entry,
 * partitionedentry and action lists.
 */
package de.calnelix.ermtConfigurationSchema.impl;

/**
 * An XML subType.
 *
 * This is a complex type.
 */
public class SubTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements de.calnelix.ermtConfigurationSchema.SubType
{
    /**
     * Every name shares one namespace URI; children in another namespace or in no namespace are
     * ignored by all accessors here.
     */
    private static final javax.xml.namespace.QName ENTRY$0 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTConfigurationSchema", "entry");
    private static final javax.xml.namespace.QName PARTITIONEDENTRY$2 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTConfigurationSchema", "partitionedentry");
    private static final javax.xml.namespace.QName SECTION$4 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTConfigurationSchema", "section");
    /**
     * Attribute lookups use this namespace-qualified QName, so only a name attribute in that
     * namespace is seen.
     */
    private static final javax.xml.namespace.QName NAME$6 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTConfigurationSchema", "name");
    
    /**
     * Passes the schema type to the complex-content base class; the only other data this class
     * holds are the static QNames.
     */
    public SubTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    
    /**
     * Gets array of all "entry" elements
     */
    public de.calnelix.ermtConfigurationSchema.Entry[] getEntryArray()
    {
        // The lock stops other threads from changing the children while they are collected;
        // check_orphaned throws for an object that has been detached from its document.
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Gathers the entry children in document order; with no entry children the result is
            // an empty array, not null.
            get_store().find_all_element_users(ENTRY$0, targetList);
            de.calnelix.ermtConfigurationSchema.Entry[] result = new de.calnelix.ermtConfigurationSchema.Entry[targetList.size()];
            // result already has the list's size, so toArray copies into it in place.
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
            // A null lookup means i is past the last entry; with four entries, i = 4 throws
            // IndexOutOfBoundsException.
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
            // Out-of-range indexes throw here too, instead of being reported as not nil.
            target = (de.calnelix.ermtConfigurationSchema.Entry)get_store().find_element_user(ENTRY$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Reads the xsi:nil flag of the element, not whether it holds content.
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
            // Only entry children are counted, even when partitionedentry or section children are
            // mixed in between them.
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
            // Brings the entry children into line with the array: surplus elements are removed,
            // and an empty array clears every entry.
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
            // Overwrites an existing slot only; using the current size as the index throws rather
            // than appending.
            target = (de.calnelix.ermtConfigurationSchema.Entry)get_store().find_element_user(ENTRY$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Copies the argument's content into the stored element, so the caller's object stays
            // separate from the document.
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
            // The element is kept and marked nil, so the entry count and later indexes stay the
            // same.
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
            // With entries at 0 and 1, insertNewEntry(0) puts the new element first and moves the
            // existing ones to 1 and 2.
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
            // The new entry's index equals the entry count before the call.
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
            // Each later entry moves down one index, which matters when removing several entries
            // in one loop.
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
            // Same collection steps as for entry, keyed by PARTITIONEDENTRY$2.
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
            // i counts partitionedentry children only; entry and section children in between do
            // not move its position.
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
            // Gives zero when there is no partitionedentry child.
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
            // Replaces only the partitionedentry children; the entry and section children are left
            // untouched.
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
            // The bounds check comes before the write, so a bad index leaves the document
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
            // The new element takes index i, and the partitionedentry children from i onward move
            // up by one.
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
            // The returned object is the new element in the store; filling it in edits the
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
            // The remaining partitionedentry children after i each drop one index.
            get_store().remove_element(PARTITIONEDENTRY$2, i);
        }
    }
    
    /**
     * Gets array of all "section" elements
     */
    public de.calnelix.ermtConfigurationSchema.Section[] getSectionArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Returns the nested section children as a new array, so reordering the array does not
            // reorder the document.
            get_store().find_all_element_users(SECTION$4, targetList);
            de.calnelix.ermtConfigurationSchema.Section[] result = new de.calnelix.ermtConfigurationSchema.Section[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "section" element
     */
    public de.calnelix.ermtConfigurationSchema.Section getSectionArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtConfigurationSchema.Section target = null;
            // With one section child, only i = 0 is found; any other index throws
            // IndexOutOfBoundsException.
            target = (de.calnelix.ermtConfigurationSchema.Section)get_store().find_element_user(SECTION$4, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Tests for nil ith "section" element
     */
    public boolean isNilSectionArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtConfigurationSchema.Section target = null;
            // Fails with IndexOutOfBoundsException for a missing slot before the nil flag is read.
            target = (de.calnelix.ermtConfigurationSchema.Section)get_store().find_element_user(SECTION$4, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // True only when the section element carries xsi:nil, whether or not it has children.
            return target.isNil();
        }
    }
    
    /**
     * Returns number of "section" element
     */
    public int sizeOfSectionArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts nested section elements in this namespace only.
            return get_store().count_elements(SECTION$4);
        }
    }
    
    /**
     * Sets array of all "section" element
     */
    public void setSectionArray(de.calnelix.ermtConfigurationSchema.Section[] sectionArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Afterwards sizeOfSectionArray() equals the length of sectionArray.
            arraySetterHelper(sectionArray, SECTION$4);
        }
    }
    
    /**
     * Sets ith "section" element
     */
    public void setSectionArray(int i, de.calnelix.ermtConfigurationSchema.Section section)
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtConfigurationSchema.Section target = null;
            // Looks up the existing ith section; a missing one throws before anything is copied.
            target = (de.calnelix.ermtConfigurationSchema.Section)get_store().find_element_user(SECTION$4, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Copies the given section's content, including its own children, into the stored
            // element.
            target.set(section);
        }
    }
    
    /**
     * Nils the ith "section" element
     */
    public void setNilSectionArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtConfigurationSchema.Section target = null;
            target = (de.calnelix.ermtConfigurationSchema.Section)get_store().find_element_user(SECTION$4, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Marks the section nil in place, so the section count and later indexes stay the
            // same.
            target.setNil();
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "section" element
     */
    public de.calnelix.ermtConfigurationSchema.Section insertNewSection(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtConfigurationSchema.Section target = null;
            // The new empty section takes index i, and later sections each move up by one.
            target = (de.calnelix.ermtConfigurationSchema.Section)get_store().insert_element_user(SECTION$4, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "section" element
     */
    public de.calnelix.ermtConfigurationSchema.Section addNewSection()
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtConfigurationSchema.Section target = null;
            // Appends after the last section child; the returned Section can be filled through its
            // own add methods.
            target = (de.calnelix.ermtConfigurationSchema.Section)get_store().add_element_user(SECTION$4);
            return target;
        }
    }
    
    /**
     * Removes the ith "section" element
     */
    public void removeSection(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the ith section together with all of its content, and later section indexes
            // each drop by one.
            get_store().remove_element(SECTION$4, i);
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
            // An absent attribute gives null, while a present but empty one gives its empty
            // string.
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
            // Returns the stored XmlString itself, or null when the attribute is absent, so edits
            // through it change the attribute.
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
            // Checks presence only: an empty attribute value still returns true.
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
            // Finds the attribute or creates it, so repeated calls update the one attribute
            // instead of adding another.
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
            // The attribute is created first when absent; set then copies the given XmlString's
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
            // After removal getName and xgetName return null and isSetName returns false.
            get_store().remove_attribute(NAME$6);
        }
    }
}
