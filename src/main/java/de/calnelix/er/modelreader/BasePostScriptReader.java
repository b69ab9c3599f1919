/*
 * Abstract base for readers that load the script run after an entity. Its static factory chooses
 * the vendor, XML or generic reader from the manufacturer string. Constructor arguments go to
 * BaseModelReader for the run method.
 */
package de.calnelix.er.modelreader;

import de.calnelix.er.modelreader.genericdb.PostScriptReader;
import de.calnelix.er.modelreader.mysql.MySQLPostScriptReader;
import de.calnelix.er.modelreader.oracle.OraclePostScriptReader;
import de.calnelix.er.modelreader.postgres.PostgresPostScriptReader;
import de.calnelix.er.modelreader.xml.XMLPostScriptReader;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.wizards.db.DBDataSourceModel;

abstract public class BasePostScriptReader extends BaseModelReader
{
	public BasePostScriptReader(BaseDataSourceModel pDataSourceModel,
			ParentModel pParentModel,
			EntityPartModel pEntityPartModel)
	{
		super(pDataSourceModel, pParentModel, pEntityPartModel);
	}

	/**
	 * Matching is exact and case-sensitive, and unknown or null manufacturers get the generic
	 * PostScriptReader. Only the PostgreSQL, Oracle and mySQL branches cast the source to
	 * DBDataSourceModel; the XML and generic readers take it uncast.
	 */
	public static BasePostScriptReader createPostScriptReader(BaseDataSourceModel pDataSourceModel, ParentModel pParentModel,
			EntityPartModel pEntityPartModel)
	{
		BasePostScriptReader result = null;
		String manufactor = pDataSourceModel.getManufactor();
		if ("PostgreSQL".equals(manufactor))
		{
			result = new PostgresPostScriptReader((DBDataSourceModel)pDataSourceModel, pParentModel, pEntityPartModel);
		}
		else if ("Oracle".equals(manufactor))
		{
			result = new OraclePostScriptReader((DBDataSourceModel)pDataSourceModel, pParentModel, pEntityPartModel);
		}
		else if ("mySQL".equals(manufactor))
		{
			result = new MySQLPostScriptReader((DBDataSourceModel)pDataSourceModel, pParentModel, pEntityPartModel);
		}
		else if ("XML".equals(manufactor))
		{
			result = new XMLPostScriptReader(pDataSourceModel, pParentModel, pEntityPartModel);
		}
		else
		{
			result = new PostScriptReader(pDataSourceModel, pParentModel, pEntityPartModel);
		}
		return result;
	}
}
