/*
 * XML Type:  contexts
 * Namespace: http://www.calnelix.de/ERMTXMLSchema
 * Java type: de.calnelix.ermtxmlSchema.Contexts
 *
 * Automatically generated - do not modify.
 */
package de.calnelix.ermtxmlSchema.impl;
/**
 * An XML contexts(@http://www.calnelix.de/ERMTXMLSchema).
 *
 * This is a complex type.
 */
public class ContextsImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements de.calnelix.ermtxmlSchema.Contexts
{
    /**
     * Fixed serialization id; the XMLBeans value base classes are Serializable, so the id is
     * declared explicitly instead of being derived from the class shape.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Called with the schema type for contexts; the base class keeps it and uses it for type
     * queries, validation and creating typed child values.
     */
    public ContextsImpl(org.apache.xmlbeans.SchemaType sType)
    {
        // Nothing else is set up here, because all content lives in the store the base class gives
        // out through get_store().
        super(sType);
    }
    
    /**
     * Qualified name of the repeating logicalcontext child; every logicalcontext accessor looks
     * its elements up in the store by this name, so changing the namespace or local name changes
     * which XML elements are read and written.
     */
    private static final javax.xml.namespace.QName LOGICALCONTEXT$0 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTXMLSchema", "logicalcontext");
    /**
     * Qualified name of the repeating physicalcontext child; the two lists are kept apart only by
     * their names, so a wrong name here would make the physical accessors see the logical elements
     * or none.
     */
    private static final javax.xml.namespace.QName PHYSICALCONTEXT$2 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTXMLSchema", "physicalcontext");
    
    
    /**
     * Gets array of all "logicalcontext" elements
     */
    public de.calnelix.ermtxmlSchema.LogicalContext.Enum[] getLogicalcontextArray()
    {
        // Every accessor holds the object's monitor for the whole lookup and read or write, so
        // another thread cannot change the element list between finding a child and using it.
        synchronized (monitor())
        {
            // Throws if this object has been cut off from its document, for example after its
            // element was removed, instead of reading a store that no longer backs it.
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Fills targetList with the logicalcontext children in document order; physicalcontext
            // children are not collected.
            get_store().find_all_element_users(LOGICALCONTEXT$0, targetList);
            // Sized to the match count, so with no logicalcontext elements the result is an empty
            // array, not null.
            de.calnelix.ermtxmlSchema.LogicalContext.Enum[] result = new de.calnelix.ermtxmlSchema.LogicalContext.Enum[targetList.size()];
            // Each slot takes the enum constant for that element's text, keeping document order:
            // the third element becomes result[2].
            for (int i = 0, len = targetList.size() ; i < len ; i++)
                result[i] = (de.calnelix.ermtxmlSchema.LogicalContext.Enum)((org.apache.xmlbeans.SimpleValue)targetList.get(i)).getEnumValue();
            // The array is a snapshot; adding or removing elements later does not change its
            // length or contents.
            return result;
        }
    }
    
    /**
     * Gets ith "logicalcontext" element
     */
    public de.calnelix.ermtxmlSchema.LogicalContext.Enum getLogicalcontextArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // find_element_user gives null when i is past the end, for example i = 2 when only two
            // elements exist, and that case becomes the IndexOutOfBoundsException below.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(LOGICALCONTEXT$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Converts the element's text to its LogicalContext enum constant.
            return (de.calnelix.ermtxmlSchema.LogicalContext.Enum)target.getEnumValue();
        }
    }
    
    /**
     * Gets (as xml) array of all "logicalcontext" elements
     */
    public de.calnelix.ermtxmlSchema.LogicalContext[] xgetLogicalcontextArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(LOGICALCONTEXT$0, targetList);
            de.calnelix.ermtxmlSchema.LogicalContext[] result = new de.calnelix.ermtxmlSchema.LogicalContext[targetList.size()];
            // Fills the presized array with the element objects themselves, so unlike the Enum
            // array above, writing through an entry changes this document.
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets (as xml) ith "logicalcontext" element
     */
    public de.calnelix.ermtxmlSchema.LogicalContext xgetLogicalcontextArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtxmlSchema.LogicalContext target = null;
            // Same index rule as the Enum getter: an index past the last element gives null and
            // then an exception.
            target = (de.calnelix.ermtxmlSchema.LogicalContext)get_store().find_element_user(LOGICALCONTEXT$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // The returned object is the live child, not a copy.
            return target;
        }
    }
    
    /**
     * Returns number of "logicalcontext" element
     */
    public int sizeOfLogicalcontextArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts only logicalcontext children; valid indexes for the indexed accessors run
            // from 0 to this count minus one.
            return get_store().count_elements(LOGICALCONTEXT$0);
        }
    }
    
    /**
     * Sets array of all "logicalcontext" element
     */
    public void setLogicalcontextArray(de.calnelix.ermtxmlSchema.LogicalContext.Enum[] logicalcontextArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // arraySetterHelper replaces the whole logicalcontext list with the array, adding or
            // removing elements until their count equals the array length; physicalcontext
            // children are left alone.
            arraySetterHelper(logicalcontextArray, LOGICALCONTEXT$0);
        }
    }
    
    /**
     * Sets ith "logicalcontext" element
     */
    public void setLogicalcontextArray(int i, de.calnelix.ermtxmlSchema.LogicalContext.Enum logicalcontext)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // An indexed set only overwrites an existing element; to grow the list use add or
            // insert, because an index equal to the size fails here.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(LOGICALCONTEXT$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Writes the enum constant's text into the existing element.
            target.setEnumValue(logicalcontext);
        }
    }
    
    /**
     * Sets (as xml) array of all "logicalcontext" element
     */
    public void xsetLogicalcontextArray(de.calnelix.ermtxmlSchema.LogicalContext[]logicalcontextArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Same replacement as the Enum version, but each element takes the content of the
            // matching XML object.
            arraySetterHelper(logicalcontextArray, LOGICALCONTEXT$0);
        }
    }
    
    /**
     * Sets (as xml) ith "logicalcontext" element
     */
    public void xsetLogicalcontextArray(int i, de.calnelix.ermtxmlSchema.LogicalContext logicalcontext)
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtxmlSchema.LogicalContext target = null;
            target = (de.calnelix.ermtxmlSchema.LogicalContext)get_store().find_element_user(LOGICALCONTEXT$0, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // set copies the argument's content into the existing child; the argument itself is
            // not attached to this document.
            target.set(logicalcontext);
        }
    }
    
    /**
     * Inserts the value as the ith "logicalcontext" element
     */
    public void insertLogicalcontext(int i, de.calnelix.ermtxmlSchema.LogicalContext.Enum logicalcontext)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Creates a new empty element at position i and shifts later ones up by one: inserting
            // at 1 into [a, b] gives [a, new, b].
            org.apache.xmlbeans.SimpleValue target = 
                (org.apache.xmlbeans.SimpleValue)get_store().insert_element_user(LOGICALCONTEXT$0, i);
            // The new element starts empty, so its text is filled in right after insertion.
            target.setEnumValue(logicalcontext);
        }
    }
    
    /**
     * Appends the value as the last "logicalcontext" element
     */
    public void addLogicalcontext(de.calnelix.ermtxmlSchema.LogicalContext.Enum logicalcontext)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Appends after the last logicalcontext element, so the count grows by one and the new
            // index equals the old count.
            target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(LOGICALCONTEXT$0);
            target.setEnumValue(logicalcontext);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "logicalcontext" element
     */
    public de.calnelix.ermtxmlSchema.LogicalContext insertNewLogicalcontext(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtxmlSchema.LogicalContext target = null;
            // Returns the empty element still unset, for the caller to fill in.
            target = (de.calnelix.ermtxmlSchema.LogicalContext)get_store().insert_element_user(LOGICALCONTEXT$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "logicalcontext" element
     */
    public de.calnelix.ermtxmlSchema.LogicalContext addNewLogicalcontext()
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtxmlSchema.LogicalContext target = null;
            // Appended empty element; until the caller sets it, it has no text.
            target = (de.calnelix.ermtxmlSchema.LogicalContext)get_store().add_element_user(LOGICALCONTEXT$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "logicalcontext" element
     */
    public void removeLogicalcontext(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later elements shift down by one, so a loop removing from index 0 upward skips every
            // other element; removing from the highest index down avoids that.
            get_store().remove_element(LOGICALCONTEXT$0, i);
        }
    }
    
    /**
     * Gets array of all "physicalcontext" elements
     */
    public java.lang.String[] getPhysicalcontextArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Same collection as for logicalcontext, but under the physicalcontext name.
            get_store().find_all_element_users(PHYSICALCONTEXT$2, targetList);
            java.lang.String[] result = new java.lang.String[targetList.size()];
            for (int i = 0, len = targetList.size() ; i < len ; i++)
                result[i] = ((org.apache.xmlbeans.SimpleValue)targetList.get(i)).getStringValue();
            return result;
        }
    }
    
    /**
     * Gets ith "physicalcontext" element
     */
    public java.lang.String getPhysicalcontextArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Null past the end, turned into IndexOutOfBoundsException just below.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PHYSICALCONTEXT$2, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) array of all "physicalcontext" elements
     */
    public de.calnelix.ermtxmlSchema.PhysicalContext[] xgetPhysicalcontextArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(PHYSICALCONTEXT$2, targetList);
            de.calnelix.ermtxmlSchema.PhysicalContext[] result = new de.calnelix.ermtxmlSchema.PhysicalContext[targetList.size()];
            // Entries are the live PhysicalContext children, so changes through them write back
            // into this document.
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets (as xml) ith "physicalcontext" element
     */
    public de.calnelix.ermtxmlSchema.PhysicalContext xgetPhysicalcontextArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtxmlSchema.PhysicalContext target = null;
            target = (de.calnelix.ermtxmlSchema.PhysicalContext)get_store().find_element_user(PHYSICALCONTEXT$2, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "physicalcontext" element
     */
    public int sizeOfPhysicalcontextArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Size of the physicalcontext list alone, independent of how many logicalcontext
            // elements exist.
            return get_store().count_elements(PHYSICALCONTEXT$2);
        }
    }
    
    /**
     * Sets array of all "physicalcontext" element
     */
    public void setPhysicalcontextArray(java.lang.String[] physicalcontextArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Replaces the physicalcontext list so its length matches the array.
            arraySetterHelper(physicalcontextArray, PHYSICALCONTEXT$2);
        }
    }
    
    /**
     * Sets ith "physicalcontext" element
     */
    public void setPhysicalcontextArray(int i, java.lang.String physicalcontext)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Requires an element to exist at i; this does not append.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(PHYSICALCONTEXT$2, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Overwrites the element's text with the given string.
            target.setStringValue(physicalcontext);
        }
    }
    
    /**
     * Sets (as xml) array of all "physicalcontext" element
     */
    public void xsetPhysicalcontextArray(de.calnelix.ermtxmlSchema.PhysicalContext[]physicalcontextArray)
    {
        synchronized (monitor())
        {
            check_orphaned();
            arraySetterHelper(physicalcontextArray, PHYSICALCONTEXT$2);
        }
    }
    
    /**
     * Sets (as xml) ith "physicalcontext" element
     */
    public void xsetPhysicalcontextArray(int i, de.calnelix.ermtxmlSchema.PhysicalContext physicalcontext)
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtxmlSchema.PhysicalContext target = null;
            target = (de.calnelix.ermtxmlSchema.PhysicalContext)get_store().find_element_user(PHYSICALCONTEXT$2, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            // Copies the argument's content; the caller's object stays detached.
            target.set(physicalcontext);
        }
    }
    
    /**
     * Inserts the value as the ith "physicalcontext" element
     */
    public void insertPhysicalcontext(int i, java.lang.String physicalcontext)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Inserts at position i, moving the element that was there and all later ones up by
            // one.
            org.apache.xmlbeans.SimpleValue target = 
                (org.apache.xmlbeans.SimpleValue)get_store().insert_element_user(PHYSICALCONTEXT$2, i);
            target.setStringValue(physicalcontext);
        }
    }
    
    /**
     * Appends the value as the last "physicalcontext" element
     */
    public void addPhysicalcontext(java.lang.String physicalcontext)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Appends a new element and then fills in its text.
            target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(PHYSICALCONTEXT$2);
            target.setStringValue(physicalcontext);
        }
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "physicalcontext" element
     */
    public de.calnelix.ermtxmlSchema.PhysicalContext insertNewPhysicalcontext(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtxmlSchema.PhysicalContext target = null;
            // Empty new element at i, returned for the caller to fill in.
            target = (de.calnelix.ermtxmlSchema.PhysicalContext)get_store().insert_element_user(PHYSICALCONTEXT$2, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "physicalcontext" element
     */
    public de.calnelix.ermtxmlSchema.PhysicalContext addNewPhysicalcontext()
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtxmlSchema.PhysicalContext target = null;
            // Empty new element at the end of the physicalcontext list.
            target = (de.calnelix.ermtxmlSchema.PhysicalContext)get_store().add_element_user(PHYSICALCONTEXT$2);
            return target;
        }
    }
    
    /**
     * Removes the ith "physicalcontext" element
     */
    public void removePhysicalcontext(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later physicalcontext indexes drop by one; logicalcontext indexes do not change.
            get_store().remove_element(PHYSICALCONTEXT$2, i);
        }
    }
}
