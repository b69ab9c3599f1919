/*
 * Abstract base for readers that load the script run before an entity. Its static factory chooses
 * the vendor, XML or generic reader from the manufacturer string. Constructor arguments go to
 * BaseModelReader for the run method.
 */
package de.calnelix.er.modelreader;

import de.calnelix.er.modelreader.genericdb.PreScriptReader;
import de.calnelix.er.modelreader.mysql.MySQLPreScriptReader;
import de.calnelix.er.modelreader.oracle.OraclePreScriptReader;
import de.calnelix.er.modelreader.postgres.PostgresPreScriptReader;
import de.calnelix.er.modelreader.xml.XMLPreScriptReader;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.wizards.db.DBDataSourceModel;

abstract public class BasePreScriptReader extends BaseModelReader
{

	public BasePreScriptReader(BaseDataSourceModel pDataSourceModel,
			ParentModel pParentModel,
			EntityPartModel pEntityPartModel)
	{
		super(pDataSourceModel, pParentModel, pEntityPartModel);
	}

	/**
	 * Matching is exact and case-sensitive, so "Postgres" or null fall to the generic
	 * PreScriptReader. Only the PostgreSQL, Oracle and mySQL branches cast the source to
	 * DBDataSourceModel, and only they can throw ClassCastException.
	 */
	public static BasePreScriptReader createPreScriptReader(BaseDataSourceModel pDataSourceModel, ParentModel pParentModel,
			EntityPartModel pEntityPartModel)
	{
		BasePreScriptReader result = null;
		String manufactor = pDataSourceModel.getManufactor();
		if ("PostgreSQL".equals(manufactor))
		{
			result = new PostgresPreScriptReader((DBDataSourceModel)pDataSourceModel, pParentModel, pEntityPartModel);
		}
		else if ("Oracle".equals(manufactor))
		{
			result = new OraclePreScriptReader((DBDataSourceModel)pDataSourceModel, pParentModel, pEntityPartModel);
		}
		else if ("mySQL".equals(manufactor))
		{
			result = new MySQLPreScriptReader((DBDataSourceModel)pDataSourceModel, pParentModel, pEntityPartModel);
		}
		else if ("XML".equals(manufactor))
		{
			result = new XMLPreScriptReader(pDataSourceModel, pParentModel, pEntityPartModel);
		}
		else
		{
			result = new PreScriptReader(pDataSourceModel, pParentModel, pEntityPartModel);
		}
		return result;
	}
}
