/*
 * Binds an XML schema type that holds a repeated "uniqueness" child, so callers can build, load
 * and edit that list as Uniqueness objects. Each newInstance and parse method in Factory passes
 * the shared static type, plus caller options or null, to the loader from
 * XmlBeans.getContextTypeLoader(), and casts the result to UniqueGroups. The accessors address
 * children by zero-based index, following their own comments. For example, addNewUniqueness on an
 * empty instance followed by insertNewUniqueness(0) leaves two children, and the inserted one is
 * at index 0. An instance normally comes from Factory first and is then edited through these
 * accessors.
 */
package de.calnelix.ermtxmlSchema;

import java.io.File;
import java.io.IOException;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 * Being an XmlObject, an instance is a typed view over XML content and also offers generic
 * operations such as saving and validating against type.
 */
public interface UniqueGroups extends XmlObject
{
    /**
     * Set once, when the interface is initialized, by loading the named type system through
     * UniqueGroups' class loader and resolving the handle in it. All Factory methods depend on it,
     * so that loader must see the type system's resources.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(UniqueGroups.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sBC11EC39BC6B31B96ECB146561CA9F4C").resolveHandle("uniquegroups1bf7type");
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * New empty instance of type with default options. It is equivalent to the next overload
         * called with null.
         */
        public static de.calnelix.ermtxmlSchema.UniqueGroups newInstance() {
          return (de.calnelix.ermtxmlSchema.UniqueGroups) XmlBeans.getContextTypeLoader().newInstance( de.calnelix.ermtxmlSchema.UniqueGroups.type, null );
        }
        
        /**
         * Forwards the options untouched to the loader, so their settings apply to the created
         * instance.
         */
        public static de.calnelix.ermtxmlSchema.UniqueGroups newInstance( XmlOptions options ) {
          return (de.calnelix.ermtxmlSchema.UniqueGroups) XmlBeans.getContextTypeLoader().newInstance( de.calnelix.ermtxmlSchema.UniqueGroups.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static de.calnelix.ermtxmlSchema.UniqueGroups parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Treats the string as a complete XML text for type. Bad XML or unreadable content
          // raises XmlException, and a result of another interface would make the cast throw
          // ClassCastException.
          return (de.calnelix.ermtxmlSchema.UniqueGroups) XmlBeans.getContextTypeLoader().parse( xmlAsString, de.calnelix.ermtxmlSchema.UniqueGroups.type, null );
        }
        
        /**
         * Adds caller options to the string parse. Null means the same as the one-argument call,
         * which passes null itself.
         */
        public static de.calnelix.ermtxmlSchema.UniqueGroups parse(java.lang.String xmlAsString, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtxmlSchema.UniqueGroups) XmlBeans.getContextTypeLoader().parse( xmlAsString, de.calnelix.ermtxmlSchema.UniqueGroups.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static de.calnelix.ermtxmlSchema.UniqueGroups parse(File file) throws org.apache.xmlbeans.XmlException, IOException {
          // Loads from a file. Content errors raise XmlException, and opening or reading failures
          // raise IOException.
          return (de.calnelix.ermtxmlSchema.UniqueGroups) XmlBeans.getContextTypeLoader().parse( file, de.calnelix.ermtxmlSchema.UniqueGroups.type, null );
        }
        
        public static de.calnelix.ermtxmlSchema.UniqueGroups parse(File file, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException {
          return (de.calnelix.ermtxmlSchema.UniqueGroups) XmlBeans.getContextTypeLoader().parse( file, de.calnelix.ermtxmlSchema.UniqueGroups.type, options );
        }
        
        /** @param u the URL from which to load an xml document */
        public static de.calnelix.ermtxmlSchema.UniqueGroups parse(java.net.URL u) throws org.apache.xmlbeans.XmlException, IOException {
          // Loads from a URL. Access failures surface as IOException, and content problems as
          // XmlException.
          return (de.calnelix.ermtxmlSchema.UniqueGroups) XmlBeans.getContextTypeLoader().parse( u, de.calnelix.ermtxmlSchema.UniqueGroups.type, null );
        }
        
        public static de.calnelix.ermtxmlSchema.UniqueGroups parse(java.net.URL u, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException {
          return (de.calnelix.ermtxmlSchema.UniqueGroups) XmlBeans.getContextTypeLoader().parse( u, de.calnelix.ermtxmlSchema.UniqueGroups.type, options );
        }
        
        /** @param is the InputStream from which to load an xml document */
        public static de.calnelix.ermtxmlSchema.UniqueGroups parse(java.io.InputStream is) throws org.apache.xmlbeans.XmlException, IOException {
          // Reads bytes, so the parser has to detect the character encoding. The Reader overloads
          // take characters that are already decoded.
          return (de.calnelix.ermtxmlSchema.UniqueGroups) XmlBeans.getContextTypeLoader().parse( is, de.calnelix.ermtxmlSchema.UniqueGroups.type, null );
        }
        
        public static de.calnelix.ermtxmlSchema.UniqueGroups parse(java.io.InputStream is, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException {
          return (de.calnelix.ermtxmlSchema.UniqueGroups) XmlBeans.getContextTypeLoader().parse( is, de.calnelix.ermtxmlSchema.UniqueGroups.type, options );
        }
        
        /** @param r the Reader from which to load an xml document */
        public static de.calnelix.ermtxmlSchema.UniqueGroups parse(java.io.Reader r) throws org.apache.xmlbeans.XmlException, IOException {
          // Reads characters already decoded by the caller's Reader. Read failures are declared as
          // IOException.
          return (de.calnelix.ermtxmlSchema.UniqueGroups) XmlBeans.getContextTypeLoader().parse( r, de.calnelix.ermtxmlSchema.UniqueGroups.type, null );
        }
        
        public static de.calnelix.ermtxmlSchema.UniqueGroups parse(java.io.Reader r, XmlOptions options) throws org.apache.xmlbeans.XmlException, IOException {
          return (de.calnelix.ermtxmlSchema.UniqueGroups) XmlBeans.getContextTypeLoader().parse( r, de.calnelix.ermtxmlSchema.UniqueGroups.type, options );
        }
        
        /** @param sr an XMLStreamReader from which to load an xml document */
        public static de.calnelix.ermtxmlSchema.UniqueGroups parse(javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Reads from a StAX XMLStreamReader and declares only XmlException.
          return (de.calnelix.ermtxmlSchema.UniqueGroups) XmlBeans.getContextTypeLoader().parse( sr, de.calnelix.ermtxmlSchema.UniqueGroups.type, null );
        }
        
        public static de.calnelix.ermtxmlSchema.UniqueGroups parse(javax.xml.stream.XMLStreamReader sr, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtxmlSchema.UniqueGroups) XmlBeans.getContextTypeLoader().parse( sr, de.calnelix.ermtxmlSchema.UniqueGroups.type, options );
        }
        
        /** @param node a Node from which to load an xml document */
        public static de.calnelix.ermtxmlSchema.UniqueGroups parse(org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Reads from an existing DOM node instead of serialized text, and declares only
          // XmlException.
          return (de.calnelix.ermtxmlSchema.UniqueGroups) XmlBeans.getContextTypeLoader().parse( node, de.calnelix.ermtxmlSchema.UniqueGroups.type, null );
        }
        
        public static de.calnelix.ermtxmlSchema.UniqueGroups parse(org.w3c.dom.Node node, XmlOptions options) throws org.apache.xmlbeans.XmlException {
          return (de.calnelix.ermtxmlSchema.UniqueGroups) XmlBeans.getContextTypeLoader().parse( node, de.calnelix.ermtxmlSchema.UniqueGroups.type, options );
        }
        
        /**
         * Reads through the XMLBeans XMLInputStream event API. Failures of that stream are
         * declared as XMLStreamException.
         */
        public static de.calnelix.ermtxmlSchema.UniqueGroups parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (de.calnelix.ermtxmlSchema.UniqueGroups) XmlBeans.getContextTypeLoader().parse( xis, de.calnelix.ermtxmlSchema.UniqueGroups.type, null );
        }
        
        public static de.calnelix.ermtxmlSchema.UniqueGroups parse(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (de.calnelix.ermtxmlSchema.UniqueGroups) XmlBeans.getContextTypeLoader().parse( xis, de.calnelix.ermtxmlSchema.UniqueGroups.type, options );
        }
        
        /**
         * Returns a wrapper instead of a parsed object: events pulled through it are validated
         * against type, so streamed content can be checked without building a UniqueGroups.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, de.calnelix.ermtxmlSchema.UniqueGroups.type, null );
        }
        
        /**
         * The options variant of the validating wrapper. Null makes it behave like the
         * one-argument form.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xis, XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, de.calnelix.ermtxmlSchema.UniqueGroups.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * Gets array of all "uniqueness" elements
     */
    de.calnelix.ermtxmlSchema.Uniqueness[] getUniquenessArray();
    
    /**
     * Gets ith "uniqueness" element
     */
    de.calnelix.ermtxmlSchema.Uniqueness getUniquenessArray(int i);
    
    /**
     * Returns number of "uniqueness" element
     */
    int sizeOfUniquenessArray();
    
    /**
     * Sets array of all "uniqueness" element
     */
    void setUniquenessArray(de.calnelix.ermtxmlSchema.Uniqueness[] uniquenessArray);
    
    /**
     * Sets ith "uniqueness" element
     */
    void setUniquenessArray(int i, de.calnelix.ermtxmlSchema.Uniqueness uniqueness);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "uniqueness" element
     */
    de.calnelix.ermtxmlSchema.Uniqueness insertNewUniqueness(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "uniqueness" element
     */
    de.calnelix.ermtxmlSchema.Uniqueness addNewUniqueness();
    
    /**
     * Removes the ith "uniqueness" element
     */
    void removeUniqueness(int i);
}
