package de.calnelix.er.wizards.export;

import static de.calnelix.er.test.EditorSupport.addKey;
import static de.calnelix.er.test.EditorSupport.associationCommand;
import static de.calnelix.er.test.EditorSupport.execute;
import static de.calnelix.er.test.EditorSupport.find;
import static de.calnelix.er.test.EditorSupport.newEntity;
import static de.calnelix.er.test.EditorSupport.openEmptyModel;
import static de.calnelix.er.test.EditorSupport.page;
import static de.calnelix.er.test.EditorSupport.typeLater;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import de.calnelix.er.editors.IErEditor;
import de.calnelix.er.parts.EntityErEditPart;
import de.calnelix.er.test.OsgiRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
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

	/**
	 * Static because JUnit makes a new instance per test; each test gets its own model file,
	 * export1, export2 and so on.
	 */
	private static int fCount = 0;

	private WizardDialog fDialog = null;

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
		IErEditor page = openEmptyModel("export" + (++fCount)).getCurrentEditor();
		EntityErEditPart parent = newEntity(page, 40, 50);
		EntityErEditPart child = newEntity(page, 300, 60);
		newEntity(page, 120, 300);
		addKey(parent.getEntityModel());
		execute(page, associationCommand(parent, child));
		assertEquals(1, page.getParentModel().getConnectionPartModels().size());
		spin(500);
		return page;
	}

	/** Runs the event loop for the given time, as the program does while the user looks. */
	private void spin(long millis) {
		Display display = Display.getCurrent();
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			if (!display.readAndDispatch()) {
				// The timer wakes sleep() at least every 50 ms, so the loop sees the end time even
				// when no other event arrives.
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
		// Not blocking, so open() returns and the test drives the dialog; @After closes it.
		fDialog.setBlockOnOpen(false);
		fDialog.open();
		return wizard;
	}

	/** Shows page two and presses its button with the given text; keys answer the dialog it opens. */
	private ErExportPageTwo press(ErExportWizard wizard, String button, String keys, int... keyCodes) {
		ErExportPageTwo two = (ErExportPageTwo) wizard.getPage("Export");
		fDialog.showPage(two);
		// Queued before the press because the button's listener opens a modal native dialog and
		// does not return until it closes. The keys arrive 2000 ms later, and the dialog must be
		// up by then.
		typeLater(2000, keys, keyCodes);
		find((Composite) two.getControl(), Button.class, button).notifyListeners(SWT.Selection, new Event());
		return two;
	}

	/** The text of the labelled row (printer or file name) on page two. */
	private String rowText(ErExportPageTwo two, String button) {
		Composite row = find((Composite) two.getControl(), Button.class, button).getParent();
		return find(row, Text.class, null).getText();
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
		// Only the start is compared, since the saved name may be longer than the one typed.
		assertTrue(saved, saved.startsWith(jpeg.getPath()));
		assertTrue(wizard.canFinish());

		ImageData data = new ImageLoader().load(saved)[0];
		// The image is 10 pixels wider and higher than the figure: a 600 x 400 figure gives 610 x
		// 410.
		assertEquals(new Dimension(size.width + 10, size.height + 10), new Dimension(data.width, data.height));
		// The top-left pixel is taken as the background.
		RGB background = data.palette.getRGB(data.getPixel(0, 0));
		int drawn = 0;
		for (int x = 0; x < data.width; x++) {
			for (int y = 0; y < data.height; y++) {
				RGB rgb = data.palette.getRGB(data.getPixel(x, y));
				// A pixel counts as drawn when its red, green and blue differ from the background
				// by more than 120 in sum. White against (200, 200, 200) gives 165 and counts;
				// slight JPEG noise does not.
				if (Math.abs(rgb.red - background.red) + Math.abs(rgb.green - background.green) + Math.abs(rgb.blue - background.blue) > 120) {
					drawn++;
				}
			}
		}
		// More than 500 drawn pixels show that the diagram was painted, not a blank image.
		assertTrue("drawn pixels: " + drawn, drawn > 500);
		assertTrue(wizard.performFinish());
	}

	@Test
	public void printsTheDiagramOnGtksPrintToFilePrinter() throws Exception {
		// Runs only without a default printer, where GTK's print dialog offers Print to File.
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
			// Printing finishes in the background, so this waits up to 100 x 100 ms, 10 seconds,
			// for the file to have content. A missing file also has length 0.
			for (int i = 0; i < 100 && pdf.length() == 0; i++) {
				spin(100);
			}
			// ISO-8859-1 maps each byte to one char, so the binary PDF decodes without loss.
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
		// Cancelling leaves the printer row empty and sets no message, so Finish stays off.
		assertEquals("", rowText(two, "Print..."));
		assertNull(two.getMessage());
		assertFalse(wizard.canFinish());
	}

	@Test
	public void withoutAnErEditorThePreviewPageStopsTheWizard() throws Exception {
		openModel();
		// The editor is closed after drawing, so no ER editor is active when the wizard opens.
		page().closeAllEditors(false);
		ErExportWizard wizard = openWizard();
		ErExportPageOne one = (ErExportPageOne) wizard.getPage("Test wizard");
		assertEquals("Please open/select an EntityRelationdhip Editor to export.", one.getErrorMessage());
		assertFalse(one.isPageComplete());
		assertFalse(one.canFlipToNextPage());
		assertFalse(wizard.canFinish());
	}
}
