/*
 * Builds a three-tab preference page whose field editors are all bound to the plugin's preference
 * store, which init must set before createContents asks for it. The page is a plain
 * PreferencePage, so the framework does not manage the editors. loadPreferences, storePreferences
 * and loadDefaultPreferences each call every editor by hand, so an editor added to the page must
 * be added to all three. performOk first stores the editors; then, only if the database-identifier
 * list changed, it adds each loadable entry's driver files to the classpath and loads its driver
 * class, reporting every outcome in a message box. The Reload button acts at once through
 * TokenManager, outside the OK/Cancel cycle.
 */
package de.calnelix.er.preferences;

import de.calnelix.db.JdbcDriverAlreadLoadedException;
import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.components.ERButtonDataHelper;
import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.utils.DBIdentifier;
import de.calnelix.er.utils.MessageBoxes;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.ColorFieldEditor;
import org.eclipse.jface.preference.FontFieldEditor;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Preference page for the entity relationship model plugin.
 * 
 */
public class ErmtPreferencePage extends PreferencePage implements IWorkbenchPreferencePage, IPropertyChangeListener {

  /**
   * Used both as the tab text and as the group title of the configuration tab.
   */
  private static final String CONFIGURATION = "Configuration";
  /**
   * Width and height in pixels passed to setSize once all tabs are built.
   */
  private static final int PREFERED_HEIGHT = 300;
  private static final int PREFERED_WIDTH = 500;

  private BooleanFieldEditor fShowMandatory = null;
  private BooleanFieldEditor fShowConnections = null;
  private BooleanFieldEditor fShowSelectedConnections = null;
  private BooleanFieldEditor fShowSelectedConnectionsColored = null;
  private ColorFieldEditor fConnectionsColorSelected = null;
  private ColorFieldEditor fConnectionsColorUnselected = null;
  /**
   * Bound to the parent-connection colour key; fConnectionsColorSource is bound to the
   * child-connection key.
   */
  private ColorFieldEditor fConnectionsColorTarget = null;
  private ColorFieldEditor fConnectionsColorSource = null;
  private ColorFieldEditor fEntityColorForeground = null;
  private ColorFieldEditor fEntityColorBackground = null;
  private FontFieldEditor fEntityFont = null;

  /**
   * Edits the '#'-separated database identifier list; its dirty state decides whether performOk
   * loads any drivers.
   */
  private ErmtListEditor fDBListEditor = null;
  private Button fReloadConfiguration = null;
  private BooleanFieldEditor fForceLoadOnErrors = null;

  private ErmtStringFieldEditor fXMLCharacterSet = null;
  private RadioGroupFieldEditor fDelimiterGroup = null;

  /**
   * Initializes the page with the plugin's preference store.
   */
  public void init(IWorkbench workbench) {
    // Every editor later takes this store via getPreferenceStore(), so it must be set before
    // createContents runs.
    setPreferenceStore(EntityRelationshipPlugin.getDefault().getPreferenceStore());
  }

  /**
   * Overriding inherited method.
   */
  protected Control createContents(Composite parent) {

    TabFolder tabFolder = new TabFolder(parent, SWT.TOP);
    tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));

    // Each method adds one TabItem to the folder, so this call order is the tab order the user
    // sees.
    createViewPreferences(tabFolder);
    createConfigurationPreferences(tabFolder);
    createMiscPreferences(tabFolder);

    setSize(new Point(PREFERED_WIDTH, PREFERED_HEIGHT));

    // Editors are filled from the store only after all three tabs exist, since load needs each
    // editor's controls to be created.
    loadPreferences();

    return parent;
  }

  /**
   * This method creates the configuration preferences UI.
   */
  private void createConfigurationPreferences(TabFolder tabFolder) {

    TabItem tabItem = new TabItem(tabFolder, SWT.NONE);
    tabItem.setText(CONFIGURATION);

    // The canvas is made a child of the tab folder and attached with setControl at the end, which
    // makes it this tab's page.
    Canvas canvas = new Canvas(tabItem.getParent(), SWT.NONE);

    GridLayout layout = new GridLayout(1, true);
    canvas.setLayout(layout);
    canvas.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    Group grpConfig = new Group(canvas, SWT.NONE);
    grpConfig.setText(CONFIGURATION);
    // Two columns: each descriptive Label sits in the first column and its button or checkbox in
    // the second.
    grpConfig.setLayout(new GridLayout(2, false));
    grpConfig.setLayoutData(new GridData(GridData.FILL_BOTH));

    Label label = new Label(grpConfig, SWT.LEFT);
    label.setText("Reload template configuration");

    fReloadConfiguration = new Button(grpConfig, SWT.PUSH);
    fReloadConfiguration.setText("Reload");
    ERButtonDataHelper.setButtonGridData(fReloadConfiguration, false);
    fReloadConfiguration.addSelectionListener(new SelectionListener() {

      public void widgetSelected(SelectionEvent evt) {
        // Runs at once on push; changes made in the editors are not stored before it, because
        // storing happens only in performOk.
        handleReloadConfigurationButtonPush();
      }

      public void widgetDefaultSelected(SelectionEvent evt) {
      }

    });

    label = new Label(grpConfig, SWT.LEFT);
    label.setText("Force load of configuration even on xml validation errors");
    // The empty label leaves the description to the Label created just above.
    fForceLoadOnErrors = new BooleanFieldEditor(DefaultPreferences.CONFIGURATION_FORCE_RELOAD_NAME, "", grpConfig);
    fForceLoadOnErrors.setPreferenceStore(getPreferenceStore());
    fForceLoadOnErrors.setPage(this);
    // Change events go to propertyChange, which takes no action.
    fForceLoadOnErrors.setPropertyChangeListener(this);

    // The preference key doubles as the label text.
    fDBListEditor = new ErmtListEditor(DefaultPreferences.DB_IDENTIFIER_NAME,
        DefaultPreferences.DB_IDENTIFIER_NAME, grpConfig);
    fDBListEditor.setPreferenceStore(getPreferenceStore());
    fDBListEditor.setPage(this);
    fDBListEditor.setPropertyChangeListener(this);

    tabItem.setControl(canvas);
  }

  private void createMiscPreferences(TabFolder tabFolder) {

    TabItem tabItem = new TabItem(tabFolder, SWT.NONE);
    tabItem.setText("Miscellaneous");

    Canvas canvas = new Canvas(tabItem.getParent(), SWT.NONE);

    GridLayout layout = new GridLayout(1, true);
    layout.marginWidth = 4;
    layout.marginHeight = 4;
    canvas.setLayout(layout);
    canvas.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    Group grpXML = new Group(canvas, SWT.NONE);
    grpXML.setText("XML settings");
    GridLayout grpLayout = new GridLayout(1, true);
    grpLayout.marginWidth = 4;
    grpLayout.marginHeight = 4;
    grpXML.setLayout(grpLayout);
    grpXML.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    fXMLCharacterSet = new ErmtStringFieldEditor(DefaultPreferences.XML_CHARACTER_SET_NAME, "Character set", grpXML);
    fXMLCharacterSet.setPreferenceStore(getPreferenceStore());
    fXMLCharacterSet.setPage(this);

    // Label/value pairs: the page shows CRLF or LF and stores the matching line-break string under
    // the delimiter key.
    String[][] options = new String[][] { { "CRLF", "\r\n" }, { "LF", "\n" } };
    // Two columns, with its own titled group placed on the canvas rather than inside the XML
    // group.
    fDelimiterGroup = new RadioGroupFieldEditor(DefaultPreferences.SQL_DELIMETER_NAME,
        DefaultPreferences.SQL_DELIMETER_NAME, 2, options, canvas, true);
    fDelimiterGroup.setPreferenceStore(getPreferenceStore());
    fDelimiterGroup.setPage(this);

    tabItem.setControl(canvas);
  }

  /**
   * Creates the preferences UI.
   */
  private void createViewPreferences(TabFolder tabFolder) {

    TabItem tabItem = new TabItem(tabFolder, SWT.NONE);
    tabItem.setText("View preferences");

    Canvas canvas = new Canvas(tabItem.getParent(), SWT.NONE);

    GridLayout layout = new GridLayout(1, false);
    layout.marginWidth = 4;
    layout.marginHeight = 4;
    canvas.setLayout(layout);
    canvas.setLayoutData(new GridData(GridData.FILL_BOTH));

    Group group = new Group(canvas, SWT.NONE);
    group.setText("Display");

    // Each editor's controls are created in its constructor; fillIntoGrid then lays them into the
    // group with the given column count.
    fShowMandatory = new BooleanFieldEditor(DefaultPreferences.MANDATORY_SHOW_NAME,
        DefaultPreferences.MANDATORY_SHOW_NAME, group);
    fShowMandatory.setPage(this);
    fShowMandatory.setPreferenceStore(getPreferenceStore());
    fShowMandatory.fillIntoGrid(group, 1);

    fShowConnections = new BooleanFieldEditor(DefaultPreferences.CONNECTION_SHOW_NAME,
        DefaultPreferences.CONNECTION_SHOW_NAME, group);
    fShowConnections.setPage(this);
    fShowConnections.setPreferenceStore(getPreferenceStore());
    fShowConnections.fillIntoGrid(group, 2);

    fShowSelectedConnections = new BooleanFieldEditor(DefaultPreferences.CONNECTION_SHOW_SELECTED_ENTITY_CONNECTION_NAME,
        DefaultPreferences.CONNECTION_SHOW_SELECTED_ENTITY_CONNECTION_NAME, group);
    fShowSelectedConnections.setPage(this);
    fShowSelectedConnections.setPreferenceStore(getPreferenceStore());
    fShowSelectedConnections.fillIntoGrid(group, 1);

    fShowSelectedConnectionsColored = new BooleanFieldEditor(DefaultPreferences.CONNECTION_SHOW_SELECTED_ENTITY_CONNECTION_COLORED_NAME,
        DefaultPreferences.CONNECTION_SHOW_SELECTED_ENTITY_CONNECTION_COLORED_NAME,
        group);
    fShowSelectedConnectionsColored.setPage(this);
    fShowSelectedConnectionsColored.setPreferenceStore(getPreferenceStore());
    fShowSelectedConnectionsColored.fillIntoGrid(group, 2);

    fConnectionsColorSelected = new ColorFieldEditor(DefaultPreferences.COLOR_CONNECTION_SELECTED_NAME,
        DefaultPreferences.COLOR_CONNECTION_SELECTED_NAME, group);
    fConnectionsColorSelected.setPage(this);
    fConnectionsColorSelected.setPreferenceStore(getPreferenceStore());
    fConnectionsColorSelected.fillIntoGrid(group, 3);

    fConnectionsColorUnselected = new ColorFieldEditor(DefaultPreferences.COLOR_CONNECTION_UNSELECTED_NAME,
        DefaultPreferences.COLOR_CONNECTION_UNSELECTED_NAME, group);
    fConnectionsColorUnselected.setPage(this);
    fConnectionsColorUnselected.setPreferenceStore(getPreferenceStore());
    fConnectionsColorUnselected.fillIntoGrid(group, 3);

    fConnectionsColorTarget = new ColorFieldEditor(DefaultPreferences.COLOR_CONNECTION_PARENT_NAME,
        DefaultPreferences.COLOR_CONNECTION_PARENT_NAME, group);
    fConnectionsColorTarget.setPage(this);
    fConnectionsColorTarget.setPreferenceStore(getPreferenceStore());
    fConnectionsColorTarget.fillIntoGrid(group, 3);

    fConnectionsColorSource = new ColorFieldEditor(DefaultPreferences.COLOR_CONNECTION_CHILD_NAME,
        DefaultPreferences.COLOR_CONNECTION_CHILD_NAME, group);
    fConnectionsColorSource.setPreferenceStore(getPreferenceStore());
    fConnectionsColorSource.setPage(this);
    fConnectionsColorSource.fillIntoGrid(group, 3);

    fEntityColorForeground = new ColorFieldEditor(DefaultPreferences.COLOR_ENTITY_FOREGROUND_NAME,
        DefaultPreferences.COLOR_ENTITY_FOREGROUND_NAME, group);
    fEntityColorForeground.setPage(this);
    fEntityColorForeground.setPreferenceStore(getPreferenceStore());
    fEntityColorForeground.fillIntoGrid(group, 3);

    fEntityColorBackground = new ColorFieldEditor(DefaultPreferences.COLOR_ENTITY_BACKGROUND_NAME,
        DefaultPreferences.COLOR_ENTITY_BACKGROUND_NAME, group);
    fEntityColorBackground.setPreferenceStore(getPreferenceStore());
    fEntityColorBackground.setPage(this);
    fEntityColorBackground.fillIntoGrid(group, 3);

    fEntityFont = new FontFieldEditor(DefaultPreferences.FONT_ENTITY_NAME,
        DefaultPreferences.FONT_ENTITY_NAME,
        DefaultPreferences.FONT_SAMPLE_TEXT, group);
    fEntityFont.setPreferenceStore(getPreferenceStore());
    fEntityFont.setPage(this);
    fEntityFont.fillIntoGrid(group, 6);

    // No layout is set on the group in this method; the cast relies on the field editors having
    // installed a GridLayout on their parent, whose margins are then set to 4 pixels.
    GridLayout groupLayout = (GridLayout) group.getLayout();
    groupLayout.marginWidth = 4;
    groupLayout.marginHeight = 4;
    group.setLayout(groupLayout);
    group.setLayoutData(new GridData(GridData.FILL_BOTH));

    tabItem.setControl(canvas);
  }

  /**
   * Handles the 'reload configuration' button push.
   */
  private void handleReloadConfigurationButtonPush() {

    // loadTokens reports failure by returning false; getErrorMessage then supplies the text
    // appended to the error box.
    boolean success = TokenManager.getInstance().loadTokens();

    if (!success) {
      MessageBoxes.openErrorMessage(getShell(), "Failed to load configuration.\n"
          + TokenManager.getInstance().getErrorMessage());
    } else {
      MessageBoxes.openOkMessage(getShell(), "Configuration reloaded.");
    }
  }

  /**
   * Loads the default preferences into the editors.
   */
  private void loadDefaultPreferences() {

    // Resets only the editors' displayed values to the store defaults; nothing is written until
    // performOk stores them.
    fShowMandatory.loadDefault();
    fShowConnections.loadDefault();
    fShowSelectedConnections.loadDefault();
    fShowSelectedConnectionsColored.loadDefault();
    fConnectionsColorSelected.loadDefault();
    fConnectionsColorUnselected.loadDefault();
    fConnectionsColorTarget.loadDefault();
    fConnectionsColorSource.loadDefault();
    fEntityColorForeground.loadDefault();
    fEntityColorBackground.loadDefault();

    fDBListEditor.loadDefault();
    fForceLoadOnErrors.loadDefault();

    fXMLCharacterSet.loadDefault();
    fDelimiterGroup.loadDefault();

    fEntityFont.loadDefault();
  }

  /**
   * Must list the same editors as loadDefaultPreferences and storePreferences; an editor missing
   * here is not filled from the store.
   */
  private void loadPreferences() {

    fShowMandatory.load();
    fShowConnections.load();
    fShowSelectedConnections.load();
    fShowSelectedConnectionsColored.load();
    fConnectionsColorSelected.load();
    fConnectionsColorUnselected.load();
    fConnectionsColorTarget.load();
    fConnectionsColorSource.load();
    fEntityColorForeground.load();
    fEntityColorBackground.load();

    // Loading the list runs ErmtListEditor.parseString, which records the stored string as the
    // list's initial value for the dirty check.
    fDBListEditor.load();
    fForceLoadOnErrors.load();

    fXMLCharacterSet.load();
    fDelimiterGroup.load();

    fEntityFont.load();
  }

  /**
   * An editor missing here never has its changes saved.
   */
  private void storePreferences() {

    fShowMandatory.store();
    fShowConnections.store();
    fShowSelectedConnections.store();
    fShowSelectedConnectionsColored.store();
    fConnectionsColorSelected.store();
    fConnectionsColorUnselected.store();
    fConnectionsColorTarget.store();
    fConnectionsColorSource.store();
    fEntityColorForeground.store();
    fEntityColorBackground.store();

    // Storing the list runs createList, which records the joined string as the final value;
    // performOk relies on this happening before loadDatabaseDrivers checks isDirty.
    fDBListEditor.store();
    fForceLoadOnErrors.store();

    fXMLCharacterSet.store();
    fDelimiterGroup.store();

    fEntityFont.store();
  }

  /**
   * Overriding inherited method.
   */
  protected void performDefaults() {
    // Editors are reset first; then PreferencePage.performDefaults updates the page's Apply button
    // state.
    loadDefaultPreferences();
    super.performDefaults();
  }

  /**
   * Overriding inherited method.
   */
  public boolean performOk() {
    // Storing must come first, because the driver step reads the identifier list back from the
    // store and checks the dirty state that store sets.
    storePreferences();
    loadDatabaseDrivers();
    return super.performOk();
  }

  /**
   * Loads all database drivers set by the user.
   */
  private boolean loadDatabaseDrivers() {

    boolean driverLoaded = true;

    // Example: stored list X is loaded, then OK is pressed without edits; if createList rejoins
    // the items to X, initial equals final and no driver is loaded. After an entry is added the
    // joined string differs, so every loadable entry is processed, including ones loaded earlier.
    if (fDBListEditor.isDirty()) {

      // Marked clean before the loop, so entries that fail are not retried on the next OK unless
      // the list changes again.
      fDBListEditor.setClean();

      // Reads the freshly stored string rather than the editor's items.
      DBIdentifier[] dbIdentifiers = DBIdentifier.getListItems(getPreferenceStore().getString(
          DefaultPreferences.DB_IDENTIFIER_NAME));

      for (int i = 0; i < dbIdentifiers.length; i++) {

        // Entries for which canLoadFromDB returns false are skipped without a message.
        if (dbIdentifiers[i].canLoadFromDB()) {

          try {

            // The entry's driver files are added to the classpath before its driver class is
            // loaded by name.
            EntityRelationshipPlugin.getDefault().addLibrariesToClasspath(
                dbIdentifiers[i].getDriverFiles());

            EntityRelationshipPlugin.getDefault().loadDatabaseDriver(
                dbIdentifiers[i].getDriverClass());

            MessageBoxes.openOkMessage(getShell(), "JDBC driver '"
                + dbIdentifiers[i].getDriverClass() + "' loaded.");

            driverLoaded &= true;

          } catch (JdbcDriverAlreadLoadedException e) {

            // An already loaded driver counts as success, and its exception text is shown in an
            // information box.
            MessageBoxes.openOkMessage(getShell(), e.toString());

            driverLoaded &= true;

          } catch (Exception e) {

            // Any other failure shows an error box and makes the result false, but the loop
            // continues with the next entry.
            MessageBoxes.openErrorMessage(getShell(), "JDBC driver '"
                + dbIdentifiers[i].getDriverClass() + "' not loaded: " + e.toString());

            driverLoaded = false;
          }
        } // if
      }
    }

    // True when no driver was attempted or when every attempted driver loaded or was already
    // loaded.
    return driverLoaded;
  }

  /**
   * @see org.eclipse.jface.util.IPropertyChangeListener#propertyChange(org.eclipse.jface.util.PropertyChangeEvent)
   */
  public void propertyChange(PropertyChangeEvent event) {
  }

}
