package de.calnelix.er.wizards;

import de.calnelix.er.wizards.db.ConnectionDataModelHandler;

/**
 * Base of the database connection wizard pages. All pages of one wizard share the same handler,
 * so connection data created or replaced on one page is seen by the others. A page starts
 * incomplete, so neither Next nor Finish is possible before its input has been validated.
 */
public abstract class BaseConnectionWizardPage extends BaseERMWizardPage
{
	protected ConnectionDataModelHandler fConnectionDataModelHandler = null;

	protected BaseConnectionWizardPage(ConnectionDataModelHandler connectionDataModelHandler, String pageName)
	{
		super(pageName);
		// The handler is shared and not copied, so every page sees the same connection data.
		fConnectionDataModelHandler = connectionDataModelHandler;
		// The page stays incomplete until dialogChanged marks it complete.
		setPageComplete(false);
	}
}
