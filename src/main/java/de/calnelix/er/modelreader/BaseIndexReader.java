/*
 * Abstract base for readers that load an entity's indexes. Its static factory picks a
 * vendor-specific, XML or generic reader from the manufacturer string. BaseModelReader keeps the
 * constructor arguments for the subclass's run method.
 */
package de.calnelix.er.modelreader;

import de.calnelix.er.modelreader.genericdb.IndexReader;
import de.calnelix.er.modelreader.mysql.MySQLIndexReader;
import de.calnelix.er.modelreader.oracle.OracleIndexReader;
import de.calnelix.er.modelreader.postgres.PostgresIndexReader;
import de.calnelix.er.modelreader.xml.XMLIndexReader;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.wizards.db.DBDataSourceModel;

abstract public class BaseIndexReader extends BaseModelReader
{
	public BaseIndexReader(BaseDataSourceModel pDataSourceModel,
			ParentModel pParentModel,
			EntityPartModel pEntityPartModel)
	{
		super(pDataSourceModel, pParentModel, pEntityPartModel);
	}

	/**
	 * Matching is exact and case-sensitive, and unknown or null manufacturers get the generic
	 * IndexReader. Only the PostgreSQL, Oracle and mySQL branches cast to DBDataSourceModel, so
	 * only they can throw ClassCastException for another source type.
	 */
	public static BaseIndexReader createIndexReader(BaseDataSourceModel pDataSourceModel, ParentModel pParentModel,
			EntityPartModel pEntityPartModel)
	{
		BaseIndexReader result = null;
		String manufactor = pDataSourceModel.getManufactor();
		if ("PostgreSQL".equals(manufactor))
		{
			result = new PostgresIndexReader((DBDataSourceModel)pDataSourceModel, pParentModel, pEntityPartModel);
		}
		else if ("Oracle".equals(manufactor))
		{
			result = new OracleIndexReader((DBDataSourceModel)pDataSourceModel, pParentModel, pEntityPartModel);
		}
		else if ("mySQL".equals(manufactor))
		{
			result = new MySQLIndexReader((DBDataSourceModel)pDataSourceModel, pParentModel, pEntityPartModel);
		}
		else if ("XML".equals(manufactor))
		{
			result = new XMLIndexReader(pDataSourceModel, pParentModel, pEntityPartModel);
		}
		else
		{
			result = new IndexReader(pDataSourceModel, pParentModel, pEntityPartModel);
		}
		return result;
	}
}
