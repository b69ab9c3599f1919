/*
 * Abstract base for readers that load an entity's referential constraints. A static factory
 * selects the concrete reader from the manufacturer string. The constructor passes the data
 * source, parent model and entity part model to BaseModelReader for the subclass's run method.
 */
package de.calnelix.er.modelreader;

import de.calnelix.er.modelreader.genericdb.ReferentialContraintReader;
import de.calnelix.er.modelreader.mysql.MySQLReferentialConstraintsReader;
import de.calnelix.er.modelreader.oracle.OracleReferentialConstraintsReader;
import de.calnelix.er.modelreader.postgres.PostgresReferentialConstraintsReader;
import de.calnelix.er.modelreader.xml.XMLReferentialConstraintsReader;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.wizards.db.DBDataSourceModel;

abstract public class BaseReferentialContraintReader extends BaseModelReader
{

	public BaseReferentialContraintReader(BaseDataSourceModel pDataSourceModel,
			ParentModel pParentModel,
			EntityPartModel pEntityPartModel)
	{
		super(pDataSourceModel, pParentModel, pEntityPartModel);
	}

	/**
	 * Matching is exact and case-sensitive: "PostgreSQL", "Oracle", "mySQL" and "XML" each select
	 * their own reader, and any other value, including null, selects the generic
	 * ReferentialContraintReader. Only the three vendor branches cast the source to
	 * DBDataSourceModel; the XML and generic readers take it uncast.
	 */
	public static BaseReferentialContraintReader createReferentialContraintReader(BaseDataSourceModel pDataSourceModel, ParentModel pParentModel,
			EntityPartModel pEntityPartModel)
	{
		BaseReferentialContraintReader result = null;
		String manufactor = pDataSourceModel.getManufactor();
		if ("PostgreSQL".equals(manufactor))
		{
			result = new PostgresReferentialConstraintsReader((DBDataSourceModel)pDataSourceModel, pParentModel, pEntityPartModel);
		}
		else if ("Oracle".equals(manufactor))
		{
			result = new OracleReferentialConstraintsReader((DBDataSourceModel)pDataSourceModel, pParentModel, pEntityPartModel);
		}
		else if ("mySQL".equals(manufactor))
		{
			result = new MySQLReferentialConstraintsReader((DBDataSourceModel)pDataSourceModel, pParentModel, pEntityPartModel);
		}
		else if ("XML".equals(manufactor))
		{
			result = new XMLReferentialConstraintsReader(pDataSourceModel, pParentModel, pEntityPartModel);
		}
		else
		{
			result = new ReferentialContraintReader(pDataSourceModel, pParentModel, pEntityPartModel);
		}
		return result;
	}

}
