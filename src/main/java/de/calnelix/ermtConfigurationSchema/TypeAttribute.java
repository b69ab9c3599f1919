/*
 * Models, as an XMLBeans interface, a complex schema type whose only content is an optional string
 * attribute named "type". Callers can read that attribute as a plain String or as an XmlString,
 * test whether it is present, set it, or remove it. The static type field binds the interface to
 * its compiled schema type when the interface is initialized. Every Factory method passes that
 * same SchemaType to the context type loader, so the objects it builds or parses come back typed
 * as this interface. Each Factory overload without options behaves as its options variant called
 * with null.
 */
package de.calnelix.ermtConfigurationSchema;

/**
 * An XML type(@).
 *
 * This is a complex type.
 */
public interface TypeAttribute extends org.apache.xmlbeans.XmlObject
{
    /**
     * Computed once, when the interface is initialized, by asking XmlBeans for the compiled type
     * system stored under the given name through this interface's own class loader, then resolving
     * the handle inside it. Both strings are lookup keys that must match the compiled schema
     * resources exactly. Every Factory method reads this field, so all of them work with the same
     * SchemaType object.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(TypeAttribute.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sC6A9989F683B19FC9F33E9CA26736AC8").resolveHandle("type1fffattrtypetype");
    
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
    void setType(java.lang.String type);
    
    /**
     * Sets (as xml) the "type" attribute
     */
    void xsetType(org.apache.xmlbeans.XmlString type);
    
    /**
     * Unsets the "type" attribute
     */
    void unsetType();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Builds an empty instance with default settings. The cast to TypeAttribute relies on the
         * loader creating an object for exactly the SchemaType it is given, which here is always
         * this interface's type.
         */
        public static de.calnelix.ermtConfigurationSchema.TypeAttribute newInstance() {
          // The null argument selects default XmlOptions. This is the same loader call as the
          // overload below, made with no caller options.
          return (de.calnelix.ermtConfigurationSchema.TypeAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( de.calnelix.ermtConfigurationSchema.TypeAttribute.type, null );
        }
        
        /**
         * Same as the no-argument form, except that the caller's XmlOptions reach the loader
         * unchanged; passing null here gives the same result as the no-argument form.
         */
        public static de.calnelix.ermtConfigurationSchema.TypeAttribute newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (de.calnelix.ermtConfigurationSchema.TypeAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( de.calnelix.ermtConfigurationSchema.TypeAttribute.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static de.calnelix.ermtConfigurationSchema.TypeAttribute parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the complete string as an XML document of this schema type. Text that is not
          // well-formed XML surfaces as the declared XmlException.
          return (de.calnelix.ermtConfigurationSchema.TypeAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, de.calnelix.ermtConfigurationSchema.TypeAttribute.type, null );
        }
        
        /**
         * String parse with caller options; the options travel to the loader as given, and null
         * means the defaults used by the form above.
         */
        public static de.calnelix.ermtConfigurationSchema.TypeAttribute parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtConfigurationSchema.TypeAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, de.calnelix.ermtConfigurationSchema.TypeAttribute.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.TypeAttribute parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader opens and reads the file itself. Besides XmlException for bad XML, this
          // form can fail with IOException when the file cannot be opened or read.
          return (de.calnelix.ermtConfigurationSchema.TypeAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, de.calnelix.ermtConfigurationSchema.TypeAttribute.type, null );
        }
        
        /**
         * File parse with caller options; apart from the options, the I/O and parse failures are
         * the same as in the form above.
         */
        public static de.calnelix.ermtConfigurationSchema.TypeAttribute parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtConfigurationSchema.TypeAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, de.calnelix.ermtConfigurationSchema.TypeAttribute.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.TypeAttribute parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader fetches the document from the URL itself, so failures to reach or read the
          // resource arrive as IOException, separate from XmlException for content that does not
          // parse.
          return (de.calnelix.ermtConfigurationSchema.TypeAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, de.calnelix.ermtConfigurationSchema.TypeAttribute.type, null );
        }
        
        /**
         * URL parse with caller options, passed through to the loader without change.
         */
        public static de.calnelix.ermtConfigurationSchema.TypeAttribute parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtConfigurationSchema.TypeAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, de.calnelix.ermtConfigurationSchema.TypeAttribute.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.TypeAttribute parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads XML bytes from the stream's current position. Read failures from the stream
          // propagate as IOException.
          return (de.calnelix.ermtConfigurationSchema.TypeAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, de.calnelix.ermtConfigurationSchema.TypeAttribute.type, null );
        }
        
        /**
         * InputStream parse with caller options; null options fall back to the same behaviour as
         * the single-argument form.
         */
        public static de.calnelix.ermtConfigurationSchema.TypeAttribute parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtConfigurationSchema.TypeAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, de.calnelix.ermtConfigurationSchema.TypeAttribute.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.TypeAttribute parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The Reader supplies characters that are already decoded, so the text's encoding is
          // fixed by how the caller built the Reader, not by this call.
          return (de.calnelix.ermtConfigurationSchema.TypeAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, de.calnelix.ermtConfigurationSchema.TypeAttribute.type, null );
        }
        
        /**
         * Reader parse with caller options, forwarded to the loader as they are.
         */
        public static de.calnelix.ermtConfigurationSchema.TypeAttribute parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtConfigurationSchema.TypeAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, de.calnelix.ermtConfigurationSchema.TypeAttribute.type, options );
        }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.TypeAttribute parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the typed object from a StAX reader. This form declares only XmlException, so
          // callers need no IOException handling.
          return (de.calnelix.ermtConfigurationSchema.TypeAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, de.calnelix.ermtConfigurationSchema.TypeAttribute.type, null );
        }
        
        /**
         * StAX parse with caller options; the exception contract is the same as the form above.
         */
        public static de.calnelix.ermtConfigurationSchema.TypeAttribute parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtConfigurationSchema.TypeAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, de.calnelix.ermtConfigurationSchema.TypeAttribute.type, options );
        }
        
        /** @param node a DOM Node from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.TypeAttribute parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the typed object from an existing DOM node rather than from text, and declares
          // only XmlException.
          return (de.calnelix.ermtConfigurationSchema.TypeAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, de.calnelix.ermtConfigurationSchema.TypeAttribute.type, null );
        }
        
        /**
         * DOM parse with caller options, passed unchanged to the loader.
         */
        public static de.calnelix.ermtConfigurationSchema.TypeAttribute parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtConfigurationSchema.TypeAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, de.calnelix.ermtConfigurationSchema.TypeAttribute.type, options );
        }
        
        public static de.calnelix.ermtConfigurationSchema.TypeAttribute parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Reads from XmlBeans' own XMLInputStream type. Besides XmlException, errors raised by
          // that stream arrive as XMLStreamException.
          return (de.calnelix.ermtConfigurationSchema.TypeAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, de.calnelix.ermtConfigurationSchema.TypeAttribute.type, null );
        }
        
        public static de.calnelix.ermtConfigurationSchema.TypeAttribute parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Same XMLInputStream parse, with the caller's options forwarded to the loader.
          return (de.calnelix.ermtConfigurationSchema.TypeAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, de.calnelix.ermtConfigurationSchema.TypeAttribute.type, options );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Does not parse into a TypeAttribute. It returns a new XMLInputStream wrapping the
          // given one, so that events read through it are checked against this schema type.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, de.calnelix.ermtConfigurationSchema.TypeAttribute.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating wrapper with caller options; as with the parse overloads, null options
          // match the single-argument form.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, de.calnelix.ermtConfigurationSchema.TypeAttribute.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
