/*
 * Links an entity model to an EntityFigure on the diagram, plus a FeedBackFigure built around that
 * figure. The fallback colors come from the plugin preference store, first in initialize and then
 * on preference events while the part is active. applyModel uses them unless the model carries its
 * own colors. update runs applyModel only when the model is marked changed, so the color and
 * resize setters mark or rewrite the model before calling it. The model's parent association list
 * drives the source connections and its child association list drives the target connections, and
 * deleteAssociations tears down both. Serialization stores only the model; on read it rebuilds the
 * preference colors and reapplies the model.
 */
package de.calnelix.er.parts;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.components.EntityFigure;
import de.calnelix.er.components.FeedBackFigure;
import de.calnelix.er.editors.EntityRelationshipEditor;
import de.calnelix.er.editors.IErEditor;
import de.calnelix.er.models.ConnectionPartModel;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.parts.commands.EntityColorDto;
import de.calnelix.er.policies.ComponentErPartPolicy;
import de.calnelix.er.policies.ConnectionCreationPolicy;
import de.calnelix.er.policies.EntitySelectionErPartPolicy;
import de.calnelix.er.preferences.DefaultPreferences;
import de.calnelix.er.utils.ERResourceManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Defines the EntityErEditPart for handling functionality of an "Entity"
 * component on a diagram.
 * <p>
 * The Figure and Connection are added and removed to the Model depending on the
 * interactions with the view
 * </p>
 */
public class EntityErEditPart extends BaseErEditPart implements IPropertyChangeListener, Serializable
{
    /**
     * Created in createFigure around the entity figure and null before that, so setSelected,
     * applyModel and resizeToDefault need the figure to exist first.
     */
    private FeedBackFigure fFeedbackFigure = null;
    /**
     * Fallback color for when the model has no foreground color of its own; initialize replaces it
     * with the preference value, and applyModel overwrites it with any model color.
     */
    private Color fRGBEntityForegroundColor = DefaultPreferences.COLOR_ENTITY_FOREGROUND_VALUE;
    private Color fRGBEntityBackgroundColor = DefaultPreferences.COLOR_ENTITY_BACKGROUND_VALUE;

    public EntityErEditPart(EntityPartModel pModel)
    {
        super(pModel);
        // Runs after super so the preference colors replace the field defaults as soon as the part
        // exists.
        initialize();
    }
    
    /**
     * Reads the RGB carried by the DTO and requests a matching Color from ERResourceManager. It
     * stores that Color as the model's foreground and then applies the model.
     */
    public void setForegroundColor(EntityColorDto pEntityColorDto)
    {
        RGB selectRGB = pEntityColorDto.getBackgroundRGB();
        getEntityModel().setForeGroundColor(
                ERResourceManager.getInstance().requestColor(selectRGB.red, selectRGB.green, selectRGB.blue));
        // Required because update returns early unless the model is marked changed.
        getEntityModel().setChanged();
        update();
    }

    /**
     * Same flow as setForegroundColor, but it stores the Color as the model's background.
     */
    public void setColor(EntityColorDto pEntityColorDto)
    {
        RGB selectRGB = pEntityColorDto.getBackgroundRGB();
        getEntityModel().setBackGroundColor(
                ERResourceManager.getInstance().requestColor(selectRGB.red, selectRGB.green, selectRGB.blue));
        getEntityModel().setChanged();
        update();
    }

    /**
     * @see org.eclipse.gef.editparts.AbstractEditPart#activate()
     */
    public void activate()
    {
        super.activate();
        // The part listens only while active, and deactivate removes the listener before
        // super.deactivate so the store keeps no link to an inactive part.
        EntityRelationshipPlugin.getDefault().getPreferenceStore().addPropertyChangeListener(this);
    }

    /**
     * @see org.eclipse.gef.editparts.AbstractEditPart#deactivate()
     */
    public void deactivate()
    {
        EntityRelationshipPlugin.getDefault().getPreferenceStore().removePropertyChangeListener(this);
        super.deactivate();
    }

    /**
     * Reads both entity colors from the plugin preference store by key and swaps each RGB for a
     * Color from ERResourceManager. It is called from the constructor and again from readObject.
     */
    private void initialize()
    {
        IPreferenceStore store = EntityRelationshipPlugin.getDefault().getPreferenceStore();
        RGB selectRGB = PreferenceConverter.getColor(store, "Entity foreground color");
        fRGBEntityForegroundColor = ERResourceManager.getInstance().requestColor(selectRGB.red, selectRGB.green,
                selectRGB.blue);

        selectRGB = PreferenceConverter.getColor(store, "Entity background color");
        fRGBEntityBackgroundColor = ERResourceManager.getInstance().requestColor(selectRGB.red, selectRGB.green,
                selectRGB.blue);
    }

    public EntityPartModel getEntityModel()
    {
        return (EntityPartModel) getBaseModel();
    }

    /**
     * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
     */
    protected IFigure createFigure()
    {
        // Stays 1 when no zoom manager is reachable, and then the location and size keep their
        // model values.
        double zoom = 1;
        // Get the model's location
        Point location = getBaseModel().getLocation();

        // Instantiate the new figure
        EntityFigure NewFigure = new EntityFigure(getEntityModel().getEntityName());

        // Provide an initial Location and Size, corrected by the current zoom
        IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        IWorkbenchPage page = window.getActivePage();

        if (page != null)
        {
            IEditorPart editorPart = page.getActiveEditor();
            if ((editorPart instanceof EntityRelationshipEditor))
            {
                IErEditor currentEditor = ((EntityRelationshipEditor) editorPart).getCurrentEditor();
                if (currentEditor != null)
                {
                    ZoomManager manager = currentEditor.getZoomManager();
                    if (manager != null)
                    {
                        // Inverse of the current zoom: at 200% zoom the factor is 0.5, so a
                        // translated location of (100,60) becomes (50,30) and a model size of
                        // 120x80 becomes 60x40.
                        zoom = 1.0 / manager.getZoom();

                        // Converts the point from the viewport's parent coordinates before scaling
                        // it.
                        manager.getViewport().translateFromParent(location);
                        location.scale(zoom);
                    }
                }
            }
        }

        NewFigure.setLocation(location);
        // Writes the corrected location and size back into the model so that model and figure
        // agree from the start.
        getBaseModel().setLocation(location);
        // The model size is read as x/y and scaled by the same factor as the location.
        Dimension dimension = new Dimension(getBaseModel().getSize().x, getBaseModel().getSize().y).scale(zoom);
        NewFigure.setSize(dimension);
        getBaseModel().setSize(dimension.width, dimension.height);

        // The feedback figure must be built here because setSelected, applyModel and
        // resizeToDefault use it without a null check.
        fFeedbackFigure = new FeedBackFigure(NewFigure);

        return NewFigure;
    }

    /**
     * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createEditPolicies()
     */
    protected void createEditPolicies()
    {
        // Create and install EditPolicies for the EditPart
        installEditPolicy(EditPolicy.CONNECTION_ROLE, new ConnectionCreationPolicy());
        installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, new EntitySelectionErPartPolicy(this));
        installEditPolicy(EditPolicy.COMPONENT_ROLE, new ComponentErPartPolicy());
    }

    /**
     * @return The FeedbackFigure that is used to inform the user the connection creation is possible.
     */
    public Figure getFeedbackFigure()
    {
        return fFeedbackFigure;
    }

    /**
     * Set the class as selected.
     * 
     * @param pBoolean The flag that defines if it is selected.
     **/
    public void setSelected(boolean pBoolean)
    {
        // Refreshes first so the figure reflects the model, then shows or hides the feedback. The
        // flag then goes to every connection edit part: targets through
        // setTargetConnectionSelected and sources through setSourceConnectionSelected.
        refresh();
        // set the feedbackFigure as Visible
        fFeedbackFigure.setVisible(pBoolean);

        for (Iterator iterator = getTargetConnections().iterator(); iterator.hasNext();)
        {
            ConnectionErEditPart connection = (ConnectionErEditPart) iterator.next();
            connection.setTargetConnectionSelected(pBoolean);
        }
        for (Iterator iterator = getSourceConnections().iterator(); iterator.hasNext();)
        {
            ConnectionErEditPart connection = (ConnectionErEditPart) iterator.next();
            connection.setSourceConnectionSelected(pBoolean);
        }
    }

    /**
     * Applies the model to the figure if the model has changed.
     */
    public void update()
    {
        // Skips the work when nothing changed; setForegroundColor and setColor call setChanged
        // first so their edits get through.
        if (getEntityModel().hasChanged() == false)
        {
            return;
        }
        applyModel();
    }

    /**
     * Applies colors, then attributes, then size, then location, and updates the feedback figure
     * last so it sees the model's final size and location.
     */
    private void applyModel()
    {
        // Set the foregroundColor using the applied color or the default color.
        if (getEntityModel().getForeGroundColor() == null)
        {
            ((EntityFigure) this.getFigure()).setForegroundColor(fRGBEntityForegroundColor);
        }
        else
        {
            ((EntityFigure) this.getFigure()).setForegroundColor(getEntityModel().getForeGroundColor());
            // The model color also becomes the fallback, so if the model's color is later null,
            // this last color is used and not the preference color.
            fRGBEntityForegroundColor = getEntityModel().getForeGroundColor();
        }
        // Set the backgroundColor using the applied color or the default color.
        if (getEntityModel().getBackGroundColor() == null)
        {
            ((EntityFigure) this.getFigure()).setBackgroundColor(fRGBEntityBackgroundColor);
        }
        else
        {
            ((EntityFigure) this.getFigure()).setBackgroundColor(getEntityModel().getBackGroundColor());
            fRGBEntityBackgroundColor = getEntityModel().getBackGroundColor();
        }

        // Apply the model to the figure in order to update the attributes.
        ((EntityFigure) this.getFigure()).applyModel(getEntityModel());
        // Set the size of the figure.
        ((EntityFigure) this.getFigure()).resizeToDefault();
        // resizeToDefault computes the size, and it is copied into the model so the model tracks
        // the figure's real size.
        Dimension dimension = ((EntityFigure) this.getFigure()).getSize();
        getEntityModel().setSize(dimension.width, dimension.height);
        // Set the location of the figure.
        Point location = ((EntityFigure) this.getFigure()).getLocation();
        getEntityModel().setLocation(location);

        fFeedbackFigure.applyModel(getEntityModel());
    }

    public RootPanelErEditPart getRootErEditPart()
    {
        // The parent must be a RootPanelErEditPart; any other parent type throws
        // ClassCastException.
        return (RootPanelErEditPart) getParent();
    }

    /**
     * @see org.eclipse.gef.editparts.AbstractEditPart#getModelSourceConnections()
     */
    protected List getModelSourceConnections()
    {
        // Source connections are the model's parent associations and target connections are its
        // child associations; GEF builds the connection edit parts from these two lists.
        return getEntityModel().getParentAssociationList();
    }

    /**
     * @see org.eclipse.gef.editparts.AbstractEditPart#getModelTargetConnections()
     */
    protected List getModelTargetConnections()
    {
        return getEntityModel().getChildAssociationList();
    }

    /**
     * Performs the request
     * 
     * @param pRequest the request to perform
     **/
    public void performRequest(Request pRequest)
    {
        // Asks every installed policy that understands the request for a command and runs each
        // executable one on the viewer's command stack, so more than one policy can act on the
        // same request.
        EditPolicyIterator iterator = getEditPolicyIterator();
        while (iterator.hasNext())
        {
            EditPolicy editPolicy = iterator.next();

            if (editPolicy.understandsRequest(pRequest))
            {
                Command command = editPolicy.getCommand(pRequest);

                if ((command != null) && command.canExecute())
                {
                    getViewer().getEditDomain().getCommandStack().execute(command);
                }
            }
        }
    }

    /**
     * For each source connection, removes its edit part if one is registered and detaches the
     * model from the entity and the parent model. Target connections are handled the same way and
     * are also passed to the root part's removeAssociation. A final refresh brings the connection
     * edit parts back in line with the model.
     */
    public void deleteAssociations()
    {
        for (Iterator iterator = getModelSourceConnections().iterator(); iterator.hasNext();)
        {
            ConnectionPartModel connectionPartModel = (ConnectionPartModel) iterator.next();

            // The viewer registry maps the model to its edit part; if none is found, only the
            // model side is removed.
            ConnectionErEditPart connectionErEditPart = (ConnectionErEditPart) getViewer().getEditPartRegistry().get(
                    connectionPartModel);
            if (connectionErEditPart != null)
            {
                connectionErEditPart.removePart();
                connectionErEditPart.refresh();
            }

            getEntityModel().removeParentAssociation(connectionPartModel);
            getEntityModel().getParentModel().deleteConnectionPartModel(connectionPartModel);
        }

        for (Iterator iterator = getModelTargetConnections().iterator(); iterator.hasNext();)
        {
            ConnectionPartModel connectionPartModel = (ConnectionPartModel) iterator.next();
            getRootErEditPart().removeAssociation(connectionPartModel);

            ConnectionErEditPart connectionErEditPart = (ConnectionErEditPart) getViewer().getEditPartRegistry().get(
                    connectionPartModel);
            if (connectionErEditPart != null)
            {
                connectionErEditPart.removePart();
            }

            getEntityModel().removeChildAssociation(connectionPartModel);
            getEntityModel().getParentModel().deleteConnectionPartModel(connectionPartModel);
        }
        refresh();
    }

    /**
     * Only the model is written; the figure and the Color fields are not.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException
    {
        oos.writeObject(getModel());
    }

    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException
    {
        // Restores the model, then rebuilds the preference colors with initialize before
        // applyModel uses them as fallbacks.
        setModel(ois.readObject());
        initialize();
        applyModel();
    }

    public void resizeToDefault()
    {
        // The figure computes its default size, and the feedback figure and the model both take
        // that size.
        Dimension dimension = ((EntityFigure) this.getFigure()).resizeToDefault();
        fFeedbackFigure.setSize(dimension);
        getEntityModel().setSize(dimension.width, dimension.height);
        // Applies the model only if it is marked changed; the size has already been written either
        // way.
        update();
    }

    /**
     * @see org.eclipse.jface.util.IPropertyChangeListener#propertyChange(org.eclipse.jface.util.PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent pPropertyChangeEvent)
    {
        // The keys must match those read in initialize, and properties with any other key are
        // ignored. Only the fallback field is replaced here; the figure shows it the next time
        // applyModel runs with no model color.
        if ("Entity foreground color".equals(pPropertyChangeEvent.getProperty()))
        {
            IPreferenceStore store = EntityRelationshipPlugin.getDefault().getPreferenceStore();
            RGB selectRGB = PreferenceConverter.getColor(store, "Entity foreground color");
            fRGBEntityForegroundColor = ERResourceManager.getInstance().requestColor(selectRGB.red, selectRGB.green,
                    selectRGB.blue);
            // TODO : update the color of the current EntityErEditPart Entity, if there is no foreground color applied.
        }
        else if ("Entity background color".equals(pPropertyChangeEvent.getProperty()))
        {
            IPreferenceStore store = EntityRelationshipPlugin.getDefault().getPreferenceStore();
            RGB selectRGB = PreferenceConverter.getColor(store, "Entity background color");
            fRGBEntityBackgroundColor = ERResourceManager.getInstance().requestColor(selectRGB.red, selectRGB.green,
                    selectRGB.blue);
            // TODO : update the color of the current EntityErEditPart Entity, if there is no background color applied.
        }
    }

    /**
     * Refreshes the children before the visuals.
     * 
     * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#refreshVisuals()
     */
    protected void refreshVisuals()
    {
        refreshChildren();
        super.refreshVisuals();
    }
    
    /**
     * Makes the inherited protected refresh public so other classes can call it.
     */
    public void refeshSourceConnection()
    {
        super.refreshSourceConnections();
    }
    
    public void refreshTargetConnections()
    {
        super.refreshTargetConnections();
    }
}
