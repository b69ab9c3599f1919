package de.calnelix.er.modelreader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.calnelix.er.models.ConnectionPartModel;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.models.entitymodels.BaseIndexModel;
import de.calnelix.er.models.entitymodels.BaseUniquenessModel;
import de.calnelix.er.test.OsgiRunner;
import de.calnelix.er.wizards.db.DBDataSourceModel;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The database wizard against the MariaDB server of this machine (manufacturer mySQL, driver
 * com.mysql.jdbc.Driver): a test schema of two tables with keys, a foreign key, an index,
 * comments and a trigger, read by the wizard's readers into a model.
 */
@RunWith(OsgiRunner.class)
public class MariaDBImportTest {

	@BeforeClass
	public static void createSchema() throws Exception {
		ImportSupport.loadDrivers(ImportSupport.identifier("mySQL", "com.mysql.jdbc.Driver", "mysql-connector-j-8.0.33.jar"));
		ImportSupport.execute(connection(), "DROP DATABASE IF EXISTS ermt_test", "CREATE DATABASE ermt_test",
				"CREATE TABLE ermt_test.customer (id integer PRIMARY KEY, name varchar(40) NOT NULL COMMENT 'Full name', "
						+ "email varchar(80), CONSTRAINT customer_email_uq UNIQUE (email)) COMMENT 'Who orders'",
				"CREATE TABLE ermt_test.orders (id integer PRIMARY KEY, customer_id integer NOT NULL, "
						+ "amount decimal(10,2) DEFAULT 0, INDEX orders_customer_ix (customer_id), "
						+ "CONSTRAINT orders_customer_fk FOREIGN KEY (customer_id) REFERENCES ermt_test.customer (id))",
				"CREATE TRIGGER ermt_test.orders_touch BEFORE INSERT ON ermt_test.orders "
						+ "FOR EACH ROW SET NEW.amount = NEW.amount");
	}

	private static DBDataSourceModel connection() {
		return ImportSupport.connection("mySQL", "mysql", "://", 3306, "/", ImportSupport.PASSWORD);
	}

	@AfterClass
	public static void resetIdentifiers() {
		ImportSupport.resetIdentifiers();
	}

	@Test
	public void theChosenTablesBecomeEntitiesWithTheirKeysReferencesIndexesAndTriggers() throws Exception {
		DBDataSourceModel model = connection();
		assertTrue(Arrays.asList(ImportSupport.readSchemata(model)).contains("ermt_test"));
		assertEquals("", model.getLastError());
		String[][] tables = ImportSupport.readTables(model, "ermt_test");
		assertArrayEquals(new String[][] { { "customer", "Who orders" }, { "orders", "" } }, tables);

		ParentModel parent = ImportSupport.importTables(model, "customer", "orders");
		assertEquals("", model.getLastError());
		assertEquals("ermt_test", parent.getName());
		assertEquals(2, parent.getEntities().size());

		EntityPartModel customer = parent.getEntityByName("customer");
		assertEquals("Who orders", customer.getDescription());
		assertEquals(3, customer.getAttributes().length);
		assertEquals("Full name", customer.getAttributeByName("name").getDescription());
		assertTrue(customer.getAttributeByName("name").getMandatory());
		assertFalse(customer.getAttributeByName("email").getMandatory());
		BaseUniquenessModel primaryKey = customer.getUniquenessModelByName("PRIMARY");
		assertTrue(primaryKey.isIdentifying());
		assertEquals(Arrays.asList("id"), primaryKey.getAttributeNameList());
		BaseUniquenessModel unique = customer.getUniquenessModelByName("ermt_test.customer_email_uq");
		assertEquals(Arrays.asList("email"), unique.getAttributeNameList());

		EntityPartModel orders = parent.getEntityByName("orders");
		assertEquals(3, orders.getAttributes().length);
		assertEquals(1, parent.getConnectionPartModels().size());
		ConnectionPartModel reference = (ConnectionPartModel) parent.getConnectionPartModels().get(0);
		assertSame(customer, reference.getParentEntityPartModel());
		assertSame(orders, reference.getChildEntityPartModel());
		assertTrue(Arrays.stream(orders.getIndexes()).map(BaseIndexModel::getName).anyMatch("orders_customer_ix"::equals));

		assertEquals(1, orders.getEntityCategoryModel().getDefaultEntity().getPostDataAttributes().size());
		assertTrue(customer.getEntityCategoryModel().getDefaultEntity().getPostDataAttributes().isEmpty());
	}
}
