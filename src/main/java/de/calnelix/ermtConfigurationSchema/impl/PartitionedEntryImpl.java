/*
 * XML Type:  partitionedEntry
 * Namespace: http://www.calnelix.de/ERMTConfigurationSchema
 * Java type: de.calnelix.ermtConfigurationSchema.PartitionedEntry
 *
 * Automatically generated - do not modify.
 */
package de.calnelix.ermtConfigurationSchema.impl;
/**
 * An XML partitionedEntry(@http://www.calnelix.de/ERMTConfigurationSchema).
 *
 * This is a complex type.
 */
public class PartitionedEntryImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements de.calnelix.ermtConfigurationSchema.PartitionedEntry
{
    /**
     * Fixed serialization version for this type, which is serializable through its XmlBeans base
     * class.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * The schema type is passed straight to the base class, which records it as the type of this
     * instance.
     */
    public PartitionedEntryImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Key for the repeated child element; like the three attribute keys below it, it is qualified
     * with the schema namespace, and the store matches both namespace and local name.
     */
    private static final javax.xml.namespace.QName ENTRYPART$0 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTConfigurationSchema", "entrypart");
    private static final javax.xml.namespace.QName NAME$2 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTConfigurationSchema", "name");
    /**
     * Key for the boolean attribute read by getDefault and written by setDefault.
     */
    private static final javax.xml.namespace.QName DEFAULT$4 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTConfigurationSchema", "default");
    private static final javax.xml.namespace.QName TOKEN$6 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTConfigurationSchema", "token");
    
    
    /**
     * Gets array of all "entrypart" elements
     */
    public de.calnelix.ermtConfigurationSchema.EntryPart[] getEntrypartArray()
    {
        // Every accessor takes the shared monitor and then checks that this object is still
        // attached to its document before touching the store.
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Matching elements are gathered in document order into a temporary list, which is
            // then copied into a typed array.
            get_store().find_all_element_users(ENTRYPART$0, targetList);
            de.calnelix.ermtConfigurationSchema.EntryPart[] result = new de.calnelix.ermtConfigurationSchema.EntryPart[targetList.size()];
            targetList.toArray(result);
            // The array is a snapshot: with three entryparts it has length 3, and it keeps that
            // length even if entryparts are later added or removed.
            return result;
        }
    }
    
    /**
     * Gets ith "entrypart" element
     */
    public de.calnelix.ermtConfigurationSchema.EntryPart getEntrypartArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtConfigurationSchema.EntryPart target = null;
            target = (de.calnelix.ermtConfigurationSchema.EntryPart)get_store().find_element_user(ENTRYPART$0, i);
            // The store returns null for an index with no element, which becomes
            // IndexOutOfBoundsException; for example, with two entryparts, index 2 finds nothing
            // and throws.
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "entrypart" element
     */
    public int sizeOfEntrypartArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The count comes straight from the store without building an array, so it is cheaper
            // than getEntrypartArray().length.
            return get_store().count_elements(ENTRYPART$0);
        }
    }
    
    /**
     * Sets array of all "entrypart" element  WARNING: This method is not atomicaly synchronized.
     */
    public void setEntrypartArray(de.calnelix.ermtConfigurationSchema.EntryPart[] entrypartArray)
    {
        check_orphaned();
        // The helper replaces the whole set of entrypart children with the contents of the given
        // array.
        arraySetterHelper(entrypartArray, ENTRYPART$0);
    }
    
    /**
     * Sets ith "entrypart" element
     */
    public void setEntrypartArray(int i, de.calnelix.ermtConfigurationSchema.EntryPart entrypart)
    {
        // No lock or orphan check is taken here; all the work goes to the base-class helper, whose
        // array-item kind aims it at the existing element at index i.
        generatedSetterHelperImpl(entrypart, ENTRYPART$0, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "entrypart" element
     */
    public de.calnelix.ermtConfigurationSchema.EntryPart insertNewEntrypart(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtConfigurationSchema.EntryPart target = null;
            // The new element is placed before the current element at index i, so later indices
            // move up by one; inserting at 0 makes the old first entrypart index 1.
            target = (de.calnelix.ermtConfigurationSchema.EntryPart)get_store().insert_element_user(ENTRYPART$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "entrypart" element
     */
    public de.calnelix.ermtConfigurationSchema.EntryPart addNewEntrypart()
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtConfigurationSchema.EntryPart target = null;
            // The new element goes after the last entrypart, so its index equals the count from
            // sizeOfEntrypartArray before the call.
            target = (de.calnelix.ermtConfigurationSchema.EntryPart)get_store().add_element_user(ENTRYPART$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "entrypart" element
     */
    public void removeEntrypart(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Entryparts after index i move down by one, so indices that were read earlier no
            // longer point to the same elements.
            get_store().remove_element(ENTRYPART$0, i);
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
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME$2);
            // A missing name gives null, not an empty string.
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
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME$2);
            // The cast lets null through when the attribute is absent; otherwise the document's
            // own attribute object is returned.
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
            // This tests presence only, so an empty name still counts as set.
            return get_store().find_attribute_user(NAME$2) != null;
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
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME$2);
            if (target == null)
            {
                // The attribute is created on first write only, so setName never adds a second
                // name attribute.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(NAME$2);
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
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME$2);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(NAME$2);
            }
            // This uses the same find-or-create step as setName, but takes a typed XmlString
            // value.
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
            // After removal, getName returns null and isSetName returns false.
            get_store().remove_attribute(NAME$2);
        }
    }
    
    /**
     * Gets the "default" attribute
     */
    public boolean getDefault()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(DEFAULT$4);
            if (target == null)
            {
                // An absent attribute reads as false, the same as an explicit false; only
                // isSetDefault can tell the two cases apart.
                return false;
            }
            // The value is read as xs:boolean, so both "true" and "1" give true.
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "default" attribute
     */
    public org.apache.xmlbeans.XmlBoolean xgetDefault()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(DEFAULT$4);
            // Returns null when the attribute is absent, unlike getDefault, which returns false.
            return target;
        }
    }
    
    /**
     * True if has "default" attribute
     */
    public boolean isSetDefault()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // This tests presence only, so an attribute explicitly set to false still counts as
            // set.
            return get_store().find_attribute_user(DEFAULT$4) != null;
        }
    }
    
    /**
     * Sets the "default" attribute
     */
    public void setDefault(boolean xdefault)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(DEFAULT$4);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(DEFAULT$4);
            }
            // The boolean is written into the attribute, which is created first when it is not yet
            // present.
            target.setBooleanValue(xdefault);
        }
    }
    
    /**
     * Sets (as xml) the "default" attribute
     */
    public void xsetDefault(org.apache.xmlbeans.XmlBoolean xdefault)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(DEFAULT$4);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_attribute_user(DEFAULT$4);
            }
            // This uses the same find-or-create step as setDefault, but assigns from a typed
            // XmlBoolean.
            target.set(xdefault);
        }
    }
    
    /**
     * Unsets the "default" attribute
     */
    public void unsetDefault()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, getDefault falls back to false and xgetDefault returns null.
            get_store().remove_attribute(DEFAULT$4);
        }
    }
    
    /**
     * Gets the "token" attribute
     */
    public java.lang.String getToken()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TOKEN$6);
            if (target == null)
            {
                // A missing token gives null rather than an empty string.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "token" attribute
     */
    public org.apache.xmlbeans.XmlString xgetToken()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TOKEN$6);
            // The cast lets null through when the attribute is absent; otherwise the document's
            // own attribute object is returned.
            return target;
        }
    }
    
    /**
     * True if has "token" attribute
     */
    public boolean isSetToken()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // This tests presence only, so an empty token still counts as set.
            return get_store().find_attribute_user(TOKEN$6) != null;
        }
    }
    
    /**
     * Sets the "token" attribute
     */
    public void setToken(java.lang.String token)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TOKEN$6);
            if (target == null)
            {
                // The attribute is created on first write only, so repeated calls update the same
                // token attribute.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TOKEN$6);
            }
            target.setStringValue(token);
        }
    }
    
    /**
     * Sets (as xml) the "token" attribute
     */
    public void xsetToken(org.apache.xmlbeans.XmlString token)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TOKEN$6);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(TOKEN$6);
            }
            // This uses the same find-or-create step as setToken, but assigns from a typed
            // XmlString.
            target.set(token);
        }
    }
    
    /**
     * Unsets the "token" attribute
     */
    public void unsetToken()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, getToken and xgetToken return null and isSetToken returns false.
            get_store().remove_attribute(TOKEN$6);
        }
    }
}
