/*
 * XML Type:  definition
 * Namespace: http://www.calnelix.de/ERMTConfigurationSchema
 * Java type: de.calnelix.ermtConfigurationSchema.Definition
 *
 * Automatically generated - do not modify.
 */
package de.calnelix.ermtConfigurationSchema.impl;
/**
 * An XML definition(@http://www.calnelix.de/ERMTConfigurationSchema).
 *
 * This is a complex type.
 */
public class DefinitionImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements de.calnelix.ermtConfigurationSchema.Definition
{
    private static final long serialVersionUID = 1L;
    
    public DefinitionImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Both names carry the schema namespace, so section children and the name attribute match only
     * when they are in that namespace.
     */
    private static final javax.xml.namespace.QName SECTION$0 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTConfigurationSchema", "section");
    private static final javax.xml.namespace.QName NAME$2 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTConfigurationSchema", "name");
    
    
    /**
     * Gets array of all "section" elements
     */
    public de.calnelix.ermtConfigurationSchema.Section[] getSectionArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The store fills an untyped list that is then copied into a typed array, so the
            // result is a snapshot: its length is zero when there are no sections, and later adds
            // or removes do not change it.
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(SECTION$0, targetList);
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
            target = (de.calnelix.ermtConfigurationSchema.Section)get_store().find_element_user(SECTION$0, i);
            // The store gives null for an index with no section, for example i equal to
            // sizeOfSectionArray(), and that is turned into an exception here instead of a null
            // return.
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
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
            // Valid indexes for the indexed section methods run from zero up to this count minus
            // one.
            return get_store().count_elements(SECTION$0);
        }
    }
    
    /**
     * Sets array of all "section" element  WARNING: This method is not atomicaly synchronized.
     */
    public void setSectionArray(de.calnelix.ermtConfigurationSchema.Section[] sectionArray)
    {
        check_orphaned();
        // The helper replaces all section children with the array's entries, in array order, so an
        // empty array leaves the definition with no sections.
        arraySetterHelper(sectionArray, SECTION$0);
    }
    
    /**
     * Sets ith "section" element
     */
    public void setSectionArray(int i, de.calnelix.ermtConfigurationSchema.Section section)
    {
        // The ARRAYITEM kind tells the helper to set the value of the existing section at index i
        // rather than append a new element.
        generatedSetterHelperImpl(section, SECTION$0, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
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
            // The new section goes in before the one now at i, shifting later ones up: with three
            // sections, inserting at 1 leaves the new one at index 1 and the old second one at
            // index 2.
            target = (de.calnelix.ermtConfigurationSchema.Section)get_store().insert_element_user(SECTION$0, i);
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
            // The new section is appended, so its index equals the count before the call; with two
            // sections it becomes index 2.
            target = (de.calnelix.ermtConfigurationSchema.Section)get_store().add_element_user(SECTION$0);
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
            // Later sections shift down by one, so indexes read before a removal go stale; when
            // removing several, work from the highest index down.
            get_store().remove_element(SECTION$0, i);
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
            if (target == null)
            {
                // Null stands for an absent name attribute, while a present but empty attribute
                // comes back as an empty string.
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
            // Returns the live attribute object, or null when absent, with no default value
            // substituted.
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
            // A name attribute that is present but empty still counts as set.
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
            // Looking the attribute up before adding it keeps only one name attribute on the
            // element when setName is called repeatedly.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME$2);
            if (target == null)
            {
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
                // The attribute is created so the typed argument's value can be set into it; the
                // argument object itself does not become part of the tree.
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(NAME$2);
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
            // Removes the attribute entirely, after which getName returns null and isSetName
            // returns false.
            get_store().remove_attribute(NAME$2);
        }
    }
}
