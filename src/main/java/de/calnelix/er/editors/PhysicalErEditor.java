/*
 * A GEF graphical editor page that shows a ParentModel taken from a PhysicalPropertiesEditorInput.
 * It lets the user recolor selected parts from a context menu, and it refreshes or merges its edit
 * parts behind a progress dialog. setInput must run before initializeGraphicalViewer, because the
 * viewer contents are the model captured there. Dirty state combines the command stack with the
 * fSaveNeeded flag: setDirty sets the flag, and the save methods or setClean clear it.
 * Serialization keeps only the page properties and the model, so after reading, the owning
 * multipage editor is null until setEntityRelationshipEditor is called.
 */
package de.calnelix.er.editors;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.editors.menucommands.ERMAction;
import de.calnelix.er.editors.properties.IEditorPageProperties;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.ConnectionPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.parts.ConnectionErEditPart;
import de.calnelix.er.parts.EntityErEditPart;
import de.calnelix.er.parts.RootPanelErEditPart;
import de.calnelix.er.parts.RootPart;
import de.calnelix.er.runnables.MergeRunnable;
import de.calnelix.er.runnables.RunnableWithProgressWrapper;
import de.calnelix.er.runnables.UpdateEditPartsRunnable;
import de.calnelix.er.utils.ERConstants;
import de.calnelix.er.utils.Logger;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.ui.parts.GraphicalEditor;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;

public class PhysicalErEditor extends GraphicalEditor implements IErEditor, ERConstants, Serializable {

	private static final long serialVersionUID = -4235665838444561664L;
	private ParentModel fParentModel = null;
	private Action fColorAction = null;
	private Action fColorForegroundAction = null;
	private IEditorPageProperties fEditorPageProperties = null;
	private EntityRelationshipEditor fEntityRelationshipEditor = null;
	/**
	 * Dirty flag for changes made outside the command stack; isSaveOnCloseNeeded ORs it with the
	 * command stack's own dirty state.
	 */
	private boolean fSaveNeeded = false;

	public PhysicalErEditor(EntityRelationshipEditor entityRelationshipEditor,
			IEditorPageProperties editorPageProperties) {
		super();
		this.fEntityRelationshipEditor = entityRelationshipEditor;
		this.fEditorPageProperties = editorPageProperties;

		// Creates the edit domain; readObject calls the same method, so deserialized instances
		// also get one.
		initialize();
	}

	/**
	 * Writes only the page properties and then the parent model, and readObject must read them in
	 * that same order; the actions and the owning editor are not stored.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeObject(this.fEditorPageProperties);
		out.writeObject(this.fParentModel);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		this.fEditorPageProperties = (IEditorPageProperties) in.readObject();
		this.fParentModel = (ParentModel) in.readObject();

		// The edit domain is not serialized, so it is rebuilt here and fSaveNeeded starts out
		// false again.
		initialize();
	}

	private void initialize() {
		DefaultEditDomain editDomain = new DefaultEditDomain(this);
		this.setEditDomain(editDomain);

		this.fSaveNeeded = false;
	}

	protected void initializeGraphicalViewer() {
		// fParentModel comes from setInput; if the input was not a PhysicalPropertiesEditorInput,
		// it is still null at this point.
		getGraphicalViewer().setContents(fParentModel);

		// The actions must exist before the menu is hooked, because fillContextMenu adds these
		// action fields by reference.
		makeActions();
		hookContextMenu();
	}

	private void fillContextMenu(IMenuManager menu) {
		// Both color actions appear only when at least one edit part is selected; an empty
		// selection gives an empty menu.
		int menuItems = getGraphicalViewer().getSelectedEditParts().size();
		if (menuItems > 0) {
			menu.add(fColorForegroundAction);
			menu.add(fColorAction);
		}
	}

	private void hookContextMenu() {
		MenuManager contextMenu = new MenuManager("#PopupMenu");
		// The menu is cleared each time it opens, so fillContextMenu rebuilds it from the current
		// selection.
		contextMenu.setRemoveAllWhenShown(true);
		contextMenu.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager mgr) {
				fillContextMenu(mgr);
			}
		});
		contextMenu.createContextMenu(((ScrollingGraphicalViewer) this.getGraphicalViewer()).getControl());
		((ScrollingGraphicalViewer) this.getGraphicalViewer()).setContextMenu(contextMenu);
	}

	protected void executeColorAction() {
		// Copies the selected edit parts, so the color process works on a snapshot and later
		// selection changes do not affect it.
		ArrayList<Object> parts = new ArrayList<Object>(getGraphicalViewer().getSelectedEditParts());
		DelegatedColorProcess colorProcess = new DelegatedColorProcess(this.getEditorSite().getShell(), parts);
		colorProcess.setColor();
		parts = null;
		// The page is marked dirty after every call, through fSaveNeeded rather than the command
		// stack.
		setDirty();
	}

	protected void executeColorForegroundAction() {
		ArrayList<Object> parts = new ArrayList<Object>(getGraphicalViewer().getSelectedEditParts());
		DelegatedColorProcess colorProcess = new DelegatedColorProcess(this.getEditorSite().getShell(), parts);
		colorProcess.setColorForeground();
		parts = null;
		setDirty();
	}

	protected void configureGraphicalViewer() {
		super.configureGraphicalViewer();

		ScrollingGraphicalViewer viewer = (ScrollingGraphicalViewer) getGraphicalViewer();
		RootPart rootPart = new RootPart();

		// The fit-all, fit-width and fit-height entries are offered alongside the numeric zoom
		// levels taken from the contributor.
		List<String> zoomContributions = new ArrayList<String>(3);
		zoomContributions.add(ZoomManager.FIT_ALL);
		zoomContributions.add(ZoomManager.FIT_WIDTH);
		zoomContributions.add(ZoomManager.FIT_HEIGHT);

		rootPart.getZoomManager().setZoomLevelContributions(zoomContributions);
		rootPart.getZoomManager().setZoomLevels(EntityRelationshipEditorContributor.ZOOM_LEVELS);
		// getZoomManager and getFigure cast the root edit part to RootPart, which holds because of
		// this line.
		viewer.setRootEditPart(rootPart);
		viewer.setEditPartFactory(new ErGraphicalPartFactory());
	}

	private void makeActions() {
		fColorAction = new Action() {
			public void run() {
				executeColorAction();
			}
		};
		fColorAction.setText("Set background color");
		fColorAction.setToolTipText("Set background color for selected parts.");
		fColorAction.setImageDescriptor(EntityRelationshipPlugin.getDefault().getImageDescriptor(
				"icons/color_4.png"));

		fColorForegroundAction = new Action() {
			public void run() {
				executeColorForegroundAction();
			}
		};
		fColorForegroundAction.setText("Set foreground color");
		fColorForegroundAction.setToolTipText("Set foreground color for selected parts.");
		fColorForegroundAction.setImageDescriptor(EntityRelationshipPlugin.getDefault().getImageDescriptor(
				"icons/color_4.png"));
		
	}

	/**
	 * Only clears fSaveNeeded and writes nothing; because the command stack save location is left
	 * unchanged, isDirty can stay true after executed commands.
	 */
	public void doSaveAs() {
		fSaveNeeded = false;
	}

	/**
	 * Same as doSaveAs: clears the flag only, so unsaved commands still keep the page dirty.
	 */
	public void doSave(IProgressMonitor monitor) {
		fSaveNeeded = false;
	}

	public void gotoMarker(IMarker arg0) {
	}

	public boolean isDirty() {
		return isSaveOnCloseNeeded();
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	/**
	 * True if either source is set; for example, after a color change followed by setClean, both
	 * are false and this returns false.
	 */
	public boolean isSaveOnCloseNeeded() {
		return getCommandStack().isDirty() || fSaveNeeded;
	}

	protected void setInput(IEditorInput input) {
		super.setInput(input);

		// Inputs of any other type leave fParentModel unchanged.
		if (input instanceof PhysicalPropertiesEditorInput)
			this.fParentModel = (ParentModel) ((PhysicalPropertiesEditorInput) input).getAdapter(ParentModel.class);
	}

	/**
	 * Runs the update in a modal progress dialog that is not forked and cannot be canceled, so it
	 * executes on the UI thread; exceptions are logged, not rethrown.
	 */
	public void updateAllEditParts() {
		UpdateEditPartsRunnable runnable = new UpdateEditPartsRunnable(this);
		RunnableWithProgressWrapper iRunnableWithProgress = new RunnableWithProgressWrapper(runnable);

		ProgressMonitorDialog progressMonitorDialog = new ProgressMonitorDialog(getSite().getShell());
		progressMonitorDialog.setOpenOnRun(true);

		try {
			progressMonitorDialog.run(false, false, iRunnableWithProgress);
			progressMonitorDialog.close();
		} catch (Exception e) {
			Logger.error(this.getClass().getName(), e.toString(), e);
		}
	}

	public void updateAllEditParts(IProgressMonitor monitor) {
		getGraphicalViewer().getRootEditPart().refresh();
		// Iterates over a copy of the registry keys, but each part is looked up again in the live
		// registry; a key removed during refresh yields null and is skipped.
		HashMap map = new HashMap(getGraphicalViewer().getEditPartRegistry());
		Iterator it = map.keySet().iterator();

		// Total work equals the entity count plus the connection model count; every monitor call
		// is guarded, so a null monitor is allowed.
		if (monitor != null)
			monitor.beginTask("Updating view...", fParentModel.getEntities().size()
					+ fParentModel.getConnectionPartModels().size());

		// Declared outside the try block so the catch block can name the part that failed.
		Object o = null;

		try {
			while (it.hasNext()) {
				o = getGraphicalViewer().getEditPartRegistry().get(it.next());

				// Parts that are neither entities nor connections are skipped and do not count as
				// work.
				if (o instanceof EntityErEditPart) {
					EntityErEditPart ep = (EntityErEditPart) o;

					if (monitor != null)
						monitor.subTask("Entity " + ep.getEntityModel().getEntityName());
					ep.update();
					ep.refresh();

					if (monitor != null)
						monitor.worked(1);
				} else if (o instanceof ConnectionErEditPart) {
					ConnectionErEditPart cep = (ConnectionErEditPart) o;

					if (monitor != null)
						monitor.subTask("Reference " + cep.getConnectionPartModel().getName());

					cep.update();
					cep.refresh();

					if (monitor != null)
						monitor.worked(1);
				}
			}
			getGraphicalViewer().getRootEditPart().refresh();
			getGraphicalViewer().getRootEditPart().getContents().refresh();
		} catch (Exception e) {
			String partName = "n.a.";
			if (o instanceof EntityErEditPart) {
				partName = ((EntityErEditPart) o).getEntityModel().getName();
			} else if (o instanceof ConnectionErEditPart) {
				partName = ((ConnectionPartModel) ((ConnectionErEditPart) o).getModel()).getName();
			}
			Logger.error(this.getClass().getName(), "Part [" + partName + "] caused the error: " + e.toString(), e);
		}

		if (monitor != null)
			monitor.done();
	}

	public void setContext() {
		// Merges the model with the page's context inside a progress dialog; the contents and root
		// are refreshed afterwards even if the merge threw.
		MergeRunnable runnable = new MergeRunnable(this.fParentModel, this.fEditorPageProperties.getContext());
		RunnableWithProgressWrapper iRunnableWithProgress = new RunnableWithProgressWrapper(runnable);

		ProgressMonitorDialog progressMonitorDialog = new ProgressMonitorDialog(getSite().getShell());
		progressMonitorDialog.setOpenOnRun(true);

		try {
			progressMonitorDialog.run(false, false, iRunnableWithProgress);
			progressMonitorDialog.close();
		} catch (Exception e) {
			Logger.error(this.getClass().getName(), e.toString(), e);
		}
		getGraphicalViewer().getRootEditPart().getContents().refresh();
		getGraphicalViewer().getRootEditPart().refresh();
	}

	public void showInEditor(ChangeRecordModel model) {
		if (model != null) {
			// Registry keys are model objects; a model without an edit part in this viewer is
			// ignored.
			Object o = getGraphicalViewer().getEditPartRegistry().get(model);
			if (o != null) {
				getGraphicalViewer().reveal((EditPart) o);
				getGraphicalViewer().setSelection(
						new StructuredSelection(getGraphicalViewer().getEditPartRegistry().get(model)));
			}
		}
	}

	public void resizeEditPartToDefault(ChangeRecordModel model) {
		// Entities go back to their default size, while connections are only updated and
		// refreshed; a null or unregistered model does nothing.
		Object o = getGraphicalViewer().getEditPartRegistry().get(model);
		if (o instanceof EntityErEditPart) {
			((EntityErEditPart) o).resizeToDefault();
		} else if (o instanceof ConnectionErEditPart) {
			((ConnectionErEditPart) o).update();
			((ConnectionErEditPart) o).refresh();
		}
	}

	public ParentModel getParentModel() {
		return fParentModel;
	}

	public ZoomManager getZoomManager() {
		// Returns null until the graphical viewer has been created.
		if (getGraphicalViewer() != null) {
			return ((RootPart) getGraphicalViewer().getRootEditPart()).getZoomManager();
		}
		return null;
	}

	public void registerAction(ERMAction action) {
		// Skips registration when an action with the same id already exists, so the first one
		// registered wins.
		if (getActionRegistry().getAction(action.getId()) == null) {
			getActionRegistry().registerAction(action);
		}
	}

	public void unregisterAction(IAction action) {
		if (getActionRegistry().getAction(action.getId()) != null) {
			getActionRegistry().removeAction(action);
		}
	}

	public Object getAdapter(Class adapter) {
		if (adapter == ZoomManager.class)
			return getZoomManager();
		return super.getAdapter(adapter);
	}

	public String getContext() {
		return getEditorPageProperties().getContext();
	}

	public IEditorPageProperties getEditorPageProperties() {
		return this.fEditorPageProperties;
	}

	private void markClean() {
		// Unlike doSave, this also marks the command stack save location, so isDirty becomes
		// false; no property change is fired.
		getCommandStack().markSaveLocation();
		fSaveNeeded = false;
	}

	public void setClean() {
		markClean();
	}

	public void setDirty() {
		fSaveNeeded = true;
		// Fires PROP_DIRTY so the workbench updates the dirty indicator of the page.
		firePropertyChange(IEditorPart.PROP_DIRTY);
	}

	public void setFocus() {
		super.setFocus();

		// Tells the plugin which multipage editor is active; after deserialization this value
		// stays null until the editor is set again.
		EntityRelationshipPlugin.getDefault().setFocusedMultipageEditor(fEntityRelationshipEditor);
	}

	/**
	 * Returns a model only for a single selected root panel, entity or connection part whose model
	 * is a ChangeRecordModel; empty or multiple selections return null.
	 */
	public ChangeRecordModel getSelectedModel() {
		ChangeRecordModel ret = null;
		ISelection selection = this.getGraphicalViewer().getSelection();
		if (selection != null && !selection.isEmpty()) {
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			if (structuredSelection.size() == 1) {
				Object model = null;
				Object selectionItem = structuredSelection.getFirstElement();
				if (selectionItem instanceof RootPanelErEditPart) {
					model = ((RootPanelErEditPart) selectionItem).getModel();
				} else if (selectionItem instanceof EntityErEditPart) {
					model = ((EntityErEditPart) selectionItem).getModel();
				} else if (selectionItem instanceof ConnectionErEditPart) {
					model = ((ConnectionErEditPart) selectionItem).getModel();
				}
				if (model != null && model instanceof ChangeRecordModel) {
					ret = (ChangeRecordModel) model;
				}
			}
		}
		return ret;
	}

	public IFigure getFigure() {
		// The scalable figure from the zoom manager, i.e. the zoomed diagram layer.
		return ((RootPart) getGraphicalViewer().getRootEditPart()).getZoomManager().getScalableFigure();
	}

	public void setEntityRelationshipEditor(EntityRelationshipEditor entityRelationshipEditor) {
		this.fEntityRelationshipEditor = entityRelationshipEditor;
	}

}
