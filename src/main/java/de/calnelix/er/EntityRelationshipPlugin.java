/*
 * Acts as the Eclipse UI plug-in activator for the ERMT tooling. Activation sets up logging,
 * workspace save participants, selection handling, default preferences, persisted tokens and JDBC
 * drivers, and deactivation shuts the logger down. Driver loading reads database identifiers from
 * the preference store and puts each identifier's jar files on one shared custom class loader. It
 * then instantiates the driver class through that loader and registers it with DriverManager
 * inside a wrapper. The static instance set by the constructor gives other code access to resource
 * strings, registry images, the workspace and the focused editor, which is cached in one field and
 * replaced as focus moves.
 */
package de.calnelix.er;

import de.calnelix.db.ErmtJdbcDriverWrapper;
import de.calnelix.db.JdbcDriverAlreadLoadedException;
import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.editors.EntityRelationshipEditor;
import de.calnelix.er.editors.EntityRelationshipSelectionHandler;
import de.calnelix.er.preferences.DefaultPreferences;
import de.calnelix.er.saveparticipant.ConnectionDataSaveParticipant;
import de.calnelix.er.saveparticipant.SnapshotSaveParticipant;
import de.calnelix.er.saveparticipant.WorkspaceSaveParticipantManager;
import de.calnelix.er.utils.DBIdentifier;
import de.calnelix.er.utils.ERConstants;
import de.calnelix.er.utils.ErmtClassLoader;
import de.calnelix.er.utils.Logger;

import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Driver;
import java.sql.DriverManager;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.ISavedState;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Implementing ERConstants makes that interface's constants usable here without qualification.
 */
public class EntityRelationshipPlugin extends AbstractUIPlugin implements
		ERConstants {

    /**
     * Same string as the base name of the resource bundle loaded in the constructor.
     */
    public final static String PLUGIN_ID = "de.calnelix.ermt";

	//The shared instance.
	private static EntityRelationshipPlugin plugin = null;

	//Resource bundle.
	private ResourceBundle resourceBundle = null;

	// Logging
	private static Logger LOGGER = null;

	//Calls a instance of the editor if this editor is the actual active editor
	private EntityRelationshipEditor fEntityRelationshipEditor = null;

	/**
	 * Created once, on the first call to registerSaveParticipants, and then reused, so later
	 * registrations hand the same object to the manager.
	 */
	private ConnectionDataSaveParticipant fConnectionDataSaveParticipant = null;
	/**
	 * Same lazy, create-once rule as the connection data participant above, and registered under
	 * the same key.
	 */
	private SnapshotSaveParticipant fSnapshotSaveParticipant = null;
	//Classloader to dynamic load driver jar files
	private ErmtClassLoader fERMTClassLoader = null;

	/**
	 * Eclipse creates the activator once per bundle start, so the static instance is assigned here
	 * rather than in start.
	 */
	public EntityRelationshipPlugin() {
		super();
		// Publishing the instance this early lets getDefault, and getResourceString through it,
		// work before start has run.
		plugin = this;
		try {
			// Looks the bundle up through the standard ResourceBundle search for the base name
			// "de.calnelix.ermt".
			resourceBundle = ResourceBundle
					.getBundle("de.calnelix.ermt");
		} catch (MissingResourceException x) {
			// A missing bundle is not an error: getResourceString then returns every key
			// unchanged.
			resourceBundle = null;
		}
	}

	/**
	 * Initializes global logger
	 * 
	 * @param bundle
	 */
	private void initialzeLog(Bundle bundle) {
		// Replaces the static logger each time it is called, so after a restart of the bundle the
		// newest plug-in log is used.
		LOGGER = new Logger("ERMT Plugin", bundle, getLog());
	}
	
	/**
	 * Returns the shared instance.
	 */
	public static EntityRelationshipPlugin getDefault() {
		// Null until the constructor has run; every static helper below that goes through it needs
		// the plug-in to exist.
		return plugin;
	}

	/**
	 * Get the workspace root location.
	 * 
	 * @return the workspace root.
	 */
	public static IWorkspace getWorkspace() {
		// Delegates to the resources plug-in; nothing here caches the workspace.
		return ResourcesPlugin.getWorkspace();
	}

	/**
	 * Retrieve resource strings; returns the key if it is missing
	 * 
	 * @param key
	 * @return the string
	 */
	public static String getResourceString(String key) {
		// Reads through the shared instance, so this static method needs the plug-in to have been
		// constructed.
		ResourceBundle bundle = getDefault().getResourceBundle();
		if (bundle == null) {
			// Without a bundle the key itself is returned, e.g. getResourceString("menu.open")
			// yields "menu.open".
			return key;
		}
		try {
			return (bundle.getString(key));
		} catch (MissingResourceException e) {
			// The same fallback applies when the bundle exists but lacks the key, so callers never
			// see a MissingResourceException.
			return key;
		}
	}

	/**
	 * Returns the plugin's resource bundle.
	 */
	public ResourceBundle getResourceBundle() {
		// May be null when the bundle could not be found in the constructor.
		return resourceBundle;
	}

	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		//Initialize Logger
		initialzeLog(context.getBundle());
		// The logger is created before the superclass start so that anything logged while
		// activation proceeds already has a target.
		super.start(context);

		// Registers the plug-in with the workspace, using the shared manager as the participant.
		// The returned state describes the last save this plug-in took part in; by the Eclipse API
		// it can be null when there was none.
		ISavedState mlsSavedState = ResourcesPlugin.getWorkspace().addSaveParticipant(this, WorkspaceSaveParticipantManager.getInstance());
		// The manager keeps that state so the save participants can use it later; it is stored
		// before the participants are added.
		WorkspaceSaveParticipantManager.getInstance().setLastState(mlsSavedState);

		// The participants are created and added to the manager only after the manager is attached
		// to the workspace and holds its last state.
		registerSaveParticipants();

		//Initializes the EntityRelationshipSelectionHandler
		EntityRelationshipSelectionHandler.getInstance().startup();

		//Initializes default preference values
		DefaultPreferences.loadDefaultPreferences(this.getPreferenceStore());

		//Load persisted tokens
		TokenManager.getInstance().loadTokens();

		// Runs last: the default preferences loaded above let the "Database identifier" lookup
		// fall back to its default value when the user has stored none.
		loadDatabaseDrivers();
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		// Guards the case where stop is reached although start never created the logger.
		if (LOGGER != null)
			LOGGER.shutdown();
		// The logger is shut down before the superclass stop, the reverse of the order used in
		// start.
		super.stop(context);
	}

	/**
	 * For each identifier that allows loading, its jar files go onto the class loader first and
	 * then its driver class is loaded from there; the order matters because the class is resolved
	 * through that loader.
	 */
	private void loadDatabaseDrivers() {
		// Parsed from a single preference string by DBIdentifier.getListItems.
		DBIdentifier[] identifier = getDBIdentifier();
		for (int i = 0; i < identifier.length; i++) {
			// Any exception for one identifier is caught inside the loop, so the remaining
			// identifiers are still processed.
			try {
				// Identifiers whose canLoadFromDB returns false are skipped completely, neither
				// their jars nor their driver are touched.
				if (identifier[i].canLoadFromDB()) {
					//libs must be added to class path first and then driver can be loaded from class path
					addLibrariesToClasspath(identifier[i].getDriverFiles());
					// If addLibrariesToClasspath threw above, this line is not reached and that
					// identifier's driver stays unloaded.
					loadDatabaseDriver(identifier[i].getDriverClass());
				}
			} catch (Exception e) {

			}
		}
		// Called once, after all identifiers are handled, whatever their outcome.
		refreshPluginActions();
	}

	public DBIdentifier[] getDBIdentifier() {
		// The key "Database identifier" must match the key the default preferences and preference
		// pages write.
		return DBIdentifier.getListItems(getPreferenceStore().getString("Database identifier"));
	}

	/**
	 * Returns the image descriptor for the given image ID. Returns null if
	 * there is no such image.
	 * 
	 * @param id
	 * @return
	 */
	public ImageDescriptor getImageDescriptor(String id) {
		// Image ids double as bundle-relative file paths, which is what lets a missing descriptor
		// be rebuilt from the id.
		ImageDescriptor imageDesc = null;
		imageDesc = getImageRegistry().getDescriptor(id);
		// A descriptor is only built when the registry holds an image under the id but no
		// descriptor; an id unknown to the registry yields null.
		if (imageDesc == null && getImageRegistry().get(id) != null) {
			// The id is treated as a path such as "icons/move_up.png" and resolved against the
			// bundle root.
			imageDesc = createImageDescription(id);
		}
		return imageDesc;
	}

	public Image getImage(String id) {
		// Returns null for an id that initializeImageRegistry did not register.
		return getImageRegistry().get(id);
	}

	/**
	 * Returns an image decriptor for the image file at the given plug-in
	 * relative path
	 * 
	 * @param path
	 *            the path
	 * @return the image descriptor
	 */
	private ImageDescriptor createImageDescription(String path) {
		ImageDescriptor imageDesc = null;
		try {
			// Resolves the path relative to the URL of the bundle root entry "/", e.g.
			// "icons/zoom_in_indexed_1.png" becomes that file inside the plug-in.
			imageDesc = ImageDescriptor.createFromURL(new URL(getBundle()
					.getEntry("/"), path));
		} catch (MalformedURLException e) {
			// A malformed URL is logged, and the standard workbench warning icon is returned
			// instead so callers still receive a descriptor.
			Logger.error(this.getClass().getName(), e.toString());
			//Take a warning image if exception happened
			imageDesc = PlatformUI.getWorkbench().getSharedImages()
					.getImageDescriptor(ISharedImages.IMG_OBJS_WARN_TSK);
		}
		return imageDesc;
	}

	/**
	 * Each icon goes through the same steps: build a descriptor from its bundle path, read its
	 * pixel data, and make the colour of the bottom-left pixel transparent. An Image is then built
	 * with the resulting mask and stored under the path as key. An icon whose descriptor or data
	 * is null is simply not registered, and getImage returns null for it.
	 */
	protected void initializeImageRegistry(ImageRegistry reg) {
        Image image = null;
        Image image1 = null;
        Image image2 = null;
	    ImageDescriptor imageDescriptor = createImageDescription("icons/at_normal_1.png");
	    if (imageDescriptor != null) {
            ImageData imageData = imageDescriptor.getImageData();
            if (imageData != null) {
                //Get bottom left color as transparents pixel
                imageData.transparentPixel = imageData.getPixel (0, imageData.height-1);
                // The registry key is the file path itself, which keeps getImage and
                // getImageDescriptor lookups consistent with createImageDescription.
                reg.put("icons/at_normal_1.png", new Image(null, imageData, imageData.getTransparencyMask()));
            }
	    }
        imageDescriptor = createImageDescription("icons/en_normal_rect_2_tv_path_bg-white.png");
        if (imageDescriptor != null) {
            ImageData imageData = imageDescriptor.getImageData();
            if (imageData != null) {
                //Get bottom left color as transparents pixel
                imageData.transparentPixel = imageData.getPixel (0, imageData.height-1);
                reg.put("icons/en_normal_rect_2_tv_path_bg-white.png", new Image(null, imageData, imageData.getTransparencyMask()));
            }
        }
        imageDescriptor = createImageDescription("icons/at_normal_3_tv_path_bg-white.png");
        if (imageDescriptor != null) {
            ImageData imageData = imageDescriptor.getImageData();
            if (imageData != null) {
                //Get bottom left color as transparents pixel
                imageData.transparentPixel = imageData.getPixel (0, imageData.height-1);
                reg.put("icons/at_normal_3_tv_path_bg-white.png", new Image(null, imageData, imageData.getTransparencyMask()));
            }
        }
        imageDescriptor = createImageDescription("icons/un_normal_3_tv_path_bg-white.png");
        if (imageDescriptor != null) {
            ImageData imageData = imageDescriptor.getImageData();
            if (imageData != null) {
                //Get bottom left color as transparents pixel
                imageData.transparentPixel = imageData.getPixel (0, imageData.height-1);
                reg.put("icons/un_normal_3_tv_path_bg-white.png", new Image(null, imageData, imageData.getTransparencyMask()));
            }
        }
        imageDescriptor = createImageDescription("icons/pa_normal_3_tv_path_bg-white.png");
        if (imageDescriptor != null) {
            ImageData imageData = imageDescriptor.getImageData();
            if (imageData != null) {
                //Get bottom left color as transparents pixel
                imageData.transparentPixel = imageData.getPixel (0, imageData.height-1);
                reg.put("icons/pa_normal_3_tv_path_bg-white.png", new Image(null, imageData, imageData.getTransparencyMask()));
            }
        }
        imageDescriptor = createImageDescription("icons/ch_normal_3_tv_path_bg-white.png");
        if (imageDescriptor != null) {
            ImageData imageData = imageDescriptor.getImageData();
            if (imageData != null) {
                //Get bottom left color as transparents pixel
                imageData.transparentPixel = imageData.getPixel (0, imageData.height-1);
                reg.put("icons/ch_normal_3_tv_path_bg-white.png", new Image(null, imageData, imageData.getTransparencyMask()));
            }
        }
        imageDescriptor = createImageDescription("icons/co_normal_2_tv_path_bg-white.png");
        if (imageDescriptor != null) {
            ImageData imageData = imageDescriptor.getImageData();
            if (imageData != null) {
                //Get bottom left color as transparents pixel
                imageData.transparentPixel = imageData.getPixel (0, imageData.height-1);
                reg.put("icons/co_normal_2_tv_path_bg-white.png", new Image(null, imageData, imageData.getTransparencyMask()));
            }
        }
        imageDescriptor = createImageDescription("icons/at_normal_2_tv_icon_bg-white.png");
        if (imageDescriptor != null) {
            ImageData imageData = imageDescriptor.getImageData();
            if (imageData != null) {
                //Get bottom left color as transparents pixel
                imageData.transparentPixel = imageData.getPixel (0, imageData.height-1);
                reg.put("icons/at_normal_2_tv_icon_bg-white.png", new Image(null, imageData, imageData.getTransparencyMask()));
            }
        }
        imageDescriptor = createImageDescription("icons/un_normal_2_tv_icon_bg-white.png");
        if (imageDescriptor != null) {
            ImageData imageData = imageDescriptor.getImageData();
            if (imageData != null) {
                //Get bottom left color as transparents pixel
                imageData.transparentPixel = imageData.getPixel (0, imageData.height-1);
                reg.put("icons/un_normal_2_tv_icon_bg-white.png", new Image(null, imageData, imageData.getTransparencyMask()));
            }
        }
        imageDescriptor = createImageDescription("icons/pa_normal_2_tv_icon_bg-white.png");
        if (imageDescriptor != null) {
            ImageData imageData = imageDescriptor.getImageData();
            if (imageData != null) {
                //Get bottom left color as transparents pixel
                imageData.transparentPixel = imageData.getPixel (0, imageData.height-1);
                reg.put("icons/pa_normal_2_tv_icon_bg-white.png", new Image(null, imageData, imageData.getTransparencyMask()));
            }
        }
        imageDescriptor = createImageDescription("icons/ch_normal_2_tv_icon_bg-white.png");
        if (imageDescriptor != null) {
            ImageData imageData = imageDescriptor.getImageData();
            if (imageData != null) {
                //Get bottom left color as transparents pixel
                imageData.transparentPixel = imageData.getPixel (0, imageData.height-1);
                reg.put("icons/ch_normal_2_tv_icon_bg-white.png", new Image(null, imageData, imageData.getTransparencyMask()));
            }
        }
		// From here on the icons follow the identical pattern; adding an icon means repeating the
		// block with the new path both as the file and as the key.
		imageDescriptor = createImageDescription("icons/wz_export_1.png");
		if (imageDescriptor != null) {
            ImageData imageData = imageDescriptor.getImageData();
            if (imageData != null) {
                //Get bottom left color as transparents pixel
                imageData.transparentPixel = imageData.getPixel (0, imageData.height-1);
                reg.put("icons/wz_export_1.png", new Image(null, imageData, imageData.getTransparencyMask()));
            }
		}
		imageDescriptor = createImageDescription("icons/color_4.png");
		if (imageDescriptor != null) {
            ImageData imageData = imageDescriptor.getImageData();
            if (imageData != null) {
                //Get bottom left color as transparents pixel
                imageData.transparentPixel = imageData.getPixel (0, imageData.height-1);
                reg.put("icons/color_4.png", new Image(null, imageData, imageData.getTransparencyMask()));
            }
        }
		imageDescriptor = createImageDescription("icons/ereditor_indexed_8.png");
		if (imageDescriptor != null) {
            ImageData imageData = imageDescriptor.getImageData();
            if (imageData != null) {
                //Get bottom left color as transparents pixel
                imageData.transparentPixel = imageData.getPixel (0, imageData.height-1);
                reg.put("icons/ereditor_indexed_8.png", new Image(null, imageData, imageData.getTransparencyMask()));
            }
		}
        imageDescriptor = createImageDescription("icons/view_oracle_transparent_indexed_3.png");
        if (imageDescriptor != null) {
            ImageData imageData = imageDescriptor.getImageData();
            if (imageData != null) {
                //Get bottom left color as transparents pixel
                imageData.transparentPixel = imageData.getPixel (0, imageData.height-1);
                reg.put("icons/view_oracle_transparent_indexed_3.png", new Image(null, imageData, imageData.getTransparencyMask()));
            }
        }
        imageDescriptor = createImageDescription("icons/view_postgresql_transparent_indexed_2.png");
        if (imageDescriptor != null) {
            ImageData imageData = imageDescriptor.getImageData();
            if (imageData != null) {
                //Get bottom left color as transparents pixel
                imageData.transparentPixel = imageData.getPixel (0, imageData.height-1);
                reg.put("icons/view_postgresql_transparent_indexed_2.png", new Image(null, imageData, imageData.getTransparencyMask()));
            }
        }
        imageDescriptor = createImageDescription("icons/load_from_db_indexed_2.png");
        if (imageDescriptor != null) {
            ImageData imageData = imageDescriptor.getImageData();
            if (imageData != null) {
                //Get bottom left color as transparents pixel
                imageData.transparentPixel = imageData.getPixel (0, imageData.height-1);
                reg.put("icons/load_from_db_indexed_2.png", new Image(null, imageData, imageData.getTransparencyMask()));
            }
        }
        imageDescriptor = createImageDescription("icons/generate_code_indexed_2.png");
        if (imageDescriptor != null) {
            ImageData imageData = imageDescriptor.getImageData();
            if (imageData != null) {
                //Get bottom left color as transparents pixel
                imageData.transparentPixel = imageData.getPixel (0, imageData.height-1);
                reg.put("icons/generate_code_indexed_2.png", new Image(null, imageData, imageData.getTransparencyMask()));
            }
        }
        imageDescriptor = createImageDescription("icons/show_select_in_editor_indexed_1.png");
        if (imageDescriptor != null) {
            ImageData imageData = imageDescriptor.getImageData();
            if (imageData != null) {
                //Get bottom left color as transparents pixel
                imageData.transparentPixel = imageData.getPixel (0, imageData.height-1);
                reg.put("icons/show_select_in_editor_indexed_1.png", new Image(null, imageData, imageData.getTransparencyMask()));
            }
        }
        imageDescriptor = createImageDescription("icons/shapshot_indexed_1.png");
        if (imageDescriptor != null) {
            ImageData imageData = imageDescriptor.getImageData();
            if (imageData != null) {
                //Get bottom left color as transparents pixel
                imageData.transparentPixel = imageData.getPixel (0, imageData.height-1);
                reg.put("icons/shapshot_indexed_1.png", new Image(null, imageData, imageData.getTransparencyMask()));
            }
        }
        imageDescriptor = createImageDescription("icons/zoom_in_indexed_1.png");
        if (imageDescriptor != null) {
            ImageData imageData = imageDescriptor.getImageData();
            if (imageData != null) {
                //Get bottom left color as transparents pixel
                imageData.transparentPixel = imageData.getPixel (0, imageData.height-1);
                reg.put("icons/zoom_in_indexed_1.png", new Image(null, imageData, imageData.getTransparencyMask()));
            }
        }
        imageDescriptor = createImageDescription("icons/zoom_out_indexed_1.png");
        if (imageDescriptor != null) {
            ImageData imageData = imageDescriptor.getImageData();
            if (imageData != null) {
                //Get bottom left color as transparents pixel
                imageData.transparentPixel = imageData.getPixel (0, imageData.height-1);
                reg.put("icons/zoom_out_indexed_1.png", new Image(null, imageData, imageData.getTransparencyMask()));
            }
        }
        imageDescriptor = createImageDescription("icons/col_editable_indexed.png");
        if (imageDescriptor != null) {
            ImageData imageData = imageDescriptor.getImageData();
            if (imageData != null) {
                //Get bottom left color as transparents pixel
                imageData.transparentPixel = imageData.getPixel (0, imageData.height-1);
                reg.put("icons/col_editable_indexed.png", new Image(null, imageData, imageData.getTransparencyMask()));
            }
        }
        imageDescriptor = createImageDescription("icons/col_not_editable_circle_indexed.png");
        if (imageDescriptor != null) {
            ImageData imageData = imageDescriptor.getImageData();
            if (imageData != null) {
                //Get bottom left color as transparents pixel
                imageData.transparentPixel = imageData.getPixel (0, imageData.height-1);
                reg.put("icons/col_not_editable_circle_indexed.png", new Image(null, imageData, imageData.getTransparencyMask()));
            }
        }
        imageDescriptor = createImageDescription("icons/move_down.png");
        if (imageDescriptor != null) {
            ImageData imageData = imageDescriptor.getImageData();
            if (imageData != null) {
                //Get bottom left color as transparents pixel
                imageData.transparentPixel = imageData.getPixel (0, imageData.height-1);
                reg.put("icons/move_down.png", new Image(null, imageData, imageData.getTransparencyMask()));
            }
        }
        imageDescriptor = createImageDescription("icons/move_up.png");
        if (imageDescriptor != null) {
            ImageData imageData = imageDescriptor.getImageData();
            if (imageData != null) {
                //Get bottom left color as transparents pixel
                imageData.transparentPixel = imageData.getPixel (0, imageData.height-1);
                reg.put("icons/move_up.png", new Image(null, imageData, imageData.getTransparencyMask()));
            }
        }
	}

	/**
	 * @return the current EntityRelationshipEditor, taken from the active
	 *         editor if none is set
	 */
	public EntityRelationshipEditor getEntityRelationshipEditor() {
		// Used only when nothing is cached yet; the active editor of the active page must then be
		// an EntityRelationshipEditor, because the cast throws otherwise.
		if (fEntityRelationshipEditor == null) {
			fEntityRelationshipEditor = (EntityRelationshipEditor) getWorkbench()
					.getActiveWorkbenchWindow().getActivePage()
					.getActiveEditor();
		}
		return fEntityRelationshipEditor;
	}

	/**
	 * Clear current EntityRelationshipEditor
	 */

	public void clearEntityRelationshipEditor() {
		// After clearing, the next getEntityRelationshipEditor call reads the active editor again.
		fEntityRelationshipEditor = null;
	}

	/**
	 * Sets the MultipageEntityRelationEditor instance
	 * 
	 * @param multipage
	 *            the currently selected Multipage Entity Relation Editor
	 */
	public void setEntityRelationshipEditor(
			EntityRelationshipEditor multipage) {
		// Overwrites the cache unconditionally; null is accepted and has the same effect as
		// clearEntityRelationshipEditor.
		this.fEntityRelationshipEditor = multipage;
	}

	/**
	 * Sets the focused editor and shows its selected model if the editor changed
	 * 
	 * @param multipage
	 *            the actual MultipageERStructuresEditor
	 */
	public void setFocusedMultipageEditor(
			EntityRelationshipEditor multipage) {
		// Compares references, so the selected model is shown only when focus moves to a different
		// editor instance; refocusing the cached editor or passing null skips it.
		if (multipage != null && multipage != fEntityRelationshipEditor) {
			// Runs before the cache is updated, since the comparison above needs the previously
			// focused editor.
			EntityRelationshipSelectionHandler.getInstance().showInEditor(
					multipage.getCurrentEditor().getSelectedModel());
		}
		// Updated even when null was passed, which clears the cache.
		setEntityRelationshipEditor(multipage);
	}

	/**
	 * Scans every driver visible to DriverManager and throws when one matches the class name, so
	 * loadJdbcDriver never registers a second copy of the same driver.
	 */
	private void findDriver(String driverClassName)
			throws JdbcDriverAlreadLoadedException {
        Enumeration<Driver> enumeration = DriverManager.getDrivers();
		Driver driver;
		boolean found = false;
		while (enumeration.hasMoreElements()) {
			driver = enumeration.nextElement();
			// Wrapped drivers report the class of the driver inside them, so they are matched by
			// that name rather than by the wrapper's own class.
			if (driver instanceof ErmtJdbcDriverWrapper) {
				if (driverClassName
						.equals(((ErmtJdbcDriverWrapper) driver).getLoadedDriverClassName())) {
					found = true;
					break;
				}
			} else {
				// Drivers registered some other way are matched by their own class name.
				if (driverClassName.equals(driver.getClass().getName())) {
					found = true;
					break;
				}
			}
		}
		if (found) {
			// Found drivers are reported through this exception rather than a return value.
			throw new JdbcDriverAlreadLoadedException("The JDBC driver '"
					+ driverClassName + "' is already loaded.");
		}
	}

	/**
	 * Logs and then rethrows every failure, so callers still decide how to react.
	 */
	public void loadDatabaseDriver(String driverClassName)
			throws JdbcDriverAlreadLoadedException, Exception {
		try {
			loadJdbcDriver(driverClassName);
		} catch (JdbcDriverAlreadLoadedException e) {
			// An already loaded driver is logged only as a warning, since it can still be used.
			Logger.warn(this.getClass().getName(), "Unable to load "
					+ driverClassName + " driver due to "
					+ e.toString());
			throw e;
		} catch (Exception e) {
			// Any other failure, e.g. a class not found on the custom loader, is logged as an
			// error.
			Logger.error(this.getClass().getName(), "Unable to load "
					+ driverClassName + " driver due to "
					+ e.toString());
			throw e;
		}
	}

	/**
	 * Load the  JDBC Driver
	 * 
	 * @param driverClassName
	 * @throws JdbcDriverAlreadLoadedException
	 * @throws Exception
	 */
	private void loadJdbcDriver(String driverClassName)
			throws JdbcDriverAlreadLoadedException, Exception {
		// An empty class name does nothing and returns without error.
		if (!"".equals(driverClassName)) {
			// Checked before instantiation, so a duplicate leads to an exception before any new
			// driver object exists.
			findDriver(driverClassName);
			// Loads and initializes the class through the custom loader that holds the added jars.
			// If no library was ever added that loader is still null, and Class.forName then uses
			// the bootstrap class loader.
			Driver driver = (Driver) Class.forName(driverClassName, true,
					fERMTClassLoader).newInstance();
			// Register the driver through the wrapper
			DriverManager.registerDriver(new ErmtJdbcDriverWrapper(driver));
			Logger.info(this.getClass().getName(), "JDBC driver '"
					+ driverClassName + "' loaded and registered.");
		}
	}

	/**
	 * Adds the libraries in order and stops at the first failure: libraries after the failing one
	 * are not added, and the exception reaches the caller.
	 */
	public void addLibrariesToClasspath(String[] libs)
			throws JdbcDriverAlreadLoadedException, Exception {
		for (int i = 0; i < libs.length; i++) {
			try {
				// Empty entries in the array are skipped inside addLibraryToClasspath.
				addLibraryToClasspath(libs[i]);
			} catch (Exception ex) {
				Logger.error(this.getClass().getName(), "Unable to load "
						+ libs[i] + " driver due to "
						+ ex.toString());
				throw ex;
			}
		}

	}

	/**
	 * Adds the driverlibraries to the classclaoder classpath
	 * 
	 * @param file
	 * @throws Exception
	 */
	private void addLibraryToClasspath(String file) throws Exception {
		// An empty file name adds nothing and leaves the class loader uncreated.
		if (!"".equals(file)) {
			ClassLoader parentCl = getBundle().getClass().getClassLoader();
			URL fileUrl = new URL("file:///" + file);
			// The loader is created lazily on the first non-empty library and then shared by all
			// later libraries and by loadJdbcDriver.
			if (fERMTClassLoader == null) {
				// Its parent is the loader of the bundle object's class, so classes not found in
				// the added jars come from there.
				fERMTClassLoader = new ErmtClassLoader(
						new URL[] { new URL("file:///.") }, parentCl);
				// Set the ErmtClassloader as context class loader of the current thread
				Thread.currentThread().setContextClassLoader(fERMTClassLoader);
			}
			// Every library is added to the same loader, so the jars of all identifiers share one
			// class path.
			fERMTClassLoader.addURL(fileUrl);
		}
	}

	/**
	 * @return the plug-in state location
	 */
	public IPath getProjectPath() {
		// Despite the method name, this is the plug-in's state location in the workspace metadata,
		// not a project directory.
		return getStateLocation();
	}

	/**
	 *Register the save participants
	 */
	private void registerSaveParticipants() {
		//Save participant for connection data
		if (fConnectionDataSaveParticipant == null) {
			// The participant is given the plug-in state location and an empty string.
			Logger.info(this.getClass().getName(), "Creating save participant [ConnectionData] for project " + getProjectPath() + "...");
			fConnectionDataSaveParticipant = new ConnectionDataSaveParticipant(getProjectPath(), "");
			Logger.info(this.getClass().getName(), "Save participant [ConnectionData] created.");
		}
		Logger.info(this.getClass().getName(), "Registering save participant " + fConnectionDataSaveParticipant.getParticipantType() + "...");
        // Both participants are added under the same key and are told apart by their participant
        // type.
        WorkspaceSaveParticipantManager.getInstance().addSaveParticipant(getSaveParticipantKey(), fConnectionDataSaveParticipant);
		// The message allows for a participant that was already registered; whether a repeated add
		// has any effect is left to the manager.
		Logger.info(this.getClass().getName(), "Save participant " + fConnectionDataSaveParticipant.getParticipantType() + " registered - if not yet registered.");
		//Snapshot save participant
		if (fSnapshotSaveParticipant == null) {
            Logger.info(this.getClass().getName(), "Creating save participant [Snapshot] for project " + getProjectPath() + "...");
            fSnapshotSaveParticipant = new SnapshotSaveParticipant(getProjectPath(), "");
            Logger.info(this.getClass().getName(), "Save participant [Snapshot] created.");
		}
        Logger.info(this.getClass().getName(), "Registering save participant " + fSnapshotSaveParticipant.getParticipantType() + "...");
        // Registered after the connection data participant, and under the identical key.
        WorkspaceSaveParticipantManager.getInstance().addSaveParticipant(getSaveParticipantKey(), fSnapshotSaveParticipant);
        Logger.info(this.getClass().getName(), "Save participant " + fSnapshotSaveParticipant.getParticipantType() + " registered - if not yet registered.");
	}

	/**
	 * Returns the key used together with save particpant types to get save participants for a resource
	 * 
	 * @return
	 */
	public String getSaveParticipantKey() {
		// Constant key shared by every participant this plug-in registers; it must not change
		// between runs if stored participant data is found by it.
		return "ERMTPlugin";
	}

}
