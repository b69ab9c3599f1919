/*
 * Models an XML element whose text content is a string, read and written through the inherited
 * XmlString value methods, with one optional type attribute. The attribute has plain accessors
 * that use String and x-prefixed ones that use XmlString, plus isSetType and unsetType to test for
 * it and remove it. getType returns the attribute's text, while the static type field is the
 * schema type used by every Factory method; the two share only a name. Values are created or
 * parsed only through the nested Factory.
 */
package de.calnelix.ermtConfigurationSchema;

import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;

/**
 * An XML entry-part.
 *
 * This is a complex type with simple content.
 */
public interface EntryPart extends XmlString {
    /**
     * Resolved once, when the interface is first used, by loading the same named type system as
     * Definition and Entry through this interface's class loader and resolving this type's own
     * handle. This field, not the type attribute, is what the Factory hands to the loader.
     */
    public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(EntryPart.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sC6A9989F683B19FC9F33E9CA26736AC8").resolveHandle("entrypart0a0dtype");
    
    /**
     * Gets the "type" attribute
     */
    java.lang.String getType();
    
    /**
     * Gets (as xml) the "type" attribute
     */
    org.apache.xmlbeans.XmlString xgetType();
    
    /**
     * True if has "type" attribute
     */
    boolean isSetType();
    
    /**
     * Sets the "type" attribute
     */
    void setType(java.lang.String xtype);
    
    /**
     * Sets (as xml) the "type" attribute
     */
    void xsetType(org.apache.xmlbeans.XmlString xtype);
    
    /**
     * Unsets the "type" attribute
     */
    void unsetType();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory {
        /**
         * Creates an EntryPart with no type attribute, using the loader's defaults because null
         * options are passed.
         */
        public static de.calnelix.ermtConfigurationSchema.EntryPart newInstance() {
            return (de.calnelix.ermtConfigurationSchema.EntryPart) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }
        
        /**
         * Passes the given options to the loader for the new value; null behaves like the
         * no-argument form.
         */
        public static de.calnelix.ermtConfigurationSchema.EntryPart newInstance(final XmlOptions options) {
            return (de.calnelix.ermtConfigurationSchema.EntryPart) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }
        
        /**
         * Parses XML text and casts the loader's result to EntryPart. Well-formedness is checked
         * but the schema is not, so call validate on the result for that.
         */
        public static de.calnelix.ermtConfigurationSchema.EntryPart parse(final java.lang.String xmlAsString) throws XmlException {
            return (de.calnelix.ermtConfigurationSchema.EntryPart) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }
        
        public static de.calnelix.ermtConfigurationSchema.EntryPart parse(final java.lang.String xmlAsString, final XmlOptions options) throws XmlException {
            return (de.calnelix.ermtConfigurationSchema.EntryPart) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }
        
        /**
         * Reads from a file: IOException is for reading failures and XmlException is for malformed
         * content.
         */
        public static de.calnelix.ermtConfigurationSchema.EntryPart parse(final java.io.File file) throws XmlException, IOException {
            return (de.calnelix.ermtConfigurationSchema.EntryPart) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }
        
        public static de.calnelix.ermtConfigurationSchema.EntryPart parse(final java.io.File file, final XmlOptions options) throws XmlException, IOException {
            return (de.calnelix.ermtConfigurationSchema.EntryPart) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }
        
        /**
         * Fetches the URL's resource before parsing it, so transfer failures surface as
         * IOException.
         */
        public static de.calnelix.ermtConfigurationSchema.EntryPart parse(final java.net.URL u) throws XmlException, IOException {
            return (de.calnelix.ermtConfigurationSchema.EntryPart) XmlBeans.getContextTypeLoader().parse(u, type, null);
        }
        
        public static de.calnelix.ermtConfigurationSchema.EntryPart parse(final java.net.URL u, final XmlOptions options) throws XmlException, IOException {
            return (de.calnelix.ermtConfigurationSchema.EntryPart) XmlBeans.getContextTypeLoader().parse(u, type, options);
        }
        
        /**
         * Decodes raw bytes using the encoding given by the XML declaration or byte order mark.
         */
        public static de.calnelix.ermtConfigurationSchema.EntryPart parse(final java.io.InputStream is) throws XmlException, IOException {
            return (de.calnelix.ermtConfigurationSchema.EntryPart) XmlBeans.getContextTypeLoader().parse(is, type, null);
        }
        
        public static de.calnelix.ermtConfigurationSchema.EntryPart parse(final java.io.InputStream is, final XmlOptions options) throws XmlException, IOException {
            return (de.calnelix.ermtConfigurationSchema.EntryPart) XmlBeans.getContextTypeLoader().parse(is, type, options);
        }
        
        /**
         * Takes characters that are already decoded, so the encoding in the XML declaration is not
         * used for decoding.
         */
        public static de.calnelix.ermtConfigurationSchema.EntryPart parse(final java.io.Reader r) throws XmlException, IOException {
            return (de.calnelix.ermtConfigurationSchema.EntryPart) XmlBeans.getContextTypeLoader().parse(r, type, null);
        }
        
        public static de.calnelix.ermtConfigurationSchema.EntryPart parse(final java.io.Reader r, final XmlOptions options) throws XmlException, IOException {
            return (de.calnelix.ermtConfigurationSchema.EntryPart) XmlBeans.getContextTypeLoader().parse(r, type, options);
        }
        
        /**
         * Reads StAX events and declares only XmlException.
         */
        public static de.calnelix.ermtConfigurationSchema.EntryPart parse(final javax.xml.stream.XMLStreamReader sr) throws XmlException {
            return (de.calnelix.ermtConfigurationSchema.EntryPart) XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }
        
        public static de.calnelix.ermtConfigurationSchema.EntryPart parse(final javax.xml.stream.XMLStreamReader sr, final XmlOptions options) throws XmlException {
            return (de.calnelix.ermtConfigurationSchema.EntryPart) XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }
        
        /**
         * Takes its content from a DOM node instead of serialized text.
         */
        public static de.calnelix.ermtConfigurationSchema.EntryPart parse(final org.w3c.dom.Node node) throws XmlException {
            return (de.calnelix.ermtConfigurationSchema.EntryPart) XmlBeans.getContextTypeLoader().parse(node, type, null);
        }
        
        public static de.calnelix.ermtConfigurationSchema.EntryPart parse(final org.w3c.dom.Node node, final XmlOptions options) throws XmlException {
            return (de.calnelix.ermtConfigurationSchema.EntryPart) XmlBeans.getContextTypeLoader().parse(node, type, options);
        }
        
        /**
         * Reads the XMLBeans XMLInputStream type, whose errors arrive as that package's
         * XMLStreamException.
         */
        public static de.calnelix.ermtConfigurationSchema.EntryPart parse(final org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (de.calnelix.ermtConfigurationSchema.EntryPart) XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }
        
        public static de.calnelix.ermtConfigurationSchema.EntryPart parse(final org.apache.xmlbeans.xml.stream.XMLInputStream xis, final XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (de.calnelix.ermtConfigurationSchema.EntryPart) XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }
        
        /**
         * Returns a stream that checks events against the EntryPart type as they pass, without
         * building an EntryPart.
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
