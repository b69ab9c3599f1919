/*
 * Adds read-only querying to a wrapped connection through one forward-only, read-only Statement
 * created with the session, and carries the pool key under which DBConnectionPool finds it.
 */
package de.calnelix.db;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

//--------------------------------------------------------------------------------
// FILENAME: ROConnection.java
//--------------------------------------------------------------------------------

public class ROConnection extends ConnectionWrapper {

    public final String   EXCEPTION_TEXT    = "Connection is not locked.";
	private String fConnectionHash = null;

	private Statement fCursor = null;
	
	public ROConnection(Connection pConnection) throws SQLException {
		super(pConnection);
        fCursor = fDBConnection.createStatement(java.sql.ResultSet.TYPE_FORWARD_ONLY, java.sql.ResultSet.CONCUR_READ_ONLY);
	}
	
	public ResultSet executeQuery(String pQuery) throws SQLException {
		// Queries run only while the session is held; because the same Statement is reused,
		// running a new query closes the ResultSet of the previous one.
		if(isLock())
			return fCursor.executeQuery(pQuery);
		throw new IllegalMonitorStateException(EXCEPTION_TEXT );
	}

	public String getConnectionHash() {
		return fConnectionHash;
	}

	public void setConnectionHash(String pConnectionHash) {
		fConnectionHash = pConnectionHash;
	}
	
	@Override
	public void close() throws SQLException {
		// Does nothing on a free session; on a held one it closes the shared Statement and then
		// the connection.
		if(isLock()) {
			fCursor.close();
			super.close();
		}
	}

}
