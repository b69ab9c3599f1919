/*
 * Holds one XML element with an optional uniqueness child element and an optional name attribute,
 * all kept in the XMLBeans store. Every method takes the store monitor and runs check_orphaned
 * first. The child follows a find-or-append pattern; the attribute has a plain string view
 * (getName, setName) and a typed Name view (xgetName, xsetName) over the same stored attribute,
 * plus isSetName and unsetName to test and remove it.
 */
package de.calnelix.ermtxmlSchema.impl;

import de.calnelix.ermtxmlSchema.Name;
import de.calnelix.ermtxmlSchema.ReferencedRole;
import de.calnelix.ermtxmlSchema.Uniqueness;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML referencedrole.
 *
 * This is a complex type.
 */
public class ReferencedRoleImpl extends XmlComplexContentImpl implements
	ReferencedRole
{

    /**
     * Child element name for the uniqueness lookup.
     */
    private static final QName UNIQUENESS = new QName(
	    "http://www.calnelix.de/ERMTXMLSchema", "uniqueness");
    /**
     * Attribute name, looked up with find_attribute_user, not as a child element.
     */
    private static final QName NAME = new QName(
	    "http://www.calnelix.de/ERMTXMLSchema", "name");

    public ReferencedRoleImpl(SchemaType sType)
    {
	super(sType);
    }

    public Uniqueness getUniqueness()
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    de.calnelix.ermtxmlSchema.Uniqueness target = null;
	    target = (de.calnelix.ermtxmlSchema.Uniqueness) get_store()
		    .find_element_user(UNIQUENESS, 0);
	    // Absent uniqueness child gives null.
	    if (target == null)
	    {
		return null;
	    }
	    return target;
	}
    }

    public void setUniqueness(Uniqueness uniqueness)
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    de.calnelix.ermtxmlSchema.Uniqueness target = null;
	    target = (de.calnelix.ermtxmlSchema.Uniqueness) get_store()
		    .find_element_user(UNIQUENESS, 0);
	    // Appends a uniqueness child only when none exists, so this setter keeps at most one.
	    if (target == null)
	    {
		target = (de.calnelix.ermtxmlSchema.Uniqueness) get_store()
			.add_element_user(UNIQUENESS);
	    }
	    target.set(uniqueness);
	}
    }

    public Uniqueness addNewUniqueness()
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    de.calnelix.ermtxmlSchema.Uniqueness target = null;
	    // Appends even if a uniqueness child exists; getUniqueness then still sees the first.
	    target = (de.calnelix.ermtxmlSchema.Uniqueness) get_store()
		    .add_element_user(UNIQUENESS);
	    return target;
	}
    }

    public String getName()
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    org.apache.xmlbeans.SimpleValue target = null;
	    target = (org.apache.xmlbeans.SimpleValue) get_store()
		    .find_attribute_user(NAME);
	    // Missing attribute gives null rather than an empty string.
	    if (target == null)
	    {
		return null;
	    }
	    // Returns the attribute's text without checking it against the Name type.
	    return target.getStringValue();
	}
    }

    public Name xgetName()
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    de.calnelix.ermtxmlSchema.Name target = null;
	    // Not null-checked: a missing attribute comes back as null here too.
	    target = (de.calnelix.ermtxmlSchema.Name) get_store()
		    .find_attribute_user(NAME);
	    return target;
	}
    }

    public boolean isSetName()
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    // True exactly when the attribute exists, even if its value is empty.
	    return get_store().find_attribute_user(NAME) != null;
	}
    }

    public void setName(String name)
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    org.apache.xmlbeans.SimpleValue target = null;
	    target = (org.apache.xmlbeans.SimpleValue) get_store()
		    .find_attribute_user(NAME);
	    // Creates the attribute when absent, so setName works on a fresh element.
	    if (target == null)
	    {
		target = (org.apache.xmlbeans.SimpleValue) get_store()
			.add_attribute_user(NAME);
	    }
	    // Stores the string as given, with no check against the Name type here.
	    target.setStringValue(name);
	}
    }

    public void xsetName(Name name)
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    de.calnelix.ermtxmlSchema.Name target = null;
	    target = (de.calnelix.ermtxmlSchema.Name) get_store()
		    .find_attribute_user(NAME);
	    if (target == null)
	    {
		target = (de.calnelix.ermtxmlSchema.Name) get_store()
			.add_attribute_user(NAME);
	    }
	    // Copies the typed value into the stored attribute, created above if it was missing.
	    target.set(name);
	}
    }

    public void unsetName()
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    // After this, getName and xgetName return null and isSetName returns false.
	    get_store().remove_attribute(NAME);
	}
    }
}
