/*
 * Wraps a JDBC Connection with auto-commit turned off and a busy flag that callers claim with
 * tryLock and release with unLock, so a pool can give a session to one user at a time; subclasses
 * check the flag and use fDBConnection directly. close clears the flag, rolls back uncommitted
 * work and closes the connection. Static helpers map java.sql.Types codes to boxed Java values,
 * and map non-null Java values back to SQL type names and codes.
 */
package de.calnelix.db;

import de.calnelix.er.utils.Logger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

//--------------------------------------------------------------------------------
// FILENAME: ConnectionWrapper.java
//--------------------------------------------------------------------------------

public abstract class ConnectionWrapper {

	private String fUserName = new String("");
    private String fUserPwd  = new String("");
    /**
     * 0 when free, 1 when held: tryLock only raises it from 0 to 1, so nested holds are not
     * counted and a second tryLock on a held session fails even in the same thread.
     */
    private Long   fBusyCount = new Long(0L);
    /**
     * Final, so every thread locks the same monitor although fBusyCount is replaced by a new Long
     * on each change.
     */
    private final Object fBusyLock = new Object();
    protected java.sql.Connection fDBConnection = null;
    
    private String fHstName = new String("");
	
	public ConnectionWrapper(Connection pConnection) {
		if(pConnection == null)
            throw new Error("ConnectionWrapper::ConnectionWrapper().1: Input is null.");
		
		fDBConnection = pConnection;
        
        // commit DDL, DCL, DML and everything else inside txn scope.
        try {
			fDBConnection.setAutoCommit(false);
		} catch (SQLException ex) {
			throw new Error(ex.toString());
		}

	}

    protected void close() throws SQLException {
    	try {
	    	// Every lock method takes the monitor of fBusyLock, which is never replaced, so only one
	    	// thread at a time reads or replaces the flag.
	    	synchronized(fBusyLock) {
	        	// The flag is cleared before the JDBC calls and exceptions from them are only
	        	// logged, so the caller never sees a failed close; once fDBConnection is null a
	        	// repeated close does nothing.
	        	fBusyCount = new Long(0L);
	        	if(fDBConnection != null) {
	                Logger.debug(this.getClass().getName(), "Shutdown connection: "+ fDBConnection.toString());
	                fDBConnection.rollback();
	                fDBConnection.close();
	                fDBConnection = null;
	            }
	        }
    	} catch (Exception ex) {
    		Logger.error(this.getClass().getName(), ex.toString());
    	}
    }


    protected boolean isLock() {
    	boolean lRCode = false;
    	synchronized(fBusyLock) {
    		if(fBusyCount > 0)
    			lRCode = true;
    	}
        return lRCode;
    }

    /**
     * Returns true and takes the session only if it was free; otherwise returns false and changes
     * nothing.
     */
    public boolean tryLock() {
    	boolean lRCode = false;
    	synchronized(fBusyLock) {
    		if(fBusyCount == 0) {
    			fBusyCount = new Long(1);
    			lRCode = true;
    		}
    	}
    	return lRCode;
    }
    
    /**
     * Unlocking a free session leaves the count at 0 rather than -1.
     */
    public void unLock() {
    	synchronized(fBusyLock) {
    		fBusyCount = new Long(fBusyCount - 1);
    		if(fBusyCount < 0)
    			fBusyCount = new Long(0);
    	}
    }

    /**
     * Reads column pPos into a boxed Java value chosen by its java.sql.Types code; DECIMAL and
     * NUMERIC are read as Double. SQL NULL in a character, OTHER or date column gives null.
     */
    static public Object createDataObject(int pType, String pId, ResultSet pRs, int pPos) {

        Object lRCode;
		try {
			// SQL NULL in a numeric column gives 0.0 or 0, since getDouble, getFloat and getLong
			// return zero for NULL.
			switch(pType) {
		        case java.sql.Types.NUMERIC:
		        case java.sql.Types.DECIMAL:
		        case java.sql.Types.DOUBLE:
		            lRCode = new Double(pRs.getDouble(pPos));
		            break;
		        
		        case java.sql.Types.FLOAT:
		        	lRCode = new Float(pRs.getFloat(pPos));
		        	break;    
		        case java.sql.Types.INTEGER:
		        case java.sql.Types.BIGINT:
		        case java.sql.Types.TINYINT:
		        case java.sql.Types.SMALLINT:
		            lRCode = new Long(pRs.getLong(pPos));
		            break;
		            
		        case java.sql.Types.CHAR:
		        case java.sql.Types.VARCHAR:
		            lRCode = pRs.getString(pPos);
		            break;
		            
		        case java.sql.Types.OTHER:
		        	lRCode = pRs.getString(pPos);
		        	break;
		            
		        case java.sql.Types.TIMESTAMP:
		        case java.sql.Types.DATE:
		            // DATE columns are also returned as Timestamp.
		            Timestamp lTimestamp = pRs.getTimestamp(pPos);
		            // The copy is built from milliseconds, so nanoseconds below one millisecond
		            // are dropped.
		            lRCode = lTimestamp == null ? null : new java.sql.Timestamp(lTimestamp.getTime());
		            break;
		        
		        default:
		    	    throw new IllegalArgumentException("ConnectionWrapper::createDataObject(): Unsupported type no. "+pId+ ", type no.: "+ String.valueOf(pType) + ", pos: "+String.valueOf(pPos));

		   }
		   
        } catch (SQLException ex) {
        	Logger.error(ConnectionWrapper.class.getName(), ex.toString());
        	// A read failure is logged and rethrown with the same exception type and message as an
        	// unsupported type.
        	throw new IllegalArgumentException("ConnectionWrapper::createDataObject(): Unsupported type no. "+pId + ", type no.: "+ String.valueOf(pType) + ", pos: "+String.valueOf(pPos));
        }             

        return lRCode;
    
    }



    /**
     * String gives VARCHAR, Timestamp gives TIMESTAMP, and Double, Float, Long or Integer give
     * NUMERIC, so Integer 7 and Double 1.5 both give NUMERIC.
     */
    static public String getDataTypeName(Object pO) {
       
        String lRCode = null;
        
        if(pO instanceof String)
            lRCode = new String("VARCHAR");
            
        else
            if(pO instanceof Timestamp)
                lRCode = new String("TIMESTAMP");
        else
            if((pO instanceof Double)  || (pO instanceof Float) || (pO instanceof Long)  || (pO instanceof Integer))
                lRCode = new String("NUMERIC");
            else {
            	// Any other class is logged and rejected; a null argument fails with
            	// NullPointerException while the class name is read.
            	Logger.error(ConnectionWrapper.class.getName(), "Unable to map java data type to sql data type name: " + pO.getClass().getName());
                throw new IllegalArgumentException("Unsupported data type " + pO.getClass().getName());
            }
        
        return lRCode;
    }
    
    static public int getDataType(Object pO) {
        
        // Types.NULL is only a start value: every path either replaces it or throws.
        int lRCode = java.sql.Types.NULL;
        
        if(pO instanceof String)
            lRCode = java.sql.Types.VARCHAR;
            
        else
            if(pO instanceof Timestamp)
                lRCode = java.sql.Types.TIMESTAMP;
        else
            if((pO instanceof Double)  || (pO instanceof Float) || (pO instanceof Long)  || (pO instanceof Integer))
                lRCode = java.sql.Types.NUMERIC;
            else {
            	Logger.error(ConnectionWrapper.class.getName(), "Unable to map java data type to sql data type: " + pO.getClass().getName());
                throw new IllegalArgumentException("Unsupported data type " + pO.getClass().getName());
            }
        
        return lRCode;

    }

	/**
	 * @return host name and user name of this connection
	 */
	public String getConnectionAsString() {
		// Host 'h1' and user 'u1' give 'h1 - u1'.
		return fHstName + " - "+ fUserName;
	}

	/**
	 * @return the fHstName
	 */
	public String getHstName() {
		return fHstName;
	}

	/**
	 * @return the fUserName
	 */
	public String getUserName() {
		return fUserName;
	}

	/**
	 * @return the fUserPwd
	 */
	public String getUserPwd() {
		return fUserPwd;
	}

	/**
	 * @param pHstName the fHstName to set
	 */
	public void setHstName(String pHstName) {
		fHstName = pHstName;
	}

	/**
	 * @param pUserName the fUserName to set
	 */
	public void setUserName(String pUserName) {
		fUserName = pUserName;
	}

	/**
	 * @param pUserPwd the fUserPwd to set
	 */
	public void setUserPwd(String pUserPwd) {
		fUserPwd = pUserPwd;
	}

}
