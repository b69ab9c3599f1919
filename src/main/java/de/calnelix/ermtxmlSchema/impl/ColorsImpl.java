/*
 * Holds a colors node with two Color children, foreground and background, each reachable through a
 * getter, a setter and an add method. Every method locks the document via monitor(), checks that
 * the node is still attached, and then reads or writes the first matching child in the store.
 * There are no unset or presence methods here, so a missing child shows up only as a null return
 * from its getter.
 */
package de.calnelix.ermtxmlSchema.impl;

import de.calnelix.ermtxmlSchema.Color;
import de.calnelix.ermtxmlSchema.Colors;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML colors.
 *
 * This is a complex type.
 */
public class ColorsImpl extends XmlComplexContentImpl implements Colors
{
    
    private static final QName FOREGROUND$0 = 
        new QName("http://www.calnelix.de/ERMTXMLSchema", "foreground");
    private static final QName BACKGROUND$2 = 
        new QName("http://www.calnelix.de/ERMTXMLSchema", "background");
    
    public ColorsImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Gets the "foreground" element
     */
    public Color getForeground()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Color target = null;
            // Only the first foreground child is read; a second one appended by addNewForeground
            // is never returned.
            target = (Color)get_store().find_element_user(FOREGROUND$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "foreground" element
     */
    public void setForeground(Color foreground)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Color target = null;
            // Reuses the first foreground child or appends one, so repeated calls overwrite it;
            // the given Color's content is copied in, not the object itself.
            target = (Color)get_store().find_element_user(FOREGROUND$0, 0);
            if (target == null)
            {
                target = (Color)get_store().add_element_user(FOREGROUND$0);
            }
            target.set(foreground);
        }
    }
    
    /**
     * Appends and returns a new empty "foreground" element
     */
    public Color addNewForeground()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Color target = null;
            // Appends unconditionally, so calling this when a foreground already exists leaves
            // two.
            target = (Color)get_store().add_element_user(FOREGROUND$0);
            return target;
        }
    }
    
    /**
     * Gets the "background" element
     */
    public Color getBackground()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Color target = null;
            // Null when no background child exists, because nothing is created on read.
            target = (Color)get_store().find_element_user(BACKGROUND$2, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "background" element
     */
    public void setBackground(Color background)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Color target = null;
            // Same first-or-append rule as setForeground, keyed by BACKGROUND$2.
            target = (Color)get_store().find_element_user(BACKGROUND$2, 0);
            if (target == null)
            {
                target = (Color)get_store().add_element_user(BACKGROUND$2);
            }
            target.set(background);
        }
    }
    
    /**
     * Appends and returns a new empty "background" element
     */
    public Color addNewBackground()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Color target = null;
            // Appends unconditionally, like addNewForeground, so getBackground still returns any
            // earlier child.
            target = (Color)get_store().add_element_user(BACKGROUND$2);
            return target;
        }
    }
}
