/*
 * Gives one schema type a typed Java face: the interface declares no element or attribute
 * accessors of its own, so an Actions instance is read and changed only through the inherited
 * XmlObject API. The static type field ties the interface to one schema type inside a type system
 * that is looked up by name, and every Factory method hands that field to the calling thread's
 * context type loader, which does the actual building, parsing or validating. Entry points come in
 * pairs: the one-argument form passes null options, and the two-argument form forwards the
 * caller's options unchanged. Each result is cast back to Actions, so callers receive the typed
 * interface directly.
 */
package de.calnelix.ermtConfigurationSchema;

public interface Actions extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once, when the interface is initialized: the type system is found by name through
     * the class loader that loaded Actions, and the handle then picks this one type inside it.
     * Both names must match the schema resources on that class path, or the first use of Actions
     * or its Factory fails during initialization.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Actions.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sC6A9989F683B19FC9F33E9CA26736AC8").resolveHandle("actions7190type");
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty Actions instance through XmlBeans.getContextTypeLoader(), which
         * resolves types through the current thread's context class loader; null options leave the
         * loader on its defaults.
         */
        public static de.calnelix.ermtConfigurationSchema.Actions newInstance() {
          return (de.calnelix.ermtConfigurationSchema.Actions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( de.calnelix.ermtConfigurationSchema.Actions.type, null );
        }
        
        /**
         * Same as the no-argument form, except that the given options reach the loader as they
         * are.
         */
        public static de.calnelix.ermtConfigurationSchema.Actions newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (de.calnelix.ermtConfigurationSchema.Actions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( de.calnelix.ermtConfigurationSchema.Actions.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static de.calnelix.ermtConfigurationSchema.Actions parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string as XML typed as Actions; malformed text raises XmlException
          // instead of returning null.
          return (de.calnelix.ermtConfigurationSchema.Actions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, de.calnelix.ermtConfigurationSchema.Actions.type, null );
        }
        
        /** @param xmlAsString the string value to parse */
        public static de.calnelix.ermtConfigurationSchema.Actions parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtConfigurationSchema.Actions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, de.calnelix.ermtConfigurationSchema.Actions.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.Actions parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader opens and reads the file itself, so a missing or unreadable file surfaces
          // as IOException, while bad XML content surfaces as XmlException.
          return (de.calnelix.ermtConfigurationSchema.Actions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, de.calnelix.ermtConfigurationSchema.Actions.type, null );
        }
        
        /** @param file the file from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.Actions parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtConfigurationSchema.Actions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, de.calnelix.ermtConfigurationSchema.Actions.type, options );
        }
        
        /** @param u the url from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.Actions parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader opens and reads the URL, so connection or access failures come back as
          // IOException.
          return (de.calnelix.ermtConfigurationSchema.Actions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, de.calnelix.ermtConfigurationSchema.Actions.type, null );
        }
        
        /** @param u the url from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.Actions parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtConfigurationSchema.Actions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, de.calnelix.ermtConfigurationSchema.Actions.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.Actions parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte input lets the XML parser work out the character encoding from the document
          // itself, unlike the Reader form, whose characters have already been decoded.
          return (de.calnelix.ermtConfigurationSchema.Actions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, de.calnelix.ermtConfigurationSchema.Actions.type, null );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.Actions parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtConfigurationSchema.Actions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, de.calnelix.ermtConfigurationSchema.Actions.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.Actions parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Character input: decoding has already happened inside the Reader, so the encoding the
          // caller chose when creating it is the one that counts.
          return (de.calnelix.ermtConfigurationSchema.Actions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, de.calnelix.ermtConfigurationSchema.Actions.type, null );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.Actions parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtConfigurationSchema.Actions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, de.calnelix.ermtConfigurationSchema.Actions.type, options );
        }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.Actions parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the instance from the StAX reader's events; no stream is opened here, so only
          // XmlException is declared.
          return (de.calnelix.ermtConfigurationSchema.Actions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, de.calnelix.ermtConfigurationSchema.Actions.type, null );
        }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.Actions parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtConfigurationSchema.Actions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, de.calnelix.ermtConfigurationSchema.Actions.type, options );
        }
        
        /** @param node the Node from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.Actions parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // The source is an already built DOM tree, so no I/O happens and only XmlException is
          // declared.
          return (de.calnelix.ermtConfigurationSchema.Actions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, de.calnelix.ermtConfigurationSchema.Actions.type, null );
        }
        
        /** @param node the Node from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.Actions parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtConfigurationSchema.Actions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, de.calnelix.ermtConfigurationSchema.Actions.type, options );
        }
        
        /**
         * Reads from the XmlBeans XMLInputStream abstraction, which adds its own
         * XMLStreamException for failures in the stream.
         */
        public static de.calnelix.ermtConfigurationSchema.Actions parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (de.calnelix.ermtConfigurationSchema.Actions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, de.calnelix.ermtConfigurationSchema.Actions.type, null );
        }
        
        public static de.calnelix.ermtConfigurationSchema.Actions parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (de.calnelix.ermtConfigurationSchema.Actions) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, de.calnelix.ermtConfigurationSchema.Actions.type, options );
        }
        
        /**
         * Returns a wrapping stream instead of an Actions instance: the events the caller pulls
         * from it are checked against Actions.type as they are read.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, de.calnelix.ermtConfigurationSchema.Actions.type, null );
        }
        
        /**
         * Same validating wrapper, with the caller's options passed on to the loader.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, de.calnelix.ermtConfigurationSchema.Actions.type, options );
        }
        
        /**
         * Factory holds no state, so each call goes straight to the calling thread's context type
         * loader; threads with different context class loaders can therefore resolve through
         * different loaders.
         */
        private Factory() { } // No instance of this class allowed
    }
}
