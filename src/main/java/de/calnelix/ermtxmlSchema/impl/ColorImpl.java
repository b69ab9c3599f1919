/*
 * Reads and writes a color node's three integer attributes, red, green and blue, each in two
 * forms: as a plain int or as the typed XmlInt node. Every accessor locks the document with
 * monitor(), checks that the node is still attached, and then finds, adds or reads the attribute
 * through the store. The int getters turn a missing attribute into 0, so an absent value and an
 * explicit zero look the same through them. Only the typed getters, which return null for a
 * missing attribute, tell the two apart. No method here removes an attribute or tests whether it
 * is present.
 */
package de.calnelix.ermtxmlSchema.impl;

import de.calnelix.ermtxmlSchema.Color;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML color.
 *
 * This is a complex type.
 */
public class ColorImpl extends XmlComplexContentImpl implements Color
{
    
    /**
     * Each attribute is looked up by these qualified names in the schema namespace.
     */
    private static final QName RED$0 = 
        new QName("http://www.calnelix.de/ERMTXMLSchema", "red");
    private static final QName GREEN$2 = 
        new QName("http://www.calnelix.de/ERMTXMLSchema", "green");
    private static final QName BLUE$4 = 
        new QName("http://www.calnelix.de/ERMTXMLSchema", "blue");
    
    public ColorImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Gets the "red" attribute
     */
    public int getRed()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(RED$0);
            if (target == null)
            {
                // A missing red reads as 0; for example, a color carrying only green="128" reads
                // as red 0, green 128, blue 0.
                return 0;
            }
            // Converts the stored attribute text, so red="255" gives 255.
            return target.getIntValue();
        }
    }
    
    /**
     * Gets (as xml) the "red" attribute
     */
    public XmlInt xgetRed()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlInt target = null;
            target = (XmlInt)get_store().find_attribute_user(RED$0);
            // Returns the attribute node or null; this is the only way here to tell a missing red
            // from red 0.
            return target;
        }
    }
    
    /**
     * Sets the "red" attribute
     */
    public void setRed(int xred)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Reuses the existing red attribute when present and creates it otherwise, all under
            // one lock so the find and the add cannot interleave with another thread.
            target = (SimpleValue)get_store().find_attribute_user(RED$0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(RED$0);
            }
            // Writes the int as attribute text, so 200 is stored as "200".
            target.setIntValue(xred);
        }
    }
    
    /**
     * Sets (as xml) the "red" attribute
     */
    public void xsetRed(XmlInt xred)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlInt target = null;
            // Typed setter: the given XmlInt's value is copied into the stored attribute,
            // following the same find-or-create rule as setRed.
            target = (XmlInt)get_store().find_attribute_user(RED$0);
            if (target == null)
            {
                target = (XmlInt)get_store().add_attribute_user(RED$0);
            }
            target.set(xred);
        }
    }
    
    /**
     * Gets the "green" attribute
     */
    public int getGreen()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(GREEN$2);
            if (target == null)
            {
                // As with red, a missing green reads as 0.
                return 0;
            }
            return target.getIntValue();
        }
    }
    
    /**
     * Gets (as xml) the "green" attribute
     */
    public XmlInt xgetGreen()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlInt target = null;
            // Null when green is absent, unlike getGreen.
            target = (XmlInt)get_store().find_attribute_user(GREEN$2);
            return target;
        }
    }
    
    /**
     * Sets the "green" attribute
     */
    public void setGreen(int xgreen)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Same find-or-create step as setRed, keyed by GREEN$2.
            target = (SimpleValue)get_store().find_attribute_user(GREEN$2);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(GREEN$2);
            }
            target.setIntValue(xgreen);
        }
    }
    
    /**
     * Sets (as xml) the "green" attribute
     */
    public void xsetGreen(XmlInt xgreen)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlInt target = null;
            // Copies the typed value into the green attribute, creating it first if needed.
            target = (XmlInt)get_store().find_attribute_user(GREEN$2);
            if (target == null)
            {
                target = (XmlInt)get_store().add_attribute_user(GREEN$2);
            }
            target.set(xgreen);
        }
    }
    
    /**
     * Gets the "blue" attribute
     */
    public int getBlue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(BLUE$4);
            if (target == null)
            {
                // A missing blue also reads as 0.
                return 0;
            }
            return target.getIntValue();
        }
    }
    
    /**
     * Gets (as xml) the "blue" attribute
     */
    public XmlInt xgetBlue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlInt target = null;
            // Null when blue is absent.
            target = (XmlInt)get_store().find_attribute_user(BLUE$4);
            return target;
        }
    }
    
    /**
     * Sets the "blue" attribute
     */
    public void setBlue(int xblue)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Find-or-create for blue; a second call only overwrites the value.
            target = (SimpleValue)get_store().find_attribute_user(BLUE$4);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(BLUE$4);
            }
            target.setIntValue(xblue);
        }
    }
    
    /**
     * Sets (as xml) the "blue" attribute
     */
    public void xsetBlue(XmlInt xblue)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlInt target = null;
            // Typed setter for blue, using the same find-or-create rule as the other two.
            target = (XmlInt)get_store().find_attribute_user(BLUE$4);
            if (target == null)
            {
                target = (XmlInt)get_store().add_attribute_user(BLUE$4);
            }
            target.set(xblue);
        }
    }
}
