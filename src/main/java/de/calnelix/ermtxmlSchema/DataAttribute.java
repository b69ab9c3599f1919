package de.calnelix.ermtxmlSchema;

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
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML dataAttribute(@).
 *
 * This is a complex type.
 */
public interface DataAttribute extends XmlObject
{
    /**
     * Resolved once, when the interface is first initialised, from the compiled type system that
     * the class loader of this interface can see. If that loader cannot find the named type
     * system, or the handle no longer matches it, initialisation fails and no member of this
     * interface is usable. The handle string must be changed together with the compiled schema,
     * never by hand.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(DataAttribute.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sBC11EC39BC6B31B96ECB146561CA9F4C").resolveHandle("dataattributeac7ctype");
    
    /**
     * Gets the "name" attribute
     * @return a string value
     */
    public String getName();
    
    /**
     * Gets (as xml) the "name" attribute
     * @return a name object
     */
    public Name xgetName();
    
    /**
     *  True if has "name" attribute
     * @return a boolean value
     */
    public boolean isSetName();
    
    /**
     * Sets the "name" attribute
     * @param name a string value
     */
    public void setName( String name );
    
    /**
     * Sets (as xml) the "name" attribute
     * @param name a name object
     */
    public void xsetName( Name name );
    
    /**
     * Unset the "name" attribute
     */
    public void unsetName();
    
    /**
     * Gets the "value" attribute
     * @return a string value
     */
    public String getValue();
    
    /**
     * Gets (as xml) the "value" attribute
     * @return an XmlString object
     */
    public XmlString xgetValue();
    
    /**
     * Sets the "value" attribute
     * @param value a string value
     */
    public void setValue( String value );
    
    /**
     * Sets (as xml) the "value" attribute
     * @param value an XmlString object
     */
    public void xsetValue( XmlString value );
    
    /**
     * Gets the "customvalue" attribute
     * @return a string value
     */
    public String getCustomvalue();
    
    /**
     * Gets (as xml) the "customvalue" attribute
     * @return an XmlString object
     */
    public XmlString xgetCustomvalue();
    
    /**
     * Sets the "customvalue" attribute
     * @param customvalue a string value
     */
    public void setCustomvalue( String customvalue );
    
    /**
     * Sets (as xml) the "customvalue" attribute
     * @param customvalue an XmlString object
     */
    public void xsetCustomvalue( XmlString customvalue );
    
    /**
     * Gets the "default" attribute
     * @return a string value
     */
    public String getDefault();
    
    /**
     * Gets (as xml) the "default" attribute
     * @return an XmlString object
     */
    public XmlString xgetDefault();
    
    /**
     * Sets the "default" attribute
     * @param defaultValue a string value
     */
    public void setDefault( String defaultValue );
    
    /**
     * Sets (as xml) the "default" attribute
     * @param defaultValue an XmlString object
     */
    public void xsetDefault( XmlString defaultValue );
    
    /**
     * Gets the "domain" attribute
     * @return a string value
     */
    public String getDomain();
    
    /**
     * Gets (as xml) the "domain" attribute
     * @return an XmlString object
     */
    public XmlString xgetDomain();
    
    /**
     * Sets the "domain" attribute
     * @param domain a string value
     */
    public void setDomain( String domain );
    
    /**
     * Sets (as xml) the "domain" attribute
     * @param domain an XmlString object
     */
    public void xsetDomain( XmlString domain );
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        public static DataAttribute newInstance()
        {
            // Uses the context type loader, not the loader that resolved the type above. Both
            // loaders need to see the same schema classes, or the cast to DataAttribute fails at
            // run time. A null options argument means the library defaults.
            return (DataAttribute) XmlBeans.getContextTypeLoader().newInstance( DataAttribute.type, null );
        }
        
        /**
         * Same as the no-argument form, but the given options reach the new instance unchanged.
         */
        public static DataAttribute newInstance( XmlOptions options )
        {
            return (DataAttribute) XmlBeans.getContextTypeLoader().newInstance( DataAttribute.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static DataAttribute parse( java.lang.String xmlAsString )
            throws XmlException 
        {
            // Parses the whole string against DataAttribute.type. Malformed XML, or a document
            // whose root type does not match, makes the call throw XmlException instead of
            // returning an object of another type.
            return (DataAttribute) XmlBeans.getContextTypeLoader().parse( xmlAsString, DataAttribute.type, null );
        }
        
        /**
         * The options can change how the document is read, for example the expected document type
         * or whether errors are collected. This method passes them through unchanged.
         */
        public static DataAttribute parse( java.lang.String xmlAsString, XmlOptions options )
            throws XmlException 
        {
            return (DataAttribute) XmlBeans.getContextTypeLoader().parse( xmlAsString, DataAttribute.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static DataAttribute parse( File file )
            throws XmlException, IOException
        {
            // Reads and parses the file. A failure to read it is thrown as IOException, and bad or
            // mismatched content as XmlException.
            return (DataAttribute) XmlBeans.getContextTypeLoader().parse( file, DataAttribute.type, null );
        }
        
        public static DataAttribute parse( File file, XmlOptions options )
            throws XmlException, IOException 
        {
            return (DataAttribute) XmlBeans.getContextTypeLoader().parse( file, DataAttribute.type, options );
        }
        
        /**
         * The URL is opened and read during the call, so network and access errors show up as
         * IOException.
         */
        public static DataAttribute parse( java.net.URL u )
            throws XmlException, IOException 
        {
            return (DataAttribute) XmlBeans.getContextTypeLoader().parse( u, DataAttribute.type, null );
        }
        
        public static DataAttribute parse( java.net.URL u, XmlOptions options )
            throws XmlException, IOException 
        {
            return (DataAttribute) XmlBeans.getContextTypeLoader().parse( u, DataAttribute.type, options );
        }
        
        /**
         * The stream is read as the document's bytes, so the XML declaration decides the encoding.
         * This method does not close the stream; the caller keeps ownership of it.
         */
        public static DataAttribute parse( InputStream is )
            throws XmlException, IOException 
        {
            return (DataAttribute) XmlBeans.getContextTypeLoader().parse( is, DataAttribute.type, null );
        }
        
        public static DataAttribute parse( InputStream is, XmlOptions options )
            throws XmlException, IOException 
        {
            return (DataAttribute) XmlBeans.getContextTypeLoader().parse( is, DataAttribute.type, options );
        }
        
        /**
         * Characters are taken as already decoded, so an encoding in the XML declaration is not
         * used to decode them. The caller keeps ownership of the Reader.
         */
        public static DataAttribute parse( Reader r )
            throws XmlException, IOException 
        {
            return (DataAttribute) XmlBeans.getContextTypeLoader().parse( r, DataAttribute.type, null );
        }
        
        public static DataAttribute parse( Reader r, XmlOptions options )
            throws XmlException, IOException 
        {
            return (DataAttribute) XmlBeans.getContextTypeLoader().parse( r, DataAttribute.type, options );
        }
        
        /**
         * Reads from the StAX reader's current position. The reader is left advanced past whatever
         * was consumed.
         */
        public static DataAttribute parse( XMLStreamReader sr )
            throws XmlException 
        {
            return (DataAttribute) XmlBeans.getContextTypeLoader().parse( sr, DataAttribute.type, null );
        }
        
        public static DataAttribute parse( XMLStreamReader sr, XmlOptions options )
            throws XmlException 
        {
            return (DataAttribute) XmlBeans.getContextTypeLoader().parse( sr, DataAttribute.type, options );
        }
        
        /**
         * Builds the object from an existing DOM node against DataAttribute.type.
         */
        public static DataAttribute parse( Node node )
            throws XmlException 
        {
            return (DataAttribute) XmlBeans.getContextTypeLoader().parse( node, DataAttribute.type, null );
        }
        
        public static DataAttribute parse( Node node, XmlOptions options )
            throws XmlException 
        {
            return (DataAttribute) XmlBeans.getContextTypeLoader().parse( node, DataAttribute.type, options );
        }
        
        /**
         * Same as the other parse methods, for the XMLInputStream type that XmlBeans provides.
         */
        public static DataAttribute parse( XMLInputStream xis )
            throws XmlException, XMLStreamException 
        {
            return (DataAttribute) XmlBeans.getContextTypeLoader().parse( xis, DataAttribute.type, null );
        }
        
        public static DataAttribute parse( XMLInputStream xis, XmlOptions options )
            throws XmlException, XMLStreamException 
        {
            return (DataAttribute) XmlBeans.getContextTypeLoader().parse( xis, DataAttribute.type, options );
        }
        
        /**
         * Returns a stream that checks events from xis against DataAttribute.type as they pass
         * through, instead of building an object. Problems surface while the stream is being
         * consumed, not when this method returns.
         */
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis )
            throws XmlException, XMLStreamException 
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, DataAttribute.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options )
            throws XmlException, XMLStreamException 
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, DataAttribute.type, options );
        }
        
        /**
         * The private constructor keeps Factory as static methods only.
         */
        private Factory() { } // No instance of this class allowed
    }
    
}
