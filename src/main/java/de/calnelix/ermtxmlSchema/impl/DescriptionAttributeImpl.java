/*
 * An XML attribute type.
 * Localname: description
 * Namespace: http://www.calnelix.de/ERMTXMLSchema
 * Java type: de.calnelix.ermtxmlSchema.DescriptionAttribute
 *
 * Automatically generated - do not modify.
 */
package de.calnelix.ermtxmlSchema.impl;
/**
 * A document containing one description(@http://www.calnelix.de/ERMTXMLSchema) attribute.
 *
 * This is a complex type.
 */
public class DescriptionAttributeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements de.calnelix.ermtxmlSchema.DescriptionAttribute
{
    /**
     * Fixed serialization id for this Serializable value class.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Gets the schema type; the single description attribute is kept in the backing store.
     */
    public DescriptionAttributeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Name every accessor here uses to find the description attribute in the store.
     */
    private static final javax.xml.namespace.QName DESCRIPTION$0 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTXMLSchema", "description");
    
    
    /**
     * Gets the "description" attribute
     */
    public java.lang.String getDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // A missing description attribute makes this return null rather than an empty string.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(DESCRIPTION$0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "description" attribute
     */
    public de.calnelix.ermtxmlSchema.Description xgetDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtxmlSchema.Description target = null;
            target = (de.calnelix.ermtxmlSchema.Description)get_store().find_attribute_user(DESCRIPTION$0);
            // The live typed attribute, or null when absent.
            return target;
        }
    }
    
    /**
     * True if has "description" attribute
     */
    public boolean isSetDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True for an attribute that is present even if its text is empty.
            return get_store().find_attribute_user(DESCRIPTION$0) != null;
        }
    }
    
    /**
     * Sets the "description" attribute
     */
    public void setDescription(java.lang.String description)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reuses an existing attribute so that repeated sets leave one attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(DESCRIPTION$0);
            if (target == null)
            {
                // Creates the attribute when it is missing, so setting works before any
                // description exists.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(DESCRIPTION$0);
            }
            target.setStringValue(description);
        }
    }
    
    /**
     * Sets (as xml) the "description" attribute
     */
    public void xsetDescription(de.calnelix.ermtxmlSchema.Description description)
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtxmlSchema.Description target = null;
            target = (de.calnelix.ermtxmlSchema.Description)get_store().find_attribute_user(DESCRIPTION$0);
            if (target == null)
            {
                target = (de.calnelix.ermtxmlSchema.Description)get_store().add_attribute_user(DESCRIPTION$0);
            }
            // Copies the given Description's content into the attribute; the argument is not
            // attached.
            target.set(description);
        }
    }
    
    /**
     * Unsets the "description" attribute
     */
    public void unsetDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Afterwards getDescription returns null and isSetDescription returns false.
            get_store().remove_attribute(DESCRIPTION$0);
        }
    }
}
