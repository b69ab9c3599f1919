/*
 * Wraps a parsed model document as a data source and answers the schema, table, entity, context
 * and version queries by reading that document.
 */
package de.calnelix.er.modelreader.xml;

import de.calnelix.er.modelreader.BaseDataSourceModel;
import de.calnelix.ermtxmlSchema.Entity;
import de.calnelix.ermtxmlSchema.LogicalContext;
import de.calnelix.ermtxmlSchema.ModelDocument;

import java.util.ArrayList;

public class XMLDataSourceModel extends BaseDataSourceModel
{
	private ModelDocument fDocument = null;

	public XMLDataSourceModel(ModelDocument doc)
	{
		super();
		fDocument = doc;
	}
	
	/**
	 * The schema name is the name of the document's ermtns element.
	 */
	public String getSchema()
	{
		return fDocument.getModel().getErmtns().getName();
	}
	
	/**
	 * Entity names come back in document order, one for each entity.
	 */
	public ArrayList getTables()
	{
		Entity[] e = fDocument.getModel().getErmtns().getEntities().getEntityArray();
		
		ArrayList<String> l = new ArrayList<String>(e.length);
		
		for (int i=0; i < e.length; i++)
		{
			l.add(e[i].getName());
		}
		
		return l;
	}

	/**
	 * Linear search by name: the first entity whose name equals entityName is returned, and null
	 * comes back when none matches.
	 */
	public Entity getEntity(String entityName)
	{
		Entity e = null;
		Entity[] entities = fDocument.getModel().getErmtns().getEntities().getEntityArray();
		for (int i=0; i < entities.length; i++)
		{
			if(entityName.equals(entities[i].getName()))
			{
				e = entities[i];
				break;
			}
		}
		return e;
	}
	
	public String getManufactor()
	{
		return "XML";
	}
	
	/**
	 * Logical contexts come first, as their enum strings, followed by the physical context
	 * strings; both groups keep document order.
	 */
	public String[] getContexts()
	{
		ArrayList<String> contexts = new ArrayList<String>();
		
		LogicalContext.Enum[] lc = fDocument.getModel().getErmtns().getContexts().getLogicalcontextArray();
		for (int i=0; i < lc.length; i++)
		{
			contexts.add(lc[i].toString());
		}
		
		String[] pc = fDocument.getModel().getErmtns().getContexts().getPhysicalcontextArray();
		for (int i=0; i < pc.length; i++)
		{
			contexts.add(pc[i]);
		}
		
		String[] sContexts = new String[contexts.size()];
		contexts.toArray(sContexts);
		return sContexts;
	}
	
	public String getVersion()
	{
		return fDocument.getModel().getErmtinfo().getVersion();
	}
}
