/*
 * Wizard page that asks for a workspace container path and a file name for a new .ere file, and
 * reports whether that pair is acceptable. createControl builds the fields, fills them in from the
 * workbench selection, and connects every edit and the Browse button to dialogChanged.
 * dialogChanged sets the page's error message and completion flag through updateStatus. The owning
 * wizard reads the result through getContainerName and getFileName.
 */
package de.calnelix.er.wizards;

import de.calnelix.er.utils.ERConstants;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ContainerSelectionDialog;

public class NewProjectWizardPage extends WizardPage implements ERConstants
{
	private Text fContainerText;
	private Text fFileText;

	private ISelection fSelection;

	public NewProjectWizardPage(ISelection selection)
	{
		super("wizardPage");
		setTitle("Entity Relationship Modelling Tool File");
		setDescription("This wizard creates a new file with *.ere extension that can be opened by a entity relationship editor.");
		this.fSelection = selection;
	}

	public void createControl(Composite parent)
	{
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		container.setLayout(layout);
		layout.numColumns = 3;
		layout.verticalSpacing = 9;
		Label label = new Label(container, SWT.NULL);
		label.setText("&Container:");

		fContainerText = new Text(container, SWT.BORDER | SWT.SINGLE);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		fContainerText.setLayoutData(gd);
		// Every edit of either field runs validation again, so the completion flag follows the
		// text.
		fContainerText.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				dialogChanged();
			}
		});

		Button button = new Button(container, SWT.PUSH);
		button.setText("Browse...");
		button.addSelectionListener(new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e)
			{
				handleBrowse();
			}
		});
		label = new Label(container, SWT.NULL);
		label.setText("&File name:");

		fFileText = new Text(container, SWT.BORDER | SWT.SINGLE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		fFileText.setLayoutData(gd);
		fFileText.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				dialogChanged();
			}
		});
		// Both text fields must exist before initialize, because its setText calls fire the modify
		// listeners and dialogChanged reads both fields; the explicit call afterwards sets the
		// starting status.
		initialize();
		dialogChanged();
		setControl(container);
	}

	/**
	 * Tests if the current workbench selection is a suitable container to use.
	 */

	private void initialize()
	{
		if ((fSelection != null) && (!fSelection.isEmpty()) && (fSelection instanceof IStructuredSelection))
		{
			IStructuredSelection ssel = (IStructuredSelection) fSelection;
			// A selection of more than one element returns here, before the default name is set,
			// so both fields start empty.
			if (ssel.size() > 1)
				return;
			Object obj = ssel.getFirstElement();
			if (obj instanceof IResource)
			{
				IContainer container;
				// A selected file contributes its parent folder, e.g. selecting /proj/src/a.ere
				// fills in /proj/src.
				if (obj instanceof IContainer)
					container = (IContainer) obj;
				else
					container = ((IResource) obj).getParent();
				fContainerText.setText(container.getFullPath().toString());
			}
		}
		fFileText.setText("new_file.ere");
	}

	/**
	 * Uses the standard container selection dialog to choose the new value for
	 * the container field.
	 */

	private void handleBrowse()
	{
		// The false argument keeps the dialog from accepting a container that does not exist yet;
		// the chosen Path is written in the platform's separator form, unlike the portable form
		// that initialize uses.
		ContainerSelectionDialog dialog = new ContainerSelectionDialog(getShell(), ResourcesPlugin.getWorkspace().getRoot(), false,
				"Select new file container");
		if (dialog.open() == ContainerSelectionDialog.OK)
		{
			Object[] result = dialog.getResult();
			if (result.length == 1)
			{
				fContainerText.setText(((Path) result[0]).toOSString());
			}
		}
	}

	/**
	 * Ensures that both text fields are set.
	 */

	protected void dialogChanged()
	{
		String container = getContainerName();
		String file = getFileName();

		// Checks run in order and stop at the first failure, so only one message shows at a time.
		if (container.length() == 0)
		{
			updateStatus("File container must be specified");
			return;
		}
		if (file.length() == 0)
		{
			updateStatus("File name must be specified");
			return;
		}
		// The extension is everything after the first dot: model.ERE passes because case is
		// ignored, a name without any dot passes, and a.b.ere fails because its extension is
		// b.ere.
		int dotLoc = file.indexOf('.');
		if (dotLoc != -1)
		{
			String ext = file.substring(dotLoc + 1);
			if (!ext.equalsIgnoreCase("ere"))
			{
				updateStatus("File extension must be \"ere\"");
				return;
			}
		}
		updateStatus(null);
	}

	private void updateStatus(String message)
	{
		// A null message clears the error and marks the page complete; any other message marks it
		// incomplete.
		setErrorMessage(message);
		setPageComplete(message == null);
	}

	public String getContainerName()
	{
		return fContainerText.getText();
	}

	public String getFileName()
	{
		return fFileText.getText();
	}
}
