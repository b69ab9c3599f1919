/*
 * Reads and writes one optional string attribute, tag, on a node held in the XmlBeans store. The
 * plain accessors work with Java strings, while the x-prefixed ones work with the XmlString node
 * itself. Every accessor locks the document monitor and checks that the node is still attached
 * before touching the store.
 */
package de.calnelix.ermtxmlSchema.impl;

import de.calnelix.ermtxmlSchema.TagAttribute;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML TagAttribute type.
 *
 * This is a complex type.
 */
public class TagAttributeImpl extends XmlComplexContentImpl implements TagAttribute
{
    /**
     * The attribute name carries the schema namespace, so only a tag attribute in that namespace
     * is matched; an unprefixed tag attribute is a different name.
     */
    private static final QName TAG = new QName("http://www.calnelix.de/ERMTXMLSchema", "tag");
    
    public TagAttributeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Gets the "tag" attribute
     */
    @Override
    public java.lang.String getTag()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Null here means the attribute is absent, and getTag passes that on as null.
            target = (SimpleValue)get_store().find_attribute_user(TAG);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "tag" attribute
     */
    @Override
    public org.apache.xmlbeans.XmlString xgetTag()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TAG);
            // Returns the live attribute node, or null when the attribute is absent, so callers
            // must check before use.
            return target;
        }
    }
    
    /**
     * True if has "tag" attribute
     */
    @Override
    public boolean isSetTag()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // This is a presence test only: an attribute whose value is empty still counts as set.
            return get_store().find_attribute_user(TAG) != null;
        }
    }
    
    /**
     * Sets the "tag" attribute
     */
    @Override
    public void setTag(java.lang.String tag)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(TAG);
            if (target == null)
            {
                // Creates the attribute on the first write so setTag works whether or not it
                // existed; later writes reuse the same node.
                target = (SimpleValue)get_store().add_attribute_user(TAG);
            }
            target.setStringValue(tag);
        }
    }
    
    /**
     * Sets (as xml) the "tag" attribute
     */
    @Override
    public void xsetTag(org.apache.xmlbeans.XmlString tag)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TAG);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(TAG);
            }
            // Copies the value of the given XmlString into this attribute's own node rather than
            // attaching the argument.
            target.set(tag);
        }
    }
    
    /**
     * Unsets the "tag" attribute
     */
    @Override
    public void unsetTag()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Afterwards isSetTag is false, and getTag and xgetTag both return null.
            get_store().remove_attribute(TAG);
        }
    }
}
