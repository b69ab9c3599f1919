package de.calnelix.er.configuration.tokenprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.calnelix.er.EntityRelationshipPlugin;
import de.calnelix.er.configuration.PartitionedDataAttribute;
import de.calnelix.er.configuration.PartitionedValue;
import de.calnelix.er.test.OsgiRunner;
import de.calnelix.er.utils.StaticHelpers;

import org.eclipse.jface.preference.IPreferenceStore;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Target definitions files loaded as at the plug-in's start: the identifiers of the "Database
 * identifier" preference name the files conf/&lt;identifier&gt;.xml, here those of the test
 * fragment (xsdtest.xml, xsdtestinvalid.xml).
 */
@RunWith(OsgiRunner.class)
public class XSDBasedTokenProviderTest {

	/**
	 * JUnit makes a new instance for each test, so these fields hold the values from before that
	 * test changed them.
	 */
	private final IPreferenceStore fStore = EntityRelationshipPlugin.getDefault().getPreferenceStore();
	private final String fIdentifiers = fStore.getString("Database identifier");
	private final boolean fForceLoad = fStore.getBoolean("Force load of configuration");

	@After
	public void restorePreferences() {
		// Both preferences are put back even when the test fails, so later tests load only the
		// configured identifiers.
		fStore.setValue("Database identifier", fIdentifiers);
		fStore.setValue("Force load of configuration", fForceLoad);
	}

	private ITokenProvider load(String inIdentifier) {
		// The identifier is added to the existing list, so the configured files still load beside
		// the test file.
		fStore.setValue("Database identifier", fIdentifiers + "#" + inIdentifier);
		// loadTokens reads the preference when called, so the list has to be set first.
		TokenManager.getInstance().loadTokens();
		return TokenManager.getInstance().getTokenProvider(inIdentifier);
	}

	@Test
	public void validFileLoadsAndItsTokensAreFound() {
		ITokenProvider provider = load("XsdTest");
		// as TableReader asks for the query that lists the tables
		PartitionedValue[] query = ((PartitionedDataAttribute) provider
				.getAttributeByName("XsdTest.Sql.Load.Tables.00")).getValues();
		assertEquals("Query", query[0].getTag());
		// On load, the line delimiter of the preferences is appended to each query value.
		assertEquals("select table_name from tables where schema_name = '~NAMESPACE'"
				+ StaticHelpers.loadDelimiter(), query[0].getValue());
		// as DataTypeFactory asks for the default data type of a domain
		assertEquals("VARCHAR(#)", provider.getDefaultAttributeByDBDataType("XsdTest.Type.*", "String").getValue());
	}

	@Test
	public void invalidFileIsRefusedUnlessForceLoadIsSet() {
		// A file that fails validation gives a NullTokenProvider rather than an exception. The
		// reason is kept as the manager's error message, which names the file.
		assertTrue(load("XsdTestInvalid") instanceof NullTokenProvider);
		assertTrue(TokenManager.getInstance().getErrorMessage(),
				TokenManager.getInstance().getErrorMessage().contains("xsdtestinvalid.xml: The XML document contains errors"));

		// The same file loads once force load is on. The @After method turns it back off.
		fStore.setValue("Force load of configuration", true);
		assertEquals("VARCHAR(#)", load("XsdTestInvalid").getDefaultAttributeByDBDataType("XsdTestInvalid.Type.*", "String")
				.getValue());
	}
}
