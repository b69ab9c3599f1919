/*
 * Models an XML element whose text content is a string, read and written through the inherited
 * XmlString value methods, and which carries four optional attributes: name, default, token and
 * value. The value attribute is not the element's text, which is reached only through those
 * inherited methods. Each attribute has plain accessors that use Java String or boolean, and
 * x-prefixed ones that use XmlString or XmlBoolean objects, plus isSet and unset methods to test
 * for it and drop it. Because default is a primitive boolean, isSetDefault is the only way to tell
 * an absent attribute from false. Instances come from the nested Factory.
 */
package de.calnelix.ermtConfigurationSchema;

import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;

/**
 * An XML entry.
 *
 * This is a complex type with simple content.
 */
public interface Entry extends XmlString {
    /**
     * Resolved once, on first use of the interface, from the same named type system as Definition
     * and EntryPart but through its own handle. The lookup uses this interface's class loader, so
     * the type system has to be reachable from it, or every Factory method fails.
     */
    public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(Entry.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sC6A9989F683B19FC9F33E9CA26736AC8").resolveHandle("entry23bbtype");
    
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
     * Gets the "default" attribute
     */
    boolean getDefault();
    
    /**
     * Gets (as xml) the "default" attribute
     */
    org.apache.xmlbeans.XmlBoolean xgetDefault();
    
    /**
     * True if has "default" attribute
     */
    boolean isSetDefault();
    
    /**
     * Sets the "default" attribute
     */
    void setDefault(boolean xdefault);
    
    /**
     * Sets (as xml) the "default" attribute
     */
    void xsetDefault(org.apache.xmlbeans.XmlBoolean xdefault);
    
    /**
     * Unsets the "default" attribute
     */
    void unsetDefault();
    
    /**
     * Gets the "token" attribute
     */
    java.lang.String getToken();
    
    /**
     * Gets (as xml) the "token" attribute
     */
    org.apache.xmlbeans.XmlString xgetToken();
    
    /**
     * True if has "token" attribute
     */
    boolean isSetToken();
    
    /**
     * Sets the "token" attribute
     */
    void setToken(java.lang.String token);
    
    /**
     * Sets (as xml) the "token" attribute
     */
    void xsetToken(org.apache.xmlbeans.XmlString token);
    
    /**
     * Unsets the "token" attribute
     */
    void unsetToken();
    
    /**
     * Gets the "value" attribute
     */
    java.lang.String getValue();
    
    /**
     * Gets (as xml) the "value" attribute
     */
    org.apache.xmlbeans.XmlString xgetValue();
    
    /**
     * True if has "value" attribute
     */
    boolean isSetValue();
    
    /**
     * Sets the "value" attribute
     */
    void setValue(java.lang.String value);
    
    /**
     * Sets (as xml) the "value" attribute
     */
    void xsetValue(org.apache.xmlbeans.XmlString value);
    
    /**
     * Unsets the "value" attribute
     */
    void unsetValue();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory {
        /**
         * Creates an Entry with none of its four attributes present, using the loader's defaults
         * because null options are passed. Set the text through the inherited string value methods
         * and the attributes through their setters.
         */
        public static de.calnelix.ermtConfigurationSchema.Entry newInstance() {
            return (de.calnelix.ermtConfigurationSchema.Entry) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }
        
        /**
         * Passes the given options to the loader for the new value; null behaves like the
         * no-argument form.
         */
        public static de.calnelix.ermtConfigurationSchema.Entry newInstance(final XmlOptions options) {
            return (de.calnelix.ermtConfigurationSchema.Entry) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }
        
        /**
         * Parses XML text and casts the result to Entry, taking both the text content and the
         * attributes from the parsed element. Only well-formedness is checked here. Schema rules,
         * such as default holding a boolean, are checked by calling validate on the result.
         */
        public static de.calnelix.ermtConfigurationSchema.Entry parse(final java.lang.String xmlAsString) throws XmlException {
            return (de.calnelix.ermtConfigurationSchema.Entry) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }
        
        public static de.calnelix.ermtConfigurationSchema.Entry parse(final java.lang.String xmlAsString, final XmlOptions options) throws XmlException {
            return (de.calnelix.ermtConfigurationSchema.Entry) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }
        
        /**
         * Reads from a file: IOException reports trouble reading the file, and XmlException
         * reports content that is not well-formed.
         */
        public static de.calnelix.ermtConfigurationSchema.Entry parse(final java.io.File file) throws XmlException, IOException {
            return (de.calnelix.ermtConfigurationSchema.Entry) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }
        
        public static de.calnelix.ermtConfigurationSchema.Entry parse(final java.io.File file, final XmlOptions options) throws XmlException, IOException {
            return (de.calnelix.ermtConfigurationSchema.Entry) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }
        
        /**
         * Fetches the resource at the URL before parsing, so failures to reach or read it arrive
         * as IOException.
         */
        public static de.calnelix.ermtConfigurationSchema.Entry parse(final java.net.URL u) throws XmlException, IOException {
            return (de.calnelix.ermtConfigurationSchema.Entry) XmlBeans.getContextTypeLoader().parse(u, type, null);
        }
        
        public static de.calnelix.ermtConfigurationSchema.Entry parse(final java.net.URL u, final XmlOptions options) throws XmlException, IOException {
            return (de.calnelix.ermtConfigurationSchema.Entry) XmlBeans.getContextTypeLoader().parse(u, type, options);
        }
        
        /**
         * Parses raw bytes, working out the encoding from the XML declaration or byte order mark.
         */
        public static de.calnelix.ermtConfigurationSchema.Entry parse(final java.io.InputStream is) throws XmlException, IOException {
            return (de.calnelix.ermtConfigurationSchema.Entry) XmlBeans.getContextTypeLoader().parse(is, type, null);
        }
        
        public static de.calnelix.ermtConfigurationSchema.Entry parse(final java.io.InputStream is, final XmlOptions options) throws XmlException, IOException {
            return (de.calnelix.ermtConfigurationSchema.Entry) XmlBeans.getContextTypeLoader().parse(is, type, options);
        }
        
        /**
         * Parses decoded characters from the reader, so an encoding named in the XML declaration
         * has no effect on decoding.
         */
        public static de.calnelix.ermtConfigurationSchema.Entry parse(final java.io.Reader r) throws XmlException, IOException {
            return (de.calnelix.ermtConfigurationSchema.Entry) XmlBeans.getContextTypeLoader().parse(r, type, null);
        }
        
        public static de.calnelix.ermtConfigurationSchema.Entry parse(final java.io.Reader r, final XmlOptions options) throws XmlException, IOException {
            return (de.calnelix.ermtConfigurationSchema.Entry) XmlBeans.getContextTypeLoader().parse(r, type, options);
        }
        
        /**
         * Takes its input from a StAX reader and declares only XmlException.
         */
        public static de.calnelix.ermtConfigurationSchema.Entry parse(final javax.xml.stream.XMLStreamReader sr) throws XmlException {
            return (de.calnelix.ermtConfigurationSchema.Entry) XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }
        
        public static de.calnelix.ermtConfigurationSchema.Entry parse(final javax.xml.stream.XMLStreamReader sr, final XmlOptions options) throws XmlException {
            return (de.calnelix.ermtConfigurationSchema.Entry) XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }
        
        /**
         * Builds the Entry from a DOM node's content, so the text and the attributes come from the
         * node rather than from serialized XML.
         */
        public static de.calnelix.ermtConfigurationSchema.Entry parse(final org.w3c.dom.Node node) throws XmlException {
            return (de.calnelix.ermtConfigurationSchema.Entry) XmlBeans.getContextTypeLoader().parse(node, type, null);
        }
        
        public static de.calnelix.ermtConfigurationSchema.Entry parse(final org.w3c.dom.Node node, final XmlOptions options) throws XmlException {
            return (de.calnelix.ermtConfigurationSchema.Entry) XmlBeans.getContextTypeLoader().parse(node, type, options);
        }
        
        /**
         * Reads from the XMLBeans XMLInputStream type, whose stream errors come as that package's
         * own XMLStreamException.
         */
        public static de.calnelix.ermtConfigurationSchema.Entry parse(final org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (de.calnelix.ermtConfigurationSchema.Entry) XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }
        
        public static de.calnelix.ermtConfigurationSchema.Entry parse(final org.apache.xmlbeans.xml.stream.XMLInputStream xis, final XmlOptions options) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (de.calnelix.ermtConfigurationSchema.Entry) XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }
        
        /**
         * Returns a stream that checks events against the Entry type while they are read, without
         * building an Entry. The caller reads from the returned stream instead of the original.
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
