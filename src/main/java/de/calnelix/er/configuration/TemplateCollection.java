/*
 * Keeps one DataAttributeComposition per template type "Create", "Modify" and "Delete" and hands
 * out the one matching a type string.
 */
package de.calnelix.er.configuration;

public class TemplateCollection
{

	private DataAttributeComposition fCreateTemplates = new DataAttributeComposition();
	private DataAttributeComposition fModifyTemplates = new DataAttributeComposition();
	private DataAttributeComposition fDeleteTemplates = new DataAttributeComposition();

	public TemplateCollection()
	{
		super();

	}

	public static String[] getTypes()
	{
		return new String[] { "Create", "Modify", "Delete" };
	}

	public DataAttributeComposition getDataAttributeComposition(String type)
	{
		if ("Create".equals(type))
		{
			return fCreateTemplates;
		}
		else if ("Modify".equals(type))
		{
			return fModifyTemplates;
		}
		else if ("Delete".equals(type))
		{
			return fDeleteTemplates;
		}
		else
		{
			// An unknown type gets a fresh empty composition that the collection does not keep, so
			// changes made to it are lost.
			return new DataAttributeComposition();
		}
	}

}
