/*
 * Gives an entity element of the ERMTXMLSchema namespace a typed view over an XMLBeans store. The
 * entity has eight optional child elements (attributes, unique groups, referenced and referencing
 * roles, check constraints, colors, pre-scripts and post-scripts) and four attributes (name,
 * description, x and y). Each accessor takes the object's monitor, calls check_orphaned, then asks
 * get_store() to find, add or remove the node named by one of the QName constants, so every read
 * and write goes through that shared store rather than through Java fields. For child elements,
 * get returns the first match or null, set overwrites the first match or creates it, and addNew
 * always appends. For attributes, typed xget and xset variants sit next to the plain string or
 * long ones, and name and description can also be tested and removed.
 */
package de.calnelix.ermtxmlSchema.impl;

import de.calnelix.ermtxmlSchema.Attributes;
import de.calnelix.ermtxmlSchema.CheckConstraints;
import de.calnelix.ermtxmlSchema.Colors;
import de.calnelix.ermtxmlSchema.Description;
import de.calnelix.ermtxmlSchema.Entity;
import de.calnelix.ermtxmlSchema.Name;
import de.calnelix.ermtxmlSchema.PostScripts;
import de.calnelix.ermtxmlSchema.PreScripts;
import de.calnelix.ermtxmlSchema.ReferencedRoles;
import de.calnelix.ermtxmlSchema.ReferencingRoles;
import de.calnelix.ermtxmlSchema.UniqueGroups;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML entity.
 *
 * This is a complex type.
 */
public class EntityImpl extends XmlComplexContentImpl implements Entity {
    /**
     * Qualified names used as keys into the store, all in the schema namespace URI. The local part
     * must match the element or attribute name in the schema exactly, or lookups miss the node.
     */
    private static final javax.xml.namespace.QName ATTRIBUTES$0 =
            new javax.xml.namespace.QName("http://www.calnelix.de/ERMTXMLSchema", "attributes");
    private static final javax.xml.namespace.QName UNIQUEGROUPS$2 =
            new javax.xml.namespace.QName("http://www.calnelix.de/ERMTXMLSchema", "uniquegroups");
    private static final javax.xml.namespace.QName REFERENCEDROLES$4 =
            new javax.xml.namespace.QName("http://www.calnelix.de/ERMTXMLSchema", "referencedroles");
    private static final javax.xml.namespace.QName REFERENCINGROLES$6 =
            new javax.xml.namespace.QName("http://www.calnelix.de/ERMTXMLSchema", "referencingroles");
    private static final javax.xml.namespace.QName CHECKCONSTRAINTS$8 =
            new javax.xml.namespace.QName("http://www.calnelix.de/ERMTXMLSchema", "checkconstraints");
    private static final javax.xml.namespace.QName COLORS$10 =
            new javax.xml.namespace.QName("http://www.calnelix.de/ERMTXMLSchema", "colors");
    private static final javax.xml.namespace.QName PRESCRIPTS$12 =
            new javax.xml.namespace.QName("http://www.calnelix.de/ERMTXMLSchema", "prescripts");
    private static final javax.xml.namespace.QName POSTSCRIPTS$14 =
            new javax.xml.namespace.QName("http://www.calnelix.de/ERMTXMLSchema", "postscripts");
    private static final javax.xml.namespace.QName NAME$16 =
            new javax.xml.namespace.QName("http://www.calnelix.de/ERMTXMLSchema", "name");
    private static final javax.xml.namespace.QName DESCRIPTION$18 =
            new javax.xml.namespace.QName("http://www.calnelix.de/ERMTXMLSchema", "description");
    /**
     * x and y are attributes, not child elements, so they go through the attribute calls of the
     * store and hold long values.
     */
    private static final javax.xml.namespace.QName X$20 =
            new javax.xml.namespace.QName("http://www.calnelix.de/ERMTXMLSchema", "x");
    private static final javax.xml.namespace.QName Y$22 =
            new javax.xml.namespace.QName("http://www.calnelix.de/ERMTXMLSchema", "y");

    /**
     * Constructor.
     *
     * @param sType a {@link SchemaType} instance.
     */
    public EntityImpl(final SchemaType sType) {
        // The SchemaType is handed to XmlComplexContentImpl, which keeps it as the type of this
        // value.
        super(sType);
    }

    /**
     * Looks up the first attributes child (index 0) and returns it, or null when the entity has
     * none. The returned object stays bound to the store, so edits to it change this entity's XML
     * directly.
     */
    @Override
    public Attributes getAttributes() {
        // All store access happens while holding monitor(), so callers sharing that monitor never
        // see a set or add half done.
        synchronized (monitor()) {
            // check_orphaned runs before any store call so that a disconnected object fails here
            // instead of working on a store that no longer backs it.
            check_orphaned();
            Attributes el = null;
            el = (Attributes) get_store().find_element_user(ATTRIBUTES$0,
                    0);
            if (el == null) {
                return null;
            }
            return el;
        }
    }

    /**
     * Replaces the content of the first attributes child with that of the argument. When there is
     * no child, the find returns null and add_element_user appends a fresh one before set fills
     * it; a second child, if present, is left untouched.
     */
    @Override
    public void setAttributes(final Attributes attributes) {
        synchronized (monitor()) {
            check_orphaned();
            Attributes el = null;
            el = (Attributes) get_store().find_element_user(ATTRIBUTES$0,
                    0);
            if (el == null) {
                el = (Attributes) get_store().add_element_user(ATTRIBUTES$0);
            }
            // set copies the argument's content into the stored element rather than keeping the
            // argument object itself.
            el.set(attributes);
        }
    }

    /**
     * Always appends a new attributes child without looking for an existing one. Calling it when
     * one is already present leaves two children, and getAttributes and setAttributes keep working
     * on the first.
     */
    @Override
    public Attributes addNewAttributes() {
        synchronized (monitor()) {
            check_orphaned();
            Attributes el = null;
            el = (Attributes) get_store().add_element_user(ATTRIBUTES$0);
            return el;
        }
    }

    /**
     * Same lookup as getAttributes, keyed by UNIQUEGROUPS$2: the first uniquegroups child, or
     * null.
     */
    @Override
    public UniqueGroups getUniquegroups() {
        synchronized (monitor()) {
            check_orphaned();
            UniqueGroups el = null;
            el = (UniqueGroups) get_store().find_element_user(UNIQUEGROUPS$2,
                    0);
            if (el == null) {
                return null;
            }
            return el;
        }
    }

    /**
     * Find-or-create, then overwrite, as in setAttributes, applied to the uniquegroups child.
     */
    @Override
    public void setUniquegroups(final UniqueGroups uniqueGroups) {
        synchronized (monitor()) {
            check_orphaned();
            UniqueGroups el = null;
            el = (UniqueGroups) get_store().find_element_user(UNIQUEGROUPS$2,
                    0);
            if (el == null) {
                el = (UniqueGroups) get_store().add_element_user(UNIQUEGROUPS$2);
            }
            el.set(uniqueGroups);
        }
    }

    /**
     * Appends unconditionally; use setUniquegroups when at most one child is wanted.
     */
    @Override
    public UniqueGroups addNewUniquegroups() {
        synchronized (monitor()) {
            check_orphaned();
            UniqueGroups el = null;
            el = (UniqueGroups) get_store().add_element_user(UNIQUEGROUPS$2);
            return el;
        }
    }

    /**
     * Returns the first referencedroles child, or null when absent.
     */
    @Override
    public ReferencedRoles getReferencedroles() {
        synchronized (monitor()) {
            check_orphaned();
            ReferencedRoles el = null;
            el = (ReferencedRoles) get_store().find_element_user(REFERENCEDROLES$4,
                    0);
            if (el == null) {
                return null;
            }
            return el;
        }
    }

    /**
     * Reuses the first referencedroles child if there is one, otherwise adds it, then copies the
     * argument into it.
     */
    @Override
    public void setReferencedroles(final ReferencedRoles referencedRoles) {
        synchronized (monitor()) {
            check_orphaned();
            ReferencedRoles el = null;
            el = (ReferencedRoles) get_store().find_element_user(REFERENCEDROLES$4,
                    0);
            if (el == null) {
                el = (ReferencedRoles) get_store().add_element_user(REFERENCEDROLES$4);
            }
            el.set(referencedRoles);
        }
    }

    /**
     * Adds another referencedroles child even if one exists, and returns the new one for filling.
     */
    @Override
    public ReferencedRoles addNewReferencedroles() {
        synchronized (monitor()) {
            check_orphaned();
            ReferencedRoles el = null;
            el = (ReferencedRoles) get_store().add_element_user(REFERENCEDROLES$4);
            return el;
        }
    }

    /**
     * Returns the first referencingroles child, or null when absent.
     */
    @Override
    public ReferencingRoles getReferencingroles() {
        synchronized (monitor()) {
            check_orphaned();
            ReferencingRoles el = null;
            el = (ReferencingRoles) get_store().find_element_user(REFERENCINGROLES$6,
                    0);
            if (el == null) {
                return null;
            }
            return el;
        }
    }

    /**
     * Find-or-add on REFERENCINGROLES$6, then overwrite its content with the argument.
     */
    @Override
    public void setReferencingroles(final ReferencingRoles referencingRoles) {
        synchronized (monitor()) {
            check_orphaned();
            ReferencingRoles el = null;
            el = (ReferencingRoles) get_store().find_element_user(REFERENCINGROLES$6,
                    0);
            if (el == null) {
                el = (ReferencingRoles) get_store().add_element_user(REFERENCINGROLES$6);
            }
            el.set(referencingRoles);
        }
    }

    /**
     * Appends a referencingroles child without a prior lookup.
     */
    @Override
    public ReferencingRoles addNewReferencingroles() {
        synchronized (monitor()) {
            check_orphaned();
            ReferencingRoles el = null;
            el = (ReferencingRoles) get_store().add_element_user(REFERENCINGROLES$6);
            return el;
        }
    }

    /**
     * Returns the first checkconstraints child, or null when the entity has none.
     */
    @Override
    public CheckConstraints getCheckconstraints() {
        synchronized (monitor()) {
            check_orphaned();
            CheckConstraints el = null;
            el = (CheckConstraints) get_store().find_element_user(CHECKCONSTRAINTS$8,
                    0);
            if (el == null) {
                return null;
            }
            return el;
        }
    }

    /**
     * Overwrites the first checkconstraints child, creating it only when the find comes back null.
     */
    @Override
    public void setCheckconstraints(final CheckConstraints checkConstraints) {
        synchronized (monitor()) {
            check_orphaned();
            CheckConstraints el = null;
            el = (CheckConstraints) get_store().find_element_user(CHECKCONSTRAINTS$8,
                    0);
            if (el == null) {
                el = (CheckConstraints) get_store().add_element_user(CHECKCONSTRAINTS$8);
            }
            el.set(checkConstraints);
        }
    }

    /**
     * Appends a new checkconstraints child each time it is called.
     */
    @Override
    public CheckConstraints addNewCheckconstraints() {
        synchronized (monitor()) {
            check_orphaned();
            CheckConstraints el = null;
            el = (CheckConstraints) get_store().add_element_user(CHECKCONSTRAINTS$8);
            return el;
        }
    }

    /**
     * Returns the first colors child, or null.
     */
    @Override
    public Colors getColors() {
        synchronized (monitor()) {
            check_orphaned();
            Colors el = null;
            el = (Colors) get_store().find_element_user(COLORS$10,
                    0);
            if (el == null) {
                return null;
            }
            return el;
        }
    }

    /**
     * Find-or-add on COLORS$10, then copy the argument into it.
     */
    @Override
    public void setColors(final Colors colors) {
        synchronized (monitor()) {
            check_orphaned();
            Colors el = null;
            el = (Colors) get_store().find_element_user(COLORS$10,
                    0);
            if (el == null) {
                el = (Colors) get_store().add_element_user(COLORS$10);
            }
            el.set(colors);
        }
    }

    /**
     * Always adds a colors child; repeated calls add repeated children.
     */
    @Override
    public Colors addNewColors() {
        synchronized (monitor()) {
            check_orphaned();
            Colors el = null;
            el = (Colors) get_store().add_element_user(COLORS$10);
            return el;
        }
    }

    /**
     * Returns the first prescripts child, or null when absent.
     */
    @Override
    public PreScripts getPrescripts() {
        synchronized (monitor()) {
            check_orphaned();
            PreScripts el = null;
            el = (PreScripts) get_store().find_element_user(PRESCRIPTS$12,
                    0);
            if (el == null) {
                return null;
            }
            return el;
        }
    }

    /**
     * Reuses or creates the prescripts child, then copies the argument in.
     */
    @Override
    public void setPrescripts(final PreScripts prescripts) {
        synchronized (monitor()) {
            check_orphaned();
            PreScripts el = null;
            el = (PreScripts) get_store().find_element_user(PRESCRIPTS$12,
                    0);
            if (el == null) {
                el = (PreScripts) get_store().add_element_user(PRESCRIPTS$12);
            }
            el.set(prescripts);
        }
    }

    /**
     * Appends a prescripts child without checking for an existing one.
     */
    @Override
    public PreScripts addNewPrescripts() {
        synchronized (monitor()) {
            check_orphaned();
            PreScripts el = null;
            el = (PreScripts) get_store().add_element_user(PRESCRIPTS$12);
            return el;
        }
    }

    /**
     * Returns the first postscripts child, or null when absent.
     */
    @Override
    public PostScripts getPostscripts() {
        synchronized (monitor()) {
            check_orphaned();
            PostScripts el = null;
            el = (PostScripts) get_store().find_element_user(POSTSCRIPTS$14,
                    0);
            if (el == null) {
                return null;
            }
            return el;
        }
    }

    /**
     * Find-or-add on POSTSCRIPTS$14, then overwrite with the argument.
     */
    @Override
    public void setPostscripts(final PostScripts postscripts) {
        synchronized (monitor()) {
            check_orphaned();
            PostScripts el = null;
            el = (PostScripts) get_store().find_element_user(POSTSCRIPTS$14,
                    0);
            if (el == null) {
                el = (PostScripts) get_store().add_element_user(POSTSCRIPTS$14);
            }
            el.set(postscripts);
        }
    }

    /**
     * Appends a postscripts child unconditionally and returns it.
     */
    @Override
    public PostScripts addNewPostscripts() {
        synchronized (monitor()) {
            check_orphaned();
            PostScripts el = null;
            el = (PostScripts) get_store().add_element_user(POSTSCRIPTS$14);
            return el;
        }
    }

    /**
     * Reads the name attribute as its lexical string through SimpleValue. Returns null when the
     * attribute is absent, so an absent name gives null while a present but empty one gives an
     * empty string.
     */
    @Override
    public String getName() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue el = null;
            el = (SimpleValue) get_store().find_attribute_user(NAME$16);
            if (el == null) {
                return null;
            }
            return el.getStringValue();
        }
    }

    /**
     * Returns the schema-typed Name node, or null when the attribute is absent, instead of its
     * string.
     */
    @Override
    public Name xgetName() {
        synchronized (monitor()) {
            check_orphaned();
            Name el = null;
            el = (Name) get_store().find_attribute_user(NAME$16);
            return el;
        }
    }

    /**
     * True exactly when the store holds a name attribute, whatever its value. This is how to tell
     * an absent name from an empty one.
     */
    @Override
    public boolean isSetName() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(NAME$16) != null;
        }
    }

    /**
     * Finds the name attribute or adds it, then stores the string; afterwards isSetName returns
     * true.
     */
    @Override
    public void setName(final String name) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue el = null;
            el = (SimpleValue) get_store().find_attribute_user(NAME$16);
            if (el == null) {
                // add_attribute_user is reached only when the find returned null, so this method
                // never adds a second name attribute.
                el = (SimpleValue) get_store().add_attribute_user(NAME$16);
            }
            el.setStringValue(name);
        }
    }

    /**
     * Typed counterpart of setName: set copies the Name argument's value into the found or added
     * attribute.
     */
    @Override
    public void xsetName(final Name name) {
        synchronized (monitor()) {
            check_orphaned();
            Name el = null;
            el = (Name) get_store().find_attribute_user(NAME$16);
            if (el == null) {
                el = (Name) get_store().add_attribute_user(NAME$16);
            }
            el.set(name);
        }
    }

    /**
     * Removes the name attribute; afterwards getName and xgetName return null and isSetName
     * returns false.
     */
    @Override
    public void unsetName() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(NAME$16);
        }
    }

    /**
     * Same as getName, for the description attribute: its string value, or null when absent.
     */
    @Override
    public String getDescription() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue el = null;
            el = (SimpleValue) get_store().find_attribute_user(DESCRIPTION$18);
            if (el == null) {
                return null;
            }
            return el.getStringValue();
        }
    }

    /**
     * Typed Description node, or null when the attribute is missing.
     */
    @Override
    public Description xgetDescription() {
        synchronized (monitor()) {
            check_orphaned();
            Description el = null;
            el = (Description) get_store().find_attribute_user(DESCRIPTION$18);
            return el;
        }
    }

    /**
     * Presence test for description, independent of its value.
     */
    @Override
    public boolean isSetDescription() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().find_attribute_user(DESCRIPTION$18) != null;
        }
    }

    /**
     * Find-or-add on DESCRIPTION$18, then store the string.
     */
    @Override
    public void setDescription(final String description) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue el = null;
            el = (SimpleValue) get_store().find_attribute_user(DESCRIPTION$18);
            if (el == null) {
                el = (SimpleValue) get_store().add_attribute_user(DESCRIPTION$18);
            }
            el.setStringValue(description);
        }
    }

    /**
     * Copies a typed Description value into the found or added attribute.
     */
    @Override
    public void xsetDescription(final Description description) {
        synchronized (monitor()) {
            check_orphaned();
            Description el = null;
            el = (Description) get_store().find_attribute_user(DESCRIPTION$18);
            if (el == null) {
                el = (Description) get_store().add_attribute_user(DESCRIPTION$18);
            }
            el.set(description);
        }
    }

    /**
     * Drops the description attribute, so later reads return null.
     */
    @Override
    public void unsetDescription() {
        synchronized (monitor()) {
            check_orphaned();
            get_store().remove_attribute(DESCRIPTION$18);
        }
    }

    /**
     * Returns x as a long, or 0 when the attribute is absent, so a missing x and an explicit x of
     * 0 read the same. Because this class has no isSetX or unsetX, a null from xgetX is the way to
     * tell them apart.
     */
    @Override
    public long getX() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue el = null;
            el = (SimpleValue) get_store().find_attribute_user(X$20);
            if (el == null) {
                return 0L;
            }
            return el.getLongValue();
        }
    }

    /**
     * Returns the typed XmlLong for x, or null when the attribute is not present.
     */
    @Override
    public XmlLong xgetX() {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong el = null;
            el = (XmlLong) get_store().find_attribute_user(X$20);
            return el;
        }
    }

    /**
     * Find-or-add the x attribute, then store the long; for example, setX(120) followed by getX()
     * gives 120.
     */
    @Override
    public void setX(final long x) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue el = null;
            el = (SimpleValue) get_store().find_attribute_user(X$20);
            if (el == null) {
                el = (SimpleValue) get_store().add_attribute_user(X$20);
            }
            el.setLongValue(x);
        }
    }

    /**
     * Copies a typed XmlLong into the found or added x attribute.
     */
    @Override
    public void xsetX(final XmlLong x) {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong el = null;
            el = (XmlLong) get_store().find_attribute_user(X$20);
            if (el == null) {
                el = (XmlLong) get_store().add_attribute_user(X$20);
            }
            el.set(x);
        }
    }

    /**
     * Same as getX for y: 0 when absent, so use xgetY to detect a missing value.
     */
    @Override
    public long getY() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue el = null;
            el = (SimpleValue) get_store().find_attribute_user(Y$22);
            if (el == null) {
                return 0L;
            }
            return el.getLongValue();
        }
    }

    /**
     * Typed XmlLong for y, or null when absent.
     */
    @Override
    public XmlLong xgetY() {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong el = null;
            el = (XmlLong) get_store().find_attribute_user(Y$22);
            return el;
        }
    }

    /**
     * Find-or-add the y attribute, then store the long.
     */
    @Override
    public void setY(final long y) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue el = null;
            el = (SimpleValue) get_store().find_attribute_user(Y$22);
            if (el == null) {
                el = (SimpleValue) get_store().add_attribute_user(Y$22);
            }
            el.setLongValue(y);
        }
    }

    /**
     * Copies a typed XmlLong into the found or added y attribute.
     */
    @Override
    public void xsetY(final XmlLong y) {
        synchronized (monitor()) {
            check_orphaned();
            XmlLong el = null;
            el = (XmlLong) get_store().find_attribute_user(Y$22);
            if (el == null) {
                el = (XmlLong) get_store().add_attribute_user(Y$22);
            }
            el.set(y);
        }
    }
}
