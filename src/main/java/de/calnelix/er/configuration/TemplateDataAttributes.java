/*
 * Holds one DataAttribute template for each of "Create", "Modify" and "Delete", each starting as a
 * PartitionedDataAttribute, plus an ElementPath. Serialization writes only the three templates,
 * and readObject resets the path to a new ElementPath, so after reading, the path has to be set
 * again through setPathElement. readObject casts each template to PartitionedDataAttribute, so
 * stored templates must be of that class to deserialize. getTemplate selects a template by type
 * string and is what isEqualTo compares.
 */
package de.calnelix.er.configuration;

import de.calnelix.er.utils.ElementPath;
import de.calnelix.er.utils.Logger;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class TemplateDataAttributes implements ITemplateAdapter, Serializable
{
	private static final long serialVersionUID = 1000040;

	private DataAttribute fCreateTemplate = new PartitionedDataAttribute();

	private DataAttribute fModifyTemplate = new PartitionedDataAttribute();

	private DataAttribute fDeleteTemplate = new PartitionedDataAttribute();

	private ElementPath fElementPath = new ElementPath();

	/**
	 * The element path is left out on purpose and rebuilt empty in readObject; the template order
	 * must match the reads.
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException
	{
		stream.writeObject(this.fCreateTemplate);
		stream.writeObject(this.fModifyTemplate);
		stream.writeObject(this.fDeleteTemplate);
	}

	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
	{
		this.fCreateTemplate = (PartitionedDataAttribute) stream.readObject();
		this.fModifyTemplate = (PartitionedDataAttribute) stream.readObject();
		this.fDeleteTemplate = (PartitionedDataAttribute) stream.readObject();
		this.fElementPath = new ElementPath();
	}

	public TemplateDataAttributes()
	{
		super();
	}

	public ElementPath getElementPath()
	{
		return fElementPath;
	}

	/**
	 * Keeps a new ElementPath built from the argument, not the argument object itself.
	 */
	public void setPathElement(ElementPath element)
	{
		fElementPath = new ElementPath(element);
	}

	public DataAttribute getCreateTemplate()
	{
		return this.fCreateTemplate;
	}

	public DataAttribute getDeleteTemplate()
	{
		return this.fDeleteTemplate;
	}

	public DataAttribute getModifyTemplate()
	{
		return this.fModifyTemplate;
	}

	/**
	 * Returns null for an unknown type after logging it.
	 */
	public DataAttribute getTemplate(String type)
	{
		DataAttribute attribute = null;

		if ("Create".equals(type))
		{
			attribute = getCreateTemplate();
		}
		else if ("Modify".equals(type))
		{
			attribute = getModifyTemplate();
		}

		else if ("Delete".equals(type))
		{
			attribute = getDeleteTemplate();
		}
		else
		{
			Logger.error(this.getClass().getName(), "Unknown template type: " + type);
		}

		return attribute;
	}

	public String[] getTypes()
	{
		return new String[] { "Create", "Modify", "Delete" };
	}

	@Override
	public TemplateCombination getTemplateCombination()
	{
		return null;
	}

	@Override
	public TemplateDataAttributeMaps getTemplateDataAttributeMaps()
	{
		return null;
	}

	@Override
	public TemplateDataAttributes getTemplateDataAttribute()
	{
		return this;
	}

	/**
	 * True if any of the three templates reports data.
	 */
	@Override
	public boolean hasData()
	{
		if (fCreateTemplate.hasData() || fModifyTemplate.hasData() || fDeleteTemplate.hasData())
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Compares only the template of the given type; the type must be one of the three, since
	 * getTemplate returns null otherwise and the call on it would fail.
	 */
	public boolean isEqualTo(String type, TemplateDataAttributes value)
	{
		boolean result = true;

		if (!this.getTemplate(type).isEqualTo(value.getTemplate(type)))
		{
			result = false;
		}

		return result;
	}
}
