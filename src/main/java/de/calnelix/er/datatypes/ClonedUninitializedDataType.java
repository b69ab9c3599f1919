/*
 * Wraps an UninitializedDataType, filling its own physical data type from the parent's at
 * construction. Its copy method, unlike the other cloned types, builds a plain
 * UninitializedDataType instead of a new clone.
 */
package de.calnelix.er.datatypes;

import de.calnelix.er.configuration.DataAttribute;

import java.util.Collection;
import java.util.Iterator;

public class ClonedUninitializedDataType extends UninitializedDataType
{
	private UninitializedDataType fParentDataType	= null;

	public ClonedUninitializedDataType(UninitializedDataType uninitializedDataType)
	{
		fParentDataType	= uninitializedDataType;
		getPhysicalDataType().copyValues(uninitializedDataType.getPhysicalDataType() );
	}

	public ErBaseDataType createDataTypeCopy()
	{
		// The parent is not read here; the result carries only copies of this instance's physical
		// type and data attributes.
		UninitializedDataType uninitializedDataType = new UninitializedDataType();
		uninitializedDataType.setPhysicalDataType( DataAttribute.createDataAttribute( getPhysicalDataType() ) );
		Collection dataAttributes = getDataAttributes().getDataAttributes();
		for (Iterator iter = dataAttributes.iterator(); iter.hasNext();)
		{
			DataAttribute elem = (DataAttribute) iter.next();
			uninitializedDataType.addDataAttribute( DataAttribute.createDataAttribute( elem ) );
		}
		return uninitializedDataType;
	}
}
