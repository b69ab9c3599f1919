/*
 * String domain of the data type hierarchy. createCustomValue fills a string type's single
 * substitution token with a character length. Copy and clone methods follow the same pattern as
 * the other domains.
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

public class StringDataType extends ErBaseDataType implements Serializable
{
	protected ErBaseDataType cloneDataType()
	{
		// Hook for the base class's createClonedDataType, which adds attributes and physical type
		// afterwards.
		return new ClonedStringDataType(this);
	}

	private void writeObject(ObjectOutputStream out) throws IOException
	{
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
	}
	
	public String getDataTypeDomain()
	{
		return "String";
	}

	public static void createCustomValue(DataAttribute attribute, long charLength)
	{
		// Only the first token is replaced: a char length of 255 turns it into "255". A value
		// without a token is stored unchanged, since replaceFirst returns the input when nothing
		// matches. The factory passes getCharLength here, so a char length of 0 yields "0".
		attribute.setCustomValue(attribute.getValue().replaceFirst("(" + ITokenProvider.SUB_NUMBER_STRING + "{1})", String.valueOf(charLength)));
	}

	/**
	 * Yields a plain StringDataType with copies of the physical type and each data attribute.
	 */
	public ErBaseDataType createDataTypeCopy()
	{
		StringDataType clonedStringDataType = new StringDataType();
		clonedStringDataType.setPhysicalDataType( DataAttribute.createDataAttribute( getPhysicalDataType() ) );
		Collection dataAttributes = getDataAttributes().getDataAttributes();
		for (Iterator iter = dataAttributes.iterator(); iter.hasNext();)
		{
			DataAttribute elem = (DataAttribute) iter.next();
			clonedStringDataType.addDataAttribute( DataAttribute.createDataAttribute( elem ) );
		}
		return clonedStringDataType;
	}
}
