/*
 * Groups three TemplateDataAttributes, one per template type "Create", "Modify" and "Delete", and
 * stands for the combination variant of ITemplateAdapter, so only getTemplateCombination returns
 * itself. getCombination picks a group by type string, while any other string is logged and gives
 * null. Custom serialization writes the three groups in create, modify, delete order and reads
 * them back in that order.
 */
package de.calnelix.er.configuration;

import de.calnelix.er.utils.Logger;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class TemplateCombination implements ITemplateAdapter, Serializable
{
	private static final long serialVersionUID = 1000040;

	private TemplateDataAttributes fCreateCombination = new TemplateDataAttributes();

	private TemplateDataAttributes fModifyCombination = new TemplateDataAttributes();

	private TemplateDataAttributes fDeleteCombination = new TemplateDataAttributes();

	/**
	 * Must stay in step with readObject, which casts each object in the same order.
	 */
	private void writeObject(ObjectOutputStream stream) throws IOException
	{
		stream.writeObject(this.fCreateCombination);
		stream.writeObject(this.fModifyCombination);
		stream.writeObject(this.fDeleteCombination);
	}

	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
	{
		this.fCreateCombination = (TemplateDataAttributes) stream.readObject();
		this.fModifyCombination = (TemplateDataAttributes) stream.readObject();
		this.fDeleteCombination = (TemplateDataAttributes) stream.readObject();
	}

	public TemplateCombination()
	{
		super();
	}

	public TemplateDataAttributes getCreateCombination()
	{
		return this.fCreateCombination;
	}

	public TemplateDataAttributes getDeleteCombination()
	{
		return this.fDeleteCombination;
	}

	public TemplateDataAttributes getModifyCombination()
	{
		return this.fModifyCombination;
	}

	/**
	 * Returns null for an unknown type after logging it, so callers must check the result.
	 */
	public TemplateDataAttributes getCombination(String type)
	{
		TemplateDataAttributes attributes = null;

		if ("Create".equals(type))
		{
			attributes = getCreateCombination();
		}
		else if ("Modify".equals(type))
		{
			attributes = getModifyCombination();
		}

		else if ("Delete".equals(type))
		{
			attributes = getDeleteCombination();
		}
		else
		{
			Logger.error(this.getClass().getName(), "Unknown template type: " + type);
		}

		return attributes;
	}

	@Override
	public TemplateCombination getTemplateCombination()
	{
		return this;
	}

	@Override
	public TemplateDataAttributes getTemplateDataAttribute()
	{
		return null;
	}

	@Override
	public TemplateDataAttributeMaps getTemplateDataAttributeMaps()
	{
		return null;
	}

	/**
	 * True as soon as any of the three groups reports data, checked in create, modify, delete
	 * order.
	 */
	@Override
	public boolean hasData()
	{
		if (fCreateCombination.hasData() || fModifyCombination.hasData() || fDeleteCombination.hasData())
		{
			return true;
		}
		else
		{
			return false;
		}
	}

}
