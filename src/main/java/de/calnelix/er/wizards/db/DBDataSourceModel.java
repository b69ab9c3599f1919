/*
 * Connection settings for the database wizard: URL pieces, credentials, the chosen schema and
 * tables, and the model loaded from them. getUrl and toString join the stored pieces exactly as
 * given and add no separators of their own. Custom serialization keeps only the ten URL and user
 * fields; password, schema, tables, last error and parent model come back reset. getLastError
 * returns the error and clears it in one call.
 */
package de.calnelix.er.wizards.db;

import de.calnelix.er.modelreader.BaseDataSourceModel;
import de.calnelix.er.models.ParentModel;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class DBDataSourceModel extends BaseDataSourceModel implements Serializable
{
	private String fLastError = "";
	private ParentModel fParentModel = null;
	private String fManufactor = "";
	private String fJDBCProtocol = "";
	private String fJDBCDriver = "";
	private String fJDBCDriverSeparator = "";
	private String fHost = "";
	private String fHostSeparator = "";
	/**
	 * -1 is also what getDefaultPort returns for an unknown manufacturer; getUrl prints it
	 * literally.
	 */
	private int fPort = -1;
	private String fPortSeparator = "";
	private String fInstance = "";
	private String fUser = "";
	private String fPwd = "";
	private String fSchema = "";
	private ArrayList fTableNames = new ArrayList();

	public int getDefaultPort(String manufactor)
	{
		int port = -1;
		// Names match exactly, case included: mySQL yields 3306, but MySQL or mysql yields -1.
		if ("PostgreSQL".equals(manufactor))
			port = JdbcHost.PG_PORT;
		else
			if ("Oracle".equals(manufactor))
				port = JdbcHost.ORA_PORT;
			else
				if ("mySQL".equals(manufactor))
					port = JdbcHost.MYSQL_PORT;
		return port;
	}

	public String getPwd()
	{
		return fPwd;
	}

	public void setPwd(String pwd)
	{
		this.fPwd = pwd;
	}

	public String getUser()
	{
		return fUser;
	}

	public void setUser(String user)
	{
		this.fUser = user;
	}

	public String getManufactor()
	{
		return fManufactor;
	}

	public String toString()
	{
		// Leaves out the protocol and appends the user, so it differs from getUrl.
		return fJDBCDriver + fJDBCDriverSeparator + fHost + fHostSeparator + fPort + fPortSeparator + fInstance + " - " + getUser();
	}

	public String getSchema()
	{
		return fSchema;
	}

	public void setSchema(String schema)
	{
		this.fSchema = schema;
	}

	public void setTables(ArrayList tables)
	{
		// The given list's elements are copied into the model's own list, while getTables hands
		// out that list itself, so callers see later changes.
		fTableNames.clear();
		fTableNames.addAll(tables);
	}

	public ArrayList getTables()
	{
		return fTableNames;
	}

	/**
	 * The password is never written; the write order here must match the read order in readObject.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException
	{
		out.writeObject(fManufactor);
		out.writeObject(fJDBCProtocol);
		out.writeObject(fJDBCDriver);
		out.writeObject(fJDBCDriverSeparator);
		out.writeObject(fHost);
		out.writeObject(fHostSeparator);
		out.writeInt(fPort);
		out.writeObject(fPortSeparator);
		out.writeObject(fInstance);
		out.writeObject(fUser);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		fManufactor = (String) in.readObject();
		fJDBCProtocol = (String) in.readObject();
		fJDBCDriver = (String) in.readObject();
		fJDBCDriverSeparator = (String) in.readObject();
		fHost = (String) in.readObject();
		fHostSeparator = (String) in.readObject();
		fPort = in.readInt();
		fPortSeparator = (String) in.readObject();
		fInstance = (String) in.readObject();
		fUser = (String) in.readObject();
		// Fields not in the stream start empty after reading, and a new list replaces the table
		// names.
		fPwd = "";
		fSchema = "";
		fLastError = "";
		fTableNames = new ArrayList();
	}

	public String getLastError()
	{
		// Reading the error clears it, so a second call returns an empty string.
		String result = fLastError;
		fLastError = "";
		return result;
	}

	public void setLastError(String error)
	{
		this.fLastError = error;
	}

	public void setParentModel(ParentModel parentModel)
	{
		this.fParentModel = parentModel;
	}

	public ParentModel getParentModel()
	{
		return fParentModel;
	}

	public String getVersion()
	{
		return "0.4.0";
	}

	public String getHost()
	{
		return fHost;
	}

	public void setHost(String _host)
	{
		fHost = _host;
	}

	public String getHostSeparator()
	{
		return fHostSeparator;
	}

	public void setHostSeparator(String _jdbcHostSeparator)
	{
		fHostSeparator = _jdbcHostSeparator;
	}

	public String getInstance()
	{
		return fInstance;
	}

	public void setInstance(String _instance)
	{
		fInstance = _instance;
	}

	public String getJDBCDriver()
	{
		return fJDBCDriver;
	}

	public void setJDBCDriver(String _jdbcDriver)
	{
		fJDBCDriver = _jdbcDriver;
	}

	public String getJDBCDriverSeparator()
	{
		return fJDBCDriverSeparator;
	}

	public void setJDBCDriverSeparator(String _jdbcDriverSeparator)
	{
		fJDBCDriverSeparator = _jdbcDriverSeparator;
	}

	public String getJDBCProtocol()
	{
		return fJDBCProtocol;
	}

	public void setJDBCProtocol(String _jdbcProtocol)
	{
		fJDBCProtocol = _jdbcProtocol;
	}

	public int getPort()
	{
		return fPort;
	}

	public void setPort(int _port)
	{
		fPort = _port;
	}

	public String getPortSeparator()
	{
		return fPortSeparator;
	}

	public void setPortSeparator(String _portSeparator)
	{
		fPortSeparator = _portSeparator;
	}

	public void setManufactor(String manufactor)
	{
		this.fManufactor = manufactor;
	}

	public String getUrl()
	{
		return fJDBCProtocol + fJDBCDriver + fJDBCDriverSeparator + fHost + fHostSeparator + fPort + fPortSeparator + fInstance;
	}
}
