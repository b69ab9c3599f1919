/*
 * Models an XML element type whose content is an ordered, repeating list of Section children plus
 * an optional name attribute. The element is bound to a schema type that is resolved once, when
 * the interface initialises. Instances come only from the nested Factory: newInstance gives an
 * empty value to fill through addNewSection or insertNewSection, and the parse overloads read
 * existing XML from each common source. Every Factory method hands the shared type constant to the
 * context type loader, so if that constant fails to resolve, none of them works. Section positions
 * are zero-based, ending at sizeOfSectionArray minus one.
 */
package de.calnelix.ermtConfigurationSchema;

import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * An XML definition.
 *
 * This is a complex type.
 */
public interface Definition extends XmlObject {
    /**
     * Loads the type system by name through this interface's own class loader, then resolves this
     * type's handle in it; this runs once, on first use of the interface. Entry and EntryPart load
     * the same type system name with different handles, so the three types come from one schema.
     * If the lookup throws, the interface fails to initialise and every Factory method fails with
     * it.
     */
    public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(Definition.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sC6A9989F683B19FC9F33E9CA26736AC8").resolveHandle("definition9688type");
    
    /**
     * Gets array of all "section" elements
     */
    Section[] getSectionArray();
    
    /**
     * Gets ith "section" element
     */
    Section getSectionArray(int i);
    
    /**
     * Returns number of "section" element
     */
    int sizeOfSectionArray();
    
    /**
     * Sets array of all "section" element
     */
    void setSectionArray(Section[] sectionArray);
    
    /**
     * Sets ith "section" element
     */
    void setSectionArray(int i, Section section);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "section" element
     */
    Section insertNewSection(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "section" element
     */
    Section addNewSection();
    
    /**
     * Removes the ith "section" element
     */
    void removeSection(int i);
    
    /**
     * Gets the "name" attribute
     */
    java.lang.String getName();
    
    /**
     * Gets (as xml) the "name" attribute
     */
    org.apache.xmlbeans.XmlString xgetName();
    
    /**
     * True if has "name" attribute
     */
    boolean isSetName();
    
    /**
     * Sets the "name" attribute
     */
    void setName(java.lang.String name);
    
    /**
     * Sets (as xml) the "name" attribute
     */
    void xsetName(org.apache.xmlbeans.XmlString name);
    
    /**
     * Unsets the "name" attribute
     */
    void unsetName();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory {
        /**
         * Creates an empty Definition with zero sections and no name attribute, using the loader's
         * defaults because null options are passed. Add sections afterwards with addNewSection,
         * which appends, or insertNewSection, which places one at a given index.
         */
        public static de.calnelix.ermtConfigurationSchema.Definition newInstance() {
            return (de.calnelix.ermtConfigurationSchema.Definition) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }
        
        /**
         * Same as the no-argument form, but the given options go to the loader when the new value
         * is created; a null argument behaves like the no-argument form.
         */
        public static de.calnelix.ermtConfigurationSchema.Definition newInstance(final XmlOptions options) {
            return (de.calnelix.ermtConfigurationSchema.Definition) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }
        
        /**
         * Parses a whole XML text held in a string and casts the loader's result to Definition.
         * Parsing checks well-formedness only, not the schema, so call validate on the result when
         * that matters. Malformed text raises XmlException.
         */
        public static de.calnelix.ermtConfigurationSchema.Definition parse(final java.lang.String xmlAsString) throws XmlException {
            return (de.calnelix.ermtConfigurationSchema.Definition) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }
        
        public static de.calnelix.ermtConfigurationSchema.Definition parse(final java.lang.String xmlAsString, final XmlOptions options) throws XmlException {
            return (de.calnelix.ermtConfigurationSchema.Definition) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }
        
        /**
         * Reads the XML from a file: IOException covers failures to open or read it, while
         * XmlException covers content that is not well-formed.
         */
        public static de.calnelix.ermtConfigurationSchema.Definition parse(final java.io.File file) throws XmlException, IOException {
            return (de.calnelix.ermtConfigurationSchema.Definition) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }
        
        public static de.calnelix.ermtConfigurationSchema.Definition parse(final java.io.File file, final XmlOptions options) throws XmlException, IOException {
            return (de.calnelix.ermtConfigurationSchema.Definition) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }
        
        /**
         * Fetches and parses the resource the URL points to, so it can raise IOException for the
         * transfer as well as XmlException for the content.
         */
        public static de.calnelix.ermtConfigurationSchema.Definition parse(final java.net.URL u) throws XmlException, IOException {
            return (de.calnelix.ermtConfigurationSchema.Definition) XmlBeans.getContextTypeLoader().parse(u, type, null);
        }
        
        public static de.calnelix.ermtConfigurationSchema.Definition parse(final java.net.URL u, final XmlOptions options) throws XmlException, IOException {
            return (de.calnelix.ermtConfigurationSchema.Definition) XmlBeans.getContextTypeLoader().parse(u, type, options);
        }
        
        /**
         * Reads raw bytes, so the character encoding is taken from the XML itself, through its
         * declaration or byte order mark, as the XML standard lays down.
         */
        public static de.calnelix.ermtConfigurationSchema.Definition parse(final java.io.InputStream is) throws XmlException, IOException {
            return (de.calnelix.ermtConfigurationSchema.Definition) XmlBeans.getContextTypeLoader().parse(is, type, null);
        }
        
        public static de.calnelix.ermtConfigurationSchema.Definition parse(final java.io.InputStream is, final XmlOptions options) throws XmlException, IOException {
            return (de.calnelix.ermtConfigurationSchema.Definition) XmlBeans.getContextTypeLoader().parse(is, type, options);
        }
        
        /**
         * Reads characters that are already decoded, so any encoding named in the XML declaration
         * plays no part in decoding.
         */
        public static de.calnelix.ermtConfigurationSchema.Definition parse(final java.io.Reader r) throws XmlException, IOException {
            return (de.calnelix.ermtConfigurationSchema.Definition) XmlBeans.getContextTypeLoader().parse(r, type, null);
        }
        
        public static de.calnelix.ermtConfigurationSchema.Definition parse(final java.io.Reader r, final XmlOptions options) throws XmlException, IOException {
            return (de.calnelix.ermtConfigurationSchema.Definition) XmlBeans.getContextTypeLoader().parse(r, type, options);
        }
        
        /**
         * Builds the value from the events of a StAX reader; only XmlException is declared here,
         * with no IOException.
         */
        public static de.calnelix.ermtConfigurationSchema.Definition parse(final javax.xml.stream.XMLStreamReader sr) throws XmlException {
            return (de.calnelix.ermtConfigurationSchema.Definition) XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }
        
        public static de.calnelix.ermtConfigurationSchema.Definition parse(final javax.xml.stream.XMLStreamReader sr, final XmlOptions options) throws XmlException {
            return (de.calnelix.ermtConfigurationSchema.Definition) XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }
        
        /**
         * Builds a Definition from the content of an existing DOM node instead of from serialized
         * text.
         */
        public static de.calnelix.ermtConfigurationSchema.Definition parse(final org.w3c.dom.Node node) throws XmlException {
            return (de.calnelix.ermtConfigurationSchema.Definition) XmlBeans.getContextTypeLoader().parse(node, type, null);
        }
        
        public static de.calnelix.ermtConfigurationSchema.Definition parse(final org.w3c.dom.Node node, final XmlOptions options) throws XmlException {
            return (de.calnelix.ermtConfigurationSchema.Definition) XmlBeans.getContextTypeLoader().parse(node, type, options);
        }
        
        /**
         * Reads from the XMLBeans XMLInputStream type rather than StAX, so stream errors come as
         * that package's XMLStreamException.
         */
        public static de.calnelix.ermtConfigurationSchema.Definition parse(final org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (de.calnelix.ermtConfigurationSchema.Definition) XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }
        
        public static de.calnelix.ermtConfigurationSchema.Definition parse(final org.apache.xmlbeans.xml.stream.XMLInputStream xis, final XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (de.calnelix.ermtConfigurationSchema.Definition) XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }
        
        /**
         * Returns a wrapper stream that checks the events against this type as they are read,
         * instead of building a Definition. The caller consumes the returned stream in place of
         * the one passed in.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(final org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(final org.apache.xmlbeans.xml.stream.XMLInputStream xis, final XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
