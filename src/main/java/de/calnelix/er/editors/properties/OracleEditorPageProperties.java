package de.calnelix.er.editors.properties;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * For the "Oracle" context only.
 */
public class OracleEditorPageProperties implements IEditorPageProperties
{
	/**
	 * @see IEditorPageProperties#getContext()
	 */
	public String getContext()
	{
		// Key written to the file; PropertyFactory maps "Oracle" back to this class.
		return "Oracle";
	}

	/**
	 * @see IEditorPageProperties#getContextName()
	 */
	public String getContextName()
	{
		// Human readable name, used for example as the tab name.
		return "Oracle view";
	}

	/**
	 * Writes nothing; this object has no state to serialize.
	 * @param pOut
	 * @throws IOException
	 */
	private void writeObject(ObjectOutputStream pOut) throws IOException
	{

	}

	/**
	 * Reads nothing; this object has no state to deserialize.
	 * @param pIn
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	private void readObject(ObjectInputStream pIn) throws IOException, ClassNotFoundException
	{

	}

}
