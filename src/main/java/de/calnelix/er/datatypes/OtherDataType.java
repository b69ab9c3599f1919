/*
 * Domain for types that are neither string, number nor date. createCustomValue decides from the
 * count of '#' characters in the attribute's value whether the token stands for a length or for
 * precision and scale. Copy and clone methods follow the same pattern as the other domains.
 */
package de.calnelix.er.datatypes;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.tokenprovider.ITokenProvider;
import de.calnelix.er.utils.Logger;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

public class OtherDataType extends ErBaseDataType implements Serializable
{
	protected ErBaseDataType cloneDataType()
	{
		// Hook for the base class's createClonedDataType.
		return new ClonedOtherDataType(this);
	}


	private void writeObject(ObjectOutputStream out) throws IOException
	{
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
	}

	public String getDataTypeDomain()
	{
		return "Other";
	}
	
	public static void createCustomValue(DataAttribute attribute, DataTypeAttribute dataTypeAttribute)
	{
		String customValue = attribute.getValue();
		// The count of '#' selects the branch below.
		int occurrences = ErBaseDataType.countOccurences(customValue, '#');
				
		// If the substitution string occurs only once in the type information, 
		// it denotes the length of the type
		if(occurrences == 1)
		{
			String sizeString = String.valueOf(dataTypeAttribute.getLength());
			customValue = customValue.replaceFirst("(" + ITokenProvider.SUB_NUMBER_STRING + "{1})", sizeString);
		}
		else
			if(occurrences == 2)
			{
				// Two '#' mean precision then scale: with precision 12 and scale 4 the first token
				// becomes "12" and the second "4".
				customValue = customValue.replaceFirst("(" + ITokenProvider.SUB_NUMBER_STRING + "{1})", String.valueOf(dataTypeAttribute.getPrecision()));
				customValue = customValue.replaceFirst("(" + ITokenProvider.SUB_NUMBER_STRING + "{1})", String.valueOf(dataTypeAttribute.getScale()));
			}
			else
			{
				// With no '#' or more than two, the error is logged and the raw value is still
				// stored as custom value below.
				Logger.error(OtherDataType.class.getName(), "Unable to create custom value from '" + attribute.getValue() + "'");
			}
		attribute.setCustomValue(customValue);
	}

	/**
	 * Yields a plain OtherDataType with copies of the physical type and each attribute.
	 */
	public ErBaseDataType createDataTypeCopy()
	{
		OtherDataType clonedOtherDataType = new OtherDataType();
		clonedOtherDataType.setPhysicalDataType( DataAttribute.createDataAttribute( getPhysicalDataType() ) );
		Collection dataAttributes = getDataAttributes().getDataAttributes();
		for (Iterator iter = dataAttributes.iterator(); iter.hasNext();)
		{
			DataAttribute elem = (DataAttribute) iter.next();
			clonedOtherDataType.addDataAttribute( DataAttribute.createDataAttribute( elem ) );
		}
		return clonedOtherDataType;
	}
	
}
