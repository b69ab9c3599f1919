/*
 * Declares the Java view of an XML complex type whose only declared member is the string attribute
 * name, which can be read as a plain string or as an XmlString, tested for presence, set and
 * removed. The static type field links the interface to its schema type, and every method of the
 * nested Factory passes that field to the XmlBeans context type loader, which either builds an
 * empty instance or parses a source into one. Each result is then cast to NameAttribute. Callers
 * get instances only through Factory, never through a constructor.
 */
package de.calnelix.ermtConfigurationSchema;

/**
 * An XML NameAttribute.
 *
 * This is a complex type.
 */
public interface NameAttribute extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is initialised, by loading the named type system through
     * this interface's own class loader and looking up the handle inside it. Every Factory method
     * depends on this value, so renaming the handle or the type system string breaks every
     * creation and parse call.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(NameAttribute.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sC6A9989F683B19FC9F33E9CA26736AC8").resolveHandle("name0c8eattrtypetype");
    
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
    
    public static final class Factory
    {
        /**
         * Builds an empty instance with default options, so the name attribute starts out unset
         * until setName or xsetName is called.
         */
        public static de.calnelix.ermtConfigurationSchema.NameAttribute newInstance() {
          // The context type loader is taken from the current thread's context class loader. Code
          // that runs under a different context loader may therefore resolve types through another
          // loader, even though the type field was resolved through this interface's class loader.
          return (de.calnelix.ermtConfigurationSchema.NameAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( de.calnelix.ermtConfigurationSchema.NameAttribute.type, null );
        }
        
        /**
         * Same as the no-argument newInstance, except that the caller's options are handed to the
         * loader instead of null.
         */
        public static de.calnelix.ermtConfigurationSchema.NameAttribute newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (de.calnelix.ermtConfigurationSchema.NameAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( de.calnelix.ermtConfigurationSchema.NameAttribute.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static de.calnelix.ermtConfigurationSchema.NameAttribute parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Passing null for options makes the loader fall back to its defaults. Malformed XML
          // surfaces as XmlException, and the cast makes the result usable through the name
          // accessors.
          return (de.calnelix.ermtConfigurationSchema.NameAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, de.calnelix.ermtConfigurationSchema.NameAttribute.type, null );
        }
        
        /**
         * Every two-argument parse overload forwards its options unchanged. This overload is the
         * way to tune how the string is parsed.
         */
        public static de.calnelix.ermtConfigurationSchema.NameAttribute parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtConfigurationSchema.NameAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, de.calnelix.ermtConfigurationSchema.NameAttribute.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.NameAttribute parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reading the file can fail with IOException as well as XmlException, so callers must
          // handle both. Parse failures of the XML itself come back as XmlException.
          return (de.calnelix.ermtConfigurationSchema.NameAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, de.calnelix.ermtConfigurationSchema.NameAttribute.type, null );
        }
        
        /**
         * Same file-based parse, but with caller-supplied options.
         */
        public static de.calnelix.ermtConfigurationSchema.NameAttribute parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtConfigurationSchema.NameAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, de.calnelix.ermtConfigurationSchema.NameAttribute.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.NameAttribute parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The document is fetched from the URL and then parsed as the NameAttribute type. An I/O
          // failure while fetching surfaces as IOException.
          return (de.calnelix.ermtConfigurationSchema.NameAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, de.calnelix.ermtConfigurationSchema.NameAttribute.type, null );
        }
        
        public static de.calnelix.ermtConfigurationSchema.NameAttribute parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtConfigurationSchema.NameAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, de.calnelix.ermtConfigurationSchema.NameAttribute.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.NameAttribute parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The stream is consumed by the loader. This method does not close it, so the caller
          // remains responsible for closing the stream.
          return (de.calnelix.ermtConfigurationSchema.NameAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, de.calnelix.ermtConfigurationSchema.NameAttribute.type, null );
        }
        
        public static de.calnelix.ermtConfigurationSchema.NameAttribute parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtConfigurationSchema.NameAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, de.calnelix.ermtConfigurationSchema.NameAttribute.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.NameAttribute parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Character-based counterpart of the InputStream overload. Decoding is done by the
          // Reader, so the caller chooses the character set.
          return (de.calnelix.ermtConfigurationSchema.NameAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, de.calnelix.ermtConfigurationSchema.NameAttribute.type, null );
        }
        
        public static de.calnelix.ermtConfigurationSchema.NameAttribute parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtConfigurationSchema.NameAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, de.calnelix.ermtConfigurationSchema.NameAttribute.type, options );
        }
        
        /** @param sr an XMLStreamReader to use as the source of events for parsing */
        public static de.calnelix.ermtConfigurationSchema.NameAttribute parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Pulls events from an already positioned StAX reader. Only XmlException is declared,
          // because reading failures are reported through it.
          return (de.calnelix.ermtConfigurationSchema.NameAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, de.calnelix.ermtConfigurationSchema.NameAttribute.type, null );
        }
        
        public static de.calnelix.ermtConfigurationSchema.NameAttribute parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtConfigurationSchema.NameAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, de.calnelix.ermtConfigurationSchema.NameAttribute.type, options );
        }
        
        /** @param node the Node to be used as the source of events for parsing */
        public static de.calnelix.ermtConfigurationSchema.NameAttribute parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the instance from an existing DOM node instead of raw text. This avoids
          // serialising and reparsing a tree that is already in memory.
          return (de.calnelix.ermtConfigurationSchema.NameAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, de.calnelix.ermtConfigurationSchema.NameAttribute.type, null );
        }
        
        public static de.calnelix.ermtConfigurationSchema.NameAttribute parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtConfigurationSchema.NameAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, de.calnelix.ermtConfigurationSchema.NameAttribute.type, options );
        }
        
        /**
         * Accepts the XmlBeans XMLInputStream event source. Besides XmlException, this overload
         * can also fail with its XMLStreamException.
         */
        public static de.calnelix.ermtConfigurationSchema.NameAttribute parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (de.calnelix.ermtConfigurationSchema.NameAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, de.calnelix.ermtConfigurationSchema.NameAttribute.type, null );
        }
        
        public static de.calnelix.ermtConfigurationSchema.NameAttribute parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (de.calnelix.ermtConfigurationSchema.NameAttribute) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, de.calnelix.ermtConfigurationSchema.NameAttribute.type, options );
        }
        
        /**
         * Does not produce a NameAttribute at all. It returns a wrapping event stream that the
         * loader checks against the NameAttribute schema type while the caller reads from it.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, de.calnelix.ermtConfigurationSchema.NameAttribute.type, null );
        }
        
        /**
         * Same validating wrapper, with caller options passed through to the loader.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, de.calnelix.ermtConfigurationSchema.NameAttribute.type, options );
        }
        
        /**
         * The private constructor keeps Factory a holder of static methods only.
         */
        private Factory() { } // No instance of this class allowed
    }
}
