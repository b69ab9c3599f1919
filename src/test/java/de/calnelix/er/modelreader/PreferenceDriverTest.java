package de.calnelix.er.modelreader;

import static de.calnelix.er.test.EditorSupport.find;
import static org.junit.Assert.assertTrue;

import de.calnelix.db.ErmtJdbcDriverWrapper;
import de.calnelix.er.test.OsgiRunner;
import de.calnelix.er.utils.DBIdentifier;

import java.nio.file.Paths;
import java.sql.Driver;
import java.sql.DriverManager;
import java.util.Collections;

import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.internal.Converter;
import org.eclipse.swt.internal.gtk.GTK;
import org.eclipse.swt.internal.gtk.OS;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.List;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The preference page: an identifier added to the "Database identifier" list, as DBIdentifierDialog
 * writes it, has its driver jar put on the class path and its driver registered when OK is
 * pressed. The message boxes that report each driver are closed from a timer.
 */
@RunWith(OsgiRunner.class)
public class PreferenceDriverTest {

	@AfterClass
	public static void resetIdentifiers() {
		ImportSupport.resetIdentifiers();
	}

	@Test
	public void okRegistersTheDriverOfANewIdentifier() {
		Display display = PlatformUI.getWorkbench().getDisplay();
		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(display.getActiveShell(),
				"de.calnelix.er.preferences.ErmtPreferencePage", null, null);
		// Not blocking, so the test goes on with the dialog open.
		dialog.setBlockOnOpen(false);
		dialog.open();
		// The first List in the dialog is the identifier list.
		List identifiers = find(dialog.getShell(), List.class, null);
		DBIdentifier h2 = new DBIdentifier("H2", "org.h2.Driver",
				Paths.get("target/drivers/h2-2.2.224.jar").toAbsolutePath().toString());
		// Added to the widget, not the store, so only the OK handling can write it and load the
		// driver.
		identifiers.add(h2.toString());

		// An array, because the anonymous class can only read an effectively final local.
		boolean[] done = { false };
		// Re-arms every 300 ms until done. The message boxes open inside the Apply and Close
		// handling, whose dialog loop keeps running timers.
		display.timerExec(300, new Runnable() {
			public void run() {
				if (!done[0]) {
					closeMessageBoxes();
					display.timerExec(300, this);
				}
			}
		});
		// Runs the whole OK handling before returning, so done is set only after every message box
		// has been closed.
		find(dialog.getShell(), Button.class, "Apply and Close").notifyListeners(SWT.Selection, new Event());
		done[0] = true;

		boolean registered = false;
		for (Driver driver : Collections.list(DriverManager.getDrivers())) {
			// Drivers are registered wrapped, so the wrapped driver's class name is compared, not
			// the driver's own class.
			registered |= driver instanceof ErmtJdbcDriverWrapper
					&& "org.h2.Driver".equals(((ErmtJdbcDriverWrapper) driver).getLoadedDriverClassName());
		}
		assertTrue(registered);
	}

	/**
	 * Closes the open message boxes, which are native GTK dialogs outside SWT's reach, as their
	 * close key does.
	 */
	private static void closeMessageBoxes() {
		// Walks the GList of GTK's top-level windows until the next pointer is 0.
		for (long item = GTK.gtk_window_list_toplevels(); item != 0; item = OS.g_list_next(item)) {
			long window = OS.g_list_data(item);
			if ("GtkMessageDialog".equals(Converter.cCharPtrToJavaString(OS.G_OBJECT_TYPE_NAME(window), false))) {
				// Emitting "close" has the effect of the dialog's close key.
				OS.g_signal_emit_by_name(window, Converter.javaStringToCString("close"));
			}
		}
	}
}
