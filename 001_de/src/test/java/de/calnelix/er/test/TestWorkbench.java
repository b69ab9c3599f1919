package de.calnelix.er.test;

import de.calnelix.er.ERAdvisor;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * The workbench of the tests, run as the program runs it (ERAdvisor) in the thread that OsgiRunner
 * gives it; each test class runs in that thread.
 */
public class TestWorkbench {
	private static Display fDisplay = null;

	/** Runs the workbench until it closes; started is run once it is up. */
	public static void start(Runnable started) {
		fDisplay = PlatformUI.createDisplay();
		PlatformUI.createAndRunWorkbench(fDisplay, new ERAdvisor() {
			@Override
			public void postStartup() {
				started.run();
			}
		});
	}

	public static void run(Runnable tests) {
		fDisplay.syncExec(tests);
	}
}
