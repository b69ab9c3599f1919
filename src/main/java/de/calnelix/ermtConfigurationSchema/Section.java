package de.calnelix.ermtConfigurationSchema;

/**
 * An XML Section.
 *
 * This is a complex type.
 */
public interface Section extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved from the shared compiled type system when the interface is first loaded. If the
     * system name or handle does not match the resources on the classpath, this interface cannot
     * be initialised.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Section.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sC6A9989F683B19FC9F33E9CA26736AC8").resolveHandle("section4ea8type");
    
    /**
     * Gets array of all "entry" elements
     */
    de.calnelix.ermtConfigurationSchema.Entry[] getEntryArray();
    
    /**
     * Gets ith "entry" element
     */
    de.calnelix.ermtConfigurationSchema.Entry getEntryArray(int i);
    
    /**
     * Tests for nil ith "entry" element
     */
    boolean isNilEntryArray(int i);
    
    /**
     * Returns number of "entry" element
     */
    int sizeOfEntryArray();
    
    /**
     * Sets array of all "entry" element
     */
    void setEntryArray(de.calnelix.ermtConfigurationSchema.Entry[] entryArray);
    
    /**
     * Sets ith "entry" element
     */
    void setEntryArray(int i, de.calnelix.ermtConfigurationSchema.Entry entry);
    
    /**
     * Nils the ith "entry" element
     */
    void setNilEntryArray(int i);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "entry" element
     */
    de.calnelix.ermtConfigurationSchema.Entry insertNewEntry(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "entry" element
     */
    de.calnelix.ermtConfigurationSchema.Entry addNewEntry();
    
    /**
     * Removes the ith "entry" element
     */
    void removeEntry(int i);
    
    /**
     * Gets array of all "partitionedentry" elements
     */
    de.calnelix.ermtConfigurationSchema.PartitionedEntry[] getPartitionedentryArray();
    
    /**
     * Gets ith "partitionedentry" element
     */
    de.calnelix.ermtConfigurationSchema.PartitionedEntry getPartitionedentryArray(int i);
    
    /**
     * Returns number of "partitionedentry" elements
     */
    int sizeOfPartitionedentryArray();
    
    /**
     * Sets array of all "partitionedentry" element
     */
    void setPartitionedentryArray(de.calnelix.ermtConfigurationSchema.PartitionedEntry[] partitionedentryArray);
    
    /**
     * Sets ith "partitionedentry" element
     */
    void setPartitionedentryArray(int i, de.calnelix.ermtConfigurationSchema.PartitionedEntry partitionedentry);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "partitionedentry" element
     */
    de.calnelix.ermtConfigurationSchema.PartitionedEntry insertNewPartitionedentry(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "partitionedentry" element
     */
    de.calnelix.ermtConfigurationSchema.PartitionedEntry addNewPartitionedentry();
    
    /**
     * Removes the ith "partitionedentry" element
     */
    void removePartitionedentry(int i);
    
    /**
     * Gets array of all "action" elements
     */
    de.calnelix.ermtConfigurationSchema.Action[] getActionArray();
    
    /**
     * Gets ith "action" element
     */
    de.calnelix.ermtConfigurationSchema.Action getActionArray(int i);
    
    /**
     * Tests for nil ith "action" element
     */
    boolean isNilActionArray(int i);
    
    /**
     * Returns number of "action" element
     */
    int sizeOfActionArray();
    
    /**
     * Sets array of all "action" element
     */
    void setActionArray(de.calnelix.ermtConfigurationSchema.Action[] actionArray);
    
    /**
     * Sets ith "action" element
     */
    void setActionArray(int i, de.calnelix.ermtConfigurationSchema.Action action);
    
    /**
     * Nils the ith "action" element
     */
    void setNilActionArray(int i);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "action" element
     */
    de.calnelix.ermtConfigurationSchema.Action insertNewAction(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "action" element
     */
    de.calnelix.ermtConfigurationSchema.Action addNewAction();
    
    /**
     * Removes the ith "action" element
     */
    void removeAction(int i);
    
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
         * The context class loader is used here, while type was resolved with this interface's own
         * loader. In split-loader setups the cast can throw ClassCastException.
         */
        public static de.calnelix.ermtConfigurationSchema.Section newInstance() {
          // The new Section has no "entry", "partitionedentry" or "action" children, and "name" is
          // unset. The index-based accessors need an index in the range from 0 to the matching
          // size minus 1.
          return (de.calnelix.ermtConfigurationSchema.Section) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( de.calnelix.ermtConfigurationSchema.Section.type, null );
        }
        
        /**
         * Options are passed through. A null value equals the default overload.
         */
        public static de.calnelix.ermtConfigurationSchema.Section newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (de.calnelix.ermtConfigurationSchema.Section) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( de.calnelix.ermtConfigurationSchema.Section.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static de.calnelix.ermtConfigurationSchema.Section parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The argument is the XML text itself. Malformed or incompatible input raises
          // XmlException. The result is not schema-validated until validate() is called, so
          // "entry" and "action" elements may be nil and should be checked with isNilEntryArray or
          // isNilActionArray.
          return (de.calnelix.ermtConfigurationSchema.Section) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, de.calnelix.ermtConfigurationSchema.Section.type, null );
        }
        
        /**
         * String overload with caller-supplied options.
         */
        public static de.calnelix.ermtConfigurationSchema.Section parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtConfigurationSchema.Section) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, de.calnelix.ermtConfigurationSchema.Section.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.Section parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File read errors raise IOException, and content errors raise XmlException.
          return (de.calnelix.ermtConfigurationSchema.Section) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, de.calnelix.ermtConfigurationSchema.Section.type, null );
        }
        
        /**
         * File overload with options.
         */
        public static de.calnelix.ermtConfigurationSchema.Section parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtConfigurationSchema.Section) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, de.calnelix.ermtConfigurationSchema.Section.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.Section parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Access to the URL can fail with IOException before any XML is examined.
          return (de.calnelix.ermtConfigurationSchema.Section) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, de.calnelix.ermtConfigurationSchema.Section.type, null );
        }
        
        /**
         * URL overload with options.
         */
        public static de.calnelix.ermtConfigurationSchema.Section parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtConfigurationSchema.Section) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, de.calnelix.ermtConfigurationSchema.Section.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.Section parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The encoding is taken from the document itself.
          return (de.calnelix.ermtConfigurationSchema.Section) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, de.calnelix.ermtConfigurationSchema.Section.type, null );
        }
        
        /**
         * InputStream overload with options.
         */
        public static de.calnelix.ermtConfigurationSchema.Section parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtConfigurationSchema.Section) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, de.calnelix.ermtConfigurationSchema.Section.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.Section parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The Reader supplies already-decoded characters, so the declared encoding is ignored.
          return (de.calnelix.ermtConfigurationSchema.Section) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, de.calnelix.ermtConfigurationSchema.Section.type, null );
        }
        
        /**
         * Reader overload with options.
         */
        public static de.calnelix.ermtConfigurationSchema.Section parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtConfigurationSchema.Section) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, de.calnelix.ermtConfigurationSchema.Section.type, options );
        }
        
        /** @param sr an XMLStreamReader to use as the source of events for parsing */
        public static de.calnelix.ermtConfigurationSchema.Section parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Consumes events from the reader's current position and advances it.
          return (de.calnelix.ermtConfigurationSchema.Section) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, de.calnelix.ermtConfigurationSchema.Section.type, null );
        }
        
        /**
         * XMLStreamReader overload with options. Only XmlException is declared.
         */
        public static de.calnelix.ermtConfigurationSchema.Section parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtConfigurationSchema.Section) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, de.calnelix.ermtConfigurationSchema.Section.type, options );
        }
        
        /** @param node the Node to be used as the source of events for parsing */
        public static de.calnelix.ermtConfigurationSchema.Section parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Copies from the DOM. The result does not track later changes to the node.
          return (de.calnelix.ermtConfigurationSchema.Section) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, de.calnelix.ermtConfigurationSchema.Section.type, null );
        }
        
        /**
         * DOM overload with options.
         */
        public static de.calnelix.ermtConfigurationSchema.Section parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtConfigurationSchema.Section) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, de.calnelix.ermtConfigurationSchema.Section.type, options );
        }
        
        public static de.calnelix.ermtConfigurationSchema.Section parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Uses the XMLBeans XMLInputStream API. Its XMLStreamException is the XMLBeans class.
          return (de.calnelix.ermtConfigurationSchema.Section) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, de.calnelix.ermtConfigurationSchema.Section.type, null );
        }
        
        public static de.calnelix.ermtConfigurationSchema.Section parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // XMLInputStream overload with options.
          return (de.calnelix.ermtConfigurationSchema.Section) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, de.calnelix.ermtConfigurationSchema.Section.type, options );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Returns a stream that validates events against this type while they are read. No
          // Section object is produced.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, de.calnelix.ermtConfigurationSchema.Section.type, null );
        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating-stream variant with options, for example an error listener.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, de.calnelix.ermtConfigurationSchema.Section.type, options );
        }
        
        /**
         * Only static access is intended.
         */
        private Factory() { } // No instance of this class allowed
    }
}
