/*
 * Builds an ERMT_TEST schema once for the class through the Oracle identifier's driver files and
 * checks what the import readers make of it. The main test follows the wizard's order of calls:
 * first the schemata, then one schema's tables with their comments, then the import of chosen
 * tables into a ParentModel. Each entity, attribute, key, association, index, check and trigger
 * script in that model is then compared with the DDL. The other tests use the helpers of
 * ImportSupport; the last one builds its own ERMT_CHECK schema, so ERMT_TEST keeps exactly its two
 * tables.
 */
package de.calnelix.er.modelreader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.calnelix.er.configuration.PartitionedDataAttribute;
import de.calnelix.er.models.ConnectionPartModel;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.models.entitymodels.BaseIndexModel;
import de.calnelix.er.models.entitymodels.BaseUniquenessModel;
import de.calnelix.er.models.entitymodels.BaseValidationModel;
import de.calnelix.er.test.OsgiRunner;
import de.calnelix.er.wizards.db.DBDataSourceModel;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The database wizard against the stand-in for an Oracle server (stubs/oracle: the driver
 * oracle.jdbc.OracleDriver over H2 in its Oracle mode with the Oracle dictionary views), named
 * with the H2 jar as the "Oracle" identifier's driver files: a test schema of two tables with
 * keys, a foreign key, a check, an index, comments and a trigger, read by the Oracle readers into
 * a model.
 */
@RunWith(OsgiRunner.class)
public class OracleImportTest {

	@BeforeClass
	public static void createSchema() throws Exception {
		// The driver jars are loaded before any statement runs, since connection() names the
		// Oracle identifier and execute connects through its driver.
		ImportSupport.loadDrivers(ImportSupport.identifier("Oracle", "oracle.jdbc.OracleDriver", "oracle-stand-in.jar",
				"h2-2.2.224.jar"));
		// Dropping with CASCADE first lets the setup run again over a schema left by an earlier
		// run; the constraints are named so the test can look up CUSTOMER_PK, CUSTOMER_EMAIL_UQ
		// and ORDERS_AMOUNT_CK by name.
		ImportSupport.execute(connection(), "DROP SCHEMA IF EXISTS ERMT_TEST CASCADE", "CREATE SCHEMA ERMT_TEST",
				"CREATE TABLE ERMT_TEST.CUSTOMER (ID NUMBER(10) CONSTRAINT CUSTOMER_PK PRIMARY KEY, "
						+ "NAME VARCHAR2(40) NOT NULL, EMAIL VARCHAR2(80), CONSTRAINT CUSTOMER_EMAIL_UQ UNIQUE (EMAIL))",
				"COMMENT ON TABLE ERMT_TEST.CUSTOMER IS 'Who orders'",
				"COMMENT ON COLUMN ERMT_TEST.CUSTOMER.NAME IS 'Full name'",
				"CREATE TABLE ERMT_TEST.ORDERS (ID NUMBER(10) CONSTRAINT ORDERS_PK PRIMARY KEY, CUSTOMER_ID NUMBER(10) NOT NULL, "
						+ "AMOUNT NUMBER(10,2) DEFAULT 0 CONSTRAINT ORDERS_AMOUNT_CK CHECK (AMOUNT >= 0), "
						+ "CONSTRAINT ORDERS_CUSTOMER_FK FOREIGN KEY (CUSTOMER_ID) REFERENCES ERMT_TEST.CUSTOMER (ID))",
				"CREATE INDEX ERMT_TEST.ORDERS_CUSTOMER_IX ON ERMT_TEST.ORDERS (CUSTOMER_ID)",
				// H2 runs triggers of Java classes that its own class loader sees (the jars of the
				// identifier): the trigger is the one by which H2's full-text search keeps its index.
				"CREATE ALIAS IF NOT EXISTS FT_INIT FOR 'org.h2.fulltext.FullText.init'", "CALL FT_INIT()",
				"CALL FT_CREATE_INDEX('ERMT_TEST', 'ORDERS', NULL)");
	}

	/** The connection page's entries for Oracle: jdbc:oracle:thin:@localhost:1521:ermt. */
	private static DBDataSourceModel connection() {
		// The separator ':@' goes between subprotocol and host and ':' goes before the database
		// name, where the PostgreSQL entries use '://' and '/'.
		return ImportSupport.connection("Oracle", "oracle:thin", ":@", 1521, ":", ImportSupport.PASSWORD);
	}

	@AfterClass
	public static void resetIdentifiers() {
		ImportSupport.resetIdentifiers();
	}

	@Test
	public void theChosenTablesBecomeEntitiesWithTheirKeysReferencesChecksIndexesAndTriggers() throws Exception {
		DBDataSourceModel model = connection();
		assertTrue(Arrays.asList(ImportSupport.readSchemata(model)).contains("ERMT_TEST"));
		// An empty last error, not null, is what the model holds after a read that went through.
		assertEquals("", model.getLastError());
		String[][] tables = ImportSupport.readTables(model, "ERMT_TEST");
		// The reader's query has no order
		Arrays.sort(tables, Comparator.comparing((String[] table) -> table[0]));
		// ORDERS got no COMMENT ON TABLE, so its comment comes back as null.
		assertArrayEquals(new String[][] { { "CUSTOMER", "Who orders" }, { "ORDERS", null } }, tables);

		ParentModel parent = ImportSupport.importTables(model, "CUSTOMER", "ORDERS");
		assertEquals("", model.getLastError());
		// The parent model takes the name of the schema the tables were read from.
		assertEquals("ERMT_TEST", parent.getName());
		assertEquals(2, parent.getEntities().size());

		EntityPartModel customer = parent.getEntityByName("CUSTOMER");
		assertEquals("Who orders", customer.getDescription());
		assertEquals(3, customer.getAttributes().length);
		assertEquals("Full name", customer.getAttributeByName("NAME").getDescription());
		// NOT NULL turns into a mandatory attribute; EMAIL, without it, stays optional.
		assertTrue(customer.getAttributeByName("NAME").getMandatory());
		assertFalse(customer.getAttributeByName("EMAIL").getMandatory());
		// The primary key becomes the identifying uniqueness and the UNIQUE constraint a
		// non-identifying one, each with its one column.
		BaseUniquenessModel primaryKey = customer.getUniquenessModelByName("CUSTOMER_PK");
		assertTrue(primaryKey.isIdentifying());
		assertEquals(Arrays.asList("ID"), primaryKey.getAttributeNameList());
		BaseUniquenessModel unique = customer.getUniquenessModelByName("CUSTOMER_EMAIL_UQ");
		assertFalse(unique.isIdentifying());
		assertEquals(Arrays.asList("EMAIL"), unique.getAttributeNameList());

		EntityPartModel orders = parent.getEntityByName("ORDERS");
		assertEquals(3, orders.getAttributes().length);
		assertEquals(1, parent.getConnectionPartModels().size());
		ConnectionPartModel reference = (ConnectionPartModel) parent.getConnectionPartModels().get(0);
		// assertSame: the association must point at the very entity objects of the model, with the
		// referenced CUSTOMER as parent and ORDERS as child.
		assertSame(customer, reference.getParentEntityPartModel());
		assertSame(orders, reference.getChildEntityPartModel());
		// anyMatch, so other indexes the reader lists for ORDERS do not fail the test.
		assertTrue(Arrays.stream(orders.getIndexes()).map(BaseIndexModel::getName).anyMatch("ORDERS_CUSTOMER_IX"::equals));
		BaseValidationModel[] checks = orders.getValidationCategoryModel().getValidations();
		// Exactly one check: the NOT NULL columns must not turn up as validations of their own.
		assertEquals(1, checks.length);
		assertEquals("ORDERS_AMOUNT_CK", checks[0].getName());

		// Triggers are read into the post-data attributes of the entity's default entity;
		// FT_CREATE_INDEX gave ORDERS one, named FT_ORDERS.
		Collection<?> triggers = orders.getEntityCategoryModel().getDefaultEntity().getPostDataAttributes();
		assertEquals(1, triggers.size());
		PartitionedDataAttribute trigger = (PartitionedDataAttribute) triggers.iterator().next();
		assertEquals("FT_ORDERS", trigger.getName());
		String script = trigger.getValues()[0].getCustomValue();
		// The script is rebuilt as Oracle DDL with the table name unqualified, and ends with the
		// CALL of H2's Java trigger class.
		assertTrue(script, script.startsWith("CREATE OR REPLACE TRIGGER FT_ORDERS AFTER INSERT OR UPDATE OR DELETE ON ORDERS FOR EACH ROW"));
		assertTrue(script, script.endsWith("CALL \"org.h2.fulltext.FullText$FullTextTrigger\";"));
		// CUSTOMER has no full-text index and so no trigger.
		assertTrue(customer.getEntityCategoryModel().getDefaultEntity().getPostDataAttributes().isEmpty());
	}

	@Test
	public void aForeignKeyToATableNotChosenGivesNoAssociation() throws Exception {
		ImportSupport.importingTheChildAloneGivesNoAssociation(connection(), "ERMT_TEST", "ORDERS");
	}

	@Test
	public void aCheckWithADollarSignIsRead() throws Exception {
		ImportSupport.execute(connection(), "DROP SCHEMA IF EXISTS ERMT_CHECK CASCADE", "CREATE SCHEMA ERMT_CHECK",
				"CREATE TABLE ERMT_CHECK.PAYMENT (ID NUMBER(10) PRIMARY KEY, CODE VARCHAR2(5) CONSTRAINT PAYMENT_CODE_CK CHECK (CODE <> '$'))");
		DBDataSourceModel model = connection();
		// The schema is set on the model directly before the import, as this test reads no table
		// list first.
		model.setSchema("ERMT_CHECK");
		ParentModel parent = ImportSupport.importTables(model, "PAYMENT");
		assertEquals("", model.getLastError());
		// A '$' inside the CHECK text must not stop the check being read: PAYMENT gets one
		// validation.
		assertEquals(1, parent.getEntityByName("PAYMENT").getValidations().length);
	}
}
