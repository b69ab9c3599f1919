/*
 * Implements Attributes as an ordered list of attribute child elements kept in the XmlBeans store.
 * Reads copy the current children into a fresh array, and index accessors map a position to the
 * n-th attribute child. Edits append, insert, replace or remove children. Each method locks the
 * shared monitor and calls check_orphaned first, so concurrent callers see whole operations.
 */
package de.calnelix.ermtxmlSchema.impl;

import de.calnelix.ermtxmlSchema.Attribute;
import de.calnelix.ermtxmlSchema.Attributes;

import java.util.ArrayList;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class AttributesImpl extends XmlComplexContentImpl implements Attributes {
    /**
     * This name selects the child elements. It has nothing to do with XML attributes, despite the
     * word.
     */
    private static final QName ATTRIBUTE = new QName("http://www.calnelix.de/ERMTXMLSchema", "attribute");

    public AttributesImpl(SchemaType schemaType) {
        super(schemaType);
    }

    @Override // de.calnelix.ermtxmlSchema.Attributes
    public Attribute[] getAttributeArray() {
        Attribute[] attributeArr;
        synchronized (monitor()) {
            check_orphaned();
            ArrayList arrayList = new ArrayList();
            get_store().find_all_element_users(ATTRIBUTE, arrayList);
            // The array is sized from the list, so with no children the result is empty, not null.
            attributeArr = new Attribute[arrayList.size()];
            arrayList.toArray(attributeArr);
        }
        return attributeArr;
    }

    @Override // de.calnelix.ermtxmlSchema.Attributes
    public Attribute getAttributeArray(int i) {
        Attribute attribute;
        synchronized (monitor()) {
            check_orphaned();
            attribute = null;
            attribute = (Attribute) get_store().find_element_user(ATTRIBUTE, i);
            // An index at or beyond sizeOfAttributeArray finds nothing and throws
            // IndexOutOfBoundsException.
            if (attribute == null) {
                throw new IndexOutOfBoundsException();
            }
        }
        return attribute;
    }

    @Override // de.calnelix.ermtxmlSchema.Attributes
    public int sizeOfAttributeArray() {
        int count_elements;
        synchronized (monitor()) {
            check_orphaned();
            count_elements = get_store().count_elements(ATTRIBUTE);
        }
        return count_elements;
    }

    @Override // de.calnelix.ermtxmlSchema.Attributes
    public void setAttributeArray(Attribute[] attributeArr) {
        synchronized (monitor()) {
            check_orphaned();
            // Replaces every attribute child with the array's contents in one locked step.
            arraySetterHelper(attributeArr, ATTRIBUTE);
        }
    }

    @Override // de.calnelix.ermtxmlSchema.Attributes
    public void setAttributeArray(int i, Attribute attribute) {
        synchronized (monitor()) {
            check_orphaned();
            Attribute attribute2 = (Attribute) get_store().find_element_user(ATTRIBUTE, i);
            if (attribute2 == null) {
                throw new IndexOutOfBoundsException();
            }
            // Overwrites the content of the i-th child in place, with the argument's content
            // copied in.
            attribute2.set(attribute);
        }
    }

    @Override // de.calnelix.ermtxmlSchema.Attributes
    public Attribute insertNewAttribute(int i) {
        Attribute attribute;
        synchronized (monitor()) {
            check_orphaned();
            attribute = null;
            // Inserts a new empty child at position i, and later children shift up by one.
            attribute = (Attribute) get_store().insert_element_user(ATTRIBUTE, i);
        }
        return attribute;
    }

    @Override // de.calnelix.ermtxmlSchema.Attributes
    public Attribute addNewAttribute() {
        Attribute attribute;
        synchronized (monitor()) {
            check_orphaned();
            attribute = null;
            attribute = (Attribute) get_store().add_element_user(ATTRIBUTE);
        }
        return attribute;
    }

    @Override // de.calnelix.ermtxmlSchema.Attributes
    public void removeAttribute(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the i-th child and later ones shift down, so removing index 0 twice drops
            // the first two.
            get_store().remove_element(ATTRIBUTE, i);
        }
    }
}
