package de.calnelix.er.modelreader;

import static org.junit.Assert.assertTrue;

import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.models.entitymodels.BaseIndexModel;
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
		// Loaded before the schema is made, because execute connects through DriverManager.
		ImportSupport.loadDrivers(ImportSupport.identifier("mySQL", "com.mysql.jdbc.Driver", "mysql-connector-j-8.0.33.jar"));
		// The database is dropped first so a schema left by an earlier run is replaced. In MariaDB
		// a schema is a database.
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
		// MariaDB gives a table without a comment an empty one
		ParentModel parent = ImportSupport.importTestSchema(connection(), "", "PRIMARY", "ermt_test.customer_email_uq");
		EntityPartModel orders = parent.getEntityByName("orders");
		// The index is checked only here; the shared checks leave indexes out.
		assertTrue(Arrays.stream(orders.getIndexes()).map(BaseIndexModel::getName).anyMatch("orders_customer_ix"::equals));
	}

	@Test
	public void aForeignKeyToATableNotChosenGivesNoAssociation() throws Exception {
		ImportSupport.importingTheChildAloneGivesNoAssociation(connection(), "ermt_test", "orders");
	}
}
