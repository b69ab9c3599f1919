/*
 * Keeps one process-wide list of open read-write sessions and hands them out by host URL plus user
 * name. bindConnection reuses a free matching session with the same password, or opens, locks and
 * stores a new one, so the caller always receives a held session and gives it back with
 * unbindConnection. timeoutConnections starts a thread that closes and removes idle free sessions,
 * and shutdownPool calls close on every entry. Binding and shutdown lock the class monitor and
 * then the list, while the cleanup thread locks only the list, so the list monitor keeps all three
 * from running at once.
 */
package de.calnelix.db;

import de.calnelix.er.utils.ERConstants;
import de.calnelix.er.utils.Logger;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

//--------------------------------------------------------------------------------
// FILENAME: DBConnectionPool.java
//--------------------------------------------------------------------------------

public class DBConnectionPool {

	/**
	 * Standard JDBC property names for the credentials passed to DriverManager.
	 */
	private static final String USER= "user";
	private static final String PWD = "password";
	
    private static DBConnectionPool instance = null;
    /**
     * The synchronized wrapper does not guard iteration, so every loop here also synchronizes on
     * the list itself.
     */
    private List fConnections = Collections.synchronizedList(new ArrayList());
    
    private DBConnectionPool() {
    }

    /**
     * The second null check under the class monitor keeps two racing first calls from creating two
     * pools.
     */
    public static DBConnectionPool getInstance() {
        if(instance == null) {
            synchronized(DBConnectionPool.class) {
                if(instance == null) {
                    instance = new DBConnectionPool();
                }
            }
        }
        return instance;
    }

    /**
     * Plain concatenation with no separator: host 'h1' and user 'u1' give 'h1u1', and a null host
     * becomes 'null'.
     */
    public String getConnectionHash(String pHstName, String pUser) {
        StringBuilder s = new StringBuilder(String.valueOf(pHstName));
        s.append(pUser);
        return s.toString();
    }

    public RWConnection bindConnection(String pHstName, String pUser, String pPwd) throws Exception {
    	RWConnection lRCode = null;
    	RWConnection lTmpCon = null;
    	String lId = new String(getConnectionHash(pHstName, pUser));
		java.util.Properties lProps = new java.util.Properties();
		
        synchronized(DBConnectionPool.class) { synchronized(fConnections) {
        	
            // 1. search for connection in list (based on pHstName + pUser)
            Iterator li = fConnections.iterator();
            while(li.hasNext()) {
            	ConnectionKeeper lC = (ConnectionKeeper)li.next();
            	lTmpCon = (RWConnection)lC.getConnection(); 
                // The password is not part of the key, so it is checked against the one the
                // session was opened with.
                if(lTmpCon.getConnectionHash().compareTo(lId) == 0 && pPwd != null && pPwd.equals(lC.fPwd)) {
                    // A null pPwd never matches, so it always leads to a new session; a match that
                    // another caller holds fails tryLock and the search goes on.
                    if(lTmpCon.tryLock()) {
                        // A fresh access time keeps the cleanup thread from treating this session
                        // as idle.
                        lC.setAccessed();
                    	lRCode = lTmpCon;
                        break;
                    }
                }
            }
            
            // 2. If no connection is available create a new one and store it            
            if(lRCode == null)  {
            	lTmpCon = null;

            	lProps.put(USER, pUser);
            	lProps.put(PWD, pPwd);
            	
                try {
                    // Connecting happens under both monitors, so other binds wait for it; a
                    // failure is logged and rethrown before anything is added to the list.
                    lTmpCon = new RWConnection(DriverManager.getConnection(pHstName, lProps));
                    lTmpCon.setConnectionHash(new StringBuilder(String.valueOf(pHstName)).append(pUser).toString());
                } catch(Exception ex) {
                    Logger.error(this.getClass().getName(), "Unable to connect. Url: "+pHstName+", user: "+pUser+": "+ ex.toString());
                	throw ex;
                }
                
                // No other thread can reach the new session yet, so this claim succeeds and the
                // caller gets it already held.
                if(!lTmpCon.tryLock())
                    throw new java.lang.InternalError("Unable to lock newly created db session. Be worried!");

                lTmpCon.setHstName(pHstName);
                lTmpCon.setUserName(pUser);
                lTmpCon.setUserPwd(pPwd);
                
                this.fConnections.add(new ConnectionKeeper(lTmpCon, pPwd));
                
                Logger.debug(this.getClass().getName(), "New connection created: "+lTmpCon.toString()+": "+lTmpCon.getConnectionAsString());
                
                lRCode = lTmpCon; lTmpCon = null;
            }
        }}
        return lRCode;
    }


    /**
     * Only clears the busy flag; the session stays pooled for later binds, and null is ignored.
     */
    public void unbindConnection(ROConnection pCon) {
        if(pCon != null)
            pCon.unLock();
    }

	/**
	 * Timeout connection after a specific time.
	 */
	public synchronized void timeoutConnections () {
		this.timeoutConnections(false);
	}
	
	/**
	 * Stores a session with the password it was opened with and its last hand-out time, which the
	 * cleanup thread compares against the timeout.
	 */
	private class ConnectionKeeper {
	
		private ConnectionWrapper fConnection = null;
		private Date fLastAccessed = null;
		private String fPwd = null;
		
		public ConnectionKeeper(ConnectionWrapper pConnection) {
			fConnection = pConnection;
			fLastAccessed = Calendar.getInstance().getTime();
		}

		public ConnectionKeeper(ConnectionWrapper pConnection, String pPwd) {
			this(pConnection);
			fPwd = pPwd;
		}
		
		public ConnectionWrapper getConnection() {
			return fConnection;
		}
		
		public Date getLastAccessed() {
			return fLastAccessed;
		}
		public void setAccessed() {
			fLastAccessed = Calendar.getInstance().getTime();			
		}
	}

	
	/**
	 * Closes and removes free connections that have not been accessed for 300 seconds,
	 * or all free connections if the shutdown is forced.
	 */
	
	private class ConnectionObserverThread extends Thread {

		private boolean fForceConnectionShutdown = false;
		
		public ConnectionObserverThread() {
			super();
			fForceConnectionShutdown = false;
		}

		public ConnectionObserverThread(boolean pForceConnectionShutdown) {
			super();
			fForceConnectionShutdown = pForceConnectionShutdown;
		}
		
		@Override
		public void run() {

	        int lSSize  = 0;

	        /*
	         * Synchronize the list in order to avoid that the list has been changed
	         * by other threads during the list traversal. 
	         */	        
	        synchronized(DBConnectionPool.this.fConnections) {

	            ConnectionKeeper lC = null;

	            /*
	             * Ok. Now browse the connection list and free the connection and remove 
	             * the connection , if it has not been accessed for a specific time period
	             */
	            Iterator li = null;
	            Date lX = null;
	            li =  fConnections.iterator();
	            
	            while(li.hasNext()) {
	              	lC = (ConnectionKeeper)li.next();

	                if(lC != null) {
	                	lSSize++;
	                    try {
	                        // A session that a caller holds fails tryLock and is left untouched.
	                        if(lC.getConnection().tryLock() ) {
	                            
	                            if(!fForceConnectionShutdown) {
	                                lX = lC.getLastAccessed();
	                                
	                                // keep connections which have been accessed within the last 300sec
	                                if (lX.getTime() + ERConstants.DBCONNECTION_TIMEOUT >= Calendar.getInstance().getTime().getTime()) {
	                                    // Releases the claim taken above so the kept session is
	                                    // free again.
	                                    lC.getConnection().unLock();
	                                    continue;
	                                }
	                            }
	                            
	                            // The tryLock above makes the session held, which
	                            // ROConnection.close requires before it closes anything.
	                            lC.getConnection().close();
	                            lC = null;
	                            li.remove(); lSSize++;
	                        } // if tryLock

	                    } catch(SQLException ex) {
	                    	Logger.error(this.getClass().getName(), ex.toString());
	                    }
	                }
	            }
	        }
	
		}

	}
	
	/**
	 * Launch a new connection timeout thread. It will timeout the connection.
	 * @param pForceConnectionShutdown
	 */
    public synchronized void timeoutConnections (boolean pForceConnectionShutdown) {
    	// Returns once the thread starts, so sessions may still be open when this method returns.
    	Thread t = new ConnectionObserverThread(pForceConnectionShutdown);
        t.start();
        t = null;
    }

    public void shutdownPool() {
        ConnectionKeeper C = null;
        
        synchronized(DBConnectionPool.class) { synchronized(fConnections) {
            Iterator li = fConnections.iterator();
            while(li.hasNext()) {
                C = (ConnectionKeeper)li.next();
                if(C != null) {
                	try {
						Logger.debug(this.getClass().getName(), "Closing connection: " + C.getConnection().toString()
								+ ": " + C.getConnection().getConnectionAsString());
						C.getConnection().close();
                		C=null;li.remove();
					} catch (SQLException ex) {
						Logger.error(this.getClass().getName(), ex.toString());
					}
                }
            }
        }}
    }
}
