/*
 * Reads one table into an EntityPartModel. run executes the subclass query and, for each row,
 * takes the second column as the entity description, runs a column reader for that entity and
 * registers the entity with the parent model. The static factory builds the EntityPartModel, named
 * after the filter and numbered from the parent's entity counter, and picks a vendor-specific
 * subclass. Failures are logged and stored through setLastError rather than thrown, and the
 * finally block always hands the connection back.
 */
package de.calnelix.er.modelreader;

import de.calnelix.db.DBConnectionPool;
import de.calnelix.db.ROConnection;
import de.calnelix.er.modelreader.genericdb.TableReader;
import de.calnelix.er.modelreader.mysql.MySQLTableReader;
import de.calnelix.er.modelreader.oracle.OracleTableReader;
import de.calnelix.er.modelreader.postgres.PostgresTableReader;
import de.calnelix.er.modelreader.xml.XMLDataSourceModel;
import de.calnelix.er.modelreader.xml.XMLTableReader;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.wizards.db.DBDataSourceModel;

import java.lang.reflect.InvocationTargetException;
import java.sql.ResultSet;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class BaseTableReader extends BaseModelReader {

	// //////////////////////////////////////////////////////////////
	// Constructors
	// //////////////////////////////////////////////////////////////

	public BaseTableReader(BaseDataSourceModel con, ParentModel parentModel,
			EntityPartModel epModel) {
		super(con, parentModel, epModel);
	}

	// //////////////////////////////////////////////////////////////
	// Protected Methods
	// //////////////////////////////////////////////////////////////

	protected String getSQLCommand() {
		// Default for readers that do not override it. When run calls it, the exception is caught
		// there and becomes the last error.
		throw new UnsupportedOperationException(
				"This operation is not supported for instance: "
						+ this.getConnectionData().getManufactor());
	}

	// //////////////////////////////////////////////////////////////
	// IRunnableWithProgress Methods
	// //////////////////////////////////////////////////////////////

	public void run(RunnableWithProgressWrapper wrapper,
			IProgressMonitor monitor) throws InvocationTargetException,
			InterruptedException {
		ROConnection roConnection = null;
		ResultSet resulSet = null;

		try {
			monitor.subTask("Reading table "
					+ this.getEntityPartModel().getEntityName() + "...");

			roConnection = DBConnectionPool.getInstance().bindConnection(
					this.getModel().getUrl(), this.getModel().getUser(),
					this.getModel().getPwd());

			// The query text comes from the subclass, so this class sees the columns only by
			// position: column 2 is read as the description.
			resulSet = roConnection.executeQuery(this.getSQLCommand());

			// If the result set is null or empty, the entity is never added to the parent model,
			// so the table does not appear in the import.
			if (resulSet != null) {
				while (resulSet.next()) {
					this.getEntityPartModel().setDescription(
							resulSet.getString(2));

					// The column reader is built for the same data source, parent and entity. It
					// runs to completion before the entity is added below.
					BaseColumnReader colReader = BaseColumnReader
							.createColumnReaderCommand(this.getConnectionData(),
									this.getParentModel(),
									this.getEntityPartModel());
					colReader.run(wrapper, monitor);

					this.getParentModel().addEntityPartModel(
							this.getEntityPartModel());
				}
			}
		} catch (Exception ex) {
			Logger.error(this.getClass().getName(), ex.toString(), ex);
			this.setLastError(ex.toString());
		} finally {
			this.finalizeDBConnection(roConnection, resulSet);
		}
	}

	// //////////////////////////////////////////////////////////////
	// Static Methods
	// //////////////////////////////////////////////////////////////

	public static BaseTableReader createTableReader(
			BaseDataSourceModel baseModel, ParentModel parent, String schema,
			String filter) {

		BaseTableReader tableReader = null;
		// The entity id is taken from the parent's counter before any reading happens, and its
		// name is the filter string passed in.
		EntityPartModel epModel = new EntityPartModel(parent, parent
				.getUniqueIdentifierProvider().getEntityCounter());
		epModel.setEntityName(filter);

		// The database vendors need a DBDataSourceModel and "XML" needs an XMLDataSourceModel. A
		// model whose class does not fit its manufacturer string throws ClassCastException here,
		// outside any catch. Unmatched strings, including null, get the generic TableReader.
		if ("PostgreSQL".equals(baseModel.getManufactor())) {
			tableReader = new PostgresTableReader(
					(DBDataSourceModel) baseModel, parent, epModel);
		} else if ("Oracle".equals(baseModel.getManufactor())) {
			tableReader = new OracleTableReader((DBDataSourceModel) baseModel,
					parent, epModel);
		} else if ("mySQL".equals(baseModel.getManufactor())) {
			tableReader = new MySQLTableReader((DBDataSourceModel) baseModel,
					parent, epModel);
		} else if ("XML".equals(baseModel.getManufactor())) {
			tableReader = new XMLTableReader((XMLDataSourceModel) baseModel,
					parent, epModel);
		} else {
			tableReader = new TableReader(baseModel, parent, epModel);
		}

		return tableReader;
	}
}
