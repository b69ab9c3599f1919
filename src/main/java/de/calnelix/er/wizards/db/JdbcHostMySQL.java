/*
 * Endpoint with the driver id fixed to mysql. It declares no fields, so its empty serialization
 * hooks add nothing to the stream and JdbcHost's hooks carry the state.
 */
package de.calnelix.er.wizards.db;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class JdbcHostMySQL extends JdbcHost implements Serializable
{
	private static final long serialVersionUID = 1000040L;

	public JdbcHostMySQL(String host, int port, String instance)
	{
		super("mysql", host, port, instance);
	}

	private void writeObject(ObjectOutputStream aOutputStream) throws IOException
	{
	}

	private void readObject(ObjectInputStream aInputStream) throws IOException, ClassNotFoundException
	{
	}
}
