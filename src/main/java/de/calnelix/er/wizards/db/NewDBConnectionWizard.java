/*
 * Wizard with five connection pages that all share one ConnectionDataModelHandler, so each page
 * reads and writes the same connection data. Finishing needs every page complete. Finishing and
 * cancelling both call timeoutConnections(true) on the shared connection pool and then let the
 * wizard close. The imported ParentModel and the manufacturer name are read from the shared
 * connection data.
 */
package de.calnelix.er.wizards.db;

import de.calnelix.db.DBConnectionPool;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.wizards.BaseEntityRelationshipWizard;

public class NewDBConnectionWizard extends BaseEntityRelationshipWizard
{
	private ConnectionDataModelHandler fConnectionDataModelHandler = new ConnectionDataModelHandler();

	private NewDBConnectionWizardPageZero fPageZero = null;
	private NewDBConnectionWizardPageOne fPageOne = null;
	private NewDBConnectionWizardPageTwo fPageTwo = null;
	private NewDBConnectionWizardPageThree fPageThree = null;
	private NewDBConnectionWizardPageFour fPageFour = null;

	public NewDBConnectionWizard()
	{
		super();
		setWindowTitle("Database connection wizard");
		setNeedsProgressMonitor(true);
	}

	public void addPages()
	{
		fPageZero = new NewDBConnectionWizardPageZero(fConnectionDataModelHandler);
		addPage(fPageZero);
		fPageOne = new NewDBConnectionWizardPageOne(fConnectionDataModelHandler);
		addPage(fPageOne);
		fPageTwo = new NewDBConnectionWizardPageTwo(fConnectionDataModelHandler);
		addPage(fPageTwo);
		fPageThree = new NewDBConnectionWizardPageThree(fConnectionDataModelHandler);
		addPage(fPageThree);
		fPageFour = new NewDBConnectionWizardPageFour(fConnectionDataModelHandler);
		addPage(fPageFour);
	}

	public boolean canFinish()
	{
		boolean result = false;
		// Requires addPages to have run, because the page fields start null.
		if (fPageZero.isPageComplete())
			if (fPageOne.isPageComplete())
				if (fPageTwo.isPageComplete())
					if (fPageThree.isPageComplete())
						if (fPageFour.isPageComplete())
							result = true;
		return result;
	}

	public ParentModel getParentModel()
	{
		// Throws if no connection data has been created or set in the handler.
		return fConnectionDataModelHandler.getConnectionData().getParentModel();
	}

	public String getContext()
	{
		String result = "";
		String manufactor = fConnectionDataModelHandler.getConnectionData().getManufactor();
		// Every branch yields the manufacturer string itself, unchanged.
		if ("PostgreSQL".equals(manufactor))
			result = "PostgreSQL";
		else
			if ("Oracle".equals(manufactor))
				result = "Oracle";
			else
				if ("mySQL".equals(manufactor))
					result = "mySQL";
				else
					result = manufactor;
		return result;
	}

	public boolean performCancel()
	{
		DBConnectionPool.getInstance().timeoutConnections(true);
		return true;
	}

	public boolean performFinish()
	{
		DBConnectionPool.getInstance().timeoutConnections(true);
		return true;
	}
}
