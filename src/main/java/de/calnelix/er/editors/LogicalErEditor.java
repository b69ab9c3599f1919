/*
 * A GEF graphical editor page that shows a ParentModel as an entity-relationship diagram with a
 * palette, zooming, a context menu and workbench save support. The constructor stores the model
 * and calls initialize, which sets up the palette and edit domain; the framework later configures
 * the viewer, sets the model as its contents, then builds the actions and context menu. Saving
 * serializes the model and page properties with Java object streams into the editor's workspace
 * file. Dirty state combines the command stack with a separate flag set by color changes. Bulk
 * updates and context merges run inside a progress dialog on the UI thread.
 */
package de.calnelix.er.editors;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.editors.properties.IEditorPageProperties;
import de.calnelix.er.editors.properties.PropertyFactory;
import de.calnelix.er.models.ChangeRecordModel;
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

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.palette.CombinedTemplateCreationEntry;
import org.eclipse.gef.palette.ConnectionCreationToolEntry;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.PaletteSeparator;
import org.eclipse.gef.palette.SelectionToolEntry;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.requests.ForwardedRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.tools.ConnectionCreationTool;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.gef.ui.actions.CopyTemplateAction;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.gef.ui.parts.GraphicalEditorWithPalette;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.SaveAsDialog;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Serializable so its model and page properties can be written and restored through the custom
 * writeObject/readObject pair below.
 */
public class LogicalErEditor extends GraphicalEditorWithPalette implements IErEditor, ERConstants, RequestConstants, Serializable {
	
	private static final long serialVersionUID = 1641499333138470882L;

	/**
	 * Diagram root; it becomes the viewer contents and is the key under which the root panel part
	 * is registered.
	 */
	private ParentModel fParentModel = null;

	private Action fColorAction = null;

	private Action fColorForegroundAction = null;

	private Action fDeleteAction = null;

	private Action fSizeToDefaultAction = null;

	private PaletteRoot fPaletteRoot = null;

	private IEditorPageProperties fEditorPageProperties = null;

	/**
	 * Records changes made outside the command stack, such as color edits; isDirty ORs it with the
	 * command stack's state.
	 */
	private boolean fSaveNeeded = false;

	/**
	 * Enclosing multipage editor, used to open the physical properties page and to report focus to
	 * the plugin.
	 */
	private EntityRelationshipEditor fEntityRelationshipEditor = null;
	
	public LogicalErEditor(EntityRelationshipEditor entityRelationshipEditor) {
		// Starts with a new, empty ParentModel.
		this(entityRelationshipEditor, new ParentModel());
	}
	
	public LogicalErEditor(EntityRelationshipEditor entityRelationshipEditor, ParentModel model) {
		fEntityRelationshipEditor = entityRelationshipEditor;
		fParentModel = model;

		// Runs at construction so the palette and edit domain exist before the workbench creates
		// controls.
		initialize();
	}

	/**
	 * Writes only the model and page properties, with no default field data; readObject must read
	 * them back in this same order.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeObject(fParentModel);
		out.writeObject(fEditorPageProperties);
	}

	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
		fParentModel = (ParentModel) in.readObject();
		fEditorPageProperties = (IEditorPageProperties) in.readObject();
		// Rebuilds the palette and edit domain after deserialization; the restored properties are
		// kept because initialize only creates them when null.
		initialize();
	}

	protected void initialize() {
		if (fEditorPageProperties == null) {
			// Only when no properties were restored; the factory supplies the properties whose
			// context string setContext and getContext use.
			fEditorPageProperties = PropertyFactory.getProperty("Logical");
		}
		fPaletteRoot = new PaletteRoot();
		fPaletteRoot.add(createControlGroup(fPaletteRoot));
		setEditDomain(new DefaultEditDomain(this));
	}

	protected PaletteRoot getPaletteRoot() {
		return fPaletteRoot;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.ui.parts.GraphicalEditorWithPalette#initializeGraphicalViewer()
	 */
	protected void initializeGraphicalViewer() {
		// The model is set first because makeActions and hookContextMenu act on a viewer that
		// already holds its edit parts.
		getGraphicalViewer().setContents(fParentModel);
		makeActions();
		// Must follow makeActions, since fillContextMenu adds the action fields and they would
		// still be null otherwise.
		hookContextMenu();
	}

	/**
	 * Wraps the given stream in an object output stream and writes the parent
	 * model followed by the editor page properties to it.
	 * 
	 * @throws IOException
	 */
	protected void createOutputStream(OutputStream os) throws IOException {
		ObjectOutputStream out = new ObjectOutputStream(os);
		writeObject(out);
		// Closing the object stream also closes the given stream; with a ByteArrayOutputStream
		// that is harmless, and its bytes stay readable through toByteArray afterwards.
		out.close();
	}

	public void doSave(IProgressMonitor monitor) {
		// Serializes to memory first, then replaces the file contents with force set and no local
		// history.
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			createOutputStream(out);
			
			((IFileEditorInput) getEditorInput()).getFile()
				.setContents(new ByteArrayInputStream(out.toByteArray()), true, false, monitor);
			
			out.close();
			
			// Reached only when the write succeeded, so a failed save leaves the editor dirty.
			markClean();			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Save the model in a file
	 */
	private boolean performSaveAs() {
		SaveAsDialog dialog = new SaveAsDialog(getSite().getWorkbenchWindow().getShell());
		dialog.setOriginalFile(((IFileEditorInput) getEditorInput()).getFile());
		dialog.open();
		IPath path = dialog.getResult();
		if (path == null) {
			return false;
		}
		// On a missing path or a cancelled dialog the method has already returned false; otherwise
		// the target is resolved as a workspace file.
		final IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
		// One-element array so the anonymous operation can report success back to this method.
		final boolean[] created = new boolean[1];
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			public void execute(final IProgressMonitor monitor) throws CoreException {
				try {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					createOutputStream(out);
					// IFile.create throws if the file already exists; that exception is logged
					// here and leaves created[0] false.
					file.create(new ByteArrayInputStream(out.toByteArray()), true, monitor);
					out.close();
					created[0] = true;
				} catch (Exception e) {
					Logger.error(this.getClass().getName(), e.toString(), e);
				}
			}
		};
		try {
			// Runs on the UI thread (fork false) and can be cancelled.
			new ProgressMonitorDialog(getSite().getWorkbenchWindow().getShell()).run(false, true, op);
			if (!created[0]) {
				return false;
			}
			// The editor is switched to the new file and marked clean only after the file was
			// written.
			setInput(new FileEditorInput(file));
			markClean();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}
	
	/**
	 * Resets both dirty sources: the command stack save point and the fSaveNeeded flag.
	 */
	private void markClean() {
		getCommandStack().markSaveLocation();
		fSaveNeeded = false;

	}

	public void doSaveAs() {
		performSaveAs();
	}

	public void gotoMarker(IMarker marker) {
		super.hookPaletteViewer();

		final CopyTemplateAction copy = (CopyTemplateAction) getActionRegistry().getAction(ActionFactory.COPY.getId());
		getPaletteViewer().addSelectionChangedListener(copy);

		getPaletteViewer().getContextMenu().addMenuListener(new IMenuListener() {

			public void menuAboutToShow(IMenuManager manager) {
				manager.appendToGroup(GEFActionConstants.GROUP_COPY, copy);
			}

		});

	}

	public boolean isDirty() {
		// The flag covers color changes and the command stack covers undoable edits, so either one
		// makes the editor dirty.
		if (fSaveNeeded || isSaveOnCloseNeeded()) {
			return true;
		}
		return false;
	}

	public boolean isSaveAsAllowed() {
		return true;
	}

	public boolean isSaveOnCloseNeeded() {
		return getCommandStack().isDirty();
	}

	/**
	 * Builds a palette with the selection tool as the default entry, then an association
	 * connection tool and an entity creation entry, each set apart by a locked separator.
	 */
	private PaletteContainer createControlGroup(PaletteRoot root) {
		PaletteGroup controlGroup = new PaletteGroup("Test Group");
		List<PaletteEntry> entries = new ArrayList<PaletteEntry>();

		SelectionToolEntry tool = new SelectionToolEntry();
		entries.add(tool);
		root.setDefaultEntry(tool);

		PaletteSeparator separator = new PaletteSeparator("1.sep");
		separator.setUserModificationPermission(PaletteEntry.PERMISSION_NO_MODIFICATION);
		entries.add(separator);

		ToolEntry association =
				new ConnectionCreationToolEntry("New association",
						"Creates a new association.",
						new SimpleFactory(ConnectionCreationTool.class),
						null,
						null
						);
		// Unloads the connection tool after one connection is made, so the palette falls back to
		// the default selection tool.
		association.setToolProperty(ConnectionCreationTool.PROPERTY_UNLOAD_WHEN_FINISHED, Boolean.TRUE);
		entries.add(association);

		separator = new PaletteSeparator("2.sep");
		separator.setUserModificationPermission(PaletteEntry.PERMISSION_NO_MODIFICATION);
		entries.add(separator);

		// The template object handed to creation requests is the string "Entity"; no icons are
		// given.
		entries.add(new CombinedTemplateCreationEntry(
				"New entity",
				"Creates a new entity.",
				"Entity",
				new SimpleFactory(CreationTool.class),
				null,
				null
				));

		controlGroup.addAll(entries);
		controlGroup.setUserModificationPermission(PaletteEntry.PERMISSION_FULL_MODIFICATION);
		controlGroup.setVisible(true);
		return controlGroup;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.ui.parts.GraphicalEditorWithPalette#initializePaletteViewer()
	 */
	@Override
	protected void initializePaletteViewer() {
		super.initializePaletteViewer();
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.gef.ui.parts.GraphicalEditorWithPalette#configureGraphicalViewer()
	 */
	@Override
	protected void configureGraphicalViewer() {
		// Replaces the standard root with a RootPart whose zoom manager offers fit-all, fit-width
		// and fit-height next to the contributor's fixed levels.
		super.configureGraphicalViewer();
		ScrollingGraphicalViewer viewer = (ScrollingGraphicalViewer) getGraphicalViewer();
		RootPart editPart = new RootPart();
		List<String> zoomContr = new ArrayList<String>(3);
		zoomContr.add(ZoomManager.FIT_ALL);
		zoomContr.add(ZoomManager.FIT_WIDTH);
		zoomContr.add(ZoomManager.FIT_HEIGHT);
		editPart.getZoomManager().setZoomLevelContributions(zoomContr);
		editPart.getZoomManager().setZoomLevels(EntityRelationshipEditorContributor.ZOOM_LEVELS);

		viewer.setRootEditPart(editPart);
		// The factory turns model objects into their edit parts as the viewer fills in contents.
		viewer.setEditPartFactory(new ErGraphicalPartFactory());

	}

	private void hookContextMenu() {
		MenuManager menuMgr = new MenuManager("#PopupMenu");
		// The menu is emptied before each showing, so fillContextMenu rebuilds it from the current
		// selection each time.
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager mgr) {
				fillContextMenu(mgr);
			}
		});
		menuMgr.createContextMenu(((ScrollingGraphicalViewer) getGraphicalViewer()).getControl());
		((ScrollingGraphicalViewer) getGraphicalViewer()).setContextMenu(menuMgr);
	}
	
	private void fillContextMenu(IMenuManager menuMgr) {
		// With nothing selected the menu stays empty.
		if ((getGraphicalViewer().getSelectedEditParts().size() > 0)) {
			menuMgr.add(fColorForegroundAction);
			menuMgr.add(fColorAction);
			menuMgr.add(fDeleteAction);
			menuMgr.add(new Separator());
			menuMgr.add(fSizeToDefaultAction);
		}
	}

	private void makeActions() {

		fColorForegroundAction = new Action() {
			@Override
			public void run() {
				executeColorForegroundAction();
			}
		};
		fColorForegroundAction.setText("Set foreground color");
		fColorForegroundAction.setToolTipText("Set foregroundcolor for selected parts.");
		fColorForegroundAction.setImageDescriptor(
				EntityRelationshipPlugin.getDefault().getImageDescriptor("icons/color_4.png") //$NON-NLS-1$
		);

		fColorAction = new Action() {
			@Override
			public void run() {
				executeColorAction();
			}
		};
		fColorAction.setText("Set background color");
		fColorAction.setToolTipText("Set backgroundcolor for selected parts.");
		fColorAction.setImageDescriptor(EntityRelationshipPlugin.getDefault().getImageDescriptor("icons/color_4.png"));

		fDeleteAction = new Action() {
			@Override
			public void run() {
				executeDeleteAction();
			}
		};
		fDeleteAction.setText("Delete selection");
		fDeleteAction.setToolTipText("Delete selected part(s)");
		fDeleteAction.setImageDescriptor(
				PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(
						ISharedImages.IMG_TOOL_DELETE
						)
				);
		fSizeToDefaultAction = new Action() {
			@Override
			public void run() {
				sizeToDefaultAction();
			}
		};
		fSizeToDefaultAction.setText("Default size");
		fSizeToDefaultAction.setToolTipText("Resize selected part(s) to default");
		fSizeToDefaultAction.setImageDescriptor(
				PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(
						ISharedImages.IMG_TOOL_DELETE
						)
				);

	}
	
	protected void sizeToDefaultAction() {
		// Works on a snapshot of the selection, so handling a request cannot change the list being
		// looped over.
		ArrayList<EditPart> copy = new ArrayList<EditPart>(getGraphicalViewer().getSelectedEditParts() );
		if (copy.size() > 0) {
			for (EditPart ep : copy) {
				// The receiving edit part handles the custom request type "REQ_SIZETODEFAULT" in
				// its performRequest.
				ep.performRequest(new ForwardedRequest("REQ_SIZETODEFAULT", ep));
			}
		}
	}
	
	protected void executeColorAction() {
		ArrayList<EditPart> copy = new ArrayList<EditPart>(getGraphicalViewer().getSelectedEditParts() );
		// The color process gets its own copy of the selection and applies the chosen color to
		// those parts.
		new DelegatedColorProcess(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), copy).setColor();
		copy = null;
		// Color changes do not pass through the command stack, so the editor is marked dirty
		// through the flag instead.
		setDirty();
	}
	
	protected void executeColorForegroundAction() {
		ArrayList<EditPart> copy = new ArrayList<EditPart>(getGraphicalViewer().getSelectedEditParts() );
		new DelegatedColorProcess(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), copy).setColorForeground();
		copy = null;
		setDirty();
	}
	
	protected void executeDeleteAction() {
		MessageBox dialog =
				new MessageBox(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
				SWT.OK | SWT.CANCEL);
		dialog.setText("Deleting selected parts");
		dialog.setMessage("Do you want do delete the selected parts including affected associations?");
		// Parts are deleted only after OK; Cancel leaves the diagram unchanged.
		if (dialog.open() == SWT.OK) {
			
			// Snapshot of the selection, because deleting parts changes the viewer's selection
			// while the loop runs.
			ArrayList<EditPart> copy = new ArrayList<EditPart>(getGraphicalViewer().getSelectedEditParts());
			for (EditPart ep : copy) {
				ep.performRequest(new ForwardedRequest("delete", ep));
			}

		}
	}

	/* (non-Javadoc)
	 * @see de.calnelix.er.editors.IErEditor#updateAllEditParts(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void updateAllEditParts(IProgressMonitor monitor) {
		// Refreshes the root first so the registry holds parts for the current model before it is
		// walked.
		getGraphicalViewer().getRootEditPart().refresh();
		@SuppressWarnings("unchecked")
		Map<ChangeRecordModel, EditPart> map = getGraphicalViewer().getEditPartRegistry();
		Iterator<?> iter = map.keySet().iterator();

		if (monitor != null) {
			// Total work is entities plus connections, one unit per part updated; for example 3
			// entities and 2 connections give 5 units. Other registry entries, such as the root
			// panel, add no work.
			monitor.beginTask("Updating view...", fParentModel.getEntities().size() + fParentModel.getConnectionPartModels().size());
		}
		while (iter.hasNext()) {
			EditPart ep = map.get(iter.next());
			if (ep instanceof EntityErEditPart) {
				if (monitor != null) {
					monitor.subTask("Entity " + ((EntityErEditPart) ep).getEntityModel().getEntityName());
				}
				((EntityErEditPart) ep).update();
				((EntityErEditPart) ep).refresh();
				if (monitor != null) {
					monitor.worked(1);
				}
			} else if (ep instanceof ConnectionErEditPart) {
				if (monitor != null) {
					monitor.subTask("Reference " + ((ConnectionErEditPart) ep).getConnectionPartModel().getName());
				}
				((ConnectionErEditPart) ep).update();
				((ConnectionErEditPart) ep).refresh();
				if (monitor != null) {
					monitor.worked(1);
				}
			}
		}
		// A second refresh shows the parts' updated state at the root level.
		getGraphicalViewer().getRootEditPart().refresh();

		if (monitor != null) {
			monitor.done();
		}
	}

	public void updateAllEditParts() {
		// Runs the monitor-based update above inside a progress dialog.
		UpdateEditPartsRunnable updateControlRunnable = new UpdateEditPartsRunnable(this);
		RunnableWithProgressWrapper wrapper = new RunnableWithProgressWrapper(updateControlRunnable);
		ProgressMonitorDialog progInfo = new ProgressMonitorDialog(getSite().getShell());
		progInfo.setOpenOnRun(true);
		try {
			// fork false keeps the run on the UI thread, which widget updates require; the run
			// cannot be cancelled.
			progInfo.run(false, false, wrapper);
			progInfo.close();
		} catch (Exception e) {
			Logger.error(this.getClass().getName(), e.toString(), e);
		}
		
	}

	@Override
	protected void setInput(IEditorInput input) {
		super.setInput(input);
	}

	public void createPhysicalEditorPart(IEditorPageProperties editorPageProperties) {
		// Gives the enclosing editor an input wrapping this page's model, so the physical page
		// works on the same ParentModel.
		this.fEntityRelationshipEditor.createPhysicalPropertiesPage(editorPageProperties, new PhysicalPropertiesEditorInput(fParentModel));
	}

	public void setContext() {
		// Merges the model against the context string from the page properties, using the same
		// non-forking progress dialog pattern as updateAllEditParts.
		MergeRunnable mergeRunnable = new MergeRunnable(fParentModel, fEditorPageProperties.getContext());
		RunnableWithProgressWrapper wrapper = new RunnableWithProgressWrapper(mergeRunnable);
		ProgressMonitorDialog progInfo = new ProgressMonitorDialog(getSite().getShell());
		progInfo.setOpenOnRun(true);
		try {
			progInfo.run(false, false, wrapper);
			progInfo.close();
		} catch (Exception e) {
			Logger.error(this.getClass().getName(), e.toString(), e);
		}

	}

	public void showInEditor(ChangeRecordModel crModel) {
		@SuppressWarnings("unchecked")
		Map<ChangeRecordModel, EditPart> map = getGraphicalViewer().getEditPartRegistry();
		Object ep = map.get(crModel);
		if (ep != null) {
			getGraphicalViewer().reveal((EditPart) ep);
			getGraphicalViewer().setSelection(new StructuredSelection(ep));
		} else {
			// A model with no edit part clears the selection instead of keeping a stale one.
			getGraphicalViewer().deselectAll();
		}	
	}
	
	public void resizeEditPartToDefault(ChangeRecordModel crModel) {
		@SuppressWarnings("unchecked")
		Map<ChangeRecordModel, EditPart> map = getGraphicalViewer().getEditPartRegistry();
		Object ep = map.get(crModel);
		if (ep instanceof EntityErEditPart) {
			((EntityErEditPart) ep).resizeToDefault();
		} else if (ep  instanceof ConnectionErEditPart) {
			((ConnectionErEditPart) ep).update();
			((ConnectionErEditPart) ep).refresh();
			// For a connection, the connection is refreshed and the entity its model names as
			// child is also resized to default.
			Object cep = map.get(((ConnectionErEditPart) ep).getConnectionPartModel().getChildEntityPartModel());	
			if (cep instanceof EntityErEditPart) {
				((EntityErEditPart) cep).resizeToDefault();
			}
		}	
	}
	
	/**
	 * @return the model
	 */
	public ParentModel getParentModel() {
		return fParentModel;
	}

	public void notifyNewEditPart() {
		( (RootPanelErEditPart) getGraphicalViewer().getEditPartRegistry().get(fParentModel) ).refresh();

	}
	
	@Override
	public Object getAdapter( Class type ) {
		// Lets workbench zoom contributions reach this page's zoom manager.
		if ( type == ZoomManager.class ) {
			return getZoomManager();
		}
		return super.getAdapter( type );
	}
	
	public ZoomManager getZoomManager() {
		return ((RootPart) getGraphicalViewer().getRootEditPart()).getZoomManager();
	}

	public void registerAction( IAction action ) {
		// Skips registration when an action with the same id is already present, so repeated calls
		// do not duplicate it.
		if ( getActionRegistry().getAction( action.getId() ) == null ) {
			getActionRegistry().registerAction( action );
		}
	}

	public void unregisterAction( IAction action ) {
		// Removes the action only when one with its id is registered.
		if ( getActionRegistry().getAction( action.getId() ) != null ) {
			getActionRegistry().removeAction( action );
		}
	}
	
	public String getContext() {
		return fEditorPageProperties.getContext();
	}

	public IEditorPageProperties getEditorPageProperties() {
		return this.fEditorPageProperties;
	}

	public void setClean() {
		markClean();
	}

	public void setDirty() {
		this.fSaveNeeded = true;
		// Firing PROP_DIRTY makes the workbench ask isDirty again and update the dirty marker.
		firePropertyChange(IEditorPart.PROP_DIRTY);
	}
	
	@Override
	public void setFocus() {
		super.setFocus();
		// Tells the plugin which multipage editor currently has focus.
		EntityRelationshipPlugin.getDefault().setFocusedMultipageEditor(fEntityRelationshipEditor);
	}

	public ChangeRecordModel getSelectedModel() {
		ChangeRecordModel result = null;
		ISelection selection = getGraphicalViewer().getSelection();
		if (selection != null && !selection.isEmpty()) {
			IStructuredSelection structured = (IStructuredSelection) selection;
			// Only a single selection yields a model; an empty or multiple selection, or an
			// unrecognized part type, returns null.
			if (structured.size() == 1) {
				Object model = null;
				Object base = structured.getFirstElement();
				if (base instanceof RootPanelErEditPart) {
					model = ((RootPanelErEditPart) base).getModel();
				} else if (base instanceof EntityErEditPart) {
					model = ((EntityErEditPart) base).getModel();
				} else if (base instanceof ConnectionErEditPart) {
					model = ((ConnectionErEditPart) base).getModel();
				}
				// Returns the model only when it is a ChangeRecordModel.
				if (model != null && model instanceof ChangeRecordModel) {
					result = (ChangeRecordModel) model;
				}
			}
		}
		return result;
	}

	public IFigure getFigure() {
		// Returns the diagram figure held in the zoom manager's viewport, not the viewport itself.
		return ( ( RootPart) getGraphicalViewer().getRootEditPart() ).getZoomManager().getViewport().getContents();
	}

	public void setEntityRelationshipEditor(
			EntityRelationshipEditor entityRelationshipEditor) {
		this.fEntityRelationshipEditor = entityRelationshipEditor;
		
	}

}
