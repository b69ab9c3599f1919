/*
 * Adds writes to the read-only session: plain updates and DDL, one cached PreparedStatement, one
 * cached CallableStatement, and commit and rollback. Each operation runs only when tryLock fails,
 * that is while the busy count is already non-zero from bindConnection; otherwise it skips the
 * work and returns -1, false or null, or throws for getDBMetaData. Row values are bound at
 * parameter position Row index plus one.
 */
package de.calnelix.db;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;

//--------------------------------------------------------------------------------
// FILENAME: RWConnection.java
//--------------------------------------------------------------------------------

public class RWConnection extends ROConnection {
	
    private PreparedStatement  m_prepStatement    = null;
    private CallableStatement fCallableStatement = null;
	
	public RWConnection(Connection pConnection) throws SQLException {
		super(pConnection);
	}
	
	public long executeUpdate(String pUpdate)  throws SQLException {
	    long lRCode  = -1;
		Statement lSM = null; 
		if(!tryLock()) {
            // Each call uses and closes its own Statement, leaving the shared read cursor
            // untouched; with auto-commit off the change stays pending until commit.
            lSM    = fDBConnection.createStatement();
            lRCode = lSM.executeUpdate(pUpdate);
			lSM.close();lSM=null;
        }
		return lRCode;
	}

	public long executeDDL(String pDDL) throws SQLException {
		 return this.executeUpdate(pDDL);
	}
	
	public boolean createPreperedDML(String pStmt) throws SQLException {
        boolean      lRCode = false;
        PreparedStatement lPS    = null;
        
        if(!tryLock()) {
            lPS = fDBConnection.prepareStatement(pStmt);
            if(lPS != null) {
                // Only one prepared DML is kept: preparing another closes the previous one first.
                if(m_prepStatement != null)
                    releasePreperedDML();
                m_prepStatement = lPS; 
                lRCode = true;
            }
        }
        
        return lRCode;
    }
	
	public boolean createPreperedCall(String pCall) throws SQLException {
        boolean      lRCode = false;
        CallableStatement lPS    = null;
        
        if(!tryLock()) {
            lPS = fDBConnection.prepareCall(pCall);
            if(lPS != null) {
                if(fCallableStatement != null)
                    releasePreperedCall();
                fCallableStatement = lPS; 
                lRCode = true;
            }
        }
        
        return lRCode;
    }
   
    public boolean releasePreperedDML() throws SQLException {
        boolean lRCode = false;
         if(m_prepStatement!=null) {
            m_prepStatement.close();m_prepStatement=null;
            lRCode = true;
        }
        return lRCode;
    }

	public boolean releasePreperedCall() throws SQLException {
        boolean lRCode = false;
         if(fCallableStatement!=null) {
        	fCallableStatement.close();fCallableStatement=null;
            lRCode = true;
        }
        return lRCode;
    }

    private boolean prepareRow(Row pRow, PreparedStatement pStatement) throws SQLException {
        boolean lRCode = false;
        
        if(!tryLock()) {
            Iterator li = null;
            // lRCode turns true after each bound key, so it ends true when the row had at least
            // one key; keys with indices 0 and 1 go to parameters 1 and 2.
            for (li = pRow.getKeySet().iterator(); li.hasNext(); lRCode = true) {
                String lS = (String)li.next();
                pStatement.setObject(pRow.getIndex(lS) + 1, pRow
                        .get(lS));
            }
        }
        
		// An empty row still counts as prepared, so the statement runs with no parameters; false
		// comes back only when a non-empty row was not bound.
		if (!lRCode && pRow.getCount() != 0)
			return false;
		return true;
	}
	
    private boolean prepareRowOutparameter(Row pRow)  throws SQLException {
        boolean lRCode = false;
        
        if(!tryLock()) {
            Iterator li = null;
            for (li = pRow.getKeySet().iterator(); li.hasNext(); lRCode = true) {
                String lS = (String)li.next();
                // Each out parameter's SQL type comes from the Java class of its value in the row,
                // e.g. a Long registers Types.NUMERIC.
                fCallableStatement.registerOutParameter(pRow.getIndex(lS) + 1, getDataType(pRow.get(lS)));
            }
        }
        
        return lRCode;
    }

    public long executePrepStatement(Row pRow) throws SQLException {
        long lRCode = -1;
        if(!tryLock()) {
            if(prepareRow(pRow, m_prepStatement))
                lRCode = m_prepStatement.executeUpdate();
        }
        return lRCode;
    }
	
	public ResultSet queryPrepStatement(Row pRow) throws SQLException {
        ResultSet lRCode = null;
        if(!tryLock()) {
            if(prepareRow(pRow, m_prepStatement))
                lRCode = m_prepStatement.executeQuery();
        }
        return lRCode;
    }

	
    public long executeSimpleFunction(Row pInParamRow, Row pOutParamRow) throws SQLException {
        long lRCode = -1;
        if(!tryLock()) {
            if(prepareRow(pInParamRow, fCallableStatement)) {
            	// An out row with no keys makes prepareRowOutparameter return false, so nothing
            	// runs and -1 comes back.
            	if(prepareRowOutparameter(pOutParamRow)) {
	            	long lRowCount = fCallableStatement.executeUpdate();
	            	lRCode = fCallableStatement.getLong(1); // always first parameter contains out param
            	}
            }
        }
        return lRCode;
    }

	public void commit() throws SQLException {
		if(!tryLock())
            fDBConnection.commit();
	}
	
	public void rollback() throws SQLException {
		if(!tryLock())
            fDBConnection.rollback();
	}
	
	public DatabaseMetaData getDBMetaData() throws SQLException {
		if(!tryLock())
			return fDBConnection.getMetaData();
		// Unlike the other methods, a free session gets an exception here instead of a default
		// result.
		throw new IllegalMonitorStateException(EXCEPTION_TEXT );
	}

}
