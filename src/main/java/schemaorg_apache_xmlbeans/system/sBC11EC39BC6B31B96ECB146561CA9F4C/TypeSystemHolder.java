package schemaorg_apache_xmlbeans.system.sBC11EC39BC6B31B96ECB146561CA9F4C;

import org.apache.xmlbeans.SchemaTypeSystem;

/**
 * Holds the compiled type system of the model file schema. The generated interfaces of
 * de.calnelix.ermtxmlSchema find it by this class's package name, and the type system loads its
 * .xsb resources from the same package through this class's class loader.
 */
public class TypeSystemHolder
{
    private TypeSystemHolder() { }

    /**
     * Built once, when the class is first used. An exception thrown here reaches callers as an
     * ExceptionInInitializerError, and later uses of the class fail with NoClassDefFoundError.
     */
    public static final SchemaTypeSystem typeSystem = loadTypeSystem();

    /**
     * The implementation is loaded by name so that this class depends on the public API only.
     */
    private static final SchemaTypeSystem loadTypeSystem()
    {
        try
        {
            // Loading through this class's loader, with initialization on, and passing this class
            // makes the type system read its resources from this class's package.
            return (SchemaTypeSystem) Class.forName(
                "org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl", true, TypeSystemHolder.class.getClassLoader())
                .getConstructor(new Class[] { Class.class })
                .newInstance(new Object[] { TypeSystemHolder.class });
        }
        catch (ClassNotFoundException e)
        {
            throw new RuntimeException("Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.", e);
        }
        catch (Exception e)
        {
            throw new RuntimeException("Could not instantiate SchemaTypeSystemImpl (" + e.toString() + "): is the version of xbean.jar correct?", e);
        }
    }
}
