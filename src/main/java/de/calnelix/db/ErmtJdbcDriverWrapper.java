/*
 * Implements java.sql.Driver by forwarding every call unchanged to the driver given to the
 * constructor, so the wrapper can be registered in its place while reporting that driver's URLs,
 * versions and connections.
 */
package de.calnelix.db;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * 
 * {@link ErmtJdbcDriverWrapper} is a simple wrapper that delegates to another JDBC driver.
 * 
 *
 */


public class ErmtJdbcDriverWrapper implements Driver {

	/**
	 * Not checked for null, so a null driver makes every forwarded call fail with
	 * NullPointerException.
	 */
	private Driver fDriver = null;
	
	public ErmtJdbcDriverWrapper(Driver pDriver) {
		fDriver = pDriver;
	}
	
	public boolean acceptsURL(String pUrl) throws SQLException {
		return fDriver.acceptsURL(pUrl);
	}

	public Connection connect(String pUrl, Properties pProperties) throws SQLException {
		return fDriver.connect(pUrl, pProperties);
	}

	public int getMajorVersion() {
		return fDriver.getMajorVersion();
	}

	public int getMinorVersion() {
		return fDriver.getMinorVersion();
	}

	public DriverPropertyInfo[] getPropertyInfo(String pUrl, Properties pProperties) throws SQLException {
		return fDriver.getPropertyInfo(pUrl, pProperties);
	}

	public boolean jdbcCompliant() {
		return fDriver.jdbcCompliant();
	}

	@Override
	public Logger getParentLogger () throws SQLFeatureNotSupportedException {
		return fDriver.getParentLogger();
	}

	/**
	 * Reports the wrapped driver's class name rather than this wrapper's.
	 */
	public Object getLoadedDriverClassName() {
		return fDriver.getClass().getName();
	}


	
	
}
