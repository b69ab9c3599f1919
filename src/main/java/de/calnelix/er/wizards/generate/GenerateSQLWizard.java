/*
 * Sets up the four-page SQL generation wizard over one model. A single GeneratorProperties built
 * from that model is passed to every page, so their settings collect in one shared object.
 * Finishing is allowed only when every page reports itself complete.
 */
package de.calnelix.er.wizards.generate;

import de.calnelix.er.models.ParentModel;
import de.calnelix.er.wizards.BaseEntityRelationshipWizard;

public class GenerateSQLWizard extends BaseEntityRelationshipWizard
{
	private GenerateSQLPageOne fPageOne = null;
	private GenerateSQLPageTwo fPageTwo = null;
	private GenerateSQLPageThree fPageThree = null;
	private GenerateSQLPageFour fPageFour = null;
	
	private String fGeneratedCode = "";
	
	private ParentModel fModel = null;
	private GeneratorProperties fProperties = null;
	
	public GenerateSQLWizard(ParentModel xModel)
	{
		fModel = xModel;
		fProperties = new GeneratorProperties(fModel);
		setWindowTitle("Code generator wizard");
		setNeedsProgressMonitor(false);
	}
	
	public void addPages()
	{
		// Pages are added in order one to four, the order in which JFace wizards step through them
		// by default.
		fPageOne = new GenerateSQLPageOne(fProperties);
		addPage(fPageOne);
		fPageTwo = new GenerateSQLPageTwo(fProperties);
		addPage(fPageTwo);
		fPageThree = new GenerateSQLPageThree(fModel, fProperties);
		addPage(fPageThree);
		fPageFour = new GenerateSQLPageFour(fModel, fProperties);
		addPage(fPageFour);
	}
	
	public boolean performFinish()
	{
		// Does no work of its own and succeeds exactly when canFinish does.
		return canFinish();
	}	

	public boolean canFinish()
	{
		if (fPageOne.isPageComplete() == true && 
				fPageTwo.isPageComplete() == true &&
				fPageThree.isPageComplete() == true &&
				fPageFour.isPageComplete() == true)
		{
			return true;
		}
		return false;
	}
	
	public String getGeneratedCode()
	{
		return fGeneratedCode;
	}
}
