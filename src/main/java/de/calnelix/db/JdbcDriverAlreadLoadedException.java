package de.calnelix.db;

import java.sql.SQLException;

/**
 * JDBC driver is already loaded.
 *
 */
public class JdbcDriverAlreadLoadedException extends SQLException {

  	public JdbcDriverAlreadLoadedException() {
  	}

  	/**
  	 * @param reason
  	 */
  	public JdbcDriverAlreadLoadedException(String reason) {
  		super(reason);
  	}

  	/**
  	 * @param reason
  	 * @param SQLState
  	 */
  	public JdbcDriverAlreadLoadedException(String reason, String SQLState) {
  		super(reason, SQLState);
  	}
  	/**
  	 * @param reason
  	 * @param SQLState
  	 * @param vendorCode
  	 */
  	public JdbcDriverAlreadLoadedException(
  		String reason,
  		String SQLState,
  		int vendorCode) {
  		super(reason, SQLState, vendorCode);
  	}

}
