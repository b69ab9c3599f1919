/*
 * Reads the schema names of a database. A subclass supplies the vendor SQL, run executes it on a
 * pooled connection and collects the first column of every row, and getResult returns the names as
 * an array. A static factory picks the subclass from the manufacturer string. Call run before
 * getResult; failures are recorded through setLastError rather than thrown.
 */
package de.calnelix.er.modelreader;

import de.calnelix.db.DBConnectionPool;
import de.calnelix.db.ROConnection;
import de.calnelix.er.modelreader.genericdb.SchemaReader;
import de.calnelix.er.modelreader.mysql.MySQLSchemaReader;
import de.calnelix.er.modelreader.oracle.OracleSchemaReader;
import de.calnelix.er.modelreader.postgres.PostgresSchemaReader;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.wizards.db.DBDataSourceModel;

import java.lang.reflect.InvocationTargetException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.eclipse.core.runtime.IProgressMonitor;

abstract public class BaseSchemaReader extends BaseDatabaseModelReader
{
	public BaseSchemaReader(BaseDataSourceModel pConnectionData)
	{
		super();
		fConnectionData = pConnectionData;
		// The list starts empty, so getResult returns a zero-length array if run adds nothing.
		fResult = new ArrayList();
	}

	/**
	 * This cast throws ClassCastException if the source is not a DBDataSourceModel.
	 */
	private DBDataSourceModel getDBConnectionDataModel()
	{
		return (DBDataSourceModel)fConnectionData;
	}

	protected abstract String getSQLCommand();

	/**
	 * Reads the first column of every row returned by the schema query.
	 */
	@Override
	public void run(RunnableWithProgressWrapper pWrapper, IProgressMonitor pMonitor)
			throws InvocationTargetException, InterruptedException
	{
		ROConnection connection = null;
		ResultSet resultSet = null;
		try
		{
			pMonitor.beginTask("Connecting to database...", IProgressMonitor.UNKNOWN);
			pWrapper.beginTimer(pMonitor);

			connection = DBConnectionPool.getInstance().bindConnection(getDBConnectionDataModel().getUrl(),
					getDBConnectionDataModel().getUser(),
					getDBConnectionDataModel().getPwd());

			// The pool may return null. Then no query runs, the result stays empty and run sets no
			// error.
			if (connection != null)
			{
				String schemaSQL = getSQLCommand();
				resultSet = connection.executeQuery(schemaSQL);

				if (resultSet != null)
				{
					while (resultSet.next())
					{
						fResult.add(resultSet.getString(1));
					}
				}
			}
		}
		catch (SQLException e)
		{
			Logger.error(this.getClass().getName(), e.toString());
			// SQL failures get a hint about the JDBC driver preference added to the message.
			setLastError(e.toString() + "\nPlease modify the preference settings for a suitable JDBC driver.");
		}
		catch (Exception e)
		{
			Logger.error(this.getClass().getName(), e.toString(), e);
			setLastError(e.toString());
		}
		finally
		{
			// This runs on success and on failure, so any bound connection goes back to the pool.
			finalizeDBConnection(connection, resultSet);
		}
		pMonitor.done();
		pWrapper.endTimer();
	}

	/**
	 * There is no XML branch, so "XML", like any unknown or null value, gets the generic
	 * SchemaReader. Every reader gets the source uncast.
	 */
	public static BaseSchemaReader createSchemaReader(BaseDataSourceModel pDataSourceModel)
	{
		BaseSchemaReader result = null;
		String manufactor = pDataSourceModel.getManufactor();
		if ("PostgreSQL".equals(manufactor))
		{
			result = new PostgresSchemaReader(pDataSourceModel);
		}
		else if ("Oracle".equals(manufactor))
		{
			result = new OracleSchemaReader(pDataSourceModel);
		}
		else if ("mySQL".equals(manufactor))
		{
			result = new MySQLSchemaReader(pDataSourceModel);
		}
		else
		{
			result = new SchemaReader(pDataSourceModel);
		}
		return result;
	}

	/**
	 * Each call builds a new array from the collected names, so callers can change it without
	 * affecting fResult.
	 */
	public String[] getResult()
	{
		String[] result = new String[fResult.size()];
		result = (String[])fResult.toArray(result);
		return result;
	}

	protected BaseDataSourceModel fConnectionData = null;
	protected ArrayList fResult = null;
}
