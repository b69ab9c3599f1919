/*
 * Wraps a document whose root is the attributes element and gives get, set and addNew access to
 * that root child through the XmlBeans store. Every accessor locks the monitor and runs
 * check_orphaned before it reads or writes.
 */
package de.calnelix.ermtxmlSchema.impl;

import de.calnelix.ermtxmlSchema.Attributes;
import de.calnelix.ermtxmlSchema.AttributesDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class AttributesDocumentImpl extends XmlComplexContentImpl implements AttributesDocument {
    private static final QName ATTRIBUTES = new QName("http://www.calnelix.de/ERMTXMLSchema", "attributes");

    public AttributesDocumentImpl(SchemaType schemaType) {
        super(schemaType);
    }

    @Override // de.calnelix.ermtxmlSchema.AttributesDocument
    public Attributes getAttributes() {
        synchronized (monitor()) {
            check_orphaned();
            Attributes attributes = null;
            // Reads only the first attributes child, so an empty document gives null.
            Attributes attributes2 = (Attributes) get_store().find_element_user(ATTRIBUTES, 0);
            if (attributes2 == null) {
                return null;
            }
            return attributes2;
        }
    }

    @Override // de.calnelix.ermtxmlSchema.AttributesDocument
    public void setAttributes(Attributes attributes) {
        synchronized (monitor()) {
            check_orphaned();
            Attributes attributes2 = null;
            // The find-or-create step reuses the existing root child, which then receives a copy
            // of the argument's content.
            attributes2 = (Attributes) get_store().find_element_user(ATTRIBUTES, 0);
            if (attributes2 == null) {
                attributes2 = (Attributes) get_store().add_element_user(ATTRIBUTES);
            }
            attributes2.set(attributes);
        }
    }

    @Override // de.calnelix.ermtxmlSchema.AttributesDocument
    public Attributes addNewAttributes() {
        Attributes attributes;
        synchronized (monitor()) {
            check_orphaned();
            attributes = null;
            // Appends unconditionally, so calling it when a root already exists adds a second
            // attributes element while getAttributes keeps returning the first.
            attributes = (Attributes) get_store().add_element_user(ATTRIBUTES);
        }
        return attributes;
    }
}
