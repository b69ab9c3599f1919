/*
 * Provider for MySQL tokens, read from mysql_old.xml by the SAX-based parent.
 */
package de.calnelix.er.configuration.tokenprovider;

public class MySQLTokenProvider extends SaxBasedTokenProvider
{
	public static final String MYSQL_TOKEN_FILE = "mysql_old.xml";

	public MySQLTokenProvider()
	{
		super(MYSQL_TOKEN_FILE, TOKENPROVIDER_MYSQL);
	}

	@Override
	public String getProviderName()
	{
		return TOKENPROVIDER_MYSQL;
	}

}
