/*
 * Computes, as a progress runnable, the differences between two model snapshots for the selected
 * tables and renders them as text. In create mode the left side is built from an empty
 * ParentModel; otherwise it is the stored snapshot whose timestamp is held in the properties. The
 * right side is always the current model. The change records and text are written back into the
 * properties.
 */
package de.calnelix.er.wizards.generate;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.models.changerecords.BaseChangeRecord;
import de.calnelix.er.models.comparator.SnapshotComparator;
import de.calnelix.er.runnables.BaseProgressRunnable;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.saveparticipant.SnapshotProperties;
import de.calnelix.er.saveparticipant.WorkspaceSaveParticipantManager;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.utils.StaticHelpers;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;

public class GeneratorRunnable extends BaseProgressRunnable {

	private ParentModel fModel = null;
	private GeneratorProperties fProperties = null;

	/**
	 * @param model
	 * @param properties
	 */
	public GeneratorRunnable(ParentModel model, GeneratorProperties properties) {

		this.fModel = model;
		this.fProperties = properties;

	}

	@Override
	public void run(final RunnableWithProgressWrapper wrapper, final IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {

		SnapshotProperties leftSnapshot = null;
		SnapshotProperties rightSnapshot = null;
		
		try {
			
			String NL = StaticHelpers.loadDelimiter();
			StringBuffer sb = new StringBuffer();
			
			if (fProperties.getCreateGenerator()) {
				// The left side wraps a new, empty ParentModel, so the comparison is made against
				// a model with no content.
				leftSnapshot = new SnapshotProperties(new ParentModel(), fModel.getUniqueIdentifierProvider());
				rightSnapshot = new SnapshotProperties(fModel, fModel.getUniqueIdentifierProvider());
			} else {
				String saveParticipantKey = EntityRelationshipPlugin.getDefault().getSaveParticipantKey();
				WorkspaceSaveParticipantManager manager  = WorkspaceSaveParticipantManager.getInstance();
				// Expects a snapshot in the properties, as isValid requires when create mode is
				// off; if it is missing, the resulting NullPointerException is caught and logged
				// below.
				leftSnapshot = manager.getSnapshotSaveParticipant(saveParticipantKey).getSnapshot(fProperties.getSnapshot().getTimestamp());
				rightSnapshot = new SnapshotProperties(fModel, fModel.getUniqueIdentifierProvider());
			}
			
			SnapshotComparator comparator = new SnapshotComparator(leftSnapshot, rightSnapshot, fProperties.getSelectedTables());
			
			IndexedMap changeRecords = comparator.compare();
			
			// Keys are walked in the map's own order, and each record's text is followed by a
			// blank line.
			Iterator iter = changeRecords.orderedKeys().iterator();
			while (iter.hasNext()) {
				sb.append(((BaseChangeRecord)changeRecords.get(iter.next())).toString());
				sb.append(NL);
				sb.append(NL);
			}
			
			// Set only after the whole text is built, so a failure leaves the previous change
			// records and result unchanged.
			fProperties.setChangeRecords(changeRecords);
			fProperties.setResult(sb.toString());
			
		} catch (Exception ex) {
			// Exceptions are logged, not rethrown, so the caller sees a normal return with the
			// properties' earlier values intact.
			Logger.error(this.getClass().getName(), ex.toString(), ex);
		}

	}

}
