/*
 * Prints the stored image figure on a printer built from the stored printer data. It uses a margin
 * of 10 on each side and names the print job after the figure. It does nothing when no printer
 * data is set.
 */
package de.calnelix.er.wizards.export;

import org.eclipse.draw2d.PrintFigureOperation;
import org.eclipse.draw2d.PrintOperation;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.widgets.Shell;

/**
 * Export helpers. <br>
 * 
 */
public class ExportHelpers {
	public static void printImageFigure(Shell aShell, ErExportProperties aProperty) {
	    if (aProperty.getPrinterData() != null) {
	        Printer printer = new Printer(aProperty.getPrinterData());
	        PrintOperation printOperation = new PrintFigureOperation(printer, aProperty.getImageFigure());
	        printOperation.setPrintMargin(new Insets(10, 10, 10, 10));
	        printOperation.run(aProperty.getImageFigureName());
	        // The printer is disposed right after the job has run.
	        printer.dispose();
		}
	}
}
