package de.calnelix.ermtxmlSchema;

/**
 * Caches the Logical class whose class loader holds the schema type system.
 */
class LogicalClassHelper {
	
    /**
     * Filled lazily by the Logical type initializer; null until then.
     */
    static Class logicalClass;

    /**
     * Rethrows a missing class as unchecked NoClassDefFoundError so it can propagate from a static
     * field initializer.
     */
    static Class loadClass(java.lang.String type)
    {
        try
        {
            // Resolves the name through the caller's class loader.
            return Class.forName(type);
        }
        catch (ClassNotFoundException e)
        {
            // The cause is set after construction since the constructor does not accept one.
            NoClassDefFoundError error = new NoClassDefFoundError();
            error.initCause(e);
            throw error;
        }
    }
}
