/*
 * Shared constants naming the four constraint types MySQL reports as CONSTRAINT_TYPE in its
 * information schema.
 */
package de.calnelix.er.modelreader.mysql;

public interface MySQLConstants {
	public static final String DB_CONSTRAINT_TYPES_UNIQUE = "UNIQUE";
    public static final String DB_CONSTRAINT_TYPES_PK = "PRIMARY KEY";
    public static final String DB_CONSTRAINT_TYPES_FK = "FOREIGN KEY";
    public static final String DB_CONSTRAINT_TYPES_CHECK = "CHECK";
}
