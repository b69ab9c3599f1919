/*
 * Builds an ermt_test schema once for the class on the local PostgreSQL server and checks through
 * ImportSupport that the chosen tables become entities with keys, association and trigger. A third
 * test builds its own ermt_drop schema, where dropped columns leave gaps in PostgreSQL's column
 * numbering, and checks that keys and reference still land on the right attributes.
 */
package de.calnelix.er.modelreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.test.OsgiRunner;
import de.calnelix.er.wizards.db.DBDataSourceModel;

import java.util.Arrays;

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
		// Unquoted names fold to lower case; the primary keys and the reference are left unnamed,
		// so PostgreSQL names them itself, the customer key becoming customer_pkey.
		ImportSupport.execute(connection(), "DROP SCHEMA IF EXISTS ermt_test CASCADE", "CREATE SCHEMA ermt_test",
				"CREATE TABLE ermt_test.customer (id integer PRIMARY KEY, name varchar(40) NOT NULL, "
						+ "email varchar(80) CONSTRAINT customer_email_uq UNIQUE)",
				"COMMENT ON TABLE ermt_test.customer IS 'Who orders'",
				"COMMENT ON COLUMN ermt_test.customer.name IS 'Full name'",
				// a new file node for the table, which keeps its oid and comment
				"TRUNCATE ermt_test.customer",
				"CREATE TABLE ermt_test.orders (id integer PRIMARY KEY, customer_id integer NOT NULL "
						+ "REFERENCES ermt_test.customer (id), amount numeric(10,2) DEFAULT 0 CHECK (amount >= 0))",
				"CREATE INDEX orders_customer_ix ON ermt_test.orders (customer_id)",
				"CREATE FUNCTION ermt_test.orders_touch() RETURNS trigger LANGUAGE plpgsql AS "
						+ "'BEGIN RETURN NEW; END'",
				"CREATE TRIGGER orders_touch BEFORE INSERT OR UPDATE ON ermt_test.orders "
						+ "FOR EACH ROW EXECUTE PROCEDURE ermt_test.orders_touch()");
	}

	private static DBDataSourceModel connection() {
		// The same entries as for the other servers, with PostgreSQL's '://' and '/' around host
		// and database on port 5432.
		return ImportSupport.connection("PostgreSQL", "postgresql", "://", 5432, "/", ImportSupport.PASSWORD);
	}

	@AfterClass
	public static void resetIdentifiers() {
		ImportSupport.resetIdentifiers();
	}

	@Test
	public void theChosenTablesBecomeEntitiesWithTheirKeysReferencesAndTriggers() throws Exception {
		// null is what PostgreSQL gives for the uncommented orders table, and customer_pkey is the
		// primary key name it generated.
		ParentModel parent = ImportSupport.importTestSchema(connection(), null, "customer_pkey", "customer_email_uq");
		assertFalse(parent.getEntityByName("customer").getUniquenessModelByName("customer_email_uq").isIdentifying());
	}

	@Test
	public void aForeignKeyToATableNotChosenGivesNoAssociation() throws Exception {
		ImportSupport.importingTheChildAloneGivesNoAssociation(connection(), "ermt_test", "orders");
	}

	@Test
	public void aDroppedColumnShiftsNoColumnOfTheKeysAndTheReference() throws Exception {
		// PostgreSQL keeps a dropped column's number: in head, id is column 2 though it is the
		// first live column, code is 3 and name is 4. A reader that took key column numbers as
		// list positions would put head_pk on code and head_code_uq on name.
		ImportSupport.execute(connection(), "DROP SCHEMA IF EXISTS ermt_drop CASCADE", "CREATE SCHEMA ermt_drop",
				"CREATE TABLE ermt_drop.head (gone integer, id integer, code varchar(10), name varchar(10))",
				"ALTER TABLE ermt_drop.head DROP COLUMN gone",
				"ALTER TABLE ermt_drop.head ADD CONSTRAINT head_pk PRIMARY KEY (id)",
				"ALTER TABLE ermt_drop.head ADD CONSTRAINT head_code_uq UNIQUE (code)",
				"CREATE TABLE ermt_drop.line (gone integer, id integer PRIMARY KEY, head_id integer)",
				"ALTER TABLE ermt_drop.line DROP COLUMN gone",
				"ALTER TABLE ermt_drop.line ADD CONSTRAINT line_head_fk FOREIGN KEY (head_id) REFERENCES ermt_drop.head (id)");
		DBDataSourceModel model = connection();
		// ermt_drop is set on the model for the import, as these tables do not lie in ermt_test.
		model.setSchema("ermt_drop");
		ParentModel parent = ImportSupport.importTables(model, "head", "line");
		assertEquals("", model.getLastError());
		EntityPartModel head = parent.getEntityByName("head");
		assertEquals(Arrays.asList("id"), head.getUniquenessModelByName("head_pk").getAttributeNameList());
		assertEquals(Arrays.asList("code"), head.getUniquenessModelByName("head_code_uq").getAttributeNameList());
		assertEquals(1, parent.getConnectionPartModels().size());
		// head_id, column 3 of line once gone was dropped, must come out as the attribute that
		// clones the referenced key.
		assertTrue(parent.getEntityByName("line").getAttributeByName("head_id").isClonedReferencingAttribute());
	}
}
