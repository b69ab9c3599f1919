/*
 * XML Type:  modelInformation
 * Namespace: http://www.calnelix.de/ERMTXMLSchema
 * Java type: de.calnelix.ermtxmlSchema.ModelInformation
 *
 * Automatically generated - do not modify.
 */
package de.calnelix.ermtxmlSchema.impl;
/**
 * An XML modelInformation(@http://www.calnelix.de/ERMTXMLSchema).
 *
 * This is a complex type.
 */
public class ModelInformationImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements de.calnelix.ermtxmlSchema.ModelInformation
{
    /**
     * Version number for Java serialization of this binding object; it has no effect on the XML
     * content.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * The schema type is handed to the complex-content base class, which then serves the attribute
     * lookups below from this value's backing store.
     */
    public ModelInformationImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Both attributes are looked up in the store by qualified name, in the schema's own namespace,
     * so an unprefixed or differently-qualified attribute in the XML would not be found here.
     */
    private static final javax.xml.namespace.QName VERSION$0 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTXMLSchema", "version");
    private static final javax.xml.namespace.QName CREATED$2 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTXMLSchema", "created");
    
    
    /**
     * Gets the "version" attribute
     */
    public java.lang.String getVersion()
    {
        // Holding the store's monitor makes the lookup and the read a single step with respect to
        // other threads working on the same document.
        synchronized (monitor())
        {
            // check_orphaned stops the call if this object has been detached from its document,
            // before any store access.
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VERSION$0);
            // A missing attribute comes back as null rather than an empty string, so callers can
            // tell "absent" from "present but empty".
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "version" attribute
     */
    public org.apache.xmlbeans.XmlString xgetVersion()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the attribute's own typed node, or null when absent; no attribute is created
            // by reading.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(VERSION$0);
            return target;
        }
    }
    
    /**
     * Sets the "version" attribute
     */
    public void setVersion(java.lang.String version)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VERSION$0);
            // Find-then-add means the attribute is created only on the first set, and later sets
            // overwrite the same node, so at most one version attribute exists.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(VERSION$0);
            }
            target.setStringValue(version);
        }
    }
    
    /**
     * Sets (as xml) the "version" attribute
     */
    public void xsetVersion(org.apache.xmlbeans.XmlString version)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(VERSION$0);
            if (target == null)
            {
                // Same find-or-create step as setVersion, but for the typed setter, so both
                // setters write the same attribute node.
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(VERSION$0);
            }
            // set copies the value of the given XmlString into this attribute node; the argument
            // object itself is not attached to the document.
            target.set(version);
        }
    }
    
    /**
     * Gets the "created" attribute
     */
    public java.util.Calendar getCreated()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The attribute node is looked up first so that absence can be reported as null
            // instead of a parse of missing text.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREATED$2);
            if (target == null)
            {
                return null;
            }
            // getCalendarValue converts the stored xs:dateTime text into a Calendar.
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "created" attribute
     */
    public org.apache.xmlbeans.XmlDateTime xgetCreated()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            // Gives direct access to the typed dateTime node, or null when the attribute is not
            // present.
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(CREATED$2);
            return target;
        }
    }
    
    /**
     * Sets the "created" attribute
     */
    public void setCreated(java.util.Calendar created)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CREATED$2);
            // The created attribute is added on first set only; a later set replaces the text of
            // that same node.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CREATED$2);
            }
            // setCalendarValue writes the Calendar back as xs:dateTime text on the attribute.
            target.setCalendarValue(created);
        }
    }
    
    /**
     * Sets (as xml) the "created" attribute
     */
    public void xsetCreated(org.apache.xmlbeans.XmlDateTime created)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDateTime target = null;
            target = (org.apache.xmlbeans.XmlDateTime)get_store().find_attribute_user(CREATED$2);
            if (target == null)
            {
                // Creates the attribute when missing so the copy below has a node to write into.
                target = (org.apache.xmlbeans.XmlDateTime)get_store().add_attribute_user(CREATED$2);
            }
            target.set(created);
        }
    }
}
