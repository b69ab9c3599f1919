package de.calnelix.er.modelreader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.calnelix.db.JdbcDriverAlreadLoadedException;
import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.models.ConnectionPartModel;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.models.entitymodels.BaseUniquenessModel;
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
 * wizard's connection page writes it, the readers run as the wizard's pages run them, and the
 * checks of the test schema that the MariaDB and PostgreSQL imports share.
 */
final class ImportSupport {

	/**
	 * execute always logs in with USER and PASSWORD, whatever password the model carries, so the
	 * set-up runs as ermt even for a model built with another password.
	 */
	static final String USER = "ermt";
	static final String PASSWORD = "ermt";

	private ImportSupport() {
	}

	/**
	 * Sets the identifier list as a user does on the preference page and loads its drivers the way
	 * the plug-in does on OK: the jar files on the class path first, then the driver class.
	 */
	static void loadDrivers(String identifierList) throws Exception {
		// The list is written to the store before the plug-in's identifiers are read, as the
		// preference page does on OK.
		EntityRelationshipPlugin plugin = EntityRelationshipPlugin.getDefault();
		plugin.getPreferenceStore().setValue(DefaultPreferences.DB_IDENTIFIER_NAME, identifierList);
		for (DBIdentifier identifier : plugin.getDBIdentifier()) {
			// Only identifiers that canLoadFromDB get their jars and driver loaded; the others are
			// left alone.
			if (identifier.canLoadFromDB()) {
				// The jars go on the class path first, because the driver class is loaded from
				// them.
				plugin.addLibrariesToClasspath(identifier.getDriverFiles());
				try {
					// Every test class calls this in its @BeforeClass, and a driver stays
					// registered for the whole run, so a second load of the same class is
					// expected.
					plugin.loadDatabaseDriver(identifier.getDriverClass());
				} catch (JdbcDriverAlreadLoadedException e) {
					// loaded by an earlier test of this run
				}
			}
		}
	}

	/** Gives the identifier list its default back, for the tests that run after. */
	static void resetIdentifiers() {
		// Runs after each class so later tests see the default list, not target/drivers.
		EntityRelationshipPlugin.getDefault().getPreferenceStore().setToDefault(DefaultPreferences.DB_IDENTIFIER_NAME);
	}

	/** The identifier list entry for an identifier, its driver class and jars of target/drivers. */
	static String identifier(String name, String driverClass, String... jars) {
		// Paths are made absolute against the working directory, so the tests must run from the
		// project directory. For example, "x.jar" becomes <project>/target/drivers/x.jar.
		String[] files = new String[jars.length];
		for (int i = 0; i < jars.length; i++) {
			files[i] = Paths.get("target/drivers", jars[i]).toAbsolutePath().toString();
		}
		// The name, the driver class and the files are joined by ITEM_SEPARATOR, and several jars
		// by FILE_SEPARATOR.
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
		// The connection goes through DriverManager, so loadDrivers must have run first.
		try (Connection connection = DriverManager.getConnection(model.getUrl(), USER, PASSWORD);
				Statement statement = connection.createStatement()) {
			for (String sql : statements) {
				// The statements run in the given order, and the first that fails throws and skips
				// the rest.
				statement.execute(sql);
			}
		}
	}

	/** The schema page: the schemata read from the server, and the reader's error on the model. */
	static String[] readSchemata(DBDataSourceModel model) throws Exception {
		BaseSchemaReader reader = BaseSchemaReader.createSchemaReader(model);
		// The run is synchronous, with no progress dialog, so the result is ready when run
		// returns.
		new RunnableWithProgressWrapper(reader).run(new NullProgressMonitor());
		// The error is copied to the model so callers check model.getLastError() as the page
		// would; "" means no error.
		model.setLastError(reader.getLastError());
		return reader.getResult();
	}

	/** The table page: the names of the tables of the chosen schema, with their comments. */
	static String[][] readTables(DBDataSourceModel model, String schema) throws Exception {
		// The schema is set before the reader is created, because the reader is made from the
		// model.
		model.setSchema(schema);
		BaseTableListReader reader = BaseTableListReader.createTableReader(model);
		new RunnableWithProgressWrapper(reader).run(new NullProgressMonitor());
		return reader.getResult();
	}

	/** The last page: the chosen tables imported; the import's error is kept on the model. */
	static ParentModel importTables(DBDataSourceModel model, String... tables) throws Exception {
		// A modifiable copy, not the fixed-size list of Arrays.asList.
		model.setTables(new ArrayList<String>(Arrays.asList(tables)));
		SchemaImportReader reader = new SchemaImportReader(model);
		new RunnableWithProgressWrapper(reader).run(new NullProgressMonitor());
		model.setLastError(reader.getLastError());
		return reader.getParentModel();
	}

	/** Imports only the table that holds a foreign key: no association is made for the key. */
	static void importingTheChildAloneGivesNoAssociation(DBDataSourceModel model, String schema, String table) throws Exception {
		// importTables does not set the schema itself.
		model.setSchema(schema);
		ParentModel parent = importTables(model, table);
		assertEquals(1, parent.getEntities().size());
		assertTrue(parent.getConnectionPartModels().isEmpty());
	}

	/**
	 * Runs the wizard's pages on the test schema ermt_test of MariaDB and PostgreSQL and checks what
	 * the readers of both give alike: the tables customer and orders with their comments (orders has
	 * none, which the server gives as ordersComment), customer's columns with the name's comment and
	 * NOT NULL, its primary and unique key under the server's names, the reference from orders to
	 * customer and the trigger of orders only. Returns the imported model.
	 */
	static ParentModel importTestSchema(DBDataSourceModel model, String ordersComment, String primaryKeyName,
			String uniqueKeyName) throws Exception {
		// This reads the schemata first, so the getLastError check below sees the schema reader's
		// error.
		assertTrue(Arrays.asList(readSchemata(model)).contains("ermt_test"));
		assertEquals("", model.getLastError());
		String[][] tables = readTables(model, "ermt_test");
		// The arrays are compared in order, so the reader must give customer before orders.
		assertArrayEquals(new String[][] { { "customer", "Who orders" }, { "orders", ordersComment } }, tables);

		// importTables overwrites the schema reader's error, so the next check sees the import's
		// own.
		ParentModel parent = importTables(model, "customer", "orders");
		assertEquals("", model.getLastError());
		assertEquals("ermt_test", parent.getName());
		assertEquals(2, parent.getEntities().size());

		EntityPartModel customer = parent.getEntityByName("customer");
		assertEquals("Who orders", customer.getDescription());
		// Three columns: id, name and email.
		assertEquals(3, customer.getAttributes().length);
		assertEquals("Full name", customer.getAttributeByName("name").getDescription());
		assertTrue(customer.getAttributeByName("name").getMandatory());
		assertFalse(customer.getAttributeByName("email").getMandatory());
		BaseUniquenessModel primaryKey = customer.getUniquenessModelByName(primaryKeyName);
		assertTrue(primaryKey.isIdentifying());
		assertEquals(Arrays.asList("id"), primaryKey.getAttributeNameList());
		BaseUniquenessModel unique = customer.getUniquenessModelByName(uniqueKeyName);
		assertEquals(Arrays.asList("email"), unique.getAttributeNameList());

		EntityPartModel orders = parent.getEntityByName("orders");
		// id, customer_id and amount; the foreign key column is counted once, not added again by
		// the reference.
		assertEquals(3, orders.getAttributes().length);
		assertEquals(1, parent.getConnectionPartModels().size());
		ConnectionPartModel reference = (ConnectionPartModel) parent.getConnectionPartModels().get(0);
		assertSame(customer, reference.getParentEntityPartModel());
		assertSame(orders, reference.getChildEntityPartModel());

		// The post data attributes hold the triggers: one on orders, none on customer.
		assertEquals(1, orders.getEntityCategoryModel().getDefaultEntity().getPostDataAttributes().size());
		assertTrue(customer.getEntityCategoryModel().getDefaultEntity().getPostDataAttributes().isEmpty());
		return parent;
	}
}
