/*
 * Creates this schema's SchemaTypeSystem once, at class initialization, by loading
 * SchemaTypeSystemImpl through the holder's class loader and calling its constructor that takes a
 * Class, passing the holder class. The result lives in a public static final field, and any lookup
 * or construction failure is rethrown as an unchecked exception.
 */
package schemaorg_apache_xmlbeans.system.sC6A9989F683B19FC9F33E9CA26736AC8;

import java.lang.reflect.Constructor;

import org.apache.xmlbeans.SchemaTypeSystem;

/**
* Holds the SchemaTypeSystem of this compiled schema, created reflectively
* through SchemaTypeSystemImpl when the class is initialized.
*/
public class TypeSystemHolder
{
    // Cannot be instantiated
    private TypeSystemHolder()
    {
    }

    public static final org.apache.xmlbeans.SchemaTypeSystem typeSystem = loadTypeSystem();

    private static final org.apache.xmlbeans.SchemaTypeSystem loadTypeSystem()
    {
        try
       {
            // Loads and initializes the implementation through the class loader that loaded this
            // holder.
            Class stsiClass = Class.forName( "org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl", true, (typeSystemHolderClass == null ? (typeSystemHolderClass = classForName( "schemaorg_apache_xmlbeans.system.sC6A9989F683B19FC9F33E9CA26736AC8.TypeSystemHolder" )) : typeSystemHolderClass).getClassLoader() );
            // Requires a public constructor with exactly one Class parameter.
            Constructor cns = stsiClass.getConstructor( new Class[] { (classClass == null ? (classClass = classForName( "java.lang.Class" )) : classClass) } );
            return (org.apache.xmlbeans.SchemaTypeSystem) cns.newInstance( new Object[] { (typeSystemHolderClass == null ? (typeSystemHolderClass = classForName( "schemaorg_apache_xmlbeans.system.sC6A9989F683B19FC9F33E9CA26736AC8.TypeSystemHolder" )) : typeSystemHolderClass) } );
      }
      catch ( ClassNotFoundException e )
      {
        throw new RuntimeException( "Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.", e);
      }
      catch ( Exception e )
      {
        // Covers the remaining reflective failures, such as a missing constructor or one that
        // throws.
        throw new RuntimeException( "Could not instantiate SchemaTypeSystemImpl (" + e.toString() + "): is the version of xbean.jar correct?", e);
      }
    }


    /**
     * Having no initializers, these caches are not reset after loadTypeSystem fills them during
     * the earlier initializer.
     */
    static java.lang.Class typeSystemHolderClass;
    static java.lang.Class classClass;
    static java.lang.Class classForName( java.lang.String typeName )
    {
        try
        {
            return Class.forName(typeName);
        }
        catch ( ClassNotFoundException e )
        {
            // Turns the checked lookup failure into an Error, keeping the original cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( e );
        }
    }
}
