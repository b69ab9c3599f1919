/*
 * Defines the Java binding of a complex XML type that carries one optional description attribute,
 * along with a Factory for creating and parsing instances. The attribute can be read and written
 * either as a plain String or as a Description, the XmlString-based simple type defined alongside.
 * The isSet and unset methods let callers tell an absent attribute from one that is present but
 * empty. Every Factory method hands the static type field to the XmlBeans context type loader and
 * casts the result. The overloads are paired: one passes null for default options, and the other
 * forwards caller-supplied XmlOptions.
 */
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
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML description attribute(@).
 *
 * This is a complex type.
 */
public interface DescriptionAttribute extends XmlObject
{
    /**
     * Uses the same type-system name as Description, so both bindings resolve from one compiled
     * type system and differ only in the handle looked up. Initialization runs once per class
     * loader that defines this interface.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(DescriptionAttribute.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sBC11EC39BC6B31B96ECB146561CA9F4C").resolveHandle("descriptionf6d4attrtypetype");
    
    /**
     * Gets the "description" attribute
     * @return a string value
     */
    public String getDescription();
    
    /**
     * Gets (as xml) the "description" attribute
     * @return a description object
     */
    public Description xgetDescription();
    
    /**
     *  True if has "description" attribute
     * @return a boolean value
     */
    public boolean isSetDescription();
    
    /**
     * Sets the "description" attribute
     * @param description a string value
     */
    public void setDescription( String description );
    
    /**
     * Sets (as xml) the "description" attribute
     * @param description a description object
     */
    public void xsetDescription( Description description );
    
    /**
     * Unset the "description" attribute
     */
    public void unsetDescription();
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Creates an instance with no description attribute present, so isSetDescription reports
         * false until setDescription or xsetDescription is called.
         */
        public static DescriptionAttribute newInstance()
        {
            return (DescriptionAttribute) XmlBeans.getContextTypeLoader().newInstance( DescriptionAttribute.type,
                                                                                      null );
        }
        
        /**
         * Same as the no-argument form, but the given XmlOptions reach the loader. Passing null
         * here behaves exactly like the overload above, since that overload passes null itself.
         */
        public static DescriptionAttribute newInstance( XmlOptions options )
        {
            return (DescriptionAttribute) XmlBeans.getContextTypeLoader().newInstance( DescriptionAttribute.type,
                                                                                      options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static DescriptionAttribute parse( java.lang.String xmlAsString )
            throws XmlException 
        {
            // Parses the XML text and binds it to this complex type. Text that cannot be parsed
            // raises XmlException, so callers should not expect a partially filled instance.
            return (DescriptionAttribute) XmlBeans.getContextTypeLoader().parse( xmlAsString, DescriptionAttribute.type,
                                                                                null );
        }
        
        public static DescriptionAttribute parse( java.lang.String xmlAsString, XmlOptions options )
            throws XmlException 
        {
            return (DescriptionAttribute) XmlBeans.getContextTypeLoader().parse( xmlAsString, DescriptionAttribute.type,
                                                                                options );
        }
        
        /** @param file the file from which to load an xml document */
        public static DescriptionAttribute parse( File file )
            throws XmlException, IOException
        {
            // Reads the whole document from the file. Access or read failures are reported as
            // IOException, separately from XmlException for content that cannot be parsed.
            return (DescriptionAttribute) XmlBeans.getContextTypeLoader().parse( file, DescriptionAttribute.type,
                                                                                null );
        }
        
        public static DescriptionAttribute parse( File file, XmlOptions options )
            throws XmlException, IOException 
        {
            return (DescriptionAttribute) XmlBeans.getContextTypeLoader().parse( file, DescriptionAttribute.type,
                                                                                options );
        }
        
        public static DescriptionAttribute parse( java.net.URL u )
            throws XmlException, IOException 
        {
            // The loader fetches the document from the URL itself, so retrieval failures surface
            // as IOException before any binding takes place.
            return (DescriptionAttribute) XmlBeans.getContextTypeLoader().parse( u, DescriptionAttribute.type, null );
        }
        
        public static DescriptionAttribute parse( java.net.URL u, XmlOptions options )
            throws XmlException, IOException 
        {
            return (DescriptionAttribute) XmlBeans.getContextTypeLoader().parse( u, DescriptionAttribute.type,
                                                                                options );
        }
        
        public static DescriptionAttribute parse( InputStream is )
            throws XmlException, IOException 
        {
            // Byte input lets the XML parser determine the character encoding. The Reader
            // overloads below take characters that are already decoded.
            return (DescriptionAttribute) XmlBeans.getContextTypeLoader().parse( is, DescriptionAttribute.type, null );
        }
        
        public static DescriptionAttribute parse( InputStream is, XmlOptions options )
            throws XmlException, IOException 
        {
            return (DescriptionAttribute) XmlBeans.getContextTypeLoader().parse( is, DescriptionAttribute.type,
                                                                                options );
        }
        
        public static DescriptionAttribute parse( Reader r )
            throws XmlException, IOException 
        {
            return (DescriptionAttribute) XmlBeans.getContextTypeLoader().parse( r, DescriptionAttribute.type, null );
        }
        
        public static DescriptionAttribute parse( Reader r, XmlOptions options )
            throws XmlException, IOException 
        {
            return (DescriptionAttribute) XmlBeans.getContextTypeLoader().parse( r, DescriptionAttribute.type,
                                                                                options );
        }
        
        public static DescriptionAttribute parse( XMLStreamReader sr )
            throws XmlException 
        {
            // Binds events from a StAX reader the caller already created. Only XmlException is
            // declared, unlike the stream and file forms.
            return (DescriptionAttribute) XmlBeans.getContextTypeLoader().parse( sr, DescriptionAttribute.type, null );
        }
        
        public static DescriptionAttribute parse( XMLStreamReader sr, XmlOptions options )
            throws XmlException 
        {
            return (DescriptionAttribute) XmlBeans.getContextTypeLoader().parse( sr, DescriptionAttribute.type,
                                                                                options );
        }
        
        public static DescriptionAttribute parse( Node node )
            throws XmlException 
        {
            // Binds an existing DOM node instead of reading serialized text.
            return (DescriptionAttribute) XmlBeans.getContextTypeLoader().parse( node, DescriptionAttribute.type,
                                                                                null );
        }
        
        public static DescriptionAttribute parse( Node node, XmlOptions options )
            throws XmlException 
        {
            return (DescriptionAttribute) XmlBeans.getContextTypeLoader().parse( node, DescriptionAttribute.type,
                                                                                options );
        }
        
        public static DescriptionAttribute parse( XMLInputStream xis )
            throws XmlException, XMLStreamException 
        {
            // Reads from the XmlBeans XMLInputStream type. Its overloads declare
            // XMLStreamException as well as XmlException, because errors can come from the stream
            // itself.
            return (DescriptionAttribute) XmlBeans.getContextTypeLoader().parse( xis, DescriptionAttribute.type, null );
        }
        
        public static DescriptionAttribute parse( XMLInputStream xis, XmlOptions options )
            throws XmlException, XMLStreamException 
        {
            return (DescriptionAttribute) XmlBeans.getContextTypeLoader().parse( xis, DescriptionAttribute.type,
                                                                                options );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis )
            throws XmlException, XMLStreamException 
        {
            // Wraps the given stream so that events are validated against this complex type as
            // they are read. It returns the wrapper and never builds a DescriptionAttribute.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, DescriptionAttribute.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options )
            throws XmlException, XMLStreamException 
        {
            // Options passed here are forwarded to the validating wrapper, while the overload
            // above passes null for the defaults.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, DescriptionAttribute.type,
                                                                                options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
    
}
