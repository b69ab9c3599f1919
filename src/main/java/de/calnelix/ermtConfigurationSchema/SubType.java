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
 * Typed view of an element with three repeating child lists, "entry", "partitionedentry" and
 * "section", and a "name" attribute. Each indexed accessor counts i from zero within the list for
 * its own element name only. Entry and section elements can be marked nil through isNil and
 * setNil. Partitionedentry has no such accessors, so its elements cannot be marked nil through
 * this interface. Only name has isSet and unset, so use isSetName to tell a missing attribute from
 * an empty one.
 */
public interface SubType extends XmlObject
{
    /**
     * Resolved once, when the interface is first initialised, from the type system that this
     * interface's own class loader can see. Every Factory method passes this value, so the
     * type-system name and the handle must match the compiled schema on the classpath.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(SubType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sC6A9989F683B19FC9F33E9CA26736AC8").resolveHandle("subtype5f53type");
    
    /**
     * Gets array of all "entry" elements
     */
    Entry[] getEntryArray();
    
    /**
     * Gets ith "entry" element
     */
    Entry getEntryArray(int i);
    
    /**
     * Returns true if ith "entry" element is nil
     */
    boolean isNilEntryArray(int i);
    
    /**
     * Returns number of "entry" element
     */
    int sizeOfEntryArray();
    
    /**
     * Sets array of all "entry" element
     */
    void setEntryArray(Entry[] array);
    
    /**
     * Sets ith "entry" element
     */
    void setEntryArray(int i, Entry entry);
    
    /**
     * Nils the ith "entry" element
     */
    void setNilEntryArray(int i);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "entry" element
     */
    Entry insertNewEntry(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "entry" element
     */
    Entry addNewEntry();
    
    /**
     * Removes the ith "entry" element
     */
    void removeEntry(int i);
    
    /**
     * Gets array of all "partitionedentry" elements
     */
    PartitionedEntry[] getPartitionedentryArray();
    
    /**
     * Gets ith "partitionedentry" element
     */
    PartitionedEntry getPartitionedentryArray(int i);
    
    /**
     * Returns number of "partitionedentry" element
     */
    int sizeOfPartitionedentryArray();
    
    /**
     * Sets array of all "partitionedentry" element
     */
    void setPartitionedentryArray(PartitionedEntry[] array);
    
    /**
     * Sets ith "partitionedentry" element
     */
    void setPartitionedentryArray(int i, PartitionedEntry partitionedentry);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "partitionedentry" element
     */
    PartitionedEntry insertNewPartitionedentry(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "partitionedentry" element
     */
    PartitionedEntry addNewPartitionedentry();
    
    /**
     * Removes the ith "partitionedentry" element
     */
    void removePartitionedentry(int i);
    
    /**
     * Gets array of all "section" elements
     */
    Section[] getSectionArray();
    
    /**
     * Gets ith "section" element
     */
    Section getSectionArray(int i);
    
    /**
     * Returns true if ith "section" element is nil
     */
    boolean isNilSectionArray(int i);
    
    /**
     * Returns number of "section" element
     */
    int sizeOfSectionArray();
    
    /**
     * Sets array of all "section" element
     */
    void setSectionArray(Section[] array);
    
    /**
     * Sets ith "section" element
     */
    void setSectionArray(int i, Section section);
    
    /**
     * Nils the ith "section" element
     */
    void setNilSectionArray(int i);
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "section" element
     */
    Section insertNewSection(int i);
    
    /**
     * Appends and returns a new empty value (as xml) as the last "section" element
     */
    Section addNewSection();
    
    /**
     * Removes the ith "section" element
     */
    void removeSection(int i);
    
    /**
     * Gets the "name" attribute
     */
    java.lang.String getName();
    
    /**
     * Gets (as xml) the "name" attribute
     */
    org.apache.xmlbeans.XmlString xgetName();
    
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
    void xsetName(org.apache.xmlbeans.XmlString name);
    
    /**
     * Unsets the "name" attribute
     */
    void unsetName();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an empty instance of this type that is not attached to any document. Factory
         * methods use the context type loader, not the class loader used for type, so both loaders
         * must be able to see the same compiled schema.
         */
        public static SubType newInstance() {
          return (SubType) XmlBeans.getContextTypeLoader().newInstance( SubType.type, null );
        }
        
        public static SubType newInstance(XmlOptions options) {
          return (SubType) XmlBeans.getContextTypeLoader().newInstance( SubType.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static SubType parse(java.lang.String xmlAsString) throws XmlException {
          // Each overload without options passes null, so it behaves like its counterpart called
          // with the loader's default options.
          return (SubType) XmlBeans.getContextTypeLoader().parse( xmlAsString, SubType.type, null );
        }
        
        public static SubType parse(java.lang.String xmlAsString, XmlOptions options) throws XmlException {
          return (SubType) XmlBeans.getContextTypeLoader().parse( xmlAsString, SubType.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static SubType parse(File file) throws XmlException, IOException {
          // The file, URL, stream and reader sources also declare IOException for read failures.
          // This keeps read failures apart from XmlException, which is raised when the content
          // cannot be parsed.
          return (SubType) XmlBeans.getContextTypeLoader().parse( file, SubType.type, null );
        }
        
        public static SubType parse(File file, XmlOptions options) throws XmlException, IOException {
          return (SubType) XmlBeans.getContextTypeLoader().parse( file, SubType.type, options );
        }
        
        public static SubType parse(java.net.URL u) throws XmlException, IOException {
          return (SubType) XmlBeans.getContextTypeLoader().parse( u, SubType.type, null );
        }
        
        public static SubType parse(java.net.URL u, XmlOptions options) throws XmlException, IOException {
          return (SubType) XmlBeans.getContextTypeLoader().parse( u, SubType.type, options );
        }
        
        public static SubType parse(InputStream is) throws XmlException, IOException {
          return (SubType) XmlBeans.getContextTypeLoader().parse( is, SubType.type, null );
        }
        
        public static SubType parse(InputStream is, XmlOptions options) throws XmlException, IOException {
          return (SubType) XmlBeans.getContextTypeLoader().parse( is, SubType.type, options );
        }
        
        public static SubType parse(Reader r) throws XmlException, IOException {
          return (SubType) XmlBeans.getContextTypeLoader().parse( r, SubType.type, null );
        }
        
        public static SubType parse(Reader r, XmlOptions options) throws XmlException, IOException {
          return (SubType) XmlBeans.getContextTypeLoader().parse( r, SubType.type, options );
        }
        
        public static SubType parse(XMLStreamReader sr) throws XmlException {
          return (SubType) XmlBeans.getContextTypeLoader().parse( sr, SubType.type, null );
        }
        
        public static SubType parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
          return (SubType) XmlBeans.getContextTypeLoader().parse( sr, SubType.type, options );
        }
        
        public static SubType parse(Node node) throws XmlException {
          return (SubType) XmlBeans.getContextTypeLoader().parse( node, SubType.type, null );
        }
        
        public static SubType parse(Node node, XmlOptions options) throws XmlException {
          return (SubType) XmlBeans.getContextTypeLoader().parse( node, SubType.type, options );
        }
        
        public static SubType parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (SubType) XmlBeans.getContextTypeLoader().parse( xis, SubType.type, null );
        }
        
        public static SubType parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (SubType) XmlBeans.getContextTypeLoader().parse( xis, SubType.type, options );
        }
        
        /**
         * Returns a wrapper around xis that checks its events against this type while they are
         * read. It does not build a SubType.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, SubType.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, SubType.type, options );
        }
        
        /**
         * The private constructor blocks instances, because Factory only offers static methods.
         */
        private Factory() { } // No instance of this class allowed
    }
}
