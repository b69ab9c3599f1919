package de.calnelix.er.test;

import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

/**
 * Runs tests in the UI thread of the program's workbench once it has started.
 */
public class TestWorkbench {

	public static void run(Runnable tests) throws InterruptedException {
		// Waits until the workbench is running and done starting. syncExec then blocks until all
		// tests ran.
		while (!PlatformUI.isWorkbenchRunning() || PlatformUI.getWorkbench().isStarting()) {
			Thread.sleep(100);
		}
		IWorkbench workbench = PlatformUI.getWorkbench();
		workbench.getDisplay().syncExec(tests);
	}
}
