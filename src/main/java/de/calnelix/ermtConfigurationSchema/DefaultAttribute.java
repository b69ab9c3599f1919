package de.calnelix.ermtConfigurationSchema;

/**
 * Typed view of a type whose only content is an optional boolean default attribute.
 */
public interface DefaultAttribute extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved at interface load from the shared compiled type system. A missing handle breaks
     * every Factory method.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(DefaultAttribute.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sC6A9989F683B19FC9F33E9CA26736AC8").resolveHandle("default9e0eattrtypetype");
    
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
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an instance with no default attribute set, so isSetDefault reports false until a
         * value is assigned.
         */
        public static de.calnelix.ermtConfigurationSchema.DefaultAttribute newInstance() {
          return (de.calnelix.ermtConfigurationSchema.DefaultAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( de.calnelix.ermtConfigurationSchema.DefaultAttribute.type, null );
        }
        
        /**
         * Same as the no-argument form, but the given options control creation.
         */
        public static de.calnelix.ermtConfigurationSchema.DefaultAttribute newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (de.calnelix.ermtConfigurationSchema.DefaultAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( de.calnelix.ermtConfigurationSchema.DefaultAttribute.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static de.calnelix.ermtConfigurationSchema.DefaultAttribute parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // A default value that is not a valid boolean lexical form makes parsing or validation
          // fail with XmlException.
          return (de.calnelix.ermtConfigurationSchema.DefaultAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, de.calnelix.ermtConfigurationSchema.DefaultAttribute.type, null );
        }
        
        /** @param xmlAsString the string value to parse */
        public static de.calnelix.ermtConfigurationSchema.DefaultAttribute parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // As the plain string overload, with the options passed through to the parser.
          return (de.calnelix.ermtConfigurationSchema.DefaultAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, de.calnelix.ermtConfigurationSchema.DefaultAttribute.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.DefaultAttribute parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File read failures surface as IOException, parse failures as XmlException.
          return (de.calnelix.ermtConfigurationSchema.DefaultAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, de.calnelix.ermtConfigurationSchema.DefaultAttribute.type, null );
        }
        
        /** @param file the file from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.DefaultAttribute parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // As the plain file overload, with the options passed through to the parser.
          return (de.calnelix.ermtConfigurationSchema.DefaultAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, de.calnelix.ermtConfigurationSchema.DefaultAttribute.type, options );
        }
        
        /** @param u the url from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.DefaultAttribute parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Opens and reads the URL; access failures surface as IOException.
          return (de.calnelix.ermtConfigurationSchema.DefaultAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, de.calnelix.ermtConfigurationSchema.DefaultAttribute.type, null );
        }
        
        /** @param u the url from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.DefaultAttribute parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // As the plain URL overload, with the options passed through to the parser.
          return (de.calnelix.ermtConfigurationSchema.DefaultAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, de.calnelix.ermtConfigurationSchema.DefaultAttribute.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.DefaultAttribute parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The stream is read but left open for the caller to close.
          return (de.calnelix.ermtConfigurationSchema.DefaultAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, de.calnelix.ermtConfigurationSchema.DefaultAttribute.type, null );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.DefaultAttribute parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // As the plain stream overload, with the options passed through to the parser.
          return (de.calnelix.ermtConfigurationSchema.DefaultAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, de.calnelix.ermtConfigurationSchema.DefaultAttribute.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.DefaultAttribute parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Decoding is taken from the reader.
          return (de.calnelix.ermtConfigurationSchema.DefaultAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, de.calnelix.ermtConfigurationSchema.DefaultAttribute.type, null );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.DefaultAttribute parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // As the plain reader overload, with the options passed through to the parser.
          return (de.calnelix.ermtConfigurationSchema.DefaultAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, de.calnelix.ermtConfigurationSchema.DefaultAttribute.type, options );
        }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.DefaultAttribute parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Parses from the reader's current position.
          return (de.calnelix.ermtConfigurationSchema.DefaultAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, de.calnelix.ermtConfigurationSchema.DefaultAttribute.type, null );
        }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.DefaultAttribute parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // As the plain StAX overload, with the options passed through to the parser.
          return (de.calnelix.ermtConfigurationSchema.DefaultAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, de.calnelix.ermtConfigurationSchema.DefaultAttribute.type, options );
        }
        
        /** @param node the Node from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.DefaultAttribute parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the value from an existing DOM node.
          return (de.calnelix.ermtConfigurationSchema.DefaultAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, de.calnelix.ermtConfigurationSchema.DefaultAttribute.type, null );
        }
        
        /** @param node the Node from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.DefaultAttribute parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // As the plain DOM overload, with the options passed through to the parser.
          return (de.calnelix.ermtConfigurationSchema.DefaultAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, de.calnelix.ermtConfigurationSchema.DefaultAttribute.type, options );
        }
        
        /**
         * Uses the XMLBeans stream type; stream errors surface as XMLStreamException.
         */
        public static de.calnelix.ermtConfigurationSchema.DefaultAttribute parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (de.calnelix.ermtConfigurationSchema.DefaultAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, de.calnelix.ermtConfigurationSchema.DefaultAttribute.type, null );
        }
        
        /**
         * As the plain XMLInputStream overload, with the options passed through to the parser.
         */
        public static de.calnelix.ermtConfigurationSchema.DefaultAttribute parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (de.calnelix.ermtConfigurationSchema.DefaultAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, de.calnelix.ermtConfigurationSchema.DefaultAttribute.type, options );
        }
        
        /**
         * Wraps the stream with validation against this type.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, de.calnelix.ermtConfigurationSchema.DefaultAttribute.type, null );
        }
        
        /**
         * As the plain validating overload, with the options passed through to the validator.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, de.calnelix.ermtConfigurationSchema.DefaultAttribute.type, options );
        }
        
        /**
         * Private so that Factory holds static methods only.
         */
        private Factory() { } // No instance of this class allowed
    }
}
