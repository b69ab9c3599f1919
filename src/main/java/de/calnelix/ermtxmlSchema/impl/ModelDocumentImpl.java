/*
 * Wraps a document whose content is one model element, and, in the nested ModelImpl, that model's
 * two child elements ermtns and ermtinfo. Both classes use the same pattern: lock monitor(), check
 * that the object is still attached, then find, add or overwrite a child through get_store(),
 * keyed by a QName in the schema namespace. A document can be built by calling addNewModel, then
 * addNewErmtns and addNewErmtinfo on the result. Each returned object is bound to the same store,
 * so filling it fills the document.
 */
package de.calnelix.ermtxmlSchema.impl;

import de.calnelix.ermtxmlSchema.ModelDocument;
import de.calnelix.ermtxmlSchema.ModelInformation;
import de.calnelix.ermtxmlSchema.Namespace;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one model element.
 *
 * This is a complex type.
 */
public class ModelDocumentImpl extends XmlComplexContentImpl implements ModelDocument {
    /**
     * Key for the model element that the document holds.
     */
    private static final javax.xml.namespace.QName MODEL$0 =
            new javax.xml.namespace.QName("http://www.calnelix.de/ERMTXMLSchema", "model");

    /**
     * Constructor.
     *
     * @param sType a {@link SchemaType} instance.
     */
    public ModelDocumentImpl(final SchemaType sType) {
        // The SchemaType is handed to XmlComplexContentImpl, which keeps it as the type of this
        // value.
        super(sType);
    }

    /**
     * Returns the first model child, or null for a document that has none yet.
     */
    @Override
    public Model getModel() {
        synchronized (monitor()) {
            check_orphaned();
            Model el = null;
            el = (Model) get_store().find_element_user(MODEL$0, 0);
            if (el == null) {
                return null;
            }
            return el;
        }
    }

    /**
     * Overwrites the first model child with the argument's content, creating the child when the
     * find returns null.
     */
    @Override
    public void setModel(final Model model) {
        synchronized (monitor()) {
            check_orphaned();
            Model el = null;
            el = (Model) get_store().find_element_user(MODEL$0, 0);
            if (el == null) {
                el = (Model) get_store().add_element_user(MODEL$0);
            }
            el.set(model);
        }
    }

    /**
     * Appends a model child without checking for an existing one. On a document that already has a
     * model this produces a second model element, while getModel keeps returning the first.
     */
    @Override
    public Model addNewModel() {
        synchronized (monitor()) {
            check_orphaned();
            Model el = null;
            el = (Model) get_store().add_element_user(MODEL$0);
            return el;
        }
    }

    /**
     * An XML model.
     *
     * This is a complex type.
     */
    public static class ModelImpl extends XmlComplexContentImpl implements Model {
        /**
         * Keys for the model's two child elements, ermtns and ermtinfo, in the schema namespace.
         */
        private static final javax.xml.namespace.QName ERMTNS$0 =
                new javax.xml.namespace.QName("http://www.calnelix.de/ERMTXMLSchema", "ermtns");
        private static final javax.xml.namespace.QName ERMTINFO$2 =
                new javax.xml.namespace.QName("http://www.calnelix.de/ERMTXMLSchema", "ermtinfo");

        /**
         * Constructor.
         *
         * @param sType a {@link SchemaType} instance.
         */
        public ModelImpl(final SchemaType sType) {
            super(sType);
        }

        /**
         * Returns the first ermtns child, or null when the model has none.
         */
        @Override
        public Namespace getErmtns() {
            synchronized (monitor()) {
                check_orphaned();
                Namespace el = null;
                el = (Namespace) get_store().find_element_user(ERMTNS$0, 0);
                if (el == null) {
                    return null;
                }
                return el;
            }
        }

        /**
         * Find-or-add on ERMTNS$0, then copy the argument's content into that child.
         */
        @Override
        public void setErmtns(final Namespace ermtns) {
            synchronized (monitor()) {
                check_orphaned();
                Namespace el = null;
                el = (Namespace) get_store().find_element_user(ERMTNS$0, 0);
                if (el == null) {
                    el = (Namespace) get_store().add_element_user(ERMTNS$0);
                }
                el.set(ermtns);
            }
        }

        /**
         * Appends an ermtns child unconditionally and returns it for filling.
         */
        @Override
        public Namespace addNewErmtns() {
            synchronized (monitor()) {
                check_orphaned();
                Namespace el = null;
                el = (Namespace) get_store().add_element_user(ERMTNS$0);
                return el;
            }
        }

        /**
         * Returns the first ermtinfo child, or null when absent.
         */
        @Override
        public ModelInformation getErmtinfo() {
            synchronized (monitor()) {
                check_orphaned();
                ModelInformation el = null;
                el = (ModelInformation) get_store().find_element_user(ERMTINFO$2,
                        0);
                if (el == null) {
                    return null;
                }
                return el;
            }
        }

        /**
         * Reuses the first ermtinfo child or creates one, then overwrites it with the argument.
         */
        @Override
        public void setErmtinfo(final ModelInformation ermtinfo) {
            synchronized (monitor()) {
                check_orphaned();
                ModelInformation el = null;
                el = (ModelInformation) get_store().find_element_user(ERMTINFO$2,
                        0);
                if (el == null) {
                    el = (ModelInformation) get_store().add_element_user(ERMTINFO$2);
                }
                el.set(ermtinfo);
            }
        }

        /**
         * Adds another ermtinfo child even if one exists; getErmtinfo still returns the first.
         */
        @Override
        public ModelInformation addNewErmtinfo() {
            synchronized (monitor()) {
                check_orphaned();
                ModelInformation el = null;
                el = (ModelInformation) get_store().add_element_user(ERMTINFO$2);
                return el;
            }
        }
    }
}
