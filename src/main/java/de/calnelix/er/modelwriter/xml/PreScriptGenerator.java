/*
 * Adds one PreScript element per partitioned data attribute, in iteration order. Each element
 * holds one Physical entry, converted for the single context given at construction.
 */
package de.calnelix.er.modelwriter.xml;

import de.calnelix.er.configuration.PartitionedDataAttribute;
import de.calnelix.er.utils.XMLHelpers;
import de.calnelix.ermtxmlSchema.Physical;
import de.calnelix.ermtxmlSchema.PreScript;
import de.calnelix.ermtxmlSchema.PreScripts;

import java.util.Collection;
import java.util.Iterator;

public class PreScriptGenerator implements IXMLModelGenerator
{

	private String fContext = null;
	private Collection fModelPreScripts = null;
	private PreScripts fXmlPreScipts = null;
	
	
	public PreScriptGenerator(String pContext, Collection pModelPreScripts, PreScripts pXmlPreScripts)
	{
		super();
		this.fContext = pContext;
		this.fModelPreScripts = pModelPreScripts;
		this.fXmlPreScipts = pXmlPreScripts;
	}

	public void generate()
	{
		Iterator it = fModelPreScripts.iterator();
		while(it.hasNext())
		{
			// The raw element is cast, so anything other than a PartitionedDataAttribute throws
			// ClassCastException here.
			PartitionedDataAttribute pda = (PartitionedDataAttribute) it.next();
			PreScript preScript = fXmlPreScipts.addNewPrescript();
			Physical physical = preScript.addNewPhysical();
			
			// Only fContext is used, so a pre-script is written for one context only.
			XMLHelpers.dataAttributeToPhysical(fContext, pda, physical);
		}
	}

	
}
