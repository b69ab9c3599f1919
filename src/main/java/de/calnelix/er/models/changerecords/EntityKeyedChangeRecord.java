/*
 * Groups change records under a string key, together with the generator properties it was built
 * with. Records are appended in call order, and getChangeRecords hands out the list itself, so
 * callers that add to it change this group's contents directly.
 */
package de.calnelix.er.models.changerecords;

import de.calnelix.er.modelwriter.CodeGeneratorItem;
import de.calnelix.er.wizards.generate.GeneratorProperties;

import java.util.ArrayList;

public class EntityKeyedChangeRecord {
	private String fKey = null;
	private ArrayList<BaseChangeRecord> fChangeRecords = new ArrayList<BaseChangeRecord>();
	private GeneratorProperties fProperties = null;
	private ArrayList<CodeGeneratorItem> fGeneratorItems = new ArrayList<CodeGeneratorItem>();

	public EntityKeyedChangeRecord(String key, GeneratorProperties generatorProperties) {
		fKey = key;
		fProperties = generatorProperties;
	}
	
	public void addChangeRecord(BaseChangeRecord changeRecord) {
		fChangeRecords.add(changeRecord);
	}
	
	public ArrayList<BaseChangeRecord> getChangeRecords() {
		return fChangeRecords;
	}
	
	public String getKey() {
		return fKey;
	}

}
