/*
 * Generates SQL from models built through the editor and runs it on real database servers over
 * JDBC, then checks the resulting schema from the driver's metadata. physicalModel builds two
 * related entities with keys, scripts and a check on the logical page and opens a physical view
 * for a database identifier. generate sets every generation flag and runs GeneratorRunnable, which
 * fills the change records, and then the page-four code runnable, which produces the script.
 * connect loads a driver from jars, run executes the script statement by statement, and columns
 * reads column names and types. Snapshot tests take a snapshot after the create script, change the
 * logical page, then generate alter statements against it.
 */
package de.calnelix.er.modelwriter.sql;

import static de.calnelix.er.test.EditorSupport.associationCommand;
import static de.calnelix.er.test.EditorSupport.closeMessageBoxLater;
import static de.calnelix.er.test.EditorSupport.execute;
import static de.calnelix.er.test.EditorSupport.newEntity;
import static de.calnelix.er.test.EditorSupport.newModel;
import static de.calnelix.er.test.EditorSupport.page;
import static de.calnelix.er.test.EditorSupport.runMenuAction;
import static de.calnelix.er.test.EditorSupport.typeLater;
import static de.calnelix.er.test.EditorSupport.viewer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.tokenprovider.ITokenProvider;
import de.calnelix.er.configuration.tokenprovider.NullTokenProvider;
import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.datatypes.DataTypeAttribute;
import de.calnelix.er.datatypes.DataTypeFactory;
import de.calnelix.er.datatypes.NumberDataType;
import de.calnelix.er.datatypes.StringDataType;
import de.calnelix.er.editors.EntityRelationshipEditor;
import de.calnelix.er.editors.IErEditor;
import de.calnelix.er.editors.PhysicalErEditor;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.models.entitymodels.BaseEntityModel;
import de.calnelix.er.models.entitymodels.BaseIndexModel;
import de.calnelix.er.models.entitymodels.BaseValidationModel;
import de.calnelix.er.models.entitymodels.LogicalAttributeModel;
import de.calnelix.er.models.entitymodels.LogicalUniquenessModel;
import de.calnelix.er.parts.EntityErEditPart;
import de.calnelix.er.preferences.ErmtPreferencePage;
import de.calnelix.er.runnables.CreateSnapshotRunnable;
import de.calnelix.er.saveparticipant.SnapshotProperties;
import de.calnelix.er.saveparticipant.WorkspaceSaveParticipantManager;
import de.calnelix.er.test.OsgiRunner;
import de.calnelix.er.wizards.generate.GenerateSQLPageFour;
import de.calnelix.er.wizards.generate.GenerateSQLPageThree;
import de.calnelix.er.wizards.generate.GenerateSQLWizardDialog;
import de.calnelix.er.wizards.generate.GeneratorProperties;
import de.calnelix.er.wizards.generate.GeneratorRunnable;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Properties;
import java.util.stream.Collectors;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.requests.ForwardedRequest;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Generate SQL on a physical page of a model made in the program, executing what the wizard's
 * runnables generate against the database servers.
 */
@RunWith(OsgiRunner.class)
public class GenerateSQLJobsTest {

	/**
	 * Gives each model built by physicalModel its own project name, "sql1", "sql2" and so on.
	 */
	private static int fCount = 0;

	/** Drops the tables of all tests: MariaDB's constraint names are unique per database. */
	private static final String DROP_TABLES = "DROP TABLE IF EXISTS aperson;\nDROP TABLE IF EXISTS gemp;\nDROP TABLE IF EXISTS gdept;\nDROP TABLE IF EXISTS demp;\n"
			+ "DROP TABLE IF EXISTS temp;\nDROP TABLE IF EXISTS tdept;\nDROP TABLE IF EXISTS aemp;\nDROP TABLE IF EXISTS adept;\n";

	/** The logical page of the last model that physicalModel made. */
	private IErEditor fLogical = null;

	/** The properties the last generate call filled. */
	private GeneratorProperties fProperties = null;

	@After
	public void closeEditors() {
		// Closes every editor without saving between tests; some tests also call it directly
		// between two models.
		page().closeAllEditors(false);
	}

	/** A mandatory attribute, and with a key name the identifying key group holding it. */
	private LogicalAttributeModel addAttribute(EntityPartModel entity, String name, String key) {
		// The attribute is mandatory only when a key name is given, because only then does it join
		// an identifying key group.
		LogicalAttributeModel attribute = new LogicalAttributeModel(entity);
		attribute.setName(name);
		attribute.setDescription("the " + name + "'s value");
		attribute.setMandatory(key != null);
		entity.addAttribute(attribute);
		// as the attribute dialog's data type buttons set it
		attribute.setDataType(name.endsWith("_name") ? new StringDataType() : new NumberDataType());
		if (key != null) {
			// Each keyed attribute gets its own identifying group; for example "dept_id" with
			// prefix "g" gets the group "pk_gdept".
			LogicalUniquenessModel uniqueness = new LogicalUniquenessModel(entity);
			uniqueness.setName(key);
			uniqueness.setIdentifying(true);
			uniqueness.addAttribute(attribute);
			entity.addUniquenessModel(uniqueness);
		}
		return attribute;
	}

	/**
	 * Two entities with keys, an association, comments, scripts and a check constraint, made on the
	 * logical page; returns the physical page of the given database identifier. With physicalTypes
	 * the physical data types are set on the physical page, otherwise they are the ones mapped from
	 * the logical page's types.
	 */
	private IErEditor physicalModel(String context, String prefix, boolean physicalTypes) throws Exception {
		// fLogical is set below so that callers can return to this model's logical page after the
		// physical page becomes current.
		EntityRelationshipEditor editor = newModel("sql" + (++fCount));
		IErEditor logical = editor.getCurrentEditor();
		fLogical = logical;
		EntityErEditPart parent = newEntity(logical, 40, 50);
		EntityErEditPart child = newEntity(logical, 300, 60);
		// The prefix keeps each test's tables apart: prefix "g" gives gdept and gemp, names that
		// DROP_TABLES lists.
		parent.getEntityModel().setEntityName(prefix + "dept");
		parent.getEntityModel().setDescription("departments");
		child.getEntityModel().setEntityName(prefix + "emp");
		child.getEntityModel().setDescription("the department's employees");
		addAttribute(parent.getEntityModel(), "dept_id", "pk_" + prefix + "dept");
		addAttribute(parent.getEntityModel(), "dept_name", null);
		// The child has only emp_id of its own; the association adds the parent's dept_id, which
		// the column checks later expect after emp_id.
		addAttribute(child.getEntityModel(), "emp_id", "pk_" + prefix + "emp");
		execute(logical, associationCommand(parent, child));
		// The menu action id is "CreateView" followed by the database identifier, and the new view
		// becomes the current page.
		runMenuAction(logical, "CreateView" + context);
		IErEditor physical = editor.getCurrentEditor();
		assertEquals(context, physical.getContext());

		// The identifier's token provider supplies the script and check templates used below.
		ITokenProvider provider = TokenManager.getInstance().getTokenProvider(context);
		for (Object o : physical.getParentModel().getEntities()) {
			EntityPartModel entity = (EntityPartModel) o;
			// as the attribute dialog sets the data type chosen from the Type sections
			for (BaseAttributeModel attribute : physicalTypes ? entity.getAttributes() : new BaseAttributeModel[0]) {
				// Names ending in "_name" get varchar; all others get int for mySQL and int4 for
				// every other identifier.
				String domain = attribute.getName().endsWith("_name") ? "varchar" : context.equals("mySQL") ? "int" : "int4";
				attribute.setDataType(DataTypeFactory.createDataType(context, domain, new DataTypeAttribute(domain, 40, 0, 0, 40, "", null)));
			}
			// The scripts go on the category's default entity, which is where the entity dialog
			// adds them.
			BaseEntityModel table = entity.getEntityCategoryModel().getDefaultEntity();
			// as the entity dialog adds a pre and a post script from the templates
			table.addPreDataAttribute(DataAttribute.createDataAttribute(provider.getAttributeByName(context + ".Entity.Pre.DropTable")));
			table.addPostDataAttribute(DataAttribute.createDataAttribute(provider.getAttributeByName(context + ".Entity.Post.Count")));
		}
		// as the check dialog adds the check template and fills in the condition
		EntityPartModel dept = (EntityPartModel) physical.getParentModel().getEntities().get(0);
		BaseValidationModel check = BaseValidationModel.getNewModel(dept);
		check.setName("ck_" + prefix + "dept_id");
		DataAttribute condition = provider.getDefaultDataAttribute(context + ".Check.Base.Create");
		// The template's "%" is replaced with the condition, giving a check of dept_id > 0.
		condition.setCustomValue(condition.getValue().replace("%", "dept_id > 0"));
		check.getTemplateAdapter().getTemplateDataAttributeMaps().addCreateDataAttribute(condition);
		dept.getValidationCategoryModel().addValidation(check);
		return physical;
	}

	/**
	 * What the wizard generates for all tables with every generate flag set: create statements, or
	 * with a snapshot the alter statements against it.
	 */
	private String generate(ParentModel model, SnapshotProperties snapshot) throws Exception {
		GeneratorProperties properties = new GeneratorProperties(model);
		fProperties = properties;
		// The create and alter generators are mutually exclusive and chosen by the snapshot: null
		// gives create statements, and any snapshot gives alter statements.
		properties.setCreateGenerator(snapshot == null);
		properties.setAlterGenerator(snapshot != null);
		properties.setSnapshot(snapshot);
		// Every entity of the model is selected, so the script covers both tables.
		properties.setSelectedTables((EntityPartModel[]) model.getEntities().toArray(new EntityPartModel[0]));
		properties.setGenTables(true);
		properties.setGenTableComments(true);
		properties.setGenColumnComments(true);
		properties.setGenIdentifying(true);
		properties.setGenAlternate(true);
		properties.setGenReferences(true);
		properties.setGenCheckConstraints(true);
		properties.setGenIndexes(true);
		properties.setGenPreScripts(true);
		properties.setGenPostScripts(true);
		// This first runnable fills the change records that the code runnable turns into SQL; the
		// assertion after it checks that some were made.
		new GeneratorRunnable(model, properties).run(null, new NullProgressMonitor());
		assertTrue(properties.getChangeRecords().size() > 0);
		GenerateSQLPageFour page = new GenerateSQLPageFour(model, properties);
		// CodeGeneratorRunnable is an inner class, so it is created through a page instance.
		GenerateSQLPageFour.CodeGeneratorRunnable runnable = page.new CodeGeneratorRunnable(model, properties);
		runnable.run(null, new NullProgressMonitor());
		// An empty last error means the code runnable finished without a failure; the script is
		// then read from the properties.
		assertEquals("", runnable.getLastError());
		return properties.getResult();
	}

	/** Opens a connection with the driver of the jars the build puts into target/drivers. */
	private Connection connect(String driverClass, String url, String... jars) throws Exception {
		URL[] urls = new URL[jars.length];
		for (int i = 0; i < jars.length; i++) {
			// Each jar name is resolved against target/drivers under the working directory.
			urls[i] = new File(System.getProperty("user.dir"), "target/drivers/" + jars[i]).toURI().toURL();
		}
		URLClassLoader loader = new URLClassLoader(urls, getClass().getClassLoader());
		// The driver is created from its own class loader and called directly, because
		// DriverManager rejects drivers whose classes the caller's loader cannot see.
		Driver driver = (Driver) loader.loadClass(driverClass).getDeclaredConstructor().newInstance();
		Properties properties = new Properties();
		properties.setProperty("user", "ermt");
		properties.setProperty("password", "ermt");
		// By the JDBC contract, connect returns null for a URL the driver does not accept.
		return driver.connect(url, properties);
	}

	/** Executes the script statement by statement; statements end with ';' at a line end. */
	private void run(Connection connection, String script) throws Exception {
		try (Statement statement = connection.createStatement()) {
			// The split is at ";" followed by optional whitespace and then a line break or the end
			// of the script, so "A;\nB;\n" runs "A" and then "B", and a ";" inside a line stays in
			// its statement.
			for (String sql : script.split(";\\s*(\\r?\\n|$)")) {
				// Blank pieces, such as text after the last statement, are skipped.
				if (sql.trim().length() > 0) {
					try {
						statement.execute(sql);
					} catch (Exception ex) {
						// The failing statement, the driver's exception and the whole script are
						// put in the AssertionError.
						throw new AssertionError(sql + "\n" + ex + "\n\n" + script, ex);
					}
				}
			}
		}
	}

	@Test
	public void createStatementsRunOnPostgreSQLMariaDBAndTheOracleStandIn() throws Exception {
		String script = generate(physicalModel("PostgreSQL", "g", true).getParentModel(), null);
		// The script is printed so a failing run can be inspected.
		System.out.println(script);
		try (Connection connection = connect("org.postgresql.Driver", "jdbc:postgresql://localhost:5432/ermt", "postgresql-42.7.4.jar")) {
			// Dropping the tables first lets the create script run again on a database left from
			// an earlier run.
			run(connection, DROP_TABLES);
			run(connection, script);
		}
		closeEditors();
		script = generate(physicalModel("mySQL", "g", true).getParentModel(), null);
		System.out.println(script);
		try (Connection connection = connect("com.mysql.cj.jdbc.Driver", "jdbc:mysql://localhost:3306/ermt", "mysql-connector-j-8.0.33.jar")) {
			run(connection, DROP_TABLES);
			run(connection, script);
		}
		closeEditors();
		// For Oracle, physicalTypes is false, so the types mapped from the logical page are what
		// get created.
		script = generate(physicalModel("Oracle", "g", false).getParentModel(), null);
		System.out.println(script);
		// Two jars go on the driver's loader: the Oracle driver jar and the H2 jar.
		try (Connection connection = connect("oracle.jdbc.OracleDriver", "jdbc:oracle:thin:@localhost:1521:ermt", "oracle-stand-in.jar", "h2-2.2.224.jar")) {
			// Oracle's DROP TABLE fails on a missing table: the pre scripts drop the tables of an earlier run
			run(connection, "CREATE TABLE gdept (dept_id INTEGER);\nCREATE TABLE gemp (emp_id INTEGER);\n");
			run(connection, script);
			// H2 names the types in its own words
			assertEquals("dept_id integer;dept_name character large object;", columns(connection, "GDEPT"));
			assertEquals("emp_id integer;dept_id integer;", columns(connection, "GEMP"));
			// GEMP must have exactly the foreign key that the association made, from its DEPT_ID
			// to GDEPT.DEPT_ID.
			try (ResultSet rs = connection.getMetaData().getImportedKeys(connection.getCatalog(), null, "GEMP")) {
				assertTrue(rs.next());
				assertEquals("GDEPT.DEPT_ID DEPT_ID", rs.getString("PKTABLE_NAME") + "." + rs.getString("PKCOLUMN_NAME") + " " + rs.getString("FKCOLUMN_NAME"));
			}
		}
	}

	@Test
	public void reloadLoadsTheShippedFilesAndTheCodeTakesTheDelimiterPreference() throws Exception {
		// The preference key is used as spelled; the line delimiter becomes CRLF for the generated
		// code.
		EntityRelationshipPlugin.getDefault().getPreferenceStore().setValue("SQL line delimeter", "\r\n");
		try {
			// what Preferences > Reload does
			assertTrue(TokenManager.getInstance().getErrorMessage(), TokenManager.getInstance().loadTokens());
			String script = generate(physicalModel("PostgreSQL", "d", true).getParentModel(), null);
			// Both fragments show that generated lines end in "\r\n" after the reload.
			assertTrue(script, script.contains("CREATE TABLE ddept (\r\n    dept_id INTEGER  NOT NULL"));
			assertTrue(script, script.contains("ALTER TABLE demp ADD CONSTRAINT pk_demp PRIMARY KEY (emp_id);\r\n"));
		} finally {
			// The finally block restores the default delimiter and reloads the tokens, so later
			// tests generate with the default.
			EntityRelationshipPlugin.getDefault().getPreferenceStore().setToDefault("SQL line delimeter");
			TokenManager.getInstance().loadTokens();
		}
	}

	/** The lower-case column names and type names of a table, in their order. */
	private String columns(Connection connection, String table) throws Exception {
		// Produces "name type;" for each column, in lower case, for example "dept_id
		// int4;dept_name text;".
		StringBuilder columns = new StringBuilder();
		// The table pattern must match the case the server stores: lower case for PostgreSQL and
		// mySQL, upper case for the H2-backed Oracle connection.
		try (ResultSet rs = connection.getMetaData().getColumns(connection.getCatalog(), null, table, null)) {
			while (rs.next()) {
				columns.append(rs.getString("COLUMN_NAME").toLowerCase()).append(' ').append(rs.getString("TYPE_NAME").toLowerCase()).append(';');
			}
		}
		return columns.toString();
	}

	@Test
	public void typesSetOnTheLogicalPageGetTheirPhysicalTypes() throws Exception {
		// physicalTypes is false, so the logical string type must become text and the number type
		// int4 or int.
		String script = generate(physicalModel("PostgreSQL", "t", false).getParentModel(), null);
		try (Connection connection = connect("org.postgresql.Driver", "jdbc:postgresql://localhost:5432/ermt", "postgresql-42.7.4.jar")) {
			run(connection, DROP_TABLES);
			run(connection, script);
			assertEquals("dept_id int4;dept_name text;", columns(connection, "tdept"));
			assertEquals("emp_id int4;dept_id int4;", columns(connection, "temp"));
		}
		closeEditors();
		script = generate(physicalModel("mySQL", "t", false).getParentModel(), null);
		try (Connection connection = connect("com.mysql.cj.jdbc.Driver", "jdbc:mysql://localhost:3306/ermt", "mysql-connector-j-8.0.33.jar")) {
			run(connection, DROP_TABLES);
			run(connection, script);
			assertEquals("dept_id int;dept_name text;", columns(connection, "tdept"));
			assertEquals("emp_id int;dept_id int;", columns(connection, "temp"));
		}
	}

	/** Takes a snapshot of the model's active view, as ERMT > Create snapshot does, and returns it. */
	private SnapshotProperties snapshot(ParentModel model) throws Exception {
		// The runnable stores a snapshot labelled "before" of the model's active view with the
		// workspace save participant.
		new CreateSnapshotRunnable(model, model.getUniqueIdentifierProvider(), "before").run(null, new NullProgressMonitor());
		SnapshotProperties[] snapshots = WorkspaceSaveParticipantManager.getInstance()
				.getSnapshotSaveParticipant(EntityRelationshipPlugin.getDefault().getSaveParticipantKey()).getAllSnapshotProperties();
		// The last stored snapshot is taken as the one just created.
		return snapshots[snapshots.length - 1];
	}

	/**
	 * Runs the create script of the model, takes a snapshot, then on the logical page adds an
	 * attribute, renames the entity and deletes the association, and runs the alter script against
	 * the snapshot.
	 */
	private void alter(String context, String jar, String driver, String url) throws Exception {
		// Prefix "a" gives adept and aemp; aemp is renamed to aperson later, and DROP_TABLES lists
		// all three.
		IErEditor physical = physicalModel(context, "a", false);
		EntityRelationshipEditor editor = (EntityRelationshipEditor) page().getActiveEditor();
		ParentModel model = physical.getParentModel();
		// Edits are made on the logical page, and switching back to the physical page brings them
		// into the physical model.
		editor.setActiveEditor(fLogical);
		// dept_no is added before the create script, so the snapshot records it as a nullable
		// number column.
		LogicalAttributeModel number = addAttribute((EntityPartModel) fLogical.getParentModel().getEntities().get(0), "dept_no", null);
		editor.setActiveEditor(physical);
		try (Connection connection = connect(driver, url, jar)) {
			run(connection, DROP_TABLES);
			run(connection, generate(model, null));
			SnapshotProperties snapshot = snapshot(model);

			editor.setActiveEditor(fLogical);
			EntityPartModel emp = (EntityPartModel) fLogical.getParentModel().getEntities().get(1);
			// Adding emp_name and renaming aemp to aperson give the alter script a new column and
			// a renamed table.
			addAttribute(emp, "emp_name", null);
			emp.setEntityName("aperson");
			// a data type and a mandatory change
			number.setDataType(new StringDataType());
			number.setMandatory(true);
			// The association's edit part is looked up in the registry and deleted the way the
			// delete action does it.
			Object association = viewer(fLogical).getEditPartRegistry().get(fLogical.getParentModel().getConnectionPartModels().get(0));
			((EditPart) association).performRequest(new ForwardedRequest("delete", (EditPart) association));
			assertTrue(fLogical.getParentModel().getConnectionPartModels().isEmpty());
			editor.setActiveEditor(physical);

			String script = generate(model, snapshot);
			System.out.println(script);
			run(connection, script);
			// The renamed table must hold emp_id and emp_name only, since dept_id went with the
			// deleted association.
			assertEquals("emp_id " + (context.equals("mySQL") ? "int" : "int4") + ";emp_name text;", columns(connection, "aperson"));
			try (ResultSet rs = connection.getMetaData().getImportedKeys(connection.getCatalog(), null, "aperson")) {
				assertFalse(rs.next());
			}
			// After the alter, dept_no is still the table's last column but now has the text type.
			assertTrue(columns(connection, "adept").endsWith(";dept_no text;"));
			try (ResultSet rs = connection.getMetaData().getColumns(connection.getCatalog(), null, "adept", "dept_no")) {
				assertTrue(rs.next());
				assertEquals("NO", rs.getString("IS_NULLABLE"));
			}
		}
	}

	@Test
	public void alterStatementsTurnTheSnapshotsSchemaIntoTheNewOne() throws Exception {
		alter("PostgreSQL", "postgresql-42.7.4.jar", "org.postgresql.Driver", "jdbc:postgresql://localhost:5432/ermt");
		closeEditors();
		alter("mySQL", "mysql-connector-j-8.0.33.jar", "com.mysql.cj.jdbc.Driver", "jdbc:mysql://localhost:3306/ermt");
	}

	@Test
	public void oracleAlterStatementsChangeNullabilityOnlyWhereMandatoryChanged() throws Exception {
		// For Oracle, prefix "o" gives odept and oemp, the tables created before the first script
		// runs.
		IErEditor physical = physicalModel("Oracle", "o", false);
		EntityRelationshipEditor editor = (EntityRelationshipEditor) page().getActiveEditor();
		ParentModel model = physical.getParentModel();
		editor.setActiveEditor(fLogical);
		EntityPartModel dept = (EntityPartModel) fLogical.getParentModel().getEntities().get(0);
		// dept_no and dept_code are mandatory in the create script, so both are NOT NULL in the
		// snapshot.
		LogicalAttributeModel number = addAttribute(dept, "dept_no", null);
		LogicalAttributeModel code = addAttribute(dept, "dept_code", null);
		number.setMandatory(true);
		code.setMandatory(true);
		editor.setActiveEditor(physical);
		try (Connection connection = connect("oracle.jdbc.OracleDriver", "jdbc:oracle:thin:@localhost:1521:ermt", "oracle-stand-in.jar", "h2-2.2.224.jar")) {
			run(connection, "CREATE TABLE odept (dept_id INTEGER);\nCREATE TABLE oemp (emp_id INTEGER);\n");
			run(connection, generate(model, null));
			SnapshotProperties snapshot = snapshot(model);

			editor.setActiveEditor(fLogical);
			// Attribute 1 is dept_name, which was nullable and now becomes mandatory; dept_code
			// loses its mandatory flag.
			dept.getAttributes()[1].setMandatory(true);
			code.setMandatory(false);
			// Oracle refuses NOT NULL on a column that has it: a type change alone keeps it
			number.setDataType(new StringDataType());
			editor.setActiveEditor(physical);
			String script = generate(model, snapshot);
			// The MODIFY for dept_no has no NOT NULL clause, because only the type of that column
			// changed.
			assertTrue(script, script.contains("ALTER TABLE odept MODIFY (dept_no CLOB );"));
			run(connection, script);
			assertEquals("dept_id integer;dept_name character large object;dept_no character large object;dept_code integer;", columns(connection, "ODEPT"));
			StringBuilder nullable = new StringBuilder();
			try (ResultSet rs = connection.getMetaData().getColumns(connection.getCatalog(), null, "ODEPT", null)) {
				while (rs.next()) {
					nullable.append(rs.getString("IS_NULLABLE")).append(' ');
				}
			}
			// In column order: dept_id NO (key), dept_name NO (now mandatory), dept_no NO (kept),
			// dept_code YES (released).
			assertEquals("NO NO NO YES ", nullable.toString());
		}
	}

	/** The physical types of the first entity's attributes, as the page shows them. */
	private String types(IErEditor page) {
		EntityPartModel dept = (EntityPartModel) page.getParentModel().getEntities().get(0);
		// The physical type's custom values of the first entity's attributes are joined with
		// single spaces.
		return Arrays.stream(dept.getAttributes()).map(a -> a.getDataType().getPhysicalDataType().getCustomValue()).collect(Collectors.joining(" "));
	}

	@Test
	public void eachFurtherViewMapsTheTypesOfTheViewBeforeToItsOwn() throws Exception {
		IErEditor postgres = physicalModel("PostgreSQL", "v", false);
		EntityRelationshipEditor editor = (EntityRelationshipEditor) page().getActiveEditor();
		// Mapped from the logical types: the number becomes INTEGER and the string becomes TEXT.
		assertEquals("INTEGER TEXT", types(postgres));
		// a type with precision and scale keeps both numbers
		EntityPartModel dept = (EntityPartModel) postgres.getParentModel().getEntities().get(0);
		dept.getAttributes()[0].setDataType(DataTypeFactory.createDataType("PostgreSQL", "numeric", new DataTypeAttribute("numeric", 10, 10, 2, 10, "", null)));
		// the user goes back to the logical page for each further view
		editor.setActiveEditor(fLogical);
		runMenuAction(fLogical, "CreateViewmySQL");
		// The mySQL view maps from the PostgreSQL view with its numeric(10,2), so precision 10 and
		// scale 2 carry over to DECIMAL(10,2).
		assertEquals("DECIMAL(10,2) TEXT", types(editor.getCurrentEditor()));
		editor.setActiveEditor(fLogical);
		runMenuAction(fLogical, "CreateViewOracle");
		// The Oracle view maps from the mySQL view, giving NUMBER(10,2) and CLOB.
		assertEquals("NUMBER(10,2) CLOB", types(editor.getCurrentEditor()));
	}

	/** Presses the button with the label among the control's descendants. */
	private void press(Control control, String label) {
		// Searches depth-first and presses every button with a matching label, not only the first
		// one found.
		if (control instanceof Button && label.equals(((Button) control).getText())) {
			control.notifyListeners(SWT.Selection, new Event());
		} else if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				press(child, label);
			}
		}
	}

	@Test
	public void reloadRefusesABrokenFileWithTheCodesMessage() throws Exception {
		IPreferenceStore store = EntityRelationshipPlugin.getDefault().getPreferenceStore();
		// Adds a further identifier, XsdTestInvalid, to the default list; loading its XML file
		// fails.
		store.setValue("Database identifier", store.getDefaultString("Database identifier") + "#XsdTestInvalid - none - none");
		// A child shell of the workbench window holds the preference page's controls and is
		// disposed in finally.
		Shell shell = new Shell(page().getWorkbenchWindow().getShell());
		try {
			ErmtPreferencePage preferences = new ErmtPreferencePage();
			preferences.init(PlatformUI.getWorkbench());
			preferences.createControl(shell);
			// the page reports the failure in a message box
			closeMessageBoxLater();
			press(preferences.getControl(), "Reload");
			// The error message names the broken file, so the test checks that the reload refused
			// it with that message.
			assertTrue(TokenManager.getInstance().getErrorMessage(),
					TokenManager.getInstance().getErrorMessage().contains("xsdtestinvalid.xml: The XML document contains errors"));
			assertTrue(TokenManager.getInstance().getTokenProvider("XsdTestInvalid") instanceof NullTokenProvider);
			// The other identifiers still load: the broken one gets a NullTokenProvider, and
			// PostgreSQL still provides its templates.
			assertTrue(TokenManager.getInstance().getTokenProvider("PostgreSQL").getAttributeByName("PostgreSQL.Entity.Pre.DropTable") != null);
		} finally {
			shell.dispose();
			// The identifier list is reset and the tokens are reloaded, so later tests see only
			// the default identifiers.
			store.setToDefault("Database identifier");
			TokenManager.getInstance().loadTokens();
		}
	}

	/** Opens the generator's wizard dialog on the physical page with the one wizard page. */
	private GenerateSQLWizardDialog openWizardDialog(IErEditor physical, IWizardPage page) {
		// A minimal wizard whose finish always succeeds, holding only the page being tested.
		Wizard wizard = new Wizard() {
			public boolean performFinish() {
				return true;
			}
		};
		wizard.addPage(page);
		GenerateSQLWizardDialog dialog = new GenerateSQLWizardDialog((PhysicalErEditor) physical, wizard);
		// Not blocking lets open return, so the test can drive the dialog while it is shown.
		dialog.setBlockOnOpen(false);
		dialog.open();
		return dialog;
	}

	@Test
	public void saveAsWritesTheGeneratedCodeToTheFileTheUserNames() throws Exception {
		IErEditor physical = physicalModel("PostgreSQL", "s", true);
		String script = generate(physical.getParentModel(), null);
		// the wizard's last page in the wizard's dialog, which generates the code when it shows the page
		GenerateSQLPageFour four = new GenerateSQLPageFour(physical.getParentModel(), fProperties);
		GenerateSQLWizardDialog dialog = openWizardDialog(physical, four);
		try {
			dialog.showPage(four);
			// the user types a new file's name into the save dialog and presses Enter
			File file = new File(Files.createTempDirectory("sql").toFile(), "schema.sql");
			// The typing is queued to start after a delay, because pressing the button opens a
			// modal save dialog that would otherwise block; "\r" confirms the name.
			typeLater(2000, file.getPath() + "\r");
			press(four.getControl(), GenerateSQLPageFour.BUTTON_LABEL_SAVEAS);
			// The saved file must hold exactly the generated script, read as UTF-8.
			assertEquals(script, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		} finally {
			dialog.close();
		}
	}

	@Test
	public void templatePageShowsWhyTheSnapshotCouldNotBeComparedAndNoEarlierChangeRecords() throws Exception {
		IErEditor physical = physicalModel("PostgreSQL", "t", true);
		ParentModel model = physical.getParentModel();
		// The snapshot is taken before the rename, so the comparison finds a change.
		SnapshotProperties snapshot = snapshot(model);
		((EntityPartModel) model.getEntities().get(0)).setEntityName("tdepartment");
		GeneratorProperties properties = new GeneratorProperties(model);
		properties.setAlterGenerator(true);
		properties.setSnapshot(snapshot);
		properties.setSelectedTables((EntityPartModel[]) model.getEntities().toArray(new EntityPartModel[0]));
		// the wizard's template page in the wizard's dialog, which compares when it shows the page
		GenerateSQLPageThree three = new GenerateSQLPageThree(model, properties);
		GenerateSQLWizardDialog dialog = openWizardDialog(physical, three);
		try {
			// Showing the template page runs the comparison; it must find change records and
			// report no error.
			dialog.showPage(three);
			assertTrue(properties.getChangeRecords().size() > 0);
			assertNull(three.getErrorMessage());
			// the snapshot is no longer stored when the page is shown again
			WorkspaceSaveParticipantManager.getInstance().getSnapshotSaveParticipant(EntityRelationshipPlugin.getDefault()
					.getSaveParticipantKey()).removeSnapshot(snapshot.getTimestamp());
			// Shown again without the stored snapshot, the page sets an error message, empties the
			// change records and leaves an empty result.
			dialog.showPage(three);
			assertNotNull(three.getErrorMessage());
			assertEquals(0, properties.getChangeRecords().size());
			assertEquals("", properties.getResult());
		} finally {
			dialog.close();
		}
	}

	@Test
	public void alterScriptOfARenamedTableWithAnAlternateKeyDropsTheDeletedIndexOnItsTable() throws Exception {
		IErEditor physical = physicalModel("mySQL", "u", true);
		EntityRelationshipEditor editor = (EntityRelationshipEditor) page().getActiveEditor();
		ParentModel model = physical.getParentModel();
		editor.setActiveEditor(fLogical);
		EntityPartModel dept = (EntityPartModel) fLogical.getParentModel().getEntities().get(0);
		// A non-identifying key group on dept_name is an alternate key.
		LogicalUniquenessModel alternate = new LogicalUniquenessModel(dept);
		alternate.setName("uq_udept_name");
		alternate.addAttribute(dept.getAttributes()[1]);
		dept.addUniquenessModel(alternate);
		editor.setActiveEditor(physical);
		EntityPartModel table = (EntityPartModel) model.getEntities().get(0);
		// The index refers to the physical table's dept_name through that attribute's id.
		BaseIndexModel index = BaseIndexModel.getNewModel(table);
		index.setName("ix_udept");
		index.addAttribute(table.getAttributes()[1].getId());
		table.addIndex(index);
		assertTrue(generate(model, null).contains("CREATE INDEX ix_udept ON udept (dept_name);"));
		SnapshotProperties snapshot = snapshot(model);

		// The index is removed on the physical page and the table is renamed on the logical page,
		// so the alter script must handle both.
		table.removeIndex(index.getId());
		editor.setActiveEditor(fLogical);
		dept.setEntityName("udepartment");
		editor.setActiveEditor(physical);
		String script = generate(model, snapshot);
		// The DROP INDEX uses the table name the snapshot holds, udept, not the new name.
		assertTrue(script, script.contains("DROP INDEX ix_udept ON udept;"));
	}
}
