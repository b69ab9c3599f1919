package de.calnelix.er.datatypes;

import de.calnelix.er.configuration.DataAttribute;
import de.calnelix.er.configuration.DataAttributeComposition;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.regex.Matcher;

/**
 * Base of all data types: a domain name, one physical attribute from the configuration and any
 * number of extra attributes.
 */
public abstract class ErBaseDataType implements Serializable
{
	// the base attribute in the configuration for this data type
	protected DataAttribute						fPhysicalDataType								= new DataAttribute();
	// A collection of attributes
	protected DataAttributeComposition			fDataAttributeCollection						= new DataAttributeComposition();
	
	/**
	 * 	Check this BaseDataType is equal to the BaseDataType handed over as parameter.
	 *  Two DataTypes are equal if the DATATYPE DOMAIN and the PHYSICAL DATA TYPE are equal.
	 *  
	 *  @param modelBaseDataType the BaseDataType to check against
	 *  @return true if both DataTypes are equal, false otherwise
	 */
	public boolean isEqualTo(ErBaseDataType modelBaseDataType)
	{
		boolean retVal	= false;
		// The extra attributes are not compared, so types that differ only in them are equal here.
		if( getPhysicalDataType().isEqualTo(modelBaseDataType.getPhysicalDataType()) && 
			this.getDataTypeDomain().equals(modelBaseDataType.getDataTypeDomain() ) )
		{
			retVal = true;
		}
		return retVal;
	}
	
	/**
	 * 	Creates a string representing this dataType in the logical notation.
	 *  
	 *  @return string representing this dataType in the logical notation
	 */
	public String toString()
	{
		return toString("Logical");
	}

	/**
	 * 	Creates a string representing this dataType in the specified notation.
	 *  
	 *  @return string representing this dataType in the specified notation
	 */
	public String toString(String qualifier)
	{
		StringBuffer buffer = new StringBuffer();
		// The logical notation is the domain name alone; other notations add the physical value
		// and attribute names, for example "Number [ NUMBER(10,2), attr ]".
		if(!"Logical".equals(qualifier))
		{
			DataAttribute physicalDataType = getPhysicalDataType();
			if(physicalDataType != null)
			{
				buffer.append(physicalDataType.getCustomValue());
			}
			
			Collection attributes = fDataAttributeCollection.getDataAttributes();
			for (Iterator iter = attributes.iterator(); iter.hasNext();)
			{
				DataAttribute attribute = (DataAttribute) iter.next();
				// A separator is added only after earlier content, so a null physical type does
				// not start the list with a comma.
				if(buffer.length() > 0)
					buffer.append(", ");
				buffer.append(attribute.getName());
			}
			
			if(buffer.length() > 0)
			{
				buffer.insert(0, " [ ");
				buffer.append(" ]");
			}
		}
		buffer.insert(0, getDataTypeDomain());
		return buffer.toString();
	}
	
	public abstract ErBaseDataType createDataTypeCopy();
	
	public abstract String getDataTypeDomain();
	
	protected abstract ErBaseDataType cloneDataType();
	
	/**
	 * Shallow clone: the clone gets the same attribute objects, not copies, unlike
	 * createDataTypeCopy.
	 */
	public ErBaseDataType createClonedDataType()
	{
		// The subclass makes the clone; the attributes must be set afterwards because the
		// constructor only copies physical values.
		ErBaseDataType clonedBaseDataType = cloneDataType();
		clonedBaseDataType.addDataAttributes(fDataAttributeCollection.getDataAttributes() );
		clonedBaseDataType.setPhysicalDataType(getPhysicalDataType());
		return clonedBaseDataType;
	}

	private void writeObject(ObjectOutputStream out) throws IOException
	{
		// Order of writes must match the order of reads in readObject.
		out.writeObject(fPhysicalDataType);
		out.writeObject(fDataAttributeCollection);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		fPhysicalDataType = (DataAttribute) in.readObject();
		fDataAttributeCollection = (DataAttributeComposition) in.readObject();
	}
	
	public DataAttributeComposition getDataAttributes()
	{
		return fDataAttributeCollection;
	}

	public void addDataAttributes(Collection dataAttributesCollection)
	{
		fDataAttributeCollection.addDataAttributes(dataAttributesCollection);
	}
	
	public void addDataAttribute(DataAttribute dataAttribute)
	{
		fDataAttributeCollection.addDataAttribute(dataAttribute);
	}
	
	public void removeAllDataAttributes()
	{
		fDataAttributeCollection.removeAll();
	}
	
	/**
	 * Counts how often the given character occurs, for example 2 for '#' in "NUMBER(#,#)".
	 */
	public static int countOccurences(String source, char occurrenceChar)
	{
		int ret = 0;
		for (int i = 0; i < source.length(); i++)
		{
			char element = source.charAt(i);
			if(element == occurrenceChar)
			{
				ret++;
			}
		}
		return ret;
	}

	/**
	 * An empty default gives an empty string, and the pattern is not used; a null default throws.
	 */
	public static String createColumnDefault(String pattern, Object defaultValue)
	{
		String ret = "";
		if(defaultValue.toString().length() > 0)
			ret = pattern.replaceFirst("(%{1})", Matcher.quoteReplacement(defaultValue.toString()));
		return ret;
	}

	public DataAttribute getPhysicalDataType()
	{
		return fPhysicalDataType;
	}

	public void setPhysicalDataType(DataAttribute physicalDataType)
	{
		fPhysicalDataType = physicalDataType;
	}
	
}
