/*
 * Selection policy for entities that maps show and hide onto the host EntityErEditPart's selected
 * flag. setHost adds the host's feedback figure to the feedback layer. The show and hide methods
 * cast the host to EntityErEditPart, while setHost needs only a BaseErEditPart.
 */
package de.calnelix.er.policies;

import de.calnelix.er.parts.BaseErEditPart;
import de.calnelix.er.parts.EntityErEditPart;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.editpolicies.SelectionEditPolicy;

public class EntitySelectionErPartPolicy extends SelectionEditPolicy {

    private EntityErEditPart fPart = null;

    /**Constructor
     * @param part
     */
    public EntitySelectionErPartPolicy(EntityErEditPart part) {
        this.fPart = part;
    }

    /**
     * @see org.eclipse.gef.editpolicies.SelectionEditPolicy#hideSelection()
     */
    protected void hideSelection() {
    	EntityErEditPart part = (EntityErEditPart)getHost();
        part.setSelected(false);
    }

    /**
     * @see org.eclipse.gef.editpolicies.SelectionEditPolicy#showSelection()
     */
    protected void showSelection() {
    	EntityErEditPart part = (EntityErEditPart)getHost();
        part.setSelected(true);
    }
    
    public void setHost(EditPart host) {
        // The host must be set before addFeedback so the feedback layer can be found through it.
        super.setHost(host);
        BaseErEditPart part = (BaseErEditPart)host;
        addFeedback(part.getFeedbackFigure());
    }

}
