/*
 * Contract for writers that fill an XML element given to their constructor.
 */
package de.calnelix.er.modelwriter.xml;

public interface IXMLModelGenerator
{

	public void generate();
	
}
