/*
 * Fallback provider: every lookup returns a new empty DataAttribute or IndexedMap instead of null,
 * so callers can keep going without null checks. hasError is fixed to true, getErrorMessage gives
 * "" and loadConfiguration reports failure, so callers can detect that no real configuration is
 * behind it. Its provider name is a readable message pointing to the log.
 */
package de.calnelix.er.configuration.tokenprovider;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.models.entitymodels.EntityContainedModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.IndexedMap;

public class NullTokenProvider implements ITokenProvider
{

	public DataAttribute getAttributeByDBDataType(final String pTableName,
			final String pDBSectionType)
	{
		return new DataAttribute();
	}

	public DataAttribute getAttributeByName(final String pToken)
	{
		return new DataAttribute();
	}

	public DataAttribute getDataAttributeByPath(
			final EntityContainedModel pEntityModel, final ElementPath pPath)
	{
		return new DataAttribute();
	}

	public DataAttribute getDataAttributeByPathAndName(
			final ElementPath pActionPath, final String pActionElement)
	{
		return new DataAttribute();
	}

	public IndexedMap getDataAttributesByPath(final String pTableName)
	{
		return new IndexedMap();
	}

	public IndexedMap getDataAttributesByPath(final ElementPath pPath)
	{
		return new IndexedMap();
	}

	public DataAttribute getDefaultAttributeByDBDataType(
			final String pTableName, final String pDBSectionType)
	{
		return new DataAttribute();
	}

	public DataAttribute getDefaultDataAttribute(final String pSection)
	{
		return new DataAttribute();
	}

	public DataAttribute getDefaultDataAttribute(final ElementPath pActionPath)
	{
		return new DataAttribute();
	}

	public String getErrorMessage()
	{
		return "";
	}

	public String getProviderName()
	{
		return "NullTokenProvider - not a valid provider. The valid provider could not be loaded. Please see the log file for further information.";
	}

	public String getSQLCloseComment()
	{
		return "";
	}

	public String getSQLOpenComment()
	{
		return "";
	}

	public String getSectionByEntry(final String pTableName,
			final DataAttribute pDBSectionType)
	{
		// Returns "" where the base class returns null for a missed section.
		return "";
	}

	public boolean hasError()
	{
		// Always true, which marks this provider as unusable even though its message is empty.
		return true;
	}

	public boolean loadConfiguration()
	{
		return false;
	}

}
