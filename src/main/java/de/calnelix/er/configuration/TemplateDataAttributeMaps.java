/*
 * Keeps three IndexedMaps of DataAttribute keyed by attribute name, one per template type, as the
 * map variant of ITemplateAdapter. Lists are read back through orderedValues. The single-add
 * methods refuse a name already present and log it, while addDataAttributes puts each attribute
 * without that check. Unknown type strings are logged: getDataAttributes then gives an empty list,
 * and the add and clear calls change nothing.
 */
package de.calnelix.er.configuration;

import de.calnelix.er.utils.IndexedMap;
import de.calnelix.er.utils.Logger;

import java.util.ArrayList;
import java.util.Collection;

public class TemplateDataAttributeMaps implements ITemplateAdapter
{
	private IndexedMap fCreateAttributes = new IndexedMap();

	private IndexedMap fModifyAttributes = new IndexedMap();

	private IndexedMap fDeleteAttributes = new IndexedMap();

	public TemplateDataAttributeMaps()
	{
		super();
	}

	@Override
	public TemplateCombination getTemplateCombination()
	{
		return null;
	}

	@Override
	public TemplateDataAttributes getTemplateDataAttribute()
	{
		return null;
	}

	@Override
	public TemplateDataAttributeMaps getTemplateDataAttributeMaps()
	{
		return this;
	}

	/**
	 * True if any of the three maps holds at least one entry.
	 */
	@Override
	public boolean hasData()
	{
		if (fCreateAttributes.size() > 0 || fModifyAttributes.size() > 0 || fDeleteAttributes.size() > 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public Collection<DataAttribute> getCreateDataAttribute()
	{
		return fCreateAttributes.orderedValues();
	}

	public Collection<DataAttribute> getModifyDataAttribute()
	{
		return fModifyAttributes.orderedValues();
	}

	public Collection<DataAttribute> getDeleteDataAttribute()
	{
		return fDeleteAttributes.orderedValues();
	}

	/**
	 * Never returns null: an unknown type is logged and answered with a new empty list.
	 */
	public Collection<DataAttribute> getDataAttributes(String type)
	{
		ArrayList<DataAttribute> attributes = null;

		if ("Create".equals(type))
		{
			attributes = fCreateAttributes.orderedValues();
		}
		else if ("Modify".equals(type))
		{
			attributes = fModifyAttributes.orderedValues();
		}
		else if ("Delete".equals(type))
		{
			attributes = fDeleteAttributes.orderedValues();
		}
		else
		{
			attributes = new ArrayList<>();
			Logger.error(this.getClass().getName(), "The template type '" + type + "' is not valid.");
		}

		return attributes;
	}

	/**
	 * The name is the key, so when a name is already present the first attribute is kept and the
	 * new one is dropped with an error logged; the same rule holds for the modify and delete
	 * variants below.
	 */
	public void addCreateDataAttribute(DataAttribute value)
	{
		if (!this.fCreateAttributes.containsKey(value.getName()))
		{
			this.fCreateAttributes.put(value.getName(), value);
		}
		else
		{
			Logger.error(this.getClass().getName(), "DataAttribute already in map: " + value.getName());
		}
	}

	public void addModifyDataAttribute(DataAttribute value)
	{
		if (!this.fModifyAttributes.containsKey(value.getName()))
		{
			this.fModifyAttributes.put(value.getName(), value);
		}
		else
		{
			Logger.error(this.getClass().getName(), "DataAttribute already in map: " + value.getName());
		}
	}

	public void addDeleteDataAttribute(DataAttribute value)
	{
		if (!this.fDeleteAttributes.containsKey(value.getName()))
		{
			this.fDeleteAttributes.put(value.getName(), value);
		}
		else
		{
			Logger.error(this.getClass().getName(), "DataAttribute already in map: " + value.getName());
		}
	}

	/**
	 * Unlike the single adds there is no duplicate check, so an existing name is passed straight
	 * to put and the outcome is up to IndexedMap.
	 */
	public void addDataAttributes(String type, Collection<DataAttribute> values)
	{
		IndexedMap map = null;

		if ("Create".equals(type))
		{
			map = this.fCreateAttributes;
		}
		else if ("Modify".equals(type))
		{
			map = this.fModifyAttributes;
		}
		else if ("Delete".equals(type))
		{
			map = this.fDeleteAttributes;
		}
		else
		{
			Logger.error(this.getClass().getName(), "The template type '" + type + "' is not valid.");
		}

		// Stays null only for an unknown type, in which case the values are ignored after the
		// error is logged.
		if (map != null)
		{
			for (DataAttribute attribute : values)
			{
				map.put(attribute.getName(), attribute);
			}
		}
	}

	/**
	 * Empties only the map for the given type; the other two are left unchanged.
	 */
	public void clearDataAttributes(String type)
	{
		if ("Create".equals(type))
		{
			this.fCreateAttributes.clear();
		}
		else if ("Modify".equals(type))
		{
			this.fModifyAttributes.clear();
		}
		else if ("Delete".equals(type))
		{
			this.fDeleteAttributes.clear();
		}
		else
		{
			Logger.error(this.getClass().getName(), "The template type '" + type + "' is not valid.");
		}
	}

}
