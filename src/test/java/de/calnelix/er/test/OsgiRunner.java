package de.calnelix.er.test;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.junit.runner.Description;
import org.junit.runner.Runner;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.BlockJUnit4ClassRunner;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Runs a test class inside the running program: the platform of target/configuration/config.ini
 * is started once per test JVM with the test classes as a fragment of the plug-in and runs the
 * program's application; the class is loaded again through the plug-in's class loader and its
 * tests run in the workbench's UI thread (TestWorkbench).
 */
public class OsgiRunner extends Runner {
	/**
	 * Bundle of the started platform, shared by every test class of this JVM.
	 */
	private static Bundle fPlugin = null;

	private final Runner fDelegate;
	private final Class<?> fTestClass;

	public OsgiRunner(Class<?> testClass) throws Exception {
		// Reloaded through the bundle so the tests see the plug-in's classes as the running
		// plug-in does.
		fTestClass = plugin().loadClass(testClass.getName());
		fDelegate = new BlockJUnit4ClassRunner(fTestClass);
	}

	/**
	 * Synchronized so concurrent runners start the platform only once.
	 */
	private static synchronized Bundle plugin() throws Exception {
		if (fPlugin == null) {
			Path target = Paths.get("target").toAbsolutePath();
			Properties config = new Properties();
			try (InputStream in = new FileInputStream(target.resolve("configuration/config.ini").toFile())) {
				config.load(in);
			}
			// A fresh configuration and workspace per JVM, under target.
			Path run = Files.createTempDirectory(target, "test-platform");
			Map<String, String> properties = new HashMap<>();
			// The test classes are added as one more bundle next to those of config.ini.
			properties.put("osgi.bundles", config.getProperty("osgi.bundles") + ",reference:file:"
					+ target.resolve("test-classes"));
			properties.put("osgi.bundles.defaultStartLevel", "4");
			properties.put("osgi.install.area", target.toUri().toString());
			properties.put("osgi.configuration.area", run.resolve("configuration").toUri().toString());
			properties.put("osgi.instance.area", run.resolve("workspace").toUri().toString());
			properties.put("osgi.parentClassloader", "app");
			// JUnit and Hamcrest come from the application class loader on both sides. Otherwise
			// @Test and the runner types would be distinct classes inside the bundle.
			properties.put("org.osgi.framework.bootdelegation", "org.junit.*,org.hamcrest.*,junit.*");
			properties.put("eclipse.application", "de.calnelix.ermt.application");
			properties.put("eclipse.consoleLog", "true");
			EclipseStarter.setInitialProperties(properties);
			// The platform runs the program's own application in a thread of its own, which stays
			// the workbench's UI thread.
			Thread ui = new Thread(() -> {
				try {
					EclipseStarter.run(new String[0], null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}, "workbench");
			// Daemon, so the JVM can exit after the tests while the application still runs.
			ui.setDaemon(true);
			ui.start();
			// Polls every 100 ms until the plug-in is ACTIVE. It gives up if the platform thread
			// has ended.
			while (fPlugin == null || fPlugin.getState() != Bundle.ACTIVE) {
				if (!ui.isAlive()) {
					throw new IllegalStateException("The platform did not start the plug-in");
				}
				Thread.sleep(100);
				// Null until the framework has started.
				BundleContext context = EclipseStarter.getSystemBundleContext();
				for (Bundle bundle : context == null ? new Bundle[0] : context.getBundles()) {
					if ("de.calnelix.ermt".equals(bundle.getSymbolicName())) {
						fPlugin = bundle;
					}
				}
			}
		}
		return fPlugin;
	}

	@Override
	public Description getDescription() {
		return fDelegate.getDescription();
	}

	@Override
	public void run(RunNotifier notifier) {
		try {
			// Loaded through the bundle's loader, so TestWorkbench uses the running platform's
			// PlatformUI.
			fTestClass.getClassLoader().loadClass(TestWorkbench.class.getName()).getMethod("run", Runnable.class)
					.invoke(null, (Runnable) () -> fDelegate.run(notifier));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
