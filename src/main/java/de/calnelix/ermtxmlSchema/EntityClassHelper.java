package de.calnelix.ermtxmlSchema;

/**
 * Caches the Entity class whose class loader holds the schema type system.
 */
class EntityClassHelper {
	
    /**
     * Set on first initialization of Entity; null before that.
     */
    static Class entityClass;

    /**
     * Wraps ClassNotFoundException in unchecked NoClassDefFoundError so it can escape a field
     * initializer.
     */
    static Class loadClass(java.lang.String type){
        try{
            // Looks the class up through the caller's class loader.
            return Class.forName(type);
        }
        catch (ClassNotFoundException e){
            // The cause is attached after construction because this error type takes none in its
            // constructor.
            NoClassDefFoundError error = new NoClassDefFoundError();
            error.initCause(e);
            throw error;
        }
    }
}
