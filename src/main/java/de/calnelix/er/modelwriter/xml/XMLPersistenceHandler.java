/*
 * Writes an XMLBeans model document to the file named by the base handler. The output is
 * pretty-printed, and its character encoding comes from the plugin preference store. save first
 * asks the base class, through shouldCreateFile, whether to write at all; a false answer only logs
 * that the file was skipped. Any failure during the write is logged and then rethrown unchecked.
 * load has an empty body.
 */
package de.calnelix.er.modelwriter.xml;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.saveparticipant.BasePersistenceHandler;
import de.calnelix.er.utils.Logger;
import de.calnelix.ermtxmlSchema.ModelDocument;

import java.io.File;

import org.apache.xmlbeans.XmlOptions;
import org.eclipse.swt.widgets.Shell;

public class XMLPersistenceHandler extends BasePersistenceHandler
{
    private static final String CLASS_NAME = "de.calnelix.er.modelwriter.xml.XMLPersistenceHandler";
    /**
     * Document handed in by the constructor. save writes it exactly as given and does not check it
     * for null.
     */
    private ModelDocument fModelDocument = null;

    public XMLPersistenceHandler(Shell parentShell, ModelDocument sheetDocument, String fileName)
    {
        super(parentShell, fileName);
        fModelDocument = sheetDocument;
    }

    public void load()
    {
    }

    public void save()
    {
        XmlOptions lXmlOptions;
        try
        {
            // A false result here is logged as a user cancel. Nothing is written and no exception
            // is raised, so the caller cannot tell a skip from a successful save.
            if(shouldCreateFile())
            {
                lXmlOptions = new XmlOptions();
                // The encoding name is read from the "XML character set" preference on each save,
                // so a changed preference applies to the next save without a new handler.
                lXmlOptions.setCharacterEncoding(EntityRelationshipPlugin.getDefault().getPreferenceStore().getString("XML character set"));
                lXmlOptions.setSavePrettyPrint();
                lXmlOptions.setSavePrettyPrintIndent(2);
                // Each nesting level adds two spaces of indent, and every line gets a further
                // offset of two spaces.
                lXmlOptions.setSavePrettyPrintOffset(2);
                fModelDocument.save(new File(getFileName()), lXmlOptions);
                Logger.debug(CLASS_NAME, "File: " + getFileName() + " written to disk.");
            }
            else {
                Logger.debug(CLASS_NAME, "File: " + getFileName() + " not written to disk due to user cancel.");
            }
        }
        catch(Exception ex)
        {
            Logger.error(CLASS_NAME, ex.toString(), ex);
            // Checked exceptions from the write, such as an IOException from save, are logged
            // above and then wrapped, so callers only ever see an unchecked RuntimeException.
            throw new RuntimeException(ex);
        }
    }
}
