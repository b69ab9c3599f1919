/*
 * XML Type:  name
 * Namespace: http://www.calnelix.de/ERMTXMLSchema
 * Java type: de.calnelix.ermtxmlSchema.Name
 *
 * Automatically generated - do not modify.
 */
package de.calnelix.ermtxmlSchema.impl;
/**
 * An XML name(@http://www.calnelix.de/ERMTXMLSchema).
 *
 * This is an atomic type that is a restriction of de.calnelix.ermtxmlSchema.Name.
 */
public class NameImpl extends org.apache.xmlbeans.impl.values.JavaStringHolderEx implements de.calnelix.ermtxmlSchema.Name
{
    private static final long serialVersionUID = 1L;
    
    public NameImpl(org.apache.xmlbeans.SchemaType sType)
    {
        // The public constructor always passes false for the flag. Only subclasses can choose the
        // flag, through the protected constructor below.
        super(sType, false);
    }
    
    protected NameImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
