/*
 * Read-only description of a database column type (name, length, precision, scale, character
 * length and usage, default value), fixed at construction. DataTypeFactory and the
 * createCustomValue methods read it to fill substitution tokens.
 */
package de.calnelix.er.datatypes;

public class DataTypeAttribute
{
	public	static final long						DEFAULT_LENGHT									= 38; 
	public	static final long						DEFAULT_PRESCISION								= 38; 
	
	private String 									fDataTypeName									= null;
	private long 									fLength 										= 0;
	/**
	 * Starts at DEFAULT_PRESCISION so the constructor can keep it whenever a non-positive
	 * precision is passed.
	 */
	private long 									fPrecision 										= DEFAULT_PRESCISION;
	private long 									fScale 											= 0;
	private long 									fCharLength 									= 0;
	private String 									fCharUsed 										= null;
	private Object									fDefaultValue									= null;
	
	public DataTypeAttribute(String dataTypeName, long length,
			long precision, long scale, long charLength, String charUsed,
			Object defaultValue)
	{
		super();
		fDataTypeName = dataTypeName;
		fLength = length;
		// Example: precision 0 or -1 leaves getPrecision at 38, while precision 10 gives 10;
		// length, scale and char length take no fallback and are stored as passed.
		if(precision > 0)
			fPrecision = precision;
		fScale = scale;
		fCharLength = charLength;
		fCharUsed = charUsed;
		fDefaultValue = defaultValue;
	}

	public long getCharLength()
	{
		return fCharLength;
	}
	
	public String getCharUsed()
	{
		return fCharUsed;
	}

	public String getDataTypeName()
	{
		return fDataTypeName;
	}
	
	public long getLength()
	{
		return fLength;
	}
	
	public long getPrecision()
	{
		return fPrecision;
	}
	
	public long getScale()
	{
		return fScale;
	}
	
	public Object getDefaultValue()
	{
		return fDefaultValue;
	}
	
}
