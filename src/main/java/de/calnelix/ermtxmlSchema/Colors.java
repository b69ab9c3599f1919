/*
 * Binds a schema complex type with two child elements, foreground and background, both of the
 * Color type, to a Java interface backed by Apache XmlBeans. Data nests one level: the foreground
 * and background getters return Color objects whose red, green and blue accessors read the nested
 * values, while the addNew methods append a fresh empty Color child for the caller to fill in. The
 * setters take a Color built elsewhere, for example by Color.Factory. The static type field and
 * Factory mirror those of Color but carry this type's own handle, so each factory result is typed
 * as Colors.
 */
package de.calnelix.ermtxmlSchema;

/**
 * An XML colors.
 *
 * This is a complex type.
 */
public interface Colors extends org.apache.xmlbeans.XmlObject{
    /**
     * Resolves this type's own handle in the same named type system that Color uses. As there,
     * this runs once at interface initialisation, and every Factory method below depends on its
     * result.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Colors.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sBC11EC39BC6B31B96ECB146561CA9F4C").resolveHandle("colors5bactype");
    
    /**
     * Gets the "foreground" element
     */
    de.calnelix.ermtxmlSchema.Color getForeground();
    
    /**
     * Sets the "foreground" element
     */
    void setForeground(de.calnelix.ermtxmlSchema.Color foreground);
    
    /**
     * Appends and returns a new empty "foreground" element
     */
    de.calnelix.ermtxmlSchema.Color addNewForeground();
    
    /**
     * Gets the "background" element
     */
    de.calnelix.ermtxmlSchema.Color getBackground();
    
    /**
     * Sets the "background" element
     */
    void setBackground(de.calnelix.ermtxmlSchema.Color background);
    
    /**
     * Appends and returns a new empty "background" element
     */
    de.calnelix.ermtxmlSchema.Color addNewBackground();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates a new, empty Colors through the current thread's context type loader. Foreground
         * and background are then added with addNewForeground and addNewBackground, or set from
         * existing Color objects.
         */
        public static de.calnelix.ermtxmlSchema.Colors newInstance() {
          // The loader's result is cast to Colors; null options mean the loader's defaults.
          return (de.calnelix.ermtxmlSchema.Colors) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( de.calnelix.ermtxmlSchema.Colors.type, null );       }
        
        public static de.calnelix.ermtxmlSchema.Colors newInstance(org.apache.xmlbeans.XmlOptions options) {
          // Same as above, but with caller-chosen options forwarded unchanged.
          return (de.calnelix.ermtxmlSchema.Colors) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( de.calnelix.ermtxmlSchema.Colors.type, options );       }
        
        /** @param xmlAsString the string value to parse */
        public static de.calnelix.ermtxmlSchema.Colors parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the string as XML typed as Colors, so the nested foreground and background
          // become reachable as Color objects; XML that is not well-formed raises XmlException.
          return (de.calnelix.ermtxmlSchema.Colors) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, de.calnelix.ermtxmlSchema.Colors.type, null );       }
        
        public static de.calnelix.ermtxmlSchema.Colors parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Forwards the given options, where the single-argument form passes null.
          return (de.calnelix.ermtxmlSchema.Colors) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, de.calnelix.ermtxmlSchema.Colors.type, options );       }
        
        /** @param file the file from which to load an xml document */
        public static de.calnelix.ermtxmlSchema.Colors parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads the file before parsing: read failures raise IOException and malformed content
          // raises XmlException.
          return (de.calnelix.ermtxmlSchema.Colors) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, de.calnelix.ermtxmlSchema.Colors.type, null );       }
        
        public static de.calnelix.ermtxmlSchema.Colors parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtxmlSchema.Colors) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, de.calnelix.ermtxmlSchema.Colors.type, options );       }
        
        public static de.calnelix.ermtxmlSchema.Colors parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Fetches the URL's content and parses it, with the same exception split as the file
          // form.
          return (de.calnelix.ermtxmlSchema.Colors) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, de.calnelix.ermtxmlSchema.Colors.type, null );       }
        
        public static de.calnelix.ermtxmlSchema.Colors parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtxmlSchema.Colors) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, de.calnelix.ermtxmlSchema.Colors.type, options );       }
        
        public static de.calnelix.ermtxmlSchema.Colors parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses the bytes the caller's stream supplies; a failure while reading surfaces as
          // IOException.
          return (de.calnelix.ermtxmlSchema.Colors) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, de.calnelix.ermtxmlSchema.Colors.type, null );       }
        
        public static de.calnelix.ermtxmlSchema.Colors parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtxmlSchema.Colors) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, de.calnelix.ermtxmlSchema.Colors.type, options );       }
        
        public static de.calnelix.ermtxmlSchema.Colors parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reader variant: input arrives as already decoded characters rather than bytes.
          return (de.calnelix.ermtxmlSchema.Colors) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, de.calnelix.ermtxmlSchema.Colors.type, null );       }
        
        public static de.calnelix.ermtxmlSchema.Colors parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtxmlSchema.Colors) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, de.calnelix.ermtxmlSchema.Colors.type, options );       }
        
        public static de.calnelix.ermtxmlSchema.Colors parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the Colors from events pulled off a StAX reader; no IOException is declared for
          // this form.
          return (de.calnelix.ermtxmlSchema.Colors) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, de.calnelix.ermtxmlSchema.Colors.type, null );        }
        
        public static de.calnelix.ermtxmlSchema.Colors parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtxmlSchema.Colors) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, de.calnelix.ermtxmlSchema.Colors.type, options );        }
        
        public static de.calnelix.ermtxmlSchema.Colors parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the Colors from an existing DOM node instead of from text.
          return (de.calnelix.ermtxmlSchema.Colors) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, de.calnelix.ermtxmlSchema.Colors.type, null );        }
        
        public static de.calnelix.ermtxmlSchema.Colors parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtxmlSchema.Colors) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, de.calnelix.ermtxmlSchema.Colors.type, options );        }
        
        public static de.calnelix.ermtxmlSchema.Colors parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Uses the event stream type of the XmlBeans xml.stream package, whose errors arrive as
          // that package's XMLStreamException.
          return (de.calnelix.ermtxmlSchema.Colors) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, de.calnelix.ermtxmlSchema.Colors.type, null );        }
        
        public static de.calnelix.ermtxmlSchema.Colors parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (de.calnelix.ermtxmlSchema.Colors) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, de.calnelix.ermtxmlSchema.Colors.type, options );        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a wrapped stream that validates events against Colors.type while the caller
          // reads them; no Colors object is built.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, de.calnelix.ermtxmlSchema.Colors.type, null );        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, de.calnelix.ermtxmlSchema.Colors.type, options );        }
        
        /**
         * With every member static, the factory is only used through calls such as
         * Colors.Factory.newInstance.
         */
        private Factory() { } // No instance of this class allowed
    }
}
