/*
 * Serializable named value with a domain, a plain value, an optional custom value and a default
 * flag. The getters and setters turn null into "", and getCustomValue falls back to the plain
 * value when no custom value is set. createDataAttribute chooses the plain or the partitioned
 * class from isPartitioned and then copies the source into it with copyValues. isEqualTo compares
 * all fields and treats any partitioned argument as unequal.
 */
package de.calnelix.er.configuration;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.regex.Matcher;

public class DataAttribute implements Serializable{

	private static final long serialVersionUID = 1000040L;
	private String fDomain = "";
	private String fName = "";
	private String fValue = "";
	private String fCustomValue = "";		
	private Boolean fDefault = false;
	
	public DataAttribute(){}

	/**
	 * The five fields are written in a fixed order that readObject reads back in the same order,
	 * so the two methods must change together.
	 */
	private void writeObject(java.io.ObjectOutputStream out) throws IOException {
		out.writeObject(fDomain);
		out.writeObject(fName);
		out.writeObject(fValue);
		out.writeObject(fCustomValue);
		out.writeObject(fDefault);		
	}

	private void readObject(java.io.ObjectInputStream in) throws IOException,ClassNotFoundException {
		fDomain = ( String )in.readObject();
		fName = ( String )in.readObject();
		fValue = ( String )in.readObject();
		fCustomValue = ( String )in.readObject();
		fDefault = ( Boolean )in.readObject();
	}	
	
	/**
	 * Example: a partitioned source yields a new PartitionedDataAttribute, whose own copyValues
	 * copies the source's value list.
	 */
	public static final DataAttribute createDataAttribute(DataAttribute dataAttribute){
		DataAttribute da = null;
		
		if ( dataAttribute.isPartitioned() ) {
			da = new PartitionedDataAttribute();
		} else {
			da = new DataAttribute();
		}
		da.copyValues(dataAttribute);
		
		return da;
	}

	public void copyValues(DataAttribute dataAttribute) {
		if (dataAttribute != null) {
			fDomain = (dataAttribute.getDomain() != null) ? dataAttribute
					.getDomain() : "";
			fName = dataAttribute.getName();
			fValue = dataAttribute.getValue();
			// Reads through getCustomValue, so a source with value "x" and an empty custom value
			// gives a copy whose custom value is "x".
			fCustomValue = dataAttribute.getCustomValue();
			fDefault = dataAttribute.isDefault();			
		}
	}

	public String getName() {
		return (fName != null) ? fName : "";
	}

	public void setName(String name) {
		fName = (name != null) ? name : "";
	}

	public String getValue() {
		return (fValue != null) ? fValue : "";
	}

	public String toString() {
		return getName();
	}
	
	public void setValue(String value) {
		fValue = (value != null) ? value : "";
	}	
	
	public String getDomain() {
		return (fDomain != null) ? fDomain : "";
	}

	public void setDomain(String domain) {
		fDomain = (domain != null) ? domain : "";
	}

	public String substituteAttributes(String placeholder,
			String substitutionValue) {
		// The placeholder is used as a regular expression, so its special characters act as regex
		// syntax. The replacement is quoted, so value "Hello NAME" with placeholder "NAME" and
		// substitution "$x" gives "Hello $x".
		return getValue().replaceAll("(" + placeholder + "{1})",
				Matcher.quoteReplacement(substitutionValue));
	}	


	public void setCustomValue(String customValue) {
		fCustomValue = (customValue != null) ? customValue : "";
	}

	public String getCustomValue() {
		if (fCustomValue.length() > 0) {
			return fCustomValue;
		} else {
			return getValue();
		}
	}
	
	/**
	 * Value has to be the same and the custom value is only explicitly compared.
	 * 
	 * @param dataAttribute
	 *            Data attribute to compare
	 * @return True -> if value is the same <br/>
	 *         False -> if value is different 
	 */
	public boolean isEqualTo(DataAttribute dataAttribute) {
		boolean result = false;

		if (dataAttribute.isPartitioned()) {
			return false;
		}
		// The custom values are compared through getCustomValue, so an empty custom value equals
		// one that matches the value: value "v" with custom "" equals value "v" with custom "v".
		if (fName.equals(dataAttribute.getName())
				&& fDomain.equals(dataAttribute.getDomain())
				&& fValue.equals(dataAttribute.getValue())
				&& getCustomValue().equals(dataAttribute.getCustomValue())
				&& isDefault() == dataAttribute.isDefault()) {
			result = true;
		}

		return result;
	}
	
	public void setDefault(boolean defaultAttribute){
		// Only true is stored; passing false leaves the flag as it was, so this method cannot
		// clear it.
		if(defaultAttribute){
			fDefault = true;
		}
	}
	
	public boolean isDefault(){
		return fDefault;
	}
	
	public boolean hasData() {
		boolean result = false;

		// Only the name counts; an attribute with a name but an empty value still has data.
		if (fName.length() > 0 ) {
			result = true;
		}

		return result;
	}

	public boolean isPartitioned() {
		return false;
	}

}
