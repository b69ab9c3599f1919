/*
 * XML Type:  description
 * Namespace: http://www.calnelix.de/ERMTXMLSchema
 * Java type: de.calnelix.ermtxmlSchema.Description
 *
 * Automatically generated - do not modify.
 */
package de.calnelix.ermtxmlSchema.impl;
/**
 * An XML description(@http://www.calnelix.de/ERMTXMLSchema).
 *
 * This is an atomic type that is a restriction of de.calnelix.ermtxmlSchema.Description.
 */
public class DescriptionImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements de.calnelix.ermtxmlSchema.Description
{
    private static final long serialVersionUID = 1L;
    
    public DescriptionImpl(org.apache.xmlbeans.SchemaType sType)
    {
        // Public construction always passes false to the base class. Only subclasses choose the
        // flag, through the protected constructor.
        super(sType, false);
    }
    
    protected DescriptionImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
