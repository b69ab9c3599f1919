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
 * An XML checkConstraint.
 *
 * This is a complex type.
 */
public interface CheckConstraint extends XmlObject
{
    /**
     * The handle names the checkConstraint complex type, not a document type, from the same type
     * system as the other interfaces in this package. Resolution happens once, when the interface
     * is initialized.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(CheckConstraint.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sBC11EC39BC6B31B96ECB146561CA9F4C").resolveHandle("checkconstraint5f29type");
    
    /**
     * Gets the "create" element
     */
    Action getCreate();
    
    /**
     * True if has "create" element
     */
    boolean isSetCreate();
    
    /**
     * Sets the "create" element
     */
    void setCreate(Action create);
    
    /**
     * Appends and returns a new empty "create" element
     */
    Action addNewCreate();
    
    /**
     * Unsets the "create" element
     */
    void unsetCreate();
    
    /**
     * Gets the "modify" element
     */
    Action getModify();
    
    /**
     * True if has "modify" element
     */
    boolean isSetModify();
    
    /**
     * Sets the "modify" element
     */
    void setModify(Action modify);
    
    /**
     * Appends and returns a new empty "modify" element
     */
    Action addNewModify();
    
    /**
     * Unsets the "modify" element
     */
    void unsetModify();
    
    /**
     * Gets the "delete" element
     */
    Action getDelete();
    
    /**
     * True if has "delete" element
     */
    boolean isSetDelete();
    
    /**
     * Sets the "delete" element
     */
    void setDelete(Action delete);
    
    /**
     * Appends and returns a new empty "delete" element
     */
    Action addNewDelete();
    
    /**
     * Unsets the "delete" element
     */
    void unsetDelete();
    
    /**
     * Gets the "name" attribute
     */
    java.lang.String getName();
    
    /**
     * Gets (as xml) the "name" attribute
     */
    Name xgetName();
    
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
    void xsetName(Name name);
    
    /**
     * Unsets the "name" attribute
     */
    void unsetName();
    
    /**
     * Factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates a new empty instance. None of the optional create, modify and delete elements or
         * the name attribute is set until it is added or assigned.
         */
        public static CheckConstraint newInstance() {
          return (CheckConstraint) XmlBeans.getContextTypeLoader().newInstance( type, null );
        }
        
        /**
         * With null options, as in the no-argument overload, the loader's defaults apply.
         */
        public static CheckConstraint newInstance(XmlOptions options) {
          return (CheckConstraint) XmlBeans.getContextTypeLoader().newInstance( type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static CheckConstraint parse(java.lang.String xmlAsString) throws XmlException {
          // The input is read as content of the checkConstraint complex type. Content that does
          // not parse as XML raises XmlException.
          return (CheckConstraint) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
        }
        
        public static CheckConstraint parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (CheckConstraint) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static CheckConstraint parse(File file) throws XmlException, IOException {
          // Overloads that take a file, URL, stream or reader may also throw IOException when
          // reading fails.
          return (CheckConstraint) XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        public static CheckConstraint parse(File file, XmlOptions options) throws XmlException, IOException {
          return (CheckConstraint) XmlBeans.getContextTypeLoader().parse( file, type, options );
        }
        
        public static CheckConstraint parse(URL u) throws XmlException, IOException {
          return (CheckConstraint) XmlBeans.getContextTypeLoader().parse( u, type, null );
        }
        
        public static CheckConstraint parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (CheckConstraint) XmlBeans.getContextTypeLoader().parse( u, type, options );
        }
        
        public static CheckConstraint parse(InputStream is) throws XmlException, IOException {
          return (CheckConstraint) XmlBeans.getContextTypeLoader().parse( is, type, null );
        }
        
        public static CheckConstraint parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (CheckConstraint) XmlBeans.getContextTypeLoader().parse( is, type, options );
        }
        
        public static CheckConstraint parse(Reader r) throws XmlException, IOException {
          return (CheckConstraint) XmlBeans.getContextTypeLoader().parse( r, type, null );
        }
        
        public static CheckConstraint parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (CheckConstraint) XmlBeans.getContextTypeLoader().parse( r, type, options );
        }
        
        /**
         * This overload reads from a javax.xml.stream reader and throws only XmlException.
         */
        public static CheckConstraint parse(XMLStreamReader sr) throws XmlException {
          return (CheckConstraint) XmlBeans.getContextTypeLoader().parse( sr, type, null );
        }
        
        public static CheckConstraint parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (CheckConstraint) XmlBeans.getContextTypeLoader().parse( sr, type, options );
        }
        
        /**
         * This overload parses an existing DOM node as the checkConstraint type.
         */
        public static CheckConstraint parse(Node node) throws XmlException {
          return (CheckConstraint) XmlBeans.getContextTypeLoader().parse( node, type, null );
        }
        
        public static CheckConstraint parse(Node node, XmlOptions options) throws XmlException {
          return (CheckConstraint) XmlBeans.getContextTypeLoader().parse( node, type, options );
        }
        
        /**
         * This overload reads from the older xmlbeans XMLInputStream, whose errors surface as that
         * package's XMLStreamException.
         */
        public static CheckConstraint parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (CheckConstraint) XmlBeans.getContextTypeLoader().parse( xis, type, null );
        }
        
        public static CheckConstraint parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (CheckConstraint) XmlBeans.getContextTypeLoader().parse( xis, type, options );
        }
        
        /**
         * Returns a stream that validates events against the checkConstraint type as they are
         * read, without building an object.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );
        }
        
        /**
         * The private constructor keeps Factory static-only.
         */
        private Factory() { } // No instance of this class allowed
    }
}
