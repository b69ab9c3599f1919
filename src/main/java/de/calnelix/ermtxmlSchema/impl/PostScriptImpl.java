/*
 * Holds one XML element whose content is a single optional physical child, and reads and writes
 * that child through the XMLBeans store instead of any field of its own. Every accessor first
 * takes the store's monitor and then calls check_orphaned, so calls on one document run one at a
 * time and a detached object fails rather than editing nothing. setPhysical reuses an existing
 * child, while addNewPhysical always appends another one.
 */
package de.calnelix.ermtxmlSchema.impl;

import de.calnelix.ermtxmlSchema.Physical;
import de.calnelix.ermtxmlSchema.PostScript;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML postscript.
 *
 * This is a complex type.
 */
public class PostScriptImpl extends XmlComplexContentImpl implements PostScript
{

    /**
     * Qualified name for every physical lookup; a child is found only if both its namespace and
     * its local name match.
     */
    private static final QName PHYSICAL = new QName(
	    "http://www.calnelix.de/ERMTXMLSchema", "physical");

    public PostScriptImpl(SchemaType sType)
    {
	super(sType);
    }

    public Physical getPhysical()
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    de.calnelix.ermtxmlSchema.Physical target = null;
	    target = (de.calnelix.ermtxmlSchema.Physical) get_store()
		    .find_element_user(PHYSICAL, 0);
	    // Absent child gives null, so callers must test before use.
	    if (target == null)
	    {
		return null;
	    }
	    return target;
	}
    }

    public void setPhysical(Physical physical)
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    de.calnelix.ermtxmlSchema.Physical target = null;
	    target = (de.calnelix.ermtxmlSchema.Physical) get_store()
		    .find_element_user(PHYSICAL, 0);
	    // No physical child yet, so one is appended first and setPhysical never makes a second.
	    if (target == null)
	    {
		target = (de.calnelix.ermtxmlSchema.Physical) get_store()
			.add_element_user(PHYSICAL);
	    }
	    // Copies the given value's content into the child held by the store.
	    target.set(physical);
	}
    }

    public Physical addNewPhysical()
    {
	synchronized (monitor())
	{
	    check_orphaned();
	    de.calnelix.ermtxmlSchema.Physical target = null;
	    // Appends even when a physical child exists; getPhysical then still returns the first one,
	    // at index 0.
	    target = (de.calnelix.ermtxmlSchema.Physical) get_store()
		    .add_element_user(PHYSICAL);
	    return target;
	}
    }
}
