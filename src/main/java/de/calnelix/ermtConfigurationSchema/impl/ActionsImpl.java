/*
 * XML Type:  actions
 * Namespace: http://www.calnelix.de/ERMTConfigurationSchema
 * Java type: de.calnelix.ermtConfigurationSchema.Actions
 *
 * Automatically generated - do not modify.
 */
package de.calnelix.ermtConfigurationSchema.impl;
/**
 * An XML actions(@http://www.calnelix.de/ERMTConfigurationSchema).
 *
 * This is a complex type.
 */
public class ActionsImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements de.calnelix.ermtConfigurationSchema.Actions
{
    private static final long serialVersionUID = 1L;
    
    /**
     * No properties of its own: all access goes through the XmlComplexContentImpl base, and the
     * constructor only binds the schema type.
     */
    public ActionsImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    
}
