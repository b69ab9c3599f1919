package de.calnelix.er.wizards;

import de.calnelix.er.utils.ERConstants;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.ide.IDE;

/**
 * Creates an empty .ere file in the chosen container and opens it in the entity relationship
 * editor, which shows an empty file as a fresh logical model page.
 */
public class NewProjectWizard extends Wizard implements INewWizard {

	private IWorkbench fWorkbench = null;
	private IStructuredSelection fSelection = null;
	private NewProjectWizardPage fPage = null;

	/**
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.fWorkbench = workbench;
		this.fSelection = selection;
		setWindowTitle("New");
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {
		this.fPage = new NewProjectWizardPage(this.fSelection);
		addPage(this.fPage);
	}

	/**
	 * A name without extension gets ".ere". A missing container or an existing file is reported on
	 * the page and keeps the wizard open.
	 * 
	 * @see org.eclipse.jface.wizard.Wizard#performFinish()
	 */
	public boolean performFinish() {
		// A name with a dot anywhere is kept as typed, so "shop" becomes "shop.ere" but "shop.v2"
		// gets no extension.
		String fileName = this.fPage.getFileName();
		if (fileName.indexOf('.') == -1) {
			fileName += "." + ERConstants.EDITOR_FILE_EXT;
		}
		// findMember returns null for a missing path, and a file at that path also fails the
		// IContainer check below.
		IResource container = ResourcesPlugin.getWorkspace().getRoot().findMember(new Path(this.fPage.getContainerName()));
		if (!(container instanceof IContainer)) {
			this.fPage.setErrorMessage("Container \"" + this.fPage.getContainerName() + "\" does not exist.");
			return false;
		}
		try {
			IFile file = ((IContainer) container).getFile(new Path(fileName));
			// The file is created before the editor opens. If opening fails, the empty file stays,
			// and pressing Finish again reports it as existing.
			file.create(new ByteArrayInputStream(new byte[0]), true, null);
			IDE.openEditor(this.fWorkbench.getActiveWorkbenchWindow().getActivePage(), file, true);
		} catch (CoreException e) {
			this.fPage.setErrorMessage(e.getMessage());
			return false;
		}
		return true;
	}
}
