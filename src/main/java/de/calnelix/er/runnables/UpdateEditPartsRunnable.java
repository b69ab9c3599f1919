/*
 * Refreshes every edit part of an editor while its parent model is flagged as changed.
 */
package de.calnelix.er.runnables;

import de.calnelix.er.editors.IErEditor;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A runnable to invoke an update of the edit parts.
 */
public class UpdateEditPartsRunnable extends BaseProgressRunnable {

	private IErEditor fEditor = null;
	
	public UpdateEditPartsRunnable(IErEditor editor) {
		super();
		fEditor = editor;
	}

	/*
	 * (non-Javadoc)
	 * @see de.calnelix.er.runnables.BaseProgressRunnable#run(de.calnelix.er.runnables.RunnableWithProgressWrapper, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void run(RunnableWithProgressWrapper runnable, IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {

		// setChanged runs first so the update sees a changed model, and setUnchanged clears the
		// flag afterwards. If updateAllEditParts throws, the flag is not cleared.
		fEditor.getParentModel().setChanged();
		fEditor.updateAllEditParts(monitor);
		fEditor.getParentModel().setUnchanged();			
	}
}
