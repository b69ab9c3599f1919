/*
 * Contract for a serializable JDBC endpoint: driver id, host, port, instance and the URL built
 * from them.
 */
package de.calnelix.er.wizards.db;

import java.io.Serializable;

public interface IJDBCHost extends Serializable
{
	public abstract String getDriver();

	public abstract String getHost();

	public abstract int getPort();

	public abstract String getInstance();

	public abstract String getUrl();

	public abstract String toString();
}
