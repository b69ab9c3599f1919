/*
 * Placeholder domain for a type that has not been chosen; its domain string is "Not specified",
 * which is also what toString returns. Neither factory method creates it. It keeps the usual copy
 * method and clone hook.
 */
package de.calnelix.er.datatypes;

import de.calnelix.er.configuration.DataAttribute;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

public class UninitializedDataType extends ErBaseDataType implements Serializable
{
	/**
	 * Serves as the domain, so isEqualTo never matches this type against a String, Number, Date or
	 * Other domain.
	 */
	public static final String UNINITIALIZED_DATA_TYPE = "Not specified";

	protected ErBaseDataType cloneDataType()
	{
		// The resulting wrapper's own copy method returns a plain UninitializedDataType again.
		return new ClonedUninitializedDataType(this);
	}

	private void writeObject(ObjectOutputStream out) throws IOException
	{
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
	}

	public String getDataTypeDomain()
	{
		return UNINITIALIZED_DATA_TYPE;
	}

	/**
	 * Yields a plain UninitializedDataType with copies of the physical type and each data
	 * attribute.
	 */
	public ErBaseDataType createDataTypeCopy()
	{
		UninitializedDataType clonedUninitializedDataType = new UninitializedDataType();
		clonedUninitializedDataType.setPhysicalDataType( DataAttribute.createDataAttribute( getPhysicalDataType() ) );
		Collection dataAttributes = getDataAttributes().getDataAttributes();
		for (Iterator iter = dataAttributes.iterator(); iter.hasNext();)
		{
			DataAttribute elem = (DataAttribute) iter.next();
			clonedUninitializedDataType.addDataAttribute( DataAttribute.createDataAttribute( elem ) );
		}
		return clonedUninitializedDataType;
	}
	
	
}
