/*
 * Builds SQL text by string concatenation for one table named at construction: a CREATE statement
 * from a Row's values, parameterized INSERT statements and a parameterized DELETE. Column names
 * and operators are written into the text directly; only values become '?' placeholders.
 */
package de.calnelix.db;

import java.util.ArrayList;
import java.util.Iterator;

//--------------------------------------------------------------------------------
// FILENAME: SQLBuilder.java
//--------------------------------------------------------------------------------

public class SQLBuilder {
	private String fTableName = null;

    /**
     * 'a' has hashCode 97 and gives 'COL_97'.
     */
    public static final String hashFieldName(String pStr) {
        StringBuilder loName = new StringBuilder("COL_");
        loName.append(String.valueOf(Math.abs(pStr.hashCode())));
        return loName.toString();
    }

    
    /**
     * Strips every character outside letters, digits and underscore, then upper-cases and
     * prefixes; 'my-table.1' becomes 'TAB_MYTABLE1'.
     */
    public static final String createTableName(String pStr) {
    	pStr = pStr.replaceAll("[\\W]", "");
        StringBuilder loName = new StringBuilder("TAB_");
        loName.append(pStr.toUpperCase());
        return loName.toString();
    }
	
	public SQLBuilder(String pTableName) {
		fTableName = pTableName;
	}

	public String createLocalDBTableCreateStmt(Row pRow) {
		StringBuilder lCreateStmt = new StringBuilder("CREATE CACHED TABLE ");
		lCreateStmt.append(fTableName);
		lCreateStmt.append(" ( ");
		
		Iterator li = null;
		String ls = "";
	    String lCol = null;
	    String lCoT = null;
		// Columns follow the key set's order and ls is ', ' after the first; with ID (index 0, a
		// Long) then NAME (a String) the result is 'CREATE CACHED TABLE T ( ID NUMERIC PRIMARY KEY
		// , NAME VARCHAR ) '.
		for (li = pRow.getKeySet().iterator(); li.hasNext();ls = ", ") {
            lCol = li.next().toString();
            lCoT = ConnectionWrapper.getDataTypeName(pRow.get(lCol));
  	          
	        lCreateStmt.append(ls + lCol.toUpperCase() + " "+ lCoT.toUpperCase());
	        if (pRow.getIndex(lCol) == 0) {
	            lCreateStmt.append(" PRIMARY KEY ");
	    	}
	    }
	
	    lCreateStmt.append(" ) ");
	    return lCreateStmt.toString();
	}

	public String buildLocalDBPreperedInsertStmt(Row pRow) {
		
		StringBuilder lT =  new StringBuilder("INSERT INTO ");
		lT.append(fTableName);
		lT.append(" ( ");
		
		StringBuilder lTV = new StringBuilder(" ) VALUES ( ");
		String lSEP = " ) ";
		String lSPR = "";
		// Columns go in Row index order; columns a and b give 'INSERT INTO T ( A, B ) VALUES ( ?,
		// ? ) '.
		for (int i = 0; i < pRow.getCount(); i++) {
            String lCol = pRow.getColumnNameAt(i);
            lT.append(lSPR + lCol.toUpperCase());
            lTV.append(lSPR + "?");
            lSPR = ", ";
	    }
		
		lT.append(lTV);
		lT.append(lSEP);
	
	    return lT.toString();
    }


	public String buildPreperedInsertStmt(ArrayList pColumns) {
		StringBuilder lT =  new StringBuilder("INSERT INTO ");
		lT.append(fTableName);
		lT.append(" ( ");
		
		StringBuilder lTV = new StringBuilder(" ) VALUES ( ");
		String lSEP = " ) ";
		String lSPR = "";
		
		int lSize = pColumns.size();
		for (int i = 0; i < lSize; i++) {
            // Names are written as given, without upper-casing.
            lT.append(lSPR + pColumns.get(i));
            lTV.append(lSPR + "?");
            lSPR = ", ";
	    }
		
		lT.append(lTV);
		lT.append(lSEP);
	
	    return lT.toString();
	}

	
	public String buildPreperedDeleteStmt(ArrayList pColumns, ArrayList pRestrictors) {
				
		String lSEP = "";
		int lSize = pColumns.size();
		StringBuilder lT =  new StringBuilder("DELETE FROM ");
		lT.append(fTableName);
		lT.append(" WHERE ");
	
		for (int i = 0; i < lSize; i++) {
			// Pairs column i with operator i, so pRestrictors needs at least as many entries; [ID,
			// AGE] with ['=', '>'] gives 'DELETE FROM T WHERE ID = ? AND AGE > ?'.
			lT.append(lSEP + pColumns.get(i) + " " +pRestrictors.get(i) + " ?");
            lSEP = " AND ";
	    }
		
	    return lT.toString();
	}
	

	
	public String buildDDTableLookupStmt() {
		return "";
	}
}
