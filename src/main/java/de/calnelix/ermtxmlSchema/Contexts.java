package de.calnelix.ermtxmlSchema;

/**
 * An XML contexts.
 *
 * This is a complex type.
 */
public interface Contexts extends org.apache.xmlbeans.XmlObject{
    /**
     * Resolved once through the class loader of Contexts, from the same type system as Color and
     * Colors. Contexts holds two independent repeated lists. The logicalcontext list takes
     * LogicalContext.Enum values, or LogicalContext objects through the x-methods. The
     * physicalcontext list takes strings, or PhysicalContext objects through the x-methods. Each
     * list has its own sizeOf count. An index given to the int-taking methods counts within that
     * one list only, from 0 up to its size minus one. Inserting or removing at i moves every later
     * entry of that list by one place, so an index kept across such a call can point to a
     * different entry. An empty list reports size 0.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Contexts.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sBC11EC39BC6B31B96ECB146561CA9F4C").resolveHandle("contextsa738type");
    
    /**
     * Gets array of all "logicalcontext" elements
     */
    de.calnelix.ermtxmlSchema.LogicalContext.Enum[] getLogicalcontextArray();
    
    /**
     * Gets ith "logicalcontext" element
     */
    de.calnelix.ermtxmlSchema.LogicalContext.Enum getLogicalcontextArray(int i);
    
    /**
     * Gets (as xml) array of all "logicalcontext" elements
     */
    de.calnelix.ermtxmlSchema.LogicalContext[] xgetLogicalcontextArray();
    
    /**
     * Gets (as xml) ith "logicalcontext" element
     */
    de.calnelix.ermtxmlSchema.LogicalContext xgetLogicalcontextArray(int i);
    
    /**
     * Returns number of "logicalcontext" element
     */
    int sizeOfLogicalcontextArray();
    
    /**
     * Sets array of all "logicalcontext" element
     */
    void setLogicalcontextArray(de.calnelix.ermtxmlSchema.LogicalContext.Enum[] logicalcontextArray);
    
    /**
     * Sets ith "logicalcontext" element
     */
    void setLogicalcontextArray(int i, de.calnelix.ermtxmlSchema.LogicalContext.Enum logicalcontext);
    
    /**
     * Sets (as xml) array of all "logicalcontext" element
     */
    void xsetLogicalcontextArray(de.calnelix.ermtxmlSchema.LogicalContext[]logicalcontextArray);
    
    /**
     * Sets (as xml) ith "logicalcontext" element
     */
    void xsetLogicalcontextArray(int i, de.calnelix.ermtxmlSchema.LogicalContext logicalcontext);
    
    /**
     * Inserts the value as the ith "logicalcontext" element
     */
    void insertLogicalcontext(int i, de.calnelix.ermtxmlSchema.LogicalContext.Enum logicalcontext);
    
    /**
     * Appends the value as the last "logicalcontext" element
     */
    void addLogicalcontext(de.calnelix.ermtxmlSchema.LogicalContext.Enum logicalcontext);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "logicalcontext" element
     */
    de.calnelix.ermtxmlSchema.LogicalContext insertNewLogicalcontext(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "logicalcontext" element
     */
    de.calnelix.ermtxmlSchema.LogicalContext addNewLogicalcontext();
    
    /**
     * Removes the ith "logicalcontext" element
     */
    void removeLogicalcontext(int i);
    
    /**
     * Gets array of all "physicalcontext" elements
     */
    java.lang.String[] getPhysicalcontextArray();
    
    /**
     * Gets ith "physicalcontext" element
     */
    java.lang.String getPhysicalcontextArray(int i);
    
    /**
     * Gets (as xml) array of all "physicalcontext" elements
     */
    de.calnelix.ermtxmlSchema.PhysicalContext[] xgetPhysicalcontextArray();
    
    /**
     * Gets (as xml) ith "physicalcontext" element
     */
    de.calnelix.ermtxmlSchema.PhysicalContext xgetPhysicalcontextArray(int i);
    
    /**
     * Returns number of "physicalcontext" element
     */
    int sizeOfPhysicalcontextArray();
    
    /**
     * Sets array of all "physicalcontext" element
     */
    void setPhysicalcontextArray(java.lang.String[] physicalcontextArray);
    
    /**
     * Sets ith "physicalcontext" element
     */
    void setPhysicalcontextArray(int i, java.lang.String physicalcontext);
    
    /**
     * Sets (as xml) array of all "physicalcontext" element
     */
    void xsetPhysicalcontextArray(de.calnelix.ermtxmlSchema.PhysicalContext[]physicalcontextArray);
    
    /**
     * Sets (as xml) ith "physicalcontext" element
     */
    void xsetPhysicalcontextArray(int i, de.calnelix.ermtxmlSchema.PhysicalContext physicalcontext);
    
    /**
     * Inserts the value as the ith "physicalcontext" element
     */
    void insertPhysicalcontext(int i, java.lang.String physicalcontext);
    
    /**
     * Appends the value as the last "physicalcontext" element
     */
    void addPhysicalcontext(java.lang.String physicalcontext);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "physicalcontext" element
     */
    de.calnelix.ermtxmlSchema.PhysicalContext insertNewPhysicalcontext(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "physicalcontext" element
     */
    de.calnelix.ermtxmlSchema.PhysicalContext addNewPhysicalcontext();
    
    /**
     * Removes the ith "physicalcontext" element
     */
    void removePhysicalcontext(int i);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates a Contexts with both lists empty. Fill it with add or insert calls, or with one
         * array setter per list. Loading uses the thread's context class loader, which must see
         * the schema resources.
         */
        public static de.calnelix.ermtxmlSchema.Contexts newInstance() {
          return (de.calnelix.ermtxmlSchema.Contexts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( de.calnelix.ermtxmlSchema.Contexts.type, null );       }
        
        /**
         * Same as the no-argument form. Null options, as passed there, mean defaults.
         */
        public static de.calnelix.ermtxmlSchema.Contexts newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (de.calnelix.ermtxmlSchema.Contexts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( de.calnelix.ermtxmlSchema.Contexts.type, options );       }
        
        /** @param xmlAsString the string value to parse */
        public static de.calnelix.ermtxmlSchema.Contexts parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtxmlSchema.Contexts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, de.calnelix.ermtxmlSchema.Contexts.type, null );       }
        
        /**
         * Reads the text as the Contexts type. Any logicalcontext or physicalcontext entries are
         * read in document order into their lists. Malformed or non-matching XML surfaces as
         * XmlException. The cast relies on this exact type being requested.
         */
        public static de.calnelix.ermtxmlSchema.Contexts parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtxmlSchema.Contexts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, de.calnelix.ermtxmlSchema.Contexts.type, options );       }
        
        /** @param file the file from which to load an xml document */
        public static de.calnelix.ermtxmlSchema.Contexts parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtxmlSchema.Contexts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, de.calnelix.ermtxmlSchema.Contexts.type, null );       }
        
        /**
         * For files and URLs, I/O failure surfaces as IOException and parse failure as
         * XmlException.
         */
        public static de.calnelix.ermtxmlSchema.Contexts parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtxmlSchema.Contexts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, de.calnelix.ermtxmlSchema.Contexts.type, options );       }
        
        public static de.calnelix.ermtxmlSchema.Contexts parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtxmlSchema.Contexts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, de.calnelix.ermtxmlSchema.Contexts.type, null );       }
        
        public static de.calnelix.ermtxmlSchema.Contexts parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtxmlSchema.Contexts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, de.calnelix.ermtxmlSchema.Contexts.type, options );       }
        
        /**
         * Stream and Reader sources throw the same two exceptions. The source stays with the
         * caller after the call.
         */
        public static de.calnelix.ermtxmlSchema.Contexts parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtxmlSchema.Contexts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, de.calnelix.ermtxmlSchema.Contexts.type, null );       }
        
        public static de.calnelix.ermtxmlSchema.Contexts parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtxmlSchema.Contexts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, de.calnelix.ermtxmlSchema.Contexts.type, options );       }
        
        public static de.calnelix.ermtxmlSchema.Contexts parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtxmlSchema.Contexts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, de.calnelix.ermtxmlSchema.Contexts.type, null );       }
        
        public static de.calnelix.ermtxmlSchema.Contexts parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtxmlSchema.Contexts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, de.calnelix.ermtxmlSchema.Contexts.type, options );       }
        
        /**
         * StAX readers and DOM nodes declare only XmlException.
         */
        public static de.calnelix.ermtxmlSchema.Contexts parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtxmlSchema.Contexts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, de.calnelix.ermtxmlSchema.Contexts.type, null );        }
        
        public static de.calnelix.ermtxmlSchema.Contexts parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtxmlSchema.Contexts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, de.calnelix.ermtxmlSchema.Contexts.type, options );        }
        
        public static de.calnelix.ermtxmlSchema.Contexts parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtxmlSchema.Contexts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, de.calnelix.ermtxmlSchema.Contexts.type, null );        }
        
        public static de.calnelix.ermtxmlSchema.Contexts parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtxmlSchema.Contexts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, de.calnelix.ermtxmlSchema.Contexts.type, options );        }
        
        /**
         * Takes the library's own XMLInputStream, not a StAX reader, and may add
         * XMLStreamException.
         */
        public static de.calnelix.ermtxmlSchema.Contexts parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (de.calnelix.ermtxmlSchema.Contexts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, de.calnelix.ermtxmlSchema.Contexts.type, null );        }
        
        public static de.calnelix.ermtxmlSchema.Contexts parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (de.calnelix.ermtxmlSchema.Contexts) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, de.calnelix.ermtxmlSchema.Contexts.type, options );        }
        
        /**
         * Returns a stream that checks events against Contexts.type as the caller reads it. No
         * Contexts object is built here.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, de.calnelix.ermtxmlSchema.Contexts.type, null );        }
        
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, de.calnelix.ermtxmlSchema.Contexts.type, options );        }
        
        private Factory() { } // No instance of this class allowed
    }
}
