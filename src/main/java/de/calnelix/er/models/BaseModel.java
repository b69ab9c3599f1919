package de.calnelix.er.models;

import de.calnelix.er.utils.ERConstants;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Base model class for unique ids
 */
public abstract class BaseModel implements ERConstants, Serializable {

	/** The serialVersionUID */
	private static final long serialVersionUID = 1000032L;
	
	/**
	 * Unique identification
	 */
	private String fId = null;	
	
	public BaseModel(String id)
	{
		fId = id;
	}
	
	/**
	 * Name and description are stored by subclasses; this class holds only the id.
	 */
	public abstract String getName();
	
	public abstract void setName(String name);
	
	public abstract String getDescription();
	
	public abstract void setDescription(String description);
	
	/**
	 * Unique ID
	 * @return String with id
	 */
	public String getId()
	{
		return fId;
	}
	
	/**
	 * Serialize
	 * @param out
	 * @throws IOException
	 */
	private void writeObject(ObjectOutputStream out) throws IOException
	{
		out.writeObject(fId);
	}
	
	/**
	 * De-Serialize
	 * @param in
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		// Reads exactly the one object written by writeObject.
		fId = (String)in.readObject();
	}			
}
