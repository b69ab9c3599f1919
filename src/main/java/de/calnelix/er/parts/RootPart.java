/*
 * Builds a zoomable stack of layers for the diagram. A scalable pane holds the printable layers,
 * with connections under entities, and an entity feedback layer above them. An unscaled handle
 * layer sits on top. getRootPanelEditPart returns the first child as the diagram's content part.
 */
package de.calnelix.er.parts;

import de.calnelix.er.parts.layers.ERMTConnectionLayer;
import de.calnelix.er.parts.layers.EntityFeedBackLayer;
import de.calnelix.er.policies.RootPanelErPartPolicy;

import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayeredPane;
import org.eclipse.draw2d.LayeredPane;
import org.eclipse.draw2d.ScalableFreeformLayeredPane;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;

/**
 * Defines the Root Panel for the diagram.
 * <p>
 * This Root Panel acts as a parent for the different Layers of the diagram
 * </p>
 */

public class RootPart extends ScalableFreeformRootEditPart {
    /**
     * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createEditPolicies()
     */
    protected void createEditPolicies() {
        installEditPolicy(EditPolicy.CONTAINER_ROLE, new RootPanelErPartPolicy());
    }

    public RootPanelErEditPart getRootPanelEditPart() {
        // Assumes contents are set; with no children this throws IndexOutOfBoundsException.
        return (RootPanelErEditPart) getChildren().get(0);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.gef.editparts.FreeformGraphicalRoot#createPrintableLayers()
     */
    protected LayeredPane createPrintableLayers() {
        FreeformLayeredPane layeredPane = new FreeformLayeredPane();
        // Layers paint in the order they are added, so connections are drawn under the entity
        // figures of the primary layer.
        layeredPane.add(new ERMTConnectionLayer(), "Connection Layer");
        layeredPane.add(new FreeformLayer(), "Primary Layer");
        return layeredPane;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.gef.editparts.GraphicalRootEditPart#createLayers(org.eclipse.draw2d.LayeredPane)
     */
    protected void createLayers(LayeredPane layeredPane) {
        layeredPane.add(getScaledLayers(), "Scalable Layers");
        // Added outside the scaled layers, so handles keep their size when the diagram zooms.
        layeredPane.add(new FreeformLayer(), "Handle Layer");
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.gef.editparts.FreeformGraphicalRoot#createScaledLayers()
     */
    protected ScalableFreeformLayeredPane createScaledLayers() {
        ScalableFreeformLayeredPane layeredPane = new ScalableFreeformLayeredPane();
        layeredPane.add(getPrintableLayers(), "Printable Layers");
        // Inside the scalable pane, so feedback figures zoom together with the entities they
        // outline.
        layeredPane.add(new EntityFeedBackLayer(), "Feedback Layer");

        return layeredPane;
    }
}
