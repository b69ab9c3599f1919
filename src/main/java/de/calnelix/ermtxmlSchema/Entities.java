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
 * An XML entities complex type.
 */
public interface Entities extends XmlObject
{
    /**
     * Resolved once, when the interface is first initialized. The class loader comes from this
     * interface's own class, so the compiled type system is found next to the generated classes
     * and not through whatever loader the caller uses. If the type system or handle cannot be
     * found, initialization fails and every later use of this interface fails with it.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
            (EntitiesClassHelper.entitiesClass == null
                    ? (EntitiesClassHelper.entitiesClass = EntitiesClassHelper.loadClass("de.calnelix.ermtxmlSchema.Entities"))
                    : EntitiesClassHelper.entitiesClass).getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sBC11EC39BC6B31B96ECB146561CA9F4C").resolveHandle("entitiesfe3btype");
    
    /**
     * Gets array of all "entity" elements
     */
    Entity[] getEntityArray();
    
    /**
     * Gets ith "entity" element
     */
    Entity getEntityArray(int i);
    
    /**
     * Returns number of "entity" element
     */
    int sizeOfEntityArray();
    
    /**
     * Sets array of all "entity" element
     */
    void setEntityArray(Entity[] entityArray);
    
    /**
     * Sets ith "entity" element
     */
    void setEntityArray(int i, Entity entity);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "entity" element
     */
    Entity insertNewEntity(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "entity" element
     */
    Entity addNewEntity();
    
    /**
     * Removes the ith "entity" element
     */
    void removeEntity(int i);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty, unattached instance of this type with default options.
         */
        public static Entities newInstance() {
          return (Entities) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }
        
        /**
         * Same as newInstance() but with caller-supplied options; null behaves like the
         * no-argument form.
         */
        public static Entities newInstance(XmlOptions options) {
          return (Entities) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }
        
        /** @param xmlAsString the string value to parse */
        public static Entities parse(java.lang.String xmlAsString) throws XmlException {
          // Parses the whole string as a document of this type. Malformed XML raises XmlException.
          return (Entities) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }
        
        /**
         * Options may change parsing, for example to set a document type or error listener; null
         * means defaults.
         */
        public static Entities parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (Entities) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }
        
        /** @param file the file from which to load an xml document */
        public static Entities parse(File file) throws XmlException, IOException {
          // Reads the file from disk; I/O failures surface as IOException, bad content as
          // XmlException.
          return (Entities) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }
        
        /**
         * File variant with options; null options means defaults.
         */
        public static Entities parse(File file, XmlOptions options) throws XmlException, IOException {
          return (Entities) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }
        
        /**
         * Opens and reads the URL; network or access failures surface as IOException.
         */
        public static Entities parse(URL u) throws XmlException, IOException {
          return (Entities) XmlBeans.getContextTypeLoader().parse(u, type, null);
        }
        
        /**
         * URL variant with options; null options means defaults.
         */
        public static Entities parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (Entities) XmlBeans.getContextTypeLoader().parse(u, type, options);
        }
        
        /**
         * The stream is read to its end.
         */
        public static Entities parse(InputStream is) throws XmlException, IOException {
          return (Entities) XmlBeans.getContextTypeLoader().parse(is, type, null);
        }
        
        /**
         * Stream variant with options; null options means defaults.
         */
        public static Entities parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (Entities) XmlBeans.getContextTypeLoader().parse(is, type, options);
        }
        
        /**
         * Character variant: no byte encoding is detected, the Reader already supplies characters.
         */
        public static Entities parse(Reader r) throws XmlException, IOException {
          return (Entities) XmlBeans.getContextTypeLoader().parse(r, type, null);
        }
        
        /**
         * Reader variant with options; null options means defaults.
         */
        public static Entities parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (Entities) XmlBeans.getContextTypeLoader().parse(r, type, options);
        }
        
        /** @param sr an XMLStreamReader to dom parse from */
        public static Entities parse(XMLStreamReader sr) throws XmlException {
            // Builds the object from the StAX reader's current position.
            return (Entities) XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }
        
        /**
         * StAX variant with options; null options means defaults.
         */
        public static Entities parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (Entities) XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }
        
        /** @param node a DOM Node to dom parse from */
        public static Entities parse(Node node) throws XmlException {
              // Builds the object from an existing DOM node.
              return (Entities) XmlBeans.getContextTypeLoader().parse(node, type, null);
        }
        
        /**
         * DOM variant with options; null options means defaults.
         */
        public static Entities parse(Node node, XmlOptions options) throws XmlException {
          return (Entities) XmlBeans.getContextTypeLoader().parse(node, type, options);
        }
        
        /**
         * Parses from the XMLBeans stream type, which also brings its own XMLStreamException.
         */
        public static Entities parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (Entities) XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }
        
        /**
         * XMLBeans stream variant with options; null options means defaults.
         */
        public static Entities parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (Entities) XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }
        
        /**
         * Wraps the stream so events are checked against this type as they are read.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          //No special options
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
        }
        
        /**
         * Validating wrapper with options; null options means defaults.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
        }
        
        /**
         * Private so the factory is used only through its static methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
