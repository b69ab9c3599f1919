/*
 * Defines the typed XML binding for a document whose root element is targetdefinitions, plus a
 * nested interface for that element, which holds an ordered list of definition children and a
 * target attribute. Callers get a document from the outer Factory, either empty from newInstance
 * or filled by one of the parse overloads, then reach the root element through
 * getTargetdefinitions or create it with addNewTargetdefinitions. Each Factory method passes its
 * input and the static type field to the context type loader and casts the result back to this
 * interface, so that field decides which schema type is built.
 */
package de.calnelix.ermtConfigurationSchema;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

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
 * Accessors on this interface read and write the XML that an instance is bound to, so a change
 * made through a setter shows up when that XML is saved or read again.
 */
public interface TargetdefinitionsDocument extends XmlObject
{
    /**
     * Resolved once, when the interface is first initialized, by looking up a handle in the schema
     * type system visible to this interface's own class loader; the factories pass this object so
     * that parsing and creation yield the document type rather than the nested Targetdefinitions
     * type.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(TargetdefinitionsDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sC6A9989F683B19FC9F33E9CA26736AC8").resolveHandle("targetdefinitions03cedoctype");
    
    /**
     * Gets the "targetdefinitions" element
     */
    TargetdefinitionsDocument.Targetdefinitions getTargetdefinitions();
    
    /**
     * Sets the "targetdefinitions" element
     */
    void setTargetdefinitions(TargetdefinitionsDocument.Targetdefinitions targetdefinitions);
    
    /**
     * Appends and returns a new empty "targetdefinitions" element
     */
    TargetdefinitionsDocument.Targetdefinitions addNewTargetdefinitions();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * The new document has no targetdefinitions element yet; addNewTargetdefinitions creates
         * it.
         */
        public static TargetdefinitionsDocument newInstance() {
          // A null options argument means defaults; the loader comes from the current thread's
          // context class loader on every call, while the type field was resolved through this
          // interface's class loader.
          return (TargetdefinitionsDocument) XmlBeans.getContextTypeLoader().newInstance( TargetdefinitionsDocument.type, null );
        }
        
        public static TargetdefinitionsDocument newInstance(XmlOptions options) {
          return (TargetdefinitionsDocument) XmlBeans.getContextTypeLoader().newInstance( TargetdefinitionsDocument.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static TargetdefinitionsDocument parse(java.lang.String xmlAsString) throws XmlException {
          // The string is XML text, not a file path; text that is malformed or whose root doesn't
          // fit this document type ends in XmlException.
          return (TargetdefinitionsDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, TargetdefinitionsDocument.type, null );
        }
        
        public static TargetdefinitionsDocument parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          // Passing null for options gives the same result as the single-argument overload, which
          // passes null itself.
          return (TargetdefinitionsDocument) XmlBeans.getContextTypeLoader().parse( xmlAsString, TargetdefinitionsDocument.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static TargetdefinitionsDocument parse(File file) throws XmlException, IOException {
          // File read problems surface as IOException, kept apart from XmlException for content
          // the loader won't accept.
          return (TargetdefinitionsDocument) XmlBeans.getContextTypeLoader().parse( file, TargetdefinitionsDocument.type, null );
        }
        
        public static TargetdefinitionsDocument parse(File file, XmlOptions options) throws XmlException, IOException {
          return (TargetdefinitionsDocument) XmlBeans.getContextTypeLoader().parse( file, TargetdefinitionsDocument.type, options );
        }
        
        public static TargetdefinitionsDocument parse(java.net.URL u) throws XmlException, IOException {
          // The loader fetches what the URL points to, so fetch or access errors arrive as
          // IOException.
          return (TargetdefinitionsDocument) XmlBeans.getContextTypeLoader().parse( u, TargetdefinitionsDocument.type, null );
        }
        
        public static TargetdefinitionsDocument parse(java.net.URL u, XmlOptions options) throws XmlException, IOException {
          return (TargetdefinitionsDocument) XmlBeans.getContextTypeLoader().parse( u, TargetdefinitionsDocument.type, options );
        }
        
        public static TargetdefinitionsDocument parse(InputStream is) throws XmlException, IOException {
          // Takes raw bytes, so character decoding is left to the XML parser, unlike the Reader
          // overloads below.
          return (TargetdefinitionsDocument) XmlBeans.getContextTypeLoader().parse( is, TargetdefinitionsDocument.type, null );
        }
        
        public static TargetdefinitionsDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (TargetdefinitionsDocument) XmlBeans.getContextTypeLoader().parse( is, TargetdefinitionsDocument.type, options );
        }
        
        public static TargetdefinitionsDocument parse(Reader r) throws XmlException, IOException {
          // The Reader supplies characters that are already decoded, so the encoding named in an
          // XML declaration does not control how the text is read.
          return (TargetdefinitionsDocument) XmlBeans.getContextTypeLoader().parse( r, TargetdefinitionsDocument.type, null );
        }
        
        public static TargetdefinitionsDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (TargetdefinitionsDocument) XmlBeans.getContextTypeLoader().parse( r, TargetdefinitionsDocument.type, options );
        }
        
        public static TargetdefinitionsDocument parse(XMLStreamReader sr) throws XmlException {
          // Builds the document from the events of a StAX reader that the caller has opened.
          return (TargetdefinitionsDocument) XmlBeans.getContextTypeLoader().parse( sr, TargetdefinitionsDocument.type, null );
        }
        
        public static TargetdefinitionsDocument parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (TargetdefinitionsDocument) XmlBeans.getContextTypeLoader().parse( sr, TargetdefinitionsDocument.type, options );
        }
        
        public static TargetdefinitionsDocument parse(Node node) throws XmlException {
          // Lets XML already held as a DOM tree be typed without the caller first writing it out
          // as text.
          return (TargetdefinitionsDocument) XmlBeans.getContextTypeLoader().parse( node, TargetdefinitionsDocument.type, null );
        }
        
        public static TargetdefinitionsDocument parse(Node node, XmlOptions options) throws XmlException {
          return (TargetdefinitionsDocument) XmlBeans.getContextTypeLoader().parse( node, TargetdefinitionsDocument.type, options );
        }
        
        public static TargetdefinitionsDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Uses the XmlBeans XMLInputStream event type instead of StAX, which is why it also
          // declares the XmlBeans XMLStreamException.
          return (TargetdefinitionsDocument) XmlBeans.getContextTypeLoader().parse( xis, TargetdefinitionsDocument.type, null );
        }
        
        public static TargetdefinitionsDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (TargetdefinitionsDocument) XmlBeans.getContextTypeLoader().parse( xis, TargetdefinitionsDocument.type, options );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Builds no document; it returns a stream that checks the events read through it against
          // this document type, so validation happens while the caller consumes them.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, TargetdefinitionsDocument.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          // Options may carry validation settings; null behaves like the one-argument form.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, TargetdefinitionsDocument.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
    
    /**
     * An XML targetdefinitions element.
     *
     * This is a complex type.
     */
    public interface Targetdefinitions extends XmlObject
    {
        /**
         * Resolved from the same type system as the document's type field but through its own
         * handle, so this SchemaType describes the element's definition children and target
         * attribute rather than the whole document.
         */
        public static final SchemaType type = (SchemaType)
            XmlBeans.typeSystemForClassLoader(Targetdefinitions.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sC6A9989F683B19FC9F33E9CA26736AC8").resolveHandle("targetdefinitions7433elemtype");
        
        /**
         * Gets array of all "definition" elements
         */
        Definition[] getDefinitionArray();
        
        /**
         * Gets ith "definition" element
         */
        Definition getDefinitionArray(int i);
        
        /**
         * Returns number of "definition" element
         */
        int sizeOfDefinitionArray();
        
        /**
         * Sets array of all "definition" element
         */
        void setDefinitionArray(Definition[] array);
        
        /**
         * Sets ith "definition" element
         */
        void setDefinitionArray(int i, Definition definition);
        
        /**
         * Inserts and returns a new empty value (as xml) as the ith "definition" element
         */
        Definition insertNewDefinition(int i);
        
        /**
         * Appends and returns a new empty value (as xml) as the last "definition" element
         */
        Definition addNewDefinition();
        
        /**
         * Removes the ith "definition" element
         */
        void removeDefinition(int i);
        
        /**
         * Gets the "target" attribute
         */
        java.lang.String getTarget();
        
        /**
         * Gets (as xml) the "target" attribute
         */
        org.apache.xmlbeans.XmlString xgetTarget();
        
        /**
         * Sets the "target" attribute
         */
        void setTarget(java.lang.String target);
        
        /**
         * Sets (as xml) the "target" attribute
         */
        void xsetTarget(org.apache.xmlbeans.XmlString target);
        
        /**
         * A factory class with static methods for creating instances
         * of this type.
         */
        
        public static final class Factory
        {
            /**
             * Offers creation only, with no parse overloads, so an element read from XML is
             * reached through TargetdefinitionsDocument.Factory and then getTargetdefinitions.
             */
            public static TargetdefinitionsDocument.Targetdefinitions newInstance() {
              // Returns a standalone element of this type with no definition children and no
              // target attribute set yet.
              return (TargetdefinitionsDocument.Targetdefinitions) XmlBeans.getContextTypeLoader().newInstance( TargetdefinitionsDocument.Targetdefinitions.type, null );
            }
            
            public static TargetdefinitionsDocument.Targetdefinitions newInstance(XmlOptions options) {
              // Differs from the form above only in passing the caller's options along with the
              // element type.
              return (TargetdefinitionsDocument.Targetdefinitions) XmlBeans.getContextTypeLoader().newInstance( TargetdefinitionsDocument.Targetdefinitions.type, options );
            }
            
            private Factory() { } // No instance of this class allowed
        }
    }
}
