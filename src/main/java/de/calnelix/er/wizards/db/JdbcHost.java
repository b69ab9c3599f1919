/*
 * Serializable JDBC endpoint holding a driver id, host, port and instance, which getUrl joins into
 * a standard URL. Its own serialization hooks write and read these four fields in one fixed order,
 * so subclasses without fields of their own need not store anything.
 */
package de.calnelix.er.wizards.db;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public abstract class JdbcHost implements IJDBCHost, Serializable
{
	/**
	 * Default ports that DBDataSourceModel.getDefaultPort hands out per manufacturer.
	 */
	public static final int ORA_PORT = 1521;
	public static final int PG_PORT = 5432;
	public static final int MYSQL_PORT = 3306;

	private String fHost = "";
	private int fPort = 0;
	private String fInstanceName = "";

	private String fJdbcDriverId = "";

	public JdbcHost(String driverId, String host, int port, String instance)
	{
		fJdbcDriverId = driverId;
		fHost = host;
		fPort = port;
		fInstanceName = instance;
	}

	private void writeObject(ObjectOutputStream out) throws IOException
	{
		out.writeObject(fJdbcDriverId);
		out.writeObject(fHost);
		out.writeInt(fPort);
		out.writeObject(fInstanceName);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		fJdbcDriverId = (String) in.readObject();
		fHost = (String) in.readObject();
		fPort = in.readInt();
		fInstanceName = (String) in.readObject();
	}

	public String getHost()
	{
		return fHost;
	}

	public int getPort()
	{
		return fPort;
	}

	public String getInstance()
	{
		return fInstanceName;
	}

	public String toString()
	{
		// Parts are joined with dashes, e.g. mysql-localhost-3306-db.
		return fJdbcDriverId + '-' + fHost + '-' + fPort + '-' + fInstanceName;
	}

	public String getDriver()
	{
		return fJdbcDriverId;
	}

	public String getUrl()
	{
		StringBuilder url = new StringBuilder();
		url.append("jdbc:");
		url.append(getDriver());
		url.append("://");
		url.append(getHost());
		url.append(":");
		url.append(getPort());
		url.append("/");
		url.append(getInstance());
		return url.toString();
	}
}
