/*
 * An XML attribute type.
 * Localname: token
 * Namespace: http://www.calnelix.de/ERMTConfigurationSchema
 * Java type: de.calnelix.ermtConfigurationSchema.TokenAttribute
 *
 * Automatically generated - do not modify.
 */
package de.calnelix.ermtConfigurationSchema.impl;
/**
 * A document containing one token(@http://www.calnelix.de/ERMTConfigurationSchema) attribute.
 *
 * This is a complex type.
 */
public class TokenAttributeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements de.calnelix.ermtConfigurationSchema.TokenAttribute
{
    /**
     * Fixed serialization version for this type, which is serializable through its XmlBeans base
     * class.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * The schema type is passed unchanged to the base class, which records it as the type of this
     * instance.
     */
    public TokenAttributeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Store key for the only attribute this type carries; it is qualified with the schema
     * namespace, so only a token attribute in that namespace matches.
     */
    private static final javax.xml.namespace.QName TOKEN$0 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTConfigurationSchema", "token");
    
    
    /**
     * Gets the "token" attribute
     */
    public java.lang.String getToken()
    {
        // Each accessor holds the shared monitor so that store reads and writes from different
        // threads do not interleave.
        synchronized (monitor())
        {
            // check_orphaned throws when this object has been detached from its document, which
            // stops reads and writes against a store it no longer belongs to.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TOKEN$0);
            // An absent token gives null rather than an empty string, so missing and blank stay
            // distinguishable.
            if (target == null)
            {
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
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TOKEN$0);
            // The cast lets null through for an absent attribute; otherwise the attribute object
            // held in the document is returned.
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
            // This tests presence only, so a token with an empty value is still reported as set.
            return get_store().find_attribute_user(TOKEN$0) != null;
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
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TOKEN$0);
            if (target == null)
            {
                // The attribute is added on first write only, so repeated calls keep a single
                // token attribute.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TOKEN$0);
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
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TOKEN$0);
            if (target == null)
            {
                // This uses the same find-or-create step as setToken, with the value assigned from
                // a typed XmlString instead of a string.
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(TOKEN$0);
            }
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
            get_store().remove_attribute(TOKEN$0);
        }
    }
}
