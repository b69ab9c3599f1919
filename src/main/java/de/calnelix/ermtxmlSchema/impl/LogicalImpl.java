/*
 * Exposes a logical element's two attributes on top of an XMLBeans store: type, an enumerated
 * LogicalContext value, and domain, a string. Every method locks monitor(), checks that the object
 * is still attached, then finds, adds or fills the attribute named by TYPE$0 or DOMAIN$2. When the
 * type attribute is absent, reads of it fall back to the schema's declared default, while reads of
 * domain return null.
 */
package de.calnelix.ermtxmlSchema.impl;

import de.calnelix.ermtxmlSchema.Logical;
import de.calnelix.ermtxmlSchema.LogicalContext;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML logical.
 *
 * This is a complex type.
 */
public class LogicalImpl extends XmlComplexContentImpl implements Logical {
    /**
     * Attribute names in the schema namespace, used as keys into the store.
     */
    private static final javax.xml.namespace.QName TYPE$0 =
            new javax.xml.namespace.QName("http://www.calnelix.de/ERMTXMLSchema", "type");
    private static final javax.xml.namespace.QName DOMAIN$2 =
            new javax.xml.namespace.QName("http://www.calnelix.de/ERMTXMLSchema", "domain");

    /**
     * Constructor.
     *
     * @param sType a {@link SchemaType} instance.
     */
    public LogicalImpl(final SchemaType sType) {
        super(sType);
    }

    /**
     * Looks for the type attribute and, if it is absent, asks get_default_attribute_value for the
     * schema default, so an element without type still yields the default enum. Null comes back
     * only when there is neither an attribute nor a default.
     */
    @Override
    public LogicalContext.Enum getType() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue el = null;
            el = (SimpleValue) get_store().find_attribute_user(TYPE$0);
            if (el == null) {
                el = (SimpleValue) get_default_attribute_value(TYPE$0);
            }
            if (el == null) {
                return null;
            }
            return (LogicalContext.Enum) el.getEnumValue();
        }
    }

    /**
     * Uses the same fallback as getType but returns the typed LogicalContext. A non-null result
     * therefore does not prove the attribute is present in the document.
     */
    @Override
    public LogicalContext xgetType() {
        synchronized (monitor()) {
            check_orphaned();
            LogicalContext el = null;
            el = (LogicalContext) get_store().find_attribute_user(TYPE$0);
            if (el == null) {
                el = (LogicalContext) get_default_attribute_value(TYPE$0);
            }
            return el;
        }
    }

    /**
     * Writes the enum through setEnumValue on the found or added attribute; from then on getType
     * returns it instead of the default.
     */
    @Override
    public void setType(final LogicalContext.Enum type) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue el = null;
            el = (SimpleValue) get_store().find_attribute_user(TYPE$0);
            if (el == null) {
                el = (SimpleValue) get_store().add_attribute_user(TYPE$0);
            }
            el.setEnumValue(type);
        }
    }

    /**
     * Copies a typed LogicalContext value into the found or added type attribute.
     */
    @Override
    public void xsetType(final LogicalContext type) {
        synchronized (monitor()) {
            check_orphaned();
            LogicalContext el = null;
            el = (LogicalContext) get_store().find_attribute_user(TYPE$0);
            if (el == null) {
                el = (LogicalContext) get_store().add_attribute_user(TYPE$0);
            }
            el.set(type);
        }
    }

    /**
     * Returns the domain string, or null when absent; unlike type, there is no default fallback
     * here.
     */
    @Override
    public String getDomain() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue el = null;
            el = (SimpleValue) get_store().find_attribute_user(DOMAIN$2);
            if (el == null) {
                return null;
            }
            return el.getStringValue();
        }
    }

    /**
     * Typed XmlString for domain, or null when the attribute is absent.
     */
    @Override
    public XmlString xgetDomain() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString el = null;
            el = (XmlString) get_store().find_attribute_user(DOMAIN$2);
            return el;
        }
    }

    /**
     * Reuses an existing domain attribute rather than adding another, then stores the string.
     */
    @Override
    public void setDomain(final String domain) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue el = null;
            el = (SimpleValue) get_store().find_attribute_user(DOMAIN$2);
            if (el == null) {
                el = (SimpleValue) get_store().add_attribute_user(DOMAIN$2);
            }
            el.setStringValue(domain);
        }
    }

    /**
     * Copies a typed XmlString into the found or added domain attribute.
     */
    @Override
    public void xsetDomain(final XmlString domain) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString el = null;
            el = (XmlString) get_store().find_attribute_user(DOMAIN$2);
            if (el == null) {
                el = (XmlString) get_store().add_attribute_user(DOMAIN$2);
            }
            el.set(domain);
        }
    }
}
