/*
 * Models, as an XMLBeans interface, a complex schema type that holds a single optional string
 * attribute named "value". The attribute can be read as a String or as an XmlString, tested for
 * presence, assigned in either form, or removed. The static type field ties the interface to its
 * compiled SchemaType when the interface is initialized. Each Factory method hands that SchemaType
 * to the context type loader and casts the result back to this interface. Each overload without an
 * XmlOptions parameter passes null where its companion passes the caller's options.
 */
package de.calnelix.ermtConfigurationSchema;

/**
 * An XML value(@).
 *
 * This is a complex type.
 */
public interface ValueAttribute extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved when the interface is initialized. XmlBeans first loads the named compiled type
     * system through the class loader of ValueAttribute itself, then looks up the handle inside
     * it. Neither string may be changed independently of the compiled schema resources, since both
     * serve as exact lookup keys. All Factory methods share this one SchemaType.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ValueAttribute.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sC6A9989F683B19FC9F33E9CA26736AC8").resolveHandle("valuedb9eattrtypetype");
    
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
    
    public static final class Factory
    {
        /**
         * Creates a new empty ValueAttribute with default settings. The cast holds because the
         * loader builds the object for the SchemaType passed in, which is always
         * ValueAttribute.type.
         */
        public static de.calnelix.ermtConfigurationSchema.ValueAttribute newInstance() {
          // Passing null as options means XmlBeans applies its defaults. The options overload
          // below makes the same call with the caller's value instead.
          return (de.calnelix.ermtConfigurationSchema.ValueAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( de.calnelix.ermtConfigurationSchema.ValueAttribute.type, null );
        }
        
        /**
         * Behaves like the no-argument form except that the given XmlOptions go to the loader;
         * null options make the two forms equivalent.
         */
        public static de.calnelix.ermtConfigurationSchema.ValueAttribute newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (de.calnelix.ermtConfigurationSchema.ValueAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( de.calnelix.ermtConfigurationSchema.ValueAttribute.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static de.calnelix.ermtConfigurationSchema.ValueAttribute parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Treats the whole string as one XML document and parses it as this schema type. Input
          // that is not well-formed XML leads to the declared XmlException.
          return (de.calnelix.ermtConfigurationSchema.ValueAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, de.calnelix.ermtConfigurationSchema.ValueAttribute.type, null );
        }
        
        /**
         * String parse with caller options, which the loader receives exactly as passed.
         */
        public static de.calnelix.ermtConfigurationSchema.ValueAttribute parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtConfigurationSchema.ValueAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, de.calnelix.ermtConfigurationSchema.ValueAttribute.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.ValueAttribute parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader itself opens and reads the file. An unreadable or missing file therefore
          // shows up as IOException, while malformed content shows up as XmlException.
          return (de.calnelix.ermtConfigurationSchema.ValueAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, de.calnelix.ermtConfigurationSchema.ValueAttribute.type, null );
        }
        
        /**
         * File parse with caller options; the failure cases match the form above.
         */
        public static de.calnelix.ermtConfigurationSchema.ValueAttribute parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtConfigurationSchema.ValueAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, de.calnelix.ermtConfigurationSchema.ValueAttribute.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.ValueAttribute parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader retrieves the URL's content itself. Problems reaching or reading the
          // resource appear as IOException, distinct from XmlException for content that fails to
          // parse.
          return (de.calnelix.ermtConfigurationSchema.ValueAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, de.calnelix.ermtConfigurationSchema.ValueAttribute.type, null );
        }
        
        /**
         * URL parse with caller options, forwarded without change.
         */
        public static de.calnelix.ermtConfigurationSchema.ValueAttribute parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtConfigurationSchema.ValueAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, de.calnelix.ermtConfigurationSchema.ValueAttribute.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.ValueAttribute parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads XML bytes starting at the stream's current position. Errors from the stream
          // propagate as IOException.
          return (de.calnelix.ermtConfigurationSchema.ValueAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, de.calnelix.ermtConfigurationSchema.ValueAttribute.type, null );
        }
        
        /**
         * InputStream parse with caller options; null behaves like the one-argument form.
         */
        public static de.calnelix.ermtConfigurationSchema.ValueAttribute parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtConfigurationSchema.ValueAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, de.calnelix.ermtConfigurationSchema.ValueAttribute.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.ValueAttribute parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Because a Reader yields decoded characters, the encoding of the text is settled by
          // however the caller created the Reader.
          return (de.calnelix.ermtConfigurationSchema.ValueAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, de.calnelix.ermtConfigurationSchema.ValueAttribute.type, null );
        }
        
        /**
         * Reader parse with caller options, handed on unchanged.
         */
        public static de.calnelix.ermtConfigurationSchema.ValueAttribute parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtConfigurationSchema.ValueAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, de.calnelix.ermtConfigurationSchema.ValueAttribute.type, options );
        }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.ValueAttribute parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the object from a StAX XMLStreamReader. Only XmlException is declared, so no
          // IOException handling is required at the call site.
          return (de.calnelix.ermtConfigurationSchema.ValueAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, de.calnelix.ermtConfigurationSchema.ValueAttribute.type, null );
        }
        
        /**
         * StAX parse with caller options; the exception contract is unchanged from the form above.
         */
        public static de.calnelix.ermtConfigurationSchema.ValueAttribute parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtConfigurationSchema.ValueAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, de.calnelix.ermtConfigurationSchema.ValueAttribute.type, options );
        }
        
        /** @param node a DOM Node from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.ValueAttribute parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the typed object from a DOM node already in memory instead of from text. Only
          // XmlException is declared.
          return (de.calnelix.ermtConfigurationSchema.ValueAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, de.calnelix.ermtConfigurationSchema.ValueAttribute.type, null );
        }
        
        /**
         * DOM parse with caller options, passed straight to the loader.
         */
        public static de.calnelix.ermtConfigurationSchema.ValueAttribute parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtConfigurationSchema.ValueAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, de.calnelix.ermtConfigurationSchema.ValueAttribute.type, options );
        }
        
        public static de.calnelix.ermtConfigurationSchema.ValueAttribute parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Reads from XmlBeans' own XMLInputStream. Failures of that stream surface as
          // XMLStreamException, alongside XmlException for parse problems.
          return (de.calnelix.ermtConfigurationSchema.ValueAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, de.calnelix.ermtConfigurationSchema.ValueAttribute.type, null );
        }
        
        public static de.calnelix.ermtConfigurationSchema.ValueAttribute parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // XMLInputStream parse with the caller's options forwarded.
          return (de.calnelix.ermtConfigurationSchema.ValueAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, de.calnelix.ermtConfigurationSchema.ValueAttribute.type, options );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapper stream rather than a parsed ValueAttribute. Events pulled through
          // the wrapper are validated against this schema type as they are read.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, de.calnelix.ermtConfigurationSchema.ValueAttribute.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating wrapper with caller options; null options give the same result as the
          // one-argument form.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, de.calnelix.ermtConfigurationSchema.ValueAttribute.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
