/*
 * XML Type:  dataAttribute
 * Namespace: http://www.calnelix.de/ERMTXMLSchema
 * Java type: de.calnelix.ermtxmlSchema.DataAttribute
 *
 * Automatically generated - do not modify.
 */
package de.calnelix.ermtxmlSchema.impl;
/**
 * An XML dataAttribute(@http://www.calnelix.de/ERMTXMLSchema).
 *
 * This is a complex type.
 */
public class DataAttributeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements de.calnelix.ermtxmlSchema.DataAttribute
{
    /**
     * Fixed serialization id for this Serializable XMLBeans value class.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Gets the dataAttribute schema type; all attribute values are then kept in the store reached
     * through get_store().
     */
    public DataAttributeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Names of the five attributes this type carries; each accessor finds its attribute by exactly
     * one of these names, and an element has at most one attribute of each name.
     */
    private static final javax.xml.namespace.QName NAME$0 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTXMLSchema", "name");
    /**
     * The value attribute, read and written as plain XmlString text.
     */
    private static final javax.xml.namespace.QName VALUE$2 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTXMLSchema", "value");
    /**
     * The customvalue attribute, kept apart from value only by this name.
     */
    private static final javax.xml.namespace.QName CUSTOMVALUE$4 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTXMLSchema", "customvalue");
    /**
     * The default attribute; its Java accessors are getDefault and setDefault.
     */
    private static final javax.xml.namespace.QName DEFAULT$6 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTXMLSchema", "default");
    /**
     * The domain attribute, handled the same way as the other plain string attributes.
     */
    private static final javax.xml.namespace.QName DOMAIN$8 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTXMLSchema", "domain");
    
    
    /**
     * Gets the "name" attribute
     */
    public java.lang.String getName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // find_attribute_user gives null when the attribute is absent, and getName reports
            // that as null rather than an empty string.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME$0);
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
    public de.calnelix.ermtxmlSchema.Name xgetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtxmlSchema.Name target = null;
            // Null when the name attribute is absent; otherwise the live typed attribute.
            target = (de.calnelix.ermtxmlSchema.Name)get_store().find_attribute_user(NAME$0);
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
            // Tests presence only, so an attribute that is there with empty text still counts as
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
            // Looks up an existing attribute first so that setting twice leaves a single attribute
            // holding the second value.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME$0);
            if (target == null)
            {
                // Creates the attribute when it is missing, so setName works on an element that
                // did not have one before.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(NAME$0);
            }
            target.setStringValue(name);
        }
    }
    
    /**
     * Sets (as xml) the "name" attribute
     */
    public void xsetName(de.calnelix.ermtxmlSchema.Name name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtxmlSchema.Name target = null;
            target = (de.calnelix.ermtxmlSchema.Name)get_store().find_attribute_user(NAME$0);
            if (target == null)
            {
                // Same create-on-demand step as setName, but typed as Name so the value can be
                // copied in as XML.
                target = (de.calnelix.ermtxmlSchema.Name)get_store().add_attribute_user(NAME$0);
            }
            // Copies the content of the given Name into the attribute; the argument itself is not
            // attached.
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
            // After this, getName returns null and isSetName returns false.
            get_store().remove_attribute(NAME$0);
        }
    }
    
    /**
     * Gets the "value" attribute
     */
    public java.lang.String getValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Same lookup as for name; a missing value attribute gives null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VALUE$2);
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
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(VALUE$2);
            // The live XmlString attribute, or null when absent.
            return target;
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
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VALUE$2);
            if (target == null)
            {
                // Adds the value attribute when it is missing, then the next line sets its text.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(VALUE$2);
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
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(VALUE$2);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(VALUE$2);
            }
            // Copies the given XmlString's content into the value attribute.
            target.set(value);
        }
    }
    
    /**
     * Gets the "customvalue" attribute
     */
    public java.lang.String getCustomvalue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // A missing customvalue attribute makes this getter return null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CUSTOMVALUE$4);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "customvalue" attribute
     */
    public org.apache.xmlbeans.XmlString xgetCustomvalue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CUSTOMVALUE$4);
            // Null when the customvalue attribute is absent.
            return target;
        }
    }
    
    /**
     * Sets the "customvalue" attribute
     */
    public void setCustomvalue(java.lang.String customvalue)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CUSTOMVALUE$4);
            if (target == null)
            {
                // Creates the customvalue attribute on first set.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CUSTOMVALUE$4);
            }
            target.setStringValue(customvalue);
        }
    }
    
    /**
     * Sets (as xml) the "customvalue" attribute
     */
    public void xsetCustomvalue(org.apache.xmlbeans.XmlString customvalue)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CUSTOMVALUE$4);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CUSTOMVALUE$4);
            }
            // Copies in the given object's content rather than attaching it.
            target.set(customvalue);
        }
    }
    
    /**
     * Gets the "default" attribute
     */
    public java.lang.String getDefault()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // A missing default attribute gives null, not a fallback value.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(DEFAULT$6);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "default" attribute
     */
    public org.apache.xmlbeans.XmlString xgetDefault()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // The live default attribute, or null when absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(DEFAULT$6);
            return target;
        }
    }
    
    /**
     * Sets the "default" attribute
     */
    public void setDefault(java.lang.String xdefault)
    {
        // The parameter is named xdefault because default is a reserved word in Java.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(DEFAULT$6);
            if (target == null)
            {
                // Adds the default attribute when it is absent, then overwrites its text.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(DEFAULT$6);
            }
            target.setStringValue(xdefault);
        }
    }
    
    /**
     * Sets (as xml) the "default" attribute
     */
    public void xsetDefault(org.apache.xmlbeans.XmlString xdefault)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(DEFAULT$6);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(DEFAULT$6);
            }
            // Copies the given XmlString's content into the default attribute.
            target.set(xdefault);
        }
    }
    
    /**
     * Gets the "domain" attribute
     */
    public java.lang.String getDomain()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // A missing domain attribute gives null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(DOMAIN$8);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "domain" attribute
     */
    public org.apache.xmlbeans.XmlString xgetDomain()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(DOMAIN$8);
            // The live domain attribute, or null when absent.
            return target;
        }
    }
    
    /**
     * Sets the "domain" attribute
     */
    public void setDomain(java.lang.String domain)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(DOMAIN$8);
            if (target == null)
            {
                // Adds the domain attribute on first set.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(DOMAIN$8);
            }
            target.setStringValue(domain);
        }
    }
    
    /**
     * Sets (as xml) the "domain" attribute
     */
    public void xsetDomain(org.apache.xmlbeans.XmlString domain)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(DOMAIN$8);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(DOMAIN$8);
            }
            // Copies in the argument's content; the argument stays detached.
            target.set(domain);
        }
    }
}
