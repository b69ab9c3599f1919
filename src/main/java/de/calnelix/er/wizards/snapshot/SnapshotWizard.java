/*
 * Wraps SnapshotPageOne in a one-page wizard and passes it the model and editor given to the
 * constructor.
 */
package de.calnelix.er.wizards.snapshot;

import de.calnelix.er.editors.IErEditor;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.wizards.BaseEntityRelationshipWizard;

public class SnapshotWizard extends BaseEntityRelationshipWizard
{
	private ParentModel fParentModel = null;
	private IErEditor fEditor = null;
	private SnapshotPageOne fPageOne = null;

	public SnapshotWizard(ParentModel parentModel, IErEditor erEditor)
	{
		super();
		fParentModel = parentModel;
		fEditor = erEditor;
	}

	public void addPages()
	{
		fPageOne = new SnapshotPageOne(fParentModel, fEditor);
		addPage(fPageOne);
	}

	public boolean performFinish()
	{
		// Finishing needs no work, because each page action takes effect when its button is
		// clicked.
		return true;
	}
}
