/*
 * Merges the entities and connections of an imported parent model into the open editor's model,
 * then refreshes, resizes and lays out the edit parts and creates one view per requested context.
 * The namespace name and the identifier provider are carried over, and the editor is marked dirty
 * at the end. Progress goes to the monitor that RunnableWithProgressWrapper passes in, and any
 * exception is logged rather than thrown.
 */
package de.calnelix.er.runnables;

import de.calnelix.er.editors.LogicalErEditor;
import de.calnelix.er.editors.layoutrouter.SimpleLayoutRouter;
import de.calnelix.er.editors.menucommands.CreateGenericViewAction;
import de.calnelix.er.editors.menucommands.CreateMySqlView;
import de.calnelix.er.editors.menucommands.CreateOracleView;
import de.calnelix.er.editors.menucommands.CreatePostgresView;
import de.calnelix.er.models.ConnectionPartModel;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.utils.Logger;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Applies the entities and connections of a new parent model to the editor
 * and creates the views for the given contexts.
 */
public class ApplyNewParentModelRunnable extends BaseProgressRunnable {

	private LogicalErEditor fEditorPart = null;	
	private ParentModel fParentModel = null;	
	private String [] fContexts = null;

	public ApplyNewParentModelRunnable(LogicalErEditor editorPart, ParentModel parentModel, String [] contexts) {
		super();
		fEditorPart = editorPart;
		fParentModel = parentModel;
		fContexts = contexts;
	}

	/*
	 * (non-Javadoc)
	 * @see de.calnelix.er.runnables.BaseProgressRunnable#run(de.calnelix.er.runnables.RunnableWithProgressWrapper, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void run(RunnableWithProgressWrapper runnable, IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {

		try {			

			// The total is seven units per entity. The loops below add one unit per entity, one
			// per connection and one more per entity while resizing, and updateAllEditParts and
			// the layout router share this monitor. With 10 entities the task has 70 units.
			monitor.beginTask("Setting up new enitities...", fParentModel.getEntities().size() * 7);

			monitor.subTask("Adding entities...");

			// The target is the editor's own model, and fParentModel only supplies content. Its
			// namespace name is copied over before any entity is added.
			ParentModel parentModel = fEditorPart.getParentModel();
			parentModel.getNamespaceCategoryModel().getNamespace().setName(fParentModel.getNamespaceCategoryModel().getNamespace().getName());

			//loop through all entities
			for (EntityPartModel entityPartModel : (List<EntityPartModel>) fParentModel.getEntities()) {
				// Each entity is re-parented before the add call, so the target model receives an
				// entity that already points at it.
				entityPartModel.setParentModel(parentModel);
				parentModel.addEntityPartModel(entityPartModel);
				monitor.worked(1);
			}
			
			for (ConnectionPartModel connectionModel : (List<ConnectionPartModel>) fParentModel.getConnectionPartModels()) {
				connectionModel.setParentModel(parentModel);
				parentModel.addConnectionPartModel(connectionModel);
				monitor.worked(1);
			}
			
			// The editor is notified once before the first update and again after layout, so the
			// resized and routed parts are refreshed.
			fEditorPart.notifyNewEditPart();

			monitor.subTask("Updating entities...");
			fEditorPart.updateAllEditParts(monitor);
			
			monitor.subTask("Resizing entities...");
			//loop through all entities
			for (EntityPartModel entityPartModel : (List<EntityPartModel>) fParentModel.getEntities()) {
				fEditorPart.resizeEditPartToDefault(entityPartModel);				
				monitor.worked(1);
			}
			
			monitor.subTask("Layouting entities...");
			SimpleLayoutRouter layoutRouter = new SimpleLayoutRouter(parentModel);
			layoutRouter.layoutParts(monitor);
			
			//refresh the editor part
			fEditorPart.notifyNewEditPart();

			monitor.subTask("Updating entities...");
			fEditorPart.updateAllEditParts(monitor);
			
			// For example, the contexts {"Oracle", "logical", "Custom"} create an Oracle view,
			// skip "logical" because that test ignores case, and create a generic view named
			// Custom. The three database names must match case exactly, so "oracle" falls through
			// to a generic view.
			for (int i = 0; i < fContexts.length; i++) {
				if ("Oracle".equals(fContexts[i])) {
					monitor.subTask("Creating " + fContexts[i] + " view...");
					CreateOracleView  createViewAction = new CreateOracleView();
					createViewAction.setEditorPart(fEditorPart);
					createViewAction.execute();
					
				} else if ("PostgreSQL".equals(fContexts[i])) {
					monitor.subTask("Creating " + fContexts[i] + " view...");
					CreatePostgresView  createViewAction = new CreatePostgresView();
					createViewAction.setEditorPart(fEditorPart);
					createViewAction.execute();
										
				} else if ("mySQL".equals(fContexts[i])) {
					monitor.subTask("Creating " + fContexts[i] + " view...");
					CreateMySqlView  createViewAction = new CreateMySqlView();
					createViewAction.setEditorPart(fEditorPart);
					createViewAction.execute();
					
				} else if (!"Logical".equalsIgnoreCase(fContexts[i])){
					monitor.subTask("Creating " + fContexts[i] + " view...");
					CreateGenericViewAction  createViewAction = new CreateGenericViewAction(fContexts[i]);
					createViewAction.setEditorPart(fEditorPart);
					createViewAction.execute();					
				}			
			}
			
			//take over the unique identifier provider
			parentModel.setUniqueIdentifierProvider(fParentModel.getUniqueIdentifierProvider());
			
			// This is reached only when every step above succeeds, because an exception jumps past
			// it.
			fEditorPart.setDirty();

		} catch (Exception e) {					
			// The exception is swallowed, so run returns normally and the last error is not set.
			Logger.error(this.getClass().getName(), e.toString(), e);
		}
	}
}
