/*
 * Gives typed access to a check-constraint node of an XML document: up to three optional Action
 * children named create, modify and delete, plus a string name attribute. Every accessor takes the
 * document lock from monitor(), confirms with check_orphaned() that the node is still attached,
 * and then reads or writes through the shared store from get_store(). Getters and unset methods
 * act only on the first child of a given name. Setters reuse that first child, or append one when
 * none exists. The addNew methods always append, so two calls leave two children of the same name.
 * The name attribute can be read and written as plain text or as the typed Name value.
 */
package de.calnelix.ermtxmlSchema.impl;

import de.calnelix.ermtxmlSchema.Action;
import de.calnelix.ermtxmlSchema.CheckConstraint;
import de.calnelix.ermtxmlSchema.Name;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML checkconstraint.
 *
 * This is a complex type.
 */
public class CheckConstraintImpl extends XmlComplexContentImpl implements CheckConstraint
{
    
    /**
     * Qualified names by which the store finds each child and the attribute; all share one
     * namespace, so a same-named child in another namespace does not match.
     */
    private static final QName CREATE$0 = 
        new QName("http://www.calnelix.de/ERMTXMLSchema", "create");
    private static final QName MODIFY$2 = 
        new QName("http://www.calnelix.de/ERMTXMLSchema", "modify");
    private static final QName DELETE$4 = 
        new QName("http://www.calnelix.de/ERMTXMLSchema", "delete");
    private static final QName NAME$6 = 
        new QName("http://www.calnelix.de/ERMTXMLSchema", "name");
    
    public CheckConstraintImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Gets the "create" element
     */
    public Action getCreate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Action target = null;
            // Index 0 picks the first create child; if several were appended with addNewCreate,
            // the later ones are never returned here.
            target = (Action)get_store().find_element_user(CREATE$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "create" element
     */
    public boolean isSetCreate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts instead of fetching, so the answer is true for one create child or several.
            return get_store().count_elements(CREATE$0) != 0;
        }
    }
    
    /**
     * Sets the "create" element
     */
    public void setCreate(Action create)
    {
        // The find and the possible add run under one lock, so two threads calling this setter
        // cannot both see no child and each append one.
        synchronized (monitor())
        {
            check_orphaned();
            Action target = null;
            // Reuses the first existing create child so repeated calls overwrite it; a child is
            // appended only when none exists yet.
            target = (Action)get_store().find_element_user(CREATE$0, 0);
            if (target == null)
            {
                target = (Action)get_store().add_element_user(CREATE$0);
            }
            // set copies the content of the given Action into the stored child; the object kept in
            // the document is the stored one, not the argument.
            target.set(create);
        }
    }
    
    /**
     * Appends and returns a new empty "create" element
     */
    public Action addNewCreate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Action target = null;
            // Appends even when a create child already exists, so getCreate keeps returning the
            // earlier one; check isSetCreate first when only one child is wanted.
            target = (Action)get_store().add_element_user(CREATE$0);
            return target;
        }
    }
    
    /**
     * Unsets the "create" element
     */
    public void unsetCreate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first create child; extra ones appended by addNewCreate stay in
            // place.
            get_store().remove_element(CREATE$0, 0);
        }
    }
    
    /**
     * Gets the "modify" element
     */
    public Action getModify()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Action target = null;
            // Same first-child rule as getCreate, keyed by MODIFY$2.
            target = (Action)get_store().find_element_user(MODIFY$2, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "modify" element
     */
    public boolean isSetModify()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(MODIFY$2) != 0;
        }
    }
    
    /**
     * Sets the "modify" element
     */
    public void setModify(Action modify)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Action target = null;
            // Same find-or-append rule as setCreate, so a second call overwrites the existing
            // modify child.
            target = (Action)get_store().find_element_user(MODIFY$2, 0);
            if (target == null)
            {
                target = (Action)get_store().add_element_user(MODIFY$2);
            }
            target.set(modify);
        }
    }
    
    /**
     * Appends and returns a new empty "modify" element
     */
    public Action addNewModify()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Action target = null;
            // Appends without checking, so a second modify child can follow an earlier one.
            target = (Action)get_store().add_element_user(MODIFY$2);
            return target;
        }
    }
    
    /**
     * Unsets the "modify" element
     */
    public void unsetModify()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(MODIFY$2, 0);
        }
    }
    
    /**
     * Gets the "delete" element
     */
    public Action getDelete()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Action target = null;
            target = (Action)get_store().find_element_user(DELETE$4, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "delete" element
     */
    public boolean isSetDelete()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(DELETE$4) != 0;
        }
    }
    
    /**
     * Sets the "delete" element
     */
    public void setDelete(Action xdelete)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Action target = null;
            // Find-or-append for delete, matching the create and modify setters.
            target = (Action)get_store().find_element_user(DELETE$4, 0);
            if (target == null)
            {
                target = (Action)get_store().add_element_user(DELETE$4);
            }
            target.set(xdelete);
        }
    }
    
    /**
     * Appends and returns a new empty "delete" element
     */
    public Action addNewDelete()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Action target = null;
            // Appends unconditionally, like the other addNew methods.
            target = (Action)get_store().add_element_user(DELETE$4);
            return target;
        }
    }
    
    /**
     * Unsets the "delete" element
     */
    public void unsetDelete()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first delete child only.
            get_store().remove_element(DELETE$4, 0);
        }
    }
    
    /**
     * Gets the "name" attribute
     */
    public String getName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Reads the attribute as untyped text; a missing attribute yields null rather than an
            // exception.
            target = (SimpleValue)get_store().find_attribute_user(NAME$6);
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
    public Name xgetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            Name target = null;
            // Returns the typed attribute node held in the document, or null when it is absent.
            target = (Name)get_store().find_attribute_user(NAME$6);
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
            // Presence test only; the value is not examined.
            return get_store().find_attribute_user(NAME$6) != null;
        }
    }
    
    /**
     * Sets the "name" attribute
     */
    public void setName(String xname)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // An attribute appears at most once per element, so finding it and adding it only when
            // absent keeps a single name attribute.
            target = (SimpleValue)get_store().find_attribute_user(NAME$6);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(NAME$6);
            }
            target.setStringValue(xname);
        }
    }
    
    /**
     * Sets (as xml) the "name" attribute
     */
    public void xsetName(Name xname)
    {
        synchronized (monitor())
        {
            check_orphaned();
            Name target = null;
            // Typed counterpart of setName: the value of the given Name is copied into the stored
            // attribute, which is created first if missing.
            target = (Name)get_store().find_attribute_user(NAME$6);
            if (target == null)
            {
                target = (Name)get_store().add_attribute_user(NAME$6);
            }
            target.set(xname);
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
            // After removal, isSetName reports false and both getName and xgetName return null.
            get_store().remove_attribute(NAME$6);
        }
    }
}
