package de.calnelix.er.modelreader;

import static org.junit.Assert.assertFalse;

import de.calnelix.er.models.ParentModel;
import de.calnelix.er.test.OsgiRunner;
import de.calnelix.er.wizards.db.DBDataSourceModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The database wizard against the PostgreSQL server of this machine: a test schema of two tables
 * with keys, a foreign key, comments and a trigger, read by the wizard's readers into a model.
 */
@RunWith(OsgiRunner.class)
public class PostgresImportTest {

	@BeforeClass
	public static void createSchema() throws Exception {
		ImportSupport.loadDrivers(ImportSupport.identifier("PostgreSQL", "org.postgresql.Driver", "postgresql-42.7.4.jar"));
		ImportSupport.execute(connection(), "DROP SCHEMA IF EXISTS ermt_test CASCADE", "CREATE SCHEMA ermt_test",
				"CREATE TABLE ermt_test.customer (id integer PRIMARY KEY, name varchar(40) NOT NULL, "
						+ "email varchar(80) CONSTRAINT customer_email_uq UNIQUE)",
				"COMMENT ON TABLE ermt_test.customer IS 'Who orders'",
				"COMMENT ON COLUMN ermt_test.customer.name IS 'Full name'",
				"CREATE TABLE ermt_test.orders (id integer PRIMARY KEY, customer_id integer NOT NULL "
						+ "REFERENCES ermt_test.customer (id), amount numeric(10,2) DEFAULT 0 CHECK (amount >= 0))",
				"CREATE INDEX orders_customer_ix ON ermt_test.orders (customer_id)",
				"CREATE FUNCTION ermt_test.orders_touch() RETURNS trigger LANGUAGE plpgsql AS "
						+ "'BEGIN RETURN NEW; END'",
				"CREATE TRIGGER orders_touch BEFORE INSERT OR UPDATE ON ermt_test.orders "
						+ "FOR EACH ROW EXECUTE PROCEDURE ermt_test.orders_touch()");
	}

	private static DBDataSourceModel connection() {
		return ImportSupport.connection("PostgreSQL", "postgresql", "://", 5432, "/", ImportSupport.PASSWORD);
	}

	@AfterClass
	public static void resetIdentifiers() {
		ImportSupport.resetIdentifiers();
	}

	@Test
	public void theChosenTablesBecomeEntitiesWithTheirKeysReferencesAndTriggers() throws Exception {
		ParentModel parent = ImportSupport.importTestSchema(connection(), null, "customer_pkey", "customer_email_uq");
		assertFalse(parent.getEntityByName("customer").getUniquenessModelByName("customer_email_uq").isIdentifying());
	}
}
