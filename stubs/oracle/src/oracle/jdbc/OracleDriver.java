/*
 * Stand-in for an Oracle server, for the tests only: no Oracle server can be had where the tests
 * run, so this driver answers the Oracle URL that the connection wizard builds with an embedded H2
 * database in its Oracle mode, which holds the Oracle dictionary views that the Oracle readers
 * query (dictionary.sql), computed from H2's own INFORMATION_SCHEMA.
 */
package oracle.jdbc;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;
import java.util.stream.Collectors;

/**
 * Takes an URL "jdbc:oracle:..." whose last part (after the last ':' or '/') names the database,
 * and opens the in-memory H2 database of that name in Oracle mode, so that every connection to
 * the same URL, the test's own included, sees the same tables. The dictionary views are created
 * on the first connection to each database.
 */
public class OracleDriver implements Driver
{
	private static final String PREFIX = "jdbc:oracle:";

	/** The databases whose dictionary views exist already. */
	private static final Set<String> fInitialized = new HashSet<String>();

	private final Driver fH2 = new org.h2.Driver();

	public boolean acceptsURL(String url)
	{
		return url != null && url.startsWith(PREFIX);
	}

	public Connection connect(String url, Properties info) throws SQLException
	{
		if (!acceptsURL(url))
		{
			return null;
		}
		String database = url.substring(Math.max(url.lastIndexOf(':'), url.lastIndexOf('/')) + 1);
		Connection connection = fH2.connect("jdbc:h2:mem:" + database + ";MODE=Oracle;DB_CLOSE_DELAY=-1", info);
		synchronized (fInitialized)
		{
			if (fInitialized.add(database))
			{
				createDictionary(connection);
			}
		}
		return connection;
	}

	/** Runs the statements of dictionary.sql, which are separated by empty lines. */
	private static void createDictionary(Connection connection) throws SQLException
	{
		String script = new BufferedReader(new InputStreamReader(
				OracleDriver.class.getResourceAsStream("dictionary.sql"), StandardCharsets.UTF_8))
				.lines().filter(line -> !line.startsWith("--")).collect(Collectors.joining("\n"));
		try (Statement statement = connection.createStatement())
		{
			for (String sql : script.split("\n\\s*\n"))
			{
				if (!sql.trim().isEmpty())
				{
					statement.execute(sql);
				}
			}
		}
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
	{
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion()
	{
		return 1;
	}

	public int getMinorVersion()
	{
		return 0;
	}

	public boolean jdbcCompliant()
	{
		// Reports false, unlike Oracle's own driver, which reports itself JDBC compliant.
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException
	{
		throw new SQLFeatureNotSupportedException();
	}
}
