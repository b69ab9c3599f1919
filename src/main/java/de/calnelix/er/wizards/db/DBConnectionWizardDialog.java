/*
 * Dialog for the database connection wizard that opens resizable with a capped initial size and
 * moves data between pages on each page change. Before Next or Finish the current page writes its
 * input into the shared model. When a page is shown it first loads from the database, then reads
 * the model.
 */
package de.calnelix.er.wizards.db;

import de.calnelix.er.wizards.BaseERMWizardPage;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;

public class DBConnectionWizardDialog extends WizardDialog
{
	public DBConnectionWizardDialog(Shell parentShell, IWizard newWizard)
	{
		super(parentShell, newWizard);
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	protected Point getInitialSize()
	{
		Point initialSize = super.getInitialSize();
		// Each axis is capped separately: a preferred 700 by 300 becomes 550 by 300.
		if (initialSize.x > 550)
			initialSize.x = 550;
		if (initialSize.y > 450)
			initialSize.y = 450;
		return initialSize;
	}

	protected void nextPressed()
	{
		((BaseERMWizardPage) getCurrentPage()).writeModel();
		super.nextPressed();
	}

	protected void finishPressed()
	{
		((BaseERMWizardPage) getCurrentPage()).writeModel();
		super.finishPressed();
	}

	public void showPage(IWizardPage page)
	{
		super.showPage(page);
		((BaseERMWizardPage) page).validateControls(null);
		if (page instanceof NewDBConnectionWizardPageTwo)
			((NewDBConnectionWizardPageTwo) page).readSchemataDatabase(getProgressMonitor());
		else
			if (page instanceof NewDBConnectionWizardPageThree)
				((NewDBConnectionWizardPageThree) page).readTablesFromSchema(getProgressMonitor());
			else
				if (page instanceof NewDBConnectionWizardPageFour)
					((NewDBConnectionWizardPageFour) page).loadTablesToModel();
		((BaseERMWizardPage) page).readModel();
	}
}
