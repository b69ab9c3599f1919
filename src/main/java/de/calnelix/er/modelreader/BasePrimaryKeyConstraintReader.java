/*
 * Abstract base for readers that load an entity's primary key constraint. Its static factory picks
 * the concrete reader from the data source's manufacturer string. BaseModelReader keeps the data
 * source, parent model and entity part model for the subclass's run method.
 */
package de.calnelix.er.modelreader;

import de.calnelix.er.modelreader.genericdb.PrimaryKeyConstraintReader;
import de.calnelix.er.modelreader.mysql.MySQLPrimaryKeyConstraintReader;
import de.calnelix.er.modelreader.oracle.OraclePrimaryKeyConstraintReader;
import de.calnelix.er.modelreader.postgres.PostgresPrimaryKeyConstraintReader;
import de.calnelix.er.modelreader.xml.XMLPrimaryKeyConstraintReader;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.wizards.db.DBDataSourceModel;

abstract public class BasePrimaryKeyConstraintReader extends BaseModelReader
{
	public BasePrimaryKeyConstraintReader(BaseDataSourceModel pDataSourceModel,
			ParentModel pParentModel,
			EntityPartModel pEntityPartModel)
	{
		super(pDataSourceModel, pParentModel, pEntityPartModel);
	}

	/**
	 * Matching is exact and case-sensitive: "PostgreSQL", "Oracle", "mySQL" and "XML" select their
	 * own readers, and any other value, including null, selects the generic
	 * PrimaryKeyConstraintReader. The three vendor branches cast the source to DBDataSourceModel;
	 * the XML and generic readers receive it uncast.
	 */
	public static BasePrimaryKeyConstraintReader createPrimaryKeyReader(BaseDataSourceModel pDataSourceModel, ParentModel pParentModel,
			EntityPartModel pEntityPartModel)
	{
		BasePrimaryKeyConstraintReader result = null;
		String manufactor = pDataSourceModel.getManufactor();
		if ("PostgreSQL".equals(manufactor))
		{
			result = new PostgresPrimaryKeyConstraintReader((DBDataSourceModel)pDataSourceModel, pParentModel, pEntityPartModel);
		}
		else if ("Oracle".equals(manufactor))
		{
			result = new OraclePrimaryKeyConstraintReader((DBDataSourceModel)pDataSourceModel, pParentModel, pEntityPartModel);
		}
		else if ("mySQL".equals(manufactor))
		{
			result = new MySQLPrimaryKeyConstraintReader((DBDataSourceModel)pDataSourceModel, pParentModel, pEntityPartModel);
		}
		else if ("XML".equals(manufactor))
		{
			result = new XMLPrimaryKeyConstraintReader(pDataSourceModel, pParentModel, pEntityPartModel);
		}
		else
		{
			result = new PrimaryKeyConstraintReader(pDataSourceModel, pParentModel, pEntityPartModel);
		}
		return result;
	}
}
