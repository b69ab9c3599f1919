package de.calnelix.ermtxmlSchema;

/**
 * Caches the Entities class whose class loader holds the schema type system.
 */
class EntitiesClassHelper {
	
    /**
     * Filled lazily by the Entities type initializer; stays null until then.
     */
    static Class entitiesClass;

    /**
     * Turns a missing class into NoClassDefFoundError with the original cause, so it is unchecked
     * and can be thrown from a field initializer.
     */
    static Class loadClass(java.lang.String type)
    {
        try
        {
            // Uses the caller's class loader to find the named class.
            return Class.forName(type);
        }
        catch (ClassNotFoundException e)
        {
            // NoClassDefFoundError has no cause constructor, so the cause is attached afterwards.
            NoClassDefFoundError error = new NoClassDefFoundError();
            error.initCause(e);
            throw error;
        }
    }
}
