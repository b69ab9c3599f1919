/*
 * Adds one PostScript element per partitioned data attribute in the collection. Each element holds
 * a single Physical entry, built for the one context passed to the constructor.
 */
package de.calnelix.er.modelwriter.xml;

import de.calnelix.er.configuration.PartitionedDataAttribute;
import de.calnelix.er.utils.XMLHelpers;
import de.calnelix.ermtxmlSchema.Physical;
import de.calnelix.ermtxmlSchema.PostScript;
import de.calnelix.ermtxmlSchema.PostScripts;

import java.util.Collection;
import java.util.Iterator;

public class PostScriptGenerator implements IXMLModelGenerator
{

	private String fContext = null;
	private Collection fModelPostScripts = null;
	private PostScripts fXmlPostScipts = null;
	
	
	public PostScriptGenerator(String pContext, Collection pModelPostScripts, PostScripts pXmlPostScripts)
	{
		super();
		this.fContext = pContext;
		this.fModelPostScripts = pModelPostScripts;
		this.fXmlPostScipts = pXmlPostScripts;
	}

	public void generate()
	{
		Iterator it = fModelPostScripts.iterator();
		while(it.hasNext())
		{
			// The collection is raw, so every element must be a PartitionedDataAttribute or this
			// cast throws ClassCastException.
			PartitionedDataAttribute pda = (PartitionedDataAttribute) it.next();
			PostScript postScript = fXmlPostScipts.addNewPostscript();
			Physical physical = postScript.addNewPhysical();
			
			// XMLHelpers maps the data attribute into the Physical node for fContext; no other
			// context is written.
			XMLHelpers.dataAttributeToPhysical(fContext, pda, physical);
		}
	}
	
}
