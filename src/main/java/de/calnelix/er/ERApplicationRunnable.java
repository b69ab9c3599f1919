/*
 * Starts the workbench on a new display with ERAdvisor and blocks until it closes, then turns a
 * workbench restart request into the platform's restart exit code.
 */
package de.calnelix.er;

import org.eclipse.core.runtime.IPlatformRunnable;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;

public class ERApplicationRunnable implements IPlatformRunnable {

	@Override
	public Object run(Object args) throws Exception {
		int returnCode;
		WorkbenchAdvisor workbenchAdvisor = new ERAdvisor();
		Display display = PlatformUI.createDisplay();
		try {
			returnCode = PlatformUI.createAndRunWorkbench(display, workbenchAdvisor);
			if (returnCode == PlatformUI.RETURN_RESTART) {
				return IPlatformRunnable.EXIT_RESTART;
			}
			return IPlatformRunnable.EXIT_OK;
		} finally {
			// In finally, so the display is released even when the workbench throws.
			display.dispose();
		}
	}

}
