/*
 * A GEF connection edit part that draws an association between two entity edit parts as a
 * Manhattan-routed polyline. It pairs that line with a hidden, thicker feedback polyline on the
 * same anchors, used as a selection highlight. Three label models (association name, child
 * cardinality, parent cardinality) are its model children, and applyModel fills them from the
 * ConnectionPartModel. Display flags and colors are loaded from the plugin preference store by
 * initialize, then kept current by propertyChange while the part is registered as a listener
 * between activate and deactivate. The selection methods set figure visibility and feedback color
 * for the connection and its label children. removePart detaches the association from the root
 * part and from both entity models.
 */
package de.calnelix.er.parts;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.models.ConnectionPartModel;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.LabelModel;
import de.calnelix.er.parts.routers.ManhattanRouterClone;
import de.calnelix.er.policies.ConnectionSelectionErPartPolicy;
import de.calnelix.er.policies.DeletionErEditPartPolicy;
import de.calnelix.er.preferences.DefaultPreferences;
import de.calnelix.er.utils.ERConstants;
import de.calnelix.er.utils.ERResourceManager;
import de.calnelix.er.utils.Logger;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;

public class ConnectionErEditPart extends AbstractConnectionEditPart implements IPropertyChangeListener, ERConstants, Serializable
{

	public static final Color SELECTED_DEFAULT_COLOR = ERResourceManager.getInstance().requestColor(255, 0, 0);

	/**
	 * Anchors are built in setSource and setTarget around the entity figures and shared by the
	 * main and feedback polylines. They stay null until a parent and that end are both set, and
	 * removePart clears them.
	 */
	private ChopboxAnchor fSourceAnchor = null;

	private ChopboxAnchor fTargetAnchor = null;

	/**
	 * Set by the constructor or by readObject; getModelChildren returns these three label models
	 * in a fixed order.
	 */
	private LabelModel fConnectionLabelModel = null;

	private LabelModel fChildLabelModel = null;

	private LabelModel fParentLabelModel = null;

	/**
	 * Created in createFigure, so it exists only after getFigure has been called once. removePart
	 * sets it back to null.
	 */
	private PolylineConnection fFeedBackFigure = null;
	
	/**
	 * These three flags and the four colors below are overwritten by initialize and then updated
	 * by propertyChange.
	 */
	private boolean fShowConnections = true;
	
	private boolean fShowSelectedConnections = true;
	
	private boolean fShowSelectedConnectionsColored = true;
	
	private Color fRGBUnselected = DefaultPreferences.COLOR_CONNECTION_UNSELECTED_VALUE;
	
	private Color fRGBSelected = DefaultPreferences.COLOR_CONNECTION_SELECTED_VALUE;
	
	private Color fRGBParent = DefaultPreferences.COLOR_CONNECTION_PARENT_VALUE;
	
	private Color fRGBChild = DefaultPreferences.COLOR_CONNECTION_CHILD_VALUE;


	public ConnectionErEditPart(ConnectionPartModel connectionPart)
	{
		setModel(connectionPart);
		// Each label model is built from the identifier provider's label counter and its own type
		// code. Only the association-name label gets its text here; the cardinality labels get
		// theirs in applyModel.
		this.fConnectionLabelModel = new LabelModel(connectionPart.getParentModel().getUniqueIdentifierProvider().getLabelCounter(), 4);
		this.fConnectionLabelModel.setName(connectionPart.getAssociation().getName());

		this.fChildLabelModel = new LabelModel(connectionPart.getParentModel().getUniqueIdentifierProvider().getLabelCounter(), 3);

		this.fParentLabelModel = new LabelModel(connectionPart.getParentModel().getUniqueIdentifierProvider().getLabelCounter(), 2);
		// initialize runs before applyModel, so the preference values are loaded before any label
		// is refreshed.
		this.initialize();
		this.applyModel(connectionPart);
	}

	private void initialize()
	{
		// Reads the three visibility flags and converts each of the four RGB preferences to a
		// Color through the shared ERResourceManager.
		IPreferenceStore preferenceStore = EntityRelationshipPlugin.getDefault().getPreferenceStore();
		this.fShowConnections = preferenceStore.getBoolean("Show connections");
		this.fShowSelectedConnections = preferenceStore.getBoolean("Show connections of selected entities");
		this.fShowSelectedConnectionsColored = preferenceStore.getBoolean("Show connections of selected entities colored");
		RGB rgb = PreferenceConverter.getColor(preferenceStore, "Unselected connection color");
		fRGBUnselected = ERResourceManager.getInstance().requestColor(rgb.red, rgb.green, rgb.blue);
		rgb = PreferenceConverter.getColor(preferenceStore, "Selected connection color");
		fRGBSelected = ERResourceManager.getInstance().requestColor(rgb.red, rgb.green, rgb.blue);
		rgb = PreferenceConverter.getColor(preferenceStore, "Connection color to parent");
		fRGBParent = ERResourceManager.getInstance().requestColor(rgb.red, rgb.green, rgb.blue);
		rgb = PreferenceConverter.getColor(preferenceStore, "Connection color to child");
		fRGBChild = ERResourceManager.getInstance().requestColor(rgb.red, rgb.green, rgb.blue);
	}

	@Override
	protected void createEditPolicies()
	{
		this.installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, new ConnectionSelectionErPartPolicy());
		this.installEditPolicy(EditPolicy.COMPONENT_ROLE, new DeletionErEditPartPolicy());

	}

	@Override
	protected IFigure createFigure()
	{
		// This uses the connection part model's own name. applyModel later sets the same label
		// from the association's name instead.
		this.fConnectionLabelModel.setName(this.getConnectionPartModel().getName());
		PolylineConnection c = new PolylineConnection();
		// Each polyline gets its own router over the same connection model, so the line and its
		// highlight are routed the same way.
		c.setConnectionRouter(new ManhattanRouterClone(getConnectionPartModel()));
		c.setForegroundColor(this.fRGBUnselected);

		// The feedback line starts hidden, in the selected color and three pixels wide; the
		// selection methods make it visible.
		this.fFeedBackFigure = new PolylineConnection();
		this.fFeedBackFigure.setVisible(false);
		this.fFeedBackFigure.setConnectionRouter(new ManhattanRouterClone(getConnectionPartModel()));
		this.fFeedBackFigure.setForegroundColor(this.fRGBSelected);
		this.fFeedBackFigure.setLineWidth(3);
		return c;
	}

	@Override
	public void activate()
	{

		Logger.debug(this.getClass().getName(), "Activating ConnectionEditPart for " + getConnectionPartModel().getName());

		super.activate();
		// The listener is registered only while the part is active; deactivate removes it before
		// clearing the selection.
		EntityRelationshipPlugin.getDefault().getPreferenceStore().addPropertyChangeListener(this);
	}

	@Override
	public void deactivate()
	{
		Logger.debug(this.getClass().getName(), "Deactivating ConnectionEditPart for " + getConnectionPartModel().getName());
		EntityRelationshipPlugin.getDefault().getPreferenceStore().removePropertyChangeListener(this);
		setSelected(false);
		super.deactivate();
	}

	@Override
	public void setSource(EditPart editPart)
	{
		super.setSource(editPart);

		// Anchors are made only when this part has a parent and the end is non-null. The cast
		// assumes every end is an EntityErEditPart.
		if (getParent() != null && editPart != null)
		{
			this.fSourceAnchor = new ChopboxAnchor(((EntityErEditPart) editPart).getFigure());
			((PolylineConnection) getFigure()).setSourceAnchor(this.fSourceAnchor);
			// The getFigure call on the line above creates fFeedBackFigure on first use, so it
			// must come before this line.
			this.fFeedBackFigure.setSourceAnchor(this.fSourceAnchor);
		}
	}

	@Override
	public void setTarget(EditPart editPart)
	{
		super.setTarget(editPart);

		if (getParent() != null && editPart != null)
		{
			this.fTargetAnchor = new ChopboxAnchor(((EntityErEditPart) editPart).getFigure());
			((PolylineConnection) getFigure()).setTargetAnchor(this.fTargetAnchor);
			this.fFeedBackFigure.setTargetAnchor(this.fTargetAnchor);
		}
	}

	@Override
	protected ConnectionAnchor getSourceConnectionAnchor()
	{
		return this.fSourceAnchor;
	}

	@Override
	protected ConnectionAnchor getTargetConnectionAnchor()
	{
		return this.fTargetAnchor;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected List getModelChildren()
	{
		// A new list is built on each call, in a fixed order: association name, child cardinality,
		// parent cardinality.
		ArrayList children = new ArrayList();

		children.add(this.fConnectionLabelModel);
		children.add(this.fChildLabelModel);
		children.add(this.fParentLabelModel);

		return children;
	}

	public IFigure getFeedBackFigure()
	{
		return this.fFeedBackFigure;
	}

	/**
	 * Highlight for a connection whose entity is selected, drawn in the parent color. For example,
	 * with "Show connections" off, "Show connections of selected entities" on and selected true,
	 * the line and its feedback show in the parent color; with selected false, both are hidden.
	 * When the colored preference is off, the selected color is used instead.
	 */
	public void setTargetConnectionSelected(boolean selected)
	{
		// Does nothing while detached from a parent, for instance after removePart.
		if(this.getParent() == null)
		{
			return;
		}
		getFigure().setVisible(this.fShowConnections || selected);
		this.getFeedBackFigure().setVisible(this.fShowSelectedConnections && selected);

		Color rgb = this.fRGBSelected;
		if(this.fShowSelectedConnectionsColored)
		{
			rgb = this.fRGBParent;
		}

		// The color is set and the figure invalidated only when the color really changes, which
		// avoids needless repaints.
		if(!rgb.equals(this.getFeedBackFigure().getForegroundColor()))
		{
			this.getFeedBackFigure().setForegroundColor(rgb);
			this.getFeedBackFigure().invalidate();
		}

		LabelErEditPart labelPart = null;
		for (Iterator iterator = getChildren().iterator(); iterator.hasNext();)
		{
			// Every child edit part is assumed to be a LabelErEditPart; each label's feedback
			// follows the same color and visibility as the line.
			labelPart = (LabelErEditPart) iterator.next();
			if(!rgb.equals(labelPart.getFeedbackFigure().getForegroundColor()))
			{
				labelPart.getFeedbackFigure().setForegroundColor(rgb);
				labelPart.getFeedbackFigure().invalidate();
			}
			labelPart.getFeedbackFigure().setVisible(this.fShowSelectedConnections && selected);
		}

	}

	/**
	 * Same as setTargetConnectionSelected, but uses the child color when colored highlighting is
	 * on.
	 */
	public void setSourceConnectionSelected(boolean selected)
	{
		if(this.getParent() == null)
		{
			return;
		}
		getFigure().setVisible(this.fShowConnections || selected);
		this.getFeedBackFigure().setVisible(this.fShowSelectedConnections && selected);

		Color rgb = this.fRGBSelected;
		if(this.fShowSelectedConnectionsColored)
		{
			rgb = this.fRGBChild;
		}

		if(!rgb.equals(this.getFeedBackFigure().getForegroundColor()))
		{
			this.getFeedBackFigure().setForegroundColor(rgb);
			this.getFeedBackFigure().invalidate();
		}

		LabelErEditPart labelPart = null;
		for (Iterator iterator = getChildren().iterator(); iterator.hasNext();)
		{
			labelPart = (LabelErEditPart) iterator.next();
			if(!rgb.equals(labelPart.getFeedbackFigure().getForegroundColor()))
			{
				labelPart.getFeedbackFigure().setForegroundColor(rgb);
				labelPart.getFeedbackFigure().invalidate();
			}
			labelPart.getFeedbackFigure().setVisible(this.fShowSelectedConnections && selected);
		}

	}

	/**
	 * Direct selection of the connection ignores both selected-entity preferences: the feedback
	 * shows whenever it is selected, always in the selected color. Unlike the two methods above,
	 * there is no parent check.
	 */
	public void setSelected(boolean selected)
	{
		Color rgb = this.fRGBSelected;
		getFigure().setVisible(this.fShowConnections || selected);
		this.getFeedBackFigure().setVisible(selected);
		if(!rgb.equals(this.getFeedBackFigure().getForegroundColor()))
		{
			this.getFeedBackFigure().setForegroundColor(rgb);
			this.getFeedBackFigure().invalidate();
		}
		LabelErEditPart labelPart = null;
		for (Iterator iterator = getChildren().iterator(); iterator.hasNext();)
		{
			labelPart = (LabelErEditPart) iterator.next();
			if(!rgb.equals(labelPart.getFeedbackFigure().getForegroundColor()))
			{
				labelPart.getFeedbackFigure().setForegroundColor(rgb);
				labelPart.getFeedbackFigure().invalidate();
			}
			labelPart.getFeedbackFigure().setVisible(selected);
		}

	}

	public void showSelection()
	{
		this.setSelected(true);
	}

	public void hideSelection()
	{
		this.setSelected(false);
	}

	public RootPanelErEditPart getRootErEditPart()
	{
		// Assumes the parent is a RootPart whose contents is a RootPanelErEditPart.
		return (RootPanelErEditPart) ((RootPart) getParent()).getContents();
	}

	private void applyModel(ConnectionPartModel connectionPart)
	{

		this.fConnectionLabelModel.setName(connectionPart.getAssociation().getName());

		// Each cardinality label is updated only when that end's entity part model exists;
		// otherwise it keeps its previous text.
		EntityPartModel entityPartModel = connectionPart.getAssociation().getParentModel().getParentEntityPartModel();
		if(entityPartModel != null)
		{
			String cardinality = entityPartModel.getParentCardinalityAsString(connectionPart);
			this.fParentLabelModel.setName(cardinality);
		}

		entityPartModel = connectionPart.getAssociation().getChildModel().getChildEntityPartModel();
		if(entityPartModel != null)
		{
			String cardinality = entityPartModel.getChildCardinalityAsString(connectionPart);
			this.fChildLabelModel.setName(cardinality);
		}
		// Label edit parts that do not exist yet are skipped; they pick up the label model names
		// when they are created.
		this.refreshLables();
	}

	private void refreshLables()
	{
		LabelErEditPart labelPart = null;
		for (Iterator iterator = getChildren().iterator(); iterator.hasNext();)
		{
			labelPart = (LabelErEditPart) iterator.next();
			labelPart.refreshVisuals();
		}
	}

	/**
	 * Reads the current model again into the label models and refreshes the existing label edit
	 * parts.
	 */
	public void update()
	{
		applyModel((ConnectionPartModel) getModel());
	}

	@Override
	public void performRequest(Request request)
	{
		// Every edit policy that understands the request adds its own command, and each executable
		// one runs separately on the command stack. Commands that are null or cannot execute are
		// skipped.
		EditPolicyIterator i = getEditPolicyIterator();
		while (i.hasNext())
		{
			EditPolicy ep = i.next();
			if(ep.understandsRequest(request))
			{
				Command cmd = ep.getCommand(request);
				if(cmd != null && cmd.canExecute())
				{
					this.getViewer().getEditDomain().getCommandStack().execute(cmd);
				}
			}
		}
	}

	/**
	 * Order matters here. The part is deselected and deactivated first, which removes the
	 * preference listener. Next the association is removed from the root part, then from the
	 * parent entity, whose edit part refreshes its source connections, and then from the child
	 * entity, whose edit part refreshes its target connections. Only after that are the anchors
	 * and the feedback figure dropped.
	 */
	public void removePart()
	{
		final ConnectionPartModel connModel = (ConnectionPartModel) getModel();
		setSelected(false);
		setFocus(false);
		deactivate();

		this.getRootErEditPart().removeAssociation(connModel);

		EntityPartModel parentPartModel = connModel.getParentEntityPartModel();
		parentPartModel.removeParentAssociation(connModel);
		// The entity's edit part is found through the viewer's registry by its model; if the
		// result is not an EntityErEditPart, no refresh is done.
		Object part = getViewer().getEditPartRegistry().get(parentPartModel);
		if(part instanceof EntityErEditPart)
		{
			((EntityErEditPart) part).refeshSourceConnection();
		}

		EntityPartModel childModel = connModel.getChildEntityPartModel();
		childModel.removeChildAssociation(connModel);
		part = getViewer().getEditPartRegistry().get(childModel);
		if(part instanceof EntityErEditPart)
		{
			((EntityErEditPart) part).refreshTargetConnections();
		}

		refresh();

		this.fSourceAnchor = null;
		this.fTargetAnchor = null;

		this.fFeedBackFigure.removeAll();
		this.fFeedBackFigure.erase();
		this.fFeedBackFigure = null;
	}

	/**
	 * Writes the child, connection and parent label models, then the source and target edit parts.
	 * readObject must read them back in exactly this order. The connection model itself is not
	 * written.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException
	{
		out.writeObject(fChildLabelModel);
		out.writeObject(fConnectionLabelModel);
		out.writeObject(fParentLabelModel);
		out.writeObject(this.getSource());
		out.writeObject(this.getTarget());
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		fChildLabelModel = (LabelModel) in.readObject();
		fConnectionLabelModel = (LabelModel) in.readObject();
		fParentLabelModel = (LabelModel) in.readObject();
		// initialize reloads the preference flags and colors before the ends are restored.
		// setSource and setTarget still build anchors only if a parent is already set.
		this.initialize();
		this.setSource((EditPart) in.readObject());
		this.setTarget((EditPart) in.readObject());
	}

	public ConnectionPartModel getConnectionPartModel()
	{
		return (ConnectionPartModel) super.getModel();
	}

	public Connection getConnectionFigure()
	{
		return super.getConnectionFigure();
	}

    /**
     * The "Show connections" preference is applied when the figure is first created, so later
     * fetches keep the visibility set by selection.
     */
    @Override
    public IFigure getFigure()
    {
        // The protected figure field is read before super.getFigure() creates and caches the
        // figure, which is how a first call is detected.
        boolean firstAccess = this.figure == null;
        IFigure figure = super.getFigure();
        if (firstAccess)
        {
            figure.setVisible(this.fShowConnections);
        }
        return figure;
    }
    
	public void propertyChange(PropertyChangeEvent event)
    {
	    if("Show connections".equals(event.getProperty()))
	    {
	        this.fShowConnections = EntityRelationshipPlugin.getDefault().getPreferenceStore().getBoolean(
	                "Show connections");
	        // Only "Show connections" is applied at once to an existing figure. The other two
	        // flags take effect on the next selection call.
	        if (this.figure != null)
	        {
	            this.figure.setVisible(this.fShowConnections);
	        }
	    }
	    else if("Show connections of selected entities".equals(event.getProperty()))
        {
	        this.fShowSelectedConnections = EntityRelationshipPlugin.getDefault().getPreferenceStore().getBoolean(
	                "Show connections of selected entities");
	    }
	    else if("Show connections of selected entities colored".equals(event.getProperty()))
	    {
	        this.fShowSelectedConnectionsColored = EntityRelationshipPlugin.getDefault().getPreferenceStore().getBoolean(
	                "Show connections of selected entities colored");
	    }
	    else if("Unselected connection color".equals(event.getProperty()))
	    {
	        RGB rgb = PreferenceConverter.getColor(EntityRelationshipPlugin.getDefault().getPreferenceStore(), 
	                "Unselected connection color");
	        // The unselected color is read only in createFigure, so an existing line keeps its old
	        // color. The selected, parent and child colors take effect on the next selection call.
	        this.fRGBUnselected = ERResourceManager.getInstance().requestColor(rgb.red, rgb.green, rgb.blue);
	    }
        else if("Selected connection color".equals(event.getProperty()))
        {
            RGB rgb = PreferenceConverter.getColor(EntityRelationshipPlugin.getDefault().getPreferenceStore(), 
                    "Selected connection color");
            this.fRGBSelected = ERResourceManager.getInstance().requestColor(rgb.red, rgb.green, rgb.blue);
        }
        else if("Connection color to parent".equals(event.getProperty()))
        {
            RGB rgb = PreferenceConverter.getColor(EntityRelationshipPlugin.getDefault().getPreferenceStore(), 
                    "Connection color to parent");
            this.fRGBParent = ERResourceManager.getInstance().requestColor(rgb.red, rgb.green, rgb.blue);
        }
        else if("Connection color to child".equals(event.getProperty()))
        {
            RGB rgb = PreferenceConverter.getColor(EntityRelationshipPlugin.getDefault().getPreferenceStore(), 
                    "Connection color to child");
            this.fRGBChild = ERResourceManager.getInstance().requestColor(rgb.red, rgb.green, rgb.blue);
        }
    }

	@Override
	protected void refreshVisuals()
	{
		// The children are refreshed first, so the label edit parts match getModelChildren before
		// the superclass refreshes the connection visuals.
		this.refreshChildren();
		super.refreshVisuals();
	}
}
