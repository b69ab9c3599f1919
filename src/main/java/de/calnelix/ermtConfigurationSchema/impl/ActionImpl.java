/*
 * XML Type:  action
 * Namespace: http://www.calnelix.de/ERMTConfigurationSchema
 * Java type: de.calnelix.ermtConfigurationSchema.Action
 *
 * Automatically generated - do not modify.
 */
package de.calnelix.ermtConfigurationSchema.impl;
/**
 * An XML action(@http://www.calnelix.de/ERMTConfigurationSchema).
 *
 * This is a complex type.
 */
public class ActionImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements de.calnelix.ermtConfigurationSchema.Action
{
    /**
     * Fixed serial version for the generated value class, so instances serialized through the
     * XMLBeans base class keep the same stream identity while this class is unchanged.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * XMLBeans calls this with the action schema type when it builds an instance from the compiled
     * type system; the base class keeps the type for validation and for creating child values.
     */
    public ActionImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * These names are how the store finds the children. All four share the same namespace, so a
     * child with one of these local names in another namespace is not matched. The first three are
     * used as element names and NAME$6 as an attribute name.
     */
    private static final javax.xml.namespace.QName ENTRY$0 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTConfigurationSchema", "entry");
    private static final javax.xml.namespace.QName PARTITIONEDENTRY$2 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTConfigurationSchema", "partitionedentry");
    private static final javax.xml.namespace.QName SUBTYPE$4 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTConfigurationSchema", "subtype");
    private static final javax.xml.namespace.QName NAME$6 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTConfigurationSchema", "name");
    
    
    /**
     * Gets array of all "entry" elements
     */
    public de.calnelix.ermtConfigurationSchema.Entry[] getEntryArray()
    {
        // Each accessor holds the store's monitor for the whole read, so a lookup and the use of
        // its result cannot interleave with a change made by another thread to the same document.
        synchronized (monitor())
        {
            // check_orphaned throws when this object has been removed from its document, so no
            // accessor ever reads or writes a detached value.
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // find_all_element_users fills targetList with every entry child in document order;
            // for example, an action with three entry children gives a list of three.
            get_store().find_all_element_users(ENTRY$0, targetList);
            de.calnelix.ermtConfigurationSchema.Entry[] result = new de.calnelix.ermtConfigurationSchema.Entry[targetList.size()];
            // The array already has exactly the list's size, so toArray fills it in place and its
            // return value is not needed.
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
            // find_element_user returns null when there is no ith entry. For example, i = 3 on an
            // action with three entries (indexes 0 to 2) reaches the exception below instead of
            // returning null.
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
            target = (de.calnelix.ermtConfigurationSchema.Entry)get_store().find_element_user(ENTRY$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Nil means the element carries xsi:nil. A missing index still throws, as in the
            // getter, rather than answering false.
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
            // Only entry children are counted; partitionedentry and subtype children have their
            // own counts.
            return get_store().count_elements(ENTRY$0);
        }
    }
    
    /**
     * Sets array of all "entry" element  WARNING: This method is not atomicaly synchronized.
     */
    public void setEntryArray(de.calnelix.ermtConfigurationSchema.Entry[] entryArray)
    {
        // The check runs before the helper, so a detached object fails before any child is
        // replaced.
        check_orphaned();
        // arraySetterHelper makes the entry children match the array: the old set is replaced by
        // the array's contents in array order.
        arraySetterHelper(entryArray, ENTRY$0);
    }
    
    /**
     * Sets ith "entry" element
     */
    public void setEntryArray(int i, de.calnelix.ermtConfigurationSchema.Entry entry)
    {
        // The ARRAYITEM kind makes the base helper set the existing ith entry to the argument's
        // content. The helper does its own locking and lookup, which is why there is no
        // synchronized block here.
        generatedSetterHelperImpl(entry, ENTRY$0, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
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
            // setNil only marks the element as nil. The element stays in place, so
            // sizeOfEntryArray and the indexes of later entries do not change.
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
            // insert_element_user puts a new empty entry at position i. With three entries, i = 1
            // moves the former entries 1 and 2 to 2 and 3. The returned object is live, so filling
            // it in changes the document.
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
            // add_element_user appends after the last entry child, which matches
            // insertNewEntry(sizeOfEntryArray()).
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
            // Removal moves every later entry down by one index. Several entries removed by index
            // must therefore be removed from the highest index down.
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
            // This follows the same pattern as the entry array but works over partitionedentry
            // children only, in document order.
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
            // A null result means there is no ith partitionedentry, for example any i on an action
            // without one, and it becomes IndexOutOfBoundsException.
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
            return get_store().count_elements(PARTITIONEDENTRY$2);
        }
    }
    
    /**
     * Sets array of all "partitionedentry" element  WARNING: This method is not atomicaly synchronized.
     */
    public void setPartitionedentryArray(de.calnelix.ermtConfigurationSchema.PartitionedEntry[] partitionedentryArray)
    {
        check_orphaned();
        // The whole set of partitionedentry children is replaced by the array's contents; entry
        // and subtype children are left as they are.
        arraySetterHelper(partitionedentryArray, PARTITIONEDENTRY$2);
    }
    
    /**
     * Sets ith "partitionedentry" element
     */
    public void setPartitionedentryArray(int i, de.calnelix.ermtConfigurationSchema.PartitionedEntry partitionedentry)
    {
        // The base helper locks, looks up and replaces the ith partitionedentry itself.
        generatedSetterHelperImpl(partitionedentry, PARTITIONEDENTRY$2, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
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
            // The new empty partitionedentry takes position i and the later ones shift up by one.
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
            // Later partitionedentry children shift down by one index after the removal.
            get_store().remove_element(PARTITIONEDENTRY$2, i);
        }
    }
    
    /**
     * Gets array of all "subtype" elements
     */
    public de.calnelix.ermtConfigurationSchema.SubType[] getSubtypeArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Only subtype children are collected, in document order, so the array index matches
            // the index taken by the other subtype accessors.
            get_store().find_all_element_users(SUBTYPE$4, targetList);
            de.calnelix.ermtConfigurationSchema.SubType[] result = new de.calnelix.ermtConfigurationSchema.SubType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "subtype" element
     */
    public de.calnelix.ermtConfigurationSchema.SubType getSubtypeArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtConfigurationSchema.SubType target = null;
            // With no ith subtype the lookup yields null, which is reported as
            // IndexOutOfBoundsException rather than returned.
            target = (de.calnelix.ermtConfigurationSchema.SubType)get_store().find_element_user(SUBTYPE$4, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Tests for nil ith "subtype" element
     */
    public boolean isNilSubtypeArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtConfigurationSchema.SubType target = null;
            target = (de.calnelix.ermtConfigurationSchema.SubType)get_store().find_element_user(SUBTYPE$4, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // The result is the xsi:nil flag of an existing subtype. A missing index throws.
            return target.isNil();
        }
    }
    
    /**
     * Returns number of "subtype" element
     */
    public int sizeOfSubtypeArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(SUBTYPE$4);
        }
    }
    
    /**
     * Sets array of all "subtype" element  WARNING: This method is not atomicaly synchronized.
     */
    public void setSubtypeArray(de.calnelix.ermtConfigurationSchema.SubType[] subtypeArray)
    {
        check_orphaned();
        // The subtype children are replaced by the array's contents in array order.
        arraySetterHelper(subtypeArray, SUBTYPE$4);
    }
    
    /**
     * Sets ith "subtype" element
     */
    public void setSubtypeArray(int i, de.calnelix.ermtConfigurationSchema.SubType subtype)
    {
        generatedSetterHelperImpl(subtype, SUBTYPE$4, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Nils the ith "subtype" element
     */
    public void setNilSubtypeArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtConfigurationSchema.SubType target = null;
            target = (de.calnelix.ermtConfigurationSchema.SubType)get_store().find_element_user(SUBTYPE$4, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // The subtype stays in the document with xsi:nil set, so the count and indexes stay
            // the same.
            target.setNil();
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "subtype" element
     */
    public de.calnelix.ermtConfigurationSchema.SubType insertNewSubtype(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtConfigurationSchema.SubType target = null;
            // With two subtypes, i = 2 places the new one last and i = 0 places it first, shifting
            // the others up.
            target = (de.calnelix.ermtConfigurationSchema.SubType)get_store().insert_element_user(SUBTYPE$4, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "subtype" element
     */
    public de.calnelix.ermtConfigurationSchema.SubType addNewSubtype()
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtConfigurationSchema.SubType target = null;
            target = (de.calnelix.ermtConfigurationSchema.SubType)get_store().add_element_user(SUBTYPE$4);
            return target;
        }
    }
    
    /**
     * Removes the ith "subtype" element
     */
    public void removeSubtype(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later subtypes move down by one index, so an index read before the removal may point
            // to a different subtype afterwards.
            get_store().remove_element(SUBTYPE$4, i);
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
            // find_attribute_user returns null when the attribute is absent, so getName yields
            // null rather than an empty string.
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
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME$6);
            // Returns the live attribute value, or null when it is absent. Changing the returned
            // object changes the attribute in the document.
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
            // Tests presence only: an attribute that is present with an empty value still counts
            // as set.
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
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME$6);
            if (target == null)
            {
                // An absent attribute is created first, so setName both adds a new attribute and
                // updates an existing one.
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
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME$6);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(NAME$6);
            }
            // set copies the content of the given value into the attribute held by this document.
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
            // After this, isSetName is false and getName and xgetName return null.
            get_store().remove_attribute(NAME$6);
        }
    }
}
