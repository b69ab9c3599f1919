/*
 * XML Type:  physical
 * Namespace: http://www.calnelix.de/ERMTXMLSchema
 * Java type: de.calnelix.ermtxmlSchema.Physical
 *
 * Automatically generated - do not modify.
 */
package de.calnelix.ermtxmlSchema;


/**
 * An XML physical(@http://www.calnelix.de/ERMTXMLSchema).
 *
 * This is a complex type.
 */
public interface Physical extends org.apache.xmlbeans.XmlObject
{
    /**
     * Resolved once at class initialization from the compiled type system reached through
     * Physical's class loader. The system name and the handle must match that data. An exception
     * here fails class initialization and leaves the interface unusable. "values" is the only
     * repeated child, and it is read, replaced, inserted and removed by index. The "type" and
     * "default" attributes have no isSet or unset methods, so this interface offers no way to
     * remove them. The "type" attribute is typed by PhysicalContext, as xgetType and xsetType
     * show.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Physical.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sBC11EC39BC6B31B96ECB146561CA9F4C").resolveHandle("physical7ae5type");
    
    /**
     * Gets array of all "values" elements
     */
    de.calnelix.ermtxmlSchema.Values[] getValuesArray();
    
    /**
     * Gets ith "values" element
     */
    de.calnelix.ermtxmlSchema.Values getValuesArray(int i);
    
    /**
     * Returns number of "values" element
     */
    int sizeOfValuesArray();
    
    /**
     * Sets array of all "values" element
     */
    void setValuesArray(de.calnelix.ermtxmlSchema.Values[] valuesArray);
    
    /**
     * Sets ith "values" element
     */
    void setValuesArray(int i, de.calnelix.ermtxmlSchema.Values values);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "values" element
     */
    de.calnelix.ermtxmlSchema.Values insertNewValues(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "values" element
     */
    de.calnelix.ermtxmlSchema.Values addNewValues();
    
    /**
     * Removes the ith "values" element
     */
    void removeValues(int i);
    
    /**
     * Gets the "type" attribute
     */
    java.lang.String getType();
    
    /**
     * Gets (as xml) the "type" attribute
     */
    de.calnelix.ermtxmlSchema.PhysicalContext xgetType();
    
    /**
     * Sets the "type" attribute
     */
    void setType(java.lang.String type);
    
    /**
     * Sets (as xml) the "type" attribute
     */
    void xsetType(de.calnelix.ermtxmlSchema.PhysicalContext type);
    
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
     * Gets the "customvalue" attribute
     */
    java.lang.String getCustomvalue();
    
    /**
     * Gets (as xml) the "customvalue" attribute
     */
    org.apache.xmlbeans.XmlString xgetCustomvalue();
    
    /**
     * True if has "customvalue" attribute
     */
    boolean isSetCustomvalue();
    
    /**
     * Sets the "customvalue" attribute
     */
    void setCustomvalue(java.lang.String customvalue);
    
    /**
     * Sets (as xml) the "customvalue" attribute
     */
    void xsetCustomvalue(org.apache.xmlbeans.XmlString customvalue);
    
    /**
     * Unsets the "customvalue" attribute
     */
    void unsetCustomvalue();
    
    /**
     * Gets the "default" attribute
     */
    boolean getDefault();
    
    /**
     * Gets (as xml) the "default" attribute
     */
    org.apache.xmlbeans.XmlBoolean xgetDefault();
    
    /**
     * Sets the "default" attribute
     */
    void setDefault(boolean xdefault);
    
    /**
     * Sets (as xml) the "default" attribute
     */
    void xsetDefault(org.apache.xmlbeans.XmlBoolean xdefault);
    
    /**
     * Gets the "domain" attribute
     */
    java.lang.String getDomain();
    
    /**
     * Gets (as xml) the "domain" attribute
     */
    org.apache.xmlbeans.XmlString xgetDomain();
    
    /**
     * True if has "domain" attribute
     */
    boolean isSetDomain();
    
    /**
     * Sets the "domain" attribute
     */
    void setDomain(java.lang.String domain);
    
    /**
     * Sets (as xml) the "domain" attribute
     */
    void xsetDomain(org.apache.xmlbeans.XmlString domain);
    
    /**
     * Unsets the "domain" attribute
     */
    void unsetDomain();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty physical with no values children. Null options select the library
         * defaults.
         */
        public static de.calnelix.ermtxmlSchema.Physical newInstance() {
          return (de.calnelix.ermtxmlSchema.Physical) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Options apply to this new instance only. A null value behaves like newInstance().
         */
        public static de.calnelix.ermtxmlSchema.Physical newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (de.calnelix.ermtxmlSchema.Physical) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static de.calnelix.ermtxmlSchema.Physical parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses XML text and raises XmlException on malformed input. The result is typed as
          // Physical, but the attribute values are not checked against the schema unless
          // validation is requested.
          return (de.calnelix.ermtxmlSchema.Physical) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static de.calnelix.ermtxmlSchema.Physical parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtxmlSchema.Physical) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static de.calnelix.ermtxmlSchema.Physical parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // I/O failures on the file come as IOException, and markup errors as XmlException.
          return (de.calnelix.ermtxmlSchema.Physical) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static de.calnelix.ermtxmlSchema.Physical parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtxmlSchema.Physical) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static de.calnelix.ermtxmlSchema.Physical parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Resolves and reads the URL, so access failures surface as IOException.
          return (de.calnelix.ermtxmlSchema.Physical) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static de.calnelix.ermtxmlSchema.Physical parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtxmlSchema.Physical) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static de.calnelix.ermtxmlSchema.Physical parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The stream is read as bytes and decoded by the parser.
          return (de.calnelix.ermtxmlSchema.Physical) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static de.calnelix.ermtxmlSchema.Physical parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtxmlSchema.Physical) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static de.calnelix.ermtxmlSchema.Physical parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // This is character input, so the document's declared encoding has no effect.
          return (de.calnelix.ermtxmlSchema.Physical) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static de.calnelix.ermtxmlSchema.Physical parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          return (de.calnelix.ermtxmlSchema.Physical) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static de.calnelix.ermtxmlSchema.Physical parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // No IOException is declared, so any failure arrives as XmlException or as an unchecked
          // exception.
          return (de.calnelix.ermtxmlSchema.Physical) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static de.calnelix.ermtxmlSchema.Physical parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtxmlSchema.Physical) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static de.calnelix.ermtxmlSchema.Physical parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Parses from an in-memory DOM node. Only XmlException can be thrown as a checked
          // exception.
          return (de.calnelix.ermtxmlSchema.Physical) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static de.calnelix.ermtxmlSchema.Physical parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtxmlSchema.Physical) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static de.calnelix.ermtxmlSchema.Physical parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Uses the deprecated input type. Prefer the XMLStreamReader overloads.
          return (de.calnelix.ermtxmlSchema.Physical) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static de.calnelix.ermtxmlSchema.Physical parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // This is the same deprecated path with options. Null options equal the overload above.
          return (de.calnelix.ermtxmlSchema.Physical) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Wraps the given stream so that its events are validated against Physical while being
          // consumed. It does not build an instance.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // This is the options form of the validating wrapper. Null options equal the overload
          // above.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * Factory is final and cannot be constructed, so its static methods are the only entry
         * points.
         */
        private Factory() { } // No instance of this class allowed
    }
}
