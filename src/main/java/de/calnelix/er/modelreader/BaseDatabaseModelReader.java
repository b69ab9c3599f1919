/*
 * Shared helpers for progress-reporting database readers: a lazily loaded delimiter and a cleanup
 * routine that closes a result set and hands a connection back to the pool.
 */
package de.calnelix.er.modelreader;

import de.calnelix.db.DBConnectionPool;
import de.calnelix.db.ROConnection;
import de.calnelix.er.runnables.BaseProgressRunnable;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.utils.StaticHelpers;

import java.sql.ResultSet;
import java.sql.SQLException;

abstract public class BaseDatabaseModelReader extends BaseProgressRunnable
{
	/* used by sub-classes */
	protected String getDelimiter()
	{
		// The delimiter is loaded on first use and then cached for this reader.
		if (fDelimiter == null)
		{
			fDelimiter = StaticHelpers.loadDelimiter();
		}
		return fDelimiter;
	}

	/**
	 * Either argument may be null. A failed close is ignored so the connection is still released,
	 * and pool errors are only logged.
	 */
	protected void finalizeDBConnection(ROConnection pConnection,
			ResultSet pResultSet)
	{
		if (pResultSet != null)
		{
			try
			{
				pResultSet.close();
			}
			catch (SQLException e)
			{
				/* nothing to do */
			}
		}

		try
		{
			if (pConnection != null)
			{
				DBConnectionPool.getInstance().unbindConnection(pConnection);
			}
		}
		catch (Exception e)
		{
			Logger.error(this.getClass().getName(), e.toString(), e);
		}
	}

	private String fDelimiter = null;
}
