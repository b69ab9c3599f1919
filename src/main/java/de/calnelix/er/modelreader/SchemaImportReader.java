/*
 * Imports a whole schema into a fresh ParentModel in passes. First, one table reader runs for each
 * name in the data source's table list, and these readers are what add entities to the parent.
 * Then, over the loaded entities, it runs in turn the primary key plus unique constraint readers,
 * the reference readers, the check constraint readers, the pre and post script readers and the
 * index readers. Each pass finishes for every entity before the next one begins. An exception
 * stops the remaining passes and is logged and stored as the last error, and the elapsed time is
 * kept for getResultDescription.
 */
package de.calnelix.er.modelreader;

import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.runnables.BaseProgressRunnable;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.utils.Logger;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Text;

public class SchemaImportReader extends BaseProgressRunnable {

	// //////////////////////////////////////////////////////////////
	// Variables
	// //////////////////////////////////////////////////////////////

	private BaseDataSourceModel fDataSourceModel = null;
	private ParentModel fParentModel = null;
	/**
	 * Wall-clock duration of the last run in milliseconds, measured even when the run failed.
	 */
	private long fUsedMillis = 0;

	// //////////////////////////////////////////////////////////////
	// Constructor
	// //////////////////////////////////////////////////////////////

	public SchemaImportReader(BaseDataSourceModel dbConnectionModel) {
		this.fDataSourceModel = dbConnectionModel;
	}

	// //////////////////////////////////////////////////////////////
	// IRunnableWithProgress Methods
	// //////////////////////////////////////////////////////////////

	public void run(RunnableWithProgressWrapper wrapper,
			IProgressMonitor monitor) throws InvocationTargetException,
			InterruptedException {

		long start = System.currentTimeMillis();

		try {
			// The namespace name and the version are copied from the data source before any table
			// is read.
			ParentModel parent = new ParentModel();
			parent.getNamespaceCategoryModel().getNamespace().setName(
					this.fDataSourceModel.getSchema());
			parent.setVersion(this.fDataSourceModel.getVersion());

			ArrayList tables = this.fDataSourceModel.getTables();

			// The budget is 7 ticks per table: one in the table loop plus one in each of the six
			// entity passes. For example, 3 tables that each yield one entity give 21 units and 3
			// + 6*3 = 21 ticks. A table that yields no entity leaves 6 of its units unused.
			monitor.beginTask("Loading schema "
					+ this.fDataSourceModel.getSchema() + "...  ",
					tables.size() * 7);

			for (Iterator it = tables.iterator(); it.hasNext();) {
				String filter = (String) it.next();

				BaseTableReader tableReader = BaseTableReader
						.createTableReader(this.fDataSourceModel, parent,
								this.fDataSourceModel.getSchema(), filter);
				tableReader.run(wrapper, monitor);

				monitor.worked(1);
			}

			// Assigned only after the table loop, so if that loop throws, fParentModel keeps its
			// previous value and no partial model is exposed. Failures in the later passes leave
			// the partly filled model assigned.
			this.fParentModel = parent;

			monitor.subTask("Reading primary keys and unique constraints...");
			for (Iterator it = this.fParentModel.getEntities().iterator(); it
					.hasNext();) {
				EntityPartModel epModel = (EntityPartModel) it.next();

				BasePrimaryKeyConstraintReader keyReader = BasePrimaryKeyConstraintReader
						.createPrimaryKeyReader(this.fDataSourceModel, parent,
								epModel);
				keyReader.run(wrapper, monitor);

				BaseUniqueConstraintReader uqReader = BaseUniqueConstraintReader
						.createUniqueConstraintReader(this.fDataSourceModel,
								parent, epModel);
				uqReader.run(wrapper, monitor);

				monitor.worked(1);
			}

			monitor.subTask("Reading references...");
			for (Iterator it = this.fParentModel.getEntities().iterator(); it
					.hasNext();) {
				EntityPartModel epModel = (EntityPartModel) it.next();

				BaseReferentialContraintReader refReader = BaseReferentialContraintReader
						.createReferentialContraintReader(
								this.fDataSourceModel, parent, epModel);
				refReader.run(wrapper, monitor);

				monitor.worked(1);

			}

			monitor.subTask("Reading check constraints...");
			for (Iterator it = this.fParentModel.getEntities().iterator(); it
					.hasNext();) {
				EntityPartModel epModel = (EntityPartModel) it.next();

				BaseCheckConstraintReader checkReader = BaseCheckConstraintReader
						.createCheckConstaintReader(this.fDataSourceModel,
								parent, epModel);
				checkReader.run(wrapper, monitor);

				monitor.worked(1);
			}

			monitor.subTask("Reading pre scripts...");
			for (Iterator it = this.fParentModel.getEntities().iterator(); it
					.hasNext();) {
				EntityPartModel epModel = (EntityPartModel) it.next();

				BasePreScriptReader preReader = BasePreScriptReader
						.createPreScriptReader(this.fDataSourceModel, parent,
								epModel);
				preReader.run(wrapper, monitor);

				monitor.worked(1);
			}

			monitor.subTask("Reading post script triggers...");
			for (Iterator it = this.fParentModel.getEntities().iterator(); it
					.hasNext();) {
				EntityPartModel epModel = (EntityPartModel) it.next();

				BasePostScriptReader postReader = BasePostScriptReader
						.createPostScriptReader(this.fDataSourceModel, parent,
								epModel);
				postReader.run(wrapper, monitor);

				monitor.worked(1);
			}

			monitor.subTask("Reading indexes...");
			for (Iterator it = this.fParentModel.getEntities().iterator(); it
					.hasNext();) {
				EntityPartModel epModel = (EntityPartModel) it.next();

				BaseIndexReader indexReader = BaseIndexReader
						.createIndexReader(this.fDataSourceModel, parent,
								epModel);
				indexReader.run(wrapper, monitor);

				monitor.worked(1);
			}

		} catch (Exception ex) {
			Logger.error(this.getClass().getName(), ex.toString(), ex);
			this.setLastError(ex.toString());
		}

		this.fUsedMillis = System.currentTimeMillis() - start;

		monitor.done();
	}

	// //////////////////////////////////////////////////////////////
	// Public Methods
	// //////////////////////////////////////////////////////////////

	public String getResultDescription() {
		// Starting with Text.DELIMITER, SWT's platform line delimiter, makes the text always begin
		// with a line break. With no model, the text is only that.
		StringBuffer buf = new StringBuffer(Text.DELIMITER);

		if (this.fParentModel != null) {
			buf.append("Loading schema ");
			buf.append(this.fParentModel.getNamespaceCategoryModel()
					.getNamespace().getName());
			buf.append(" took ");

			// The duration is read through Calendar's SECOND and MILLISECOND fields; for example,
			// 2345 ms is printed as "2.345s.".
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(this.fUsedMillis);

			buf.append(cal.get(Calendar.SECOND));
			buf.append(".");
			buf.append(cal.get(Calendar.MILLISECOND));
			buf.append("s.");
			buf.append(Text.DELIMITER);

			List entities = this.fParentModel.getEntities();

			buf.append("  Loaded ");
			buf.append(entities.size());
			buf.append(" table");
			buf.append(Text.DELIMITER);

			// One indented line per entity name, in the order the parent model returns its
			// entities.
			for (Iterator it = entities.iterator(); it.hasNext();) {
				EntityPartModel epModel = (EntityPartModel) it.next();
				buf.append("    ");
				buf.append(epModel.getEntityName());
				buf.append(Text.DELIMITER);
			}
		}

		return buf.toString();
	}

	// //////////////////////////////////////////////////////////////
	// Public Methods
	// //////////////////////////////////////////////////////////////

	public ParentModel getParentModel() {
		// Null until a run gets past the table phase.
		return this.fParentModel;
	}
}
