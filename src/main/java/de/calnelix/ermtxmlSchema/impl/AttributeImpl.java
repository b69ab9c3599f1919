/*
 * Implements Attribute over an XmlBeans store and mixes two kinds of content. Logical and physical
 * are child elements, while mandatory, name and description are XML attributes of the same
 * element. The logical child is treated as a single optional element at index 0, and physical
 * children form an ordered list. Each method locks the shared monitor and runs check_orphaned
 * before touching the store. The setters find the existing node or create it first and then write
 * into it, so repeated sets overwrite in place.
 */
package de.calnelix.ermtxmlSchema.impl;

import de.calnelix.ermtxmlSchema.Attribute;
import de.calnelix.ermtxmlSchema.Description;
import de.calnelix.ermtxmlSchema.Logical;
import de.calnelix.ermtxmlSchema.Name;
import de.calnelix.ermtxmlSchema.Physical;

import java.util.ArrayList;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class AttributeImpl extends XmlComplexContentImpl implements Attribute {
    /**
     * All five names share the ERMTXML namespace. The store looks up some as elements and others
     * as attributes, using the same QName form for both.
     */
    private static final QName DESCRIPTION = new QName("http://www.calnelix.de/ERMTXMLSchema", "description");
    private static final QName LOGICAL = new QName("http://www.calnelix.de/ERMTXMLSchema", "logical");
    private static final QName MANDATORY = new QName("http://www.calnelix.de/ERMTXMLSchema", "mandatory");
    private static final QName NAME = new QName("http://www.calnelix.de/ERMTXMLSchema", "name");
    private static final QName PHYSICAL = new QName("http://www.calnelix.de/ERMTXMLSchema", "physical");

    public AttributeImpl(SchemaType schemaType) {
        super(schemaType);
    }

    @Override // de.calnelix.ermtxmlSchema.Attribute
    public Logical getLogical() {
        synchronized (monitor()) {
            check_orphaned();
            Logical logical = null;
            // Only the first logical child is read, and a missing one yields null rather than an
            // exception.
            Logical logical2 = (Logical) get_store().find_element_user(LOGICAL, 0);
            if (logical2 == null) {
                return null;
            }
            return logical2;
        }
    }

    @Override // de.calnelix.ermtxmlSchema.Attribute
    public boolean isSetLogical() {
        boolean z;
        synchronized (monitor()) {
            check_orphaned();
            // Presence is judged by counting logical children, so any count above zero reads as
            // set.
            z = get_store().count_elements(LOGICAL) != 0;
        }
        return z;
    }

    @Override // de.calnelix.ermtxmlSchema.Attribute
    public void setLogical(Logical logical) {
        synchronized (monitor()) {
            check_orphaned();
            Logical logical2 = null;
            // Reuses the first logical child when there is one and appends a child only when none
            // exists, so calling set twice leaves one element holding the second value.
            logical2 = (Logical) get_store().find_element_user(LOGICAL, 0);
            if (logical2 == null) {
                logical2 = (Logical) get_store().add_element_user(LOGICAL);
            }
            // set copies the argument's content into the stored element.
            logical2.set(logical);
        }
    }

    @Override // de.calnelix.ermtxmlSchema.Attribute
    public Logical addNewLogical() {
        Logical logical;
        synchronized (monitor()) {
            check_orphaned();
            logical = null;
            // Always appends, even when a logical child already exists. Afterwards getLogical
            // still returns the first child, not this new one.
            logical = (Logical) get_store().add_element_user(LOGICAL);
        }
        return logical;
    }

    @Override // de.calnelix.ermtxmlSchema.Attribute
    public void unsetLogical() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the logical child at index 0.
            get_store().remove_element(LOGICAL, 0);
        }
    }

    @Override // de.calnelix.ermtxmlSchema.Attribute
    public Physical[] getPhysicalArray() {
        Physical[] physicalArr;
        synchronized (monitor()) {
            check_orphaned();
            ArrayList arrayList = new ArrayList();
            // Collects every physical child in document order, and an empty result gives an empty
            // array.
            get_store().find_all_element_users(PHYSICAL, arrayList);
            physicalArr = new Physical[arrayList.size()];
            arrayList.toArray(physicalArr);
        }
        return physicalArr;
    }

    @Override // de.calnelix.ermtxmlSchema.Attribute
    public Physical getPhysicalArray(int i) {
        Physical physical;
        synchronized (monitor()) {
            check_orphaned();
            physical = null;
            physical = (Physical) get_store().find_element_user(PHYSICAL, i);
            // A null lookup means i lies outside 0 to size minus 1, and it is reported as
            // IndexOutOfBoundsException.
            if (physical == null) {
                throw new IndexOutOfBoundsException();
            }
        }
        return physical;
    }

    @Override // de.calnelix.ermtxmlSchema.Attribute
    public int sizeOfPhysicalArray() {
        int count_elements;
        synchronized (monitor()) {
            check_orphaned();
            count_elements = get_store().count_elements(PHYSICAL);
        }
        return count_elements;
    }

    @Override // de.calnelix.ermtxmlSchema.Attribute
    public void setPhysicalArray(Physical[] physicalArr) {
        synchronized (monitor()) {
            check_orphaned();
            // Replaces all physical children with the given array in one step while holding the
            // lock.
            arraySetterHelper(physicalArr, PHYSICAL);
        }
    }

    @Override // de.calnelix.ermtxmlSchema.Attribute
    public void setPhysicalArray(int i, Physical physical) {
        synchronized (monitor()) {
            check_orphaned();
            Physical physical2 = (Physical) get_store().find_element_user(PHYSICAL, i);
            if (physical2 == null) {
                throw new IndexOutOfBoundsException();
            }
            physical2.set(physical);
        }
    }

    @Override // de.calnelix.ermtxmlSchema.Attribute
    public Physical insertNewPhysical(int i) {
        Physical physical;
        synchronized (monitor()) {
            check_orphaned();
            physical = null;
            // The new empty element lands at position i and later physical children move up by
            // one, whereas addNewPhysical appends instead.
            physical = (Physical) get_store().insert_element_user(PHYSICAL, i);
        }
        return physical;
    }

    @Override // de.calnelix.ermtxmlSchema.Attribute
    public Physical addNewPhysical() {
        Physical physical;
        synchronized (monitor()) {
            check_orphaned();
            physical = null;
            physical = (Physical) get_store().add_element_user(PHYSICAL);
        }
        return physical;
    }

    @Override // de.calnelix.ermtxmlSchema.Attribute
    public void removePhysical(int i) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(PHYSICAL, i);
        }
    }

    @Override // de.calnelix.ermtxmlSchema.Attribute
    public boolean getMandatory() {
        synchronized (monitor()) {
            check_orphaned();
            boolean z = false;
            SimpleValue simpleValue = (SimpleValue) get_store().find_attribute_user(MANDATORY);
            // An absent mandatory attribute reads as false, so this getter cannot tell unset from
            // an explicit false. xgetMandatory returns null in that case, and this class has no
            // isSet or unset for mandatory.
            if (simpleValue == null) {
                return false;
            }
            // getBooleanValue converts the attribute's lexical value, such as true or 1, to a
            // boolean.
            return simpleValue.getBooleanValue();
        }
    }

    @Override // de.calnelix.ermtxmlSchema.Attribute
    public XmlBoolean xgetMandatory() {
        XmlBoolean xmlBoolean;
        synchronized (monitor()) {
            check_orphaned();
            xmlBoolean = null;
            xmlBoolean = (XmlBoolean) get_store().find_attribute_user(MANDATORY);
        }
        return xmlBoolean;
    }

    @Override // de.calnelix.ermtxmlSchema.Attribute
    public void setMandatory(boolean z) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue simpleValue = null;
            simpleValue = (SimpleValue) get_store().find_attribute_user(MANDATORY);
            if (simpleValue == null) {
                // The attribute is created on first use and then written, so setMandatory(false)
                // leaves it present with the value false.
                simpleValue = (SimpleValue) get_store().add_attribute_user(MANDATORY);
            }
            simpleValue.setBooleanValue(z);
        }
    }

    @Override // de.calnelix.ermtxmlSchema.Attribute
    public void xsetMandatory(XmlBoolean xmlBoolean) {
        synchronized (monitor()) {
            check_orphaned();
            XmlBoolean xmlBoolean2 = null;
            xmlBoolean2 = (XmlBoolean) get_store().find_attribute_user(MANDATORY);
            if (xmlBoolean2 == null) {
                xmlBoolean2 = (XmlBoolean) get_store().add_attribute_user(MANDATORY);
            }
            // Copies the typed XmlBoolean value into the stored attribute.
            xmlBoolean2.set(xmlBoolean);
        }
    }

    @Override // de.calnelix.ermtxmlSchema.Attribute
    public String getName() {
        synchronized (monitor()) {
            check_orphaned();
            String str = null;
            // Returns null when the name attribute is absent, otherwise its string form.
            SimpleValue simpleValue = (SimpleValue) get_store().find_attribute_user(NAME);
            if (simpleValue == null) {
                return null;
            }
            return simpleValue.getStringValue();
        }
    }

    @Override // de.calnelix.ermtxmlSchema.Attribute
    public Name xgetName() {
        Name name;
        synchronized (monitor()) {
            check_orphaned();
            name = null;
            // Gives the typed Name view of the attribute, or null when it is absent. isSetName
            // tests exactly this lookup.
            name = (Name) get_store().find_attribute_user(NAME);
        }
        return name;
    }

    @Override // de.calnelix.ermtxmlSchema.Attribute
    public boolean isSetName() {
        boolean z;
        synchronized (monitor()) {
            check_orphaned();
            z = get_store().find_attribute_user(NAME) != null;
        }
        return z;
    }

    @Override // de.calnelix.ermtxmlSchema.Attribute
    public void setName(String str) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue simpleValue = null;
            simpleValue = (SimpleValue) get_store().find_attribute_user(NAME);
            if (simpleValue == null) {
                // The first set creates the attribute, and later sets overwrite its value.
                simpleValue = (SimpleValue) get_store().add_attribute_user(NAME);
            }
            simpleValue.setStringValue(str);
        }
    }

    @Override // de.calnelix.ermtxmlSchema.Attribute
    public void xsetName(Name name) {
        synchronized (monitor()) {
            check_orphaned();
            Name name2 = null;
            name2 = (Name) get_store().find_attribute_user(NAME);
            if (name2 == null) {
                name2 = (Name) get_store().add_attribute_user(NAME);
            }
            name2.set(name);
        }
    }

    @Override // de.calnelix.ermtxmlSchema.Attribute
    public void unsetName() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal, getName and xgetName return null and isSetName returns false.
            get_store().remove_attribute(NAME);
        }
    }

    @Override // de.calnelix.ermtxmlSchema.Attribute
    public String getDescription() {
        synchronized (monitor()) {
            check_orphaned();
            String str = null;
            // Uses the same lookup as for name, so an absent description gives null.
            SimpleValue simpleValue = (SimpleValue) get_store().find_attribute_user(DESCRIPTION);
            if (simpleValue == null) {
                return null;
            }
            return simpleValue.getStringValue();
        }
    }

    @Override // de.calnelix.ermtxmlSchema.Attribute
    public Description xgetDescription() {
        Description description;
        synchronized (monitor()) {
            check_orphaned();
            description = null;
            description = (Description) get_store().find_attribute_user(DESCRIPTION);
        }
        return description;
    }

    @Override // de.calnelix.ermtxmlSchema.Attribute
    public boolean isSetDescription() {
        boolean z;
        synchronized (monitor()) {
            check_orphaned();
            z = get_store().find_attribute_user(DESCRIPTION) != null;
        }
        return z;
    }

    @Override // de.calnelix.ermtxmlSchema.Attribute
    public void setDescription(String str) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue simpleValue = null;
            simpleValue = (SimpleValue) get_store().find_attribute_user(DESCRIPTION);
            if (simpleValue == null) {
                // Finds or creates the attribute and then writes the string, as setName does.
                simpleValue = (SimpleValue) get_store().add_attribute_user(DESCRIPTION);
            }
            simpleValue.setStringValue(str);
        }
    }

    @Override // de.calnelix.ermtxmlSchema.Attribute
    public void xsetDescription(Description description) {
        synchronized (monitor()) {
            check_orphaned();
            Description description2 = null;
            description2 = (Description) get_store().find_attribute_user(DESCRIPTION);
            if (description2 == null) {
                description2 = (Description) get_store().add_attribute_user(DESCRIPTION);
            }
            // Copies the Description value into the stored attribute.
            description2.set(description);
        }
    }

    @Override // de.calnelix.ermtxmlSchema.Attribute
    public void unsetDescription() {
        synchronized (monitor()) {
            check_orphaned();
            // After removal, isSetDescription reports false.
            get_store().remove_attribute(DESCRIPTION);
        }
    }
}
