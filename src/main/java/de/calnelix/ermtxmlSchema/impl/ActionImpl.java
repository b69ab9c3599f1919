/*
 * Backs the Action interface with an XmlBeans store whose content handled here is a repeating
 * physical child element in the ERMTXML namespace. Each method takes the object's monitor, runs
 * check_orphaned, then reads or edits the physical children in the store, so every call sees the
 * list as one unit. Indexes count only physical elements, in document order.
 */
package de.calnelix.ermtxmlSchema.impl;

import de.calnelix.ermtxmlSchema.Action;
import de.calnelix.ermtxmlSchema.Physical;

import java.util.ArrayList;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ActionImpl extends XmlComplexContentImpl implements Action {
    /**
     * This qualified name is used for every store lookup. It must match the schema's namespace and
     * local name, or no children are found.
     */
    private static final QName PHYSICAL = new QName("http://www.calnelix.de/ERMTXMLSchema", "physical");

    public ActionImpl(SchemaType schemaType) {
        super(schemaType);
    }

    @Override // de.calnelix.ermtxmlSchema.Action
    public Physical[] getPhysicalArray() {
        Physical[] physicalArr;
        synchronized (monitor()) {
            // check_orphaned throws if this object has been detached from its document, and it
            // runs before any store access.
            check_orphaned();
            ArrayList arrayList = new ArrayList();
            get_store().find_all_element_users(PHYSICAL, arrayList);
            // The array is sized from the collected list, so when there are no physical children
            // the result is an empty array, not null.
            physicalArr = new Physical[arrayList.size()];
            arrayList.toArray(physicalArr);
        }
        return physicalArr;
    }

    @Override // de.calnelix.ermtxmlSchema.Action
    public Physical getPhysicalArray(int i) {
        Physical physical;
        synchronized (monitor()) {
            check_orphaned();
            physical = null;
            physical = (Physical) get_store().find_element_user(PHYSICAL, i);
            // The store returns null for an index past the end, and this turns it into
            // IndexOutOfBoundsException. For example, with 2 children, index 2 throws.
            if (physical == null) {
                throw new IndexOutOfBoundsException();
            }
        }
        return physical;
    }

    @Override // de.calnelix.ermtxmlSchema.Action
    public int sizeOfPhysicalArray() {
        int count_elements;
        synchronized (monitor()) {
            check_orphaned();
            count_elements = get_store().count_elements(PHYSICAL);
        }
        return count_elements;
    }

    @Override // de.calnelix.ermtxmlSchema.Action
    public void setPhysicalArray(Physical[] physicalArr) {
        synchronized (monitor()) {
            check_orphaned();
            // Replaces the whole set of physical children with the array's contents.
            arraySetterHelper(physicalArr, PHYSICAL);
        }
    }

    @Override // de.calnelix.ermtxmlSchema.Action
    public void setPhysicalArray(int i, Physical physical) {
        synchronized (monitor()) {
            check_orphaned();
            Physical physical2 = (Physical) get_store().find_element_user(PHYSICAL, i);
            if (physical2 == null) {
                throw new IndexOutOfBoundsException();
            }
            // Copies the argument's content into the existing element instead of putting the
            // passed object into the tree.
            physical2.set(physical);
        }
    }

    @Override // de.calnelix.ermtxmlSchema.Action
    public Physical insertNewPhysical(int i) {
        Physical physical;
        synchronized (monitor()) {
            check_orphaned();
            physical = null;
            // Inserts a new empty physical element so that it becomes index i, and later ones
            // shift up by one.
            physical = (Physical) get_store().insert_element_user(PHYSICAL, i);
        }
        return physical;
    }

    @Override // de.calnelix.ermtxmlSchema.Action
    public Physical addNewPhysical() {
        Physical physical;
        synchronized (monitor()) {
            check_orphaned();
            physical = null;
            // Appends the new element after the last physical child.
            physical = (Physical) get_store().add_element_user(PHYSICAL);
        }
        return physical;
    }

    @Override // de.calnelix.ermtxmlSchema.Action
    public void removePhysical(int i) {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_element(PHYSICAL, i);
        }
    }
}
