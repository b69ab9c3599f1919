/*
 * Binds a schema complex type holding three integer elements, red, green and blue, to a Java
 * interface backed by Apache XmlBeans. The static type field resolves the schema description once,
 * and every Factory method passes that same description to the context type loader, so each result
 * is typed as this color. Each channel has two accessor pairs: a plain int pair, and an XmlInt
 * pair that works on the XML value itself. Callers get instances only through Factory, either
 * empty from newInstance or filled by one of the parse overloads, and then read or write channels
 * through the accessors.
 */
package de.calnelix.ermtxmlSchema;

/**
 * An XML color.
 *
 * This is a complex type.
 */
public interface Color extends org.apache.xmlbeans.XmlObject{
    /**
     * Evaluated once, when the interface is first initialised. It asks the class loader that
     * loaded Color for the named schema type system and resolves this type's handle in it, so any
     * exception here surfaces as an initialisation error on the first use of Color.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Color.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sBC11EC39BC6B31B96ECB146561CA9F4C").resolveHandle("color3ecbtype");
    
    /**
     * Gets the "red" element
     */
    int getRed();
    
    /**
     * Gets (as xml) the "red" element
     */
    org.apache.xmlbeans.XmlInt xgetRed();
    
    /**
     * Sets the "red" element
     */
    void setRed(int red);
    
    /**
     * Sets (as xml) the "red" element
     */
    void xsetRed(org.apache.xmlbeans.XmlInt red);
    
    /**
     * Gets the "green" element
     */
    int getGreen();
    
    /**
     * Gets (as xml) the "green" element
     */
    org.apache.xmlbeans.XmlInt xgetGreen();
    
    /**
     * Sets the "green" element
     */
    void setGreen(int green);
    
    /**
     * Sets (as xml) the "green" element
     */
    void xsetGreen(org.apache.xmlbeans.XmlInt green);
    
    /**
     * Gets the "blue" element
     */
    int getBlue();
    
    /**
     * Gets (as xml) the "blue" element
     */
    org.apache.xmlbeans.XmlInt xgetBlue();
    
    /**
     * Sets the "blue" element
     */
    void setBlue(int blue);
    
    /**
     * Sets (as xml) the "blue" element
     */
    void xsetBlue(org.apache.xmlbeans.XmlInt blue);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates a new, empty Color through the type loader tied to the current thread's context
         * class loader, so which loader finds the type depends on the calling thread.
         */
        public static de.calnelix.ermtxmlSchema.Color newInstance() {
          // The loader returns a general XmlObject, hence the cast; null options leave the
          // loader's defaults in effect.
          return (de.calnelix.ermtxmlSchema.Color) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( de.calnelix.ermtxmlSchema.Color.type, null );       }
        
        /**
         * Same as the no-argument form, except that the given options steer how the instance is
         * created; null is accepted, as the form above passes it.
         */
        public static de.calnelix.ermtxmlSchema.Color newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (de.calnelix.ermtxmlSchema.Color) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( de.calnelix.ermtxmlSchema.Color.type, options );       }
        
        /** @param xmlAsString the string value to parse */
        public static de.calnelix.ermtxmlSchema.Color parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string as XML and returns it typed as Color; text that is not
          // well-formed XML raises XmlException instead of returning a partial object.
          return (de.calnelix.ermtxmlSchema.Color) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, de.calnelix.ermtxmlSchema.Color.type, null );       }
        
        public static de.calnelix.ermtxmlSchema.Color parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Options passed here reach the loader unchanged, while the single-argument form above
          // passes null.
          return (de.calnelix.ermtxmlSchema.Color) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, de.calnelix.ermtxmlSchema.Color.type, options );       }
        
        /** @param file the file from which to load an xml document */
        public static de.calnelix.ermtxmlSchema.Color parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the file itself, so a read failure raises IOException while bad XML content
          // raises XmlException.
          return (de.calnelix.ermtxmlSchema.Color) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, de.calnelix.ermtxmlSchema.Color.type, null );       }
        
        public static de.calnelix.ermtxmlSchema.Color parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtxmlSchema.Color) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, de.calnelix.ermtxmlSchema.Color.type, options );       }
        
        public static de.calnelix.ermtxmlSchema.Color parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Fetches the content behind the URL before parsing, with the same split: IOException
          // for access and XmlException for content.
          return (de.calnelix.ermtxmlSchema.Color) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, de.calnelix.ermtxmlSchema.Color.type, null );       }
        
        public static de.calnelix.ermtxmlSchema.Color parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtxmlSchema.Color) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, de.calnelix.ermtxmlSchema.Color.type, options );       }
        
        public static de.calnelix.ermtxmlSchema.Color parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses the bytes the caller's stream supplies; a failure while reading surfaces as
          // IOException.
          return (de.calnelix.ermtxmlSchema.Color) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, de.calnelix.ermtxmlSchema.Color.type, null );       }
        
        public static de.calnelix.ermtxmlSchema.Color parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtxmlSchema.Color) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, de.calnelix.ermtxmlSchema.Color.type, options );       }
        
        public static de.calnelix.ermtxmlSchema.Color parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Character input variant: the Reader supplies already decoded text, unlike the byte
          // stream form above.
          return (de.calnelix.ermtxmlSchema.Color) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, de.calnelix.ermtxmlSchema.Color.type, null );       }
        
        public static de.calnelix.ermtxmlSchema.Color parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtxmlSchema.Color) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, de.calnelix.ermtxmlSchema.Color.type, options );       }
        
        public static de.calnelix.ermtxmlSchema.Color parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the Color from events pulled off a StAX reader; unlike the file, URL and stream
          // forms, no IOException is declared.
          return (de.calnelix.ermtxmlSchema.Color) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, de.calnelix.ermtxmlSchema.Color.type, null );        }
        
        public static de.calnelix.ermtxmlSchema.Color parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtxmlSchema.Color) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, de.calnelix.ermtxmlSchema.Color.type, options );        }
        
        public static de.calnelix.ermtxmlSchema.Color parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the Color from an existing DOM node instead of from text, so no IOException is
          // declared.
          return (de.calnelix.ermtxmlSchema.Color) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, de.calnelix.ermtxmlSchema.Color.type, null );        }
        
        public static de.calnelix.ermtxmlSchema.Color parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtxmlSchema.Color) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, de.calnelix.ermtxmlSchema.Color.type, options );        }
        
        public static de.calnelix.ermtxmlSchema.Color parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Takes the event stream type from the org.apache.xmlbeans.xml.stream package, whose
          // failures surface as that package's XMLStreamException.
          return (de.calnelix.ermtxmlSchema.Color) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, de.calnelix.ermtxmlSchema.Color.type, null );        }
        
        public static de.calnelix.ermtxmlSchema.Color parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (de.calnelix.ermtxmlSchema.Color) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, de.calnelix.ermtxmlSchema.Color.type, options );        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Does not build a Color: it wraps the given stream so that events are validated against
          // Color.type as the caller reads them.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, de.calnelix.ermtxmlSchema.Color.type, null );        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, de.calnelix.ermtxmlSchema.Color.type, options );        }
        
        /**
         * Every member is static, so the factory is only reached through calls such as
         * Color.Factory.parse.
         */
        private Factory() { } // No instance of this class allowed
    }
}
