/*
 * Gives typed access to a uniqueness node, which holds an attributes child element, a boolean
 * identifying attribute and an optional name attribute. The child element is always read and
 * written at position 0, and the attributes are looked up by name. Setters find the existing node
 * or create it first, then copy the value in. Each accessor holds the document monitor and checks
 * that the node is still attached before touching the store.
 */
package de.calnelix.ermtxmlSchema.impl;

import de.calnelix.ermtxmlSchema.Attributes;
import de.calnelix.ermtxmlSchema.Uniqueness;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML uniqueness type.
 *
 * This is a complex type.
 */
public class UniquenessImpl extends XmlComplexContentImpl implements Uniqueness
{
    /**
     * Each name is namespace-qualified; ATTRIBUTES names a child element, while IDENTIFYING and
     * NAME name XML attributes on this node.
     */
    private static final QName ATTRIBUTES = new QName("http://www.calnelix.de/ERMTXMLSchema", "attributes");
    private static final QName IDENTIFYING = new QName("http://www.calnelix.de/ERMTXMLSchema", "identifying");
    private static final QName NAME = new QName("http://www.calnelix.de/ERMTXMLSchema", "name");
    
    public UniquenessImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Gets the "attributes" element
     */
    @Override
    public Attributes getAttributes()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Attributes target = null;
            // Only the first attributes child is consulted; null means none exists yet.
            target = (Attributes)get_store().find_element_user(ATTRIBUTES, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "attributes" element
     */
    @Override
    public void setAttributes(Attributes attributes)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Attributes target = null;
            target = (Attributes)get_store().find_element_user(ATTRIBUTES, 0);
            if (target == null)
            {
                // Created on demand so the set also succeeds on a fresh node.
                target = (Attributes)get_store().add_element_user(ATTRIBUTES);
            }
            // The given object's content is copied into the child rather than attached.
            target.set(attributes);
        }
    }
    
    /**
     * Appends and returns a new empty "attributes" element
     */
    @Override
    public Attributes addNewAttributes()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Attributes target = null;
            // Adds another attributes child even if one exists, while getAttributes and
            // setAttributes keep using the first.
            target = (Attributes)get_store().add_element_user(ATTRIBUTES);
            return target;
        }
    }
    
    /**
     * Gets the "identifying" attribute
     */
    @Override
    public boolean getIdentifying()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(IDENTIFYING);
            if (target == null)
            {
                // An absent identifying attribute reads as false, so this getter cannot tell
                // absence from an explicit false; xgetIdentifying returns null when the attribute
                // is absent and can.
                return false;
            }
            // Reads the stored text as an XML Schema boolean, so both "1" and "true" give true.
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "identifying" attribute
     */
    @Override
    public org.apache.xmlbeans.XmlBoolean xgetIdentifying()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            // Null when the attribute is absent.
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(IDENTIFYING);
            return target;
        }
    }
    
    /**
     * Sets the "identifying" attribute
     */
    @Override
    public void setIdentifying(boolean identifying)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(IDENTIFYING);
            if (target == null)
            {
                // The attribute is added on first write, so setting false also makes the attribute
                // present.
                target = (SimpleValue)get_store().add_attribute_user(IDENTIFYING);
            }
            target.setBooleanValue(identifying);
        }
    }
    
    /**
     * Sets (as xml) the "identifying" attribute
     */
    @Override
    public void xsetIdentifying(org.apache.xmlbeans.XmlBoolean identifying)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(IDENTIFYING);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_attribute_user(IDENTIFYING);
            }
            // Copies the value of the given XmlBoolean into this node's attribute.
            target.set(identifying);
        }
    }
    
    /**
     * Gets the "name" attribute
     */
    @Override
    public java.lang.String getName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(NAME);
            if (target == null)
            {
                // Absent name is reported as null.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "name" attribute
     */
    @Override
    public de.calnelix.ermtxmlSchema.Name xgetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtxmlSchema.Name target = null;
            // The node comes back typed as the schema's Name simple type rather than a plain
            // XmlString; null when the attribute is absent.
            target = (de.calnelix.ermtxmlSchema.Name)get_store().find_attribute_user(NAME);
            return target;
        }
    }
    
    /**
     * True if has "name" attribute
     */
    @Override
    public boolean isSetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True whenever the attribute exists, whatever its value.
            return get_store().find_attribute_user(NAME) != null;
        }
    }
    
    /**
     * Sets the "name" attribute
     */
    @Override
    public void setName(java.lang.String name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(NAME);
            if (target == null)
            {
                // Creates the attribute on first write; later calls overwrite the same node.
                target = (SimpleValue)get_store().add_attribute_user(NAME);
            }
            target.setStringValue(name);
        }
    }
    
    /**
     * Sets (as xml) the "name" attribute
     */
    @Override
    public void xsetName(de.calnelix.ermtxmlSchema.Name name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtxmlSchema.Name target = null;
            target = (de.calnelix.ermtxmlSchema.Name)get_store().find_attribute_user(NAME);
            if (target == null)
            {
                target = (de.calnelix.ermtxmlSchema.Name)get_store().add_attribute_user(NAME);
            }
            // Copies the value of the given Name node into this node's attribute.
            target.set(name);
        }
    }
    
    /**
     * Unsets the "name" attribute
     */
    @Override
    public void unsetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal isSetName is false and getName returns null; the identifying attribute
            // and the attributes element are left as they are.
            get_store().remove_attribute(NAME);
        }
    }
}
