/*
 * Holds an ordered list of PreScript children, each carrying one Physical element, and supplies a
 * Factory for creating and parsing such lists. The type field resolves the schema type once from
 * the package's shared type system. Every Factory method passes that value to the thread context
 * type loader and casts the outcome to PreScripts. After creation or parsing,
 * sizeOfPrescriptArray() bounds the index used by the get, set, insert and remove methods: with
 * two entries the valid positions are 0 and 1, and addNewPrescript() places the new entry at
 * position 2.
 */
package de.calnelix.ermtxmlSchema;

import java.io.File;
import java.io.IOException;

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
 * XMLBeans schema type holding a list of "Prescript" elements.
 */
public interface PreScripts extends XmlObject
{

    /**
     * Looked up when the interface is initialized, through PreScripts' class loader, and narrowed
     * by handle. The type-system name is the same one PostScripts and PreScript use, so all three
     * resolve from one type system.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader (PreScripts.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sBC11EC39BC6B31B96ECB146561CA9F4C").resolveHandle("prescripts39d7type");

    /**
     * Gets array of all "Prescript" elements
     */
    PreScript[] getPrescriptArray();

    /**
     * Gets ith "Prescript" element
     */
    PreScript getPrescriptArray(int i);

    /**
     * Returns number of "Prescript" element
     */
    int sizeOfPrescriptArray();

    /**
     * Sets array of all "Prescript" element
     */
    void setPrescriptArray(PreScript[] array);

    /**
     * Sets ith "Prescript" element
     */
    void setPrescriptArray(int i, PreScript value);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "Prescript" element
     */
    PreScript insertNewPrescript(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "Prescript" element
     */
    PreScript addNewPrescript();

    /**
     * Removes the ith "Prescript" element
     */
    void removePrescript(int i);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Creates an empty list under default options, so sizeOfPrescriptArray() starts at 0 until
         * addNewPrescript or insertNewPrescript adds an entry.
         */
        public static PreScripts newInstance() {
          return (PreScripts) XmlBeans.getContextTypeLoader().newInstance( PreScripts.type, null );
        }

        /**
         * Options variant; the plain newInstance() passes null for default behaviour.
         */
        public static PreScripts newInstance(XmlOptions options) {
          return (PreScripts) XmlBeans.getContextTypeLoader().newInstance( PreScripts.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static PreScripts parse(java.lang.String xmlAsString) throws XmlException {
            // Parses the string as XML bound to PreScripts.type; malformed text raises
            // XmlException.
            return (PreScripts) XmlBeans.getContextTypeLoader().parse( xmlAsString, PreScripts.type, null );
        }

        public static PreScripts parse(java.lang.String xmlAsString, XmlOptions options)
                throws XmlException {
            return (PreScripts) XmlBeans.getContextTypeLoader().parse( xmlAsString, PreScripts.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static PreScripts parse(File file) throws XmlException, IOException {
            // Reads the file first, so I/O failures come as IOException and bad XML as
            // XmlException.
            return (PreScripts) XmlBeans.getContextTypeLoader().parse( file, PreScripts.type, null );
        }

        public static PreScripts parse(File file, XmlOptions options) throws XmlException, IOException {
            return (PreScripts) XmlBeans.getContextTypeLoader().parse( file, PreScripts.type, options );
        }

        /**
         * Fetches the document at the URL before parsing; access errors are thrown as IOException.
         */
        public static PreScripts parse(java.net.URL u) throws XmlException, IOException {
            return (PreScripts) XmlBeans.getContextTypeLoader().parse( u, PreScripts.type, null );
        }

        public static PreScripts parse(java.net.URL u, XmlOptions options )
                throws XmlException, IOException {
            return (PreScripts) XmlBeans.getContextTypeLoader().parse( u, PreScripts.type, options );
        }

        /**
         * Parses from a byte stream; the Reader overloads below take characters that are already
         * decoded.
         */
        public static PreScripts parse(java.io.InputStream is) throws XmlException, IOException {
            return (PreScripts) XmlBeans.getContextTypeLoader().parse( is, PreScripts.type, null );
        }

        public static PreScripts parse(java.io.InputStream is, XmlOptions options)
                throws XmlException, IOException {
            return (PreScripts) XmlBeans.getContextTypeLoader().parse( is, PreScripts.type, options );
        }

        public static PreScripts parse(java.io.Reader r) throws XmlException, IOException {
            return (PreScripts) XmlBeans.getContextTypeLoader().parse( r, PreScripts.type, null );
        }

        public static PreScripts parse(java.io.Reader r, XmlOptions options)
                throws XmlException, IOException {
            return (PreScripts) XmlBeans.getContextTypeLoader().parse( r, PreScripts.type, options );
        }

        /**
         * Builds the list from StAX XMLStreamReader events rather than from raw text.
         */
        public static PreScripts parse(XMLStreamReader sr) throws XmlException {
            return (PreScripts) XmlBeans.getContextTypeLoader().parse( sr, PreScripts.type, null );
        }

        public static PreScripts parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (PreScripts) XmlBeans.getContextTypeLoader().parse( sr, PreScripts.type, options );
        }

        /**
         * Builds the list from an existing DOM node.
         */
        public static PreScripts parse(Node node) throws XmlException {
            return (PreScripts) XmlBeans.getContextTypeLoader().parse( node, PreScripts.type, null );
        }

        public static PreScripts parse(Node node, XmlOptions options) throws XmlException {
            return (PreScripts) XmlBeans.getContextTypeLoader().parse( node, PreScripts.type, options );
        }

        /**
         * Reads the XMLBeans XMLInputStream form, so stream errors surface as XMLStreamException
         * next to XmlException.
         */
        public static PreScripts parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (PreScripts) XmlBeans.getContextTypeLoader().parse( xis, PreScripts.type, null );
        }

        public static PreScripts parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (PreScripts) XmlBeans.getContextTypeLoader().parse( xis, PreScripts.type, options );
        }

        /**
         * Returns a stream over xis that checks its content against PreScripts.type as it is
         * consumed, without building a PreScripts object.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, PreScripts.type, null );
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, PreScripts.type, options );
        }

        private Factory() { } // No instance of this class allowed
    }
}
