/*
 * These tests import through the generic readers rather than a manufacturer's own queries, first
 * from PostgreSQL and then from a MariaDB database reached with the mysql JDBC driver. The class
 * set-up loads both drivers, reloads the token providers so Generic has one, and builds the same
 * three tables in both databases. The tests then check what the readers bring into the model:
 * entities, column types, mandatory columns, keys, indexes, checks and associations. The class
 * tear-down puts back the default identifier list and the matching token providers for the test
 * classes that follow.
 */
package de.calnelix.er.modelreader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.models.ConnectionPartModel;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.models.entitymodels.BaseIndexModel;
import de.calnelix.er.models.entitymodels.BaseUniquenessModel;
import de.calnelix.er.models.entitymodels.BaseValidationModel;
import de.calnelix.er.test.OsgiRunner;
import de.calnelix.er.utils.DBIdentifier;
import de.calnelix.er.wizards.db.DBDataSourceModel;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The database wizard with an identifier of the user's own, "Generic", for the PostgreSQL server
 * of this machine: the generic readers run the INFORMATION_SCHEMA queries of conf/generic.xml on
 * a test schema of three tables with keys, foreign keys and a check, and the same schema on MariaDB.
 */
@RunWith(OsgiRunner.class)
public class GenericImportTest {

	@BeforeClass
	public static void createSchema() throws Exception {
		// Two list entries joined by the list separator. The mySQL entry loads the MySQL driver
		// for the jdbc:mysql URL of the MariaDB connection, which still uses the Generic
		// identifier.
		ImportSupport.loadDrivers(ImportSupport.identifier("Generic", "org.postgresql.Driver", "postgresql-42.7.4.jar") + DBIdentifier.LIST_SEPARATOR
				+ ImportSupport.identifier("mySQL", "com.mysql.jdbc.Driver", "mysql-connector-j-8.0.33.jar"));
		// as the preference page's "Reload" does for the identifiers of the list
		TokenManager.getInstance().loadTokens();
		// Dropping with CASCADE first lets the test rerun on a fresh schema. The constraints get
		// explicit names because the tests look the keys and the check up by them; the item
		// table's constraints have none.
		ImportSupport.execute(connection(), "DROP SCHEMA IF EXISTS ermt_generic CASCADE", "CREATE SCHEMA ermt_generic",
				"CREATE TABLE ermt_generic.customer (id integer CONSTRAINT customer_pk PRIMARY KEY, "
						+ "name varchar(40) NOT NULL, email varchar(80) CONSTRAINT customer_email_uq UNIQUE)",
				"CREATE TABLE ermt_generic.orders (id integer CONSTRAINT orders_pk PRIMARY KEY, customer_id integer NOT NULL "
						+ "CONSTRAINT orders_customer_fk REFERENCES ermt_generic.customer (id), amount numeric(10,2) DEFAULT 0 "
						+ "CONSTRAINT orders_amount_ck CHECK (amount >= 0))",
				"CREATE TABLE ermt_generic.item (id integer PRIMARY KEY, order_id integer REFERENCES ermt_generic.orders (id))");
		// the same three tables in a MariaDB database, where every primary key is named PRIMARY
		ImportSupport.execute(ImportSupport.connection("Generic", "mysql", "://", 3306, "/", ImportSupport.PASSWORD),
				"DROP DATABASE IF EXISTS ermt_generic", "CREATE DATABASE ermt_generic",
				"CREATE TABLE ermt_generic.customer (id integer PRIMARY KEY, name varchar(40) NOT NULL, email varchar(80) UNIQUE)",
				"CREATE TABLE ermt_generic.orders (id integer PRIMARY KEY, customer_id integer NOT NULL REFERENCES ermt_generic.customer (id), "
						+ "amount decimal(10,2) DEFAULT 0, CONSTRAINT orders_amount_ck CHECK (amount >= 0))",
				"CREATE TABLE ermt_generic.item (id integer PRIMARY KEY, order_id integer REFERENCES ermt_generic.orders (id))");
	}

	/**
	 * Connection to the local PostgreSQL server under the Generic identifier.
	 */
	private static DBDataSourceModel connection() {
		return ImportSupport.connection("Generic", "postgresql", "://", 5432, "/", ImportSupport.PASSWORD);
	}

	@AfterClass
	public static void resetIdentifiers() {
		ImportSupport.resetIdentifiers();
		// Reloading after the reset drops the Generic provider, so the providers match the default
		// list again.
		TokenManager.getInstance().loadTokens();
	}

	@Test
	public void theGenericReadersReadTheTablesKeysAndReferencesThroughTheConfiguredQueries() throws Exception {
		DBDataSourceModel model = connection();
		assertTrue(Arrays.asList(ImportSupport.readSchemata(model)).contains("ermt_generic"));
		// An empty last error shows that the schema read ran without failure.
		assertEquals("", model.getLastError());
		String[][] tables = ImportSupport.readTables(model, "ermt_generic");
		// The tables come back sorted by name; the second value, the comment, is null because none
		// of these tables has one.
		assertArrayEquals(new String[][] { { "customer", null }, { "item", null }, { "orders", null } }, tables);

		// Only customer and orders are imported, so item's reference to orders gives no
		// association and just one remains.
		ParentModel parent = ImportSupport.importTables(model, "customer", "orders");
		assertEquals("", model.getLastError());
		assertEquals(2, parent.getEntities().size());
		// PostgreSQL's integer reads as INTEGER, and the varchar columns keep their lengths.
		assertEquals("INTEGER VARCHAR(40) VARCHAR(80)", types(parent.getEntityByName("customer")));

		EntityPartModel customer = parent.getEntityByName("customer");
		assertEquals(3, customer.getAttributes().length);
		assertTrue(customer.getAttributeByName("name").getMandatory());
		assertFalse(customer.getAttributeByName("email").getMandatory());
		// The key is found under the constraint name from the DDL, and isIdentifying marks it as
		// the primary key.
		BaseUniquenessModel primaryKey = customer.getUniquenessModelByName("customer_pk");
		assertTrue(primaryKey.isIdentifying());
		assertEquals(Arrays.asList("id"), primaryKey.getAttributeNameList());
		BaseUniquenessModel unique = customer.getUniquenessModelByName("customer_email_uq");
		assertEquals(Arrays.asList("email"), unique.getAttributeNameList());
		// The primary and unique keys each show up as an index, listed by name in alphabetical
		// order.
		assertArrayEquals(new String[] { "customer_email_uq", "customer_pk" },
				Arrays.stream(customer.getIndexes()).map(BaseIndexModel::getName).toArray());

		EntityPartModel orders = parent.getEntityByName("orders");
		assertEquals(3, orders.getAttributes().length);
		// The CHECK constraint becomes the entity's validation under its own name.
		assertEquals("orders_amount_ck", orders.getValidations()[0].getName());
		assertEquals(1, parent.getConnectionPartModels().size());
		ConnectionPartModel reference = (ConnectionPartModel) parent.getConnectionPartModels().get(0);
		assertEquals("orders_customer_fk", reference.getAssociation().getName());
		// assertSame shows that the association links the imported entity objects themselves:
		// customer as parent, orders as child.
		assertSame(customer, reference.getParentEntityPartModel());
		assertSame(orders, reference.getChildEntityPartModel());
	}

	/** The physical types of the entity's columns, as the entity's view shows them. */
	private static String types(EntityPartModel entity) {
		return Arrays.stream(entity.getAttributes()).map(a -> a.getDataType().getPhysicalDataType().getCustomValue())
				.collect(Collectors.joining(" "));
	}

	@Test
	public void fromMariaDBEachForeignKeyGivesOneAssociationAndTheCheckAValidation() throws Exception {
		DBDataSourceModel model = ImportSupport.connection("Generic", "mysql", "://", 3306, "/", ImportSupport.PASSWORD);
		// The schema is set here because readTables, which would set it, is not called.
		model.setSchema("ermt_generic");
		ParentModel parent = ImportSupport.importTables(model, "customer", "item", "orders");
		assertEquals("", model.getLastError());
		// MariaDB reports integer as INT, and decimal(10,2) keeps its precision and scale.
		assertEquals("INT INT DECIMAL(10,2)", types(parent.getEntityByName("orders")));
		// With all three tables imported, both foreign keys give an association: item to orders
		// and orders to customer.
		assertEquals(2, parent.getConnectionPartModels().size());
		for (Object o : parent.getConnectionPartModels()) {
			ConnectionPartModel reference = (ConnectionPartModel) o;
			// The child's name picks the parent it should have: item points to orders, and orders
			// points to customer.
			assertEquals(reference.getChildEntityPartModel().getEntityName().equals("item") ? "orders" : "customer",
					reference.getParentEntityPartModel().getEntityName());
		}
		// item has its two columns, id and order_id.
		assertEquals(2, parent.getEntityByName("item").getAttributes().length);
		BaseValidationModel[] checks = parent.getEntityByName("orders").getValidations();
		assertEquals(1, checks.length);
		assertEquals("orders_amount_ck", checks[0].getName());
	}

	@Test
	public void aForeignKeyToATableNotChosenGivesNoAssociation() throws Exception {
		// orders is imported alone, so its foreign key to customer has no parent entity to link
		// to.
		ImportSupport.importingTheChildAloneGivesNoAssociation(connection(), "ermt_generic", "orders");
	}
}
