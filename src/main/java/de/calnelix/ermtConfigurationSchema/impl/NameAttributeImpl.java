/*
 * An XML attribute type.
 * Localname: name
 * Namespace: http://www.calnelix.de/ERMTConfigurationSchema
 * Java type: de.calnelix.ermtConfigurationSchema.NameAttribute
 *
 * Automatically generated - do not modify.
 */
package de.calnelix.ermtConfigurationSchema.impl;
/**
 * A document containing one name(@http://www.calnelix.de/ERMTConfigurationSchema) attribute.
 *
 * This is a complex type.
 */
public class NameAttributeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements de.calnelix.ermtConfigurationSchema.NameAttribute
{
    /**
     * Fixed serialization version for this type, which is serializable through its XmlBeans base
     * class.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * The schema type given here is handed unchanged to the base class, which records it as the
     * type of this object.
     */
    public NameAttributeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Store key for the only attribute this type carries; it is qualified with the schema
     * namespace, so lookups match only a name attribute in that namespace.
     */
    private static final javax.xml.namespace.QName NAME$0 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTConfigurationSchema", "name");
    
    
    /**
     * Gets the "name" attribute
     */
    public java.lang.String getName()
    {
        // Each accessor locks the shared monitor, so reads and writes of the underlying store do
        // not interleave between threads.
        synchronized (monitor())
        {
            // check_orphaned throws if this object has been detached from its document, so no
            // accessor works on a store it no longer belongs to.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME$0);
            // A missing attribute yields null rather than an empty string, so callers can tell
            // absent apart from blank.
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
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME$0);
            // The cast lets null pass through, so a missing attribute returns null here too;
            // otherwise the result is the attribute object held in the document.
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
            // This only tests for presence, so an attribute with an empty value still counts as
            // set.
            return get_store().find_attribute_user(NAME$0) != null;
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
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME$0);
            // The attribute is created on first write only, so repeated calls update the one
            // attribute and never add a second.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(NAME$0);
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
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME$0);
            // This is the same find-or-create step as setName, but the value is assigned from a
            // typed XmlString instead of a plain string.
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(NAME$0);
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
            // After removal, getName and xgetName return null and isSetName returns false.
            get_store().remove_attribute(NAME$0);
        }
    }
}
