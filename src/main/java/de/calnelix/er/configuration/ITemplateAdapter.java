/*
 * Serializable access to a template's combination, data attributes and data attribute maps, plus a
 * check for whether it holds data.
 */
package de.calnelix.er.configuration;

import java.io.Serializable;

public interface ITemplateAdapter extends Serializable{

	TemplateCombination getTemplateCombination();

	TemplateDataAttributes getTemplateDataAttribute();

	TemplateDataAttributeMaps getTemplateDataAttributeMaps();
	
	boolean hasData();		
}
