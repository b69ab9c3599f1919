/*
 * Lists tables by running a subclass-supplied SQL query over a pooled read-only connection and
 * keeping the first two columns of each row as a string pair. The static factory picks the
 * subclass from the getManufactor() value. run fills fResult, and getResult then copies it into a
 * two-column array, so run must come before getResult. Errors are logged and swallowed, which
 * leaves whatever rows were read before the failure.
 */
package de.calnelix.er.modelreader;

import de.calnelix.db.DBConnectionPool;
import de.calnelix.db.ROConnection;
import de.calnelix.er.modelreader.genericdb.TableListReader;
import de.calnelix.er.modelreader.mysql.MySQLTableListReader;
import de.calnelix.er.modelreader.oracle.OracleTableListReader;
import de.calnelix.er.modelreader.postgres.PostgresTableListReader;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.wizards.db.DBDataSourceModel;

import java.lang.reflect.InvocationTargetException;
import java.sql.ResultSet;
import java.util.ArrayList;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class BaseTableListReader extends BaseDatabaseModelReader {

	protected BaseDataSourceModel fConnectionData = null;
	/**
	 * Holds the String[2] entries that run appends. Nothing here clears it, so a second run adds
	 * its rows after those of the first.
	 */
	protected ArrayList fResult = new ArrayList();

	public BaseTableListReader(BaseDataSourceModel connectionData) {
		this.fConnectionData = connectionData;
	}

	/**
	 * The cast is evaluated inside run's try block, so a connection model of another class ends as
	 * a logged ClassCastException and an empty result.
	 */
	private DBDataSourceModel getDBConnectionDataModel() {
		return (DBDataSourceModel) this.fConnectionData;
	}

	// //////////////////////////////////////////////////////////////
	// Abstract Methods
	// //////////////////////////////////////////////////////////////

	protected abstract String getSQLCommand();

	// //////////////////////////////////////////////////////////////
	// IRunnableWithProgress Methods
	// //////////////////////////////////////////////////////////////

	public void run(RunnableWithProgressWrapper wrapper,
			IProgressMonitor monitor) throws InvocationTargetException,
			InterruptedException {

		ROConnection roConnection = null;
		ResultSet resultSet = null;

		try {
			// A total of -1 is IProgressMonitor.UNKNOWN, which gives an indeterminate progress
			// bar.
			monitor.beginTask("Connecting to database...", -1);

			wrapper.beginTimer(monitor);

			roConnection = DBConnectionPool.getInstance().bindConnection(
					this.getDBConnectionDataModel().getUrl(),
					this.getDBConnectionDataModel().getUser(),
					this.getDBConnectionDataModel().getPwd());

			if (roConnection != null) {
				resultSet = roConnection.executeQuery(this.getSQLCommand());

				if (resultSet != null) {
					while (resultSet.next()) {
						this.fResult.add(new String[] {
								resultSet.getString(1), resultSet.getString(2) });
					}
				}
			}
		} catch (Exception ex) {
			Logger.error(this.getClass().getName(), ex.toString(), ex);
		} finally {

			// Hands back the connection and the result set whether the query succeeded or threw.
			this.finalizeDBConnection(roConnection, resultSet);
		}

		monitor.done();

		wrapper.endTimer();
	}

	// //////////////////////////////////////////////////////////////
	// Public Methods
	// //////////////////////////////////////////////////////////////

	public String[][] getResult() {
		// The array is sized to the list, so toArray fills and returns this same array. For
		// example, two rows give a 2x2 array whose rows are the pairs stored by run.
		String[][] result = new String[this.fResult.size()][2];
		return (String[][]) this.fResult.toArray(result);
	}

	// //////////////////////////////////////////////////////////////
	// Static Methods
	// //////////////////////////////////////////////////////////////

	public static BaseTableListReader createTableReader(
			DBDataSourceModel connectionData) {
		BaseTableListReader result = null;

		// Matching is exact and case-sensitive. Any other value, including null, falls through to
		// the generic TableListReader.
		if ("PostgreSQL".equals(connectionData.getManufactor())) {
			result = new PostgresTableListReader(connectionData);
		} else if ("Oracle"
				.equals(connectionData.getManufactor())) {
			result = new OracleTableListReader(connectionData);
		} else if ("mySQL"
				.equals(connectionData.getManufactor())) {
			result = new MySQLTableListReader(connectionData);
		} else {
			result = new TableListReader(connectionData);
		}

		return result;
	}
}
