import java.io.File;

import org.apache.xmlbeans.impl.tool.SchemaCompiler;

/**
 * Build step: compiles an XML schema with XMLBeans into its .xsb type system under the
 * type-system name that the generated classes resolve. The Java sources XMLBeans generates go
 * to a scratch folder: the classes themselves are kept in the source tree.
 *
 * Arguments: type-system name, schema file, its .xsdconfig (namespace to package), classes
 * folder, scratch source folder.
 */
public class CompileSchema {
    public static void main(String[] args) {
        SchemaCompiler.Parameters parameters = new SchemaCompiler.Parameters();
        parameters.setName(args[0]);
        parameters.setXsdFiles(new File[] { new File(args[1]) });
        parameters.setConfigFiles(new File[] { new File(args[2]) });
        parameters.setClassesDir(new File(args[3]));
        parameters.setSrcDir(new File(args[4]));
        // Generated sources go to the scratch folder but are not compiled, so the classes folder
        // receives only the type-system files.
        parameters.setNojavac(true);
        parameters.setQuiet(true);
        // A non-zero exit status stops the build when the schema or its config does not compile.
        if (!SchemaCompiler.compile(parameters)) {
            System.exit(1);
        }
    }
}
