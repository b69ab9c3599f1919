/*
 * XML Type:  namespace
 * Namespace: http://www.calnelix.de/ERMTXMLSchema
 * Java type: de.calnelix.ermtxmlSchema.Namespace
 *
 * Automatically generated - do not modify.
 */
package de.calnelix.ermtxmlSchema.impl;
/**
 * An XML namespace(@http://www.calnelix.de/ERMTXMLSchema).
 *
 * This is a complex type.
 */
public class NamespaceImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements de.calnelix.ermtxmlSchema.Namespace
{
    /**
     * Version number for Java serialization of this binding object.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * The schema type goes to the complex-content base class, which maps the child elements and
     * attributes accessed below onto the backing store.
     */
    public NamespaceImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * contexts and entities are child elements, looked up with element calls, while name and
     * description are attributes; all four share the schema's namespace.
     */
    private static final javax.xml.namespace.QName CONTEXTS$0 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTXMLSchema", "contexts");
    private static final javax.xml.namespace.QName ENTITIES$2 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTXMLSchema", "entities");
    private static final javax.xml.namespace.QName NAME$4 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTXMLSchema", "name");
    private static final javax.xml.namespace.QName DESCRIPTION$6 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTXMLSchema", "description");
    
    
    /**
     * Gets the "contexts" element
     */
    public de.calnelix.ermtxmlSchema.Contexts getContexts()
    {
        // Only the first contexts child, index 0, is looked at; any further contexts children stay
        // out of reach of this getter.
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtxmlSchema.Contexts target = null;
            target = (de.calnelix.ermtxmlSchema.Contexts)get_store().find_element_user(CONTEXTS$0, 0);
            // Absence is returned as null; no child element is created by reading.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "contexts" element
     */
    public void setContexts(de.calnelix.ermtxmlSchema.Contexts contexts)
    {
        // For the singleton kind the base helper reuses the contexts child at index 0 or adds one
        // when there is none, then copies the argument's content into it.
        generatedSetterHelperImpl(contexts, CONTEXTS$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "contexts" element
     */
    public de.calnelix.ermtxmlSchema.Contexts addNewContexts()
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtxmlSchema.Contexts target = null;
            // Appends another contexts child even if one exists already; getContexts and
            // setContexts only use index 0, so a second call leaves an extra child they never see.
            target = (de.calnelix.ermtxmlSchema.Contexts)get_store().add_element_user(CONTEXTS$0);
            return target;
        }
    }
    
    /**
     * Gets the "entities" element
     */
    public de.calnelix.ermtxmlSchema.Entities getEntities()
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtxmlSchema.Entities target = null;
            // Reads the first entities child only and returns null when there is none, the same
            // pattern as getContexts.
            target = (de.calnelix.ermtxmlSchema.Entities)get_store().find_element_user(ENTITIES$2, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "entities" element
     */
    public void setEntities(de.calnelix.ermtxmlSchema.Entities entities)
    {
        // Reuses or creates the entities child at index 0 and copies the given content into it
        // rather than attaching the argument object.
        generatedSetterHelperImpl(entities, ENTITIES$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "entities" element
     */
    public de.calnelix.ermtxmlSchema.Entities addNewEntities()
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtxmlSchema.Entities target = null;
            // Appends a fresh, empty entities child; fill it through the returned object, since it
            // is already part of the document.
            target = (de.calnelix.ermtxmlSchema.Entities)get_store().add_element_user(ENTITIES$2);
            return target;
        }
    }
    
    /**
     * Gets the "name" attribute
     */
    public java.lang.String getName()
    {
        // Locking and the orphan check come first so the attribute is read from a store that is
        // still attached to its document.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME$4);
            if (target == null)
            {
                // A missing name attribute gives null rather than an empty string.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "name" attribute
     */
    public de.calnelix.ermtxmlSchema.Name xgetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtxmlSchema.Name target = null;
            // Returns the typed Name node itself, or null when the attribute is absent.
            target = (de.calnelix.ermtxmlSchema.Name)get_store().find_attribute_user(NAME$4);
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
            // This is a presence test only: an attribute holding an empty string still counts as
            // set.
            return get_store().find_attribute_user(NAME$4) != null;
        }
    }
    
    /**
     * Sets the "name" attribute
     */
    public void setName(java.lang.String name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME$4);
            // Find-then-add keeps a single name attribute; it is created on the first set and
            // reused afterwards.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(NAME$4);
            }
            target.setStringValue(name);
        }
    }
    
    /**
     * Sets (as xml) the "name" attribute
     */
    public void xsetName(de.calnelix.ermtxmlSchema.Name name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtxmlSchema.Name target = null;
            target = (de.calnelix.ermtxmlSchema.Name)get_store().find_attribute_user(NAME$4);
            if (target == null)
            {
                // The typed setter shares the create-on-first-use step with setName, so both write
                // the same node.
                target = (de.calnelix.ermtxmlSchema.Name)get_store().add_attribute_user(NAME$4);
            }
            // set copies the Name value into the attribute node instead of placing the argument
            // object into the document.
            target.set(name);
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
            // Removes the attribute outright; afterwards getName and xgetName return null and
            // isSetName returns false.
            get_store().remove_attribute(NAME$4);
        }
    }
    
    /**
     * Gets the "description" attribute
     */
    public java.lang.String getDescription()
    {
        // description is read the same way as name: under the store's monitor, after the orphan
        // check.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(DESCRIPTION$6);
            if (target == null)
            {
                // Absence yields null, which is how callers separate a missing description from an
                // empty one.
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
            // Returns the typed Description node for direct XML-level access, or null when absent.
            target = (de.calnelix.ermtxmlSchema.Description)get_store().find_attribute_user(DESCRIPTION$6);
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
            // Checks for the attribute node only, not for its content.
            return get_store().find_attribute_user(DESCRIPTION$6) != null;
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
            // The lookup before adding keeps one description attribute no matter how many times it
            // is set.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(DESCRIPTION$6);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(DESCRIPTION$6);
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
            target = (de.calnelix.ermtxmlSchema.Description)get_store().find_attribute_user(DESCRIPTION$6);
            if (target == null)
            {
                // Creates the description attribute on first use so the copy below always has a
                // target.
                target = (de.calnelix.ermtxmlSchema.Description)get_store().add_attribute_user(DESCRIPTION$6);
            }
            // set copies the given Description's value into this attribute node.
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
            // Deletes the description attribute; isSetDescription then returns false and the
            // getters return null.
            get_store().remove_attribute(DESCRIPTION$6);
        }
    }
}
