/*
 * Loads a model document from a file for import, optionally validating it against its schema, and
 * keeps it only when it passes. doImport clears the held document, parses the file, validates it
 * if asked, and records the outcome through the success flag and last error of BaseImporter.
 * getModelDocument is meaningful only after a successful doImport.
 */
package de.calnelix.er.modelreader.xml;

import de.calnelix.er.utils.ERConstants;
import de.calnelix.er.utils.Logger;
import de.calnelix.ermtxmlSchema.ModelDocument;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlOptions;
import org.eclipse.core.runtime.IProgressMonitor;

public class XMLImporter extends BaseImporter
{
	private ModelDocument fModelDocument = null;
	private String fFileName = "";
	private boolean fValidateXML = false;
	
	public XMLImporter(String fileName, boolean validateXML)
	{
		fFileName = fileName;
		fValidateXML = validateXML;
	}
	
	public ModelDocument getModelDocument()
	{
		return fModelDocument;
	}

	@Override
	public boolean doImport(final IProgressMonitor monitor)
	{
		ModelDocument doc;
		StringBuilder report;
		boolean result = true;
		
		try
		{
			fModelDocument = null;
			monitor.subTask("Parsing file...");
			doc = ModelDocument.Factory.parse(new File(fFileName));
			
			// Without validation, result stays true, so any document that parses is accepted.
			if(fValidateXML)
			{
				report = new StringBuilder();
				monitor.subTask("Validating parsed data...");
				result = validateDocument(doc, report);
				if(!result)
				{
					this.setLastError(report.toString());
				}
			}
			
			if(result)
			{
				fModelDocument = doc;
			}
			setSuccess(result);
		}
		catch(Exception e)
		{
			monitor.subTask(e.toString());
        	Logger.error(getClass().getName(), e.toString(), e);
			// A parse error leaves the success flag unset and becomes the last error, so callers
			// that check only the last error do not go on without a document.
			setLastError(e.toString());
			result = false;
		}
		return result;
	}
	
	private boolean validateDocument(ModelDocument doc, StringBuilder report)
	{
		boolean result = false;
		XmlOptions options;
		ArrayList errorList;
		report.append("The XML document contains errors:\n\n");
		
		options = new XmlOptions();

		errorList = new ArrayList();
		options.setErrorListener(errorList);
		
		result = doc.validate(options);
		if(!result)
		{
			// With E errors and a limit of N, the loop writes min(E, N) lines, and hasNext is
			// tested first so the counter grows only while errors remain. For 5 errors and a limit
			// of 3, errors 1 to 3 are written, then "Shown 3 of 5 errors."; with exactly 3 errors
			// that line still appears as "Shown 3 of 3 errors."
			int counter = 0;
			Iterator iterator = errorList.iterator();
			// report at most 50 errors
			while(iterator.hasNext() && ++counter <= ERConstants.MAX_LISTED_ERRORS)
			{
				XmlError err = (XmlError)iterator.next();
				report.append("Error: ").append(err.getErrorCode()).append(" in line ").append(err.getLine()).append(": ").append(err.getMessage()).append("\n");
				if(counter >= ERConstants.MAX_LISTED_ERRORS)
				{
					report.append("Shown ").append(counter).append(" of ").append(errorList.size()).append(" errors.");
				}
			}
			report.append("\nIf you to load anyway, please disable the validation.");
		}
		return result;
	}

}
