/*
 * XML Type:  physicalContext
 * Namespace: http://www.calnelix.de/ERMTXMLSchema
 * Java type: de.calnelix.ermtxmlSchema.PhysicalContext
 *
 * Automatically generated - do not modify.
 */
package de.calnelix.ermtxmlSchema.impl;
/**
 * An XML physicalContext(@http://www.calnelix.de/ERMTXMLSchema).
 *
 * This is an atomic type that is a restriction of de.calnelix.ermtxmlSchema.PhysicalContext.
 */
public class PhysicalContextImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements de.calnelix.ermtxmlSchema.PhysicalContext
{
    private static final long serialVersionUID = 1L;
    
    public PhysicalContextImpl(org.apache.xmlbeans.SchemaType sType)
    {
        // The public constructor always passes false for the flag. The protected overload forwards
        // a caller-chosen flag, so only subclasses decide it.
        super(sType, false);
    }
    
    protected PhysicalContextImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
