/*
 * Exposes a list of PostScript child elements as an XMLBeans object and supplies the static
 * Factory that creates or parses such objects. The type field is resolved once from a named type
 * system on this interface's class loader. Every Factory method hands that same value to the
 * thread context type loader and casts the result to PostScripts. Callers then read and edit the
 * children through the indexed accessors, where sizeOfPostscriptArray() bounds the index: with
 * three children the valid positions are 0, 1 and 2, and removePostscript(0) leaves two.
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
 * XMLBeans schema type holding a list of "Postscript" elements.
 */
public interface PostScripts extends XmlObject
{

    /**
     * Computed when the interface is initialized. typeSystemForClassLoader locates the type system
     * by the given name using the class loader that loaded PostScripts, and resolveHandle selects
     * this schema type within it by its handle. Both strings must stay in step with that type
     * system, because every Factory method below depends on this single value.
     */
    SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader (PostScripts.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sBC11EC39BC6B31B96ECB146561CA9F4C").resolveHandle("postscriptsf246type");

    /**
     * Gets array of all "Postscript" elements
     */
    PostScript[] getPostscriptArray();

    /**
     * Gets ith "Postscript" element
     */
    PostScript getPostscriptArray(int i);

    /**
     * Returns number of "Postscript" element
     */
    int sizeOfPostscriptArray();

    /**
     * Sets array of all "Postscript" element
     */
    void setPostscriptArray(PostScript[] array);

    /**
     * Sets ith "Postscript" element
     */
    void setPostscriptArray(int i, PostScript value);

    /**
     * Inserts and returns a new empty value (as xml) as the ith "Postscript" element
     */
    PostScript insertNewPostscript(int i);

    /**
     * Appends and returns a new empty value (as xml) as the last "Postscript" element
     */
    PostScript addNewPostscript();

    /**
     * Removes the ith "Postscript" element
     */
    void removePostscript(int i);

    /**
     * A factory class with static methods for creating instances
     * of this type.
     */

    public static final class Factory
    {
        /**
         * Builds a new instance of PostScripts.type with default options. It holds no Postscript
         * children, so sizeOfPostscriptArray() reports 0 until addNewPostscript or
         * insertNewPostscript adds one.
         */
        public static PostScripts newInstance() {
          return (PostScripts) XmlBeans.getContextTypeLoader().newInstance( PostScripts.type, null );
        }

        /**
         * Same as newInstance(), but the given options steer creation; the no-argument form simply
         * passes null here.
         */
        public static PostScripts newInstance(XmlOptions options) {
          return (PostScripts) XmlBeans.getContextTypeLoader().newInstance( PostScripts.type, options );
        }

        /** @param xmlAsString the string value to parse */
        public static PostScripts parse(java.lang.String xmlAsString) throws XmlException {
            // Parses the whole string as XML bound to PostScripts.type; malformed text surfaces as
            // XmlException.
            return (PostScripts) XmlBeans.getContextTypeLoader().parse( xmlAsString, PostScripts.type, null );
        }

        public static PostScripts parse(java.lang.String xmlAsString, XmlOptions options)
                throws XmlException {
            return (PostScripts) XmlBeans.getContextTypeLoader().parse( xmlAsString, PostScripts.type, options );
        }

        /** @param file the file from which to load an xml document */
        public static PostScripts parse(File file) throws XmlException, IOException {
            // Reads the file's contents before parsing, so a failed read raises IOException while
            // bad XML raises XmlException.
            return (PostScripts) XmlBeans.getContextTypeLoader().parse( file, PostScripts.type, null );
        }

        public static PostScripts parse(File file, XmlOptions options) throws XmlException, IOException {
            return (PostScripts) XmlBeans.getContextTypeLoader().parse( file, PostScripts.type, options );
        }

        /**
         * Fetches the document from the URL before parsing, so access errors come back as
         * IOException.
         */
        public static PostScripts parse(java.net.URL u) throws XmlException, IOException {
            return (PostScripts) XmlBeans.getContextTypeLoader().parse( u, PostScripts.type, null );
        }

        public static PostScripts parse(java.net.URL u, XmlOptions options )
                throws XmlException, IOException {
            return (PostScripts) XmlBeans.getContextTypeLoader().parse( u, PostScripts.type, options );
        }

        /**
         * Parses from a byte stream; the Reader overloads below take characters that are already
         * decoded instead.
         */
        public static PostScripts parse(java.io.InputStream is) throws XmlException, IOException {
            return (PostScripts) XmlBeans.getContextTypeLoader().parse( is, PostScripts.type, null );
        }

        public static PostScripts parse(java.io.InputStream is, XmlOptions options)
                throws XmlException, IOException {
            return (PostScripts) XmlBeans.getContextTypeLoader().parse( is, PostScripts.type, options );
        }

        public static PostScripts parse(java.io.Reader r) throws XmlException, IOException {
            return (PostScripts) XmlBeans.getContextTypeLoader().parse( r, PostScripts.type, null );
        }

        public static PostScripts parse(java.io.Reader r, XmlOptions options)
                throws XmlException, IOException {
            return (PostScripts) XmlBeans.getContextTypeLoader().parse( r, PostScripts.type, options );
        }

        /**
         * Builds the object from the events a StAX XMLStreamReader delivers rather than from raw
         * text.
         */
        public static PostScripts parse(XMLStreamReader sr) throws XmlException {
            return (PostScripts) XmlBeans.getContextTypeLoader().parse( sr, PostScripts.type, null );
        }

        public static PostScripts parse(XMLStreamReader sr, XmlOptions options) throws XmlException {
            return (PostScripts) XmlBeans.getContextTypeLoader().parse( sr, PostScripts.type, options );
        }

        /**
         * Builds the object from an existing DOM node instead of from text.
         */
        public static PostScripts parse(Node node) throws XmlException {
            return (PostScripts) XmlBeans.getContextTypeLoader().parse( node, PostScripts.type, null );
        }

        public static PostScripts parse(Node node, XmlOptions options) throws XmlException {
            return (PostScripts) XmlBeans.getContextTypeLoader().parse( node, PostScripts.type, options );
        }

        /**
         * Reads from the XMLBeans XMLInputStream interface, so stream errors are reported as
         * XMLStreamException alongside XmlException.
         */
        public static PostScripts parse(XMLInputStream xis) throws XmlException, XMLStreamException {
          return (PostScripts) XmlBeans.getContextTypeLoader().parse( xis, PostScripts.type, null );
        }

        public static PostScripts parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return (PostScripts) XmlBeans.getContextTypeLoader().parse( xis, PostScripts.type, options );
        }

        /**
         * Returns a stream over xis that checks its content against PostScripts.type as it is
         * read, rather than building an object.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, PostScripts.type, null );
        }

        /**
         * Same check with caller-chosen options; the one-argument form passes null.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
          return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, PostScripts.type, options );
        }

        private Factory() { } // No instance of this class allowed
    }
}
