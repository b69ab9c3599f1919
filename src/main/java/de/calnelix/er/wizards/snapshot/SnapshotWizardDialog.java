/*
 * Snapshot wizard dialog that fills each page from the model when it is shown, writes the current
 * page back before finishing, and keeps Cancel disabled.
 */
package de.calnelix.er.wizards.snapshot;

import de.calnelix.er.wizards.BaseERMWizardPage;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class SnapshotWizardDialog extends WizardDialog {

	private static final String DIALOG_SNAPSHOT_TITLE = "Snapshot manager";

	public SnapshotWizardDialog(Shell shell, IWizard newWizard) {
		super(shell, newWizard);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		setTitle(DIALOG_SNAPSHOT_TITLE); // Normally the same as for the page,
											// but can be
											// different
	}

	public void showPage(IWizardPage page) {
		// The page is displayed first and then filled from the model, so every page shown must be
		// a BaseERMWizardPage or the cast throws.
		super.showPage(page);
		((BaseERMWizardPage) page).readModel();
	}

	@Override
	protected void finishPressed() {
		((BaseERMWizardPage) getCurrentPage()).writeModel();
		super.finishPressed();
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// The Cancel button exists only after the superclass has created the button bar.
		Button cancel = getButton(IDialogConstants.CANCEL_ID);
		cancel.setEnabled(false);
	}
}
