/*
 * Logical-level namespace model that keeps its name in the "Namespace" column and its description
 * in "Description". Every instance is built with the fixed id "NS_1". Empty serialization hooks
 * mean this class adds nothing of its own to the stream.
 */
package de.calnelix.er.models.entitymodels;

import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.IndexedMap;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class LogicalNamespaceModel extends BaseNamespaceModel implements
		Serializable
{
	private static final long	serialVersionUID	= 1000032L;

	public LogicalNamespaceModel(
			final EntityPartModel parentEntityPartModel)
	{
		// A fixed id is used here instead of a counter from the identifier provider.
		super("NS_1", "Logical", COLUMN_NAMESPACE, parentEntityPartModel);
	}

	/**
	 * Empty on purpose for stream compatibility: this class writes no fields of its own, and
	 * readObject reads none.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException
	{
	}

	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException
	{
	}

	@Override
	public String getDescription()
	{
		return (String) getColumnValue("Description");
	}

	@Override
	public void setDescription(final String description)
	{
		setColumnValue(description, "Description");
	}

	@Override
	public String getName()
	{
		return (String) getColumnValue("Namespace");
	}

	@Override
	public void setName(final String name)
	{
		setColumnValue(name, "Namespace");
	}

	/**
	 * No comparison is done for logical namespaces.
	 */
	@Override
	public void compare(ElementPath path, 
						IndexedMap listOfDifferences,	
						EntityModelBase otherModel)
	{
		
	}

	
}
