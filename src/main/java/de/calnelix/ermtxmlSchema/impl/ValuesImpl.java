/*
 * Gives access to a values node: a value child element, an optional customValue child element of
 * the same Value type, and an optional string attribute, tag. Single-child getters and setters
 * always work on the first matching child, setters create the child or attribute when it is
 * missing, and add methods append unconditionally. Presence tests and unset methods exist only for
 * customValue and tag. All accessors lock the document monitor and check that the node is still
 * attached first.
 */
package de.calnelix.ermtxmlSchema.impl;

import de.calnelix.ermtxmlSchema.Value;
import de.calnelix.ermtxmlSchema.Values;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML values type.
 *
 * This is a complex type.
 */
public class ValuesImpl extends XmlComplexContentImpl implements Values
{
    /**
     * value and customValue are two element names that share the Value type, so only the name
     * tells them apart; tag names a namespace-qualified attribute.
     */
    private static final QName VALUE = new QName("http://www.calnelix.de/ERMTXMLSchema", "value");
    private static final QName CUSTOMVALUE = new QName("http://www.calnelix.de/ERMTXMLSchema", "customValue");
    private static final QName TAG = new QName("http://www.calnelix.de/ERMTXMLSchema", "tag");
    
    public ValuesImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Gets the "value" element
     */
    @Override
    public Value getValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Value target = null;
            // Looks only at the first value child; null when there is none.
            target = (Value)get_store().find_element_user(VALUE, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "value" element
     */
    @Override
    public void setValue(Value value)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Value target = null;
            target = (Value)get_store().find_element_user(VALUE, 0);
            if (target == null)
            {
                // Created when missing, so setValue works on a node with no value child.
                target = (Value)get_store().add_element_user(VALUE);
            }
            // Copies the argument's content into the child instead of attaching the argument.
            target.set(value);
        }
    }
    
    /**
     * Appends and returns a new empty "value" element
     */
    @Override
    public Value addNewValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Value target = null;
            // Adds a further value child even when one exists; getValue and setValue keep using
            // the first.
            target = (Value)get_store().add_element_user(VALUE);
            return target;
        }
    }
    
    /**
     * Gets the "customValue" element
     */
    @Override
    public Value getCustomValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Value target = null;
            // Only the first customValue child is returned; null when there is none.
            target = (Value)get_store().find_element_user(CUSTOMVALUE, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "customValue" element
     */
    @Override
    public boolean isSetCustomValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts customValue children instead of fetching one, so any count above zero reports
            // true.
            return get_store().count_elements(CUSTOMVALUE) != 0;
        }
    }
    
    /**
     * Sets the "customValue" element
     */
    @Override
    public void setCustomValue(Value customValue)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Value target = null;
            target = (Value)get_store().find_element_user(CUSTOMVALUE, 0);
            if (target == null)
            {
                // Created on demand, after which the content of customValue is copied in.
                target = (Value)get_store().add_element_user(CUSTOMVALUE);
            }
            target.set(customValue);
        }
    }
    
    /**
     * Appends and returns a new empty "customValue" element
     */
    @Override
    public Value addNewCustomValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Value target = null;
            // Appends regardless of existing customValue children.
            target = (Value)get_store().add_element_user(CUSTOMVALUE);
            return target;
        }
    }
    
    /**
     * Unsets the "customValue" element
     */
    @Override
    public void unsetCustomValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first customValue child; if addNewCustomValue created two, one
            // remains and isSetCustomValue stays true.
            get_store().remove_element(CUSTOMVALUE, 0);
        }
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
            // Null here means the tag attribute is absent, which getTag reports as null.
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
            // The live attribute node, or null when tag is absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TAG);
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
            // Presence test only; an empty tag value still counts as set.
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
                // Adds the attribute on first write; later writes reuse it.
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
            // Copies the given XmlString's value into this node's tag attribute.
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
            // Afterwards isSetTag is false and getTag returns null, while both child elements are
            // left as they are.
            get_store().remove_attribute(TAG);
        }
    }
}
