/*
 * Hosts the SQL generation wizard in a resizable dialog on the editor's shell and keeps each
 * page's widgets in step with the shared properties. Before Next or Finish, the current page
 * writes its widgets into the properties. When a page is shown, it is validated, runs its
 * page-specific preparation and then reloads its widgets from the properties.
 */
package de.calnelix.er.wizards.generate;

import de.calnelix.er.editors.PhysicalErEditor;
import de.calnelix.er.wizards.BaseERMWizardPage;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;

public class GenerateSQLWizardDialog extends WizardDialog
{
	private PhysicalErEditor fEditorPart = null;
	
	public GenerateSQLWizardDialog(PhysicalErEditor xEditorPart, IWizard xWizard)
	{
		super(xEditorPart.getSite().getShell(), xWizard);
		fEditorPart = xEditorPart;
		setShellStyle(getShellStyle() | SWT.RESIZE);
		setTitle("Code generation wizard");
	}
	
	/*
	 * @see Window.getInitialSize()
	 */ 
	protected Point getInitialSize()
	{
		Point xSize = super.getInitialSize();
		// Caps the computed size at 550 by 450; for example, 700 by 300 becomes 550 by 300.
		if (xSize.x > 550) xSize.x = 550;
		if (xSize.y > 450) xSize.y = 450;
		return xSize;
	}
	
	/*
	 * @see WizardDialog.nextPressed()
	 */
	protected void nextPressed()
	{
		((BaseERMWizardPage) getCurrentPage()).writeModel();
		// Values are written before the base class advances, so the next page's readModel sees
		// them; every page must be a BaseERMWizardPage or the cast fails.
		super.nextPressed();
	}

	/*
	 * @see WizardDialog.finishPressed()
	 */
	protected void finishPressed()
	{
		((BaseERMWizardPage) getCurrentPage()).writeModel();
		super.finishPressed();
	}

	/**
	 * @see WizardDialog.showPage(IWizardPage page)
	 */
	public void showPage(IWizardPage xPage)
	{
		super.showPage(xPage);
		((BaseERMWizardPage) xPage).validateControls(null);
		// Page-specific preparation such as listing tables, building change records or generating
		// code runs before readModel, so widgets are filled after that step.
		if (xPage instanceof GenerateSQLPageOne)
		{
			((GenerateSQLPageOne) xPage).listTables();
		}
		else if (xPage instanceof GenerateSQLPageThree)
		{
			((GenerateSQLPageThree) xPage).generateChangeRecords();
		}
		else if (xPage instanceof GenerateSQLPageFour)
		{
			((GenerateSQLPageFour) xPage).generateCode();
		}
		((BaseERMWizardPage) xPage).readModel();
	}
}
