package de.calnelix.er.modelreader;

import de.calnelix.db.JdbcDriverAlreadLoadedException;
import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.preferences.DefaultPreferences;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.utils.DBIdentifier;
import de.calnelix.er.wizards.db.DBDataSourceModel;

import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * What the database tests share: the "Database identifier" preference set to the driver jars of
 * the build (target/drivers) and the drivers loaded by the plug-in, the connection data as the
 * wizard's connection page writes it, and the readers run as the wizard's pages run them.
 */
final class ImportSupport {

	static final String USER = "ermt";
	static final String PASSWORD = "ermt";

	private ImportSupport() {
	}

	/**
	 * Sets the identifier list as a user does on the preference page and loads its drivers the way
	 * the plug-in does on OK: the jar files on the class path first, then the driver class.
	 */
	static void loadDrivers(String identifierList) throws Exception {
		EntityRelationshipPlugin plugin = EntityRelationshipPlugin.getDefault();
		plugin.getPreferenceStore().setValue(DefaultPreferences.DB_IDENTIFIER_NAME, identifierList);
		for (DBIdentifier identifier : plugin.getDBIdentifier()) {
			if (identifier.canLoadFromDB()) {
				plugin.addLibrariesToClasspath(identifier.getDriverFiles());
				try {
					plugin.loadDatabaseDriver(identifier.getDriverClass());
				} catch (JdbcDriverAlreadLoadedException e) {
					// loaded by an earlier test of this run
				}
			}
		}
	}

	/** Gives the identifier list its default back, for the tests that run after. */
	static void resetIdentifiers() {
		EntityRelationshipPlugin.getDefault().getPreferenceStore().setToDefault(DefaultPreferences.DB_IDENTIFIER_NAME);
	}

	/** The identifier list entry for an identifier, its driver class and jars of target/drivers. */
	static String identifier(String name, String driverClass, String... jars) {
		String[] files = new String[jars.length];
		for (int i = 0; i < jars.length; i++) {
			files[i] = Paths.get("target/drivers", jars[i]).toAbsolutePath().toString();
		}
		return name + DBIdentifier.ITEM_SEPARATOR + driverClass + DBIdentifier.ITEM_SEPARATOR
				+ DBIdentifier.createString(files, DBIdentifier.FILE_SEPARATOR);
	}

	/** The connection data as the connection page writes it: protocol, driver and separators. */
	static DBDataSourceModel connection(String manufactor, String driver, String driverSeparator, int port,
			String portSeparator, String password) {
		DBDataSourceModel model = new DBDataSourceModel();
		model.setManufactor(manufactor);
		model.setJDBCProtocol("jdbc:");
		model.setJDBCDriver(driver);
		model.setJDBCDriverSeparator(driverSeparator);
		model.setHost("localhost");
		model.setHostSeparator(":");
		model.setPort(port);
		model.setPortSeparator(portSeparator);
		model.setInstance("ermt");
		model.setUser(USER);
		model.setPwd(password);
		return model;
	}

	/** Runs statements on the connection's database, as the test's own set-up. */
	static void execute(DBDataSourceModel model, String... statements) throws Exception {
		try (Connection connection = DriverManager.getConnection(model.getUrl(), USER, PASSWORD);
				Statement statement = connection.createStatement()) {
			for (String sql : statements) {
				statement.execute(sql);
			}
		}
	}

	/** The schema page: the schemata read from the server, and the reader's error on the model. */
	static String[] readSchemata(DBDataSourceModel model) throws Exception {
		BaseSchemaReader reader = BaseSchemaReader.createSchemaReader(model);
		new RunnableWithProgressWrapper(reader).run(new NullProgressMonitor());
		model.setLastError(reader.getLastError());
		return reader.getResult();
	}

	/** The table page: the names of the tables of the chosen schema, with their comments. */
	static String[][] readTables(DBDataSourceModel model, String schema) throws Exception {
		model.setSchema(schema);
		BaseTableListReader reader = BaseTableListReader.createTableReader(model);
		new RunnableWithProgressWrapper(reader).run(new NullProgressMonitor());
		return reader.getResult();
	}

	/** The last page: the chosen tables imported; the import's error is kept on the model. */
	static ParentModel importTables(DBDataSourceModel model, String... tables) throws Exception {
		model.setTables(new ArrayList<String>(Arrays.asList(tables)));
		SchemaImportReader reader = new SchemaImportReader(model);
		new RunnableWithProgressWrapper(reader).run(new NullProgressMonitor());
		model.setLastError(reader.getLastError());
		return reader.getParentModel();
	}
}
