/*
 * Wraps a StringDataType, filling its own physical data type from the parent's and keeping the
 * parent's reference. createDataTypeCopy clones a fresh copy of the parent, then sets copies of
 * this instance's physical type and each attached data attribute.
 */
package de.calnelix.er.datatypes;

import de.calnelix.er.configuration.DataAttribute;

import java.util.Collection;
import java.util.Iterator;

public class ClonedStringDataType extends StringDataType
{
	private StringDataType	fParentDataType	= null;

	public ClonedStringDataType(StringDataType stringDataType)
	{
		fParentDataType	= stringDataType;
		getPhysicalDataType().copyValues(stringDataType.getPhysicalDataType() );
	}

	public ErBaseDataType createDataTypeCopy()
	{
		ClonedStringDataType clonedStringDataType = new ClonedStringDataType((StringDataType)fParentDataType.createDataTypeCopy() );
		// Runs after construction, so this instance's physical type replaces the one the copied
		// parent supplied.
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
