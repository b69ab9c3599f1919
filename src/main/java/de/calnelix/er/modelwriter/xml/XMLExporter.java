/*
 * Exports a ParentModel as an XMLBeans ModelDocument to a file. doExport creates an empty document
 * and binds it to an XMLPersistenceHandler with the shell and file name. It fills the document
 * through dumpModelToXML, optionally validates it against the schema, and saves only when
 * validation passed or was switched off. The result is returned and also stored with setSuccess,
 * while validation messages or exception text are stored with setLastError.
 */
package de.calnelix.er.modelwriter.xml;

import de.calnelix.er.models.ParentModel;
import de.calnelix.er.utils.ERConstants;
import de.calnelix.er.utils.Logger;
import de.calnelix.ermtxmlSchema.ModelDocument;
import de.calnelix.ermtxmlSchema.ModelDocument.Model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlOptions;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Shell;

public class XMLExporter extends BaseExporter {

	/**
	 * This name is passed to Logger so log entries identify this exporter.
	 */
	private static final String CLASS_NAME = "de.calnelix.er.modelwriter.xml.XMLExporter";
	private static final String ERROR_PREFIX = "Error exporting model to XML: ";	
	
	private Shell fShell = null;
	private boolean fValidateXML = false;
	/**
	 * Path handed to XMLPersistenceHandler and returned by getFQFileName.
	 */
	private String fFQFileName = "";
	
	public XMLExporter(Shell pShell, ParentModel pParentModel, String pFQFileName, final boolean pValidateXML){
		super(pParentModel);
		this.fShell = pShell;
		this.fValidateXML = pValidateXML;
		this.fFQFileName = pFQFileName;		
	}
	
	@Override
	public boolean doExport(final IProgressMonitor monitor) {
		// Starts as true. Only a failed validation, an exception or the missing-model branch changes
		// the outcome reported to callers.
		boolean success = true;
		
		if (getParentModel() != null){
			
			
			ModelDocument model = null;			
			XMLPersistenceHandler handler = null;
			
			try
			{
				monitor.subTask("Creating xml document...");		
				model = ModelDocument.Factory.newInstance();
				// The handler is bound to the document before it is filled, but it is asked to
				// save only after the validation step.
				handler = new XMLPersistenceHandler(fShell, model, fFQFileName);
				
				//write model
				monitor.subTask("Writing model...");		
				dumpModelToXML(getParentModel(), model);			
			
				monitor.subTask("Validating document...");
				StringBuilder validatationResult = new StringBuilder();
				
				if (fValidateXML){
					// When validation fails, the collected messages become the last error and the
					// save below is skipped.
					success = validateDocument(model, validatationResult);	
					if (! success)
					{
						setLastError(validatationResult.toString());
					}
				}
						
				if (success){						
					handler.save();
				}
				setSuccess(success);
				model = null;
			}

			catch (Exception e)
			{
				// Exceptions are logged and the export is reported as failed.
				Logger.error(CLASS_NAME, ERROR_PREFIX + e.toString(), e);
				// The same text is stored for getLastError, so callers can show it without reading
				// the log.
				setLastError(ERROR_PREFIX + e.toString());
				success = false;
				setSuccess(success);
			}
			
		}
		else
		{
			// This branch only logs; no text is stored for getLastError.
			Logger.error(CLASS_NAME, ERROR_PREFIX + " ParentModel not set.");			
		}
		return success;
	}
	
	
	private boolean validateDocument(ModelDocument pModel, StringBuilder pValidatationResult){
		
		// Caps how many individual errors are listed in the message.
		int maxErrors = ERConstants.MAX_LISTED_ERRORS;
		int errorCount = 0;
		
		// The header is always appended, but doExport reads the buffer only when validation fails.
		pValidatationResult.append("The XML document contains errors:\n");
		boolean valid = false;
		XmlOptions xop = new XmlOptions();
		List errorList = new ArrayList();
		// Line numbers are loaded so each error can name its line, and the error listener collects
		// XmlError objects into errorList while validate runs.
		xop.setLoadLineNumbers();
		xop.setErrorListener(errorList);
		valid = pModel.validate(xop);
		
		if (! valid){
			
			Iterator iter = errorList.iterator();
			// The pre-increment ends the loop once errorCount passes maxErrors. With a limit of
			// 10, 15 errors list 10 and leave errorCount at 11, while exactly 10 errors list all
			// of them and leave it at 10.
			while (iter.hasNext() && ++errorCount <= maxErrors)
			{
				XmlError error = (XmlError) iter.next();
				pValidatationResult.append("Error: " + error.getErrorCode() + " in line " + error.getLine()	+ ": "
					+ error.getMessage() + "\n");
			}
		
			// With a limit of 10, 15 errors give "Shown 10 of 15 errors.", 10 errors give "Shown
			// 10 of 10 errors.", and 3 errors add no summary.
			if (errorCount >= maxErrors){
				// the loop counter passes the limit by one when errors remain
				pValidatationResult.append("Shown " + Math.min(errorCount, maxErrors) + " of " + errorList.size() + " errors.");				
			}
			
			pValidatationResult.append("\nIf you to save anyway, please disable the validation.");
		}
		
		return valid;
	}
	
	/**
	 * Adds the root Model element, then the information child and the namespace child in that
	 * order; both are built from getParentModel().
	 */
	private void dumpModelToXML(final ParentModel pParentModel, final ModelDocument pModel)
	{
		// write model element
		Model modelElement = pModel.addNewModel();

		// write information data
		new InformationGenerator(modelElement.addNewErmtinfo(),getParentModel()).generate();

		// write namespace data
		new NamespaceGenerator(modelElement.addNewErmtns(), getParentModel()).generate();

	}
	
	public String getFQFileName() {
		return fFQFileName;
	}
}
