/*
 * Builds a two-entity model in code, writes it with XMLExporter, reads the file back through
 * XMLImporter and SchemaImportReader, and compares both models as text from describe. Each step
 * runs forked in a ProgressMonitorDialog, and each reports failure through getLastError, which is
 * an empty string on success. Two more tests check that a file written into a folder that does not
 * exist fails without leaving a file, and that an XML file which is not a model gives an error and
 * no document.
 */
package de.calnelix.er.modelwriter.xml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.PartitionedDataAttribute;
import de.calnelix.er.configuration.PartitionedValue;
import de.calnelix.er.datatypes.DateDataType;
import de.calnelix.er.datatypes.ErBaseDataType;
import de.calnelix.er.datatypes.NumberDataType;
import de.calnelix.er.datatypes.OtherDataType;
import de.calnelix.er.datatypes.StringDataType;
import de.calnelix.er.modelreader.SchemaImportReader;
import de.calnelix.er.modelreader.xml.XMLDataSourceModel;
import de.calnelix.er.modelreader.xml.XMLImporter;
import de.calnelix.er.models.ConnectionPartModel;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.models.entitymodels.BaseAttributeModel;
import de.calnelix.er.models.entitymodels.BaseUniquenessModel;
import de.calnelix.er.models.entitymodels.BaseValidationModel;
import de.calnelix.er.models.entitymodels.LogicalAttributeModel;
import de.calnelix.er.models.entitymodels.LogicalUniquenessModel;
import de.calnelix.er.runnables.BaseProgressRunnable;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.runnables.XMLLoadModelRunnable;
import de.calnelix.er.runnables.XMLSaveModelRunnable;
import de.calnelix.er.test.OsgiRunner;
import de.calnelix.er.utils.ERResourceManager;
import de.calnelix.er.utils.ModelHelper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;

/**
 * The model XML file: a model written by XMLExporter and read back by XMLImporter and
 * SchemaImportReader, as the snapshot wizard's "Save as XML" group does.
 */
@RunWith(OsgiRunner.class)
public class XMLExporterTest {

	@Rule
	public TemporaryFolder fFolder = new TemporaryFolder();

	@Test
	public void modelSavedAsXmlLoadsBackTheSame() throws Exception {
		ParentModel model = createModel();
		String fileName = new File(fFolder.getRoot(), "model.xml").getPath();

		XMLExporter exporter = new XMLExporter(shell(), model, fileName, true);
		IPreferenceStore preferences = EntityRelationshipPlugin.getDefault().getPreferenceStore();
		// The character set is a plugin-wide preference; the finally block resets it so later
		// tests write with the default.
		preferences.setValue("XML character set", "ISO-8859-1");
		try {
			run(new XMLSaveModelRunnable(exporter));
		} finally {
			preferences.setToDefault("XML character set");
		}
		assertTrue(exporter.getLastError(), exporter.isSuccess());
		// Decoding with ISO-8859-1 finds the ü only if the exporter wrote it as that set's single
		// byte, not as the two bytes of UTF-8.
		String text = new String(Files.readAllBytes(new File(fileName).toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(text, text.startsWith("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>")
				&& text.contains("Bestellungen f\u00fcr Kunden"));

		XMLImporter importer = new XMLImporter(fileName, true);
		// Loading only parses the file; XMLDataSourceModel and SchemaImportReader then turn the
		// parsed document into a ParentModel, in this order.
		XMLLoadModelRunnable load = new XMLLoadModelRunnable(importer);
		run(load);
		assertEquals("", load.getLastError());
		XMLDataSourceModel dataSource = new XMLDataSourceModel(importer.getModelDocument());
		SchemaImportReader reader = new SchemaImportReader(dataSource);
		run(reader);
		assertEquals("", reader.getLastError());

		// Comparing the two descriptions as strings shows any difference element by element in the
		// failure message.
		assertEquals(describe(model), describe(reader.getParentModel()));
		assertArrayEquals(new String[] { "Logical" }, dataSource.getContexts());
	}

	@Test
	public void exportIntoAMissingFolderIsReportedAsFailed() throws Exception {
		// The folder missing is never created, so the exporter cannot open the file.
		String fileName = new File(fFolder.getRoot(), "missing/model.xml").getPath();
		XMLExporter exporter = new XMLExporter(shell(), createModel(), fileName, true);
		XMLSaveModelRunnable save = new XMLSaveModelRunnable(exporter);
		run(save);
		assertFalse(exporter.isSuccess());
		String error = save.getLastError();
		assertTrue(error, error.startsWith("Error exporting model to XML: "));
		// Failure must leave no partial file behind.
		assertFalse(new File(fileName).exists());
	}

	@Test
	public void fileThatIsNoModelIsRefused() throws Exception {
		File file = fFolder.newFile("other.xml");
		// Root element and namespace are right, but the ermtinfo element is absent, so validation
		// names it in the error.
		Files.write(file.toPath(), "<model xmlns=\"http://www.calnelix.de/ERMTXMLSchema\"><ermtns/></model>"
				.getBytes(StandardCharsets.UTF_8));
		XMLImporter importer = new XMLImporter(file.getPath(), true);
		XMLLoadModelRunnable load = new XMLLoadModelRunnable(importer);
		run(load);
		String error = load.getLastError();
		assertTrue(error, error.startsWith("The XML document contains errors:") && error.contains("ermtinfo"));
		assertFalse(importer.isSuccess());
		// No document is kept when validation fails.
		assertNull(importer.getModelDocument());

		// another kind of XML document fails in the parser: the snapshot page must not go on with
		// no document
		Files.write(file.toPath(), "<snapshot/>".getBytes(StandardCharsets.UTF_8));
		importer = new XMLImporter(file.getPath(), true);
		load = new XMLLoadModelRunnable(importer);
		run(load);
		error = load.getLastError();
		// Here the parser refuses the root element outright.
		assertTrue(error, error.contains("document element mismatch"));
		assertNull(importer.getModelDocument());
	}

	/**
	 * Runs a step forked, as the snapshot wizard's container runs it.
	 */
	private void run(BaseProgressRunnable runnable) throws Exception {
		// Forking runs the step off the UI thread while the dialog keeps the event loop going,
		// with no cancel; the wrapper adapts BaseProgressRunnable to the dialog's runnable type.
		new ProgressMonitorDialog(shell()).run(true, false, new RunnableWithProgressWrapper(runnable));
	}

	private Shell shell() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
	}

	/**
	 * Two entities as the editor's commands and the entity table view create them: a customer with a
	 * primary key and a unique group, and an order that references the customer's key.
	 */
	private ParentModel createModel() {
		ParentModel model = new ParentModel();
		model.setName("SHOP");

		// Positions and colours are set as well, because describe compares them after the round
		// trip.
		EntityPartModel customer = createEntity(model, "CUSTOMER", new Point(10, 20));
		LogicalAttributeModel customerId = createAttribute(customer, "ID", new NumberDataType(), true);
		LogicalAttributeModel email = createAttribute(customer, "EMAIL", new StringDataType(), false);
		createAttribute(customer, "BORN", new DateDataType(), false);
		LogicalUniquenessModel primaryKey = createUniqueness(customer, "PK_CUSTOMER", true, customerId);
		createUniqueness(customer, "UQ_EMAIL", false, email);
		// CUSTOMER gets only a background and ORDERS only a foreground, while describe prints both
		// colours of each entity.
		customer.setBackGroundColor(ERResourceManager.getInstance().requestColor(200, 220, 240));

		EntityPartModel order = createEntity(model, "ORDERS", new Point(300, 40));
		LogicalAttributeModel orderId = createAttribute(order, "ORDER_NO", new NumberDataType(), true);
		createAttribute(order, "ITEMS", new OtherDataType(), false);
		createUniqueness(order, "PK_ORDERS", true, orderId);
		// Replaces the lower-case description from createEntity; the ü tests the file's character
		// set.
		order.setDescription("Bestellungen f\u00fcr Kunden");
		order.setForeGroundColor(ERResourceManager.getInstance().requestColor(10, 20, 30));

		// as ConnectionCommand links a parent to a child through the parent's key
		ConnectionPartModel connection = new ConnectionPartModel(
				model.getUniqueIdentifierProvider().getConnectionCounter(), model);
		connection.setParentEntityPartModel(customer);
		// The connection refers to the parent's key by its id; describe later resolves that id
		// back to PK_CUSTOMER.
		connection.setUniqueId(primaryKey.getId());
		connection.setChildEntityPartModel(order);
		model.addConnectionPartModel(connection);
		ModelHelper.checkDuplicateConnection(connection, customer, order);
		order.addChildAssociation(connection);
		customer.addParentAssociation(connection);
		// The foreign key name travels in the association, which describe prints.
		connection.getAssociation().setName("FK_ORDERS_CUSTOMER");

		// getNewModel takes the entity the check belongs to; addValidation still has to attach it.
		BaseValidationModel check = BaseValidationModel.getNewModel(order);
		check.setName("CK_ITEMS");
		order.addValidation(check);

		// Script attributes go on the default entity of the entity category, one before the data
		// and one after.
		order.getEntityCategoryModel().getDefaultEntity().addPreDataAttribute(script("PRE", "LOCK TABLE ORDERS"));
		order.getEntityCategoryModel().getDefaultEntity().addPostDataAttribute(script("POST", "GRANT SELECT"));
		return model;
	}

	private EntityPartModel createEntity(ParentModel model, String name, Point location) {
		EntityPartModel entity = new EntityPartModel(model, model.getUniqueIdentifierProvider().getEntityCounter());
		entity.setLocation(location);
		entity.setEntityName(name);
		// The lower-cased name serves as default description, e.g. customer for CUSTOMER.
		entity.setDescription(name.toLowerCase());
		model.addEntityPartModel(entity);
		return entity;
	}

	private LogicalAttributeModel createAttribute(EntityPartModel entity, String name, ErBaseDataType type,
			boolean mandatory) {
		LogicalAttributeModel attribute = new LogicalAttributeModel(entity);
		attribute.setName(name);
		attribute.setDataType(type);
		attribute.setMandatory(mandatory);
		entity.addAttribute(attribute);
		return attribute;
	}

	private LogicalUniquenessModel createUniqueness(EntityPartModel entity, String name, boolean identifying,
			LogicalAttributeModel attribute) {
		LogicalUniquenessModel uniqueness = new LogicalUniquenessModel(
				entity.getParentModel().getUniqueIdentifierProvider().getUniquenessCounter(), entity);
		uniqueness.setName(name);
		uniqueness.setIdentifying(identifying);
		uniqueness.addAttribute(attribute);
		entity.addUniquenessModel(uniqueness);
		return uniqueness;
	}

	private PartitionedDataAttribute script(String name, String value) {
		PartitionedDataAttribute script = new PartitionedDataAttribute();
		script.setName(name);
		script.setDomain("Script");
		// One partition tagged ALL with the plain text as value and the text plus ';' as custom
		// value, e.g. GRANT SELECT and GRANT SELECT;.
		script.setValues(new PartitionedValue[] { new PartitionedValue("ALL", value, value + ";") });
		return script;
	}

	/**
	 * What the model file holds, one line per element.
	 */
	private String describe(ParentModel model) {
		// Entity order follows getEntities, so both models must list their entities alike for the
		// strings to match.
		StringBuilder text = new StringBuilder(model.getName() + " " + model.getVersion() + "\n");
		for (Iterator it = model.getEntities().iterator(); it.hasNext();) {
			EntityPartModel entity = (EntityPartModel) it.next();
			text.append(entity.getName() + " '" + entity.getDescription() + "' at " + entity.getLocation()
					+ " " + entity.getForeGroundColor().getRGB() + " " + entity.getBackGroundColor().getRGB() + "\n");
			for (BaseAttributeModel attribute : entity.getAttributes()) {
				text.append("  attribute " + attribute.getName() + " " + attribute.getDataType().getDataTypeDomain()
						+ (attribute.getMandatory() ? " mandatory" : "") + "\n");
			}
			for (BaseUniquenessModel uniqueness : entity.getUniqueness()) {
				text.append("  unique " + uniqueness.getName() + (uniqueness.isIdentifying() ? " identifying " : " ")
						+ uniqueness.getAttributeNameList() + "\n");
			}
			for (ConnectionPartModel connection : entity.getChildAssociations()) {
				text.append("  references " + connection.getAssociation().getName() + " "
						+ connection.getParentEntityPartModel().getName() + "."
						+ connection.getParentEntityPartModel()
								.getUniquenessModelById(connection.getAssociation().getParentModel().getUniqueId())
								.getName()
						+ " by");
				// Referencing attributes are kept as ids in order; each is turned back into the
				// child entity's attribute name.
				for (Object id : connection.getAssociation().getChildModel().getReferencingAttributes().orderedValues()) {
					text.append(" " + entity.getAttributeById(id.toString()).getName());
				}
				text.append("\n");
			}
			for (BaseValidationModel check : entity.getValidations()) {
				text.append("  check " + check.getName() + "\n");
			}
			for (Object script : entity.getEntityCategoryModel().getDefaultEntity().getPreDataAttributes()) {
				text.append("  pre " + describe((DataAttribute) script) + "\n");
			}
			for (Object script : entity.getEntityCategoryModel().getDefaultEntity().getPostDataAttributes()) {
				text.append("  post " + describe((DataAttribute) script) + "\n");
			}
		}
		// The count of all connections closes the text, so a connection attached to no entity
		// would still change it.
		text.append(model.getConnectionPartModels().size() + " connections\n");
		return text.toString();
	}

	private String describe(DataAttribute script) {
		StringBuilder text = new StringBuilder(script.getName() + " " + script.getDomain());
		// Every script is cast to PartitionedDataAttribute, as createModel builds only those; each
		// value prints as tag=value/custom.
		for (PartitionedValue value : ((PartitionedDataAttribute) script).getValues()) {
			text.append(" " + value.getTag() + "=" + value.getValue() + "/" + value.getCustomValue());
		}
		return text.toString();
	}
}
