/*
 * Holds one XML element with a repeated attributes child element and three optional attributes,
 * name, referencedentity and referenceduniqueness, all kept in the XMLBeans store. Every method
 * takes the store monitor and runs check_orphaned before touching the store. The attributes
 * children are reached by position, counted from 0 in document order among attributes children
 * only, with whole-array, single-slot, insert, append and remove operations. Each attribute has a
 * plain string getter and setter plus an x-prefixed typed view of the same stored attribute, name
 * typed as Name and the other two as XmlString. Only name has isSet and unset methods.
 */
package de.calnelix.ermtxmlSchema.impl;

import de.calnelix.ermtxmlSchema.Attributes;
import de.calnelix.ermtxmlSchema.Name;
import de.calnelix.ermtxmlSchema.ReferencingRole;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML referencingrole.
 *
 * This is a complex type.
 */
public class ReferencingRoleImpl extends XmlComplexContentImpl implements
	ReferencingRole
{

    /**
     * Name of the repeated child element; the other three names are used as attribute names.
     */
    private static final QName ATTRIBUTES = new QName(
	    "http://www.calnelix.de/ERMTXMLSchema", "attributes");
    private static final QName NAME = new QName(
	    "http://www.calnelix.de/ERMTXMLSchema", "name");
    private static final QName REFERENCEDENTITY = new QName(
	    "http://www.calnelix.de/ERMTXMLSchema", "referencedentity");
    /**
     * Used only through find_attribute_user and add_attribute_user, so it names an attribute.
     */
    private static final QName REFERENCEDUNIQUENESS = new QName(
	    "http://www.calnelix.de/ERMTXMLSchema", "referenceduniqueness");

    public ReferencingRoleImpl(SchemaType sType)
    {
	super(sType);
    }

    public Attributes[] getAttributesArray()
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    java.util.List targetList = new java.util.ArrayList();
	    // Collects every attributes child in document order; the new array's length is the count
	    // found here.
	    get_store().find_all_element_users(ATTRIBUTES, targetList);
	    Attributes[] result = new Attributes[targetList.size()];
	    targetList.toArray(result);
	    return result;
	}
    }

    public Attributes getAttributesArray(int i)
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    de.calnelix.ermtxmlSchema.Attributes target = null;
	    target = (de.calnelix.ermtxmlSchema.Attributes) get_store()
		    .find_element_user(ATTRIBUTES, i);
	    if (target == null)
	    {
		// No child at position i: with two attributes children, i = 2 ends here in
		// IndexOutOfBoundsException.
		throw new IndexOutOfBoundsException();
	    }
	    return target;
	}
    }

    public int sizeOfAttributesArray()
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    // Counts attributes children only, giving the exclusive upper bound for the indexed
	    // methods.
	    return get_store().count_elements(ATTRIBUTES);
	}
    }

    public void setAttributesArray(Attributes[] array)
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    // The array's entries replace all existing attributes children, in array order.
	    arraySetterHelper(array, ATTRIBUTES);
	}
    }

    public void setAttributesArray(int i, Attributes attributes)
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    de.calnelix.ermtxmlSchema.Attributes target = null;
	    target = (de.calnelix.ermtxmlSchema.Attributes) get_store()
		    .find_element_user(ATTRIBUTES, i);
	    if (target == null)
	    {
		// Setting by index needs an existing child; it never appends.
		throw new IndexOutOfBoundsException();
	    }
	    target.set(attributes);
	}
    }

    public Attributes insertNewAttributes(int i)
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    de.calnelix.ermtxmlSchema.Attributes target = null;
	    // Empty child at position i; the child that was at i and all after it move up by one.
	    target = (de.calnelix.ermtxmlSchema.Attributes) get_store()
		    .insert_element_user(ATTRIBUTES, i);
	    return target;
	}
    }

    public Attributes addNewAttributes()
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    de.calnelix.ermtxmlSchema.Attributes target = null;
	    // Appends after the last attributes child and returns it for filling in.
	    target = (de.calnelix.ermtxmlSchema.Attributes) get_store()
		    .add_element_user(ATTRIBUTES);
	    return target;
	}
    }

    public void removeAttributes(int i)
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    // Removes the child at i; later children shift down one index.
	    get_store().remove_element(ATTRIBUTES, i);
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
	    // Missing name attribute gives null.
	    if (target == null)
	    {
		return null;
	    }
	    return target.getStringValue();
	}
    }

    public Name xgetName()
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    de.calnelix.ermtxmlSchema.Name target = null;
	    // No null check, so an absent attribute returns null.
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
	    // Presence test only; an attribute holding an empty value still counts as set.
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
	    // Creates the attribute when absent, then writes the string unchecked against Name.
	    if (target == null)
	    {
		target = (org.apache.xmlbeans.SimpleValue) get_store()
			.add_attribute_user(NAME);
	    }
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
	    // Same find-or-create step as setName, but copies a typed Name value.
	    if (target == null)
	    {
		target = (de.calnelix.ermtxmlSchema.Name) get_store()
			.add_attribute_user(NAME);
	    }
	    target.set(name);
	}
    }

    public void unsetName()
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    // Removes the attribute, after which getName and xgetName return null.
	    get_store().remove_attribute(NAME);
	}
    }

    public String getReferencedentity()
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    org.apache.xmlbeans.SimpleValue target = null;
	    target = (org.apache.xmlbeans.SimpleValue) get_store()
		    .find_attribute_user(REFERENCEDENTITY);
	    // Absent referencedentity attribute returns null; there is no isSet method for it.
	    if (target == null)
	    {
		return null;
	    }
	    return target.getStringValue();
	}
    }

    public XmlString xgetReferencedentity()
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    org.apache.xmlbeans.XmlString target = null;
	    // Typed view of the same attribute, null when it is missing.
	    target = (org.apache.xmlbeans.XmlString) get_store()
		    .find_attribute_user(REFERENCEDENTITY);
	    return target;
	}
    }

    public void setReferencedentity(String referencedentity)
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    org.apache.xmlbeans.SimpleValue target = null;
	    target = (org.apache.xmlbeans.SimpleValue) get_store()
		    .find_attribute_user(REFERENCEDENTITY);
	    // Creates the attribute if needed, so the first call on a fresh element succeeds.
	    if (target == null)
	    {
		target = (org.apache.xmlbeans.SimpleValue) get_store()
			.add_attribute_user(REFERENCEDENTITY);
	    }
	    target.setStringValue(referencedentity);
	}
    }

    public void xsetReferencedentity(XmlString referencedentity)
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    org.apache.xmlbeans.XmlString target = null;
	    target = (org.apache.xmlbeans.XmlString) get_store()
		    .find_attribute_user(REFERENCEDENTITY);
	    // Find-or-create as in the string setter, then copies the XmlString's value.
	    if (target == null)
	    {
		target = (org.apache.xmlbeans.XmlString) get_store()
			.add_attribute_user(REFERENCEDENTITY);
	    }
	    target.set(referencedentity);
	}
    }

    public String getReferenceduniqueness()
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    org.apache.xmlbeans.SimpleValue target = null;
	    target = (org.apache.xmlbeans.SimpleValue) get_store()
		    .find_attribute_user(REFERENCEDUNIQUENESS);
	    // Absent referenceduniqueness attribute returns null.
	    if (target == null)
	    {
		return null;
	    }
	    return target.getStringValue();
	}
    }

    public XmlString xgetReferenceduniqueness()
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    org.apache.xmlbeans.XmlString target = null;
	    // Typed XmlString view of the same attribute, not checked for null.
	    target = (org.apache.xmlbeans.XmlString) get_store()
		    .find_attribute_user(REFERENCEDUNIQUENESS);
	    return target;
	}
    }

    public void setReferenceduniqueness(String referenceduniqueness)
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    org.apache.xmlbeans.SimpleValue target = null;
	    target = (org.apache.xmlbeans.SimpleValue) get_store()
		    .find_attribute_user(REFERENCEDUNIQUENESS);
	    // Adds the attribute on first use; later calls overwrite the same one.
	    if (target == null)
	    {
		target = (org.apache.xmlbeans.SimpleValue) get_store()
			.add_attribute_user(REFERENCEDUNIQUENESS);
	    }
	    target.setStringValue(referenceduniqueness);
	}
    }

    public void xsetReferenceduniqueness(XmlString referenceduniqueness)
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    org.apache.xmlbeans.XmlString target = null;
	    target = (org.apache.xmlbeans.XmlString) get_store()
		    .find_attribute_user(REFERENCEDUNIQUENESS);
	    // Same find-or-create step; the stored attribute takes the given XmlString's value.
	    if (target == null)
	    {
		target = (org.apache.xmlbeans.XmlString) get_store()
			.add_attribute_user(REFERENCEDUNIQUENESS);
	    }
	    target.set(referenceduniqueness);
	}
    }
}
