/*
 * Defines a typed XML binding for content carrying one optional string attribute named token,
 * readable and writable both as a plain String and as an XmlString, with isSetToken and unsetToken
 * to test for and remove it. The Factory creates an empty instance or parses one from text, a
 * file, a URL, a byte stream, a reader, StAX, DOM or an XmlBeans event stream. Each factory method
 * passes the static type field to the context type loader and casts what it returns to this
 * interface.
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
 * getToken yields the attribute's text while xgetToken yields it as an XmlString; isSetToken tells
 * an absent attribute apart from a present one, and unsetToken removes it so that isSetToken turns
 * false.
 */
public interface TokenAttribute extends XmlObject
{
    /**
     * Resolved once on first use of the interface, from the type system visible to this
     * interface's class loader; its handle differs from the handles used by the other bindings in
     * this package, and that difference is what makes the factories below produce this type.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(TokenAttribute.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sC6A9989F683B19FC9F33E9CA26736AC8").resolveHandle("tokenb216attrtypetype");
    
    /**
     * Gets the "token" attribute
     */
    java.lang.String getToken();
    
    /**
     * Gets (as xml) the "token" attribute
     */
    org.apache.xmlbeans.XmlString xgetToken();
    
    /**
     * True if has "token" attribute
     */
    boolean isSetToken();
    
    /**
     * Sets the "token" attribute
     */
    void setToken(java.lang.String token);
    
    /**
     * Sets (as xml) the "token" attribute
     */
    void xsetToken(org.apache.xmlbeans.XmlString token);
    
    /**
     * Unsets the "token" attribute
     */
    void unsetToken();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static TokenAttribute newInstance() {
          // Returns an instance with no token attribute set; null stands for default options.
          return (TokenAttribute) XmlBeans.getContextTypeLoader().newInstance( TokenAttribute.type, null );
        }
        
        public static TokenAttribute newInstance(XmlOptions options) {
          return (TokenAttribute) XmlBeans.getContextTypeLoader().newInstance( TokenAttribute.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static TokenAttribute parse(java.lang.String xmlAsString) throws XmlException {
          // Parses XML text against this type; content the loader rejects is reported as
          // XmlException.
          return (TokenAttribute) XmlBeans.getContextTypeLoader().parse( xmlAsString, TokenAttribute.type, null );
        }
        
        public static TokenAttribute parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (TokenAttribute) XmlBeans.getContextTypeLoader().parse( xmlAsString, TokenAttribute.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static TokenAttribute parse(File file) throws XmlException, IOException {
          // The loader reads the file, so a missing or unreadable file gives IOException.
          return (TokenAttribute) XmlBeans.getContextTypeLoader().parse( file, TokenAttribute.type, null );
        }
        
        public static TokenAttribute parse(File file, XmlOptions options) throws XmlException, IOException {
          return (TokenAttribute) XmlBeans.getContextTypeLoader().parse( file, TokenAttribute.type, options );
        }
        
        public static TokenAttribute parse(java.net.URL u) throws XmlException, IOException {
          // The loader fetches what the URL points to, so fetch failures come back as IOException.
          return (TokenAttribute) XmlBeans.getContextTypeLoader().parse( u, TokenAttribute.type, null );
        }
        
        public static TokenAttribute parse(java.net.URL u, XmlOptions options) throws XmlException, IOException {
          return (TokenAttribute) XmlBeans.getContextTypeLoader().parse( u, TokenAttribute.type, options );
        }
        
        public static TokenAttribute parse(InputStream is) throws XmlException, IOException {
          // Works on raw bytes, leaving character decoding to the XML parser.
          return (TokenAttribute) XmlBeans.getContextTypeLoader().parse( is, TokenAttribute.type, null );
        }
        
        public static TokenAttribute parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (TokenAttribute) XmlBeans.getContextTypeLoader().parse( is, TokenAttribute.type, options );
        }
        
        public static TokenAttribute parse(Reader r) throws XmlException, IOException {
          // Works on characters the Reader has already decoded.
          return (TokenAttribute) XmlBeans.getContextTypeLoader().parse( r, TokenAttribute.type, null );
        }
        
        public static TokenAttribute parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (TokenAttribute) XmlBeans.getContextTypeLoader().parse( r, TokenAttribute.type, options );
        }
        
        public static TokenAttribute parse(XMLStreamReader sr) throws XmlException {
          return (TokenAttribute) XmlBeans.getContextTypeLoader().parse( sr, TokenAttribute.type, null );
        }
        
        public static TokenAttribute parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (TokenAttribute) XmlBeans.getContextTypeLoader().parse( sr, TokenAttribute.type, options );
        }
        
        public static TokenAttribute parse(Node node) throws XmlException {
          // Types an existing DOM node as this type without the caller first writing it out as
          // text.
          return (TokenAttribute) XmlBeans.getContextTypeLoader().parse( node, TokenAttribute.type, null );
        }
        
        public static TokenAttribute parse(Node node, XmlOptions options) throws XmlException {
          return (TokenAttribute) XmlBeans.getContextTypeLoader().parse( node, TokenAttribute.type, options );
        }
        
        public static TokenAttribute parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Reads the XmlBeans event stream type, hence the extra XMLStreamException from that
          // package.
          return (TokenAttribute) XmlBeans.getContextTypeLoader().parse( xis, TokenAttribute.type, null );
        }
        
        public static TokenAttribute parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (TokenAttribute) XmlBeans.getContextTypeLoader().parse( xis, TokenAttribute.type, options );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Builds no instance; it returns a wrapping stream that validates events against this
          // type as the caller reads them.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, TokenAttribute.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          // Same validation with caller-supplied options; passing null matches the one-argument
          // form.
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, TokenAttribute.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
