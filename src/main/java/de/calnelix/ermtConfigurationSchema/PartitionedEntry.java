package de.calnelix.ermtConfigurationSchema;

/**
 * An XML PartitionedEntry.
 *
 * This is a complex type.
 */
public interface PartitionedEntry extends org.apache.xmlbeans.XmlObject
{
    /**
     * Looked up once, at interface load, from the same compiled type system as the other types in
     * this package. A mismatched system name or handle makes class initialisation fail.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(PartitionedEntry.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sC6A9989F683B19FC9F33E9CA26736AC8").resolveHandle("partitionedentry16f2type");
    
    /**
     * Gets array of all "entrypart" elements
     */
    de.calnelix.ermtConfigurationSchema.EntryPart[] getEntrypartArray();
    
    /**
     * Gets ith "entrypart" element
     */
    de.calnelix.ermtConfigurationSchema.EntryPart getEntrypartArray(int i);
    
    /**
     * Returns number of "entrypart" element
     */
    int sizeOfEntrypartArray();
    
    /**
     * Sets array of all "entrypart" element
     */
    void setEntrypartArray(de.calnelix.ermtConfigurationSchema.EntryPart[] entrypartArray);
    
    /**
     * Sets ith "entrypart" element
     */
    void setEntrypartArray(int i, de.calnelix.ermtConfigurationSchema.EntryPart entrypart);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "entrypart" element
     */
    de.calnelix.ermtConfigurationSchema.EntryPart insertNewEntrypart(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "entrypart" element
     */
    de.calnelix.ermtConfigurationSchema.EntryPart addNewEntrypart();
    
    /**
     * Removes the ith "entrypart" element
     */
    void removeEntrypart(int i);
    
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
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Resolves through the context class loader, not the loader used for type. If the two
         * loaders differ, the cast can fail.
         */
        public static de.calnelix.ermtConfigurationSchema.PartitionedEntry newInstance() {
          // The new instance has no "entrypart" children, and "name", "default" and "token" are
          // all unset. Check isSetDefault() before treating the result of getDefault() as
          // meaningful.
          return (de.calnelix.ermtConfigurationSchema.PartitionedEntry) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( de.calnelix.ermtConfigurationSchema.PartitionedEntry.type, null );
        }
        
        /**
         * Options are forwarded unchanged. A null value equals the no-argument form.
         */
        public static de.calnelix.ermtConfigurationSchema.PartitionedEntry newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (de.calnelix.ermtConfigurationSchema.PartitionedEntry) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( de.calnelix.ermtConfigurationSchema.PartitionedEntry.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static de.calnelix.ermtConfigurationSchema.PartitionedEntry parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The argument is XML text. XmlException is thrown for malformed input or content
          // incompatible with this type. Schema validation is not performed by parsing; call
          // validate() afterwards.
          return (de.calnelix.ermtConfigurationSchema.PartitionedEntry) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, de.calnelix.ermtConfigurationSchema.PartitionedEntry.type, null );
        }
        
        /**
         * String overload with caller-supplied load options.
         */
        public static de.calnelix.ermtConfigurationSchema.PartitionedEntry parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtConfigurationSchema.PartitionedEntry) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, de.calnelix.ermtConfigurationSchema.PartitionedEntry.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.PartitionedEntry parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // IOException is thrown for file access failures, and XmlException for content problems.
          return (de.calnelix.ermtConfigurationSchema.PartitionedEntry) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, de.calnelix.ermtConfigurationSchema.PartitionedEntry.type, null );
        }
        
        /**
         * File overload with options, with unchanged exceptions.
         */
        public static de.calnelix.ermtConfigurationSchema.PartitionedEntry parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtConfigurationSchema.PartitionedEntry) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, de.calnelix.ermtConfigurationSchema.PartitionedEntry.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.PartitionedEntry parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Network or access errors on the URL appear as IOException.
          return (de.calnelix.ermtConfigurationSchema.PartitionedEntry) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, de.calnelix.ermtConfigurationSchema.PartitionedEntry.type, null );
        }
        
        /**
         * URL overload with options. A null value uses the defaults.
         */
        public static de.calnelix.ermtConfigurationSchema.PartitionedEntry parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtConfigurationSchema.PartitionedEntry) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, de.calnelix.ermtConfigurationSchema.PartitionedEntry.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.PartitionedEntry parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The stream is decoded using the encoding declared in the document.
          return (de.calnelix.ermtConfigurationSchema.PartitionedEntry) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, de.calnelix.ermtConfigurationSchema.PartitionedEntry.type, null );
        }
        
        /**
         * InputStream overload with options.
         */
        public static de.calnelix.ermtConfigurationSchema.PartitionedEntry parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtConfigurationSchema.PartitionedEntry) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, de.calnelix.ermtConfigurationSchema.PartitionedEntry.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.PartitionedEntry parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Characters come from the Reader, so the encoding declared in the XML text is not used
          // for decoding.
          return (de.calnelix.ermtConfigurationSchema.PartitionedEntry) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, de.calnelix.ermtConfigurationSchema.PartitionedEntry.type, null );
        }
        
        /**
         * Reader overload with options.
         */
        public static de.calnelix.ermtConfigurationSchema.PartitionedEntry parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtConfigurationSchema.PartitionedEntry) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, de.calnelix.ermtConfigurationSchema.PartitionedEntry.type, options );
        }
        
        /** @param sr an XMLStreamReader to use as the source of events for parsing */
        public static de.calnelix.ermtConfigurationSchema.PartitionedEntry parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Reads from the stream reader's current position and advances it.
          return (de.calnelix.ermtConfigurationSchema.PartitionedEntry) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, de.calnelix.ermtConfigurationSchema.PartitionedEntry.type, null );
        }
        
        /**
         * XMLStreamReader overload with options. Only XmlException is declared.
         */
        public static de.calnelix.ermtConfigurationSchema.PartitionedEntry parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtConfigurationSchema.PartitionedEntry) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, de.calnelix.ermtConfigurationSchema.PartitionedEntry.type, options );
        }
        
        /** @param node the Node to be used as the source of events for parsing */
        public static de.calnelix.ermtConfigurationSchema.PartitionedEntry parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Copies the DOM content into a new store. Later changes to the node are not seen by the
          // result.
          return (de.calnelix.ermtConfigurationSchema.PartitionedEntry) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, de.calnelix.ermtConfigurationSchema.PartitionedEntry.type, null );
        }
        
        /**
         * DOM overload with options.
         */
        public static de.calnelix.ermtConfigurationSchema.PartitionedEntry parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtConfigurationSchema.PartitionedEntry) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, de.calnelix.ermtConfigurationSchema.PartitionedEntry.type, options );
        }
        
        public static de.calnelix.ermtConfigurationSchema.PartitionedEntry parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Uses the XMLBeans XMLInputStream API. Its XMLStreamException is the XMLBeans type, not
          // the javax one.
          return (de.calnelix.ermtConfigurationSchema.PartitionedEntry) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, de.calnelix.ermtConfigurationSchema.PartitionedEntry.type, null );
        }
        
        public static de.calnelix.ermtConfigurationSchema.PartitionedEntry parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // XMLInputStream overload with options.
          return (de.calnelix.ermtConfigurationSchema.PartitionedEntry) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, de.calnelix.ermtConfigurationSchema.PartitionedEntry.type, options );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps the input in a stream that validates against this type as events are pulled. No
          // object is built.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, de.calnelix.ermtConfigurationSchema.PartitionedEntry.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating-stream variant with options.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, de.calnelix.ermtConfigurationSchema.PartitionedEntry.type, options );
        }
        
        /**
         * No instances, only static factory access.
         */
        private Factory() { } // No instance of this class allowed
    }
}
