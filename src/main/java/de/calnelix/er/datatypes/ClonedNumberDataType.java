/*
 * Wraps a NumberDataType and keeps its reference; the constructor fills this instance's own
 * physical data type from the parent's. createDataTypeCopy clones a fresh copy of the parent, then
 * applies copies of this instance's physical type and attached attributes.
 */
package de.calnelix.er.datatypes;

import de.calnelix.er.configuration.DataAttribute;

import java.util.Collection;
import java.util.Iterator;

public class ClonedNumberDataType extends NumberDataType
{
	private NumberDataType	fParentDataType	= null;

	public ClonedNumberDataType(NumberDataType numberDataType)
	{
		fParentDataType	= numberDataType;
		getPhysicalDataType().copyValues(fParentDataType.getPhysicalDataType() );
	}
	
	public ErBaseDataType createDataTypeCopy()
	{
		ClonedNumberDataType clonedNumberDataType = new ClonedNumberDataType((NumberDataType)fParentDataType.createDataTypeCopy() );
		// Runs after the constructor, so this instance's physical type wins over the one the
		// copied parent supplied.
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
