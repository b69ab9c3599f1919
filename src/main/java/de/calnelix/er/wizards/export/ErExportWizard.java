/*
 * Puts the two export pages into one wizard and gives both the same ErExportProperties, so the
 * image made on the first page is what the second page exports. init stores the workbench and
 * selection that addPages later passes to the first page. Finish is allowed only when both pages
 * are complete. performFinish then disposes the preview image.
 */
package de.calnelix.er.wizards.export;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;

/**
 * ExportWizard is the controller of the wizard. 
 *
 */
public class ErExportWizard extends Wizard implements IExportWizard {

	private IWorkbench fWorkbench = null;
	private IStructuredSelection fSelection = null;
	
	private ErExportPageOne fExportPageOne= null;
	private ErExportPageTwo fExportPageTwo= null;
	/**
	 * The single instance shared by both pages.
	 */
	private ErExportProperties fExportProperties = new ErExportProperties();
	
	/**
	 * Constructor.
	 */
	public ErExportWizard(String test, IStructuredSelection selection) {
		// Neither argument is stored; the workbench and selection arrive later through init.
		super();		
	}

	public ErExportWizard() {
		super();		
	}
	
	/**
	 * @see IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
	 */
	public void init(IWorkbench aWorkbench, IStructuredSelection aSelection) {
		fWorkbench = aWorkbench;
		fSelection = aSelection;
		setWindowTitle("Export");
	}

	/**
	 * @see Wizard#performFinish()
	 */
	public boolean performFinish() {
	    // The export already happened on the second page, so finishing only releases the SWT image
	    // created by the first page.
	    fExportProperties.getImageFigure().getImage().dispose();
		return true;
	}
	
	/**
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {
		fExportPageOne = new ErExportPageOne(fWorkbench, fSelection, fExportProperties);
		addPage(fExportPageOne);
		
		fExportPageTwo = new ErExportPageTwo(fExportProperties);
		addPage(fExportPageTwo);
	}
	
	/**
	 * @see org.eclipse.jface.wizard.IWizard#canFinish()
	 */
	public boolean canFinish() {
		if (fExportPageOne.isPageComplete() && fExportPageTwo.isPageComplete()) {
			return true;
		}
		return false;
	}
	
	/**
	 * @see org.eclipse.jface.wizard.Wizard#getNextPage(org.eclipse.jface.wizard.IWizardPage)
	 */
	@Override
	public IWizardPage getNextPage(IWizardPage aPage) {
		// Neither branch changes anything, so the page order comes from the base Wizard
		// implementation.
		if ( aPage instanceof ErExportPageOne ) {  
		    
		} else if ( aPage instanceof ErExportPageTwo ) {

		} 
	  // standard return of the default implementation
	  return super.getNextPage(aPage);
	}	
	
}
