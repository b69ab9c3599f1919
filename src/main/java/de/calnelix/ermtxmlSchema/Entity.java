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
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML entity complex type.
 */
public interface Entity extends XmlObject
{
    /**
     * Resolved once, at interface initialization, from the class loader of this interface, so the
     * type system bundled with the generated classes is used. Shares the same type system name as
     * Entities and Logical; only the handle differs. A missing type system or handle makes
     * initialization fail, and every later use fails too.
     */
    public static final SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(
            (EntityClassHelper.entityClass == null
                    ? (EntityClassHelper.entityClass = EntityClassHelper.loadClass("de.calnelix.ermtxmlSchema.Entity"))
                    : EntityClassHelper.entityClass).getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sBC11EC39BC6B31B96ECB146561CA9F4C").resolveHandle("entity5119type");
    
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
     * Gets the "uniquegroups" element
     */
    UniqueGroups getUniquegroups();
    
    /**
     * Sets the "uniquegroups" element
     */
    void setUniquegroups(UniqueGroups uniquegroups);
    
    /**
     * Appends and returns a new empty "uniquegroups" element
     */
    UniqueGroups addNewUniquegroups();
    
    /**
     * Gets the "referencedroles" element
     */
    ReferencedRoles getReferencedroles();
    
    /**
     * Sets the "referencedroles" element
     */
    void setReferencedroles(ReferencedRoles referencedroles);
    
    /**
     * Appends and returns a new empty "referencedroles" element
     */
    ReferencedRoles addNewReferencedroles();
    
    /**
     * Gets the "referencingroles" element
     */
    ReferencingRoles getReferencingroles();
    
    /**
     * Sets the "referencingroles" element
     */
    void setReferencingroles(ReferencingRoles referencingroles);
    
    /**
     * Appends and returns a new empty "referencingroles" element
     */
    ReferencingRoles addNewReferencingroles();
    
    /**
     * Gets the "checkconstraints" element
     */
    CheckConstraints getCheckconstraints();
    
    /**
     * Sets the "checkconstraints" element
     */
    void setCheckconstraints(CheckConstraints checkconstraints);
    
    /**
     * Appends and returns a new empty "checkconstraints" element
     */
    CheckConstraints addNewCheckconstraints();
    
    /**
     * Gets the "colors" element
     */
    Colors getColors();
    
    /**
     * Sets the "colors" element
     */
    void setColors(Colors colors);
    
    /**
     * Appends and returns a new empty "colors" element
     */
    Colors addNewColors();
    
    /**
     * Gets the "prescripts" element
     */
    PreScripts getPrescripts();
    
    /**
     * Sets the "prescripts" element
     */
    void setPrescripts(PreScripts prescripts);
    
    /**
     * Appends and returns a new empty "prescripts" element
     */
    PreScripts addNewPrescripts();
    
    /**
     * Gets the "postscripts" element
     */
    PostScripts getPostscripts();
    
    /**
     * Sets the "postscripts" element
     */
    void setPostscripts(PostScripts postscripts);
    
    /**
     * Appends and returns a new empty "postscripts" element
     */
    PostScripts addNewPostscripts();
    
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
     * Gets the "description" attribute
     */
    java.lang.String getDescription();
    
    /**
     * Gets (as xml) the "description" attribute
     */
    Description xgetDescription();
    
    /**
     * True if has "description" attribute
     */
    boolean isSetDescription();
    
    /**
     * Sets the "description" attribute
     */
    void setDescription(java.lang.String description);
    
    /**
     * Sets (as xml) the "description" attribute
     */
    void xsetDescription(Description description);
    
    /**
     * Unsets the "description" attribute
     */
    void unsetDescription();
    
    /**
     * Gets the "x" attribute
     */
    long getX();
    
    /**
     * Gets (as xml) the "x" attribute
     */
    XmlLong xgetX();
    
    /**
     * Sets the "x" attribute
     */
    void setX(long x);
    
    /**
     * Sets (as xml) the "x" attribute
     */
    void xsetX(XmlLong x);
    
    /**
     * Gets the "y" attribute
     */
    long getY();
    
    /**
     * Gets (as xml) the "y" attribute
     */
    XmlLong xgetY();
    
    /**
     * Sets the "y" attribute
     */
    void setY(long y);
    
    /**
     * Sets (as xml) the "y" attribute
     */
    void xsetY(XmlLong y);
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty, unattached Entity with default options; required elements and
         * attributes are not filled in.
         */
        public static Entity newInstance() {
          return (Entity) XmlBeans.getContextTypeLoader().newInstance(type, null);
        }
        
        /**
         * Same as newInstance() with caller options; null means defaults.
         */
        public static Entity newInstance(XmlOptions options) {
          return (Entity) XmlBeans.getContextTypeLoader().newInstance(type, options);
        }
        
        /** @param xmlAsString the string value to parse */
        public static Entity parse(java.lang.String xmlAsString) throws XmlException {
          // Parses the whole string as an Entity document; malformed XML raises XmlException.
          return (Entity) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, null);
        }
        
        /**
         * Options may change parsing; null means defaults.
         */
        public static Entity parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (Entity) XmlBeans.getContextTypeLoader().parse(xmlAsString, type, options);
        }
        
        /** @param file the file from which to load an xml document */
        public static Entity parse(File file) throws XmlException, IOException {
          // Reads the file; I/O failures give IOException, bad content gives XmlException.
          return (Entity) XmlBeans.getContextTypeLoader().parse(file, type, null);
        }
        
        /**
         * File variant with options; null means defaults.
         */
        public static Entity parse(File file, XmlOptions options) throws XmlException, IOException {
          return (Entity) XmlBeans.getContextTypeLoader().parse(file, type, options);
        }
        
        /**
         * Opens and reads the URL; access failures give IOException.
         */
        public static Entity parse(URL u) throws XmlException, IOException {
          return (Entity) XmlBeans.getContextTypeLoader().parse(u, type, null);
        }
        
        /**
         * URL variant with options; null means defaults.
         */
        public static Entity parse(URL u, XmlOptions options) throws XmlException, IOException {
          return (Entity) XmlBeans.getContextTypeLoader().parse(u, type, options);
        }
        
        /**
         * The stream is read to its end.
         */
        public static Entity parse(InputStream is) throws XmlException, IOException {
          return (Entity) XmlBeans.getContextTypeLoader().parse(is, type, null);
        }
        
        /**
         * Stream variant with options; null means defaults.
         */
        public static Entity parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (Entity) XmlBeans.getContextTypeLoader().parse(is, type, options);
        }
        
        /**
         * Characters come straight from the Reader; no encoding detection takes place.
         */
        public static Entity parse(Reader r) throws XmlException, IOException {
          return (Entity) XmlBeans.getContextTypeLoader().parse(r, type, null);
        }
        
        /**
         * Reader variant with options; null means defaults.
         */
        public static Entity parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (Entity) XmlBeans.getContextTypeLoader().parse(r, type, options);
        }
        
        /** @param sr an XMLStreamReader to dom parse from */
        public static Entity parse(XMLStreamReader sr) throws XmlException {
            // Builds the Entity from the StAX reader's current position.
            return (Entity) XmlBeans.getContextTypeLoader().parse(sr, type, null);
        }
        
        /**
         * StAX variant with options; null means defaults.
         */
        public static Entity parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (Entity) XmlBeans.getContextTypeLoader().parse(sr, type, options);
        }
        
        /** @param node a DOM Node to dom parse from */
        public static Entity parse(Node node) throws XmlException {
              // Builds the Entity from an existing DOM node.
              return (Entity) XmlBeans.getContextTypeLoader().parse(node, type, null);
        }
        
        /**
         * DOM variant with options; null means defaults.
         */
        public static Entity parse(Node node, XmlOptions options) throws XmlException {
          return (Entity) XmlBeans.getContextTypeLoader().parse(node, type, options);
        }
        
        public static Entity parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          // Parses from the XMLBeans stream type, which brings its own XMLStreamException.
          return (Entity) XmlBeans.getContextTypeLoader().parse(xis, type, null);
        }
        
        /**
         * XMLBeans stream variant with options; null means defaults.
         */
        public static Entity parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (Entity) XmlBeans.getContextTypeLoader().parse(xis, type, options);
        }
        
        /**
         * Wraps the stream so events are validated against the Entity type while reading.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          //No special options
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, null);
        }
        
        /**
         * Validating wrapper with options; null means defaults.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, type, options);
        }
        
        /**
         * Private so Factory is used only through its static methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
