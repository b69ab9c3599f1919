/*
 * Resolves classes by name for the schema type lookup and rethrows a missing class as
 * NoClassDefFoundError.
 */
package de.calnelix.ermtxmlSchema;

class ClassLiterals {
    static Class valuesClass;

    ClassLiterals() {
    }

    static Class classForName(String str) {
        try {
            return Class.forName(str);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
