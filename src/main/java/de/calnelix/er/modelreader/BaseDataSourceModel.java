/*
 * Abstract, serializable model source giving the schema, the tables, a version and the
 * manufacturer string the reader factories switch on.
 */
package de.calnelix.er.modelreader;

import java.io.Serializable;
import java.util.ArrayList;

abstract public class BaseDataSourceModel implements Serializable
{
	abstract public String getSchema();
	abstract public ArrayList getTables() ;
	abstract public String getManufactor();
	abstract public String getVersion();
}
