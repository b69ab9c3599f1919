/*
 * An XML attribute type.
 * Localname: value
 * Namespace: http://www.calnelix.de/ERMTConfigurationSchema
 * Java type: de.calnelix.ermtConfigurationSchema.ValueAttribute
 *
 * Automatically generated - do not modify.
 */
package de.calnelix.ermtConfigurationSchema.impl;
/**
 * A document containing one value(@http://www.calnelix.de/ERMTConfigurationSchema) attribute.
 *
 * This is a complex type.
 */
public class ValueAttributeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements de.calnelix.ermtConfigurationSchema.ValueAttribute
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Hands the schema type to the base class, which binds this instance to that type so the typed
     * store lookups below resolve against it.
     */
    public ValueAttributeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified name used by every accessor below to find, create or remove the attribute in the
     * store; the namespace has to match the schema, or lookups return nothing and setters add an
     * attribute in the wrong namespace.
     */
    private static final javax.xml.namespace.QName VALUE$0 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTConfigurationSchema", "value");
    
    
    /**
     * Gets the "value" attribute
     */
    public java.lang.String getValue()
    {
        // Every accessor locks the same monitor, so readers and writers on the same document see
        // the store in a consistent state.
        synchronized (monitor())
        {
            // Fails fast with an exception if this object has been detached from its document,
            // rather than reading a store that no longer backs it.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VALUE$0);
            // An absent attribute gives null, not an empty string, so callers can tell missing
            // from empty.
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "value" attribute
     */
    public org.apache.xmlbeans.XmlString xgetValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(VALUE$0);
            // Unlike getValue, this returns the typed XML value itself, or null when the attribute
            // is absent.
            return target;
        }
    }
    
    /**
     * True if has "value" attribute
     */
    public boolean isSetValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Only presence is tested; an attribute holding an empty string still counts as set.
            return get_store().find_attribute_user(VALUE$0) != null;
        }
    }
    
    /**
     * Sets the "value" attribute
     */
    public void setValue(java.lang.String value)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VALUE$0);
            // The attribute is created only when missing, so repeated calls overwrite one
            // attribute instead of adding duplicates.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(VALUE$0);
            }
            target.setStringValue(value);
        }
    }
    
    /**
     * Sets (as xml) the "value" attribute
     */
    public void xsetValue(org.apache.xmlbeans.XmlString value)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(VALUE$0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(VALUE$0);
            }
            // The contents of the given XML value are set into the attribute held by this
            // document, not the passed object itself.
            target.set(value);
        }
    }
    
    /**
     * Unsets the "value" attribute
     */
    public void unsetValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Afterwards getValue returns null and isSetValue returns false.
            get_store().remove_attribute(VALUE$0);
        }
    }
}
