/*
 * Turns database type information into ErBaseDataType instances. createDataType asks the dbType's
 * token provider for the default attribute of the type name under the path {dbType, "Type", "*"}.
 * It passes a copy to createBaseDataType, which asks the provider for the section holding that
 * entry. Based on that section it picks the String, Number, Date or Other subclass, fills in the
 * attribute's custom value and sets it as the physical type. Each failure is logged and yields
 * null. The public one-argument createBaseDataType maps a section name straight to a subclass
 * without any attribute.
 */
package de.calnelix.er.datatypes;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.tokenprovider.TokenManager;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;

public final class DataTypeFactory
{
	public final static ErBaseDataType createDataType(String dbType, String typeName, DataTypeAttribute dataTypeAttribute)
	{
		ErBaseDataType ret = null; 
		ElementPath elementPath = new ElementPath(new String[] {dbType, "Type", "*"});
		// A null result means the type name has no entry for this database; it is logged and null
		// returned.
		DataAttribute defaultDataAttribute = TokenManager.getInstance().getTokenProvider(dbType).getDefaultAttributeByDBDataType(elementPath.getPathAsString(), dataTypeAttribute.getDataTypeName());
		if(defaultDataAttribute != null)
		{
			DataAttribute attribute = DataAttribute.createDataAttribute(defaultDataAttribute);
			if(attribute != null)
			{
				ret = createBaseDataType(dbType, dataTypeAttribute, attribute);
			}
			else
			{
				Logger.error(DataTypeFactory.class.getName(), "Don't understand this data type: " + dataTypeAttribute.getDataTypeName());
			}
		}
		else
		{
			Logger.error(DataTypeFactory.class.getName(), "Data type not found: " + dataTypeAttribute.getDataTypeName());
		}
		
		return ret;
	}

	private static ErBaseDataType createBaseDataType(String dbType,
			DataTypeAttribute dataTypeAttribute, DataAttribute attribute)
	{
		ErBaseDataType ret		= null;
		ElementPath elementPath = new ElementPath(new String[] {dbType, "Type", "*"});
		// The section name found for the attribute decides the domain, e.g. "Number" selects
		// NumberDataType.
		String domain = TokenManager.getInstance().getTokenProvider(dbType).getSectionByEntry(elementPath.getPathAsString(), attribute);
		if("String".equals(domain))
		{
			ret = new StringDataType();
			// Strings fill their token from the character length, not from getLength.
			StringDataType.createCustomValue(attribute, dataTypeAttribute.getCharLength());
		}
		else if("Number".equals(domain))
		{
			ret = new NumberDataType();
			NumberDataType.createCustomValue(attribute, dataTypeAttribute);
		}
		else if("Date".equals(domain))
		{
			// Dates get no custom value; the attribute is set as physical type unchanged.
			ret = new DateDataType();
		}
		else if("Other".equals(domain))
		{
			ret = new OtherDataType();
			OtherDataType.createCustomValue(attribute, dataTypeAttribute);
		}
		else
		{
			Logger.error(DataTypeFactory.class.getName(), "Unable to process domain " + domain);
		}
		
		// Only a recognised domain gets the attribute; an unknown one leaves ret null.
		if(ret != null)
			ret.setPhysicalDataType(attribute);
		return ret;
	}
	
	/**
	 * Returns an instance whose physical type stays the default empty DataAttribute from the base
	 * class; an unknown section logs and returns null.
	 */
	public static ErBaseDataType createBaseDataType(String typeSection)
	{
		ErBaseDataType ret		= null;
		
		if("String".equals(typeSection))
		{
			ret 				= new StringDataType();
		}
		else if("Number".equals(typeSection))
		{
			ret 				= new NumberDataType();
		}
		else if("Date".equals(typeSection))
		{
			ret = new DateDataType();
		}
		else if("Other".equals(typeSection))
		{
			ret = new OtherDataType();
		}
		else
		{
			Logger.error(DataTypeFactory.class.getName(), "Unable to process domain " + typeSection);
		}
		
		return ret;
	}
	

}
