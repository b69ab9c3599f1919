/*
 * Shows a label model's name as a ConnectionLabel placed on its parent connection, paired with a
 * LabelFeedBackFigure that holds the same text. createFigure builds and links both figures, and
 * refreshVisuals positions the label and copies the current name into both. Resizing and color
 * changes do nothing for labels.
 */
package de.calnelix.er.parts;

import de.calnelix.er.components.ConnectionLabel;
import de.calnelix.er.components.LabelFeedBackFigure;
import de.calnelix.er.models.BaseModel;
import de.calnelix.er.models.LabelModel;
import de.calnelix.er.parts.commands.EntityColorDto;
import de.calnelix.er.parts.locators.ErLabelMidpointLocator;
import de.calnelix.er.policies.LabelErPartPolicy;
import de.calnelix.er.policies.LabelSelectionErPartPolicy;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;

public class LabelErEditPart extends BaseErEditPart {

    /**
     * Set in createFigure; refreshVisuals uses all three fields without null checks, so the figure
     * must be created first.
     */
    private ConnectionLabel fLabel = null;
    private LabelFeedBackFigure fFeedBackFigure = null;
    private ErLabelMidpointLocator fMidPointLocator = null;


    public LabelErEditPart(LabelModel pModel) {
        super(pModel);
    }

    protected IFigure createFigure() {

    	fLabel = new ConnectionLabel(((LabelModel) getModel()).getName());
        fFeedBackFigure = new LabelFeedBackFigure(fLabel);
        fLabel.setLabelFeedBackFigure(fFeedBackFigure);
        return fLabel;
    }

    protected void createEditPolicies() {

        // Create and install EditPolicies for the EditPart
        installEditPolicy(EditPolicy.COMPONENT_ROLE, new LabelErPartPolicy());
        installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, new LabelSelectionErPartPolicy());
    }

    /**
     * @return The feedback figure of the label.
     */
    public Figure getFeedbackFigure(){
    	return fFeedBackFigure;
    }

    /**
     * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#refreshVisuals()
     */
    protected void refreshVisuals() {

    	GraphicalEditPart theParent = ((GraphicalEditPart) getParent());
        LabelModel theModel = (LabelModel) getModel();

        // Created on the first refresh and reused after that, so the model's orientation is read
        // only at that point. The parent's figure must be a Connection.
        if (fMidPointLocator == null) {
            fMidPointLocator = new ErLabelMidpointLocator((Connection) theParent.getFigure(), theModel.getOrientation());
        }
        // The parent positions this label through the midpoint locator passed as its layout
        // constraint.
        theParent.setLayoutConstraint(this, getFigure(), fMidPointLocator);

        fLabel.setText(((BaseModel) getModel()).getName());
        fFeedBackFigure.setText(((BaseModel) getModel()).getName());
    }

    @Override
    public void resizeToDefault() {
    }

    @Override
    public void setForegroundColor(EntityColorDto pRGB) {
    }


    @Override
    public void setColor(EntityColorDto pRGB) {
    }
}
