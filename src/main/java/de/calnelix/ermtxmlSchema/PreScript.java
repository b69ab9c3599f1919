/*
 * Wraps a single Physical child element as an XMLBeans object, with getPhysical, setPhysical and
 * addNewPhysical to read, replace or create it, plus a static Factory for building and parsing
 * instances. The type field is looked up once from the same named type system used by the list
 * types in this package. Each Factory method passes that value to the thread context type loader
 * and casts the result to PreScript. A PreScripts object holds these as its Prescript entries.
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
 * XMLBeans schema type holding a single "Physical" element.
 */
public interface PreScript extends XmlObject
{

    /**
     * Resolved when the interface is initialized, from the type system found through PreScript's
     * class loader, then narrowed to this type by its handle. All Factory methods rely on this one
     * value, so both strings must match that type system.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader (PreScript.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sBC11EC39BC6B31B96ECB146561CA9F4C").resolveHandle("prescript6f40type");

    /**
     * Gets the "Physical" element
     */
    Physical getPhysical();

    /**
     * Sets the "Physical" element
     */
    void setPhysical(Physical physical);

    /**
     * Appends and returns a new empty "Physical" element
     */
    Physical addNewPhysical();

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Creates an empty PreScript under default options. A Physical child is present only after
         * setPhysical or addNewPhysical supplies one.
         */
        public static PreScript newInstance() {
          return (PreScript) XmlBeans.getContextTypeLoader().newInstance( PreScript.type, null );
        }

        /**
         * Options variant of newInstance(); the plain form passes null, meaning default behaviour.
         */
        public static PreScript newInstance(XmlOptions options) {
          return (PreScript) XmlBeans.getContextTypeLoader().newInstance( PreScript.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static PreScript parse(java.lang.String xmlAsString) throws XmlException {
            // Parses the string as XML bound to PreScript.type, reporting malformed input as
            // XmlException.
            return (PreScript) XmlBeans.getContextTypeLoader().parse( xmlAsString, PreScript.type, null );
        }

        public static PreScript parse(java.lang.String xmlAsString, XmlOptions options)
                throws XmlException {
            return (PreScript) XmlBeans.getContextTypeLoader().parse( xmlAsString, PreScript.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static PreScript parse(File file) throws XmlException, IOException {
            // Loads from a file, so read failures come as IOException while bad XML comes as
            // XmlException.
            return (PreScript) XmlBeans.getContextTypeLoader().parse( file, PreScript.type, null );
        }

        public static PreScript parse(File file, XmlOptions options) throws XmlException, IOException {
            return (PreScript) XmlBeans.getContextTypeLoader().parse( file, PreScript.type, options );
        }

        /**
         * Retrieves the document at the URL before parsing; access problems are thrown as
         * IOException.
         */
        public static PreScript parse(java.net.URL u) throws XmlException, IOException {
            return (PreScript) XmlBeans.getContextTypeLoader().parse( u, PreScript.type, null );
        }

        public static PreScript parse(java.net.URL u, XmlOptions options )
                throws XmlException, IOException {
            return (PreScript) XmlBeans.getContextTypeLoader().parse( u, PreScript.type, options );
        }

        /**
         * Parses from a byte stream; the Reader overloads take decoded characters instead.
         */
        public static PreScript parse(java.io.InputStream is) throws XmlException, IOException {
            return (PreScript) XmlBeans.getContextTypeLoader().parse( is, PreScript.type, null );
        }

        public static PreScript parse(java.io.InputStream is, XmlOptions options)
                throws XmlException, IOException {
            return (PreScript) XmlBeans.getContextTypeLoader().parse( is, PreScript.type, options );
        }

        public static PreScript parse(java.io.Reader r) throws XmlException, IOException {
            return (PreScript) XmlBeans.getContextTypeLoader().parse( r, PreScript.type, null );
        }

        public static PreScript parse(java.io.Reader r, XmlOptions options)
                throws XmlException, IOException {
            return (PreScript) XmlBeans.getContextTypeLoader().parse( r, PreScript.type, options );
        }

        /**
         * Builds the object from StAX XMLStreamReader events instead of raw text.
         */
        public static PreScript parse(XMLStreamReader sr) throws XmlException {
            return (PreScript) XmlBeans.getContextTypeLoader().parse( sr, PreScript.type, null );
        }

        public static PreScript parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (PreScript) XmlBeans.getContextTypeLoader().parse( sr, PreScript.type, options );
        }

        /**
         * Builds the object from an existing DOM node.
         */
        public static PreScript parse(Node node) throws XmlException {
            return (PreScript) XmlBeans.getContextTypeLoader().parse( node, PreScript.type, null );
        }

        public static PreScript parse(Node node, XmlOptions options) throws XmlException {
            return (PreScript) XmlBeans.getContextTypeLoader().parse( node, PreScript.type, options );
        }

        public static PreScript parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (PreScript) XmlBeans.getContextTypeLoader().parse( xis, PreScript.type, null );
        }

        public static PreScript parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (PreScript) XmlBeans.getContextTypeLoader().parse( xis, PreScript.type, options );
        }

        /**
         * Wraps xis in a stream that validates its content against PreScript.type while it is
         * read, without producing a PreScript.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, PreScript.type, null );
        }

        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, PreScript.type, options );
        }

        private Factory() { } // No instance of this class allowed
    }
}
