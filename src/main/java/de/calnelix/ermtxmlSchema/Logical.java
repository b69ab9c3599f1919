/*
 * Binds an XML complex type to Java through XmlBeans; the type has a "type" attribute, whose
 * values come from LogicalContext.Enum, and a string "domain" attribute. The static type field is
 * worked out once, when the interface is initialised. It takes the class loader of Logical, which
 * LogicalClassHelper looks up and caches, asks XmlBeans for the compiled type system of that name,
 * and resolves this type's handle in it. Every Factory method then passes that SchemaType to the
 * context type loader. So each instance is created, parsed or validated against this one schema
 * type and cast back to Logical.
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
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML logical complex type.
 */
public interface Logical extends XmlObject
{
    /**
     * On first use the conditional stores the class in LogicalClassHelper.logicalClass, so later
     * reads skip Class.forName. The helper turns a missing class into a NoClassDefFoundError
     * instead of a checked exception, so a broken setup stops the interface from initialising.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
            (LogicalClassHelper.logicalClass == null
                    ? (LogicalClassHelper.logicalClass = LogicalClassHelper.loadClass("de.calnelix.ermtxmlSchema.Logical"))
                    : LogicalClassHelper.logicalClass).getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sBC11EC39BC6B31B96ECB146561CA9F4C").resolveHandle("logicalbba5type");
    
    /**
     * Gets the "type" attribute
     */
    de.calnelix.ermtxmlSchema.LogicalContext.Enum getType();
    
    /**
     * Gets (as xml) the "type" attribute
     */
    de.calnelix.ermtxmlSchema.LogicalContext xgetType();
    
    /**
     * Sets the "type" attribute
     */
    void setType(de.calnelix.ermtxmlSchema.LogicalContext.Enum type);
    
    /**
     * Sets (as xml) the "type" attribute
     */
    void xsetType(de.calnelix.ermtxmlSchema.LogicalContext type);
    
    /**
     * Gets the "domain" attribute
     */
    java.lang.String getDomain();
    
    /**
     * Gets (as xml) the "domain" attribute
     */
    XmlString xgetDomain();
    
    /**
     * Sets the "domain" attribute
     */
    void setDomain(java.lang.String domain);
    
    /**
     * Sets (as xml) the "domain" attribute
     */
    void xsetDomain(XmlString domain);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates a new, empty Logical whose "type" and "domain" attributes are not yet set, bound
         * to Logical.type.
         */
        public static Logical newInstance() {
          return (Logical) XmlBeans.getContextTypeLoader().newInstance(Logical.type, null);
        }
        
        /**
         * Passes the caller's options to the loader unchanged; each overload without options below
         * makes the same call with null in their place.
         */
        public static Logical newInstance(XmlOptions options) {
          return (Logical) XmlBeans.getContextTypeLoader().newInstance(Logical.type, options);
        }
        
        /** @param xmlAsString the string value to parse */
        public static Logical parse(java.lang.String xmlAsString) throws XmlException {
          // Parses a complete XML text against Logical.type; the loader reports malformed or
          // unreadable input as an XmlException.
          return (Logical) XmlBeans.getContextTypeLoader().parse(xmlAsString, Logical.type, null);
        }
        
        public static Logical parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (Logical) XmlBeans.getContextTypeLoader().parse(xmlAsString, Logical.type, options);
        }
        
        /** @param file the file from which to load an xml document */
        public static Logical parse(File file) throws XmlException, IOException {
          // The File, URL, InputStream and Reader variants also declare IOException, because here
          // the loader itself reads the source.
          return (Logical) XmlBeans.getContextTypeLoader().parse(file, Logical.type, null);
        }
        
        public static Logical parse(File file, XmlOptions options) throws XmlException, IOException {
          return (Logical) XmlBeans.getContextTypeLoader().parse(file, Logical.type, options);
        }
        
        public static Logical parse(URL u) throws XmlException, IOException {
          return (Logical) XmlBeans.getContextTypeLoader().parse(u, Logical.type, null);
        }
        
        public static Logical parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (Logical) XmlBeans.getContextTypeLoader().parse(u, Logical.type, options);
        }
        
        public static Logical parse(InputStream is) throws XmlException, IOException {
          return (Logical) XmlBeans.getContextTypeLoader().parse(is, Logical.type, null);
        }
        
        public static Logical parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (Logical) XmlBeans.getContextTypeLoader().parse(is, Logical.type, options);
        }
        
        public static Logical parse(Reader r) throws XmlException, IOException {
          return (Logical) XmlBeans.getContextTypeLoader().parse(r, Logical.type, null);
        }
        
        public static Logical parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (Logical) XmlBeans.getContextTypeLoader().parse(r, Logical.type, options);
        }
        
        /** @param sr an XMLStreamReader to dom parse from */
        public static Logical parse(XMLStreamReader sr) throws XmlException {
            // The XMLStreamReader variants use the standard javax.xml.stream reader, so unlike the
            // stream variants further down they declare only XmlException.
            return (Logical) XmlBeans.getContextTypeLoader().parse(sr, Logical.type, null);
        }
        
        public static Logical parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (Logical) XmlBeans.getContextTypeLoader().parse(sr, Logical.type, options);
        }
        
        /** @param node a DOM Node to dom parse from */
        public static Logical parse(Node node) throws XmlException {
              // Builds the Logical from an existing DOM node instead of reading text.
              return (Logical) XmlBeans.getContextTypeLoader().parse(node, Logical.type, null);
        }
        
        public static Logical parse(Node node, XmlOptions options) throws XmlException {
          return (Logical) XmlBeans.getContextTypeLoader().parse(node, Logical.type, options);
        }
        
        /**
         * The XMLInputStream variants use the XmlBeans stream API, so they declare its own
         * XMLStreamException next to XmlException.
         */
        public static Logical parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (Logical) XmlBeans.getContextTypeLoader().parse(xis, Logical.type, null);
        }
        
        public static Logical parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (Logical) XmlBeans.getContextTypeLoader().parse(xis, Logical.type, options);
        }
        
        /**
         * Wraps xis so that events read through the returned stream are validated against
         * Logical.type, without building a Logical object.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          //No special options
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, Logical.type, null);
        }
        
        /**
         * Same as the wrapper above, but with the caller's options passed to the loader for
         * validation.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, Logical.type, options);
        }
        
        private Factory() { } // No instance of this class allowed
    }
}
