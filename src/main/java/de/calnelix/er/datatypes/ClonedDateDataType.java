/*
 * Wraps a DateDataType whose physical data type values it takes over at construction and whose
 * reference it keeps. createDataTypeCopy builds a new clone over a fresh copy of that parent, then
 * gives it copies of this instance's physical type and of each attached data attribute.
 */
package de.calnelix.er.datatypes;

import de.calnelix.er.configuration.DataAttribute;

import java.util.Collection;
import java.util.Iterator;

public class ClonedDateDataType extends DateDataType
{
	/**
	 * The DateDataType this clone was built from; createDataTypeCopy copies it again instead of
	 * handing it on.
	 */
	private DateDataType fParentDataType	= null;

	public ClonedDateDataType(DateDataType dateDataType)
	{
		fParentDataType	= dateDataType;
		getPhysicalDataType().copyValues(dateDataType.getPhysicalDataType() );
	}
	
	@Override
	public ErBaseDataType createDataTypeCopy()
	{
		// The copy made here replaces the physical values the constructor took from the parent.
		ClonedDateDataType clonedDateDataType = new ClonedDateDataType((DateDataType)fParentDataType.createDataTypeCopy() );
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
