/*
 * Collects the database connection settings on the wizard's first page. It offers a manufacturer
 * combo, then driver, host, DB/service, port, user and password fields, then a row that shows the
 * resulting JDBC URL as editable protocol and separator fields around disabled copies of driver,
 * host, port and instance. Selecting a manufacturer fills in its default port and sets the driver
 * text, and each non-null validateControlState event refreshes the disabled copies. dialogChanged
 * marks the page complete only when every required field is filled. readModel fills the controls
 * from the shared DBDataSourceModel and re-validates, and writeModel copies them back, so
 * createControl must run before either.
 */
package de.calnelix.er.wizards.db;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.utils.DBIdentifier;
import de.calnelix.er.wizards.BaseConnectionWizardPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * This wizard page is used to get the database URL to access a certain database.
 */
@SuppressWarnings("restriction")
public class NewDBConnectionWizardPageOne extends BaseConnectionWizardPage
{
	/**
	 * Text limit for the three separator fields of the URL row, so each separator holds at most
	 * four characters.
	 */
	private static final int SEPARATOR_MAX_LENGTH = 4;

	/**
	 * Read-only manufacturer combo whose items and data are the same identifier array, so an item
	 * index also indexes the driver lookup in validateControlState.
	 */
	private Combo				fManufactors		= null;
	private Text				fJdbcDriver			= null;
	private Text				fHost				= null;
	private Text				fPort				= null;
	private Text				fInstance			= null;
	private Text				fJdbcProtocol		= null;
	private Text				fJdbcDriverSeparator= null;

	/**
	 * Disabled copies of driver, host, port and instance, placed between the separator fields to
	 * show the URL in order; only validateControlState writes them, and writeModel never reads
	 * them.
	 */
	private Text				fROJdbcDriver		= null;
	private Text				fROHost				= null;
	private Text				fHostSeparator		= null;
	private Text				fROPort				= null;
	private Text				fPortSeparator		= null;
	private Text				fROInstance			= null;
	private Text				fUser				= null;
	private Text				fPwd				= null;

	private class WizardVerifyCharacterListener implements VerifyListener 
	{
		/**
		 * Sets doit to true, so every edit to the field it is attached to is accepted.
		 */
		public void verifyText(VerifyEvent e)
		{
			e.doit = true;
		}
	}

	private class WizardVerifyCharacterNumberListener implements VerifyListener 
	{
		private String fAdditionalCharacters = "";
		
		public WizardVerifyCharacterNumberListener(String additionalCharacters) {
			fAdditionalCharacters = additionalCharacters;
		}
		
		/**
		 * Sets doit to true, so every edit to the field it is attached to is accepted.
		 */
		public void verifyText(VerifyEvent e)
		{
			e.doit = true;
		}
	}

	protected class ButtonSelectionSelectionListener implements SelectionListener
	{
		/**
		 * Default selection, such as Enter or a double click, re-runs the same control state
		 * update as a plain selection.
		 */
		public void widgetDefaultSelected(SelectionEvent e)
		{
			validateControlState();
		}

		public void widgetSelected(SelectionEvent e)
		{
			validateControlState();
		}
	}

	public NewDBConnectionWizardPageOne(final ConnectionDataModelHandler theConnectionDataModelHandler)
	{
		super(theConnectionDataModelHandler, "ConnectionData");
		// Set titles
		setTitle("Connection data");
	}

	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	@Override
	public void createControl(Composite theParent)
	{
		Composite container = new Composite(theParent, SWT.NULL);
		GridLayout layout = new GridLayout();
		container.setLayout(layout);
		// GridLayout fields are read when the layout runs, so setting numColumns after setLayout
		// still takes effect.
		layout.numColumns = 1;
		layout.verticalSpacing = 5;

		//   Database
		Label label = new Label(container, SWT.NULL);
		label.setText("Database identifier");

		fManufactors = new Combo(container, SWT.READ_ONLY);
		// The same array becomes both the items and the combo's data, which keeps item text and
		// driver lookup aligned by index.
		String[] list = getDBIdentifierList();
		fManufactors.setItems(list);
		fManufactors.setData(list);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL );
		fManufactors.setLayoutData(gd);
		fManufactors.addModifyListener(new LocalModifyListener());

		// Two-column grid of label and field pairs; zero margins keep it flush with the combo
		// above.
		Canvas canvas = new Canvas(container, SWT.NONE);
		GridLayout g = new GridLayout(2, false);
		g.marginWidth = 0;
		g.marginHeight = 0;
		canvas.setLayout(g);
		GridData gd_canvas = new GridData(GridData.FILL_HORIZONTAL);
		gd_canvas.verticalAlignment = SWT.TOP;
		canvas.setLayoutData(gd_canvas);

		label = new Label(canvas, SWT.NULL);
		label.setText("Driver type");

		fJdbcDriver = new Text(canvas, SWT.BORDER | SWT.SINGLE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		fJdbcDriver.setLayoutData(gd);
		fJdbcDriver.addModifyListener(new LocalModifyListener());
		fJdbcDriver.addVerifyListener(new WizardVerifyCharacterNumberListener("-."));

		//  connection data
		label = new Label(canvas, SWT.NULL);
		label.setText("Host");

		fHost = new Text(canvas, SWT.BORDER | SWT.SINGLE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		fHost.setLayoutData(gd);
		fHost.addModifyListener(new LocalModifyListener());
		fHost.addVerifyListener(new WizardVerifyCharacterNumberListener("-."));

		label = new Label(canvas, SWT.NULL);
		label.setText("DB/Service");

		fInstance = new Text(canvas, SWT.BORDER | SWT.SINGLE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		fInstance.setLayoutData(gd);
		fInstance.addModifyListener(new LocalModifyListener());
		fInstance.addVerifyListener(new WizardVerifyCharacterNumberListener("-_"));

		label = new Label(canvas, SWT.NULL);
		label.setText("Port");

		fPort = new Text(canvas, SWT.BORDER | SWT.SINGLE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		fPort.setLayoutData(gd);
		fPort.addModifyListener(new LocalModifyListener());

		label = new Label(canvas, SWT.NULL);
		label.setText("User");

		fUser = new Text(canvas, SWT.BORDER | SWT.SINGLE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		fUser.setLayoutData(gd);
		fUser.addModifyListener(new LocalModifyListener());
		fUser.addVerifyListener(new WizardVerifyCharacterListener());

		label = new Label(canvas, SWT.NULL);
		label.setText("Password");

		fPwd = new Text(canvas, SWT.BORDER | SWT.SINGLE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		fPwd.setLayoutData(gd);
		// The password field gets no modify listener, so editing it neither re-validates the page
		// nor refreshes the URL row.
		fPwd.setEchoChar('*');

		label = new Label(canvas, SWT.NULL);
		label.setText("Resulting url");

		// URL row, left to right: protocol, driver, first separator, host, second separator, port,
		// third separator, instance, all given equal widths by the FillLayout. For example
		// protocol "jdbc:", driver "drv", host "h", port "5000", instance "db" and separators ":",
		// ":", "/" read as jdbc:drv:h:5000/db.
		Canvas system = new Canvas(canvas, SWT.NONE);

		FillLayout fillLayout = new FillLayout(SWT.HORIZONTAL);
		fillLayout.spacing=2;
		system.setLayout(fillLayout);
		system.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		fJdbcProtocol = new Text(system, SWT.SINGLE | SWT.BORDER);
		// Default protocol; readModel keeps it when the model's protocol is null or empty.
		fJdbcProtocol.setText("jdbc:");
		fJdbcProtocol.addModifyListener(new LocalModifyListener());
		fROJdbcDriver = new Text(system, SWT.SINGLE | SWT.BORDER);
		fROJdbcDriver.setEnabled(false);
		fJdbcDriverSeparator = new Text(system, SWT.SINGLE | SWT.BORDER);
		fJdbcDriverSeparator.setTextLimit(SEPARATOR_MAX_LENGTH);
		fJdbcDriverSeparator.addModifyListener(new LocalModifyListener());
		fROHost = new Text(system, SWT.SINGLE | SWT.BORDER);
		fROHost.setEnabled(false);
		fHostSeparator = new Text(system, SWT.SINGLE | SWT.BORDER);
		fHostSeparator.setTextLimit(SEPARATOR_MAX_LENGTH);
		fHostSeparator.addModifyListener(new LocalModifyListener());
		fROPort = new Text(system, SWT.SINGLE | SWT.BORDER);
		fROPort.setEnabled(false);
		fPortSeparator = new Text(system, SWT.SINGLE | SWT.BORDER);
		fPortSeparator.setTextLimit(SEPARATOR_MAX_LENGTH);
		fPortSeparator.addModifyListener(new LocalModifyListener());
		fROInstance = new Text(system, SWT.SINGLE | SWT.BORDER);
		fROInstance.setEnabled(false);

		setControl(container);
	}

	/**
	 * Returns the identifiers of all known databases.
	 */
	private String[] getDBIdentifierList() {

		// Keeps the plugin's order, so combo index i matches the i-th DBIdentifier; an empty
		// registry yields an empty combo, which dialogChanged keeps reporting as unselected.
		DBIdentifier[] list = EntityRelationshipPlugin.getDefault().getDBIdentifier();
		String[] s = new String[list.length];
		for (int i=0; i<list.length; i++) {
			s[i] = list[i].getIdentifier();
		}

		return s;
	}

	/**
	 * Validates the input and updates the error message.
	 */
	@Override
	protected void dialogChanged() {

		String error = null;
		fIsCompleted=false;
		
		// Checks run in a fixed order and only the first failing one sets the message; the page is
		// complete only when none fail.
		if (fManufactors.getSelectionIndex()<0) {
			error = "Please select a manufactor";
		} else if(fJdbcDriver.getText().length()==0) {
			error = "Please specify a database identifier";
		} else if(fHost.getText().length()==0) {
			error = "Please specify a host name";
		} else if(fInstance.getText().length()==0) {
			error = "Please specify a database/service name";
		} else if(fPort.getText().length()==0 || "-1".equals(fPort.getText())) {
			error = "Please specify a port";
		} else if(fUser.getText().length()==0) {
			error = "Please specify an user name";
		} else if(fJdbcProtocol.getText().length()==0) {
			error = "Please specify the protocol (Usually \"jdbc:\").\nSearch the database documentation for the proper URL syntax.";
		} else if(fJdbcDriverSeparator.getText().length()==0) {
			error = "Please specify the first separator.\nSearch the database documentation for the proper URL syntax.";
		} else if(fHostSeparator.getText().length()==0) {
			error = "Please specify the second separator.\nSearch the database documentation for the proper URL syntax.";
		} else if(fPortSeparator.getText().length()==0) {
			error = "Please specify the third separator.\nSearch the database documentation for the proper URL syntax.";
		} else {
			fIsCompleted=true;
		}

		setPageComplete(fIsCompleted);
		// A null error clears any message left from an earlier check.
		setErrorMessage(error);
	}


	@Override
	protected void validateControlState(TypedEvent e) {
		// Update DB port if manufactors is changed
		if (e!=null)
		{
			if (e.getSource() instanceof Combo)
			{
				int index = fManufactors.getSelectionIndex();
				if (index>-1) {
					int port = fConnectionDataModelHandler.getConnectionData().getDefaultPort((fManufactors.getItem(index)));
					String sport = String.valueOf(port);
					// Writing only on change skips a needless setText on the port field and the
					// modify notification it would send.
					if (!sport.equals(fPort.getText())) {
						fPort.setText(sport);
					}
					
					String driver = ((String[])fManufactors.getData())[index];
					fJdbcDriver.setText(driver);
				}
			}
			// For any non-null event, copy the current inputs into the disabled URL fields so the
			// row reflects the latest typing.
			fROJdbcDriver.setText(fJdbcDriver.getText());
			fROHost.setText(fHost.getText());
			fROPort.setText(fPort.getText());
			fROInstance.setText(fInstance.getText());
		}
	}

	/**
	 * @see BaseConnectionWizardPage#readModel()
	 */
	@Override
	public void readModel() 
	{
		// Fills the controls only when the connection data is a DBDataSourceModel; otherwise the
		// page keeps its contents and is not re-validated.
		if (fConnectionDataModelHandler.getConnectionData() instanceof DBDataSourceModel) 
		{
			DBDataSourceModel dataModel = fConnectionDataModelHandler.getConnectionData();
			
			fManufactors.setText(dataModel.getManufactor());


			String jdbcUrl = dataModel.getJDBCProtocol();
			if(jdbcUrl != null && jdbcUrl.length() > 0)
			{
				fJdbcProtocol.setText(jdbcUrl);
			}
			fJdbcDriver.setText(dataModel.getJDBCDriver());
			fJdbcDriverSeparator.setText(dataModel.getJDBCDriverSeparator());
			fHost.setText(dataModel.getHost());
			fHostSeparator.setText(dataModel.getHostSeparator());
			// A port of zero or below, including the -1 written for unparseable text, shows as an
			// empty field rather than a number.
			if (dataModel.getPort()>0) {
				fPort.setText(Integer.toString(dataModel.getPort()));
			} else {
				fPort.setText("");
			}
			fPortSeparator.setText(dataModel.getPortSeparator());
			fInstance.setText(dataModel.getInstance());
			fUser.setText(dataModel.getUser());
			fPwd.setText(dataModel.getPwd());

			// Re-validate after loading so completion and error message match the restored values.
			dialogChanged();
		}
	}

	/**
	 * @see BaseConnectionWizardPage#writeModel()
	 */
	@Override
	public void writeModel() 
	{
		DBDataSourceModel dataModel = fConnectionDataModelHandler.getConnectionData();
		
		// Copies each editable control into the model, the disabled URL copies excepted.
		dataModel.setManufactor(fManufactors.getText());
		dataModel.setJDBCProtocol(fJdbcProtocol.getText());
		dataModel.setJDBCDriver(fJdbcDriver.getText());
		dataModel.setJDBCDriverSeparator(fJdbcDriverSeparator.getText());
		dataModel.setHost(fHost.getText());
		dataModel.setHostSeparator(fHostSeparator.getText());
		// Port text that does not parse as an int (empty or non-numeric) is stored as -1, which
		// the page treats as no port.
		try {
			dataModel.setPort(Integer.parseInt(fPort.getText()));
		} catch (NumberFormatException ex) {
			dataModel.setPort(-1);
		}
		dataModel.setPortSeparator(fPortSeparator.getText());
		dataModel.setInstance(fInstance.getText());
		dataModel.setUser(fUser.getText());
		dataModel.setPwd(fPwd.getText());
	}
}
