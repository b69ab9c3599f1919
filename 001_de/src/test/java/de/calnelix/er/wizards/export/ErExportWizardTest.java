package de.calnelix.er.wizards.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import de.calnelix.er.editors.EntityRelationshipEditor;
import de.calnelix.er.editors.IErEditor;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.entitymodels.LogicalAttributeModel;
import de.calnelix.er.models.entitymodels.LogicalUniquenessModel;
import de.calnelix.er.parts.EntityErEditPart;
import de.calnelix.er.test.OsgiRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.palette.CombinedTemplateCreationEntry;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;

/**
 * The export wizard on the active editor's diagram: saved as JPEG, printed, and nothing without an
 * editor. The native file and print dialogs are answered with keys, as the user would.
 */
@RunWith(OsgiRunner.class)
public class ErExportWizardTest {

	@Rule
	public TemporaryFolder fFolder = new TemporaryFolder();

	private static int fCount = 0;

	private WizardDialog fDialog = null;

	private IWorkbenchPage page() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
	}

	@After
	public void closeDialogAndEditors() {
		if (fDialog != null) {
			fDialog.close();
		}
		page().closeAllEditors(false);
	}

	/**
	 * Opens an empty model file and draws three entities and an association on its logical page, then
	 * lets the editor lay out and paint as it does on screen.
	 */
	private IErEditor openModel() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("export" + (++fCount));
		project.create(null);
		project.open(null);
		IFile file = project.getFile("file.ere");
		file.create(new ByteArrayInputStream(new byte[0]), true, null);
		IErEditor page = ((EntityRelationshipEditor) IDE.openEditor(page(), file, true)).getCurrentEditor();
		EntityErEditPart parent = newEntity(page, 40, 50);
		EntityErEditPart child = newEntity(page, 300, 60);
		newEntity(page, 120, 300);
		EntityPartModel entity = parent.getEntityModel();
		LogicalAttributeModel attribute = new LogicalAttributeModel(entity);
		attribute.setName(attribute.getId());
		entity.addAttribute(attribute);
		entity.addUniquenessModel(new LogicalUniquenessModel(entity.getParentModel().getUniqueIdentifierProvider()
				.getUniquenessCounter(), entity));
		execute(page, association(parent, child));
		assertEquals(1, page.getParentModel().getConnectionPartModels().size());
		spin(500);
		return page;
	}

	private void execute(IErEditor page, Command command) {
		((CommandStack) page.getAdapter(CommandStack.class)).execute(command);
	}

	/** Clicks the palette's "New entity" at the given point. */
	private EntityErEditPart newEntity(IErEditor page, int x, int y) {
		GraphicalViewer viewer = (GraphicalViewer) page.getAdapter(GraphicalViewer.class);
		CombinedTemplateCreationEntry entry = null;
		for (Object o : ((PaletteGroup) viewer.getEditDomain().getPaletteViewer().getPaletteRoot().getChildren().get(0)).getChildren()) {
			if ("New entity".equals(((PaletteEntry) o).getLabel())) {
				entry = (CombinedTemplateCreationEntry) o;
			}
		}
		CreateRequest request = new CreateRequest();
		request.setFactory((CreationFactory) entry.getToolProperty(CreationTool.PROPERTY_CREATION_FACTORY));
		request.setLocation(new Point(x, y));
		EditPart target = viewer.findObjectAtExcluding(request.getLocation(), Collections.emptySet(),
				part -> part.getTargetEditPart(request) != null).getTargetEditPart(request);
		execute(page, target.getCommand(request));
		List<?> entities = page.getParentModel().getEntities();
		return (EntityErEditPart) viewer.getEditPartRegistry().get(entities.get(entities.size() - 1));
	}

	/** Draws "New association" from parent to child the way the connection tool asks the parts. */
	private Command association(EntityErEditPart parent, EntityErEditPart child) {
		CreateConnectionRequest request = new CreateConnectionRequest();
		request.setType(RequestConstants.REQ_CONNECTION_START);
		request.setTargetEditPart(parent.getTargetEditPart(request));
		request.getTargetEditPart().getCommand(request);
		request.setSourceEditPart(parent);
		request.setType(RequestConstants.REQ_CONNECTION_END);
		request.setTargetEditPart(child.getTargetEditPart(request));
		return child.getCommand(request);
	}

	/** Runs the event loop for the given time, as the program does while the user looks. */
	private void spin(long millis) {
		Display display = Display.getCurrent();
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			if (!display.readAndDispatch()) {
				display.timerExec(50, () -> { });
				display.sleep();
			}
		}
	}

	/** Opens the wizard as File > Export does, without blocking. */
	private ErExportWizard openWizard() {
		ErExportWizard wizard = new ErExportWizard();
		wizard.init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
		fDialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
		fDialog.create();
		fDialog.setBlockOnOpen(false);
		fDialog.open();
		return wizard;
	}

	/** Shows page two and presses its button with the given text; keys answer the dialog it opens. */
	private ErExportPageTwo press(ErExportWizard wizard, String button, String keys, int... keyCodes) {
		ErExportPageTwo two = (ErExportPageTwo) wizard.getPage("Export");
		fDialog.showPage(two);
		Display.getCurrent().timerExec(2000, () -> {
			for (int keyCode : keyCodes) {
				key(keyCode, (char) 0);
			}
			for (char c : keys.toCharArray()) {
				key(c == '\r' ? SWT.CR : 0, c);
			}
		});
		((Button) find((Composite) two.getControl(), Button.class, button)).notifyListeners(SWT.Selection, new Event());
		return two;
	}

	private void key(int keyCode, char character) {
		Event event = new Event();
		event.type = SWT.KeyDown;
		event.keyCode = keyCode;
		event.character = character;
		Display.getCurrent().post(event);
		event.type = SWT.KeyUp;
		Display.getCurrent().post(event);
	}

	/** The first control of the given type (and button text, if given) in the composite. */
	private Control find(Composite composite, Class<?> type, String text) {
		for (Control control : composite.getChildren()) {
			if (type.isInstance(control) && (text == null || text.equals(((Button) control).getText()))) {
				return control;
			} else if (control instanceof Composite && find((Composite) control, type, text) != null) {
				return find((Composite) control, type, text);
			}
		}
		return null;
	}

	/** The text of the labelled row (printer or file name) on page two. */
	private String rowText(ErExportPageTwo two, String button) {
		Composite row = find((Composite) two.getControl(), Button.class, button).getParent();
		return ((Text) find(row, Text.class, null)).getText();
	}

	@Test
	public void savesTheDiagramAsJpegOfItsSize() throws Exception {
		IErEditor editor = openModel();
		Dimension size = editor.getFigure().getSize();
		ErExportWizard wizard = openWizard();
		assertEquals("Exporting graphics of editor file.ere", wizard.getPage("Test wizard").getMessage());
		assertFalse(wizard.canFinish());

		// the user types the name into the save dialog and presses Enter
		File jpeg = new File(fFolder.getRoot(), "diagram.jpg");
		ErExportPageTwo two = press(wizard, "Save as ...", jpeg.getPath() + "\r");
		String saved = rowText(two, "Save as ...");
		assertEquals("Image saved as " + saved, two.getMessage());
		assertTrue(saved, saved.startsWith(jpeg.getPath()));
		assertTrue(wizard.canFinish());

		ImageData data = new ImageLoader().load(saved)[0];
		assertEquals(new Dimension(size.width + 10, size.height + 10), new Dimension(data.width, data.height));
		RGB background = data.palette.getRGB(data.getPixel(0, 0));
		int drawn = 0;
		for (int x = 0; x < data.width; x++) {
			for (int y = 0; y < data.height; y++) {
				RGB rgb = data.palette.getRGB(data.getPixel(x, y));
				if (Math.abs(rgb.red - background.red) + Math.abs(rgb.green - background.green) + Math.abs(rgb.blue - background.blue) > 120) {
					drawn++;
				}
			}
		}
		assertTrue("drawn pixels: " + drawn, drawn > 500);
		assertTrue(wizard.performFinish());
	}

	@Test
	public void printsTheDiagramOnGtksPrintToFilePrinter() throws Exception {
		assumeTrue(Printer.getDefaultPrinterData() == null);
		// GTK's "Print to File" printer writes output.pdf into the working folder unless told otherwise
		File pdf = new File("output.pdf").getAbsoluteFile();
		pdf.delete();
		openModel();
		ErExportWizard wizard = openWizard();
		try {
			// the user picks the first printer of the print dialog's list and presses Enter
			ErExportPageTwo two = press(wizard, "Print...", "\r", SWT.ARROW_DOWN);
			assertEquals("Print job started. Job name: file.ere", two.getMessage());
			assertEquals("Print to File", rowText(two, "Print..."));
			assertTrue(wizard.canFinish());
			for (int i = 0; i < 100 && pdf.length() == 0; i++) {
				spin(100);
			}
			String text = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
			assertTrue(text.startsWith("%PDF"));
			assertTrue(text.contains("/Subtype /Image"));
		} finally {
			pdf.delete();
		}
	}

	@Test
	public void withoutAPrinterNothingIsSetUntilTheDialogPicksOne() throws Exception {
		assumeTrue(Printer.getDefaultPrinterData() == null);
		openModel();
		ErExportWizard wizard = openWizard();
		// the user closes the print dialog with Escape
		ErExportPageTwo two = press(wizard, "Print...", "", SWT.ESC);
		assertEquals("", rowText(two, "Print..."));
		assertNull(two.getMessage());
		assertFalse(wizard.canFinish());
	}

	@Test
	public void withoutAnErEditorThePreviewPageStopsTheWizard() throws Exception {
		openModel();
		page().closeAllEditors(false);
		ErExportWizard wizard = openWizard();
		ErExportPageOne one = (ErExportPageOne) wizard.getPage("Test wizard");
		assertEquals("Please open/select an EntityRelationdhip Editor to export.", one.getErrorMessage());
		assertFalse(one.isPageComplete());
		assertFalse(one.canFlipToNextPage());
		assertFalse(wizard.canFinish());
	}
}
