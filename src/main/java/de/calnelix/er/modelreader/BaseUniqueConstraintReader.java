/*
 * Base for readers of the unique constraints of one entity. Beyond BaseModelReader it adds only a
 * factory that picks the implementation from the data source's getManufactor() value.
 */
package de.calnelix.er.modelreader;

import de.calnelix.er.modelreader.genericdb.UniqueConstraintsReader;
import de.calnelix.er.modelreader.mysql.MySQLUniqueConstraintsReader;
import de.calnelix.er.modelreader.oracle.OracleUniqueConstraintsReader;
import de.calnelix.er.modelreader.postgres.PostgresUniqueContraintReader;
import de.calnelix.er.modelreader.xml.XMLUniqueConstraintsReader;
import de.calnelix.er.models.EntityPartModel;
import de.calnelix.er.models.ParentModel;
import de.calnelix.er.wizards.db.DBDataSourceModel;

public abstract class BaseUniqueConstraintReader extends BaseModelReader {

	// //////////////////////////////////////////////////////////////
	// Constructors
	// //////////////////////////////////////////////////////////////

	public BaseUniqueConstraintReader(BaseDataSourceModel con,
			ParentModel parent, EntityPartModel epModel) {
		super(con, parent, epModel);
	}

	// //////////////////////////////////////////////////////////////
	// Static Methods
	// //////////////////////////////////////////////////////////////

	public static BaseUniqueConstraintReader createUniqueConstraintReader(
			BaseDataSourceModel con, ParentModel parent, EntityPartModel epModel) {

		BaseUniqueConstraintReader reader = null;
		// The comparison is exact and case-sensitive. The three database branches cast to
		// DBDataSourceModel and throw ClassCastException for any other model class. The "XML"
		// branch passes the model unchanged, and every other value, null included, gets the
		// generic UniqueConstraintsReader.
		if ("PostgreSQL".equals(con.getManufactor())) {
			reader = new PostgresUniqueContraintReader(
					(DBDataSourceModel) con, parent, epModel);
		} else if ("Oracle".equals(con.getManufactor())) {
			reader = new OracleUniqueConstraintsReader(
					(DBDataSourceModel) con, parent, epModel);
		} else if ("mySQL".equals(con.getManufactor())) {
			reader = new MySQLUniqueConstraintsReader(
					(DBDataSourceModel) con, parent, epModel);
		} else if ("XML".equals(con.getManufactor())) {
			reader = new XMLUniqueConstraintsReader(con, parent,
					epModel);
		} else {
			reader = new UniqueConstraintsReader(con, parent, epModel);
		}

		return reader;
	}
}
