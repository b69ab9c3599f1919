/*
 * Wraps an OtherDataType, filling its own physical data type from the parent's and keeping the
 * parent. createDataTypeCopy makes a new clone over a copy of the parent, then sets copies of this
 * instance's physical type and each of its data attributes.
 */
package de.calnelix.er.datatypes;

import de.calnelix.er.configuration.DataAttribute;

import java.util.Collection;
import java.util.Iterator;

public class ClonedOtherDataType extends OtherDataType
{
	private OtherDataType fParentDataType	= null;

	public ClonedOtherDataType(OtherDataType otherDataType)
	{
		fParentDataType	= otherDataType;
		getPhysicalDataType().copyValues(otherDataType.getPhysicalDataType() );
	}

	public ErBaseDataType createDataTypeCopy()
	{
		ClonedOtherDataType clonedOtherDataType = new ClonedOtherDataType((OtherDataType)fParentDataType.createDataTypeCopy() );
		// Replaces the physical values the new clone's constructor took from the copied parent
		// with this instance's.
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
