/*
 * XML Type:  physical
 * Namespace: http://www.calnelix.de/ERMTXMLSchema
 * Java type: de.calnelix.ermtxmlSchema.Physical
 *
 * Automatically generated - do not modify.
 */
package de.calnelix.ermtxmlSchema.impl;
/**
 * An XML physical(@http://www.calnelix.de/ERMTXMLSchema).
 *
 * This is a complex type.
 */
public class PhysicalImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements de.calnelix.ermtxmlSchema.Physical
{
    /**
     * Version number for Java serialization of this binding object.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * The schema type goes to the complex-content base class, which maps the repeated values
     * children and the six attributes below onto the backing store.
     */
    public PhysicalImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * values is a repeatable child element handled as an indexed list; type, name, value,
     * customvalue, default and domain are single attributes, all in the schema's namespace.
     */
    private static final javax.xml.namespace.QName VALUES$0 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTXMLSchema", "values");
    private static final javax.xml.namespace.QName TYPE$2 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTXMLSchema", "type");
    private static final javax.xml.namespace.QName NAME$4 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTXMLSchema", "name");
    private static final javax.xml.namespace.QName VALUE$6 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTXMLSchema", "value");
    private static final javax.xml.namespace.QName CUSTOMVALUE$8 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTXMLSchema", "customvalue");
    private static final javax.xml.namespace.QName DEFAULT$10 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTXMLSchema", "default");
    private static final javax.xml.namespace.QName DOMAIN$12 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTXMLSchema", "domain");
    
    
    /**
     * Gets array of all "values" elements
     */
    public de.calnelix.ermtxmlSchema.Values[] getValuesArray()
    {
        // The whole collection is gathered under one lock so the array matches a single moment of
        // the document.
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // The store fills the list with every values child in document order.
            get_store().find_all_element_users(VALUES$0, targetList);
            // The array is sized from the list, so with no values children the result is an empty
            // array, not null; the array is new, but its entries are the document's own child
            // objects.
            de.calnelix.ermtxmlSchema.Values[] result = new de.calnelix.ermtxmlSchema.Values[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "values" element
     */
    public de.calnelix.ermtxmlSchema.Values getValuesArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtxmlSchema.Values target = null;
            // The store answers null for an index with no child; that is turned into an exception
            // below.
            target = (de.calnelix.ermtxmlSchema.Values)get_store().find_element_user(VALUES$0, i);
            if (target == null)
            {
                // Example: with two values children, i = 1 returns the second one and i = 2 throws
                // here.
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "values" element
     */
    public int sizeOfValuesArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts the values children directly in the store without building an array.
            return get_store().count_elements(VALUES$0);
        }
    }
    
    /**
     * Sets array of all "values" element  WARNING: This method is not atomicaly synchronized.
     */
    public void setValuesArray(de.calnelix.ermtxmlSchema.Values[] valuesArray)
    {
        // This path has no synchronized block of its own; the orphan check runs first so a
        // detached object fails before any change.
        check_orphaned();
        // arraySetterHelper makes the values children match the given array, adding or removing
        // children so their count equals the array length and copying each entry's content in
        // order.
        arraySetterHelper(valuesArray, VALUES$0);
    }
    
    /**
     * Sets ith "values" element
     */
    public void setValuesArray(int i, de.calnelix.ermtxmlSchema.Values values)
    {
        // For the array-item kind the helper copies the argument into the existing values child at
        // index i; it writes into that child and does not append a new one.
        generatedSetterHelperImpl(values, VALUES$0, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "values" element
     */
    public de.calnelix.ermtxmlSchema.Values insertNewValues(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtxmlSchema.Values target = null;
            // The new empty child goes in at position i and existing children from i onward shift
            // up by one; for example, inserting at 0 into [a, b] gives [new, a, b].
            target = (de.calnelix.ermtxmlSchema.Values)get_store().insert_element_user(VALUES$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "values" element
     */
    public de.calnelix.ermtxmlSchema.Values addNewValues()
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtxmlSchema.Values target = null;
            // Appends an empty values child after the last one and returns it so it can be filled
            // in place.
            target = (de.calnelix.ermtxmlSchema.Values)get_store().add_element_user(VALUES$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "values" element
     */
    public void removeValues(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the child at i; later children shift down, so indexes taken before the call
            // no longer point at the same elements.
            get_store().remove_element(VALUES$0, i);
        }
    }
    
    /**
     * Gets the "type" attribute
     */
    public java.lang.String getType()
    {
        // type has no isSet or unset accessor, so the null returned here or by xgetType is the
        // only way to detect that it is absent.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TYPE$2);
            if (target == null)
            {
                return null;
            }
            // The text is returned as a plain string; the restrictions of the PhysicalContext type
            // are only reachable through xgetType.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "type" attribute
     */
    public de.calnelix.ermtxmlSchema.PhysicalContext xgetType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtxmlSchema.PhysicalContext target = null;
            // The attribute node is cast to the PhysicalContext binding, giving typed access to
            // the restricted value, or null when absent.
            target = (de.calnelix.ermtxmlSchema.PhysicalContext)get_store().find_attribute_user(TYPE$2);
            return target;
        }
    }
    
    /**
     * Sets the "type" attribute
     */
    public void setType(java.lang.String type)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-then-add keeps a single type attribute; the first set creates it and later sets
            // replace its text.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TYPE$2);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TYPE$2);
            }
            target.setStringValue(type);
        }
    }
    
    /**
     * Sets (as xml) the "type" attribute
     */
    public void xsetType(de.calnelix.ermtxmlSchema.PhysicalContext type)
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtxmlSchema.PhysicalContext target = null;
            target = (de.calnelix.ermtxmlSchema.PhysicalContext)get_store().find_attribute_user(TYPE$2);
            if (target == null)
            {
                // Creates the type attribute on first use so the copy below has a node to write
                // into.
                target = (de.calnelix.ermtxmlSchema.PhysicalContext)get_store().add_attribute_user(TYPE$2);
            }
            // set copies the PhysicalContext value into the attribute node; the argument object is
            // not attached.
            target.set(type);
        }
    }
    
    /**
     * Gets the "name" attribute
     */
    public java.lang.String getName()
    {
        // name is read under the store's monitor after the orphan check, as every attribute in
        // this class is.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME$4);
            if (target == null)
            {
                // A missing name gives null, not an empty string.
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
            // Returns the typed Name node, or null when the attribute is absent.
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
            // Only the presence of the node is tested; an empty name still counts as set.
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
            // The lookup before adding keeps at most one name attribute.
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
                target = (de.calnelix.ermtxmlSchema.Name)get_store().add_attribute_user(NAME$4);
            }
            // set copies the Name value into the existing or newly created node.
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
            // Removes the name attribute; getName then returns null and isSetName returns false.
            get_store().remove_attribute(NAME$4);
        }
    }
    
    /**
     * Gets the "value" attribute
     */
    public java.lang.String getValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // value, customvalue and domain are plain string attributes and all follow the same
            // read pattern: look up the node, null if absent, else its text.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VALUE$6);
            if (target == null)
            {
                // Absence is reported as null so it can be told apart from an empty value.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "value" attribute
     */
    public org.apache.xmlbeans.XmlString xgetValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the XmlString node itself, or null when the attribute is absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(VALUE$6);
            return target;
        }
    }
    
    /**
     * True if has "value" attribute
     */
    public boolean isSetValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence test on the value attribute node only.
            return get_store().find_attribute_user(VALUE$6) != null;
        }
    }
    
    /**
     * Sets the "value" attribute
     */
    public void setValue(java.lang.String value)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(VALUE$6);
            // The value attribute is created on first set only; later sets overwrite its text.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(VALUE$6);
            }
            target.setStringValue(value);
        }
    }
    
    /**
     * Sets (as xml) the "value" attribute
     */
    public void xsetValue(org.apache.xmlbeans.XmlString value)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(VALUE$6);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(VALUE$6);
            }
            // set copies the given XmlString's value into the attribute node.
            target.set(value);
        }
    }
    
    /**
     * Unsets the "value" attribute
     */
    public void unsetValue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the value attribute, after which getValue and xgetValue return null.
            get_store().remove_attribute(VALUE$6);
        }
    }
    
    /**
     * Gets the "customvalue" attribute
     */
    public java.lang.String getCustomvalue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // customvalue is a separate attribute from value, looked up under its own name.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CUSTOMVALUE$8);
            if (target == null)
            {
                // A missing customvalue gives null.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "customvalue" attribute
     */
    public org.apache.xmlbeans.XmlString xgetCustomvalue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the customvalue node, or null when absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CUSTOMVALUE$8);
            return target;
        }
    }
    
    /**
     * True if has "customvalue" attribute
     */
    public boolean isSetCustomvalue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // True as soon as the node exists, whatever its text.
            return get_store().find_attribute_user(CUSTOMVALUE$8) != null;
        }
    }
    
    /**
     * Sets the "customvalue" attribute
     */
    public void setCustomvalue(java.lang.String customvalue)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(CUSTOMVALUE$8);
            // Find-then-add keeps one customvalue attribute across repeated sets.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(CUSTOMVALUE$8);
            }
            target.setStringValue(customvalue);
        }
    }
    
    /**
     * Sets (as xml) the "customvalue" attribute
     */
    public void xsetCustomvalue(org.apache.xmlbeans.XmlString customvalue)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(CUSTOMVALUE$8);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(CUSTOMVALUE$8);
            }
            // Copies the argument's value into the customvalue node.
            target.set(customvalue);
        }
    }
    
    /**
     * Unsets the "customvalue" attribute
     */
    public void unsetCustomvalue()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Deletes customvalue; isSetCustomvalue then returns false.
            get_store().remove_attribute(CUSTOMVALUE$8);
        }
    }
    
    /**
     * Gets the "default" attribute
     */
    public boolean getDefault()
    {
        // default is the only boolean attribute here, and it has no isSet or unset accessor.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(DEFAULT$10);
            if (target == null)
            {
                // A missing default attribute reads as false, so false from this getter cannot
                // tell "absent" from "explicitly false"; xgetDefault returns null when absent and
                // can.
                return false;
            }
            // getBooleanValue converts the attribute's xs:boolean text to a Java boolean.
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "default" attribute
     */
    public org.apache.xmlbeans.XmlBoolean xgetDefault()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            // Typed XmlBoolean access; this is the only getter that reveals a missing default
            // attribute, by returning null.
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(DEFAULT$10);
            return target;
        }
    }
    
    /**
     * Sets the "default" attribute
     */
    public void setDefault(boolean xdefault)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looks up the node before adding so repeated sets keep a single default attribute.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(DEFAULT$10);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(DEFAULT$10);
            }
            // setBooleanValue writes the boolean back as xs:boolean text on the attribute.
            target.setBooleanValue(xdefault);
        }
    }
    
    /**
     * Sets (as xml) the "default" attribute
     */
    public void xsetDefault(org.apache.xmlbeans.XmlBoolean xdefault)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(DEFAULT$10);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_attribute_user(DEFAULT$10);
            }
            // set copies the given XmlBoolean's value into the default attribute node.
            target.set(xdefault);
        }
    }
    
    /**
     * Gets the "domain" attribute
     */
    public java.lang.String getDomain()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // domain is read with the same pattern as the other string attributes: null when
            // absent, else its text.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(DOMAIN$12);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "domain" attribute
     */
    public org.apache.xmlbeans.XmlString xgetDomain()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the domain node, or null when the attribute is absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(DOMAIN$12);
            return target;
        }
    }
    
    /**
     * True if has "domain" attribute
     */
    public boolean isSetDomain()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Only the existence of the domain node is checked.
            return get_store().find_attribute_user(DOMAIN$12) != null;
        }
    }
    
    /**
     * Sets the "domain" attribute
     */
    public void setDomain(java.lang.String domain)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(DOMAIN$12);
            // The domain attribute is added on the first set only and reused afterwards.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(DOMAIN$12);
            }
            target.setStringValue(domain);
        }
    }
    
    /**
     * Sets (as xml) the "domain" attribute
     */
    public void xsetDomain(org.apache.xmlbeans.XmlString domain)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(DOMAIN$12);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(DOMAIN$12);
            }
            // set copies the given XmlString's value into the domain node.
            target.set(domain);
        }
    }
    
    /**
     * Unsets the "domain" attribute
     */
    public void unsetDomain()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the domain attribute; getDomain then returns null and isSetDomain returns
            // false.
            get_store().remove_attribute(DOMAIN$12);
        }
    }
}
