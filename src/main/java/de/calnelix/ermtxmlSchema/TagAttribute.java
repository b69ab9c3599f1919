/*
 * Binds an XML schema type whose declared content here is one "tag" attribute holding a string,
 * which may be present or absent, as isSetTag and unsetTag imply. Each newInstance and parse
 * method in Factory gives the shared static type to the loader from
 * XmlBeans.getContextTypeLoader(), with caller options or null, and casts the result to
 * TagAttribute. After that, the attribute can be read and written either as a plain String
 * (getTag, setTag) or as an XmlString (xgetTag, xsetTag), which keeps it as an XML-typed value.
 * isSetTag and unsetTag let a caller test for the attribute and remove it, rather than only
 * reading or overwriting its value.
 */
package de.calnelix.ermtxmlSchema;

import java.io.File;
import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * As an XmlObject, each instance is a typed view over XML content and also supports generic
 * operations such as saving and validating against type.
 */
public interface TagAttribute extends XmlObject
{
    /**
     * Computed once, when this interface is initialized. The named type system is loaded through
     * TagAttribute's class loader and the handle is resolved in it. Every Factory method uses this
     * field, so that loader must be able to reach the type system's resources.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(TagAttribute.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sBC11EC39BC6B31B96ECB146561CA9F4C").resolveHandle("taga0f6attrtypetype");
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Empty instance of type with default options. It matches newInstance(XmlOptions) called
         * with null.
         */
        public static de.calnelix.ermtxmlSchema.TagAttribute newInstance() {
          return (de.calnelix.ermtxmlSchema.TagAttribute) XmlBeans.getContextTypeLoader().newInstance( de.calnelix.ermtxmlSchema.TagAttribute.type, null );
        }
        
        /**
         * Caller options are passed straight to the loader, and null falls back to the defaults
         * used by the no-argument form.
         */
        public static de.calnelix.ermtxmlSchema.TagAttribute newInstance( XmlOptions options ) {
          return (de.calnelix.ermtxmlSchema.TagAttribute) XmlBeans.getContextTypeLoader().newInstance( de.calnelix.ermtxmlSchema.TagAttribute.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static de.calnelix.ermtxmlSchema.TagAttribute parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // The string must hold the whole XML text. Malformed XML, or content that cannot be read
          // as this type, raises XmlException. An object of a different interface would fail the
          // cast with ClassCastException.
          return (de.calnelix.ermtxmlSchema.TagAttribute) XmlBeans.getContextTypeLoader().parse( xmlAsString, de.calnelix.ermtxmlSchema.TagAttribute.type, null );
        }
        
        /**
         * Adds caller options to the string parse. Passing null is the same as calling the
         * one-argument overload.
         */
        public static de.calnelix.ermtxmlSchema.TagAttribute parse(java.lang.String xmlAsString, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtxmlSchema.TagAttribute) XmlBeans.getContextTypeLoader().parse( xmlAsString, de.calnelix.ermtxmlSchema.TagAttribute.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static de.calnelix.ermtxmlSchema.TagAttribute parse(File file) throws org.apache.xmlbeans.XmlException, IOException {
          // File-based load. Content errors give XmlException, and failures to open or read the
          // file give IOException.
          return (de.calnelix.ermtxmlSchema.TagAttribute) XmlBeans.getContextTypeLoader().parse( file, de.calnelix.ermtxmlSchema.TagAttribute.type, null );
        }
        
        public static de.calnelix.ermtxmlSchema.TagAttribute parse(File file, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException {
          return (de.calnelix.ermtxmlSchema.TagAttribute) XmlBeans.getContextTypeLoader().parse( file, de.calnelix.ermtxmlSchema.TagAttribute.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static de.calnelix.ermtxmlSchema.TagAttribute parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, IOException {
          // URL-based load. Network or resource access failures come out as IOException, separate
          // from XmlException for bad content.
          return (de.calnelix.ermtxmlSchema.TagAttribute) XmlBeans.getContextTypeLoader().parse( u, de.calnelix.ermtxmlSchema.TagAttribute.type, null );
        }
        
        public static de.calnelix.ermtxmlSchema.TagAttribute parse(java.net.URL u, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException {
          return (de.calnelix.ermtxmlSchema.TagAttribute) XmlBeans.getContextTypeLoader().parse( u, de.calnelix.ermtxmlSchema.TagAttribute.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static de.calnelix.ermtxmlSchema.TagAttribute parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, IOException {
          // Byte input, so the parser determines the character encoding. This differs from the
          // Reader variants, which receive decoded characters.
          return (de.calnelix.ermtxmlSchema.TagAttribute) XmlBeans.getContextTypeLoader().parse( is, de.calnelix.ermtxmlSchema.TagAttribute.type, null );
        }
        
        public static de.calnelix.ermtxmlSchema.TagAttribute parse(java.io.InputStream is, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException {
          return (de.calnelix.ermtxmlSchema.TagAttribute) XmlBeans.getContextTypeLoader().parse( is, de.calnelix.ermtxmlSchema.TagAttribute.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static de.calnelix.ermtxmlSchema.TagAttribute parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, IOException {
          // Character input, already decoded by the caller's Reader. It declares IOException for
          // read failures in addition to XmlException.
          return (de.calnelix.ermtxmlSchema.TagAttribute) XmlBeans.getContextTypeLoader().parse( r, de.calnelix.ermtxmlSchema.TagAttribute.type, null );
        }
        
        public static de.calnelix.ermtxmlSchema.TagAttribute parse(java.io.Reader r, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException {
          return (de.calnelix.ermtxmlSchema.TagAttribute) XmlBeans.getContextTypeLoader().parse( r, de.calnelix.ermtxmlSchema.TagAttribute.type, options );
        }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static de.calnelix.ermtxmlSchema.TagAttribute parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Loads from a StAX XMLStreamReader and declares XmlException only, with no IOException.
          return (de.calnelix.ermtxmlSchema.TagAttribute) XmlBeans.getContextTypeLoader().parse( sr, de.calnelix.ermtxmlSchema.TagAttribute.type, null );
        }
        
        public static de.calnelix.ermtxmlSchema.TagAttribute parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtxmlSchema.TagAttribute) XmlBeans.getContextTypeLoader().parse( sr, de.calnelix.ermtxmlSchema.TagAttribute.type, options );
        }
        
        /** @param node a Node from which to load an xml document */
        public static de.calnelix.ermtxmlSchema.TagAttribute parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Loads from a DOM node rather than serialized text, and declares only XmlException.
          return (de.calnelix.ermtxmlSchema.TagAttribute) XmlBeans.getContextTypeLoader().parse( node, de.calnelix.ermtxmlSchema.TagAttribute.type, null );
        }
        
        public static de.calnelix.ermtxmlSchema.TagAttribute parse(org.w3c.dom.Node node, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtxmlSchema.TagAttribute) XmlBeans.getContextTypeLoader().parse( node, de.calnelix.ermtxmlSchema.TagAttribute.type, options );
        }
        
        /**
         * Uses the XMLBeans XMLInputStream event API, whose own failures are declared as
         * XMLStreamException.
         */
        public static de.calnelix.ermtxmlSchema.TagAttribute parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (de.calnelix.ermtxmlSchema.TagAttribute) XmlBeans.getContextTypeLoader().parse( xis, de.calnelix.ermtxmlSchema.TagAttribute.type, null );
        }
        
        public static de.calnelix.ermtxmlSchema.TagAttribute parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (de.calnelix.ermtxmlSchema.TagAttribute) XmlBeans.getContextTypeLoader().parse( xis, de.calnelix.ermtxmlSchema.TagAttribute.type, options );
        }
        
        /**
         * Produces no TagAttribute at all. It wraps xis so that events pulled through the result
         * are validated against type, which lets a consumer check content while streaming.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, de.calnelix.ermtxmlSchema.TagAttribute.type, null );
        }
        
        /**
         * Same validating wrapper with caller options. Null gives the behavior of the overload
         * above.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, de.calnelix.ermtxmlSchema.TagAttribute.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * Gets the "tag" attribute
     */
    java.lang.String getTag();
    
    /**
     * Gets (as xml) the "tag" attribute
     */
    org.apache.xmlbeans.XmlString xgetTag();
    
    /**
     * True if has "tag" attribute
     */
    boolean isSetTag();
    
    /**
     * Sets the "tag" attribute
     */
    void setTag(java.lang.String tag);
    
    /**
     * Sets (as xml) the "tag" attribute
     */
    void xsetTag(org.apache.xmlbeans.XmlString tag);
    
    /**
     * Unsets the "tag" attribute
     */
    void unsetTag();
}
