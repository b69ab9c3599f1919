/*
 * Binds a schema simple type built on XmlString to a Java interface, so description values can be
 * created, parsed and validated against the compiled schema. The static type field resolves the
 * schema type once. Every Factory method hands that type to the XmlBeans context type loader,
 * which builds or parses the instance, and the result is cast to Description. Overloads come in
 * pairs: one passes null options so the loader uses its defaults, and the other forwards
 * caller-supplied XmlOptions. DescriptionAttribute uses this type as the typed form of its
 * description attribute.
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
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * An XML description.
 *
 * This is a simple type based on XmlString.
 */
public interface Description extends XmlString
{
    /**
     * Resolved when the interface is initialized. The named type system is loaded through this
     * interface's own class loader and the handle is looked up in it. Every factory method depends
     * on this value, so an error here surfaces at initialization rather than on each call.
     */
    public static final SchemaType type = (SchemaType)
        XmlBeans.typeSystemForClassLoader(Description.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sBC11EC39BC6B31B96ECB146561CA9F4C").resolveHandle("description4312type");
    
    /**
     * A factory class with static methods for creating instances
     * of this type.
     */
    
    public static final class Factory
    {
        /**
         * Builds a value of this simple type directly from a Java object through the SchemaType
         * itself, so no XML text is parsed and no type loader is involved.
         */
        public static Description newValue( Object obj )
        {
            return (Description) type.newValue( obj );
        }
        
        /**
         * Creates an empty instance. Passing null options is how each no-options overload in this
         * factory selects the loader's defaults.
         */
        public static Description newInstance()
        {
            return (Description) XmlBeans.getContextTypeLoader().newInstance( Description.type, null );
        }
        
        public static Description newInstance( XmlOptions options )
        {
            return (Description) XmlBeans.getContextTypeLoader().newInstance( Description.type, options );
        }
        
        /** @param xmlAsString the string value to parse */
        public static Description parse( java.lang.String xmlAsString )
            throws XmlException 
        {
            // The string must hold XML text for this type; the loader throws XmlException when the
            // text cannot be parsed.
            return (Description) XmlBeans.getContextTypeLoader().parse( xmlAsString, Description.type, null );
        }
        
        public static Description parse( java.lang.String xmlAsString, XmlOptions options )
            throws XmlException 
        {
            return (Description) XmlBeans.getContextTypeLoader().parse( xmlAsString, Description.type, options );
        }
        
        /** @param file the file from which to load an xml document */
        public static Description parse( File file )
            throws XmlException, IOException 
        {
            // The File, URL, InputStream and Reader overloads also declare IOException, because
            // the loader reads the document from that source itself.
            return (Description) XmlBeans.getContextTypeLoader().parse( file, Description.type, null );
        }
        
        public static Description parse( File file, XmlOptions options )
            throws XmlException, IOException 
        {
            return (Description) XmlBeans.getContextTypeLoader().parse( file, Description.type, options );
        }
        
        public static Description parse( java.net.URL u )
            throws XmlException, IOException 
        {
            return (Description) XmlBeans.getContextTypeLoader().parse( u, Description.type, null );
        }
        
        public static Description parse( java.net.URL u, XmlOptions options )
            throws XmlException, IOException 
        {
            return (Description) XmlBeans.getContextTypeLoader().parse( u, Description.type, options );
        }
        
        public static Description parse( InputStream is )
            throws XmlException, IOException 
        {
            // Byte input leaves character decoding to the XML parser, while the Reader overload
            // below receives characters that are already decoded.
            return (Description) XmlBeans.getContextTypeLoader().parse( is, Description.type, null );
        }
        
        public static Description parse( InputStream is, XmlOptions options )
            throws XmlException, IOException 
        {
            return (Description) XmlBeans.getContextTypeLoader().parse( is, Description.type, options );
        }
        
        public static Description parse( Reader r )
            throws XmlException, IOException 
        {
            return (Description) XmlBeans.getContextTypeLoader().parse( r, Description.type, null );
        }
        
        public static Description parse( Reader r, XmlOptions options )
            throws XmlException, IOException 
        {
            return (Description) XmlBeans.getContextTypeLoader().parse( r, Description.type, options );
        }
        
        public static Description parse( XMLStreamReader sr )
            throws XmlException 
        {
            // Binds events pulled from a StAX reader the caller has already created.
            return (Description) XmlBeans.getContextTypeLoader().parse( sr, Description.type, null );
        }
        
        public static Description parse( XMLStreamReader sr, XmlOptions options )
            throws XmlException 
        {
            return (Description) XmlBeans.getContextTypeLoader().parse( sr, Description.type, options );
        }
        
        public static Description parse( Node node )
            throws XmlException 
        {
            // Binds an existing DOM node instead of reading text.
            return (Description) XmlBeans.getContextTypeLoader().parse( node, Description.type, null );
        }
        
        public static Description parse( Node node, XmlOptions options )
            throws XmlException 
        {
            return (Description) XmlBeans.getContextTypeLoader().parse( node, Description.type, options );
        }
        
        public static Description parse( XMLInputStream xis )
            throws XmlException, XMLStreamException 
        {
            return (Description) XmlBeans.getContextTypeLoader().parse( xis, Description.type, null );
        }
        
        public static Description parse( XMLInputStream xis, XmlOptions options )
            throws XmlException, XMLStreamException 
        {
            return (Description) XmlBeans.getContextTypeLoader().parse( xis, Description.type, options );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis )
            throws XmlException, XMLStreamException 
        {
            // Returns a wrapping stream that validates events against this type as they are read,
            // instead of building a Description instance.
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, Description.type, null );
        }
        
        public static XMLInputStream newValidatingXMLInputStream( XMLInputStream xis, XmlOptions options )
            throws XmlException, XMLStreamException 
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, Description.type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }
    
}
