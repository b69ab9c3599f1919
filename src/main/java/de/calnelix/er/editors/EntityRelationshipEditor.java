package de.calnelix.er.editors;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.editors.properties.GenericEditorPageProperty;
import de.calnelix.er.editors.properties.IEditorPageProperties;
import de.calnelix.er.editors.properties.PropertyFactory;
import de.calnelix.er.models.ChangeRecordModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.utils.ERConstants;
import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.Logger;
import de.calnelix.er.utils.UniqueIdentifierProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.SaveAsDialog;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.MultiPageEditorPart;

/**
 * The current EntityRelationship is a multi page editor. Every page displays a
 * specific view onto data that are kept in one data model, where each view is
 * responsible to allow the user to update pieces of this model. The first page
 * shows the logical model.
 */
public class EntityRelationshipEditor extends MultiPageEditorPart implements ERConstants {

	/**
	 * the the page index for editing and displaying logical model
	 * information.
	 */
	private static final int DEFAULT_PAGE = 0;

	/**
	 * default title shown in the title bar
	 */
	private static final String DEFAULT_TITLE = "Entity Relationship Modelling Tool";

	/**
	 * the page editors being managed by this Entity Relationship editor
	 */
	private IndexedMap fPageEditors = new IndexedMap();

	private int fCurrentPageIndex = 0;

	/**
	 * Restore the page editors and the current page index.
	 *
	 * @param in the object input stream to read from
	 */
	private void readObject(ObjectInputStream in) {

		try {
			this.fPageEditors = (IndexedMap) in.readObject();
			this.fCurrentPageIndex = in.readInt();
		} catch (Exception e) {
			Logger.error(getClass().getName(), e.toString(), e);
		}

	}

	/**
	 * Store the page editors and the current page index.
	 *
	 * @param out the object output stream to write into
	 */
	private void writeObject(ObjectOutputStream out) {

		try {
			out.writeObject(this.fPageEditors);
			out.writeInt(this.fCurrentPageIndex);
		} catch (Exception e) {
			Logger.error(getClass().getName(), e.toString(), e);
			throw new RuntimeException(e);
		}

	}

	public void dispose() {

		fPageEditors.clear();
		fPageEditors = null;

		EntityRelationshipPlugin.getDefault().clearEntityRelationshipEditor();

		EntityRelationshipSelectionHandler.getInstance().removeEntityTableView();
		EntityRelationshipSelectionHandler.getInstance().removeEntityTreeView();
		EntityRelationshipSelectionHandler.getInstance().removeEntitiesTreeView();
		EntityRelationshipSelectionHandler.getInstance().removeEditorSelectionListener(this);

		super.dispose();

	}

	/**
	 * Open the default page, used for logical model for the first time.
	 */
	private void createDefaultPage(IEditorInput input, ParentModel parentModel) {

		try {

			IErEditor logicalErEditor;
			if (parentModel == null) {
				logicalErEditor = new LogicalErEditor(this);
			} else {
				logicalErEditor = new LogicalErEditor(this, parentModel);
			}
			logicalErEditor.setDirty();

			customizeDefaultPage(input, logicalErEditor);

			setPartName(input.getName());

		} catch (Exception e) {
			MessageDialog.openError(getEditorSite().getShell(), "Error", e.toString());
		}

	}

	/**
	 * Add the given editor as the default page and register it.
	 */
	private void customizeDefaultPage(IEditorInput input, IErEditor erEditor) throws PartInitException {

		addPage((IEditorPart) erEditor, input);
		setPageText(DEFAULT_PAGE, erEditor.getEditorPageProperties().getContextName());
		setPartName(this.DEFAULT_TITLE);

		this.fPageEditors.put(new Integer(EntityRelationshipEditor.DEFAULT_PAGE), erEditor);

	}

	/**
	 * Find the page editor showing the given context.
	 *
	 * @param context the context to look for
	 * @return the matching editor, or null if there is none
	 */
	private IEditorPart getEditor(String context) {

		ArrayList keys = this.fPageEditors.orderedKeys();
		Iterator keysIt = keys.iterator();

		while (keysIt.hasNext()) {

			Integer key = (Integer) keysIt.next();
			Object o = this.fPageEditors.get(key);
			if (o instanceof LogicalErEditor) {
				if (context.equals(((LogicalErEditor) o).getContext())) {
					return (IEditorPart) o;
				}
			} else if (o instanceof PhysicalErEditor) {
				if (context.equals(((PhysicalErEditor) o).getContext())) {
					return (IEditorPart) o;
				}
			} else {
				Logger.error(getClass().getName(), "Internal error: editor '" + o.toString() + "' not found.");

			}
		}

		return null;

	}

	/**
	 * Open a new page for different physical properties.
	 */
	public void createPhysicalPropertiesPage(IEditorPageProperties erEditorPageProperties, IEditorInput input) {

		try {

			IEditorPart erEditor = getEditor(erEditorPageProperties.getContext());

			if (erEditor == null) {

				// create contained editor
				erEditor = new PhysicalErEditor(this, erEditorPageProperties);
				addPage(erEditor, input);

				// make context name known in the page tab
				setPageText(getPageCount() - 1, erEditorPageProperties.getContextName());

				// add the editor to the collection
				fPageEditors.put(new Integer(this.fPageEditors.size()), erEditor);

				// make the page active immediately
				setActivePage(getPageCount() - 1);

			}

		} catch (Exception e) {
			MessageDialog.openError(getEditorSite().getShell(), "Error", e.toString());
		}

	}

	/**
	 * Remove the one selected editor together with its context.
	 */
	public void removeSelectedEditor() {

		IErEditor erEditor = this.getCurrentEditor();
		if (erEditor != null) {

			// remove from parent model as well
			String context = erEditor.getContext();

			// remember the page index of the editor to be removed
			int selectedPageIndex = this.fCurrentPageIndex;

			// redirect to the default page
			this.setActivePage(0);

			// remove from model
			erEditor.getParentModel().removeContext(context);

			// remove editor from view
			removePage(selectedPageIndex);

			// finally remove editor and key the remaining editors by their page index again
			fPageEditors.remove(selectedPageIndex);
			IndexedMap pageEditors = new IndexedMap();
			for (Object pageEditor : fPageEditors.orderedValues()) {
				pageEditors.put(new Integer(pageEditors.size()), pageEditor);
			}
			fPageEditors = pageEditors;

		}

	}

	/**
	 * Create pages for the multi page editor. If there is a previous saved
	 * model, create an editor for each saved context. If there is none, offer
	 * the default page.
	 */
	protected void createPages() {

		try {

			EntityRelationshipPlugin.getDefault().setEntityRelationshipEditor(this);

			final IEditorInput input = getEditorInput();

			if (!loadSavedEditors(input)) {
				// if nothing has been restored, there are no
				// previously created
				// editors, so provide a default one
				createDefaultPage(input, null);
			} else {
				// add loaded editors as pages
				Iterator pagesIt = this.fPageEditors.orderedKeys().iterator();
				while (pagesIt.hasNext()) {

					Integer key = (Integer) pagesIt.next();
					IEditorPart erEditor = (IEditorPart) this.fPageEditors.get(key);

					((IErEditor) erEditor).setEntityRelationshipEditor(this);
					addPage(erEditor, input);

					// make context name known in the page tab
					setPageText(key.intValue(), ((IErEditor) erEditor).getEditorPageProperties().getContextName());

				}
			}

			// update page titles

			// a) displayed in the outer editor
			Iterator pagesIt = this.fPageEditors.orderedKeys().iterator();
			while (pagesIt.hasNext()) {

				Integer key = (Integer) pagesIt.next();
				IErEditor erEditor = (IErEditor) this.fPageEditors.get(key);
				setPageText(key.intValue(), erEditor.getEditorPageProperties().getContextName());

				// refresh all visual parts of each page
				erEditor.updateAllEditParts();

			}
			setPartName(input.getName());

			setActivePage(this.fCurrentPageIndex);

			// now editors are collected, initialize all
			setupProjectDirectory();

			createSelectionHandler();

		} catch (Exception e) {
			Logger.error(getClass().getName(), e.toString(), e);
		}

	}

	/**
	 * Get the name of the current executing file.
	 *
	 * @return the name of the current file
	 */
	public String getFileName() {
		return ((IFileEditorInput) getEditorInput()).getFile().getName();
	}

	/**
	 * Get the name of the current executing project.
	 *
	 * @return the name of the current project
	 */
	public String getProjectName() {
		return ((IFileEditorInput) getEditorInput()).getFile().getFullPath().segment(0);
	}

	/**
	 * Yield the path for the current executing project.
	 *
	 * @return the path to this project
	 */
	public IPath getProjectPath() {

		return EntityRelationshipPlugin.getDefault().getStateLocation().append(new StringBuilder(String.valueOf('/')).append(getProjectName()).toString());

	}

	/**
	 * Set up the project directory
	 */
	private void setupProjectDirectory() {

		try {
			File projectPath = getProjectPath().toFile();
			if (!projectPath.exists()) {
				projectPath.mkdir();
			}
		} catch (Exception e) {
			Logger.error(getClass().getName(), e.toString(), e);
		}

	}

	/**
	 * Read a saved Entity Relationship Editor file and restore the page
	 * editors, if there is one.
	 *
	 * @return true, if saved editors were found
	 */
	private boolean loadSavedEditors(IEditorInput input) {

		boolean result = false;

		if (input instanceof FileEditorInput) {
			// check for previously created editors to set up page
			final IFile file = ((IFileEditorInput) input).getFile();
			try {
				InputStream inputStream = file.getContents(false);
				ObjectInputStream in = new ObjectInputStream(inputStream);
				in.setObjectInputFilter(ObjectInputFilter.Config.createFilter(SERIALIZED_MODEL_CLASSES));
				readObject(in);
				in.close();

				if (this.fPageEditors.size() > 0) {
					result = true;
				}
			} catch (Exception e) {

				// this is okay, may be a freshly opened,
				// unsaved document
				Logger.warn(getClass().getName(), e.toString() + " indicates an invalid (unsaved) ERE file.");
			}
		}

		return result;

	}

	/**
	 * Register this editor with the selection handler and start it.
	 */
	private void createSelectionHandler() {

		try {

			EntityRelationshipSelectionHandler.getInstance().addEditorSelectionListener(this);
			EntityRelationshipSelectionHandler.getInstance().startup();

		} catch (Exception e) {
			Logger.error(getClass().getName(), e.toString(), e);
		}

	}

	/**
	 * Save the multi-page editor's document into its file.
	 */
	public void doSave(IProgressMonitor monitor) {

		// get the file
		final IFile file = ((IFileEditorInput) getEditorInput()).getFile();

		performSave(file, monitor);

	}

	/**
	 * Save the multi-page editor's document.
	 */
	public void doSaveAs() {

		performSaveAs();
		setInput(getEditor(0).getEditorInput());

	}

	/**
	 * Show the default page for any marker.
	 */
	public void gotoMarker(IMarker marker) {

		setActivePage(0);

	}

	/**
	 * Only cascade initialization to sub-editors, if it is a file editor input.
	 */
	public void init(IEditorSite site, IEditorInput editorInput) throws PartInitException {

		if (!(editorInput instanceof FileEditorInput)) {
			throw new PartInitException("Invalid Input: Must be IFileEditorInput");
		}

		super.init(site, editorInput);

	}

	public boolean isSaveAsAllowed() {

		return false;

	}

	/**
	 * Switch to next page and activate corresponding content which is related
	 * to this pane only.
	 */
	protected void pageChange(int newPageIndex) {

		// notify page editor
		IErEditor pageEditor = null;
		try {

			ArrayList keys = this.fPageEditors.orderedKeys();
			Iterator keysIt = keys.iterator();
			while (keysIt.hasNext()) {

				Integer key = (Integer) keysIt.next();
				pageEditor = (IErEditor) this.fPageEditors.get(key);
				if (key.intValue() == newPageIndex) {

					// change the editor view
					pageEditor.setContext();
					pageEditor.updateAllEditParts();
					break;

				}
			}
		} catch (Exception e) {
			Logger.error(getClass().getName(), e.toString(), e);
		}

		// save current page view index
		this.fCurrentPageIndex = newPageIndex;

		if (pageEditor != null) {
			ChangeRecordModel model = pageEditor.getSelectedModel();
			if (model != null) {
				EntityRelationshipSelectionHandler.getInstance().showInEditor(model);
				EntityRelationshipSelectionHandler.getInstance().propagateModelChanged();
			}
		}

		super.pageChange(newPageIndex);

	}

	/**
	 * Show an arbitrary entity item in the corresponding editor
	 *
	 * @param entity the model element to display
	 */
	public void showInEditor(ChangeRecordModel entity) {

		Integer key = new Integer(this.fCurrentPageIndex);
		if (this.fPageEditors.containsKey(key)) {

			// update view in current page; model is already
			// set up and transmitted
			IErEditor currentEditor = (IErEditor) this.fPageEditors.get(key);
			currentEditor.showInEditor(entity);

		}

	}

	/**
	 * Update view in current page; model is already set up
	 */
	public void updateCurrentEditor() {

		Integer key = new Integer(this.fCurrentPageIndex);
		if (this.fPageEditors.containsKey(key)) {

			// update view in current page; model is already
			// set up and transmitted
			IErEditor currentEditor = (IErEditor) this.fPageEditors.get(key);
			currentEditor.updateAllEditParts(null);

		}

	}

	/**
	 * Return the editor referenced by the current page.
	 *
	 * @return the active editor
	 */
	public IErEditor getCurrentEditor() {

		return (IErEditor) this.fPageEditors.get(new Integer(this.fCurrentPageIndex));

	}

	/**
	 * Resize an arbitrary entity item in the corresponding editor back to its
	 * default size
	 *
	 * @param entity the model element to display
	 */
	public void resizeEditPartToDefault(ChangeRecordModel entity) {

		Integer key = new Integer(fCurrentPageIndex);
		if (fPageEditors.containsKey(key)) {

			// update view in current page; model is already
			// set up and transmitted
			((IErEditor) fPageEditors.get(key)).resizeEditPartToDefault(entity);

		}

	}

	/**
	 * Return the default editor part which handles visualization of logical
	 * properties
	 *
	 * @return the logical properties editor
	 */
	public IEditorPart getDefaultEditorPart() {

		return (IEditorPart) this.fPageEditors.get(new Integer(this.DEFAULT_PAGE));

	}

	/*
	 * @see IAdaptable.getAdapter(Class)
	 */
	public Object getAdapter(Class type) {

		if (type == ZoomManager.class && getActiveEditor() != null) {
			return getActiveEditor().getAdapter(type);
		}
		return super.getAdapter(type);

	}

	/**
	 * Serialize the state of this editor into the given stream.
	 *
	 * @param outputStream the stream to write into
	 */
	private void createOutputStream(OutputStream outputStream) throws IOException {

		// write it out for next time
		ObjectOutputStream out = new ObjectOutputStream(outputStream);
		writeObject(out);
		out.close();

	}

	/**
	 * Create a dialog that lets the user select a new file name to avoid
	 * overriding original content
	 *
	 * @return true if the save operation was performed
	 */
	private boolean performSaveAs() {

		final IEditorInput input = getEditorInput();
		final SaveAsDialog dialog = new SaveAsDialog(getSite().getWorkbenchWindow().getShell());
		dialog.setOriginalFile(((IFileEditorInput) input).getFile());

		// create a dialog that lets the user select a new file name
		dialog.open();
		IPath result = dialog.getResult();

		if (result == null) {
			return false;
		}

		// save into the chosen file
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IFile file = workspace.getRoot().getFile(result);
		performSaveWithProgress(file);
		return true;

	}

	/**
	 * Dump current editor state into according file
	 *
	 * @param file
	 * @param monitor
	 */
	private void performSave(IFile file, IProgressMonitor monitor) {

		ByteArrayOutputStream out = null;
		try {

			out = new ByteArrayOutputStream();
			createOutputStream(out);
			ByteArrayInputStream inputStream = new ByteArrayInputStream(out.toByteArray());
			if (!file.exists()) {
				file.create(inputStream, true, monitor);
			} else {
				file.setContents(inputStream, true, true, monitor);
			}

			setEditorsClean();
			firePropertyChange(PROP_DIRTY);

		} catch (Exception e) {
			Logger.error(getClass().getName(), e.toString(), e);

		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {

				}
			}
		}

	}

	/**
	 * Mark all pages as clean
	 */
	private void setEditorsClean() {

		for (int c = 0; c < this.fPageEditors.size(); c++) {

			((IErEditor) this.fPageEditors.get(c)).setClean();

		}

	}

	/**
	 * Save into the given file inside a progress dialog and switch the editor
	 * input to that file.
	 */
	private void performSaveWithProgress(final IFile file) {

		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {

			public void execute(IProgressMonitor monitor) throws CoreException {

				performSave(file, monitor);

			}
		};

		try {

			new ProgressMonitorDialog(getSite().getWorkbenchWindow().getShell()).run(false, true, op);

			// switch the editor input to the new file
			setInput(new FileEditorInput(file));

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Previous model has been restored, propagate the change to all pages
	 * without exception
	 */
	public void restoreModel(ParentModel parentModel, UniqueIdentifierProvider identifierProvider) {

		ArrayList keys = this.fPageEditors.reverseOrderedKeys();
		Iterator keysIt = keys.iterator();
		while (keysIt.hasNext()) {

			Integer key = (Integer) keysIt.next();
			IEditorPart erEditor = getEditor(key.intValue());

			fPageEditors.remove(key);

			// close and dispose editor
			removePage(key.intValue());
			erEditor.dispose();
			erEditor = null;

		}

		createDefaultPage(getEditorInput(), parentModel);
		setActivePage(0);
		String[] distinctContexts = parentModel.getDistinctContexts();
		for (int c = 0; c < distinctContexts.length; c++) {

			if (!"Logical".equals(distinctContexts[c])) {
				createPhysicalPropertiesPage(Arrays.asList("Oracle", "PostgreSQL", "mySQL").contains(distinctContexts[c]) ? PropertyFactory.getProperty(distinctContexts[c])
						: new GenericEditorPageProperty(distinctContexts[c]), new PhysicalPropertiesEditorInput(parentModel));
			}

		}

		this.fCurrentPageIndex = getActivePage();

		updateCurrentEditor();

	}

	protected Image getDefaultImage() {

		return EntityRelationshipPlugin.getDefault().getImage("icons/ereditor_indexed_8.png");

	}

	/**
	 * @see org.eclipse.ui.part.EditorPart#isDirty()
	 */
	public boolean isDirty() {

		return super.isDirty();

	}

	/**
	 * @see org.eclipse.ui.ISaveablePart#isSaveOnCloseNeeded()
	 */
	public boolean isSaveOnCloseNeeded() {

		return super.isSaveOnCloseNeeded();

	}

}
