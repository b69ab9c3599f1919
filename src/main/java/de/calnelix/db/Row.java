package de.calnelix.db;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

//--------------------------------------------------------------------------------
// FILENAME: Row.java
//--------------------------------------------------------------------------------

/**
 * One row of column values. Each column has an index in the order of the row, starting at 0; the
 * key set lists the columns in that same order.
 */
public class Row {

	private LinkedHashMap<String, Object> fValues = new LinkedHashMap<String, Object>();
	private ArrayList<String> fColumnNames = new ArrayList<String>();

	public Object get(String pColumnName) {
		// Returns null both for a missing column and for a column whose value is null.
		return fValues.get(pColumnName);
	}

	/**
	 * Returns -1 for a column that is not in the row.
	 */
	public int getIndex(String pColumnName) {
		return fColumnNames.indexOf(pColumnName);
	}

	public String getColumnNameAt(int pIndex) {
		// Throws IndexOutOfBoundsException for an index outside 0 to getCount() - 1.
		return fColumnNames.get(pIndex);
	}

	public int getCount() {
		return fColumnNames.size();
	}

	public Set<String> getKeySet() {
		return fValues.keySet();
	}
}
