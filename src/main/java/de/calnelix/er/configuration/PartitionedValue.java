/*
 * Holds a tag, a value and an optional custom value as a serializable unit, and its getters never
 * return null, giving an empty string instead. The custom value falls back to the plain value when
 * it is null or empty. Serialization writes the three strings in a fixed order, and reading takes
 * them back in that same order. Copies are made through the getters, so a copy stores the resolved
 * custom value and not an empty one.
 */
package de.calnelix.er.configuration;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class PartitionedValue implements Serializable
{
	private static final long serialVersionUID = 1000040;

	private String fTag = "";

	private String fValue = "";

	private String fCustomValue = "";


	public PartitionedValue()
	{
		super();
	}

	/**
	 * Arguments are stored as given without the null check the setters apply, so a null here is
	 * only masked later by the getters.
	 */
	public PartitionedValue(String key, String value)
	{
		super();

		fTag = key;
		fValue = value;
	}

	public PartitionedValue(String key, String value, String customValue)
	{
		super();

		fTag = key;
		fValue = value;
		fCustomValue = customValue;
	}

	  /**
	   * The write order tag, value, custom value must match the read order in readObject, or
	   * fields come back swapped.
	   */
	  private void writeObject(ObjectOutputStream stream) throws IOException
	  {
	    stream.writeObject(fTag);
	    stream.writeObject(fValue);
	    stream.writeObject(fCustomValue);
	  }

	  private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
	  {
	    fTag = (String) stream.readObject();
	    fValue = (String) stream.readObject();
	    fCustomValue = (String) stream.readObject();
	  }

	public String getTag()
	{
		if (fTag != null)
		{
			return fTag;
		}
		else
		{
			return "";
		}

	}

	public void setTag(String fKey)
	{
		if (fKey != null)
		{
			this.fTag = fKey;
		}
		else
		{
			this.fTag = "";
		}
	}

	public String getValue()
	{
		if (fValue != null)
		{
			return fValue;
		}
		else
		{
			return "";
		}
	}

	public void setValue(String fValue)
	{
		if (fValue != null)
		{
			this.fValue = fValue;
		}
		else
		{
			this.fValue = "";
		}
	}

	/**
	 * Example: with custom value "" and value "A" this returns "A", and with custom value "B" it
	 * returns "B".
	 */
	public String getCustomValue()
	{
		if (fCustomValue != null && fCustomValue.length() > 0)
		{
			return fCustomValue;
		}
		else
		{
			return getValue();
		}
	}

	public void setCustomValue(String fCustomValue)
	{
		if (fCustomValue != null)
		{
			this.fCustomValue = fCustomValue;
		}
		else
		{
			this.fCustomValue = "";
		}
	}

	/**
	 * Because getCustomValue resolves the fallback, a source with custom "" and value "A" yields a
	 * copy whose custom value is stored as "A" and no longer follows later changes to the value.
	 */
	public static PartitionedValue createPartitionedValue(PartitionedValue value)
	{
		return new PartitionedValue(value.getTag(), value.getValue(), value.getCustomValue());
	}

	/**
	 * Reads through the getters, so nulls in the source become empty strings and an empty custom
	 * value is stored as the source's value.
	 */
	public void copyValues(PartitionedValue value)
	{
		this.fTag = value.getTag();
		this.fValue = value.getValue();
		this.fCustomValue = value.getCustomValue();
	}

	/**
	 * The tag is ignored, and the custom values are compared after fallback, so custom "" with
	 * value "A" equals custom "A" with value "A"; a null argument gives false.
	 */
	public boolean isEqualTo(PartitionedValue value)
	{
		boolean result = false;

		if (value != null && this.getValue().equals(value.getValue()))
		{
			if (this.getCustomValue().equals(value.getCustomValue()))
			{
				result = true;
			}
		}

		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		return super.equals(obj);
	}

}
