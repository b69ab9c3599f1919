/*
 * Declares no members, so implementing it adds nothing to a type.
 */
package de.calnelix.er.modelwriter.xml;

public interface IXMLConstants
{
	
}
