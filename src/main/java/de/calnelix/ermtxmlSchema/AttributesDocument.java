/*
 * Gives typed access to an XML document whose root holds one attributes element, on top of the
 * XmlBeans runtime. The static type field is resolved once, when the interface is initialized.
 * Every factory method hands that field to the context type loader, so the loader knows which
 * schema type to create, parse into or validate against. Callers get an instance through the
 * nested Factory, then read or replace the root through the accessors, or build the root in place
 * with addNewAttributes when starting from an empty document.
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
 * A document containing one attributes element.
 */
public interface AttributesDocument extends XmlObject
{
    /**
     * Looked up by handle in the compiled schema type system that is found through this
     * interface's own class loader, so the generated schema resources must be reachable from that
     * loader. Each factory method below reads this single value, so all instances made through
     * Factory share the same schema type.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(AttributesDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sBC11EC39BC6B31B96ECB146561CA9F4C").resolveHandle("attributes3095doctype");
    
    /**
     * Gets the "attributes" element
     */
    Attributes getAttributes();
    
    /**
     * Sets the "attributes" element
     */
    void setAttributes(Attributes attributes);
    
    /**
     * Appends and returns a new empty "attributes" element
     */
    Attributes addNewAttributes();
    
    /**
     * Factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty document of this type with default options, since null is passed for
         * the options. The root element is then built with addNewAttributes or setAttributes.
         */
        public static AttributesDocument newInstance() {
          return (AttributesDocument) XmlBeans.getContextTypeLoader().newInstance( type, null );
        }
        
        /**
         * Same as the no-argument form, but hands the given options to the loader; passing null
         * gives the no-argument behaviour.
         */
        public static AttributesDocument newInstance(XmlOptions options) {
          return (AttributesDocument) XmlBeans.getContextTypeLoader().newInstance( type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static AttributesDocument parse(java.lang.String xmlAsString) throws XmlException {
          // Parses the text as a document of this type with default options. The cast relies on
          // the loader returning an instance of the given type, and malformed XML is reported as
          // XmlException.
          return (AttributesDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
        }
        
        public static AttributesDocument parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (AttributesDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static AttributesDocument parse(File file) throws XmlException, IOException {
          // Reads and parses the whole file through the loader. Failures to read the file surface
          // as IOException, and bad XML as XmlException.
          return (AttributesDocument) XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        public static AttributesDocument parse(File file, XmlOptions options) throws XmlException, IOException {
          return (AttributesDocument) XmlBeans.getContextTypeLoader().parse( file, type, options );
        }
        
        /**
         * Fetches the content behind the URL and parses it the same way as the file form.
         */
        public static AttributesDocument parse(URL u) throws XmlException, IOException {
          return (AttributesDocument) XmlBeans.getContextTypeLoader().parse( u, type, null );
        }
        
        public static AttributesDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (AttributesDocument) XmlBeans.getContextTypeLoader().parse( u, type, options );
        }
        
        public static AttributesDocument parse(InputStream is) throws XmlException, IOException {
          return (AttributesDocument) XmlBeans.getContextTypeLoader().parse( is, type, null );
        }
        
        public static AttributesDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (AttributesDocument) XmlBeans.getContextTypeLoader().parse( is, type, options );
        }
        
        /**
         * The Reader supplies already decoded characters, so an encoding named in the XML
         * declaration does not drive decoding here.
         */
        public static AttributesDocument parse(Reader r) throws XmlException, IOException {
          return (AttributesDocument) XmlBeans.getContextTypeLoader().parse( r, type, null );
        }
        
        public static AttributesDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (AttributesDocument) XmlBeans.getContextTypeLoader().parse( r, type, options );
        }
        
        public static AttributesDocument parse(XMLStreamReader sr) throws XmlException {
          return (AttributesDocument) XmlBeans.getContextTypeLoader().parse( sr, type, null );
        }
        
        public static AttributesDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (AttributesDocument) XmlBeans.getContextTypeLoader().parse( sr, type, options );
        }
        
        /**
         * Builds the document from an existing DOM node instead of from text.
         */
        public static AttributesDocument parse(Node node) throws XmlException {
          return (AttributesDocument) XmlBeans.getContextTypeLoader().parse( node, type, null );
        }
        
        public static AttributesDocument parse(Node node, XmlOptions options) throws XmlException {
          return (AttributesDocument) XmlBeans.getContextTypeLoader().parse( node, type, options );
        }
        
        /**
         * Accepts the older XmlBeans XMLInputStream interface, which can also raise its own
         * XMLStreamException.
         */
        public static AttributesDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (AttributesDocument) XmlBeans.getContextTypeLoader().parse( xis, type, null );
        }
        
        public static AttributesDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (AttributesDocument) XmlBeans.getContextTypeLoader().parse( xis, type, options );
        }
        
        /**
         * Instead of building an object, returns a stream that checks the events it passes on
         * against this document type while they are read.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
