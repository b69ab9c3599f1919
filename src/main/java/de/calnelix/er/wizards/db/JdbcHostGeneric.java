/*
 * Concrete endpoint that accepts any driver id and adds nothing to JdbcHost.
 */
package de.calnelix.er.wizards.db;

public class JdbcHostGeneric extends JdbcHost
{
	public JdbcHostGeneric(String driverId, String host, int port, String instance)
	{
		super(driverId, host, port, instance);
	}
}
