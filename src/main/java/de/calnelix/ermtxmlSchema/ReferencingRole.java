/*
 * XML Type:  referencingRole
 * Namespace: http://www.calnelix.de/ERMTXMLSchema
 * Java type: de.calnelix.ermtxmlSchema.ReferencingRole
 *
 * Automatically generated - do not modify.
 */
package de.calnelix.ermtxmlSchema;


/**
 * An XML referencingRole(@http://www.calnelix.de/ERMTXMLSchema).
 *
 * This is a complex type.
 */
public interface ReferencingRole extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once at initialisation through this interface's class loader, from the same type
     * system name that ReferencedRoles and ReferencingRoles use, so all three must come from one
     * compiled schema. Only name offers isSet and unset. The other two attributes can be read and
     * set but not removed through this interface.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(ReferencingRole.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sBC11EC39BC6B31B96ECB146561CA9F4C").resolveHandle("referencingrole89f0type");
    
    /**
     * Gets array of all "attributes" elements
     */
    de.calnelix.ermtxmlSchema.Attributes[] getAttributesArray();
    
    /**
     * Gets ith "attributes" element
     */
    de.calnelix.ermtxmlSchema.Attributes getAttributesArray(int i);
    
    /**
     * Returns number of "attributes" element
     */
    int sizeOfAttributesArray();
    
    /**
     * Sets array of all "attributes" element
     */
    void setAttributesArray(de.calnelix.ermtxmlSchema.Attributes[] attributesArray);
    
    /**
     * Sets ith "attributes" element
     */
    void setAttributesArray(int i, de.calnelix.ermtxmlSchema.Attributes attributes);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "attributes" element
     */
    de.calnelix.ermtxmlSchema.Attributes insertNewAttributes(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "attributes" element
     */
    de.calnelix.ermtxmlSchema.Attributes addNewAttributes();
    
    /**
     * Removes the ith "attributes" element
     */
    void removeAttributes(int i);
    
    /**
     * Gets the "name" attribute
     */
    java.lang.String getName();
    
    /**
     * Gets (as xml) the "name" attribute
     */
    de.calnelix.ermtxmlSchema.Name xgetName();
    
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
    void xsetName(de.calnelix.ermtxmlSchema.Name name);
    
    /**
     * Unsets the "name" attribute
     */
    void unsetName();
    
    /**
     * Gets the "referencedentity" attribute
     */
    java.lang.String getReferencedentity();
    
    /**
     * Gets (as xml) the "referencedentity" attribute
     */
    org.apache.xmlbeans.XmlString xgetReferencedentity();
    
    /**
     * Sets the "referencedentity" attribute
     */
    void setReferencedentity(java.lang.String referencedentity);
    
    /**
     * Sets (as xml) the "referencedentity" attribute
     */
    void xsetReferencedentity(org.apache.xmlbeans.XmlString referencedentity);
    
    /**
     * Gets the "referenceduniqueness" attribute
     */
    java.lang.String getReferenceduniqueness();
    
    /**
     * Gets (as xml) the "referenceduniqueness" attribute
     */
    org.apache.xmlbeans.XmlString xgetReferenceduniqueness();
    
    /**
     * Sets the "referenceduniqueness" attribute
     */
    void setReferenceduniqueness(java.lang.String referenceduniqueness);
    
    /**
     * Sets (as xml) the "referenceduniqueness" attribute
     */
    void xsetReferenceduniqueness(org.apache.xmlbeans.XmlString referenceduniqueness);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty instance bound to type with library default options. The loader is
         * looked up from the calling thread's context class loader on every call, not from the
         * loader that resolved type.
         */
        public static de.calnelix.ermtxmlSchema.ReferencingRole newInstance() {
          return (de.calnelix.ermtxmlSchema.ReferencingRole) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Null options make this identical to the no-argument form.
         */
        public static de.calnelix.ermtxmlSchema.ReferencingRole newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (de.calnelix.ermtxmlSchema.ReferencingRole) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static de.calnelix.ermtxmlSchema.ReferencingRole parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Null options select library defaults. A root element that does not fit type raises
          // XmlException inside parse, so the cast never sees a foreign type.
          return (de.calnelix.ermtxmlSchema.ReferencingRole) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static de.calnelix.ermtxmlSchema.ReferencingRole parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtxmlSchema.ReferencingRole) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static de.calnelix.ermtxmlSchema.ReferencingRole parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Relative paths resolve against the process working directory, as for any java.io.File.
          // Read failures surface as IOException and schema mismatches as XmlException.
          return (de.calnelix.ermtxmlSchema.ReferencingRole) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static de.calnelix.ermtxmlSchema.ReferencingRole parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtxmlSchema.ReferencingRole) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static de.calnelix.ermtxmlSchema.ReferencingRole parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader opens the URL itself, so connection or access failures reach the caller as
          // IOException.
          return (de.calnelix.ermtxmlSchema.ReferencingRole) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static de.calnelix.ermtxmlSchema.ReferencingRole parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtxmlSchema.ReferencingRole) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static de.calnelix.ermtxmlSchema.ReferencingRole parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Encoding is detected from the bytes, using the XML declaration or byte order mark.
          return (de.calnelix.ermtxmlSchema.ReferencingRole) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static de.calnelix.ermtxmlSchema.ReferencingRole parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtxmlSchema.ReferencingRole) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static de.calnelix.ermtxmlSchema.ReferencingRole parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The Reader's characters are already decoded, so the declared encoding in the document
          // has no effect on reading.
          return (de.calnelix.ermtxmlSchema.ReferencingRole) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static de.calnelix.ermtxmlSchema.ReferencingRole parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtxmlSchema.ReferencingRole) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static de.calnelix.ermtxmlSchema.ReferencingRole parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Starts from the StAX reader's current position. No IOException is declared because
          // reading is left to the StAX reader.
          return (de.calnelix.ermtxmlSchema.ReferencingRole) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static de.calnelix.ermtxmlSchema.ReferencingRole parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtxmlSchema.ReferencingRole) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static de.calnelix.ermtxmlSchema.ReferencingRole parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds from an in-memory DOM node, so only a mismatch with type raises an error, as
          // XmlException.
          return (de.calnelix.ermtxmlSchema.ReferencingRole) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static de.calnelix.ermtxmlSchema.ReferencingRole parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtxmlSchema.ReferencingRole) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static de.calnelix.ermtxmlSchema.ReferencingRole parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // This form is deprecated with the library's XMLInputStream, and it can also raise that
          // stream's XMLStreamException.
          return (de.calnelix.ermtxmlSchema.ReferencingRole) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static de.calnelix.ermtxmlSchema.ReferencingRole parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (de.calnelix.ermtxmlSchema.ReferencingRole) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps the stream so that passing events are checked against type. The result is a
          // stream rather than a ReferencingRole, so nothing is cast.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * Private so the static-only factory is never instantiated.
         */
        private Factory() { } // No instance of this class allowed
    }
}
