package de.calnelix.ermtConfigurationSchema;

/**
 * Typed view of the schema's action type: repeated entry, partitionedentry and subtype elements
 * plus an optional name attribute. Instances come only from Factory or from an enclosing document;
 * the interface is not implemented by hand.
 */
public interface Action extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once when the interface is loaded, through this interface's class loader and the
     * named compiled type system. If that type system is missing from the class path or the handle
     * does not resolve, loading fails and every Factory method becomes unusable.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Action.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sC6A9989F683B19FC9F33E9CA26736AC8").resolveHandle("action4ac5type");
    
    /**
     * Gets array of all "entry" elements
     */
    Entry[] getEntryArray();
    
    /**
     * Gets ith "entry" element
     */
    Entry getEntryArray(int i);
    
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
    void setEntryArray(Entry[] entryArray);
    
    /**
     * Sets ith "entry" element
     */
    void setEntryArray(int i, Entry entry);
    
    /**
     * Nils the ith "entry" element
     */
    void setNilEntryArray(int i);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "entry" element
     */
    Entry insertNewEntry(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "entry" element
     */
    Entry addNewEntry();
    
    /**
     * Removes the ith "entry" element
     */
    void removeEntry(int i);
    
    /**
     * Gets array of all "partitionedentry" elements
     */
    PartitionedEntry[] getPartitionedentryArray();
    
    /**
     * Gets ith "partitionedentry" element
     */
    PartitionedEntry getPartitionedentryArray(int i);
    
    /**
     * Returns number of "partitionedentry" element
     */
    int sizeOfPartitionedentryArray();
    
    /**
     * Sets array of all "partitionedentry" element
     */
    void setPartitionedentryArray(PartitionedEntry[] partitionedentryArray);
    
    /**
     * Sets ith "partitionedentry" element
     */
    void setPartitionedentryArray(int i, PartitionedEntry partitionedentry);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "partitionedentry" element
     */
    PartitionedEntry insertNewPartitionedentry(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "partitionedentry" element
     */
    PartitionedEntry addNewPartitionedentry();
    
    /**
     * Removes the ith "partitionedentry" element
     */
    void removePartitionedentry(int i);
    
    /**
     * Gets array of all "subtype" elements
     */
    SubType[] getSubtypeArray();
    
    /**
     * Gets ith "subtype" element
     */
    SubType getSubtypeArray(int i);
    
    /**
     * Tests for nil ith "subtype" element
     */
    boolean isNilSubtypeArray(int i);
    
    /**
     * Returns number of "subtype" element
     */
    int sizeOfSubtypeArray();
    
    /**
     * Sets array of all "subtype" element
     */
    void setSubtypeArray(SubType[] subtypeArray);
    
    /**
     * Sets ith "subtype" element
     */
    void setSubtypeArray(int i, SubType subtype);
    
    /**
     * Nils the ith "subtype" element
     */
    void setNilSubtypeArray(int i);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "subtype" element
     */
    SubType insertNewSubtype(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "subtype" element
     */
    SubType addNewSubtype();
    
    /**
     * Removes the ith "subtype" element
     */
    void removeSubtype(int i);
    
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
         * Creates an empty action with no entries, no subtypes and no name attribute. Passing null
         * options keeps the loader defaults.
         */
        public static de.calnelix.ermtConfigurationSchema.Action newInstance() {
          return (de.calnelix.ermtConfigurationSchema.Action) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( de.calnelix.ermtConfigurationSchema.Action.type, null );
        }
        
        /**
         * Same as the no-argument form, but the given options control how the new instance is
         * built.
         */
        public static de.calnelix.ermtConfigurationSchema.Action newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (de.calnelix.ermtConfigurationSchema.Action) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( de.calnelix.ermtConfigurationSchema.Action.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static de.calnelix.ermtConfigurationSchema.Action parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string as an action. Malformed XML or content that does not fit the
          // type raises XmlException instead of returning a partial result.
          return (de.calnelix.ermtConfigurationSchema.Action) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, de.calnelix.ermtConfigurationSchema.Action.type, null );
        }
        
        /** @param xmlAsString the string value to parse */
        public static de.calnelix.ermtConfigurationSchema.Action parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // As the plain string overload, with the options passed through to the parser.
          return (de.calnelix.ermtConfigurationSchema.Action) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, de.calnelix.ermtConfigurationSchema.Action.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.Action parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads and parses the file. Read failures surface as IOException, parse failures as
          // XmlException.
          return (de.calnelix.ermtConfigurationSchema.Action) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, de.calnelix.ermtConfigurationSchema.Action.type, null );
        }
        
        /** @param file the file from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.Action parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // As the plain file overload, with the options passed through to the parser.
          return (de.calnelix.ermtConfigurationSchema.Action) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, de.calnelix.ermtConfigurationSchema.Action.type, options );
        }
        
        /** @param u the url from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.Action parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Opens and reads the URL; network or access failures surface as IOException.
          return (de.calnelix.ermtConfigurationSchema.Action) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, de.calnelix.ermtConfigurationSchema.Action.type, null );
        }
        
        /** @param u the url from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.Action parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // As the plain URL overload, with the options passed through to the parser.
          return (de.calnelix.ermtConfigurationSchema.Action) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, de.calnelix.ermtConfigurationSchema.Action.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.Action parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Consumes the stream but does not close it, so the caller keeps ownership.
          return (de.calnelix.ermtConfigurationSchema.Action) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, de.calnelix.ermtConfigurationSchema.Action.type, null );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.Action parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // As the plain stream overload, with the options passed through to the parser.
          return (de.calnelix.ermtConfigurationSchema.Action) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, de.calnelix.ermtConfigurationSchema.Action.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.Action parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Character-based input, so the reader's own decoding applies rather than the document's
          // declared encoding.
          return (de.calnelix.ermtConfigurationSchema.Action) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, de.calnelix.ermtConfigurationSchema.Action.type, null );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.Action parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // As the plain reader overload, with the options passed through to the parser.
          return (de.calnelix.ermtConfigurationSchema.Action) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, de.calnelix.ermtConfigurationSchema.Action.type, options );
        }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.Action parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Parses from the reader's current position.
          return (de.calnelix.ermtConfigurationSchema.Action) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, de.calnelix.ermtConfigurationSchema.Action.type, null );
        }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.Action parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // As the plain StAX overload, with the options passed through to the parser.
          return (de.calnelix.ermtConfigurationSchema.Action) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, de.calnelix.ermtConfigurationSchema.Action.type, options );
        }
        
        /** @param node the Node from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.Action parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the action from an existing DOM node.
          return (de.calnelix.ermtConfigurationSchema.Action) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, de.calnelix.ermtConfigurationSchema.Action.type, null );
        }
        
        /** @param node the Node from which to load an xml document */
        public static de.calnelix.ermtConfigurationSchema.Action parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // As the plain DOM overload, with the options passed through to the parser.
          return (de.calnelix.ermtConfigurationSchema.Action) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, de.calnelix.ermtConfigurationSchema.Action.type, options );
        }
        
        /**
         * Uses the XMLBeans stream type, which is separate from the javax.xml.stream reader
         * overloads above. Stream errors surface as XMLStreamException.
         */
        public static de.calnelix.ermtConfigurationSchema.Action parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (de.calnelix.ermtConfigurationSchema.Action) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, de.calnelix.ermtConfigurationSchema.Action.type, null );
        }
        
        /**
         * As the plain XMLInputStream overload, with the options passed through to the parser.
         */
        public static de.calnelix.ermtConfigurationSchema.Action parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (de.calnelix.ermtConfigurationSchema.Action) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, de.calnelix.ermtConfigurationSchema.Action.type, options );
        }
        
        /**
         * Wraps the stream so that its events are checked against the action type while it is
         * read.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, de.calnelix.ermtConfigurationSchema.Action.type, null );
        }
        
        /**
         * As the plain validating overload, with the options passed through to the validator.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, de.calnelix.ermtConfigurationSchema.Action.type, options );
        }
        
        /**
         * Private so that Factory stays a holder for static methods only.
         */
        private Factory() { } // No instance of this class allowed
    }
}
