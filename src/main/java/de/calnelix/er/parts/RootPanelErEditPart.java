/*
 * Serves as the content edit part for a ParentModel: each entity in the model becomes a child edit
 * part drawn on a freeform layer. It installs the container policy and forwards a REQ_SAVENEEDED
 * request through performRequest once it is active. Each child refresh also refreshes every child
 * entity part.
 */
package de.calnelix.er.parts;

import de.calnelix.er.models.ConnectionPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.parts.commands.EntityColorDto;
import de.calnelix.er.policies.RootPanelErPartPolicy;
import de.calnelix.er.utils.ERResourceManager;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.requests.ForwardedRequest;

public class RootPanelErEditPart extends BaseErEditPart implements Serializable {

    public RootPanelErEditPart(ParentModel pParentModel) {
        super(pParentModel);
    }

    public ParentModel getParentModel() {
        return (ParentModel) getBaseModel();
    }

    protected IFigure createFigure() {

        FreeformLayer freeLayer = new FreeformLayer();
        freeLayer.setBackgroundColor(ERResourceManager.getInstance().requestColor(240, 240, 240));
        freeLayer.setOpaque(false);

        return freeLayer;
    }

    protected void createEditPolicies() {
        installEditPolicy(EditPolicy.CONTAINER_ROLE, new RootPanelErPartPolicy());
    }

    /**
     * @return null, the root panel has no feedback figure.
     */
    public Figure getFeedbackFigure() {
        return null;
    }

    /**
     * @see org.eclipse.gef.editparts.AbstractEditPart#getModelChildren()
     */
    protected List getModelChildren() {
        // The model's entity list decides which child edit parts exist.
        return getParentModel().getEntities();
    }

    public void removeAssociation(ConnectionPartModel pConnectionPartModel) {
        // Changes only the model; EntityErEditPart.deleteAssociations removes the connection edit
        // part itself.
        getParentModel().deleteConnectionPartModel(pConnectionPartModel);
    }

    @Override
    public void resizeToDefault() {
    }

    /**
     * Called after the EditPart has been fully constructed, and added to the EditPart hierarchy. Forwards a
     * "REQ_SAVENEEDED" request to the installed edit policies.
     * 
     * @see org.eclipse.gef.editparts.AbstractEditPart#activate()
     */
    public void activate() {
        super.activate();
        // Sent after super.activate, so the installed policies already exist when the request
        // arrives.
        performRequest(new ForwardedRequest("REQ_SAVENEEDED", this));
    }

    /**
     * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#refreshVisuals()
     */
    protected void refreshVisuals() {
        super.refreshVisuals();
    }

    /**
     * @see org.eclipse.gef.editparts.AbstractEditPart#refreshChildren()
     */
    protected void refreshChildren() {
        // The super call adds or removes child parts to match the model; the loop then also
        // refreshes the parts that stayed.
        super.refreshChildren();

        for (Iterator iterator = getChildren().iterator(); iterator.hasNext();) {
            // Every child must be an EntityErEditPart; any other child type throws
            // ClassCastException.
            EntityErEditPart entityErEditPart = (EntityErEditPart) iterator.next();
            entityErEditPart.refresh();
        }
    }

    @Override
    public void setForegroundColor(EntityColorDto pRGB) {
    }

    @Override
    public void setColor(EntityColorDto pRGB) {
    }
}
