/*
 * Binds an XML schema type that holds a repeated "referencingrole" child, so callers can build,
 * load and edit that list as ReferencingRole objects. Each newInstance and parse method in Factory
 * passes the static type field to the loader from XmlBeans.getContextTypeLoader(), along with the
 * caller's options or null, and casts the returned XmlObject back to ReferencingRoles. The
 * interface's own accessors then read, replace, insert, append and remove children by index. A
 * caller usually gets an instance from Factory first and then edits it through those accessors.
 * Every static method in Factory relies on the shared type field, so that field has to resolve
 * before any of them can work.
 */
package de.calnelix.ermtxmlSchema;

import java.io.File;
import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * Extends XmlObject, so an instance is a typed view over XML content and also has the generic
 * XmlObject operations, such as saving and validating against type.
 */
public interface ReferencingRoles extends XmlObject
{
    /**
     * Resolved once, when the interface is initialized: the type system named by the string is
     * loaded through this interface's class loader, and the handle is looked up in it. Because of
     * this, the class loader that loaded ReferencingRoles must also be able to see that type
     * system's resources.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(ReferencingRoles.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sBC11EC39BC6B31B96ECB146561CA9F4C").resolveHandle("referencingroles7527type");
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty instance of type with default options. The only difference from the
         * next overload is the null it passes for options.
         */
        public static de.calnelix.ermtxmlSchema.ReferencingRoles newInstance() {
          return (de.calnelix.ermtxmlSchema.ReferencingRoles) XmlBeans.getContextTypeLoader().newInstance( de.calnelix.ermtxmlSchema.ReferencingRoles.type, null );
        }
        
        /**
         * The options go to the loader unchanged, so whatever they configure applies to the new
         * instance. Passing null here gives the same result as the no-argument overload.
         */
        public static de.calnelix.ermtxmlSchema.ReferencingRoles newInstance( XmlOptions options ) {
          return (de.calnelix.ermtxmlSchema.ReferencingRoles) XmlBeans.getContextTypeLoader().newInstance( de.calnelix.ermtxmlSchema.ReferencingRoles.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static de.calnelix.ermtxmlSchema.ReferencingRoles parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parses the whole string as XML for type. Malformed input, or content the loader cannot
          // read as this type, ends in XmlException. If the loader returned an object of some
          // other interface, the cast would throw ClassCastException.
          return (de.calnelix.ermtxmlSchema.ReferencingRoles) XmlBeans.getContextTypeLoader().parse( xmlAsString, de.calnelix.ermtxmlSchema.ReferencingRoles.type, null );
        }
        
        /**
         * Same as the one-argument form but with caller options. A null argument reproduces the
         * one-argument call, because that overload passes null itself.
         */
        public static de.calnelix.ermtxmlSchema.ReferencingRoles parse(java.lang.String xmlAsString, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtxmlSchema.ReferencingRoles) XmlBeans.getContextTypeLoader().parse( xmlAsString, de.calnelix.ermtxmlSchema.ReferencingRoles.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static de.calnelix.ermtxmlSchema.ReferencingRoles parse(File file) throws org.apache.xmlbeans.XmlException, IOException {
          // Reads the XML from the file. Bad content raises XmlException, while I/O problems such
          // as a missing or unreadable file raise IOException.
          return (de.calnelix.ermtxmlSchema.ReferencingRoles) XmlBeans.getContextTypeLoader().parse( file, de.calnelix.ermtxmlSchema.ReferencingRoles.type, null );
        }
        
        public static de.calnelix.ermtxmlSchema.ReferencingRoles parse(File file, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException {
          return (de.calnelix.ermtxmlSchema.ReferencingRoles) XmlBeans.getContextTypeLoader().parse( file, de.calnelix.ermtxmlSchema.ReferencingRoles.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static de.calnelix.ermtxmlSchema.ReferencingRoles parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, IOException {
          // Loads the document from the URL. Opening or reading the connection can throw
          // IOException, and content problems raise XmlException.
          return (de.calnelix.ermtxmlSchema.ReferencingRoles) XmlBeans.getContextTypeLoader().parse( u, de.calnelix.ermtxmlSchema.ReferencingRoles.type, null );
        }
        
        public static de.calnelix.ermtxmlSchema.ReferencingRoles parse(java.net.URL u, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException {
          return (de.calnelix.ermtxmlSchema.ReferencingRoles) XmlBeans.getContextTypeLoader().parse( u, de.calnelix.ermtxmlSchema.ReferencingRoles.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static de.calnelix.ermtxmlSchema.ReferencingRoles parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, IOException {
          // Takes raw bytes, so the parser has to work out the character encoding itself. The
          // Reader overloads below instead receive characters that are already decoded.
          return (de.calnelix.ermtxmlSchema.ReferencingRoles) XmlBeans.getContextTypeLoader().parse( is, de.calnelix.ermtxmlSchema.ReferencingRoles.type, null );
        }
        
        public static de.calnelix.ermtxmlSchema.ReferencingRoles parse(java.io.InputStream is, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException {
          return (de.calnelix.ermtxmlSchema.ReferencingRoles) XmlBeans.getContextTypeLoader().parse( is, de.calnelix.ermtxmlSchema.ReferencingRoles.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static de.calnelix.ermtxmlSchema.ReferencingRoles parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, IOException {
          // The characters arrive already decoded, so the caller's Reader determines how the text
          // was turned into characters.
          return (de.calnelix.ermtxmlSchema.ReferencingRoles) XmlBeans.getContextTypeLoader().parse( r, de.calnelix.ermtxmlSchema.ReferencingRoles.type, null );
        }
        
        public static de.calnelix.ermtxmlSchema.ReferencingRoles parse(java.io.Reader r, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException {
          return (de.calnelix.ermtxmlSchema.ReferencingRoles) XmlBeans.getContextTypeLoader().parse( r, de.calnelix.ermtxmlSchema.ReferencingRoles.type, options );
        }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static de.calnelix.ermtxmlSchema.ReferencingRoles parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Builds the object from a StAX XMLStreamReader. Unlike the file, URL, stream and Reader
          // overloads, it declares only XmlException.
          return (de.calnelix.ermtxmlSchema.ReferencingRoles) XmlBeans.getContextTypeLoader().parse( sr, de.calnelix.ermtxmlSchema.ReferencingRoles.type, null );
        }
        
        public static de.calnelix.ermtxmlSchema.ReferencingRoles parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtxmlSchema.ReferencingRoles) XmlBeans.getContextTypeLoader().parse( sr, de.calnelix.ermtxmlSchema.ReferencingRoles.type, options );
        }
        
        /** @param node a Node from which to load an xml document */
        public static de.calnelix.ermtxmlSchema.ReferencingRoles parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Reads from an existing DOM node instead of raw text, and declares only XmlException.
          return (de.calnelix.ermtxmlSchema.ReferencingRoles) XmlBeans.getContextTypeLoader().parse( node, de.calnelix.ermtxmlSchema.ReferencingRoles.type, null );
        }
        
        public static de.calnelix.ermtxmlSchema.ReferencingRoles parse(org.w3c.dom.Node node, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtxmlSchema.ReferencingRoles) XmlBeans.getContextTypeLoader().parse( node, de.calnelix.ermtxmlSchema.ReferencingRoles.type, options );
        }
        
        /**
         * Reads from the XMLBeans XMLInputStream event API. Errors from that stream come out as
         * XMLStreamException, alongside XmlException for content problems.
         */
        public static de.calnelix.ermtxmlSchema.ReferencingRoles parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (de.calnelix.ermtxmlSchema.ReferencingRoles) XmlBeans.getContextTypeLoader().parse( xis, de.calnelix.ermtxmlSchema.ReferencingRoles.type, null );
        }
        
        public static de.calnelix.ermtxmlSchema.ReferencingRoles parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (de.calnelix.ermtxmlSchema.ReferencingRoles) XmlBeans.getContextTypeLoader().parse( xis, de.calnelix.ermtxmlSchema.ReferencingRoles.type, options );
        }
        
        /**
         * Returns a wrapper around xis instead of a parsed object. Events read through the wrapper
         * are checked against type as they pass, so a consumer can validate while streaming
         * without building a ReferencingRoles.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, de.calnelix.ermtxmlSchema.ReferencingRoles.type, null );
        }
        
        /**
         * Same wrapper as above, but with caller options. A null argument behaves like the
         * one-argument overload.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, de.calnelix.ermtxmlSchema.ReferencingRoles.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * Gets array of all "referencingrole" elements
     */
    de.calnelix.ermtxmlSchema.ReferencingRole[] getReferencingroleArray();
    
    /**
     * Gets ith "referencingrole" element
     */
    de.calnelix.ermtxmlSchema.ReferencingRole getReferencingroleArray(int i);
    
    /**
     * Returns number of "referencingrole" element
     */
    int sizeOfReferencingroleArray();
    
    /**
     * Sets array of all "referencingrole" element
     */
    void setReferencingroleArray(de.calnelix.ermtxmlSchema.ReferencingRole[] referencingroleArray);
    
    /**
     * Sets ith "referencingrole" element
     */
    void setReferencingroleArray(int i, de.calnelix.ermtxmlSchema.ReferencingRole referencingrole);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "referencingrole" element
     */
    de.calnelix.ermtxmlSchema.ReferencingRole insertNewReferencingrole(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "referencingrole" element
     */
    de.calnelix.ermtxmlSchema.ReferencingRole addNewReferencingrole();
    
    /**
     * Removes the ith "referencingrole" element
     */
    void removeReferencingrole(int i);
}
