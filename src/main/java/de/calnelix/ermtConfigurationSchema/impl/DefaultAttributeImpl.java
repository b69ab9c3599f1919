/*
 * An XML attribute type.
 * Localname: default
 * Namespace: http://www.calnelix.de/ERMTConfigurationSchema
 * Java type: de.calnelix.ermtConfigurationSchema.DefaultAttribute
 *
 * Automatically generated - do not modify.
 */
package de.calnelix.ermtConfigurationSchema.impl;
/**
 * A document containing one default(@http://www.calnelix.de/ERMTConfigurationSchema) attribute.
 *
 * This is a complex type.
 */
public class DefaultAttributeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements de.calnelix.ermtConfigurationSchema.DefaultAttribute
{
    /**
     * The serialization version is fixed, so serialized forms stay compatible only while the
     * class's fields stay the same.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Passes the schema type to the XMLBeans superclass, which uses it to type and validate the
     * content this object wraps.
     */
    public DefaultAttributeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The attribute name carries the schema namespace, so an unprefixed default attribute in a
     * document does not match it and reads as absent.
     */
    private static final javax.xml.namespace.QName DEFAULT$0 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTConfigurationSchema", "default");
    
    
    /**
     * Gets the "default" attribute
     */
    public boolean getDefault()
    {
        // Every accessor locks the shared monitor and calls check_orphaned first, so a reference
        // to a node already removed from its tree fails instead of reading stale data.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(DEFAULT$0);
            if (target == null)
            {
                // An absent attribute reads as false, the same as an explicit false; only
                // isSetDefault tells the two cases apart.
                return false;
            }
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
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(DEFAULT$0);
            // Unlike getDefault there is no fallback here: the live attribute object is returned,
            // or null when the attribute is absent.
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
            return get_store().find_attribute_user(DEFAULT$0) != null;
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
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(DEFAULT$0);
            // Find-then-add keeps a single attribute, so setting twice overwrites the first value
            // instead of adding a second default attribute.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(DEFAULT$0);
            }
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
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(DEFAULT$0);
            if (target == null)
            {
                // The attribute is created first so the typed argument's value can be set into an
                // object that belongs to this element.
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_attribute_user(DEFAULT$0);
            }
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
            // After removal getDefault falls back to false, xgetDefault returns null and
            // isSetDefault returns false.
            get_store().remove_attribute(DEFAULT$0);
        }
    }
}
