/*
 * Keeps data attributes in an IndexedMap keyed by each attribute's name. getDataAttributes returns
 * the map's ordered values, and toString joins the ordered names with single spaces. isEqualTo
 * checks that two compositions hold matching attributes under the same names. Serialization writes
 * and reads only the map.
 */
package de.calnelix.er.configuration;

import de.calnelix.er.utils.IndexedMap;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

public class DataAttributeComposition implements Serializable {

	private static final long serialVersionUID = 1000040L;
	private IndexedMap fDataAttributes = new IndexedMap();	

	public DataAttributeComposition() {}
	
	public void addDataAttribute(DataAttribute da){
		fDataAttributes.put(da.getName(), da);
	}
	
	public void addDataAttributes(Collection das){
		Iterator iter = das.iterator();
		while(iter.hasNext()){
			DataAttribute da = (DataAttribute)iter.next();	
			fDataAttributes.put(da.getName(), da);
		}

	}
	
	public Collection getDataAttributes(){		
		return fDataAttributes.orderedValues();
	}
	
	public boolean hasDataAttribute(DataAttribute attribute) {
		boolean result = false;

		if ( fDataAttributes.containsKey(attribute.getName())) {
			result = true;
		}

		return result;
	}
	
	public String toString(){
		StringBuffer sb = new StringBuffer();
		// Names "a" and "b" give "a b"; an empty composition gives "".
		if ( fDataAttributes.size() > 0 ) {			
			String delimiter = "";
			Iterator iter = fDataAttributes.orderedKeys().iterator();
			while (iter.hasNext()) {
				String key = iter.next().toString();
				sb.append(delimiter + key);
				delimiter = " ";
			}		
		}
		
		return sb.toString();
	}
	
	public void removeAll(){
		fDataAttributes.clear();
	}	
	
	private void writeObject(java.io.ObjectOutputStream out) throws IOException {
		out.writeObject(fDataAttributes);
	}

	private void readObject(java.io.ObjectInputStream in) throws IOException,ClassNotFoundException {
		fDataAttributes = ( IndexedMap )in.readObject();	
	}

	public DataAttribute getDataAttributeByName(String attributeName){
		return (DataAttribute)fDataAttributes.get(attributeName);
	}
	
	/**
	 * Sizes must match first. Each own attribute is then looked up by name in the other
	 * composition and must pass DataAttribute.isEqualTo. Matched pairs are removed from the two
	 * collections, and the first missing name or mismatch ends the loop with false.
	 */
	public boolean isEqualTo(DataAttributeComposition dacDefaults) {
		boolean result = true;
				
		Collection dasDefaults = dacDefaults.getDataAttributes();
		Collection das = getDataAttributes();
		if ( dasDefaults.size() == das.size() ) {
			Iterator iter = das.iterator();
			while(iter.hasNext()){				
				DataAttribute da = (DataAttribute)iter.next();
				DataAttribute daDefault = dacDefaults.getDataAttributeByName(da.getName());
				
				if ( daDefault != null && da.isEqualTo(daDefault)) {
					dasDefaults.remove(daDefault);
					iter.remove();
				} else {
					result = false;
					break;
				}				
			} 
			
			// Any leftover entry on either side means the sets did not pair up one to one.
			if ( dasDefaults.size() != 0 || das.size() != 0) {
				result = false;
			}
		
		} else {
			result = false;
		}
		
		return result;
	}	
}
