/*
 * XML Type:  uniqueness
 * Namespace: http://www.calnelix.de/ERMTXMLSchema
 * Java type: de.calnelix.ermtxmlSchema.Uniqueness
 *
 * Automatically generated - do not modify.
 */
package de.calnelix.ermtxmlSchema;


/**
 * An XML uniqueness(@http://www.calnelix.de/ERMTXMLSchema).
 *
 * This is a complex type.
 */
public interface Uniqueness extends org.apache.xmlbeans.XmlObject
{
    /**
     * Handle for the uniqueness complex type, resolved through this interface's class loader from
     * the same type system as the other two types. The accessors declared after it come in pairs.
     * getIdentifying and getName return plain Java values. xgetIdentifying and xgetName return the
     * XML objects, XmlBoolean and Name. Setting name through xsetName with a Name object keeps the
     * value typed as that schema type. Because name can be absent, isSetName should be checked
     * before relying on getName. unsetName removes the attribute, which is not the same as setting
     * it to an empty string.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(Uniqueness.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sBC11EC39BC6B31B96ECB146561CA9F4C").resolveHandle("uniquenessc2f4type");
    
    /**
     * Gets the "attributes" element
     */
    de.calnelix.ermtxmlSchema.Attributes getAttributes();
    
    /**
     * Sets the "attributes" element
     */
    void setAttributes(de.calnelix.ermtxmlSchema.Attributes attributes);
    
    /**
     * Appends and returns a new empty "attributes" element
     */
    de.calnelix.ermtxmlSchema.Attributes addNewAttributes();
    
    /**
     * Gets the "identifying" attribute
     */
    boolean getIdentifying();
    
    /**
     * Gets (as xml) the "identifying" attribute
     */
    org.apache.xmlbeans.XmlBoolean xgetIdentifying();
    
    /**
     * Sets the "identifying" attribute
     */
    void setIdentifying(boolean identifying);
    
    /**
     * Sets (as xml) the "identifying" attribute
     */
    void xsetIdentifying(org.apache.xmlbeans.XmlBoolean identifying);
    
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
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty uniqueness value: it has no attributes child and neither the
         * identifying nor the name attribute until a setter or addNewAttributes adds them. The
         * loader comes from the current thread's context, and null options mean defaults.
         */
        public static de.calnelix.ermtxmlSchema.Uniqueness newInstance() {
          return (de.calnelix.ermtxmlSchema.Uniqueness) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null ); }
        
        /**
         * Same as the no-argument form, with the given options applied while the instance is
         * created.
         */
        public static de.calnelix.ermtxmlSchema.Uniqueness newInstance(org.apache.xmlbeans.XmlOptions options) {
          return (de.calnelix.ermtxmlSchema.Uniqueness) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options ); }
        
        /** @param xmlAsString the string value to parse */
        public static de.calnelix.ermtxmlSchema.Uniqueness parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The text must be XML markup describing a uniqueness element, with its attributes child
          // and its identifying and name attributes. Syntax errors are reported as XmlException.
          // The cast is needed because the loader returns a general XmlObject.
          return (de.calnelix.ermtxmlSchema.Uniqueness) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null ); }
        
        public static de.calnelix.ermtxmlSchema.Uniqueness parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // Markup parse with options. Every options-free overload in this Factory passes null
          // here instead, so the two behave alike apart from these settings.
          return (de.calnelix.ermtxmlSchema.Uniqueness) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options ); }
        
        /** @param file the file from which to load an xml document */
        public static de.calnelix.ermtxmlSchema.Uniqueness parse(java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads and parses the whole file. Read failures surface as IOException, and malformed
          // XML as XmlException.
          return (de.calnelix.ermtxmlSchema.Uniqueness) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null ); }
        
        public static de.calnelix.ermtxmlSchema.Uniqueness parse(java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File parse, forwarding the caller's options to the loader unchanged.
          return (de.calnelix.ermtxmlSchema.Uniqueness) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options ); }
        
        public static de.calnelix.ermtxmlSchema.Uniqueness parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Loads the content behind the URL and parses it. Access or transfer failures come out
          // as IOException, parse errors as XmlException.
          return (de.calnelix.ermtxmlSchema.Uniqueness) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, null ); }
        
        public static de.calnelix.ermtxmlSchema.Uniqueness parse(java.net.URL u, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // URL parse with the caller's options passed through.
          return (de.calnelix.ermtxmlSchema.Uniqueness) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( u, type, options ); }
        
        public static de.calnelix.ermtxmlSchema.Uniqueness parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Parses from bytes, leaving encoding detection to the parser. Use the Reader overload
          // when the characters are already decoded.
          return (de.calnelix.ermtxmlSchema.Uniqueness) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null ); }
        
        public static de.calnelix.ermtxmlSchema.Uniqueness parse(java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Byte-stream parse with caller options, which can for instance set error handling or a
          // default encoding.
          return (de.calnelix.ermtxmlSchema.Uniqueness) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options ); }
        
        public static de.calnelix.ermtxmlSchema.Uniqueness parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The Reader yields characters, so an encoding named in the XML prolog does not decide
          // how the input is decoded.
          return (de.calnelix.ermtxmlSchema.Uniqueness) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null ); }
        
        public static de.calnelix.ermtxmlSchema.Uniqueness parse(java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reader parse with the caller's options forwarded.
          return (de.calnelix.ermtxmlSchema.Uniqueness) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options ); }
        
        public static de.calnelix.ermtxmlSchema.Uniqueness parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the value from a StAX reader's events rather than from text. Only XmlException
          // is declared, with no IOException.
          return (de.calnelix.ermtxmlSchema.Uniqueness) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null ); }
        
        public static de.calnelix.ermtxmlSchema.Uniqueness parse(javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // StAX parse with the caller's options forwarded.
          return (de.calnelix.ermtxmlSchema.Uniqueness) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options ); }
        
        public static de.calnelix.ermtxmlSchema.Uniqueness parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Builds the value from an existing DOM node. Like the StAX form, it declares only
          // XmlException.
          return (de.calnelix.ermtxmlSchema.Uniqueness) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null ); }
        
        public static de.calnelix.ermtxmlSchema.Uniqueness parse(org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // DOM parse with the caller's options passed to the loader.
          return (de.calnelix.ermtxmlSchema.Uniqueness) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static de.calnelix.ermtxmlSchema.Uniqueness parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Parses from the older XMLInputStream interface. The XMLStreamReader overloads handle
          // the same input through standard StAX.
          return (de.calnelix.ermtxmlSchema.Uniqueness) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static de.calnelix.ermtxmlSchema.Uniqueness parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // XMLInputStream parse with the caller's options forwarded.
          return (de.calnelix.ermtxmlSchema.Uniqueness) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Produces no Uniqueness object. It wraps xis in a stream that checks its events against
          // type while the caller reads it, so errors appear during reading, not at this call.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null ); }
        
        /** @deprecated {@link org.apache.xmlbeans.xml.stream.XMLInputStream} */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          // Validating wrapper as above, with the caller's options applied to the check.
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options ); }
        
        /**
         * The class is a static holder, so no Factory state exists, and each method fetches the
         * context type loader afresh.
         */
        private Factory() { } // No instance of this class allowed
    }
}
