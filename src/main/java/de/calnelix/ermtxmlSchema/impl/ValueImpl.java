package de.calnelix.ermtxmlSchema.impl;

import de.calnelix.ermtxmlSchema.Value;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;

/**
 * An XML Value type.
 *
 * This is a simple string type.
 */
public class ValueImpl extends JavaStringHolderEx implements Value
{
    public ValueImpl(SchemaType sType)
    {
        // The public constructor passes true as the second argument; subclasses may choose
        // otherwise through the protected one.
        super(sType, true);
    }
    
    protected ValueImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
