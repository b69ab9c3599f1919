/*
 * Abstract base for readers that load one entity's check constraints into the model. A static
 * factory picks the concrete reader from the data source's manufacturer string. Subclasses pass
 * the data source, the parent model and the entity part model to BaseModelReader, which keeps them
 * for the subclass's run method.
 */
package de.calnelix.er.modelreader;

import de.calnelix.er.modelreader.genericdb.CheckConstraintReader;
import de.calnelix.er.modelreader.mysql.MySQLCheckConstraintReader;
import de.calnelix.er.modelreader.oracle.OracleCheckConstraintReader;
import de.calnelix.er.modelreader.postgres.PostgresCheckConstraintReader;
import de.calnelix.er.modelreader.xml.XMLCheckConstraintReader;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.wizards.db.DBDataSourceModel;

abstract public class BaseCheckConstraintReader extends BaseModelReader
{

	public BaseCheckConstraintReader(
			BaseDataSourceModel pDataSourceModel,
			ParentModel pParentModel,
			EntityPartModel pEntityPartModel)
	{
		super(pDataSourceModel, pParentModel, pEntityPartModel);
	}

	/**
	 * Matching is exact and case-sensitive. "PostgreSQL", "Oracle", "mySQL" and "XML" get their
	 * own readers; any other value, including null, falls to the generic reader, so "postgresql"
	 * ends up there. Every branch except XML casts the source to DBDataSourceModel, so a source of
	 * another type throws ClassCastException there. A null data source throws
	 * NullPointerException.
	 */
	public static BaseCheckConstraintReader createCheckConstaintReader(
			BaseDataSourceModel pDataSourceModel,
			ParentModel pParentModel,
			EntityPartModel pEntityPartModel)
	{
		BaseCheckConstraintReader result = null;
		String manufactor = pDataSourceModel.getManufactor();
		if ("PostgreSQL".equals(manufactor))
		{
			result = new PostgresCheckConstraintReader(
					(DBDataSourceModel)pDataSourceModel,
					pParentModel,
					pEntityPartModel);
		}
		else if ("Oracle".equals(manufactor))
		{
			result = new OracleCheckConstraintReader(
					(DBDataSourceModel)pDataSourceModel,
					pParentModel,
					pEntityPartModel);
		}
		else if ("mySQL".equals(manufactor))
		{
			result = new MySQLCheckConstraintReader(
					(DBDataSourceModel)pDataSourceModel,
					pParentModel,
					pEntityPartModel);
		}
		else if ("XML".equals(manufactor))
		{
			result = new XMLCheckConstraintReader(
					pDataSourceModel,
					pParentModel,
					pEntityPartModel);
		}
		else
		{
			result = new CheckConstraintReader(
					(DBDataSourceModel)pDataSourceModel,
					pParentModel,
					pEntityPartModel);
		}
		return result;
	}

}
