package de.calnelix.ermtxmlSchema.impl;

import de.calnelix.ermtxmlSchema.LogicalContext;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

/**
 * An XML logicalContext.
 *
 * This is an atomic string enumeration type.
 */
public class LogicalContextImpl extends JavaStringEnumerationHolderEx implements LogicalContext {

    /**
     * Constructor.
     *
     * @param sType a {@link SchemaType} instance.
     */
    public LogicalContextImpl(final SchemaType sType) {
        // Passes false for the second flag to the parent holder, and the protected constructor
        // lets subclasses pass it themselves.
        super(sType, false);
    }

    /**
     * Constructor.
     *
     * @param sType a {@link SchemaType} instance.
     * @param b a boolean.
     */
    protected LogicalContextImpl(final SchemaType sType, final boolean b) {
        super(sType, b);
    }
}
