/*
 * A Draw2d print operation that spreads a large figure over a grid of pages instead of fitting it
 * onto one. The scale factor comes from the ratio of printer DPI to screen DPI. getNumofPages
 * counts page columns and rows, rounding partial pages up. printPages prints each page by shifting
 * the drawing origin across a row and then down to the next row. run first asks the user to
 * confirm the page count.
 */
package de.calnelix.er.wizards.export;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PrintFigureOperation;
import org.eclipse.draw2d.PrinterGraphics;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * Prints an IFigure on multiple pages
 *
 */
public class MultiPagePrintFigureOperation extends PrintFigureOperation {

	/**
	 * Set only by the two-argument constructor.
	 */
	private double fScaleFactor = 0;

	/**
	 * @param aPrinter the printer to print on
	 */
	public MultiPagePrintFigureOperation(Printer aPrinter) {
		super(aPrinter);
	}

	/**
	 * @param aPrinter the printer to print on
	 * @param aSource the figure to print
	 */
	public MultiPagePrintFigureOperation(Printer aPrinter, IFigure aSource) {
		super(aPrinter, aSource);
		// ratio of printer to screen resolution
		fScaleFactor  = getPrinter().getDPI().x / Display.getDefault().getDPI().x;
	}

	/**
	 * @see org.eclipse.draw2d.PrintFigureOperation#printPages()
	 */
	protected void printPages() {
		IFigure source = getPrintSource();
		Point sourceBound = source.getBounds().getLocation();
		// Truncated count used as a countdown of remaining column moves; a 2500-wide figure with a
		// 1000-wide scaled region gives 2, so three columns are printed.
		int numPageWidth = (int)(getPrintSource().getBounds().getSize().width / (getPrintRegion().width/fScaleFactor));
		int numPageHeight = (int)(getPrintSource().getBounds().getSize().height / (getPrintRegion().height/fScaleFactor));

		// Create new printer graphics object
		PrinterGraphics printGraphics = getFreshPrinterGraphics();
		printGraphics.setForegroundColor(source.getForegroundColor());
		printGraphics.setBackgroundColor(source.getBackgroundColor());
		printGraphics.setFont(source.getFont());	

		for (int i = 0; i < getNumofPages(); i++) {
			// Pushing and restoring state per page keeps the scale and translation from building
			// up across pages.
			printGraphics.pushState();

			getPrinter().startPage();
			// Scale by the resolution ratio
			printGraphics.scale(fScaleFactor);
			// The negative offset moves the part of the figure at sourceBound to the page origin.
			printGraphics.translate(-sourceBound.x, -sourceBound.y);
			printGraphics.clipRect(source.getBounds());
			source.paint(printGraphics);
			getPrinter().endPage();

			printGraphics.restoreState();

			// Moves one scaled region to the right while column moves remain; with 2 moves the x
			// offsets run 0, 1000, 2000, then the next row starts at the figure's left edge with y
			// shifted down by one region.
			if (numPageWidth > 0) {
				numPageWidth--;
				sourceBound.x += (int)(getPrintRegion().width/fScaleFactor);
			} else if (numPageHeight > 0) {
				numPageHeight--;
				sourceBound.y += (int)(getPrintRegion().height/fScaleFactor);
				sourceBound.x = source.getBounds().getLocation().x;
				// Back to the first column
				numPageWidth = (int)(getPrintSource().getBounds().getSize().width / (getPrintRegion().width/fScaleFactor));
			}
		}
	}

	/**
	 * Asks the user for confirmation before printing.
	 * 
	 * @see org.eclipse.draw2d.PrintOperation#run(String)
	 */
	@Override
	public void run(String aString) {
	    // Cancelling the question prints nothing.
	    if (MessageDialog.openQuestion(
	            PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
	            "Printing",
	            getNumofPages() + " will be printed on " + getPrinter().getPrinterData().name + ". Continue?")) {
	    	super.run(aString);
	    }
	}

	private int getNumofPages() {
		int ret = 0;

		// Example: a figure of 2500 x 1800 with a scaled region of 1000 x 1000 gives 2.5 and 1.8,
		// which round up to 3 and 2, for 6 pages.
		double numPageWidth = (getPrintSource().getBounds().getSize().width / (getPrintRegion().width/fScaleFactor) );
		double numPageHeight = (getPrintSource().getBounds().getSize().height / (getPrintRegion().height/fScaleFactor) );

		// round partial pages up
		if (numPageWidth > (int)numPageWidth ) numPageWidth = 1 + (int)(numPageWidth);
		if (numPageHeight > (int)numPageHeight ) numPageHeight = 1 + (int)(numPageHeight);
			
		ret = (int)numPageWidth * (int)numPageHeight;

		return ret;
	}
}
