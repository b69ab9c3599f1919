/*
 * Builds a scaled preview of the diagram in the active entity relationship editor and prepares the
 * image that the export is made from. createControl asks queryEREditors for the editor's figure
 * and paints it into an offscreen SWT image. It wraps that image in an ImageFigure and stores it,
 * with the editor input name, in the shared ErExportProperties. The ImageFigure is placed in a
 * ScalableLayeredPane. A paint listener on the preview canvas rescales that pane on every repaint
 * so the whole image fits. Whether the page is complete depends only on whether an entity
 * relationship editor was found.
 */
package de.calnelix.er.wizards.export;

import de.calnelix.er.editors.EntityRelationshipEditor;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.draw2d.ScalableLayeredPane;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * ExportPageOne is the first page of the export wizard. <br>
 * 
 * Displays a preview of the active editor's graphics.
*/
public class ErExportPageOne extends WizardPage implements IWizardPage {

	/**
	 * Used only to locate the active editor in queryEREditors.
	 */
	private IWorkbench fWorkbench = null;
	private IStructuredSelection fSelection = null;	
	/**
	 * Shared with the second page and the wizard; this page writes the image figure and its name
	 * into it.
	 */
	private ErExportProperties fExportProperties = null;

	/**
	 * Filled by queryEREditors from the editor input and stays empty when no matching editor is
	 * found.
	 */
	private String fEditorInputName = "";
	private Canvas fFigureCanvas = null;
	/**
	 * Remains null when no figure was found, which makes paintImage draw nothing.
	 */
	private ScalableLayeredPane fFigurePane = null;
	
	/**
	 * Constructor
	 */
	public ErExportPageOne(IWorkbench aWorkbench, IStructuredSelection aSelection, ErExportProperties aExportProperties) {
		super("Test wizard");
		fWorkbench = aWorkbench;
		fSelection = aSelection;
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
        topLevelLayout.marginWidth = 0;
        topLevelLayout.marginHeight = 0;
        topLevel.setLayout(topLevelLayout);        
        // FILL_BOTH lets the preview group grow with the wizard dialog.
        GridData topLevelData = new GridData(GridData.FILL_BOTH);
        topLevel.setLayoutData(topLevelData);

        Group fFigureGroup = new Group(topLevel, SWT.NONE);
        fFigureGroup.setText("Graphic"); 
        fFigureGroup.setLayout(new GridLayout(1, true));
        fFigureGroup.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// Paint composite
		IFigure figure = queryEREditors();
		
		// figure is null when no entity relationship editor is active; then no image is made and
		// the properties keep a null image figure.
		if (figure != null) {
			// Create image
			Dimension size = figure.getSize();
			// Use 10 x margins
			Image image = new Image(null, (size.width + 10), (size.height + 10));
			GC gc = new GC(image);
			Graphics graphics = new SWTGraphics(gc);
			figure.paint(graphics);
			// The Draw2d wrapper and the GC are disposed once painting is done, while the image
			// keeps the pixels; the image itself is disposed later in the wizard's performFinish.
			graphics.dispose();
			gc.dispose();
		
			// Create image figure
			ImageFigure fImageFigure = new ImageFigure(image);
			// This ImageFigure is what the second page saves as JPEG or prints.
			fExportProperties.setImageFigure(fImageFigure);
			fExportProperties.setImageFigureName(fEditorInputName);
			fImageFigure.setFont(figure.getFont());
			fImageFigure.setForegroundColor(figure.getForegroundColor());
			fImageFigure.setBackgroundColor(figure.getBackgroundColor());
			org.eclipse.swt.graphics.Rectangle bound = image.getBounds();
			// The figure's size is set to the image bounds, and paintImage divides by this size to
			// compute the scale.
			fImageFigure.setSize(bound.width, bound.height);

			// Create a pane to embed the figure
			fFigurePane = new ScalableLayeredPane();
			// The pane applies its scale to this child whenever it is painted.
			fFigurePane.add(fImageFigure);
		}
				
		fFigureCanvas = new Canvas(fFigureGroup, SWT.NONE);
        GridLayout cavasLayout = new GridLayout(1, true);
        cavasLayout.marginWidth  = 0;
        cavasLayout.marginHeight = 0;
        fFigureCanvas.setLayout(cavasLayout);        
        GridData compositeData = new GridData(GridData.FILL_BOTH);
        fFigureCanvas.setLayoutData(compositeData);
        // The scale is recomputed on every paint event, so the preview follows canvas resizes.
        fFigureCanvas.addPaintListener(new PaintListener() {
			@Override
			public void paintControl(PaintEvent aEvent) {
			    paintImage(aEvent);
			   }
			}
		);
		
		setControl(topLevel);
	}
	/**
	 * Paints the figure onto the canvas, scaled to fit.
	 * 
	 * @param aEvent
	 */
	private void paintImage(PaintEvent aEvent) {
		// All three are needed to paint; they are missing when no editor figure was found.
		if (fExportProperties.getImageFigure() != null    &&
			fFigureCanvas                      != null    &&
			fFigurePane                        != null  ) {
		
			// Get the canvas and the image bounds
			Rectangle figureBound = fExportProperties.getImageFigure().getBounds();
			org.eclipse.swt.graphics.Rectangle canvasBound = fFigureCanvas.getBounds();
			
			double oScale = 0.0;
			
			// Example: a 500 x 300 canvas and a 1000 x 400 figure give scalw 0.5 and scalh 0.75;
			// the smaller value, 0.5, is kept, so the figure is drawn at 500 x 200 and fits.
			double scalw = (double)canvasBound.width  / (double)figureBound.width;
			double scalh = (double)canvasBound.height / (double)figureBound.height;
			// use the smaller scale so the whole figure fits
			if (scalw > scalh) {
				oScale = scalh;
			} else {
				oScale = scalw;
			}
			// Wraps the paint event's GC so the Draw2d pane can draw directly onto the canvas.
			SWTGraphics graphics = new SWTGraphics(aEvent.gc);
			fFigurePane.setScale(oScale);
			fFigurePane.paint(graphics);
			graphics.dispose();
		}
	}

	/**
	 * Queries the active EntityRelationshipEditor for its figure
	 * and returns it. Otherwise it returns null.
	 * 
	 * @return IFigure
	 */
	private IFigure queryEREditors() {
		IFigure figure = null;
		boolean editorFound = false;
		// Find the current editor
		IWorkbenchWindow[] windows = fWorkbench.getWorkbenchWindows(); 
		// Only the first workbench window is examined, using the active editor of its active page.
		if ( windows.length > 0 ) {
			IEditorPart editor = windows[0].getActivePage().getActiveEditor();
			if ( editor instanceof EntityRelationshipEditor) {
				EntityRelationshipEditor erEditor = (EntityRelationshipEditor)editor;
				// The figure comes from the editor's current inner editor, and the tab title comes
				// from the editor input.
				figure = erEditor.getCurrentEditor().getFigure();
				fEditorInputName = erEditor.getEditorInput().getName();
				editorFound = true;
			}
		}
		// Sets the page message and completion as a side effect; because createControl calls this,
		// the page state is known before the page is shown.
		if ( !editorFound ) {
			setErrorMessage("Please open/select an EntityRelationdhip Editor to export.");
			setPageComplete(false);
		} else {
			setMessage("Exporting graphics of editor " + fEditorInputName);				
			setPageComplete(true);
		}
		return figure;
	}
}
