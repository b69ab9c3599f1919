/*
 * Number domain of the data type hierarchy. createCustomValue fills a number type's substitution
 * tokens from a DataTypeAttribute, and the copy and clone methods follow the same pattern as the
 * other domains.
 */
package de.calnelix.er.datatypes;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.tokenprovider.ITokenProvider;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

public class NumberDataType extends ErBaseDataType implements Serializable
{
	protected ErBaseDataType cloneDataType()
	{
		// Hook for the base class's createClonedDataType, which adds attributes and physical type
		// afterwards.
		return new ClonedNumberDataType(this);
	}

	private void writeObject(ObjectOutputStream out) throws IOException
	{
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
	}

	public String getDataTypeDomain()
	{
		return "Number";
	}

	public static void createCustomValue(DataAttribute attribute, DataTypeAttribute dataTypeAttribute)
	{
		String value = attribute.getValue();
		// The first token takes the precision, the next the scale. With precision 10 and scale 2,
		// two tokens become "10" and "2". With only one token, the second replaceFirst finds no
		// match and the scale is dropped. A precision given as 0 arrives here as 38.
		value = value.replaceFirst("(" + ITokenProvider.SUB_NUMBER_STRING + "{1})", String.valueOf(dataTypeAttribute.getPrecision()));
		value = value.replaceFirst("(" + ITokenProvider.SUB_NUMBER_STRING + "{1})", String.valueOf(dataTypeAttribute.getScale()));
		attribute.setCustomValue(value);
	}

	/**
	 * Same result as the base comparison: physical types and domain strings must both match.
	 */
	public boolean isEqualTo(ErBaseDataType modelBaseDataType)
	{
		return super.isEqualTo(modelBaseDataType);
	}
	
	/**
	 * Yields a plain NumberDataType with copies of the physical type and each attribute.
	 */
	public ErBaseDataType createDataTypeCopy()
	{
		NumberDataType clonedNumberDataType = new NumberDataType();
		clonedNumberDataType.setPhysicalDataType( DataAttribute.createDataAttribute( getPhysicalDataType() ) );
		Collection dataAttributes = getDataAttributes().getDataAttributes();
		for (Iterator iter = dataAttributes.iterator(); iter.hasNext();)
		{
			DataAttribute elem = (DataAttribute) iter.next();
			clonedNumberDataType.addDataAttribute( DataAttribute.createDataAttribute( elem ) );
		}
		return clonedNumberDataType;
	}
	
}
