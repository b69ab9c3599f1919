/*
 * Reads config.xml into ConfigurationDataAttribute entries, copying the Name, Value and Token
 * attributes of each entry start. It skips the token check and ignores entry ends.
 */
package de.calnelix.er.configuration.tokenprovider;

import de.calnelix.er.configuration.ConfigurationDataAttribute;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ConfigurationTokenProvider extends SaxBasedTokenProvider
{
	public static final String CONFIGURATION_PROVIDER = "config";

	public ConfigurationTokenProvider()
	{
		super(REGEX_TOKEN_FILE, CONFIGURATION_PROVIDER);
	}

	@Override
	protected void verifyTokensInFile()
	{
		// nothing to do for the config.xml regarding Tokens issues
	}

	@Override
	public void startElement(final String uri, final String localName,
			final String qName, final Attributes attributes)
			throws SAXException
	{
		super.startElement(uri, localName, qName, attributes);
	}

	/**
	 * In the case of the Configuration we do not need to handle the Entry-End
	 */
	@Override
	protected void handleEntryEnd(final String uri, final String localName,
			final String qName)
	{
		// nothing to do
	}

	@Override
	public void endElement(final String uri, final String localName,
			final String qName) throws SAXException
	{
		super.endElement(uri, localName, qName);
	}

	@Override
	protected void handleEntryStart(final String qName,
			final Attributes attributes)
	{
		// The new element gets the current component as its parent. Attributes that are absent
		// keep the DataAttribute defaults.
		final TreeElement tmpTreeElement = new TreeElement(fCurrentComponent,
				new ConfigurationDataAttribute());

		String tmpAttrib = attributes.getValue(XML_NAME);
		if (tmpAttrib != null)
		{
			tmpTreeElement.getDataAttribute().setName(tmpAttrib);
		}

		tmpAttrib = attributes.getValue(XML_VALUE);
		if (tmpAttrib != null)
		{
			tmpTreeElement.getDataAttribute().setValue(tmpAttrib);
		}

		tmpAttrib = attributes.getValue(XML_TOKEN);
		if (tmpAttrib != null)
		{
			// The Token attribute is stored as the domain. This lets domain-based lookups such as
			// getDefaultAttributeByDBDataType find configuration entries by token.
			tmpTreeElement.getDataAttribute().setDomain(tmpAttrib);
		}

		// With no current component the element is built but kept nowhere.
		if (fCurrentComponent != null)
		{
			fCurrentComponent.putElement(tmpTreeElement);
		}
	}

	@Override
	public String getProviderName()
	{
		// Returns "Configuration" rather than the "config" context given to the constructor.
		return TOKENPROVIDER_CONFIGURATION;
	}

}
