/*
 * Holds the one DBDataSourceModel shared by every connection wizard page; it is null until
 * createNewConnectionData or setConnection supplies one.
 */
package de.calnelix.er.wizards.db;

public class ConnectionDataModelHandler
{
	protected DBDataSourceModel fConnectionData = null;

	public DBDataSourceModel getConnectionData()
	{
		return fConnectionData;
	}

	public void createNewConnectionData()
	{
		fConnectionData = new DBDataSourceModel();
	}

	public void setConnection(DBDataSourceModel conn)
	{
		fConnectionData = conn;
	}
}
