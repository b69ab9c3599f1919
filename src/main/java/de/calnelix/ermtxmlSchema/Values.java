/*
 * Declares the typed XML view of a values element, which holds a Value child, an optional custom
 * Value child and an optional tag string, plus a Factory that creates and parses instances. Every
 * Factory method passes the static type handle to the XmlBeans context type loader, so the object
 * it returns is bound to that schema type and can be cast to Values. The handle is resolved once,
 * when the interface is first initialised, by loading the schema type system through the class
 * loader that loaded Values.
 */
package de.calnelix.ermtxmlSchema;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.w3c.dom.Node;

public interface Values extends org.apache.xmlbeans.XmlObject {
    /**
     * Fetches the Class for Values through ClassLiterals only while the cached field is still
     * null. It then asks XmlBeans for the named type system under that class's loader and resolves
     * the type handle in it. A missing class surfaces as NoClassDefFoundError from classForName.
     * The resulting SchemaType is what every Factory method passes on.
     */
    org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType) org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader((ClassLiterals.valuesClass == null ? (ClassLiterals.valuesClass = ClassLiterals.classForName("de.calnelix.ermtxmlSchema.Values")) : ClassLiterals.valuesClass).getClassLoader(), "schemaorg_apache_xmlbeans.system.sBC11EC39BC6B31B96ECB146561CA9F4C").resolveHandle("valuesc33atype");

    /**
     * The value child has get, set and addNew accessors only, with no isSet or unset, unlike the
     * custom value below.
     */
    Value getValue();

    void setValue(Value value);

    Value addNewValue();

    Value getCustomValue();

    /**
     * Use this together with unsetCustomValue to test for and remove the optional custom value
     * child.
     */
    boolean isSetCustomValue();

    void setCustomValue(Value value);

    Value addNewCustomValue();

    void unsetCustomValue();

    String getTag();

    /**
     * xgetTag and xsetTag work on the XmlString form of the tag, while getTag and setTag convert
     * to and from a plain String.
     */
    org.apache.xmlbeans.XmlString xgetTag();

    boolean isSetTag();

    void setTag(String str);

    void xsetTag(org.apache.xmlbeans.XmlString xmlString);

    void unsetTag();

    /**
     * Holds static entry points only, and the private constructor keeps it from being
     * instantiated. Each method delegates to the context type loader with Values.type.
     */
    public static final class Factory {
        public static Values newInstance() {
            return (Values) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(Values.type, null);
        }

        /**
         * Options, when given, are handed to the loader unchanged. The one-argument form passes
         * null, which means default options.
         */
        public static Values newInstance(XmlOptions xmlOptions) {
            return (Values) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance(Values.type, xmlOptions);
        }

        /**
         * Parses the text as a whole XML document of type Values and throws XmlException when it
         * cannot be read as that type.
         */
        public static Values parse(String str) throws XmlException {
            return (Values) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(str, Values.type, (XmlOptions) null);
        }

        public static Values parse(String str, XmlOptions xmlOptions) throws XmlException {
            return (Values) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(str, Values.type, xmlOptions);
        }

        /**
         * The File, URL, stream and reader overloads can also throw IOException while reading the
         * source.
         */
        public static Values parse(File file) throws XmlException, IOException {
            return (Values) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, Values.type, (XmlOptions) null);
        }

        public static Values parse(File file, XmlOptions xmlOptions) throws XmlException, IOException {
            return (Values) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(file, Values.type, xmlOptions);
        }

        public static Values parse(URL url) throws XmlException, IOException {
            return (Values) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(url, Values.type, (XmlOptions) null);
        }

        public static Values parse(URL url, XmlOptions xmlOptions) throws XmlException, IOException {
            return (Values) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(url, Values.type, xmlOptions);
        }

        public static Values parse(InputStream inputStream) throws XmlException, IOException {
            return (Values) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(inputStream, Values.type, (XmlOptions) null);
        }

        public static Values parse(InputStream inputStream, XmlOptions xmlOptions) throws XmlException, IOException {
            return (Values) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(inputStream, Values.type, xmlOptions);
        }

        public static Values parse(Reader reader) throws XmlException, IOException {
            return (Values) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(reader, Values.type, (XmlOptions) null);
        }

        public static Values parse(Reader reader, XmlOptions xmlOptions) throws XmlException, IOException {
            return (Values) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(reader, Values.type, xmlOptions);
        }

        /**
         * The XMLStreamReader and DOM Node overloads declare only XmlException, not IOException.
         */
        public static Values parse(XMLStreamReader xMLStreamReader) throws XmlException {
            return (Values) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xMLStreamReader, Values.type, (XmlOptions) null);
        }

        public static Values parse(XMLStreamReader xMLStreamReader, XmlOptions xmlOptions) throws XmlException {
            return (Values) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xMLStreamReader, Values.type, xmlOptions);
        }

        public static Values parse(Node node) throws XmlException {
            return (Values) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, Values.type, (XmlOptions) null);
        }

        public static Values parse(Node node, XmlOptions xmlOptions) throws XmlException {
            return (Values) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(node, Values.type, xmlOptions);
        }

        /**
         * These overloads take the XmlBeans XMLInputStream type and can also throw its
         * XMLStreamException.
         */
        public static Values parse(org.apache.xmlbeans.xml.stream.XMLInputStream xMLInputStream) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (Values) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xMLInputStream, Values.type, (XmlOptions) null);
        }

        public static Values parse(org.apache.xmlbeans.xml.stream.XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return (Values) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse(xMLInputStream, Values.type, xmlOptions);
        }

        /**
         * Returns a wrapping stream that checks events against Values.type as they are read,
         * instead of building an object.
         */
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xMLInputStream) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xMLInputStream, Values.type, (XmlOptions) null);
        }

        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream(org.apache.xmlbeans.xml.stream.XMLInputStream xMLInputStream, XmlOptions xmlOptions) throws XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
            return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xMLInputStream, Values.type, xmlOptions);
        }

        private Factory() {
        }
    }
}
