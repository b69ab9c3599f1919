package de.calnelix.er.wizards.export;

import org.eclipse.draw2d.ImageFigure;
import org.eclipse.swt.printing.PrinterData;

/**
 * Holds data used by the export wizard.
 * 
 */
public class ErExportProperties {

	/**
	 * Export types are kept as boxed Integers; the getter and setter convert to and from int.
	 */
	public static final Integer EXPORT_TYPE_NONE = new Integer(0);
	public static final Integer EXPORT_TYPE_PNG = new Integer(1);
	public static final Integer EXPORT_TYPE_XML = new Integer(2);
	public static final Integer EXPORT_TYPE_PRINT = new Integer(3);

	private ImageFigure fImageFigure = null;
	/**
	 * Defaults to no export type until set.
	 */
	private Integer fExportItem = EXPORT_TYPE_NONE;
	/**
	 * Empty until page one finds an editor; used as print job name and in messages.
	 */
	private String fImageFigureName = "";
	private PrinterData fPrinterData = null;
	
	public ErExportProperties() {
	}
	
    /**
     * @return Returns the exportItems.
     */
    public int getExportItem() {
        return fExportItem.intValue();
    }

    /**
     * @param aExportItem The exportItem to set.
     */
    public void setExportItem(int aExportItem) {
    	fExportItem = new Integer(aExportItem);
    }
	
    /**
     * @return Returns the imageFigure.
     */
    public ImageFigure getImageFigure() {
        return fImageFigure;
    }

    /**
     * @param aImageFigure The imageFigure to set.
     */
    public void setImageFigure(ImageFigure aImageFigure) {
        fImageFigure = aImageFigure;
    }

    /**
     * @return Returns the imageFigureName.
     */
    public String getImageFigureName() {
        return fImageFigureName;
    }

    /**
     * @param aImageFigureName The imageFigureName to set.
     */
    public void setImageFigureName(String aImageFigureName) {
        fImageFigureName = aImageFigureName;
    }

	/**
	 * @return Returns the printerData.
	 */
	public PrinterData getPrinterData() {
		return fPrinterData;
	}
	/**
	 * @param aPrinterData The printerData to set.
	 */
	public void setPrinterData(PrinterData aPrinterData) {
		fPrinterData = aPrinterData;
	}
}
