/*
 * These tests import from a PostgreSQL server that the tests reach as localhost with the ermt
 * user, first with a wrong password and then on a port that refuses the connection. Each read goes
 * through ImportSupport the way the wizard's pages run it. An empty result together with the
 * driver's message on the model shows that the failure stopped the read.
 */
package de.calnelix.er.modelreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.calnelix.er.test.OsgiRunner;
import de.calnelix.er.wizards.db.DBDataSourceModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * A connection that fails: the schema page keeps the driver's own error on the connection data,
 * which stops the wizard there, and nothing is read into a model.
 */
@RunWith(OsgiRunner.class)
public class FailingConnectionTest {

	@BeforeClass
	public static void loadDriver() throws Exception {
		// The driver is loaded once for the class; a driver loaded by an earlier class is skipped
		// in loadDrivers.
		ImportSupport.loadDrivers(ImportSupport.identifier("PostgreSQL", "org.postgresql.Driver", "postgresql-42.7.4.jar"));
	}

	@AfterClass
	public static void resetIdentifiers() {
		// The identifier list goes back to its default so later test classes do not see the
		// PostgreSQL entry.
		ImportSupport.resetIdentifiers();
	}

	@Test
	public void aWrongPasswordOrAServerThatIsDownShowsTheDriversErrorAndReadsNothing() throws Exception {
		DBDataSourceModel wrongPassword = ImportSupport.connection("PostgreSQL", "postgresql", "://", 5432, "/", "wrong");
		wrongPassword.setInstance("postgres");
		// An empty array is the result when the connection fails.
		assertEquals(0, ImportSupport.readSchemata(wrongPassword).length);
		String error = wrongPassword.getLastError();
		assertTrue(error, error.startsWith("org.postgresql.util.PSQLException: FATAL: password authentication failed"));
		// The driver's message is followed by the plug-in's advice about the JDBC driver
		// preference.
		assertTrue(error, error.endsWith("Please modify the preference settings for a suitable JDBC driver."));
		// The table and import readers also give nothing on the same failing connection.
		assertEquals(0, ImportSupport.readTables(wrongPassword, "public").length);
		assertEquals(0, ImportSupport.importTables(wrongPassword, "pg_class").getEntities().size());

		DBDataSourceModel serverDown = ImportSupport.connection("PostgreSQL", "postgresql", "://", 5439, "/", ImportSupport.PASSWORD);
		assertEquals(0, ImportSupport.readSchemata(serverDown).length);
		error = serverDown.getLastError();
		// Nothing listens on this port, so the driver reports the refused connection instead of a
		// login failure.
		assertTrue(error, error.startsWith("org.postgresql.util.PSQLException: Connection to localhost:5439 refused."));
	}

	@Test
	public void aWrongPasswordIsRefusedAlsoWhenASessionOfTheRightOneIsPooled() throws Exception {
		DBDataSourceModel right = ImportSupport.connection("PostgreSQL", "postgresql", "://", 5432, "/", ImportSupport.PASSWORD);
		// A successful read with the right password comes first, so any session it leaves open is
		// present for the next connection.
		assertTrue(ImportSupport.readSchemata(right).length > 0);
		DBDataSourceModel wrong = ImportSupport.connection("PostgreSQL", "postgresql", "://", 5432, "/", "wrong");
		// The wrong password must still fail, which shows that a session kept from the right one
		// is not reused.
		assertEquals(0, ImportSupport.readSchemata(wrong).length);
		String error = wrong.getLastError();
		assertTrue(error, error.startsWith("org.postgresql.util.PSQLException: FATAL: password authentication failed"));
	}
}
