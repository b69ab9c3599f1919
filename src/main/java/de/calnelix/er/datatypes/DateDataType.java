/*
 * Date domain of the data type hierarchy. Its copy method builds a new DateDataType from copies of
 * the physical type and attributes, and its clone hook wraps this instance in a
 * ClonedDateDataType. It has no createCustomValue, since the factory uses date attributes
 * unchanged.
 */
package de.calnelix.er.datatypes;

import de.calnelix.er.configuration.DataAttribute;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

public class DateDataType extends ErBaseDataType implements Serializable
{
	protected ErBaseDataType cloneDataType()
	{
		// Hook used by the base class's createClonedDataType, which then adds this instance's
		// attributes and physical type to the clone.
		return new ClonedDateDataType(this);
	}

	/**
	 * Serialization calls this only for this class's own fields, of which there are none; the base
	 * class's writeObject still writes the inherited ones.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException
	{
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
	}
	
	public String getDataTypeDomain()
	{
		return "Date";
	}

	/**
	 * Yields a plain DateDataType, not a wrapper, built from copies of the physical type and each
	 * data attribute.
	 */
	public ErBaseDataType createDataTypeCopy()
	{
		DateDataType clonedDateDataType = new DateDataType();
		clonedDateDataType.setPhysicalDataType( DataAttribute.createDataAttribute( getPhysicalDataType() ) );
		Collection dataAttributes = getDataAttributes().getDataAttributes();
		for (Iterator iter = dataAttributes.iterator(); iter.hasNext();)
		{
			DataAttribute elem = (DataAttribute) iter.next();
			clonedDateDataType.addDataAttribute( DataAttribute.createDataAttribute( elem ) );
		}
		return clonedDateDataType;
	}
}
