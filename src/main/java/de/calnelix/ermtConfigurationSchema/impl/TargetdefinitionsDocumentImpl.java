/*
 * An XML document type.
 * Localname: targetdefinitions
 * Namespace: http://www.calnelix.de/ERMTConfigurationSchema
 * Java type: de.calnelix.ermtConfigurationSchema.TargetdefinitionsDocument
 *
 * Automatically generated - do not modify.
 */
package de.calnelix.ermtConfigurationSchema.impl;
/**
 * A document containing one targetdefinitions(@http://www.calnelix.de/ERMTConfigurationSchema) element.
 *
 * This is a complex type.
 */
public class TargetdefinitionsDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements de.calnelix.ermtConfigurationSchema.TargetdefinitionsDocument
{
    /**
     * Fixed serialization version for the document wrapper, which is serializable through its
     * XmlBeans base class.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * The schema type is passed straight to the base class, which records it as the type of this
     * document object.
     */
    public TargetdefinitionsDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Key for the root element this document wraps; it is qualified with the schema namespace.
     */
    private static final javax.xml.namespace.QName TARGETDEFINITIONS$0 = 
        new javax.xml.namespace.QName("http://www.calnelix.de/ERMTConfigurationSchema", "targetdefinitions");
    
    
    /**
     * Gets the "targetdefinitions" element
     */
    public de.calnelix.ermtConfigurationSchema.TargetdefinitionsDocument.Targetdefinitions getTargetdefinitions()
    {
        // The document monitor is held while the root element is looked up, and check_orphaned
        // throws if this object is no longer attached.
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtConfigurationSchema.TargetdefinitionsDocument.Targetdefinitions target = null;
            // Only index 0 is read, so if more than one targetdefinitions element were present,
            // the later ones would not be reachable through this getter.
            target = (de.calnelix.ermtConfigurationSchema.TargetdefinitionsDocument.Targetdefinitions)get_store().find_element_user(TARGETDEFINITIONS$0, 0);
            if (target == null)
            {
                // A new, empty document has no root yet, so the caller gets null until
                // setTargetdefinitions or addNewTargetdefinitions supplies one.
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "targetdefinitions" element
     */
    public void setTargetdefinitions(de.calnelix.ermtConfigurationSchema.TargetdefinitionsDocument.Targetdefinitions targetdefinitions)
    {
        // The singleton helper kind aims at index 0: it replaces the existing root element, or
        // creates it when there is none.
        generatedSetterHelperImpl(targetdefinitions, TARGETDEFINITIONS$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "targetdefinitions" element
     */
    public de.calnelix.ermtConfigurationSchema.TargetdefinitionsDocument.Targetdefinitions addNewTargetdefinitions()
    {
        synchronized (monitor())
        {
            check_orphaned();
            de.calnelix.ermtConfigurationSchema.TargetdefinitionsDocument.Targetdefinitions target = null;
            // The new element is appended after any existing targetdefinitions element, while
            // getTargetdefinitions still reads only index 0.
            target = (de.calnelix.ermtConfigurationSchema.TargetdefinitionsDocument.Targetdefinitions)get_store().add_element_user(TARGETDEFINITIONS$0);
            return target;
        }
    }
    /**
     * An XML targetdefinitions(@http://www.calnelix.de/ERMTConfigurationSchema).
     *
     * This is a complex type.
     */
    public static class TargetdefinitionsImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements de.calnelix.ermtConfigurationSchema.TargetdefinitionsDocument.Targetdefinitions
    {
        /**
         * Fixed serialization version for the nested element type, which is serializable through
         * its XmlBeans base class.
         */
        private static final long serialVersionUID = 1L;
        
        /**
         * The schema type is handed unchanged to the base class, which records it as the type of
         * this element object.
         */
        public TargetdefinitionsImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Key for the repeated child element; it is qualified with the schema namespace.
         */
        private static final javax.xml.namespace.QName DEFINITION$0 = 
            new javax.xml.namespace.QName("http://www.calnelix.de/ERMTConfigurationSchema", "definition");
        /**
         * Unlike the child element key, this attribute key has an empty namespace, so it matches
         * only an unqualified target attribute on the element.
         */
        private static final javax.xml.namespace.QName TARGET$2 = 
            new javax.xml.namespace.QName("", "target");
        
        
        /**
         * Gets array of all "definition" elements
         */
        public de.calnelix.ermtConfigurationSchema.Definition[] getDefinitionArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Matching elements are collected in document order into a temporary list and then
                // copied into a typed array.
                java.util.List targetList = new java.util.ArrayList();
                get_store().find_all_element_users(DEFINITION$0, targetList);
                de.calnelix.ermtConfigurationSchema.Definition[] result = new de.calnelix.ermtConfigurationSchema.Definition[targetList.size()];
                targetList.toArray(result);
                // The array is a snapshot of the current children: with four definitions it has
                // length 4, and it stays that length after later additions or removals.
                return result;
            }
        }
        
        /**
         * Gets ith "definition" element
         */
        public de.calnelix.ermtConfigurationSchema.Definition getDefinitionArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                de.calnelix.ermtConfigurationSchema.Definition target = null;
                target = (de.calnelix.ermtConfigurationSchema.Definition)get_store().find_element_user(DEFINITION$0, i);
                // The store returns null for an index with no element, which becomes
                // IndexOutOfBoundsException; for example, with one definition, index 1 throws.
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        /**
         * Returns number of "definition" element
         */
        public int sizeOfDefinitionArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // The count comes straight from the store without building an array.
                return get_store().count_elements(DEFINITION$0);
            }
        }
        
        /**
         * Sets array of all "definition" element  WARNING: This method is not atomicaly synchronized.
         */
        public void setDefinitionArray(de.calnelix.ermtConfigurationSchema.Definition[] definitionArray)
        {
            check_orphaned();
            // The helper replaces all existing definition children with the contents of the given
            // array.
            arraySetterHelper(definitionArray, DEFINITION$0);
        }
        
        /**
         * Sets ith "definition" element
         */
        public void setDefinitionArray(int i, de.calnelix.ermtConfigurationSchema.Definition definition)
        {
            // No lock or orphan check is taken here; the base-class helper does the work, and its
            // array-item kind aims it at the existing definition at index i.
            generatedSetterHelperImpl(definition, DEFINITION$0, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
        }
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "definition" element
         */
        public de.calnelix.ermtConfigurationSchema.Definition insertNewDefinition(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                de.calnelix.ermtConfigurationSchema.Definition target = null;
                // The new element goes before the current definition at index i, so that element
                // and every later one move up by one index.
                target = (de.calnelix.ermtConfigurationSchema.Definition)get_store().insert_element_user(DEFINITION$0, i);
                return target;
            }
        }
        
        /**
         * Appends and returns a new empty value (as xml) as the last "definition" element
         */
        public de.calnelix.ermtConfigurationSchema.Definition addNewDefinition()
        {
            synchronized (monitor())
            {
                check_orphaned();
                de.calnelix.ermtConfigurationSchema.Definition target = null;
                // The new element goes after the last definition, so its index equals the count
                // before the call.
                target = (de.calnelix.ermtConfigurationSchema.Definition)get_store().add_element_user(DEFINITION$0);
                return target;
            }
        }
        
        /**
         * Removes the ith "definition" element
         */
        public void removeDefinition(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Definitions after index i move down by one index.
                get_store().remove_element(DEFINITION$0, i);
            }
        }
        
        /**
         * Gets the "target" attribute
         */
        public java.lang.String getTarget()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TARGET$2);
                if (target == null)
                {
                    // A missing target attribute gives null, not an empty string.
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "target" attribute
         */
        public org.apache.xmlbeans.XmlString xgetTarget()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // The cast lets null through when the attribute is absent; otherwise the element's
                // own attribute object is returned.
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TARGET$2);
                return target;
            }
        }
        
        /**
         * Sets the "target" attribute
         */
        public void setTarget(java.lang.String targetValue)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(TARGET$2);
                if (target == null)
                {
                    // The unqualified attribute is created on first write only, so later calls
                    // overwrite it instead of adding another.
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(TARGET$2);
                }
                target.setStringValue(targetValue);
            }
        }
        
        /**
         * Sets (as xml) the "target" attribute
         */
        public void xsetTarget(org.apache.xmlbeans.XmlString targetValue)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(TARGET$2);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(TARGET$2);
                }
                // This uses the same find-or-create step as setTarget, but assigns from a typed
                // XmlString.
                target.set(targetValue);
            }
        }
    }
}
