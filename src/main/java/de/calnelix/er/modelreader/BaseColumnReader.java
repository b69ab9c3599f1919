/*
 * Abstract base for readers that load an entity's columns. Its static factory chooses a
 * vendor-specific, XML or generic column reader from the data source's manufacturer string.
 * BaseModelReader holds the three constructor arguments for the subclass's run method.
 */
package de.calnelix.er.modelreader;

import de.calnelix.er.modelreader.genericdb.ColumnReader;
import de.calnelix.er.modelreader.mysql.MySQLColumnReader;
import de.calnelix.er.modelreader.oracle.OracleColumnReader;
import de.calnelix.er.modelreader.postgres.PostgresColumnReader;
import de.calnelix.er.modelreader.xml.XMLColumnReader;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.wizards.db.DBDataSourceModel;

abstract public class BaseColumnReader extends BaseModelReader
{
	public BaseColumnReader(BaseDataSourceModel pDataSourceModel,
			ParentModel pParentModel,
			EntityPartModel pEntityPartModel)
	{
		super(pDataSourceModel, pParentModel, pEntityPartModel);
	}

	/**
	 * Matching is exact and case-sensitive: "PostgreSQL", "Oracle", "mySQL" and "XML" each get
	 * their own reader, and anything else, including null, gets the generic ColumnReader. Only the
	 * three vendor branches cast the source to DBDataSourceModel; the XML and generic readers take
	 * it uncast.
	 */
	public static BaseColumnReader createColumnReaderCommand(BaseDataSourceModel pDataSourceModel, ParentModel pParentModel,
			EntityPartModel pEntityPartModel)
	{
		BaseColumnReader result = null;
		String manufactor = pDataSourceModel.getManufactor();
		if ("PostgreSQL".equals(manufactor))
		{
			result = new PostgresColumnReader((DBDataSourceModel)pDataSourceModel, pParentModel, pEntityPartModel);
		}
		else if ("Oracle".equals(manufactor))
		{
			result = new OracleColumnReader((DBDataSourceModel)pDataSourceModel, pParentModel, pEntityPartModel);
		}
		else if ("mySQL".equals(manufactor))
		{
			result = new MySQLColumnReader((DBDataSourceModel)pDataSourceModel, pParentModel, pEntityPartModel);
		}
		else if ("XML".equals(manufactor))
		{
			result = new XMLColumnReader(pDataSourceModel, pParentModel, pEntityPartModel);
		}
		else
		{
			result = new ColumnReader(pDataSourceModel, pParentModel, pEntityPartModel);
		}
		return result;
	}

}
