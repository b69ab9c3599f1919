/*
 * Offers two ways to export the image figure prepared by the first page: printing it or saving it
 * as a JPEG file. createControl builds a printer component and a file component. It prefills the
 * printer text with the system default printer and stores that printer in the shared properties.
 * Each component's listener opens a dialog. printerDialog prints at once through ExportHelpers,
 * and fileDialog writes the image with an SWT ImageLoader. The page becomes complete only after a
 * print job has started or a file has been saved.
 */
package de.calnelix.er.wizards.export;

import de.calnelix.er.components.FileDialogComponent;
import de.calnelix.er.components.PrinterDialogComponent;
import de.calnelix.er.utils.Logger;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.printing.PrintDialog;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;

/**
 * ExportPageTwo is the second page of the export wizard. <br>
 * 
 * This page allows to save the figure as JPEG file, or print it on
 * printer.
 */
public class ErExportPageTwo extends WizardPage implements IWizardPage {

	private static final String PAGE_NAME = "Export";

	/**
	 * Shared with the first page; read for the image figure and its name, written with the chosen
	 * printer data.
	 */
	private ErExportProperties fExportProperties = null;

	private PrinterDialogComponent fPrinterComponent = null;
	private FileDialogComponent fFileComponent = null;

	public ErExportPageTwo(ErExportProperties aExportProperties) {
		super(PAGE_NAME);
		fExportProperties = aExportProperties;
	}

	/**
	 * Creates the graphical interface.
	 * 
	 * @see WizardPage#createControl(Composite)
	 */
	public void createControl(Composite aParent) {
		// Top level composite
		Canvas topLevel = new Canvas(aParent, SWT.NONE);
		GridLayout topLevelLayout = new GridLayout(1, true);
		topLevelLayout.marginWidth = 4;
		topLevelLayout.marginHeight = 4;
		topLevel.setLayout(topLevelLayout);
		GridData topLevelData = new GridData(GridData.FILL_BOTH);
		topLevel.setLayoutData(topLevelData);

		Group exportGroup = new Group(topLevel, SWT.NONE);
		exportGroup.setLayout(new GridLayout(1, true));
		exportGroup.setLayoutData(new GridData(GridData.FILL_BOTH));
		exportGroup.setText("Select file and printer");

		// Printer Dialog component
		fPrinterComponent = new PrinterDialogComponent(exportGroup);
		fPrinterComponent.addSelectionListener(new PrinterSelectionDialogListener());
		// Returns null when no default printer is configured, in which case nothing is prefilled
		// or stored.
		PrinterData defaultPrinter = Printer.getDefaultPrinterData();
		if (defaultPrinter != null) {
			fPrinterComponent.setTextText(defaultPrinter.name);
			// Storing the default means printer data is known even if the user never opens the
			// print dialog.
			fExportProperties.setPrinterData(defaultPrinter);
		}

		// File Dialog component
		fFileComponent = new FileDialogComponent(exportGroup);
		fFileComponent.addButtonSelectionListener(new FileSelectionListener());
		fFileComponent.setLabelText("File name");
		fFileComponent.setButtonText("Save as ...");

		setControl(exportGroup);
		// The page starts incomplete, so the wizard's canFinish stays false until an export
		// succeeds.
		setPageComplete(false);
	}

	/**
	 * Lets the user choose a printer and prints the image figure on it.
	 */
	private void printerDialog() {
		PrintDialog printerDialog = new PrintDialog(getShell());
		// open returns null when the dialog is cancelled, and then nothing changes.
		PrinterData printerData = printerDialog.open();
		if (printerData != null) {
			try {
				fExportProperties.setPrinterData(printerData);
				fPrinterComponent.setTextText(printerData.name);
				// Printing starts as soon as a printer is chosen; there is no separate confirm
				// step on this page.
				ExportHelpers.printImageFigure(getShell(), fExportProperties);
				setMessage("Print job started. Job name: " + fExportProperties.getImageFigureName());
				setPageComplete(true);
			} catch (Exception e) {
				Logger.error(this.getClass().getName(), "Error printing image " + fExportProperties.getImageFigureName() + ". " + e.toString());
				setMessage(e.toString());
			}
		}
	}

	/**
	 * Lets the user choose a file and saves the image figure as JPEG.
	 */
	protected void fileDialog() {
		FileDialog dlg = new FileDialog(getShell(), SWT.SAVE);
		dlg.setFilterExtensions(new String[] { "*.jpg;*.jpeg" });
		dlg.setFilterNames(new String[] { "JPEG images" });
		String fileFullName = dlg.open();
		// A null or empty result means the dialog was cancelled or no file was chosen.
		if (fileFullName != null && fileFullName.length() > 0) {
			try {
				// Takes the text after the last dot; "chart.JPG" gives "JPG", which is accepted
				// case-insensitively, while "chart" has no dot, so lastIndexOf returns -1 and the
				// whole name is compared and rejected.
				String fileExtension = dlg.getFileName().substring(dlg.getFileName().lastIndexOf(".") + 1);
				if ("jpg".equalsIgnoreCase(fileExtension) || "jpeg".equalsIgnoreCase(fileExtension)) {
					ImageLoader fLoader = new ImageLoader();
					// The loader gets a single frame: the pixel data of the image rendered on the
					// first page.
					fLoader.data = new ImageData[] { fExportProperties.getImageFigure().getImage().getImageData() };
					fLoader.save(fileFullName, SWT.IMAGE_JPEG);
					// Drops the loader's reference to the image data once the file is written.
					fLoader.data = null;
					fLoader = null;
					fFileComponent.setTextText(fileFullName);
					setMessage("Image saved as " + fileFullName);
					setPageComplete(true);
				} else {
					// Any other extension only shows an error message; no file is written.
					setErrorMessage("Not yet implemented.");
				}
			} catch (Exception e) {
				Logger.error(this.getClass().getName(), "Error saving file: " + fileFullName + ". " + e.toString(), e);
				setErrorMessage(e.toString());
			}
		}
	}

	/**
	 * Opens the printer dialog on selection.
	 */
	public class PrinterSelectionDialogListener implements SelectionListener {
		/**
		 * Both default selection and plain selection of the printer component open the print
		 * dialog.
		 */
		@Override
		public void widgetDefaultSelected(SelectionEvent aSelectionEvent) {
			printerDialog();
		}

		@Override
		public void widgetSelected(SelectionEvent aSelectionEvent) {
			printerDialog();
		}
	}

	/**
	 * Opens the file dialog on selection.
	 */
	public class FileSelectionListener implements SelectionListener {
		/**
		 * Both selection kinds on the file button open the save dialog.
		 */
		@Override
		public void widgetDefaultSelected(SelectionEvent aSelectionEvent) {
			fileDialog();
		}

		@Override
		public void widgetSelected(SelectionEvent aSelectionEvent) {
			fileDialog();
		}
	}
}
