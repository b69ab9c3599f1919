/*
 * Wraps a schema element that holds an ordered, repeatable list of checkconstraint children, each
 * one a CheckConstraint, on top of the XmlBeans runtime. Children are read, replaced, inserted,
 * appended and removed by zero-based index. sizeOfCheckconstraintArray gives the upper bound for
 * those indexes. The static type field identifies the schema type, and the nested Factory passes
 * it with every call to the context type loader, which creates, parses or validates instances.
 * Once obtained, an instance is edited in place through the array accessors rather than rebuilt.
 */
package de.calnelix.ermtxmlSchema;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML checkconstraints.
 *
 * This is a complex type.
 */
public interface CheckConstraints extends XmlObject
{
    /**
     * Looked up by handle in the schema type system loaded through this interface's class loader.
     * The type system name is the same one AttributesDocument uses, so both depend on the same
     * generated schema resources being on that loader's path.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(CheckConstraints.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sBC11EC39BC6B31B96ECB146561CA9F4C").resolveHandle("checkconstraints470etype");
    
    /**
     * Gets array of all "checkconstraint" elements
     */
    CheckConstraint[] getCheckconstraintArray();
    
    /**
     * Gets ith "checkconstraint" element
     */
    CheckConstraint getCheckconstraintArray(int i);
    
    /**
     * Returns number of "checkconstraint" element
     */
    int sizeOfCheckconstraintArray();
    
    /**
     * Sets array of all "checkconstraint" element
     */
    void setCheckconstraintArray(CheckConstraint[] checkconstraintArray);
    
    /**
     * Sets ith "checkconstraint" element
     */
    void setCheckconstraintArray(int i, CheckConstraint checkconstraint);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "checkconstraint" element
     */
    CheckConstraint insertNewCheckconstraint(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "checkconstraint" element
     */
    CheckConstraint addNewCheckconstraint();
    
    /**
     * Removes the ith "checkconstraint" element
     */
    void removeCheckconstraint(int i);
    
    /**
     * Factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty instance with default options and no checkconstraint children.
         * sizeOfCheckconstraintArray then returns 0, and addNewCheckconstraint appends the first
         * child at index 0.
         */
        public static CheckConstraints newInstance() {
          return (CheckConstraints) XmlBeans.getContextTypeLoader().newInstance( type, null );
        }
        
        /**
         * Passes the given options through to the loader; null gives the same result as the
         * no-argument form.
         */
        public static CheckConstraints newInstance(XmlOptions options) {
          return (CheckConstraints) XmlBeans.getContextTypeLoader().newInstance( type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static CheckConstraints parse(java.lang.String xmlAsString) throws XmlException {
          // Parses the text as content of this type with default options. Malformed XML raises
          // XmlException, and the cast relies on the loader producing an instance of this type.
          return (CheckConstraints) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
        }
        
        public static CheckConstraints parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (CheckConstraints) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static CheckConstraints parse(File file) throws XmlException, IOException {
          // Reads the whole file before parsing. Read failures surface as IOException, kept apart
          // from XmlException for bad XML.
          return (CheckConstraints) XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        public static CheckConstraints parse(File file, XmlOptions options) throws XmlException, IOException {
          return (CheckConstraints) XmlBeans.getContextTypeLoader().parse( file, type, options );
        }
        
        /**
         * Fetches and parses the content behind the URL. Network or read errors come back as
         * IOException, separately from parse errors.
         */
        public static CheckConstraints parse(URL u) throws XmlException, IOException {
          return (CheckConstraints) XmlBeans.getContextTypeLoader().parse( u, type, null );
        }
        
        public static CheckConstraints parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (CheckConstraints) XmlBeans.getContextTypeLoader().parse( u, type, options );
        }
        
        /**
         * Parses bytes from the stream, so the loader has to work out the character encoding
         * itself, unlike the Reader form.
         */
        public static CheckConstraints parse(InputStream is) throws XmlException, IOException {
          return (CheckConstraints) XmlBeans.getContextTypeLoader().parse( is, type, null );
        }
        
        public static CheckConstraints parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (CheckConstraints) XmlBeans.getContextTypeLoader().parse( is, type, options );
        }
        
        /**
         * The Reader hands over characters that are already decoded, so any encoding named in the
         * XML declaration does not affect decoding here.
         */
        public static CheckConstraints parse(Reader r) throws XmlException, IOException {
          return (CheckConstraints) XmlBeans.getContextTypeLoader().parse( r, type, null );
        }
        
        public static CheckConstraints parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (CheckConstraints) XmlBeans.getContextTypeLoader().parse( r, type, options );
        }
        
        /**
         * Parses from a StAX reader supplied by the caller; only XmlException is declared, with no
         * IOException.
         */
        public static CheckConstraints parse(XMLStreamReader sr) throws XmlException {
          return (CheckConstraints) XmlBeans.getContextTypeLoader().parse( sr, type, null );
        }
        
        public static CheckConstraints parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (CheckConstraints) XmlBeans.getContextTypeLoader().parse( sr, type, options );
        }
        
        /**
         * Builds the instance from an existing DOM node instead of from serialized text.
         */
        public static CheckConstraints parse(Node node) throws XmlException {
          return (CheckConstraints) XmlBeans.getContextTypeLoader().parse( node, type, null );
        }
        
        public static CheckConstraints parse(Node node, XmlOptions options) throws XmlException {
          return (CheckConstraints) XmlBeans.getContextTypeLoader().parse( node, type, options );
        }
        
        /**
         * Accepts the older XmlBeans XMLInputStream interface, which can also raise its own
         * XMLStreamException on top of XmlException.
         */
        public static CheckConstraints parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (CheckConstraints) XmlBeans.getContextTypeLoader().parse( xis, type, null );
        }
        
        public static CheckConstraints parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (CheckConstraints) XmlBeans.getContextTypeLoader().parse( xis, type, options );
        }
        
        /**
         * Returns a stream that checks events against this type as they pass through, rather than
         * building an object from them.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
        }
        
        /**
         * Same validating wrapper, with the given options forwarded to the loader.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
