/*
 * Last connection wizard page: it runs the schema import for the shared connection data and shows
 * the outcome in a read-only text area. The dialog calls loadTablesToModel when the page is shown.
 * The import runs with a progress monitor, and on success the page keeps the resulting ParentModel
 * and becomes complete. writeModel passes that model, or null after a failed import, into the
 * shared connection data.
 */
package de.calnelix.er.wizards.db;

import de.calnelix.er.modelreader.SchemaImportReader;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.wizards.BaseConnectionWizardPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;

public class NewDBConnectionWizardPageFour extends BaseConnectionWizardPage
{
	private boolean fSuccess = false;
	private Text fResultText = null;
	private ParentModel fParentModel = null;

	public NewDBConnectionWizardPageFour(ConnectionDataModelHandler connectionDataModelHandler)
	{
		super(connectionDataModelHandler, "WizardResult");
		setTitle("Loading result");
	}

	public void createControl(Composite parent)
	{
		Composite pConnection = new Composite(parent, SWT.NONE);
		GridLayout panelLayout = new GridLayout(1, true);
		panelLayout.marginWidth = 0;
		panelLayout.marginHeight = 0;
		pConnection.setLayout(panelLayout);
		pConnection.setLayoutData(new GridData(GridData.FILL_BOTH));

		Group grpResult = new Group(pConnection, SWT.NONE);
		grpResult.setText("Result from loading");
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		grpResult.setLayoutData(gridData);
		grpResult.setLayout(new GridLayout(1, true));
		fResultText = new Text(grpResult, SWT.MULTI | SWT.READ_ONLY | SWT.V_SCROLL | SWT.H_SCROLL);
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalIndent = 10;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		fResultText.setLayoutData(gridData);

		setControl(pConnection);
	}

	protected void dialogChanged()
	{
		// Completion depends only on the last successful load; errors appear through setMessage,
		// so the error line is cleared here.
		fIsCompleted = false;
		if (fSuccess)
			fIsCompleted = true;
		setPageComplete(fIsCompleted);
		setErrorMessage(null);
	}

	protected void validateControlState(TypedEvent event)
	{
	}

	public void readModel()
	{
	}

	public void writeModel()
	{
		fConnectionDataModelHandler.getConnectionData().setParentModel(fParentModel);
	}

	public void loadTablesToModel()
	{
		try
		{
			SchemaImportReader loadJob = new SchemaImportReader(fConnectionDataModelHandler.getConnectionData());
			RunnableWithProgressWrapper wrapper = new RunnableWithProgressWrapper(loadJob);
			// Runs in a forked thread and cannot be cancelled; this call returns only when the job
			// ends.
			getContainer().run(true, false, wrapper);
			String error = loadJob.getLastError();
			// A null or empty error counts as success.
			if ((error == null) || (error.length() <= 0))
			{
				fResultText.setText(loadJob.getResultDescription());
				setMessage(null);
				fSuccess = true;
				fParentModel = loadJob.getParentModel();
			}
			else
			{
				fResultText.setText("");
				setMessage(error);
				fSuccess = false;
				fParentModel = null;
			}
		}
		catch (Exception e)
		{
			// If run throws, the result text, success flag and model keep their previous values.
			Logger.error(getClass().getName(), e.toString(), e);
		}
		// Both run whatever the outcome, so the shared model is updated even before Next or Finish
		// is pressed.
		dialogChanged();
		writeModel();
	}
}
